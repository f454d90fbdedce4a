/*
 * Supplies a new CarPositionModel on each get() call. The repository manager goes to the
 * constructor, and then gson and application are written in through
 * CarPositionModelMembersInjector, in that order. The three providers are kept for the factory's
 * lifetime and are queried again on every get(). The static create method builds the same factory
 * as the public constructor does.
 */
package com.evdazo.tracking.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import com.google.gson.Gson;
import javax.inject.Provider;

public final class CarPositionModelFactory implements Factory<CarPositionModel> {
  /**
   * Each provider is asked once per get(). Whether repeated calls hand back the same object
   * depends on how that provider is scoped.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public CarPositionModelFactory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CarPositionModel get() {
    // The constructor runs before either field is set, so CarPositionModel cannot rely on
    // gson or application during construction.
    CarPositionModel instance = new CarPositionModel(repositoryManagerProvider.get());
    CarPositionModelMembersInjector.injectGson(instance, gsonProvider.get());
    CarPositionModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static CarPositionModelFactory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new CarPositionModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
