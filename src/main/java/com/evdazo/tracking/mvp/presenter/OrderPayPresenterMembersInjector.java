/*
 * Static setters that each write one framework dependency into a field of an OrderPayPresenter,
 * called by its factory after construction.
 */
package com.evdazo.tracking.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Each setter assigns as given: null leaves the field null, and a later call overwrites the
 * earlier value.
 */
public final class    OrderPayPresenterMembersInjector {
    public static void injectApplication(OrderPayPresenter instance, Application application) {
        instance.application = application;
    }

    public static void injectImageLoader(OrderPayPresenter instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectAppManager(OrderPayPresenter instance, AppManager appManager) {
        instance.appManager = appManager;
    }

    public static void injectErrorHandler(OrderPayPresenter instance, RxErrorHandler rxErrorHandler) {
        instance.errorHandler = rxErrorHandler;
    }
}
