/*
 * Injection contract with a single entry point, inject, for CarTrackActivity; an implementation
 * fills the activity's dependencies.
 */
package com.evdazo.tracking.di;

import com.jess.arms.di.scope.ActivityScope;
import com.evdazo.tracking.mvp.ui.activity.CarTrackActivity;

/**
 * Scoped to an activity's lifetime. It injects CarTrackActivity only.
 */
@ActivityScope
public interface CarTrackComponent {
    void inject(CarTrackActivity activity);
}
