/*
 * Keeps the GoogleMapScreenView passed in and returns it on request, and exposes a GoogleMapModel
 * under the GoogleMapScreenModel contract. Both bindings carry the fragment scope annotation.
 */
package com.evdazo.tracking.di.provider;

import com.jess.arms.di.scope.FragmentScope;
import com.evdazo.tracking.contract.GoogleMapScreenView;
import com.evdazo.tracking.contract.GoogleMapScreenModel;
import com.evdazo.tracking.mvp.model.GoogleMapModel;

public class GoogleMapModule {
    private GoogleMapScreenView view;

    public GoogleMapModule(GoogleMapScreenView view) {
        this.view = view;
    }

    @FragmentScope
    GoogleMapScreenView provideGoogleMapView() {
        return this.view;
    }


    @FragmentScope
    GoogleMapScreenModel provideGoogleMapModel(GoogleMapModel model) {
        return model;
    }

}
