/*
 * Static setters that assign four framework dependencies directly to fields of a NewestPresenter;
 * its factory calls them after construction.
 */
package com.evdazo.tracking.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * No argument is checked, so null leaves its field null, and a repeated call replaces the earlier
 * value.
 */
public final class    NewestPresenterMembersInjector {
    public static void injectApplication(NewestPresenter instance, Application application) {
        instance.application = application;
    }

    public static void injectImageLoader(NewestPresenter instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectAppManager(NewestPresenter instance, AppManager appManager) {
        instance.appManager = appManager;
    }

    public static void injectErrorHandler(NewestPresenter instance, RxErrorHandler rxErrorHandler) {
        instance.errorHandler = rxErrorHandler;
    }
}
