/*
 * Assembles the presenter and model for DeviceListActivity. The caller obtains a
 * DeviceListComponent.Builder, gives it an AppComponent and a DeviceListView, and build refuses to
 * continue while either is unset. initialize links AppComponent-backed adapters into a cached
 * DeviceModel and a cached DevicePresenter, with the view supplied as the caller's instance.
 * inject creates the presenter on first use and assigns it to the activity, and later injections
 * from the same component reuse it. The six AppComponent adapters hold no state beyond the
 * AppComponent reference.
 */
package com.evdazo.tracking.di;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.evdazo.tracking.contract.DeviceListView;
import com.evdazo.tracking.mvp.model.DeviceModel;
import com.evdazo.tracking.mvp.model.DeviceModelFactory;
import com.evdazo.tracking.mvp.presenter.DevicePresenter;
import com.evdazo.tracking.mvp.presenter.DevicePresenterFactory;
import com.evdazo.tracking.mvp.ui.activity.DeviceListActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerDeviceListComponent implements DeviceListComponent {
    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    private Provider<DeviceModel> deviceModelProvider;

    /**
     * Holds the caller's DeviceListView; no factory builds it.
     */
    private Provider<DeviceListView> viewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<ImageLoader> imageLoaderProvider;

    private Provider<AppManager> appManagerProvider;

    private Provider<DevicePresenter> presenterProvider;

    /**
     * Only Builder.build calls this, after both inputs are known to be non-null.
     */
    private DaggerDeviceListComponent(Builder builder) {

        initialize(builder);
    }

    /**
     * Hands out the private Builder through its interface, so external code can reach only
     * setAppComponent, view and build.
     */
    public static DeviceListComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Each factory captures the provider fields as they stand at its create call. That is why the
     * repository manager, Gson and Application adapters are assigned before deviceModelProvider,
     * and every presenter input before presenterProvider.
     */
    private void initialize(final Builder builder) {

        this.repositoryManagerProvider =
                new RepositoryManagerProvider(builder.appComponent);

        this.gsonProvider =
                new GsonProvider(builder.appComponent);

        this.applicationProvider =
                new ApplicationProvider(builder.appComponent);

        // DoubleCheck defers creation until the presenter first needs the model and then returns
        // that one DeviceModel each time.
        this.deviceModelProvider =
                DoubleCheck.provider(
                        DeviceModelFactory.create(
                                this.repositoryManagerProvider,
                                this.gsonProvider,
                                this.applicationProvider));

        // Returns the builder's DeviceListView unchanged on every get; build guarantees it is
        // non-null.
        this.viewProvider =
                InstanceFactory.create(builder.view);

        this.rxErrorHandlerProvider =
                new RxErrorHandlerProvider(builder.appComponent);

        this.imageLoaderProvider =
                new ImageLoaderProvider(builder.appComponent);

        this.appManagerProvider =
                new AppManagerProvider(builder.appComponent);

        // The presenter combines the cached model, the view and four AppComponent objects. Caching
        // keeps one presenter per component.
        this.presenterProvider =
                DoubleCheck.provider(
                        DevicePresenterFactory.create(
                                this.deviceModelProvider,
                                this.viewProvider,
                                this.rxErrorHandlerProvider,
                                this.applicationProvider,
                                this.imageLoaderProvider,
                                this.appManagerProvider));
    }

    /**
     * Triggers the provider chain if the presenter does not exist yet, then stores it in the
     * activity's mPresenter member.
     */
    private DeviceListActivity injectActivity(DeviceListActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
        return instance;
    }

    @Override
    public void inject(DeviceListActivity activity) {
        injectActivity(activity);
    }

    /**
     * The interface methods setAppComponent and view delegate to the concrete appComponent and
     * setView, which perform the null checks.
     */
    private static final class Builder implements DeviceListComponent.Builder {
        private AppComponent appComponent;

        private DeviceListView view;

        private Builder() {
        }

        /**
         * Rejects null immediately with NullPointerException; a later call replaces the stored
         * value.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder setView(DeviceListView view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public DeviceListComponent.Builder setAppComponent(AppComponent appComponent) {
            // Delegates so the null check in appComponent applies to interface callers too.
            this.appComponent(appComponent);
            return this;
        }

        /**
         * The view is stored in view, and build reports it
         * missing under the DeviceListView type name.
         */
        @Override
        public DeviceListComponent.Builder view(DeviceListView view) {
            this.setView(view);
            return this;
        }

        @Override
        public DeviceListComponent build() {
            // AppComponent is checked first. builder().view(v).build() therefore fails with an
            // IllegalStateException naming AppComponent's canonical name, while a missing view
            // alone fails naming DeviceListView.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            if (view == null) {
                throw new IllegalStateException(DeviceListView.class.getCanonicalName() + " must be set");
            }
            return new DaggerDeviceListComponent(this);
        }
    }

    /**
     * Each get calls application() again; nothing is stored but the AppComponent.
     */
    private static class ApplicationProvider implements Provider<Application> {
        private final AppComponent appComponent;

        ApplicationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            // A null application surfaces as NullPointerException with this message instead of as
            // a null argument to a factory.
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
     * Used only by the DeviceModel factory, which runs once per component because of DoubleCheck.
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
