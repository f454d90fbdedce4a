/*
 * Fragment-scoped presenter that hands its feed model and view to BasePresenter, which keeps them
 * as the mModel and mRootView fields that subclasses such as FencePresenter work through; it
 * starts no requests of its own.
 */
package com.evdazo.tracking.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.evdazo.tracking.contract.DynamicFeedView;
import com.evdazo.tracking.contract.DynamicFeedModel;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Presenter pairing DynamicFeedModel with DynamicFeedView; onDestroy adds nothing beyond the base class teardown.
 */
@FragmentScope
public class DynamicPresenter extends BasePresenter<DynamicFeedModel, DynamicFeedView> {
    RxErrorHandler errorHandler;
    Application application;
    ImageLoader imageLoader;
    AppManager appManager;

    public DynamicPresenter(DynamicFeedModel model, DynamicFeedView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // The call to super is required so that the base class still runs its teardown.
        super.onDestroy();

    }


}
