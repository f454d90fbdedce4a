/*
 * Gives NewestFeedView a presenter over NewestFeedModel that makes no requests or view calls and
 * has no shared state of its own.
 */
package com.evdazo.tracking.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import com.evdazo.tracking.contract.NewestFeedView;
import com.evdazo.tracking.contract.NewestFeedModel;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Fragment-scoped presenter pairing NewestFeedModel with NewestFeedView. It holds only injected dependencies,
 * and onDestroy just defers to the base class.
 */
@FragmentScope
public class NewestPresenter extends BasePresenter<NewestFeedModel, NewestFeedView> {

    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    /**
     * Dagger builds it from the model and view, which BasePresenter keeps as mModel and mRootView;
     * field injection follows construction.
     */
    @Inject
    public NewestPresenter(NewestFeedModel model, NewestFeedView rootView) {
        super(model, rootView);
    }


    /**
     * Unlike HomePresenter and MinePresenter, this leaves its injected fields set on teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
