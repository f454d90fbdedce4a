/*
 * Builds a CarTrackModel each time get() is called. It first constructs the model with the
 * repository manager, then sets gson and application through CarTrackModelMembersInjector. No
 * instance is cached, so the providers are read again on every call. Callers can use either the
 * public constructor or the static create method, and both store the same three providers.
 */
package com.evdazo.tracking.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import com.google.gson.Gson;
import javax.inject.Provider;

public final class CarTrackModelFactory implements Factory<CarTrackModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public CarTrackModelFactory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CarTrackModel get() {
    // The constructor runs before either field is set, so CarTrackModel cannot use gson or
    // application during construction.
    CarTrackModel instance = new CarTrackModel(repositoryManagerProvider.get());
    CarTrackModelMembersInjector.injectGson(instance, gsonProvider.get());
    CarTrackModelMembersInjector.injectApplication(instance, applicationProvider.get());
    // Nothing is kept between calls, so two get() calls yield two distinct CarTrackModel objects.
    return instance;
  }

  public static CarTrackModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new CarTrackModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
