/*
 * Builds the graph that gives UserInfoActivity a UserInfoPresenter and an ImageLoader. The Builder
 * takes a UserInfoModule and an AppComponent. The constructor then creates the app-level
 * providers, a cached UserInfoModel, the module's UpdateUserModel and UserInfoView, and finally a
 * cached presenter built from all of them. Injection sets the presenter first, then reads an
 * ImageLoader straight from the stored AppComponent and passes it to UserInfoImageLoaderInjector.
 * The nested providers query AppComponent on each get() and reject null.
 */
package com.evdazo.tracking.di;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.evdazo.tracking.contract.UserInfoView;
import com.evdazo.tracking.contract.UpdateUserModel;
import com.evdazo.tracking.di.provider.UserInfoModule;
import com.evdazo.tracking.mvp.model.UserInfoModel;
import com.evdazo.tracking.mvp.model.UserInfoModelFactory;
import com.evdazo.tracking.mvp.presenter.UserInfoPresenter;
import com.evdazo.tracking.mvp.presenter.UserInfoPresenterFactory;
import com.evdazo.tracking.mvp.ui.activity.UserInfoActivity;
import com.evdazo.tracking.mvp.ui.activity.UserInfoImageLoaderInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UserInfoComponentImpl implements UserInfoComponent {
  /**
   * Cached concrete model. It is wrapped by modelProvider through the module before it reaches the
   * presenter.
   */
  private Provider<UserInfoModel> userInfoModelProvider;

  private Provider<UpdateUserModel> modelProvider;

  private Provider<UserInfoView> viewProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  private Provider<UserInfoPresenter> presenterProvider;

  /**
   * Used only for the ImageLoader lookup in injectUserInfoActivity. Every other service reaches
   * AppComponent through the nested providers.
   */
  private AppComponent appComponent;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private AppManagerProvider appManagerProvider;

  /**
   * Private, so instances come only from Builder.build() after it has checked module and
   * appComponent.
   */
  private UserInfoComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters. Each create call captures the provider fields' current values, so providers are
   * assigned before any factory that takes them, and the appComponent field is set at the end.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider =
        new GsonProvider(builder.appComponent);
    this.applicationProvider =
        new ApplicationProvider(builder.appComponent);
    // DoubleCheck keeps the first UserInfoModel, which is also the one modelProvider passes to the
    // module.
    this.userInfoModelProvider =
        DoubleCheck.provider(
            UserInfoModelFactory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));

    // The full name is needed because a different UserInfoModelFactory is imported from the model
    // package. This one pairs the module with the cached UserInfoModel.
    this.modelProvider =
        DoubleCheck.provider(
            com.evdazo.tracking.di.provider.UserInfoModelFactory.create(
                builder.module, userInfoModelProvider));

    // The view comes from the module rather than the Builder, and it is cached after the first
    // get().
    this.viewProvider =
        DoubleCheck.provider(
            com.evdazo.tracking.di.provider.UserInfoViewFactory.create(
                builder.module));

    this.rxErrorHandlerProvider =
        new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider =
        new ImageLoaderProvider(builder.appComponent);
    this.appManagerProvider =
        new AppManagerProvider(builder.appComponent);
    // Built last from every provider above. Because it is cached, repeated inject calls on this
    // component receive one shared presenter.
    this.presenterProvider =
        DoubleCheck.provider(
            UserInfoPresenterFactory.create(
                modelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));
    // This runs inside the constructor, so the field is set before any inject call can read it.
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(UserInfoActivity activity) {
    injectUserInfoActivity(activity);
  }

  /**
   * The presenter goes in first. The ImageLoader is then fetched from AppComponent on every call
   * instead of through imageLoaderProvider, with the same null check.
   */
  private UserInfoActivity injectUserInfoActivity(UserInfoActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    ImageLoader imageLoader = appComponent.imageLoader();
    if (imageLoader == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    UserInfoImageLoaderInjector.injectImageLoader(instance, imageLoader);
    return instance;
  }

  /**
   * Holds the two required inputs. Setters reject null through Preconditions.checkNotNull, and a
   * second call replaces the earlier value.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private UserInfoModule module;

    private Builder() {
    }

    public UserInfoComponent build() {
      // The module is checked first, so when both inputs are missing, the exception names
      // UserInfoModule.
      if (module == null) {
        throw new IllegalStateException(UserInfoModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new UserInfoComponentImpl(this);
    }

    public Builder userInfoModule(UserInfoModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each get() asks AppComponent again and turns a null result into a NullPointerException. The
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
