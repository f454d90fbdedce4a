/*
 * Declares an activity-scoped component with one method, inject, for UserInfoActivity.
 */
package com.evdazo.tracking.di;

import com.jess.arms.di.scope.ActivityScope;
import com.evdazo.tracking.mvp.ui.activity.UserInfoActivity;

@ActivityScope
public interface UserInfoComponent {
    void inject(UserInfoActivity activity);
}
