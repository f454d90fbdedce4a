/*
 * Builds a FenceModel on each get() call. The model is constructed with the repository manager,
 * and gson and application are then written in through FenceModelMembersInjector. The three
 * providers are held for the factory's lifetime and read again on every call. The static create
 * method and the constructor produce the same factory.
 */
package com.evdazo.tracking.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import com.google.gson.Gson;
import javax.inject.Provider;

public final class FenceModelFactory implements Factory<FenceModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public FenceModelFactory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FenceModel get() {
    // The constructor runs before either field is set, so FenceModel cannot use gson or
    // application during construction.
    FenceModel instance = new FenceModel(repositoryManagerProvider.get());
    FenceModelMembersInjector.injectGson(instance, gsonProvider.get());
    FenceModelMembersInjector.injectApplication(instance, applicationProvider.get());
    // Each call returns a separate FenceModel; no instance is shared between calls.
    return instance;
  }

  public static FenceModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new FenceModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
