package com.evdazo.tracking.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;

/**
 * Builds a new DynamicModel on every get() call. Nothing is cached, so two calls give two separate
 * models.
 */
public final class DynamicModelFactory implements c.c.b_2<DynamicModel> {
  private final f.a.a_2<IRepositoryManager> repositoryManagerProvider;

  private final f.a.a_2<b.g.c.f_2> serviceProvider;

  private final f.a.a_2<Application> applicationProvider;

  public DynamicModelFactory(f.a.a_2<IRepositoryManager> repositoryManagerProvider,
      f.a.a_2<b.g.c.f_2> serviceProvider,
      f.a.a_2<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.serviceProvider = serviceProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DynamicModel get() {
    // The constructor runs before either field is set, so DynamicModel cannot use imageLoader or
    // application during construction.
    DynamicModel instance = new DynamicModel(repositoryManagerProvider.get());
    DynamicModelMembersInjector.injectService(instance, serviceProvider.get());
    DynamicModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static DynamicModelFactory create(f.a.a_2<IRepositoryManager> repositoryManagerProvider,
      f.a.a_2<b.g.c.f_2> serviceProvider,
      f.a.a_2<Application> applicationProvider) {
    return new DynamicModelFactory(repositoryManagerProvider, serviceProvider, applicationProvider);
  }
}
