/*
 * Supplies CollisionLogPresenter instances to the injection graph. Six providers are captured
 * once, and each get() resolves all of them anew. The model and AlarmView feed the constructor;
 * the error handler, application, image loader and app manager are then written into fields.
 */
package com.evdazo.tracking.mvp.presenter;

import android.app.Application;

import dagger.internal.Factory;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import com.evdazo.tracking.contract.MessageModel;
import com.evdazo.tracking.contract.AlarmView;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Returns a new CollisionLogPresenter on each get(), built from the model and view providers, with the other four
 * fields set right after construction. Nothing is cached. The model provider may
 * hand out any implementation of MessageModel (the component passes its concrete model's provider).
 */
public final class CollisionLogPresenterFactory implements Factory<CollisionLogPresenter> {
    /**
     * With the wildcard, a provider of a concrete model class can be passed unchanged, while get()
     * still yields something usable as a MessageModel argument.
     */
    private final Provider<? extends MessageModel> modelProvider;
    private final Provider<AlarmView> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;

    /**
     * Stores the providers; resolution waits until get().
     */
    public CollisionLogPresenterFactory(Provider<? extends MessageModel> modelProvider, Provider<AlarmView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    /**
     * Static entry point for the component, identical in effect to the constructor.
     */
    public static CollisionLogPresenterFactory create(Provider<? extends MessageModel> modelProvider, Provider<AlarmView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        return new CollisionLogPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    @Override
    public CollisionLogPresenter get() {
        // Construction comes first and needs only model and view. The four fields set below are
        // still at their defaults while the constructor body runs.
        CollisionLogPresenter instance = new CollisionLogPresenter(modelProvider.get(), viewProvider.get());
        // Written directly, so CollisionLogPresenter must keep these fields non-private and in
        // reach of this package.
        instance.errorHandler = errorHandlerProvider.get();
        instance.application = applicationProvider.get();
        instance.imageLoader = imageLoaderProvider.get();
        instance.appManager = appManagerProvider.get();
        return instance;
    }
}
