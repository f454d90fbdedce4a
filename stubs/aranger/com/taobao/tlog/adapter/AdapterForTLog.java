// Stand-in for Taobao TLog's AdapterForTLog: error and info lines, written to android.util.Log.
package com.taobao.tlog.adapter;

import android.util.Log;

public final class AdapterForTLog {

    private AdapterForTLog() {
    }

    public static void loge(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    public static void logi(String tag, String msg) {
        Log.i(tag, msg);
    }
}
