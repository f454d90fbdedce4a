/*
 * Wires GoogleMapFragment's presenter graph from a GoogleMapModule and an app component. The model
 * is built from the app component's services, and the module turns it into the contract model and
 * also supplies the view. The presenter is then built from both, plus further app services.
 * initialize only links providers; the first inject call creates and caches the model, contract
 * model, view and presenter for this component. Injection sets the presenter first and then the
 * fragment's application, and every fragment injected from one component gets the same presenter.
 */
package com.evdazo.tracking.di;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.evdazo.tracking.contract.GoogleMapScreenModel;
import com.evdazo.tracking.contract.GoogleMapScreenView;
import com.evdazo.tracking.di.provider.GoogleMapModule;
import com.evdazo.tracking.mvp.model.GoogleMapModel;
import com.evdazo.tracking.mvp.model.GoogleMapModelFactory;
import com.evdazo.tracking.mvp.presenter.GoogleMapPresenter;
import com.evdazo.tracking.mvp.presenter.GoogleMapPresenterFactory;
import com.evdazo.tracking.mvp.ui.fragment.GoogleMapFragment;
import com.evdazo.tracking.mvp.ui.fragment.GoogleMapFragmentMembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Component for GoogleMapFragment, built from GoogleMapModule. Besides the presenter it sets the
 * fragment's application.
 */
public final class DaggerGoogleMapComponent implements FragmentInjectorComponent {
    private Provider<Application> applicationProvider;

    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    /**
     * The concrete model. The presenter never sees it directly; it receives modelProvider's
     * contract-typed value.
     */
    private Provider<GoogleMapModel> googleMapModelProvider;

    private Provider<GoogleMapScreenModel> modelProvider;

    /**
     * Comes from the module and is cached, so the module's view is taken at most once per
     * component and shared by every presenter request.
     */
    private Provider<GoogleMapScreenView> viewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<ImageLoader> imageLoaderProvider;

    private Provider<AppManager> appManagerProvider;

    /**
     * Cached, so repeated inject calls on one component give every fragment the same presenter.
     */
    private Provider<GoogleMapPresenter> presenterProvider;

    /**
     * Private; only build reaches it, after both inputs have been checked.
     */
    private DaggerGoogleMapComponent(Builder builder) {

        initialize(builder);
    }

    /**
     * Returns the concrete Builder, which offers googleMapModule as well as appComponent.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Providers are assigned in dependency order, since each factory captures the provider fields
     * as they are at that moment.
     */
    private void initialize(final Builder builder) {

        // No app component accessor runs here. Each is first called when a provider's get() runs
        // during inject, so a null from the app component fails then, not at build.
        this.repositoryManagerProvider =
                new RepositoryManagerProvider(builder.appComponent);

        this.gsonProvider =
                new GsonProvider(builder.appComponent);

        this.applicationProvider =
                new ApplicationProvider(builder.appComponent);

        // One model per component, created on the first get().
        this.googleMapModelProvider =
                DoubleCheck.provider(
                        GoogleMapModelFactory.create(
                                this.repositoryManagerProvider,
                                this.gsonProvider,
                                this.applicationProvider));

        // The module hands the cached model on under its contract type, so this stays after
        // googleMapModelProvider.
        this.modelProvider =
                DoubleCheck.provider(com.evdazo.tracking.di.provider.GoogleMapModelFactory.create(builder.module, googleMapModelProvider));

        // The module's factories are written with their full package. For the model factory this
        // is needed, because GoogleMapModelFactory from mvp.model is already imported under the
        // same simple name.
        this.viewProvider =
                DoubleCheck.provider(com.evdazo.tracking.di.provider.GoogleMapViewFactory.create(builder.module));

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
                        GoogleMapPresenterFactory.create(
                                this.modelProvider,
                                this.viewProvider,
                                this.rxErrorHandlerProvider,
                                this.applicationProvider,
                                this.imageLoaderProvider,
                                this.appManagerProvider));
    }

    /**
     * The presenter is fetched first, and that get() builds the whole graph. A null from the app
     * component therefore fails there, before the application field is touched.
     */
    private GoogleMapFragment injectFragment(GoogleMapFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
        // applicationProvider is not cached, so this asks the app component again instead of
        // reusing the value the factories received.
        GoogleMapFragmentMembersInjector.injectApplication(instance, applicationProvider.get());
        return instance;
    }

    @Override
    public void inject(GoogleMapFragment fragment) {
        // injectFragment's return value is dropped; the fragment is changed in place.
        injectFragment(fragment);
    }

    /**
     * Setters reject null at once with NullPointerException and return this for chaining; a second
     * call to a setter overwrites the first value.
     */
    public static final class Builder {
        private GoogleMapModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Both inputs are required; a missing one fails here with IllegalStateException.
         */
        public FragmentInjectorComponent build() {
            // The module is checked before the app component, so when both are missing the message
            // names GoogleMapModule.
            if (module == null) {
                throw new IllegalStateException(GoogleMapModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerGoogleMapComponent(this);
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder googleMapModule(GoogleMapModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }

    /**
     * A null from the app component throws NullPointerException here instead of reaching a
     * factory. The providers below work the same way for their own accessors.
     */
    private static class ApplicationProvider implements Provider<Application> {
        /**
         * Keeps only the app component reference and queries it again on each get();
         * injectFragment relies on this for the fragment's application.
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
