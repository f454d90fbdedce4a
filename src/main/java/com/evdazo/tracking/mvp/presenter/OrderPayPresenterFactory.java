/*
 * Builds an OrderPayPresenter for Dagger. Each get() resolves all six providers once, constructs
 * the presenter from a PayModel and a PayView, and then sets the error handler, application, image
 * loader and app manager through OrderPayPresenterMembersInjector. Every call returns a new
 * presenter.
 */
package com.evdazo.tracking.mvp.presenter;

import android.app.Application;

import dagger.internal.Factory;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import com.evdazo.tracking.contract.PayModel;
import com.evdazo.tracking.contract.PayView;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class OrderPayPresenterFactory implements Factory<OrderPayPresenter> {
    /**
     * Typed Provider<PayModel> despite its name; it supplies the first constructor argument.
     */
    private final Provider<PayModel> viewProvider;
    /**
     * Typed Provider<PayView>; it supplies the second constructor argument.
     */
    private final Provider<PayView> modelProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;

    /**
     * Parameters are stored under the field of the same name, so the PayModel provider ends up in
     * viewProvider.
     */
    public OrderPayPresenterFactory(Provider<PayModel> viewProvider, Provider<PayView> modelProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    public static OrderPayPresenterFactory create(Provider<PayModel> viewProvider, Provider<PayView> modelProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        return new OrderPayPresenterFactory(viewProvider, modelProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    @Override
    public OrderPayPresenter get() {
        // The PayModel from viewProvider is passed first and the PayView from modelProvider
        // second.
        OrderPayPresenter instance = new OrderPayPresenter(viewProvider.get(), modelProvider.get());
        // Set after construction, so the constructor runs without these four fields.
        OrderPayPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
        OrderPayPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
        OrderPayPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
        OrderPayPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
        return instance;
    }
}
