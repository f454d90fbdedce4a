/*
 * Builds a MineModel on each get() call. The model is constructed with the repository manager, and
 * MineModelMembersInjector then sets gson and application. No instance is retained, so every call
 * reads the providers again. The factory can be made with either the public constructor or the
 * static create method.
 */
package com.evdazo.tracking.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import com.google.gson.Gson;
import javax.inject.Provider;

public final class MineModelFactory implements Factory<MineModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public MineModelFactory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MineModel get() {
    // The constructor runs before either field is set, so MineModel cannot use gson or
    // application during construction.
    MineModel instance = new MineModel(repositoryManagerProvider.get());
    MineModelMembersInjector.injectGson(instance, gsonProvider.get());
    MineModelMembersInjector.injectApplication(instance, applicationProvider.get());
    // Two get() calls give two separate MineModel objects, because nothing is cached.
    return instance;
  }

  public static MineModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new MineModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
