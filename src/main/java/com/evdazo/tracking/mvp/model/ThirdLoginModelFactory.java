/*
 * Builds a ThirdLoginModel each time get() is called. The repository manager is passed to the
 * constructor, and gson and application are then written in through
 * ThirdLoginModelMembersInjector, in that order. The providers are stored once and queried again
 * on every call. The static create method and the public constructor give the same factory.
 */
package com.evdazo.tracking.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import com.google.gson.Gson;
import javax.inject.Provider;

public final class ThirdLoginModelFactory implements Factory<ThirdLoginModel> {
  /**
   * Read once per get(). Whether the same manager is returned across calls depends on how this
   * provider is scoped.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public ThirdLoginModelFactory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ThirdLoginModel get() {
    // The constructor runs before either field is set, so ThirdLoginModel cannot rely on
    // gson or application during construction.
    ThirdLoginModel instance = new ThirdLoginModel(repositoryManagerProvider.get());
    ThirdLoginModelMembersInjector.injectGson(instance, gsonProvider.get());
    ThirdLoginModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static ThirdLoginModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new ThirdLoginModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
