/*
 * Registers the device with the push agent and only logs whether registration succeeded, together
 * with the device token it returned.
 */
package com.evdazo.tracking.util;

import android.content.Context;

import com.umeng.message.PushAgent;

import timber.log.Timber;

/**
 * Push start-up, called once the user has agreed to the privacy terms: registers the device with
 * the push service; AliasUtils names the account to it.
 */
public class PushHelper {

    public static void initPush(Context context) {
        PushAgent.getInstance(context).register((success, deviceToken) ->
                Timber.d("push registration %s: %s", success, deviceToken));
    }
}
