/*
 * Static setters that place the application, image loader, app manager and error handler into
 * fields of an already built FencePresenter. FencePresenterFactory.get() calls all four right
 * after construction, and a repeated call replaces the earlier value.
 */
package com.evdazo.tracking.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FencePresenterMembersInjector {
  public static void injectApplication(FencePresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(FencePresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(FencePresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }

  public static void injectRxErrorHandler(FencePresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
