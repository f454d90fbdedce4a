package com.evdazo.tracking.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;

/**
 * Builds a new NewestModel on every get() call. Nothing is cached, so two calls give two separate
 * models.
 */
public final class NewestModelFactory implements c.c.b_2<NewestModel> {
  private final f.a.a_2<IRepositoryManager> repositoryManagerProvider;

  private final f.a.a_2<b.g.c.f_2> serviceProvider;

  private final f.a.a_2<Application> applicationProvider;

  public NewestModelFactory(f.a.a_2<IRepositoryManager> repositoryManagerProvider,
      f.a.a_2<b.g.c.f_2> serviceProvider,
      f.a.a_2<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.serviceProvider = serviceProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NewestModel get() {
    // The constructor runs before either field is set, so NewestModel cannot use imageLoader or
    // application during construction.
    NewestModel instance = new NewestModel(repositoryManagerProvider.get());
    NewestModelMembersInjector.injectService(instance, serviceProvider.get());
    NewestModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static NewestModelFactory create(f.a.a_2<IRepositoryManager> repositoryManagerProvider,
      f.a.a_2<b.g.c.f_2> serviceProvider,
      f.a.a_2<Application> applicationProvider) {
    return new NewestModelFactory(repositoryManagerProvider, serviceProvider, applicationProvider);
  }
}
