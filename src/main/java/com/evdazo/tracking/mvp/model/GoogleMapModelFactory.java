package com.evdazo.tracking.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;

/**
 * Builds a new GoogleMapModel on every get() call. Nothing is cached, so two calls give two
 * distinct models.
 */
public final class GoogleMapModelFactory implements c.c.b_2<GoogleMapModel> {
  private final f.a.a_2<IRepositoryManager> repositoryManagerProvider;

  private final f.a.a_2<b.g.c.f_2> serviceProvider;

  private final f.a.a_2<Application> applicationProvider;

  public GoogleMapModelFactory(f.a.a_2<IRepositoryManager> repositoryManagerProvider,
      f.a.a_2<b.g.c.f_2> serviceProvider,
      f.a.a_2<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.serviceProvider = serviceProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GoogleMapModel get() {
    // The constructor runs before either field is set, so GoogleMapModel cannot rely on
    // imageLoader or application during construction.
    GoogleMapModel instance = new GoogleMapModel(repositoryManagerProvider.get());
    GoogleMapModelMembersInjector.injectService(instance, serviceProvider.get());
    GoogleMapModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static GoogleMapModelFactory create(f.a.a_2<IRepositoryManager> repositoryManagerProvider,
      f.a.a_2<b.g.c.f_2> serviceProvider,
      f.a.a_2<Application> applicationProvider) {
    return new GoogleMapModelFactory(repositoryManagerProvider, serviceProvider, applicationProvider);
  }
}
