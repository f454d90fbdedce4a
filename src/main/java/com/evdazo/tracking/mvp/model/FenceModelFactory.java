package com.evdazo.tracking.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;

/**
 * Builds a new FenceModel on every get() call. Nothing is cached, so two calls give two separate
 * models.
 */
public final class FenceModelFactory implements c.c.b_2<FenceModel> {
  private final f.a.a_2<IRepositoryManager> repositoryManagerProvider;

  private final f.a.a_2<b.g.c.f_2> serviceProvider;

  private final f.a.a_2<Application> applicationProvider;

  public FenceModelFactory(f.a.a_2<IRepositoryManager> repositoryManagerProvider,
      f.a.a_2<b.g.c.f_2> serviceProvider,
      f.a.a_2<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.serviceProvider = serviceProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FenceModel get() {
    // The constructor runs before either field is set, so FenceModel cannot use imageLoader or
    // application during construction.
    FenceModel instance = new FenceModel(repositoryManagerProvider.get());
    FenceModelMembersInjector.injectService(instance, serviceProvider.get());
    FenceModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static FenceModelFactory create(f.a.a_2<IRepositoryManager> repositoryManagerProvider,
      f.a.a_2<b.g.c.f_2> serviceProvider,
      f.a.a_2<Application> applicationProvider) {
    return new FenceModelFactory(repositoryManagerProvider, serviceProvider, applicationProvider);
  }
}
