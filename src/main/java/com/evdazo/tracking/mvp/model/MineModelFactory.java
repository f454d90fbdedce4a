package com.evdazo.tracking.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;

/**
 * Builds a new MineModel on every get() call. Nothing is cached, so two calls give separate
 * models.
 */
public final class MineModelFactory implements c.c.b_2<MineModel> {
  private final f.a.a_2<IRepositoryManager> repositoryManagerProvider;

  private final f.a.a_2<b.g.c.f_2> serviceProvider;

  private final f.a.a_2<Application> applicationProvider;

  public MineModelFactory(f.a.a_2<IRepositoryManager> repositoryManagerProvider,
      f.a.a_2<b.g.c.f_2> serviceProvider,
      f.a.a_2<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.serviceProvider = serviceProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MineModel get() {
    // The constructor runs before either field is set, so MineModel cannot use imageLoader or
    // application during construction.
    MineModel instance = new MineModel(repositoryManagerProvider.get());
    MineModelMembersInjector.injectService(instance, serviceProvider.get());
    MineModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static MineModelFactory create(f.a.a_2<IRepositoryManager> repositoryManagerProvider,
      f.a.a_2<b.g.c.f_2> serviceProvider,
      f.a.a_2<Application> applicationProvider) {
    return new MineModelFactory(repositoryManagerProvider, serviceProvider, applicationProvider);
  }
}
