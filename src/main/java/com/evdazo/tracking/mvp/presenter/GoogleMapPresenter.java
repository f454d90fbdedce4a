/*
 * Fragment-scoped presenter for the Google map screen. It passes its model and view to
 * BasePresenter and defines no requests of its own, so the base class supplies all of its
 * behavior, including the teardown reached through onDestroy.
 */
package com.evdazo.tracking.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.evdazo.tracking.contract.GoogleMapScreenView;
import com.evdazo.tracking.contract.GoogleMapScreenModel;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@FragmentScope
public class GoogleMapPresenter extends BasePresenter<GoogleMapScreenModel, GoogleMapScreenView>  {
    RxErrorHandler errorHandler;
    Application application;
    ImageLoader imageLoader;
    AppManager appManager;

    /**
     * Presenter pairing GoogleMapScreenModel with GoogleMapScreenView; onDestroy adds nothing beyond the base class
     * teardown.
     */
    public GoogleMapPresenter(GoogleMapScreenModel model, GoogleMapScreenView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // Keeping this super call is what lets the base class release the model and view.
        super.onDestroy();

    }



}
