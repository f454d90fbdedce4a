/*
 * Supplies AlbumPresenter instances to the injection graph. The component passes six providers
 * once through create(), and every later get() pulls fresh values from them. The model and view go
 * in through the constructor; the error handler, application, image loader and app manager are
 * written into fields afterwards.
 */
package com.evdazo.tracking.mvp.presenter;

import android.app.Application;

import dagger.internal.Factory;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import com.evdazo.tracking.contract.AlbumScreenModel;
import com.evdazo.tracking.contract.AlbumView;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Returns a new AlbumPresenter on each get(), built from the model and view providers, with the other four
 * fields set right after construction. Nothing is cached.
 */
public final class AlbumPresenterFactory implements Factory<AlbumPresenter> {
    /**
     * Held for the factory's whole life and queried again on every get(), so each binding's scope
     * decides whether values are shared between presenters.
     */
    private final Provider<AlbumScreenModel> modelProvider;
    private final Provider<AlbumView> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;

    /**
     * Only stores the providers; none of them is called until get().
     */
    public AlbumPresenterFactory(Provider<AlbumScreenModel> modelProvider, Provider<AlbumView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    /**
     * Static entry point for the component; it does the same as the constructor.
     */
    public static AlbumPresenterFactory create(Provider<AlbumScreenModel> modelProvider, Provider<AlbumView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        return new AlbumPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    @Override
    public AlbumPresenter get() {
        // Model and view come first because the constructor needs them. The four fields below are
        // still unset while that constructor runs, so it must not use them.
        AlbumPresenter instance = new AlbumPresenter(modelProvider.get(), viewProvider.get());
        // These are direct field writes, so the fields must stay non-private and visible to this
        // package.
        instance.errorHandler = errorHandlerProvider.get();
        instance.application = applicationProvider.get();
        instance.imageLoader = imageLoaderProvider.get();
        instance.appManager = appManagerProvider.get();
        return instance;
    }
}
