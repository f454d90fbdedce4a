package com.evdazo.tracking.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one SharedPreferences store. The plain and the "2" methods read and write the same
 * store, so a value put with putString2 is read back with getString.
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

    public static void putString2(String key, String value) {
        putString(key, value);
    }

    /** Stored as an int, so it is read back with getInt2. */
    public static void putByte(String key, byte value) {
        putInt2(key, value);
    }

    public static int getInt2(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void putInt2(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static long getLong2(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public static void putLong2(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static boolean getBoolean2(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean2(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
