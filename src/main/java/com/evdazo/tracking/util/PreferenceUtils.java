/*
 * Static accessors over one private preferences file. Each call fetches the store again, and every
 * put saves with apply, which updates memory at once and writes to disk in the background.
 */
package com.evdazo.tracking.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one SharedPreferences store.
 */
public class PreferenceUtils {
    private static final String NAME = "tracking";

    private static SharedPreferences prefs() {
        return AppHelper.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /** Stored as an int, so it is read back with getInt. */
    public static void putByte(String key, byte value) {
        // The byte is widened with its sign, so (byte) -1 is stored as -1, not 255.
        putInt(key, value);
    }

    /**
     * Reading a key that was stored with a different type throws ClassCastException.
     */
    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
