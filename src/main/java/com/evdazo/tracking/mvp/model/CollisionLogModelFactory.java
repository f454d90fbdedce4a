package com.evdazo.tracking.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;

/**
 * Builds a new CollisionLogModel on every get() call. Nothing is cached, so two calls always give
 * two distinct models.
 */
public final class CollisionLogModelFactory implements c.c.b_2<CollisionLogModel> {
  private final f.a.a_2<IRepositoryManager> repositoryManagerProvider;

  private final f.a.a_2<b.g.c.f_2> serviceProvider;

  private final f.a.a_2<Application> applicationProvider;

  public CollisionLogModelFactory(f.a.a_2<IRepositoryManager> repositoryManagerProvider,
      f.a.a_2<b.g.c.f_2> serviceProvider,
      f.a.a_2<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.serviceProvider = serviceProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CollisionLogModel get() {
    // The constructor runs before either field is set, so CollisionLogModel cannot rely on
    // imageLoader or application during construction.
    CollisionLogModel instance = new CollisionLogModel(repositoryManagerProvider.get());
    CollisionLogModelMembersInjector.injectService(instance, serviceProvider.get());
    CollisionLogModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static CollisionLogModelFactory create(
      f.a.a_2<IRepositoryManager> repositoryManagerProvider,
      f.a.a_2<b.g.c.f_2> serviceProvider,
      f.a.a_2<Application> applicationProvider) {
    return new CollisionLogModelFactory(repositoryManagerProvider, serviceProvider, applicationProvider);
  }
}
