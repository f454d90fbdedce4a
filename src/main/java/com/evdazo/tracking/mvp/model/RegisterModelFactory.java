package com.evdazo.tracking.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;

/**
 * Builds a new RegisterModel on every get() call. Nothing is cached, so two calls give two
 * separate models.
 */
public final class RegisterModelFactory implements c.c.b_2<RegisterModel> {
  private final f.a.a_2<IRepositoryManager> repositoryManagerProvider;

  private final f.a.a_2<b.g.c.f_2> serviceProvider;

  private final f.a.a_2<Application> applicationProvider;

  public RegisterModelFactory(f.a.a_2<IRepositoryManager> repositoryManagerProvider, f.a.a_2<b.g.c.f_2> serviceProvider, f.a.a_2<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.serviceProvider = serviceProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RegisterModel get() {
    // The constructor runs before either field is set, so RegisterModel cannot use imageLoader or
    // application during construction.
    RegisterModel instance = new RegisterModel(repositoryManagerProvider.get());
    RegisterModelMembersInjector.injectService(instance, serviceProvider.get());
    RegisterModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static RegisterModelFactory create(f.a.a_2<IRepositoryManager> repositoryManagerProvider, f.a.a_2<b.g.c.f_2> serviceProvider, f.a.a_2<Application> applicationProvider) {
    return new RegisterModelFactory(repositoryManagerProvider, serviceProvider, applicationProvider);
  }
}
