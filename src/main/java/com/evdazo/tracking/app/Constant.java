/*
 * Works out the app's storage directories from one root folder and keeps them, with a few
 * cross-screen flags, in public static fields that other code reads directly. The static
 * initialiser roots the paths in a "Tracking" folder on external storage. On Android Q and later,
 * initFile re-roots them under the app's external files directory and creates them, so values read
 * before initFile still point at the shared-storage folder.
 */
package com.evdazo.tracking.app;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

/**
 * Process-wide settings: the app's directories (each ends in "/"), the version code sent with
 * logins and bindings, and a few flags shared between screens.
 */
public class Constant {

    public static final int VERSION_CODE = 1;

    public static String APP_ROOT;
    public static String DOWNLOAD_PATH;
    public static String TEMP_PATH;
    public static String CACHE;

    /** deviceId of the bound device, set on login and binding. */
    public static String CHANNEL_NAME;
    /** Last online state of the bound device, set by HomePresenter. */
    public static boolean isOnline;
    /** True while a screen that downloads device files is open. */
    public static boolean allowDownloads;

    static {
        // Runs once at class load, so every path field is set before any caller reads it, even if
        // initFile never runs.
        setRoot(new File(Environment.getExternalStorageDirectory(), "Tracking"));
    }

    /**
     * Below Android Q the directories live in shared storage (SplashActivity creates them); from Q
     * on they are the app's own external files directory.
     */
    public static void initFile(Context context) {
        // Below Q this method changes nothing and creates no directories.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setRoot(context.getExternalFilesDir(null));
            // mkdirs also creates the missing root, and returns false without throwing when a
            // directory already exists, so calling initFile again does no harm.
            new File(DOWNLOAD_PATH).mkdirs();
            new File(TEMP_PATH).mkdirs();
            new File(CACHE).mkdirs();
        }
    }

    private static void setRoot(File root) {
        // Each path ends in "/", so a file name is appended directly: a root of /r gives
        // /r/download/.
        APP_ROOT = root.getAbsolutePath() + "/";
        DOWNLOAD_PATH = APP_ROOT + "download/";
        TEMP_PATH = APP_ROOT + "temp/";
        CACHE = APP_ROOT + "cache/";
    }
}
