/*
 * Builds the graph that supplies a ThirdLoginPresenter to ThirdLoginActivity. The ThirdLoginView
 * is passed straight to the Builder and wrapped as a fixed instance. The ThirdLoginModel, made
 * from the repository manager, Gson and Application, goes to the presenter factory without any
 * adapter step. build() requires both the AppComponent and the view, and then the constructor
 * wires the app-level providers, the model, the view and finally the presenter. Both the model and
 * presenter providers keep their first result, so one presenter serves every inject call on the
 * same component.
 */
package com.evdazo.tracking.di;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.evdazo.tracking.contract.ThirdLoginView;
import com.evdazo.tracking.mvp.model.ThirdLoginModel;
import com.evdazo.tracking.mvp.model.ThirdLoginModelFactory;
import com.evdazo.tracking.mvp.presenter.ThirdLoginPresenter;
import com.evdazo.tracking.mvp.presenter.ThirdLoginPresenterFactory;
import com.evdazo.tracking.mvp.ui.activity.ThirdLoginActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ThirdLoginComponentImpl implements ThirdLoginComponent {
  /**
   * Cached concrete model. The presenter factory receives it directly.
   */
  private Provider<ThirdLoginModel> thirdLoginModelProvider;

  private Provider<ThirdLoginView> viewProvider;

  /**
   * Not cached. Like the other nested providers, each get() asks AppComponent again.
   */
  private RepositoryManagerProvider repositoryManagerProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  private Provider<ThirdLoginPresenter> presenterProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private AppManagerProvider appManagerProvider;

  /**
   * Private, so the only way in is Builder.build(), after both of its null checks have passed.
   */
  private ThirdLoginComponentImpl(Builder builder) {
    initialize(builder);
  }

  /**
   * Declared to return the interface type, so callers see only the ThirdLoginComponent.Builder
   * methods while the concrete Builder stays private.
   */
  public static ThirdLoginComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters. Each factory receives the provider fields' values at create time, so
   * every provider used as an argument is assigned above the call that takes it.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider =
        new GsonProvider(builder.appComponent);
    this.applicationProvider =
        new ApplicationProvider(builder.appComponent);
    // DoubleCheck makes the first ThirdLoginModel the one every later get() returns.
    this.thirdLoginModelProvider =
        DoubleCheck.provider(
            ThirdLoginModelFactory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));

    // Every get() returns the exact ThirdLoginView that was given to view. No new object is made per
    // call.
    this.viewProvider = InstanceFactory.create(builder.view);
    this.rxErrorHandlerProvider =
        new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider =
        new ImageLoaderProvider(builder.appComponent);
    this.appManagerProvider =
        new AppManagerProvider(builder.appComponent);
    // Assigned last because it takes every provider built above. Since it is cached, injecting two
    // activities with this component gives both the same presenter.
    this.presenterProvider =
        DoubleCheck.provider(
            ThirdLoginPresenterFactory.create(
                (Provider) thirdLoginModelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));
  }

  @Override
  public void inject(ThirdLoginActivity activity) {
    injectThirdLoginActivity(activity);
  }

  /**
   * The presenter is made on the first call and reused after that, then passed to
   * BaseActivity_MembersInjector.injectMPresenter. The return value is not used by inject.
   */
  private ThirdLoginActivity injectThirdLoginActivity(ThirdLoginActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Private implementation of ThirdLoginComponent.Builder. Setters throw on null right away, and
   * calling one again overwrites the stored value.
   */
  private static final class Builder implements ThirdLoginComponent.Builder {
    private AppComponent appComponent;

    private ThirdLoginView view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(ThirdLoginView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ThirdLoginComponent build() {
      // The AppComponent is checked first, so when both inputs are missing, the message names
      // AppComponent.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(ThirdLoginView.class.getCanonicalName() + " must be set");
      }
      return new ThirdLoginComponentImpl(this);
    }
  }

  /**
   * Each get() queries AppComponent again and converts a null result into a NullPointerException.
   * The five providers below repeat this pattern for other app-level services.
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
