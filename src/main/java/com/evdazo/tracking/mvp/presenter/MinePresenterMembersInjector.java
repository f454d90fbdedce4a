/*
 * Static setters that write four framework dependencies straight into fields of a MinePresenter,
 * used by its factory after construction.
 */
package com.evdazo.tracking.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Assignments are unchecked: null leaves the field null, and calling a setter again overwrites the
 * earlier value.
 */
public final class    MinePresenterMembersInjector {
    public static void injectApplication(MinePresenter instance, Application application) {
        instance.application = application;
    }

    public static void injectImageLoader(MinePresenter instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectAppManager(MinePresenter instance, AppManager appManager) {
        instance.appManager = appManager;
    }

    public static void injectErrorHandler(MinePresenter instance, RxErrorHandler rxErrorHandler) {
        instance.errorHandler = rxErrorHandler;
    }
}
