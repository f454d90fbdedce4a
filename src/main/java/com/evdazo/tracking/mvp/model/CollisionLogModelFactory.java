/*
 * Supplies a new CollisionLogModel on each get() call. The repository manager is passed to the
 * constructor, and gson and application are then assigned through
 * CollisionLogModelMembersInjector, in that order. The three providers are stored once and queried
 * again on every get(). The static create method returns a factory equal to one made with the
 * public constructor.
 */
package com.evdazo.tracking.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import com.google.gson.Gson;
import javax.inject.Provider;

public final class CollisionLogModelFactory implements Factory<CollisionLogModel> {
  /**
   * This provider is read once per get(). Whether repeated reads return the same manager depends
   * on how the provider is scoped.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public CollisionLogModelFactory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CollisionLogModel get() {
    // The constructor runs before either field is set, so CollisionLogModel cannot rely on
    // gson or application during construction.
    CollisionLogModel instance = new CollisionLogModel(repositoryManagerProvider.get());
    CollisionLogModelMembersInjector.injectGson(instance, gsonProvider.get());
    CollisionLogModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static CollisionLogModelFactory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new CollisionLogModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
