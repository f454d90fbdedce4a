package com.evdazo.tracking.mvp.presenter;

import android.app.Application;

import c.c.b_2;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import com.evdazo.tracking.contract.FenceModel2;
import com.evdazo.tracking.contract.FenceView;

import f.a.a_2;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a new FencePresenter on every get(). Only the providers are stored, so nothing is
 * resolved until get() runs.
 */
public final class FencePresenterFactory implements b_2<FencePresenter> {
  private final a_2<FenceModel2> modelProvider;

  private final a_2<FenceView> viewProvider;

  private final a_2<RxErrorHandler> rxErrorHandlerProvider;

  private final a_2<Application> applicationProvider;

  private final a_2<ImageLoader> imageLoaderProvider;

  private final a_2<AppManager> appManagerProvider;

  public FencePresenterFactory(
      a_2<FenceModel2> modelProvider,
      a_2<FenceView> viewProvider,
      a_2<RxErrorHandler> rxErrorHandlerProvider,
      a_2<Application> applicationProvider,
      a_2<ImageLoader> imageLoaderProvider,
      a_2<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public FencePresenter get() {
    // Model and view go through the constructor. The other four are set as fields afterwards, so
    // they are still null while the constructor runs.
    FencePresenter instance = new FencePresenter(modelProvider.get(), viewProvider.get());
    FencePresenterMembersInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    FencePresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    FencePresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    FencePresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Static counterpart of the constructor with no caching, so each factory still returns a new
   * presenter per get().
   */
  public static FencePresenterFactory create(
      a_2<FenceModel2> modelProvider,
      a_2<FenceView> viewProvider,
      a_2<RxErrorHandler> rxErrorHandlerProvider,
      a_2<Application> applicationProvider,
      a_2<ImageLoader> imageLoaderProvider,
      a_2<AppManager> appManagerProvider) {
    return new FencePresenterFactory(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
