/*
 * Supplies CarTrackPresenter instances to the injection graph. The component hands over six
 * providers once, and each get() draws new values from all of them. HistoryModel and GpsInfoView
 * are passed to the constructor; the remaining four dependencies are set as fields right after.
 */
package com.evdazo.tracking.mvp.presenter;

import android.app.Application;

import dagger.internal.Factory;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import com.evdazo.tracking.contract.HistoryModel;
import com.evdazo.tracking.contract.GpsInfoView;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Returns a new CarTrackPresenter on each get(), built from the model and view providers, with the other four
 * fields set right after construction. Nothing is cached.
 */
public final class CarTrackPresenterFactory implements Factory<CarTrackPresenter> {
    /**
     * Queried on every get() for as long as the factory lives; the scope of each binding decides
     * whether its value is reused.
     */
    private final Provider<HistoryModel> modelProvider;
    private final Provider<GpsInfoView> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;

    /**
     * Only captures the providers; nothing is resolved yet.
     */
    public CarTrackPresenterFactory(Provider<HistoryModel> modelProvider, Provider<GpsInfoView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    /**
     * The component's static way in, the same as the constructor.
     */
    public static CarTrackPresenterFactory create(Provider<HistoryModel> modelProvider, Provider<GpsInfoView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        return new CarTrackPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    @Override
    public CarTrackPresenter get() {
        // Model and view must exist before construction. The four injected fields are assigned
        // only after the constructor returns, so it cannot rely on them.
        CarTrackPresenter instance = new CarTrackPresenter(modelProvider.get(), viewProvider.get());
        // Plain assignment needs these fields to be non-private and visible to this package.
        instance.errorHandler = errorHandlerProvider.get();
        instance.application = applicationProvider.get();
        instance.imageLoader = imageLoaderProvider.get();
        instance.appManager = appManagerProvider.get();
        return instance;
    }
}
