/*
 * Declares one activity-scoped injector shared by FenceActivity, FenceListActivity and
 * WarningFenceListActivity, each with its own inject overload; the Builder takes a FenceView and
 * the AppComponent before build().
 */
package com.evdazo.tracking.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.evdazo.tracking.contract.FenceView;
import com.evdazo.tracking.mvp.ui.activity.FenceActivity;
import com.evdazo.tracking.mvp.ui.activity.FenceListActivity;
import com.evdazo.tracking.mvp.ui.activity.WarningFenceListActivity;

@ActivityScope
public interface FenceComponent {
    void inject(FenceActivity activity);

    void inject(FenceListActivity activity);

    void inject(WarningFenceListActivity activity);

    interface Builder {
        Builder view(FenceView view);

        Builder appComponent(AppComponent appComponent);

        FenceComponent build();

    }
}
