package com.evdazo.tracking.di;

import com.jess.arms.di.scope.ActivityScope;
import com.evdazo.tracking.mvp.ui.activity.RegisterActivity;

/**
 * Scoped to an activity's lifetime. It injects RegisterActivity only.
 */
@ActivityScope
public interface RegisterComponent {
    void inject(RegisterActivity activity);
}
