/*
 * Supplies DevicePresenter instances to the injection graph. Six providers are captured once
 * through create(), and each get() asks them all again. The model and DeviceListView go into the
 * constructor, and the other four dependencies are assigned as fields immediately after.
 */
package com.evdazo.tracking.mvp.presenter;

import android.app.Application;

import dagger.internal.Factory;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import com.evdazo.tracking.contract.DeviceListModel;
import com.evdazo.tracking.contract.DeviceListView;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Returns a new DevicePresenter on each get(), built from the model and view providers, with the other four
 * fields set right after construction. Nothing is cached. The model provider may
 * hand out any implementation of DeviceListModel (the component passes its concrete model's provider).
 */
public final class DevicePresenterFactory implements Factory<DevicePresenter> {
    /**
     * The wildcard lets a concrete model's provider be passed as it is; its value still satisfies
     * the constructor's DeviceListModel parameter.
     */
    private final Provider<? extends DeviceListModel> modelProvider;
    private final Provider<DeviceListView> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;

    /**
     * Keeps the providers without resolving them.
     */
    public DevicePresenterFactory(Provider<? extends DeviceListModel> modelProvider, Provider<DeviceListView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    /**
     * Static entry point the component calls; it behaves like the constructor.
     */
    public static DevicePresenterFactory create(Provider<? extends DeviceListModel> modelProvider, Provider<DeviceListView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        return new DevicePresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    @Override
    public DevicePresenter get() {
        // The constructor sees only model and view. errorHandler, application, imageLoader and
        // appManager are filled in after it returns, so it must not read them.
        DevicePresenter instance = new DevicePresenter(modelProvider.get(), viewProvider.get());
        // Direct assignment requires these fields to be non-private and visible in this package.
        instance.errorHandler = errorHandlerProvider.get();
        instance.application = applicationProvider.get();
        instance.imageLoader = imageLoaderProvider.get();
        instance.appManager = appManagerProvider.get();
        return instance;
    }
}
