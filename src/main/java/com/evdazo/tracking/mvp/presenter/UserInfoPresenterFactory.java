/*
 * Builds UserInfoPresenter objects for the dependency graph from six stored Providers. Each get()
 * asks the model and view providers for the constructor arguments. It then asks the error handler,
 * application, image loader and app manager providers, in that order, for the fields. create and
 * the constructor are equivalent, and the factory holds nothing but the providers, so it can serve
 * any number of get() calls.
 */
package com.evdazo.tracking.mvp.presenter;

import android.app.Application;

import dagger.internal.Factory;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import com.evdazo.tracking.contract.UpdateUserModel;
import com.evdazo.tracking.contract.UserInfoView;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Returns a new UserInfoPresenter on each get(), built from the model and view providers, with the other four
 * fields set right after construction. Nothing is cached.
 */
public final class UserInfoPresenterFactory implements Factory<UserInfoPresenter> {
    /**
     * The providers are kept rather than their values, so each get() asks every provider again.
     * Whether two presenters share an UpdateUserModel or a view rests on how those providers are
     * scoped.
     */
    private final Provider<UpdateUserModel> modelProvider;
    private final Provider<UserInfoView> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;

    public UserInfoPresenterFactory(Provider<UpdateUserModel> modelProvider, Provider<UserInfoView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    public static UserInfoPresenterFactory create(Provider<UpdateUserModel> modelProvider, Provider<UserInfoView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        return new UserInfoPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    @Override
    public UserInfoPresenter get() {
        UserInfoPresenter instance = new UserInfoPresenter(modelProvider.get(), viewProvider.get());
        // These four fields are assigned after the constructor returns, so the presenter's
        // constructor cannot rely on them holding injected values.
        instance.errorHandler = errorHandlerProvider.get();
        instance.application = applicationProvider.get();
        instance.imageLoader = imageLoaderProvider.get();
        instance.appManager = appManagerProvider.get();
        return instance;
    }
}
