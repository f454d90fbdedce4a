package com.evdazo.tracking.util;

import android.content.Context;

/**
 * Push start-up, called once the user has agreed to the privacy terms. This build carries no push
 * service, so there is nothing to register with; AliasUtils keeps the account alias on the device.
 */
public class PushHelper {

    public static void initPush(Context context) {
    }
}
