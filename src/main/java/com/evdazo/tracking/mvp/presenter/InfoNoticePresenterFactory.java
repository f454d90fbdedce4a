/*
 * Builds an InfoNoticePresenter for Dagger. Each get() calls all six providers once, constructs
 * the presenter from the InfoNoticeListModel and the InfoNoticeListView, then sets the error
 * handler, application, image loader and app manager through InfoNoticePresenterMembersInjector.
 * No result is cached, so each call returns a new presenter.
 */
package com.evdazo.tracking.mvp.presenter;

import android.app.Application;

import dagger.internal.Factory;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import com.evdazo.tracking.contract.InfoNoticeListView;
import com.evdazo.tracking.contract.InfoNoticeListModel;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Holds six providers that get() resolves on every call.
 */
public final class InfoNoticePresenterFactory implements Factory<InfoNoticePresenter> {
    private final Provider<InfoNoticeListModel> modelProvider;
    private final Provider<InfoNoticeListView> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;

    /**
     * Saves the providers as given; none is called until get().
     */
    public InfoNoticePresenterFactory(Provider<InfoNoticeListModel> modelProvider, Provider<InfoNoticeListView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    /**
     * Static equivalent of the constructor.
     */
    public static InfoNoticePresenterFactory create(Provider<InfoNoticeListModel> modelProvider, Provider<InfoNoticeListView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        return new InfoNoticePresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    @Override
    public InfoNoticePresenter get() {
        // The InfoNoticeListModel from modelProvider is the first constructor argument and the
        // InfoNoticeListView from viewProvider the second, matching the parameter order.
        InfoNoticePresenter instance = new InfoNoticePresenter(modelProvider.get(), viewProvider.get());
        // These assignments happen after construction, so the four fields are unset while the
        // constructor runs.
        InfoNoticePresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
        InfoNoticePresenterMembersInjector.injectApplication(instance, applicationProvider.get());
        InfoNoticePresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
        InfoNoticePresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
        // Both constructor arguments and all four injected fields are set on the returned
        // presenter.
        return instance;
    }
}
