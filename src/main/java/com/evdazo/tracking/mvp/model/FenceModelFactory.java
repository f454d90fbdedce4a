package com.evdazo.tracking.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import com.google.gson.Gson;
import javax.inject.Provider;

/**
 * Builds a new FenceModel on every get() call. Nothing is cached, so two calls give two separate
 * models.
 */
public final class FenceModelFactory implements Factory<FenceModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> serviceProvider;

  private final Provider<Application> applicationProvider;

  public FenceModelFactory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> serviceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.serviceProvider = serviceProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FenceModel get() {
    // The constructor runs before either field is set, so FenceModel cannot use imageLoader or
    // application during construction.
    FenceModel instance = new FenceModel(repositoryManagerProvider.get());
    FenceModelMembersInjector.injectService(instance, serviceProvider.get());
    FenceModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static FenceModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> serviceProvider,
      Provider<Application> applicationProvider) {
    return new FenceModelFactory(repositoryManagerProvider, serviceProvider, applicationProvider);
  }
}
