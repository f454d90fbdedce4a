/*
 * Wires the Oss file list screen. A private Builder behind OssFileListComponent.Builder collects
 * an AppComponent and a MinuteFileView, and the constructor links providers over them.
 * inject(OssFileListActivity) then sets only the activity's presenter. The model is built from the
 * repository manager alone, with no Gson provider in the chain. Model and presenter are made once
 * per component, while app-wide objects are fetched from the app component on every get().
 */
package com.evdazo.tracking.di;

import android.app.Application;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.evdazo.tracking.contract.OssFileListModel;
import com.evdazo.tracking.contract.MinuteFileView;
import com.evdazo.tracking.mvp.model.OssFileModel;
import com.evdazo.tracking.mvp.model.OssFileModel_Factory;
import com.evdazo.tracking.mvp.presenter.OssFilePresenter;
import com.evdazo.tracking.mvp.presenter.OssFilePresenterFactory;
import com.evdazo.tracking.mvp.ui.activity.OssFileListActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Component for OssFileListActivity. The view is supplied at build time through the builder.
 */
public final class DaggerOssFileComponent implements OssFileListComponent {
    /**
     * Used only by the presenter factory, since the model factory takes just the repository
     * manager.
     */
    private Provider<Application> applicationProvider;

    /**
     * The model's only input; it is also passed on to no other factory.
     */
    private Provider<IRepositoryManager> repositoryManagerProvider;

    /**
     * Concrete OssFileModel; the presenter factory receives it through a raw Provider cast.
     */
    private Provider<OssFileModel> ossFileModelProvider;

    /**
     * Holds the builder's MinuteFileView, which is never null once build() succeeds.
     */
    private Provider<MinuteFileView> viewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<ImageLoader> imageLoaderProvider;

    private Provider<AppManager> appManagerProvider;

    /**
     * DoubleCheck-wrapped, so repeated inject calls on one component share one presenter.
     */
    private Provider<OssFilePresenter> presenterProvider;

    private DaggerOssFileComponent(Builder builder) {

        // All providers are linked here, before any inject call can use them.
        initialize(builder);
    }

    /**
     * Declared to return the interface type, so callers can use the private Builder only through
     * OssFileListComponent.Builder's methods.
     */
    public static OssFileListComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Providers are assigned in dependency order, since each factory captures the provider fields
     * as they are at that moment.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // Not cached: each get() asks the app component again.
        this.repositoryManagerProvider =
                new RepositoryManagerProvider(builder.appComponent);

        this.applicationProvider =
                new ApplicationProvider(builder.appComponent);

        // One model per component, created on the first get().
        this.ossFileModelProvider =
                DoubleCheck.provider(
                        OssFileModel_Factory.create(
                                this.repositoryManagerProvider));

        // The presenter receives exactly the view passed to the builder.
        this.viewProvider =
                InstanceFactory.create(builder.view);

        // These three app-wide providers feed only the presenter factory.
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
                        OssFilePresenterFactory.create(
                                (Provider) this.ossFileModelProvider,
                                this.viewProvider,
                                this.rxErrorHandlerProvider,
                                this.applicationProvider,
                                this.imageLoaderProvider,
                                this.appManagerProvider));
    }

    @Override
    public void inject(OssFileListActivity activity) {
        // The first get() builds the model and then the presenter; later calls on this component
        // reuse that presenter.
        BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider.get());
    }

    private static final class Builder implements OssFileListComponent.Builder {
        private AppComponent appComponent;

        private MinuteFileView view;

        private Builder() {
        }

        @Override
        public Builder appComponent(AppComponent appComponent) {
            // Null throws NullPointerException here; calling again replaces the earlier value.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public Builder view(MinuteFileView view) {
            // This exact object is what viewProvider later returns to the presenter factory.
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        /**
         * Both inputs are required; a missing one fails here with IllegalStateException.
         */
        @Override
        public OssFileListComponent build() {
            // The app component is checked first, so with both inputs missing the message names
            // AppComponent.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            if (view == null) {
                throw new IllegalStateException(MinuteFileView.class.getCanonicalName() + " must be set");
            }
            // Fields are read during construction; building twice gives two components with
            // separate presenters but the same view.
            return new DaggerOssFileComponent(this);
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
