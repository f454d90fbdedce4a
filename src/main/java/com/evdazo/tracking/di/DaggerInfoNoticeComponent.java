/*
 * Wires InfoNoticeActivity's presenter graph from an app component and an InfoNoticeListView given
 * to the builder. build rejects the call unless both are set, and initialize links providers from
 * app services to a cached model and then a cached presenter. Nothing is created until inject runs
 * presenterProvider.get(). Repeated inject calls on one component reuse that presenter and its
 * view.
 */
package com.evdazo.tracking.di;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.evdazo.tracking.contract.InfoNoticeListModel;
import com.evdazo.tracking.contract.InfoNoticeListView;
import com.evdazo.tracking.mvp.model.InfoNoticeModel;
import com.evdazo.tracking.mvp.model.InfoNoticeModelFactory;
import com.evdazo.tracking.mvp.presenter.InfoNoticePresenter;
import com.evdazo.tracking.mvp.presenter.InfoNoticePresenterFactory;
import com.evdazo.tracking.mvp.ui.activity.InfoNoticeActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Component for InfoNoticeActivity. The view is supplied at build time through the builder.
 */
public final class DaggerInfoNoticeComponent implements InfoNoticeComponent {
    private Provider<Application> applicationProvider;

    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<InfoNoticeModel> infoNoticeModelProvider;

    /**
     * Wraps exactly the view passed to the builder. The component keeps this provider, not the
     * builder, after initialize.
     */
    private Provider<InfoNoticeListView> viewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<ImageLoader> imageLoaderProvider;

    private Provider<AppManager> appManagerProvider;

    /**
     * Cached, so every get() after the first returns the same presenter.
     */
    private Provider<InfoNoticePresenter> presenterProvider;

    /**
     * Private; reached only from build, which has already rejected a missing input.
     */
    private DaggerInfoNoticeComponent(Builder builder) {

        initialize(builder);
    }

    /**
     * Returns the concrete Builder, so callers see its view and appComponent setters directly.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Providers are assigned in dependency order, since each factory captures the provider fields
     * as they are at that moment.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // No app component accessor is called during wiring. A null from one fails with
        // NullPointerException later, when inject first pulls the graph.
        this.repositoryManagerProvider =
                new RepositoryManagerProvider(builder.appComponent);

        this.gsonProvider =
                new GsonProvider(builder.appComponent);

        this.applicationProvider =
                new ApplicationProvider(builder.appComponent);

        // One model per component, created on the first get().
        this.infoNoticeModelProvider =
                DoubleCheck.provider(
                        InfoNoticeModelFactory.create(
                                this.repositoryManagerProvider,
                                this.gsonProvider,
                                this.applicationProvider));

        // The presenter receives exactly the view passed to the builder.
        this.viewProvider =
                InstanceFactory.create(builder.view);

        // This provider and the next two feed only the presenter factory.
        this.rxErrorHandlerProvider =
                new RxErrorHandlerProvider(builder.appComponent);

        this.imageLoaderProvider =
                new ImageLoaderProvider(builder.appComponent);

        this.appManagerProvider =
                new AppManagerProvider(builder.appComponent);

        // The raw Provider cast hands the model on under its contract type. Positional arguments
        // follow the factory's parameter order; the presenter is created once per component.
        this.presenterProvider =
                DoubleCheck.provider(
                        InfoNoticePresenterFactory.create(
                                (Provider) this.infoNoticeModelProvider,
                                this.viewProvider,
                                this.rxErrorHandlerProvider,
                                this.applicationProvider,
                                this.imageLoaderProvider,
                                this.appManagerProvider));
    }

    @Override
    public void inject(InfoNoticeActivity activity) {
        // The first call creates the model and presenter; a later call on the same component gets
        // the cached presenter.
        BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider.get());
    }

    /**
     * Setters throw NullPointerException at once on a null argument; a repeated call replaces the
     * earlier value.
     */
    public static final class Builder {
        private AppComponent appComponent;

        private InfoNoticeListView view;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            // Returning this lets appComponent and view be chained before build.
            return this;
        }

        public Builder view(InfoNoticeListView view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        /**
         * Both inputs are required; a missing one fails here with IllegalStateException.
         */
        public InfoNoticeComponent build() {
            // appComponent is checked before view, so when both are missing the message names
            // AppComponent.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            if (view == null) {
                throw new IllegalStateException(InfoNoticeListView.class.getCanonicalName() + " must be set");
            }
            return new DaggerInfoNoticeComponent(this);
        }
    }

    /**
     * A null from the app component throws NullPointerException here instead of reaching a
     * factory. The providers below work the same way for their own accessors.
     */
    private static class ApplicationProvider implements Provider<Application> {
        /**
         * Keeps only the app component reference and asks it again on every get(), so no value is
         * held here.
         */
        private final AppComponent appComponent;

        ApplicationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            return Preconditions.checkNotNull(
                    this.appComponent.application(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Used only by the presenter factory.
     */
    private static class AppManagerProvider implements Provider<AppManager> {
        private final AppComponent appComponent;

        AppManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppManager get() {
            return Preconditions.checkNotNull(
                    this.appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Used only by the model factory.
     */
    private static class GsonProvider implements Provider<Gson> {
        private final AppComponent appComponent;

        GsonProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Gson get() {
            return Preconditions.checkNotNull(this.appComponent.gson(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Used only by the presenter factory.
     */
    private static class ImageLoaderProvider implements Provider<ImageLoader> {
        private final AppComponent appComponent;

        ImageLoaderProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ImageLoader get() {
            return Preconditions.checkNotNull(
                    this.appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Used only by the model factory.
     */
    private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
        private final AppComponent appComponent;

        RepositoryManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IRepositoryManager get() {
            return Preconditions.checkNotNull(
                    this.appComponent.repositoryManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Used only by the presenter factory.
     */
    private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
        private final AppComponent appComponent;

        RxErrorHandlerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxErrorHandler get() {
            return Preconditions.checkNotNull(
                    this.appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
