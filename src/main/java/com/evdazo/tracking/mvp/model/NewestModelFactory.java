/*
 * Supplies a new NewestModel each time get() is called. The repository manager is passed to the
 * constructor, and gson and application are then assigned through NewestModelMembersInjector, in
 * that order. The providers are stored at construction and read again on every call. The static
 * create method builds the same factory as the constructor.
 */
package com.evdazo.tracking.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import com.google.gson.Gson;
import javax.inject.Provider;

public final class NewestModelFactory implements Factory<NewestModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public NewestModelFactory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NewestModel get() {
    // The constructor runs before either field is set, so NewestModel cannot use gson or
    // application during construction.
    NewestModel instance = new NewestModel(repositoryManagerProvider.get());
    NewestModelMembersInjector.injectGson(instance, gsonProvider.get());
    NewestModelMembersInjector.injectApplication(instance, applicationProvider.get());
    // Each call returns a distinct NewestModel; no instance is shared between calls.
    return instance;
  }

  public static NewestModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new NewestModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
