/*
 * Builds a MinePresenter for Dagger. Each get() resolves all six providers once, constructs the
 * presenter with the BindDeviceModel and the BindView, and then assigns the error handler,
 * application, image loader and app manager using MinePresenterMembersInjector. Nothing is reused,
 * so every get() yields a new presenter.
 */
package com.evdazo.tracking.mvp.presenter;

import android.app.Application;

import dagger.internal.Factory;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import com.evdazo.tracking.contract.BindDeviceModel;
import com.evdazo.tracking.contract.BindView;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Stores six providers that are resolved anew on each get().
 */
public final class MinePresenterFactory implements Factory<MinePresenter> {
    private final Provider<BindDeviceModel> modelProvider;
    private final Provider<BindView> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;

    /**
     * Keeps the providers without calling them.
     */
    public MinePresenterFactory(Provider<BindDeviceModel> modelProvider, Provider<BindView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    /**
     * Static shortcut that does the same as the constructor.
     */
    public static MinePresenterFactory create(Provider<BindDeviceModel> modelProvider, Provider<BindView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        return new MinePresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    @Override
    public MinePresenter get() {
        // The BindDeviceModel from modelProvider is passed first and the BindView from
        // viewProvider second, the order the constructor expects.
        MinePresenter instance = new MinePresenter(modelProvider.get(), viewProvider.get());
        // Set once the constructor has returned, so these four fields are unset inside it.
        MinePresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
        MinePresenterMembersInjector.injectApplication(instance, applicationProvider.get());
        MinePresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
        MinePresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
        // The returned presenter has its constructor arguments and all four injected fields set.
        return instance;
    }
}
