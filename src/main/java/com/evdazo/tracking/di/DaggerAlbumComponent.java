/*
 * Builds and injects the presenter for AlbumFragment. The Builder collects an AlbumModule and the
 * app component. initialize wraps the app component's accessors as providers and chains them into
 * the model, the contract-typed model, the view and the presenter. Model, view and presenter are
 * cached with DoubleCheck, so every fragment injected through one component instance gets the same
 * presenter, while app-level objects are fetched from the app component on each get. Use
 * builder(), set both inputs, call build(), then injectPresenter.
 */
package com.evdazo.tracking.di;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.evdazo.tracking.contract.AlbumScreenModel;
import com.evdazo.tracking.contract.AlbumView;
import com.evdazo.tracking.di.provider.AlbumModule;
import com.evdazo.tracking.mvp.model.AlbumModel;
import com.evdazo.tracking.mvp.model.AlbumModel_Factory;
import com.evdazo.tracking.mvp.presenter.AlbumPresenter;
import com.evdazo.tracking.mvp.presenter.AlbumPresenterFactory;
import com.evdazo.tracking.mvp.ui.fragment.AlbumFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Component for AlbumFragment, built from AlbumModule.
 */
public final class DaggerAlbumComponent implements AlbumComponent {
    /**
     * Shared by the model factory and the presenter factory.
     */
    private Provider<Application> applicationProvider;

    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    /**
     * Concrete model, cached; modelProvider passes this same object on as AlbumScreenModel.
     */
    private Provider<AlbumModel> albumModelProvider;

    private Provider<AlbumScreenModel> modelProvider;

    private Provider<AlbumView> viewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<ImageLoader> imageLoaderProvider;

    private Provider<AppManager> appManagerProvider;

    /**
     * Cached: the first injection creates the presenter, and later injections through this
     * component reuse it.
     */
    private Provider<AlbumPresenter> presenterProvider;

    /**
     * Reached only through Builder.build, which has already checked both inputs.
     */
    private DaggerAlbumComponent(Builder builder) {

        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Providers are assigned in dependency order, since each factory captures the provider fields
     * as they are at that moment.
     */
    private void initialize(final Builder builder) {

        // These wrappers only keep the app component; its accessor is called on each get(), so
        // nothing is fetched while the component is being built.
        this.repositoryManagerProvider =
                new RepositoryManagerProvider(builder.appComponent);

        this.gsonProvider =
                new GsonProvider(builder.appComponent);

        this.applicationProvider =
                new ApplicationProvider(builder.appComponent);

        // One model per component, created on the first get().
        this.albumModelProvider =
                DoubleCheck.provider(
                        AlbumModel_Factory.create(
                                this.repositoryManagerProvider,
                                this.gsonProvider,
                                this.applicationProvider));

        // The module hands the cached model on under its contract type, so this stays after
        // albumModelProvider.
        this.modelProvider =
                DoubleCheck.provider(com.evdazo.tracking.di.provider.AlbumModelFactory.create(builder.module, albumModelProvider));

        // The view object comes from the module through AlbumViewFactory and is cached like the
        // model.
        this.viewProvider =
                DoubleCheck.provider(com.evdazo.tracking.di.provider.AlbumViewFactory.create(builder.module));

        // Left uncached because the app component built in TrackingApplication already returns one
        // shared instance per accessor.
        this.rxErrorHandlerProvider =
                new RxErrorHandlerProvider(builder.appComponent);

        this.imageLoaderProvider =
                new ImageLoaderProvider(builder.appComponent);

        this.appManagerProvider =
                new AppManagerProvider(builder.appComponent);

        // Positional arguments follow the factory's parameter order. The presenter is created
        // once per component.
        this.presenterProvider =
                DoubleCheck.provider(
                        AlbumPresenterFactory.create(
                                this.modelProvider,
                                this.viewProvider,
                                this.rxErrorHandlerProvider,
                                this.applicationProvider,
                                this.imageLoaderProvider,
                                this.appManagerProvider));
    }

    /**
     * The presenter field is set through the framework's generated members injector; the first
     * call is what creates the model, the view and the presenter.
     */
    private AlbumFragment injectFragment(AlbumFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
        return instance;
    }

    @Override
    public void injectPresenter(AlbumFragment fragment) {
        // The fragment is changed in place, so the instance returned by injectFragment is not
        // needed.
        injectFragment(fragment);
    }

    public static final class Builder {
        private AlbumModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Both inputs are required; a missing one fails here with IllegalStateException.
         */
        public AlbumComponent build() {
            if (module == null) {
                throw new IllegalStateException(AlbumModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerAlbumComponent(this);
        }

        /**
         * A null argument throws NullPointerException at once, so build's null check catches only
         * a setter that was never called.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Same null rule as appComponent; the module supplies the view and the contract-typed
         * model.
         */
        public Builder albumModule(AlbumModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }

    /**
     * A null from the app component throws NullPointerException here instead of reaching a
     * factory. The providers below work the same way for their own accessors.
     */
    private static class ApplicationProvider implements Provider<Application> {
        private final AppComponent appComponent;

        ApplicationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            // Checked on every get(), since nothing is cached here; an app component whose
            // application() returns null fails when the model or presenter is first built.
            return Preconditions.checkNotNull(
                    this.appComponent.application(), "Cannot return null from a non-@Nullable component method");
        }
    }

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
     * Used only by the model factory, so the AlbumModel keeps the manager returned when the model
     * is first created.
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
     * Feeds only the presenter factory.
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
