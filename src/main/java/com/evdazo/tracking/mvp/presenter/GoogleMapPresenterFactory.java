/*
 * Builds a GoogleMapPresenter for Dagger. Each get() calls every provider once, constructs the
 * presenter from the model and the view, and then sets the error handler, application, image
 * loader and app manager through GoogleMapPresenterMembersInjector before returning it. Nothing is
 * cached, so each get() returns a new presenter.
 */
package com.evdazo.tracking.mvp.presenter;

import android.app.Application;

import dagger.internal.Factory;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import com.evdazo.tracking.contract.GoogleMapScreenView;
import com.evdazo.tracking.contract.GoogleMapScreenModel;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Holds the six providers passed in; none of them is called until get().
 */
public final class GoogleMapPresenterFactory implements Factory<GoogleMapPresenter> {
    private final Provider<GoogleMapScreenModel> modelProvider;
    private final Provider<GoogleMapScreenView> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;

    /**
     * Stores the providers without resolving them, so creating the factory has no side effects.
     */
    public GoogleMapPresenterFactory(Provider<GoogleMapScreenModel> modelProvider, Provider<GoogleMapScreenView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    /**
     * Static entry point that does the same as the constructor.
     */
    public static GoogleMapPresenterFactory create(Provider<GoogleMapScreenModel> modelProvider, Provider<GoogleMapScreenView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        return new GoogleMapPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    @Override
    public GoogleMapPresenter get() {
        // modelProvider supplies the GoogleMapScreenModel passed first and viewProvider the GoogleMapScreenView passed
        // second, matching the constructor's parameter order.
        GoogleMapPresenter instance = new GoogleMapPresenter(modelProvider.get(), viewProvider.get());
        // These four fields are still unset while the constructor runs; they are assigned here,
        // after it returns.
        GoogleMapPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
        GoogleMapPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
        GoogleMapPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
        GoogleMapPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
        // The presenter returned has its constructor arguments and all four injected fields set.
        return instance;
    }
}
