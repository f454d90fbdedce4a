/*
 * Builds a NewestPresenter for Dagger. Each get() takes one value from each provider, constructs
 * the presenter from the NewestFeedModel and the NewestFeedView, and then sets the error handler,
 * application, image loader and app manager through NewestPresenterMembersInjector. No instance is
 * stored, so each get() makes a new presenter.
 */
package com.evdazo.tracking.mvp.presenter;

import android.app.Application;

import dagger.internal.Factory;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import com.evdazo.tracking.contract.NewestFeedView;
import com.evdazo.tracking.contract.NewestFeedModel;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Holds six providers that get() calls once each per invocation.
 */
public final class NewestPresenterFactory implements Factory<NewestPresenter> {
    private final Provider<NewestFeedModel> modelProvider;
    private final Provider<NewestFeedView> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;

    /**
     * Only records the providers; resolving them waits until get().
     */
    public NewestPresenterFactory(Provider<NewestFeedModel> modelProvider, Provider<NewestFeedView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    /**
     * Static form of the constructor.
     */
    public static NewestPresenterFactory create(Provider<NewestFeedModel> modelProvider, Provider<NewestFeedView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        return new NewestPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    @Override
    public NewestPresenter get() {
        // The NewestFeedModel from modelProvider goes first and the NewestFeedView from viewProvider second,
        // following the constructor's parameter order.
        NewestPresenter instance = new NewestPresenter(modelProvider.get(), viewProvider.get());
        // These four fields are filled in after the constructor, so it cannot rely on them.
        NewestPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
        NewestPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
        NewestPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
        NewestPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
        // Returned with both constructor arguments and all four injected fields set.
        return instance;
    }
}
