/*
 * Supplies DynamicPresenter instances to the injection graph. Six providers are captured once, and
 * each get() resolves them again. Unlike the other presenter factories here, the four
 * post-construction dependencies are handed to static DynamicPresenterMembersInjector methods
 * instead of being assigned directly, so those methods and this factory have to change together.
 */
package com.evdazo.tracking.mvp.presenter;

import android.app.Application;

import dagger.internal.Factory;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import com.evdazo.tracking.contract.DynamicFeedModel;
import com.evdazo.tracking.contract.DynamicFeedView;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Returns a new DynamicPresenter on each get(), built from the model and view providers, with the other four
 * fields set right after construction. Nothing is cached. The model provider may
 * hand out any implementation of DynamicFeedModel (the component passes its concrete model's provider).
 */
public final class DynamicPresenterFactory implements Factory<DynamicPresenter> {
    /**
     * The wildcard accepts a provider of any DynamicFeedModel subtype, so the component can pass
     * its concrete model's provider without a cast.
     */
    private final Provider<? extends DynamicFeedModel> modelProvider;
    private final Provider<DynamicFeedView> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;

    /**
     * Captures the providers; none is invoked until get().
     */
    public DynamicPresenterFactory(Provider<? extends DynamicFeedModel> modelProvider, Provider<DynamicFeedView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    /**
     * Static entry point for the component, equivalent to the constructor.
     */
    public static DynamicPresenterFactory create(Provider<? extends DynamicFeedModel> modelProvider, Provider<DynamicFeedView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        return new DynamicPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    @Override
    public DynamicPresenter get() {
        // Construction needs only model and view and runs before any of the four injector calls
        // below.
        DynamicPresenter instance = new DynamicPresenter(modelProvider.get(), viewProvider.get());
        // The four values each go to their own static injector call, in the order error handler,
        // application, image loader, app manager.
        DynamicPresenterMembersInjector.injectRxErrorHandler(instance, errorHandlerProvider.get());
        DynamicPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
        DynamicPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
        DynamicPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
        return instance;
    }
}
