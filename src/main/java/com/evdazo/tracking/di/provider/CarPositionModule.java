/*
 * Stores the CurLocationView passed in once and returns that same instance on every request, and
 * offers a CarPositionModel under the GpsInfoModel contract; both bindings carry the fragment
 * scope.
 */
package com.evdazo.tracking.di.provider;

import com.jess.arms.di.scope.FragmentScope;
import com.evdazo.tracking.contract.CurLocationView;
import com.evdazo.tracking.contract.GpsInfoModel;
import com.evdazo.tracking.mvp.model.CarPositionModel;

public class CarPositionModule {
    private CurLocationView view;

    public CarPositionModule(CurLocationView view) {
        this.view = view;
    }

    @FragmentScope
    CurLocationView provideCarPositionView() {
        return this.view;
    }


    @FragmentScope
    GpsInfoModel provideCarPositionModel(CarPositionModel model) {
        return model;
    }

}
