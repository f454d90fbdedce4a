// Stand-in for MVPArms' AppManager: follows the activities through the Application's lifecycle
// callbacks and knows which one is on top.
package com.jess.arms.integration;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class AppManager {
    private static AppManager sAppManager;

    private final Application application;
    // Oldest first; the last one is on top.
    private final List<Activity> activities = new ArrayList<>();

    public AppManager(Application application) {
        this.application = application;
        sAppManager = this;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                activities.remove(activity);
                activities.add(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    /**
     * The one created by the Application, or null before that.
     */
    public static AppManager getAppManager() {
        // Null until the constructor has run, unlike MVPArms, which creates the instance here when
        // there is none.
        return sAppManager;
    }

    public Application getApplication() {
        return application;
    }

    /**
     * The most recently resumed activity still alive, or null when there is none.
     */
    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }
}
