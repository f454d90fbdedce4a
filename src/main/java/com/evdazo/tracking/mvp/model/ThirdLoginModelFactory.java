package com.evdazo.tracking.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import com.google.gson.Gson;
import javax.inject.Provider;

/**
 * Builds a new ThirdLoginModel on every get() call. Nothing is cached, so two calls give two
 * distinct models.
 */
public final class ThirdLoginModelFactory implements Factory<ThirdLoginModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> serviceProvider;

  private final Provider<Application> applicationProvider;

  public ThirdLoginModelFactory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> serviceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.serviceProvider = serviceProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ThirdLoginModel get() {
    // The constructor runs before either field is set, so ThirdLoginModel cannot rely on
    // imageLoader or application during construction.
    ThirdLoginModel instance = new ThirdLoginModel(repositoryManagerProvider.get());
    ThirdLoginModelMembersInjector.injectService(instance, serviceProvider.get());
    ThirdLoginModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static ThirdLoginModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> serviceProvider,
      Provider<Application> applicationProvider) {
    return new ThirdLoginModelFactory(repositoryManagerProvider, serviceProvider, applicationProvider);
  }
}
