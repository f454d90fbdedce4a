/*
 * Connects InfoNoticeListModel and InfoNoticeListView to BasePresenter through an injected
 * constructor, and adds no methods or teardown of its own.
 */
package com.evdazo.tracking.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import com.evdazo.tracking.contract.InfoNoticeListView;
import com.evdazo.tracking.contract.InfoNoticeListModel;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class InfoNoticePresenter extends BasePresenter<InfoNoticeListModel, InfoNoticeListView> {

    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    /**
     * Dagger supplies the model and view, which BasePresenter keeps as mModel and mRootView.
     */
    @Inject
    public InfoNoticePresenter(InfoNoticeListModel model, InfoNoticeListView rootView) {
        super(model, rootView);
    }
}
