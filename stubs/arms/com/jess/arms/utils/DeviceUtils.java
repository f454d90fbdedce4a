// Stand-in for MVPArms' DeviceUtils: the screen size in pixels.
package com.jess.arms.utils;

import android.content.Context;

public class DeviceUtils {
    private DeviceUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
