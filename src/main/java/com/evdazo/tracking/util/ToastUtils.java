/*
 * Shows short toasts by text or by resource id. show relies on the application context that init
 * stores, so init must run first, and each toast replaces the stored toast reference.
 */
package com.evdazo.tracking.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    private static Toast toast;
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void show(int resId) {
        showToast(appContext, appContext.getString(resId));
    }

    public static void showToast(Context context, String txt) {
        toast = Toast.makeText(context, txt, Toast.LENGTH_SHORT);
        toast.show();
    }

}
