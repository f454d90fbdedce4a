/*
 * Holds a registration model and view for an activity scope. It defines no requests of its own and
 * only runs the base cleanup on destroy.
 */
package com.evdazo.tracking.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import com.evdazo.tracking.contract.RegistrationView;
import com.evdazo.tracking.contract.RegistrationModel;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class RegisterPresenter extends BasePresenter<RegistrationModel, RegistrationView> {
    RxErrorHandler errorHandler;
    Application application;
    ImageLoader imageLoader;
    AppManager appManager;

    public RegisterPresenter(RegistrationModel model, RegistrationView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
