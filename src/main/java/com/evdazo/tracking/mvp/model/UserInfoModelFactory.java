/*
 * Supplies a new UserInfoModel on each get() call. The model is built with the repository manager,
 * and UserInfoModelMembersInjector then sets gson and application. No instance is kept, so all
 * three providers are read again every time. The factory can be built either with the public
 * constructor or with the static create method.
 */
package com.evdazo.tracking.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import com.google.gson.Gson;
import javax.inject.Provider;

public final class UserInfoModelFactory implements Factory<UserInfoModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public UserInfoModelFactory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public UserInfoModel get() {
    // The constructor runs before either field is set, so UserInfoModel cannot use gson or
    // application during construction.
    UserInfoModel instance = new UserInfoModel(repositoryManagerProvider.get());
    UserInfoModelMembersInjector.injectGson(instance, gsonProvider.get());
    UserInfoModelMembersInjector.injectApplication(instance, applicationProvider.get());
    // Each call returns a distinct UserInfoModel with all three of its dependencies set.
    return instance;
  }

  public static UserInfoModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new UserInfoModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
