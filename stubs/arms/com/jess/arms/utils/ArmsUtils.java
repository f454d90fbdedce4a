// Stand-in for MVPArms' ArmsUtils: the AppComponent from a Context, snackbars and activity starts
// on the top activity, dp to px.
package com.jess.arms.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.Snackbar;

import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;

public class ArmsUtils {
    private ArmsUtils() {
    }

    public static AppComponent obtainAppComponentFromContext(Context context) {
        // A plain cast, so an Application that is not App fails with ClassCastException; MVPArms
        // checks first and throws IllegalStateException with a message.
        return ((App) context.getApplicationContext()).getAppComponent();
    }

    public static void snackbarText(String text) {
        snackbar(text, Snackbar.LENGTH_SHORT);
    }

    public static void snackbarTextWithLong(String text) {
        snackbar(text, Snackbar.LENGTH_LONG);
    }

    private static void snackbar(String text, int duration) {
        Activity activity = AppManager.getAppManager().getTopActivity();
        if (activity == null)
            return;
        activity.runOnUiThread(() ->
                Snackbar.make(activity.findViewById(android.R.id.content), text, duration).show());
    }

    /**
     * Starts from the top activity, or from the Application in a new task when there is none.
     */
    public static void startActivity(Intent intent) {
        AppManager appManager = AppManager.getAppManager();
        Activity activity = appManager.getTopActivity();
        if (activity != null) {
            activity.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appManager.getApplication().startActivity(intent);
        }
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
