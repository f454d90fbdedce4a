/*
 * Declares an activity-scoped injector for DeviceListActivity, whose Builder takes a
 * DeviceListView and the AppComponent before build() returns the component.
 */
package com.evdazo.tracking.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.evdazo.tracking.contract.DeviceListView;
import com.evdazo.tracking.mvp.ui.activity.DeviceListActivity;

@ActivityScope
public interface DeviceListComponent {
    void inject(DeviceListActivity activity);

    interface Builder {
        Builder view(DeviceListView view);

        Builder setAppComponent(AppComponent appComponent);

        DeviceListComponent build();

    }
}
