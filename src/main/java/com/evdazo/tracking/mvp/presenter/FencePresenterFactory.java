/*
 * Builds FencePresenter objects from six providers. The model and view go into the constructor,
 * and the error handler, application, image loader and app manager are set afterwards through
 * FencePresenterMembersInjector. Every get() call makes a fresh presenter and asks each provider
 * for one value, so any sharing between presenters depends only on what the providers return.
 */
package com.evdazo.tracking.mvp.presenter;

import android.app.Application;

import dagger.internal.Factory;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import com.evdazo.tracking.contract.ElectronicFenceModel;
import com.evdazo.tracking.contract.FenceView;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FencePresenterFactory implements Factory<FencePresenter> {
  /**
   * The factory holds providers rather than their values, so nothing is resolved until get() runs.
   */
  private final Provider<ElectronicFenceModel> modelProvider;

  private final Provider<FenceView> viewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public FencePresenterFactory(
      Provider<ElectronicFenceModel> modelProvider,
      Provider<FenceView> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public FencePresenter get() {
    // The constructor arguments come first, because the four field assignments below need an
    // existing instance.
    FencePresenter instance = new FencePresenter(modelProvider.get(), viewProvider.get());
    FencePresenterMembersInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    FencePresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    FencePresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    FencePresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Static shortcut to the constructor with the same argument order; it caches nothing, so two
   * calls give two independent factories.
   */
  public static FencePresenterFactory create(
      Provider<ElectronicFenceModel> modelProvider,
      Provider<FenceView> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new FencePresenterFactory(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
