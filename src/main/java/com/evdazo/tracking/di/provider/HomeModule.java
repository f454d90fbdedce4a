/*
 * Holds the TrackingView given at construction and returns that instance, and exposes a HomeModel
 * as the DeviceControlModel contract. Both bindings are fragment scoped.
 */
package com.evdazo.tracking.di.provider;

import com.jess.arms.di.scope.FragmentScope;
import com.evdazo.tracking.contract.DeviceControlModel;
import com.evdazo.tracking.contract.TrackingView;
import com.evdazo.tracking.mvp.model.HomeModel;

public class HomeModule {
    private TrackingView view;

    public HomeModule(TrackingView view) {
        this.view = view;
    }

    @FragmentScope
    TrackingView provideHomeView() {
        return this.view;
    }


    @FragmentScope
    DeviceControlModel provideHomeModel(HomeModel model) {
        return model;
    }

}
