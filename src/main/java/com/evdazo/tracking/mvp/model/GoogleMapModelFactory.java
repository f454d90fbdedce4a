/*
 * Supplies a new GoogleMapModel on each get() call. The repository manager is passed to the
 * constructor, and gson and application are then assigned through GoogleMapModelMembersInjector,
 * in that order. The providers are stored once and queried again every time. The static create
 * method builds a factory identical to one made with the public constructor.
 */
package com.evdazo.tracking.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import com.google.gson.Gson;
import javax.inject.Provider;

public final class GoogleMapModelFactory implements Factory<GoogleMapModel> {
  /**
   * Read once per get(). Whether the same manager comes back each time depends on how this
   * provider is scoped.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public GoogleMapModelFactory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GoogleMapModel get() {
    // The constructor runs before either field is set, so GoogleMapModel cannot rely on
    // gson or application during construction.
    GoogleMapModel instance = new GoogleMapModel(repositoryManagerProvider.get());
    GoogleMapModelMembersInjector.injectGson(instance, gsonProvider.get());
    GoogleMapModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static GoogleMapModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new GoogleMapModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
