package com.evdazo.tracking.di.provider;

import com.jess.arms.di.scope.FragmentScope;
import com.evdazo.tracking.contract.ServiceView;
import com.evdazo.tracking.contract.SimModel;
import com.evdazo.tracking.mvp.model.GoogleMapModel;

public class GoogleMapModule {
    private ServiceView view;

    /**
     * A null view is accepted here and only fails when GoogleMapViewFactory calls get().
     */
    public GoogleMapModule(ServiceView view) {
        this.view = view;
    }

    @FragmentScope
    ServiceView provideGoogleMapView() {
        return this.view;
    }


    @FragmentScope
    SimModel provideGoogleMapModel(GoogleMapModel model) {
        return model;
    }

}
