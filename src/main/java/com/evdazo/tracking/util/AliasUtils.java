/*
 * Wraps the push agent's alias calls, all under the single "account" alias type. Add and set only
 * log the outcome, while delete passes a result to the caller.
 */
package com.evdazo.tracking.util;

import com.umeng.message.PushAgent;

import timber.log.Timber;

/**
 * The push aliases (account names) this device answers to, handed to the push service under one
 * alias type; deleteAlias reports whether the service held the alias.
 */
public class AliasUtils {
    private static final String ALIAS_TYPE = "account";

    public interface AliasCallback {
        void onResult(boolean success, String message);
    }

    /**
     * Logs the service's message before the success flag, and the caller learns nothing of the
     * result.
     */
    public static void addAlias(String alias) {
        PushAgent.getInstance(AppHelper.getContext()).addAlias(alias, ALIAS_TYPE, (success, message) ->
                Timber.d("add alias %s: %s", message, success));
    }

    /** Replaces every alias with this one. */
    public static void setAlias(String alias) {
        PushAgent.getInstance(AppHelper.getContext()).setAlias(alias, ALIAS_TYPE, (success, message) ->
                Timber.d("set alias %s: %s", message, success));
    }

    /** The callback runs on the calling thread, with the alias as its message. */
    public static void deleteAlias(String alias, AliasCallback callback) {
        // The callback receives the alias passed in, not the service's own message, and must not
        // be null.
        PushAgent.getInstance(AppHelper.getContext()).deleteAlias(alias, ALIAS_TYPE, (success, message) -> callback.onResult(success, alias));
    }
}
