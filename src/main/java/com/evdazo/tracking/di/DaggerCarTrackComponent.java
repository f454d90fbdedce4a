/*
 * Builds the object graph for CarTrackActivity. A Builder collects a CarTrackModule and the
 * app-wide AppComponent, build validates both, and the constructor wires a chain of providers in
 * initialize. Six thin adapters read shared objects such as the repository manager, Gson and
 * Application out of AppComponent on each request. The CarTrackModel, the HistoryModel and
 * GpsInfoView bindings taken from the module, and the CarTrackPresenter are each wrapped in
 * DoubleCheck, so one component hands out one instance of each. Nothing is constructed until
 * inject asks for the presenter, which pulls the model and view through the chain and stores the
 * presenter in the activity.
 */
package com.evdazo.tracking.di;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.evdazo.tracking.contract.GpsInfoView;
import com.evdazo.tracking.contract.HistoryModel;
import com.evdazo.tracking.di.provider.CarTrackModule;
import com.evdazo.tracking.di.provider.CarTrackViewFactory;
import com.evdazo.tracking.mvp.model.CarTrackModel;
import com.evdazo.tracking.mvp.model.CarTrackModelFactory;
import com.evdazo.tracking.mvp.presenter.CarTrackPresenter;
import com.evdazo.tracking.mvp.presenter.CarTrackPresenterFactory;
import com.evdazo.tracking.mvp.ui.activity.CarTrackActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerCarTrackComponent implements CarTrackComponent {
    private Provider<Application> applicationProvider;

    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<CarTrackModel> carTrackModelProvider;

    private Provider<HistoryModel> modelProvider;

    private Provider<GpsInfoView> viewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<ImageLoader> imageLoaderProvider;

    private Provider<AppManager> appManagerProvider;

    private Provider<CarTrackPresenter> presenterProvider;

    /**
     * Reachable only from Builder.build, which has already rejected a missing module or
     * AppComponent.
     */
    private DaggerCarTrackComponent(Builder builder) {

        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Runs once from the constructor. Each factory receives the provider objects held in the
     * fields at the moment of its create call, so every provider must be assigned above the line
     * that first passes it. Moving the applicationProvider assignment below carTrackModelProvider,
     * for example, would hand that factory a null field.
     */
    private void initialize(final Builder builder) {

        this.repositoryManagerProvider =
                new RepositoryManagerProvider(builder.appComponent);

        this.gsonProvider =
                new GsonProvider(builder.appComponent);

        this.applicationProvider =
                new ApplicationProvider(builder.appComponent);

        // DoubleCheck creates the model on the first get and returns that same object on every
        // later get from this component.
        this.carTrackModelProvider =
                DoubleCheck.provider(
                        CarTrackModelFactory.create(
                                this.repositoryManagerProvider,
                                this.gsonProvider,
                                this.applicationProvider));

        // Resolved through the module's own factory, which takes builder.module and the cached
        // CarTrackModel provider. The fully qualified name keeps it apart from the imported
        // mvp.model CarTrackModelFactory.
        this.modelProvider =
                DoubleCheck.provider(com.evdazo.tracking.di.provider.CarTrackModelFactory.create(builder.module, carTrackModelProvider));

        // The view also comes from builder.module and is cached, so the same GpsInfoView reaches
        // every presenter request.
        this.viewProvider =
                DoubleCheck.provider(CarTrackViewFactory.create(builder.module));

        // Unlike the cached bindings, these three adapters query AppComponent again on every get.
        this.rxErrorHandlerProvider =
                new RxErrorHandlerProvider(builder.appComponent);

        this.imageLoaderProvider =
                new ImageLoaderProvider(builder.appComponent);

        this.appManagerProvider =
                new AppManagerProvider(builder.appComponent);

        // End of the chain: the first get creates the model and view it depends on, and later gets
        // reuse this presenter.
        this.presenterProvider =
                DoubleCheck.provider(
                        CarTrackPresenterFactory.create(
                                this.modelProvider,
                                this.viewProvider,
                                this.rxErrorHandlerProvider,
                                this.applicationProvider,
                                this.imageLoaderProvider,
                                this.appManagerProvider));
    }

    /**
     * Fetches the cached presenter and assigns it to the activity's mPresenter member through the
     * base activity's members injector. Injecting two activities with one component gives both the
     * same presenter.
     */
    private CarTrackActivity injectActivity(CarTrackActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
        return instance;
    }

    @Override
    public void inject(CarTrackActivity activity) {
        injectActivity(activity);
    }

    /**
     * Setters throw NullPointerException on null at once; build catches inputs that were never
     * set.
     */
    public static final class Builder {
        private CarTrackModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Checks the module first. For example, builder().appComponent(c).build() throws
         * IllegalStateException naming CarTrackModule's canonical class name.
         */
        public CarTrackComponent build() {
            if (module == null) {
                throw new IllegalStateException(CarTrackModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerCarTrackComponent(this);
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder carTrackModule(CarTrackModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }

    /**
     * Adapts AppComponent.application() to a Provider without caching, so each get reads
     * AppComponent again.
     */
    private static class ApplicationProvider implements Provider<Application> {
        private final AppComponent appComponent;

        ApplicationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            // A null from AppComponent becomes a NullPointerException with this message instead of
            // reaching a factory.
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
     * Feeds only the model factory, and DoubleCheck asks for the model once, so this get normally
     * runs once per component.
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
