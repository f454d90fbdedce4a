package com.evdazo.tracking.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import com.google.gson.Gson;
import javax.inject.Provider;

/**
 * Builds a new HomeModel on every get() call. Nothing is cached, so two calls give separate
 * models.
 */
public final class HomeModelFactory implements Factory<HomeModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> serviceProvider;

  private final Provider<Application> applicationProvider;

  public HomeModelFactory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> serviceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.serviceProvider = serviceProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public HomeModel get() {
    // The constructor runs before either field is set, so HomeModel cannot use imageLoader or
    // application during construction.
    HomeModel instance = new HomeModel(repositoryManagerProvider.get());
    HomeModelMembersInjector.injectService(instance, serviceProvider.get());
    HomeModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static HomeModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> serviceProvider,
      Provider<Application> applicationProvider) {
    return new HomeModelFactory(repositoryManagerProvider, serviceProvider, applicationProvider);
  }
}
