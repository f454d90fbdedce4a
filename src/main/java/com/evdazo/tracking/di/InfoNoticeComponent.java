/*
 * Declares the injection entry point that fills InfoNoticeActivity's injected members from this
 * component's bindings.
 */
package com.evdazo.tracking.di;

import com.jess.arms.di.scope.ActivityScope;
import com.evdazo.tracking.mvp.ui.activity.InfoNoticeActivity;

/**
 * Scoped to an activity's lifetime. It injects InfoNoticeActivity only.
 */
@ActivityScope
public interface InfoNoticeComponent {
    void inject(InfoNoticeActivity activity);
}
