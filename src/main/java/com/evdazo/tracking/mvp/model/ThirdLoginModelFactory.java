package com.evdazo.tracking.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;

/**
 * Builds a new ThirdLoginModel on every get() call. Nothing is cached, so two calls give two
 * distinct models.
 */
public final class ThirdLoginModelFactory implements c.c.b_2<ThirdLoginModel> {
  private final f.a.a_2<IRepositoryManager> repositoryManagerProvider;

  private final f.a.a_2<b.g.c.f_2> serviceProvider;

  private final f.a.a_2<Application> applicationProvider;

  public ThirdLoginModelFactory(f.a.a_2<IRepositoryManager> repositoryManagerProvider,
      f.a.a_2<b.g.c.f_2> serviceProvider,
      f.a.a_2<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.serviceProvider = serviceProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ThirdLoginModel get() {
    // The constructor runs before either field is set, so ThirdLoginModel cannot rely on
    // imageLoader or application during construction.
    ThirdLoginModel instance = new ThirdLoginModel(repositoryManagerProvider.get());
    ThirdLoginModelMembersInjector.injectService(instance, serviceProvider.get());
    ThirdLoginModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static ThirdLoginModelFactory create(f.a.a_2<IRepositoryManager> repositoryManagerProvider,
      f.a.a_2<b.g.c.f_2> serviceProvider,
      f.a.a_2<Application> applicationProvider) {
    return new ThirdLoginModelFactory(repositoryManagerProvider, serviceProvider, applicationProvider);
  }
}
