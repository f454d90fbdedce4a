/*
 * Wires the dependencies for CollisionLogActivity. Callers get a builder typed as
 * CollisionLogComponent.CollisionLogComponentBuilder, supply an AppComponent and an AlarmView, and
 * call build, which rejects either one when it is missing. initialize then chains adapters that
 * read shared objects from AppComponent, a cached CollisionLogModel, the AlarmView instance itself
 * and a cached CollisionLogPresenter. inject pulls the presenter, creating it and its model on
 * first use, and stores it in the activity. Unlike a module-based setup, no factory creates the
 * view: the caller's object is used directly.
 */
package com.evdazo.tracking.di;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.evdazo.tracking.contract.AlarmView;
import com.evdazo.tracking.mvp.model.CollisionLogModel;
import com.evdazo.tracking.mvp.model.CollisionLogModelFactory;
import com.evdazo.tracking.mvp.presenter.CollisionLogPresenter;
import com.evdazo.tracking.mvp.presenter.CollisionLogPresenterFactory;
import com.evdazo.tracking.mvp.ui.activity.CollisionLogActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerCollisionLogComponent implements CollisionLogComponent {
    private Provider<Application> applicationProvider;

    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<CollisionLogModel> collisionLogModelProvider;

    /**
     * Holds the caller's AlarmView as given rather than one built by a factory.
     */
    private Provider<AlarmView> viewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<ImageLoader> imageLoaderProvider;

    private Provider<AppManager> appManagerProvider;

    private Provider<CollisionLogPresenter> presenterProvider;

    private DaggerCollisionLogComponent(Builder builder) {

        initialize(builder);
    }

    /**
     * Returns the interface type, and Builder is private. Callers therefore see only appComponent,
     * view and build, not the concrete setters.
     */
    public static CollisionLogComponent.CollisionLogComponentBuilder builder() {
        return new Builder();
    }

    /**
     * Order matters because each create call captures the current field values. The three
     * AppComponent adapters come first since both the model and the presenter factories take them.
     */
    private void initialize(final Builder builder) {

        this.repositoryManagerProvider =
                new RepositoryManagerProvider(builder.appComponent);

        this.gsonProvider =
                new GsonProvider(builder.appComponent);

        this.applicationProvider =
                new ApplicationProvider(builder.appComponent);

        // Cached with DoubleCheck: created on the presenter's first request and then shared for
        // this component's lifetime.
        this.collisionLogModelProvider =
                DoubleCheck.provider(
                        CollisionLogModelFactory.create(
                                this.repositoryManagerProvider,
                                this.gsonProvider,
                                this.applicationProvider));

        // Returns the builder's AlarmView unchanged on every get. build has already refused a null
        // view, so this never wraps null.
        this.viewProvider =
                InstanceFactory.create(builder.view);

        this.rxErrorHandlerProvider =
                new RxErrorHandlerProvider(builder.appComponent);

        this.imageLoaderProvider =
                new ImageLoaderProvider(builder.appComponent);

        this.appManagerProvider =
                new AppManagerProvider(builder.appComponent);

        // Takes the model, the view and four shared objects. DoubleCheck makes every inject on
        // this component receive one presenter.
        this.presenterProvider =
                DoubleCheck.provider(
                        CollisionLogPresenterFactory.create(
                                this.collisionLogModelProvider,
                                this.viewProvider,
                                this.rxErrorHandlerProvider,
                                this.applicationProvider,
                                this.imageLoaderProvider,
                                this.appManagerProvider));
    }

    /**
     * Resolves the presenter, which may trigger the whole chain on first call, and sets it as the
     * activity's mPresenter.
     */
    private CollisionLogActivity injectActivity(CollisionLogActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
        return instance;
    }

    @Override
    public void inject(CollisionLogActivity activity) {
        injectActivity(activity);
    }

    /**
     * Implements the interface builder. The interface methods forward to the set methods so each
     * null check exists once.
     */
    private static final class Builder implements CollisionLogComponent.CollisionLogComponentBuilder {
        private AppComponent appComponent;

        private AlarmView view;

        private Builder() {
        }

        @Override
        public CollisionLogComponent.CollisionLogComponentBuilder appComponent(AppComponent appComponent) {
            this.setAppComponent(appComponent);
            return this;
        }

        @Override
        public CollisionLogComponent.CollisionLogComponentBuilder view(AlarmView view) {
            this.setView(view);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder setView(AlarmView view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public CollisionLogComponent build() {
            // appComponent is checked before view. For example, builder().view(v).build() throws
            // IllegalStateException naming AppComponent's canonical name.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            if (view == null) {
                throw new IllegalStateException(AlarmView.class.getCanonicalName() + " must be set");
            }
            return new DaggerCollisionLogComponent(this);
        }
    }

    /**
     * Reads application() from AppComponent on each get with no caching.
     */
    private static class ApplicationProvider implements Provider<Application> {
        private final AppComponent appComponent;

        ApplicationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            // Turns a null result into a NullPointerException with this message.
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
     * The presenter factory receives this adapter, so the presenter gets whatever RxErrorHandler
     * AppComponent returns at creation time.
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
