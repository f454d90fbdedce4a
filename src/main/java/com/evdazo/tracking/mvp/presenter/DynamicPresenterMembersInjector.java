/*
 * Static helpers that set the application, image loader, app manager and error handler on an
 * existing DynamicPresenter by assigning its fields directly. Each call overwrites the earlier
 * value, and the presenter passed in must not be null.
 */
package com.evdazo.tracking.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DynamicPresenterMembersInjector {
  public static void injectApplication(DynamicPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(DynamicPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(DynamicPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }

  public static void injectRxErrorHandler(DynamicPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
