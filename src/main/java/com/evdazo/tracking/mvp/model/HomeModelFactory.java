/*
 * Builds a HomeModel each time get() is called. The constructor receives the repository manager,
 * and then HomeModelMembersInjector sets gson and application. Nothing is cached, so all three
 * providers are read again on every call. The static create method and the public constructor
 * yield the same factory.
 */
package com.evdazo.tracking.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import com.google.gson.Gson;
import javax.inject.Provider;

public final class HomeModelFactory implements Factory<HomeModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public HomeModelFactory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public HomeModel get() {
    // The constructor runs before either field is set, so HomeModel cannot use gson or
    // application during construction.
    HomeModel instance = new HomeModel(repositoryManagerProvider.get());
    HomeModelMembersInjector.injectGson(instance, gsonProvider.get());
    HomeModelMembersInjector.injectApplication(instance, applicationProvider.get());
    // Each call returns a distinct HomeModel with its three dependencies already in place.
    return instance;
  }

  public static HomeModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new HomeModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
