/*
 * Supplies a new DynamicModel on every get() call. The repository manager goes to the constructor,
 * and then DynamicModelMembersInjector assigns gson and application, in that order. The providers
 * are stored at construction and queried again on each call. The static create method is an
 * equivalent way to build the factory.
 */
package com.evdazo.tracking.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import com.google.gson.Gson;
import javax.inject.Provider;

public final class DynamicModelFactory implements Factory<DynamicModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public DynamicModelFactory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DynamicModel get() {
    // The constructor runs before either field is set, so DynamicModel cannot use gson or
    // application during construction.
    DynamicModel instance = new DynamicModel(repositoryManagerProvider.get());
    DynamicModelMembersInjector.injectGson(instance, gsonProvider.get());
    DynamicModelMembersInjector.injectApplication(instance, applicationProvider.get());
    // Nothing is cached, so two get() calls give two separate DynamicModel objects.
    return instance;
  }

  public static DynamicModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new DynamicModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
