package com.evdazo.tracking.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;

/**
 * Builds a new HomeModel on every get() call. Nothing is cached, so two calls give separate
 * models.
 */
public final class HomeModelFactory implements c.c.b_2<HomeModel> {
  private final f.a.a_2<IRepositoryManager> repositoryManagerProvider;

  private final f.a.a_2<b.g.c.f_2> serviceProvider;

  private final f.a.a_2<Application> applicationProvider;

  public HomeModelFactory(f.a.a_2<IRepositoryManager> repositoryManagerProvider,
      f.a.a_2<b.g.c.f_2> serviceProvider,
      f.a.a_2<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.serviceProvider = serviceProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public HomeModel get() {
    // The constructor runs before either field is set, so HomeModel cannot use imageLoader or
    // application during construction.
    HomeModel instance = new HomeModel(repositoryManagerProvider.get());
    HomeModelMembersInjector.injectService(instance, serviceProvider.get());
    HomeModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static HomeModelFactory create(f.a.a_2<IRepositoryManager> repositoryManagerProvider,
      f.a.a_2<b.g.c.f_2> serviceProvider,
      f.a.a_2<Application> applicationProvider) {
    return new HomeModelFactory(repositoryManagerProvider, serviceProvider, applicationProvider);
  }
}
