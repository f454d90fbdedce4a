/*
 * Static setters that each write one framework dependency straight into a field of a
 * GoogleMapPresenter, called by its factory after construction.
 */
package com.evdazo.tracking.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Each method assigns without checks, so a null argument leaves the field null and a later call
 * replaces an earlier value.
 */
public final class    GoogleMapPresenterMembersInjector {
    public static void injectApplication(GoogleMapPresenter instance, Application application) {
        instance.application = application;
    }

    public static void injectImageLoader(GoogleMapPresenter instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectAppManager(GoogleMapPresenter instance, AppManager appManager) {
        instance.appManager = appManager;
    }

    public static void injectErrorHandler(GoogleMapPresenter instance, RxErrorHandler rxErrorHandler) {
        instance.errorHandler = rxErrorHandler;
    }
}
