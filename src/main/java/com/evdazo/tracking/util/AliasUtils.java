package com.evdazo.tracking.util;

import java.util.HashSet;
import java.util.Set;

/**
 * The push aliases (account names) this device answers to. With no push service in this build
 * they are kept only for the running process; deleteAlias reports whether the alias was held.
 */
public class AliasUtils {
    private static final Set<String> aliases = new HashSet<>();

    public interface AliasCallback {
        void onResult(boolean success, String message);
    }

    public static synchronized void addAlias(String alias) {
        aliases.add(alias);
    }

    /** Replaces every alias with this one. */
    public static synchronized void setAlias(String alias) {
        aliases.clear();
        aliases.add(alias);
    }

    /** The callback runs on the calling thread, with the alias as its message. */
    public static void deleteAlias(String alias, AliasCallback callback) {
        boolean removed;
        synchronized (AliasUtils.class) {
            removed = aliases.remove(alias);
        }
        callback.onResult(removed, alias);
    }
}
