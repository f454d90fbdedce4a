/*
 * Declares the single injection entry point that fills RegisterEmailActivity's injected members.
 */
package com.evdazo.tracking.di;

import com.jess.arms.di.scope.ActivityScope;
import com.evdazo.tracking.mvp.ui.activity.RegisterEmailActivity;

/**
 * Scoped to an activity's lifetime. It injects RegisterEmailActivity only.
 */
@ActivityScope
public interface RegisterComponent {
    void inject(RegisterEmailActivity activity);
}
