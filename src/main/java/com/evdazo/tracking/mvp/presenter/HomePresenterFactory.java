/*
 * Builds a HomePresenter for Dagger. Each get() asks every provider for a value once, constructs
 * the presenter with the DeviceControlModel and the TrackingView, and then fills in the error
 * handler, application, image loader and app manager with HomePresenterMembersInjector. No
 * instance is kept, so every get() creates a new presenter.
 */
package com.evdazo.tracking.mvp.presenter;

import android.app.Application;

import dagger.internal.Factory;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import com.evdazo.tracking.contract.DeviceControlModel;
import com.evdazo.tracking.contract.TrackingView;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Keeps the six providers handed to it and resolves them only inside get().
 */
public final class HomePresenterFactory implements Factory<HomePresenter> {
    private final Provider<DeviceControlModel> modelProvider;
    private final Provider<TrackingView> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;

    /**
     * Only stores the providers; nothing is looked up here.
     */
    public HomePresenterFactory(Provider<DeviceControlModel> modelProvider, Provider<TrackingView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    /**
     * Static counterpart of the constructor.
     */
    public static HomePresenterFactory create(Provider<DeviceControlModel> modelProvider, Provider<TrackingView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        return new HomePresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    @Override
    public HomePresenter get() {
        // The DeviceControlModel from modelProvider goes first and the TrackingView from
        // viewProvider second, the order the constructor takes.
        HomePresenter instance = new HomePresenter(modelProvider.get(), viewProvider.get());
        // Assigned after the constructor returns, so the constructor cannot use these four fields.
        HomePresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
        HomePresenterMembersInjector.injectApplication(instance, applicationProvider.get());
        HomePresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
        HomePresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
        // Returned with both constructor arguments and all four injected fields in place.
        return instance;
    }
}
