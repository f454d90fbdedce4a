/*
 * Static setters, each assigning one framework dependency directly to a field of an
 * InfoNoticePresenter, which its factory calls after construction.
 */
package com.evdazo.tracking.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * The setters perform no checks: a null argument leaves its field null, and a later call replaces
 * the earlier value.
 */
public final class    InfoNoticePresenterMembersInjector {
    public static void injectApplication(InfoNoticePresenter instance, Application application) {
        instance.application = application;
    }

    public static void injectImageLoader(InfoNoticePresenter instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectAppManager(InfoNoticePresenter instance, AppManager appManager) {
        instance.appManager = appManager;
    }

    public static void injectErrorHandler(InfoNoticePresenter instance, RxErrorHandler rxErrorHandler) {
        instance.errorHandler = rxErrorHandler;
    }
}
