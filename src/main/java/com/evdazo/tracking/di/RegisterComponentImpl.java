/*
 * Builds the Dagger object graph that hands a RegisterPresenter to RegisterEmailActivity. The
 * Builder collects a RegisterModule and an AppComponent, and build() checks both. The constructor
 * then wires the providers in dependency order: app-level services first, then the concrete
 * RegisterModel, then the module's RegistrationModel and RegistrationView, and the presenter last.
 * The model, view and presenter providers are wrapped in DoubleCheck, so each object is made once
 * per component instance. The nested providers instead ask AppComponent on every get() and reject
 * a null result.
 */
package com.evdazo.tracking.di;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.evdazo.tracking.contract.RegistrationView;
import com.evdazo.tracking.contract.RegistrationModel;
import com.evdazo.tracking.di.provider.RegisterModule;
import com.evdazo.tracking.mvp.model.RegisterModel;
import com.evdazo.tracking.mvp.model.RegisterModelFactory;
import com.evdazo.tracking.mvp.presenter.RegisterPresenter;
import com.evdazo.tracking.mvp.presenter.RegisterPresenterFactory;
import com.evdazo.tracking.mvp.ui.activity.RegisterEmailActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires a RegisterPresenter into RegisterEmailActivity. The whole graph is built once in the
 * constructor, and everything taken from AppComponent goes through the nested providers below.
 */
public final class RegisterComponentImpl implements RegisterComponent {
  /**
   * Cached source of the concrete RegisterModel. It feeds modelProvider, which passes it through
   * the module to get the RegistrationModel the presenter receives.
   */
  private Provider<RegisterModel> registerModelProvider;

  private Provider<RegistrationModel> modelProvider;

  private Provider<RegistrationView> viewProvider;

  /**
   * This provider and the five like it are not cached. Every get() returns whatever AppComponent
   * returns at that moment.
   */
  private RepositoryManagerProvider repositoryManagerProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  private Provider<RegisterPresenter> presenterProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private AppManagerProvider appManagerProvider;

  /**
   * Private, so instances come only from Builder.build(), which has already checked that module
   * and appComponent are set.
   */
  private RegisterComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each create call receives the current value of the provider fields, so a
   * provider must be assigned above any factory that takes it, or null would be passed instead.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider =
        new GsonProvider(builder.appComponent);
    this.applicationProvider =
        new ApplicationProvider(builder.appComponent);
    // DoubleCheck keeps the first RegisterModel created. Later get() calls, including those made
    // through modelProvider, return that same object.
    this.registerModelProvider =
        DoubleCheck.provider(
            RegisterModelFactory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));

    // The full name is needed because a different RegisterModelFactory is imported from the model
    // package. This one combines the module with the cached RegisterModel.
    this.modelProvider =
        DoubleCheck.provider(
            com.evdazo.tracking.di.provider.RegisterModelFactory.create(
                builder.module, registerModelProvider));

    // The view comes from the module, not from the Builder, and it is also cached after the first
    // get().
    this.viewProvider =
        DoubleCheck.provider(
            com.evdazo.tracking.di.provider.RegisterViewFactory.create(
                builder.module));

    this.rxErrorHandlerProvider =
        new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider =
        new ImageLoaderProvider(builder.appComponent);
    this.appManagerProvider =
        new AppManagerProvider(builder.appComponent);
    // Built last because it takes both module-derived providers plus four app-level ones. Because
    // it is cached, repeated inject calls on one component share a single presenter.
    this.presenterProvider =
        DoubleCheck.provider(
            RegisterPresenterFactory.create(
                modelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));
  }

  @Override
  public void inject(RegisterEmailActivity activity) {
    injectRegisterActivity(activity);
  }

  /**
   * The presenter is created on the first call and reused after that, then given to
   * BaseActivity_MembersInjector.injectMPresenter. The returned instance is not used by inject.
   */
  private RegisterEmailActivity injectRegisterActivity(RegisterEmailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Holds the two required inputs. Each setter rejects null at once through
   * Preconditions.checkNotNull, and calling a setter again replaces the earlier value.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private RegisterModule module;

    private Builder() {
    }

    public RegisterComponent build() {
      // Checked in this order, so if both inputs are missing, the exception names RegisterModule.
      if (module == null) {
        throw new IllegalStateException(RegisterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new RegisterComponentImpl(this);
    }

    public Builder setModule(RegisterModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each get() queries AppComponent again and turns a null result into a NullPointerException. The
   * providers below follow the same pattern for Gson, Application, RxErrorHandler, ImageLoader and
   * AppManager.
   */
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      IRepositoryManager instance = appComponent.repositoryManager();
      if (instance == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return instance;
    }
  }

  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      Gson instance = appComponent.gson();
      if (instance == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return instance;
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      Application instance = appComponent.application();
      if (instance == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return instance;
    }
  }

  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      RxErrorHandler instance = appComponent.rxErrorHandler();
      if (instance == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return instance;
    }
  }

  private static class ImageLoaderProvider implements Provider<ImageLoader> {
    private final AppComponent appComponent;

    ImageLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader get() {
      ImageLoader instance = appComponent.imageLoader();
      if (instance == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return instance;
    }
  }

  private static class AppManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      AppManager instance = appComponent.appManager();
      if (instance == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return instance;
    }
  }
}
