/*
 * Binds the GpsInfoView from the constructor and exposes a CarTrackModel as the HistoryModel
 * contract. Both bindings use activity scope rather than fragment scope.
 */
package com.evdazo.tracking.di.provider;

import com.jess.arms.di.scope.ActivityScope;
import com.evdazo.tracking.contract.GpsInfoView;
import com.evdazo.tracking.contract.HistoryModel;
import com.evdazo.tracking.mvp.model.CarTrackModel;

public class CarTrackModule {
    private GpsInfoView view;

    public CarTrackModule(GpsInfoView view) {
        this.view = view;
    }

    @ActivityScope
    GpsInfoView provideCarTrackView() {
        return this.view;
    }

    @ActivityScope
    HistoryModel provideCarTrackModel(CarTrackModel model) {
        return model;
    }
}
