/*
 * Supplies DynamicFragment with its presenter. A DynamicFragmentComponent.Builder takes an
 * AppComponent and a DynamicFeedView, and build stops with IllegalStateException if either is
 * absent. initialize links adapters over AppComponent into a cached DynamicModel and a cached
 * DynamicPresenter that also receives the view. inject fetches the presenter, building the model
 * on first use, and hands it to the fragment through the base fragment's members injector. Because
 * of caching, repeated injections through one component share a single presenter and model.
 */
package com.evdazo.tracking.di;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.evdazo.tracking.contract.DynamicFeedView;
import com.evdazo.tracking.mvp.model.DynamicModel;
import com.evdazo.tracking.mvp.model.DynamicModelFactory;
import com.evdazo.tracking.mvp.presenter.DynamicPresenter;
import com.evdazo.tracking.mvp.presenter.DynamicPresenterFactory;
import com.evdazo.tracking.mvp.ui.fragment.DynamicFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerDynamicFragmentComponent implements DynamicFragmentComponent {
    /**
     * Cached model shared by every presenter request from this component.
     */
    private Provider<DynamicModel> dynamicModelProvider;

    private Provider<DynamicFeedView> viewProvider;

    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<ImageLoader> imageLoaderProvider;

    private Provider<AppManager> appManagerProvider;

    private Provider<DynamicPresenter> presenterProvider;

    /**
     * Reached only through Builder.build once both inputs have passed their checks.
     */
    private DaggerDynamicFragmentComponent(Builder builder) {

        initialize(builder);
    }

    /**
     * The concrete Builder is private, so callers work only through the interface's
     * setAppComponent, setModule and build.
     */
    public static DynamicFragmentComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Assignment order follows dependency order. Each create call copies the provider fields as
     * they are at that moment, so a provider assigned after its first use would reach the factory
     * as null.
     */
    private void initialize(final Builder builder) {

        this.repositoryManagerProvider =
                new RepositoryManagerProvider(builder.appComponent);

        this.gsonProvider =
                new GsonProvider(builder.appComponent);

        this.applicationProvider =
                new ApplicationProvider(builder.appComponent);

        // Built lazily by DoubleCheck on the presenter's first request and reused after that.
        this.dynamicModelProvider =
                DoubleCheck.provider(
                        DynamicModelFactory.create(
                                this.repositoryManagerProvider,
                                this.gsonProvider,
                                this.applicationProvider));

        // Wraps the exact DynamicFeedView given to the builder and returns that same instance every time.
        this.viewProvider =
                InstanceFactory.create(builder.view);

        // These three adapters serve only the presenter and query AppComponent on every get.
        this.rxErrorHandlerProvider =
                new RxErrorHandlerProvider(builder.appComponent);

        this.imageLoaderProvider =
                new ImageLoaderProvider(builder.appComponent);

        this.appManagerProvider =
                new AppManagerProvider(builder.appComponent);

        // Last link in the chain. Its first get creates the model, and later gets return the same
        // presenter.
        this.presenterProvider =
                DoubleCheck.provider(
                        DynamicPresenterFactory.create(
                                this.dynamicModelProvider,
                                this.viewProvider,
                                this.rxErrorHandlerProvider,
                                this.applicationProvider,
                                this.imageLoaderProvider,
                                this.appManagerProvider));
    }

    /**
     * Uses BaseFragment_MembersInjector to set the fragment's mPresenter from the cached
     * presenter.
     */
    private DynamicFragment injectFragment(DynamicFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
        return instance;
    }

    @Override
    public void inject(DynamicFragment fragment) {
        injectFragment(fragment);
    }

    /**
     * Interface methods forward to the concrete appComponent and setView, so the null checks live
     * in one place.
     */
    private static final class Builder implements DynamicFragmentComponent.Builder {
        private AppComponent appComponent;

        private DynamicFeedView view;

        private Builder() {
        }

        /**
         * Null throws NullPointerException immediately; calling again overwrites the stored value.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Same immediate null rejection for the view.
         */
        public Builder setView(DynamicFeedView view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public DynamicFragmentComponent.Builder setAppComponent(AppComponent appComponent) {
            // Forwarding keeps interface callers under the same null check as appComponent.
            this.appComponent(appComponent);
            return this;
        }

        /**
         * Stores the DynamicFeedView as view and checks it for null.
         */
        @Override
        public DynamicFragmentComponent.Builder setModule(DynamicFeedView view) {
            this.setView(view);
            return this;
        }

        @Override
        public DynamicFragmentComponent build() {
            // AppComponent is checked before the view. For example, builder().setModule(v).build()
            // throws IllegalStateException naming AppComponent's canonical name.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            if (view == null) {
                throw new IllegalStateException(DynamicFeedView.class.getCanonicalName() + " must be set");
            }
            return new DaggerDynamicFragmentComponent(this);
        }
    }

    /**
     * Reads application() from AppComponent on every get without storing it.
     */
    private static class ApplicationProvider implements Provider<Application> {
        private final AppComponent appComponent;

        ApplicationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            // A null result becomes a NullPointerException carrying this message.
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
     * Its only consumer is the model factory, which DoubleCheck invokes at most once per
     * component.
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
     * Passed only to the presenter factory, so the handler comes from AppComponent when the
     * presenter is first created.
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
