package com.evdazo.tracking.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;

/**
 * Builds a new CarTrackModel on every get() call. Nothing is cached, so two calls give two
 * separate models.
 */
public final class CarTrackModelFactory implements c.c.b_2<CarTrackModel> {
  private final f.a.a_2<IRepositoryManager> repositoryManagerProvider;

  private final f.a.a_2<b.g.c.f_2> serviceProvider;

  private final f.a.a_2<Application> applicationProvider;

  public CarTrackModelFactory(f.a.a_2<IRepositoryManager> repositoryManagerProvider,
      f.a.a_2<b.g.c.f_2> serviceProvider,
      f.a.a_2<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.serviceProvider = serviceProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CarTrackModel get() {
    // The constructor runs before either field is set, so CarTrackModel cannot use imageLoader or
    // application during construction.
    CarTrackModel instance = new CarTrackModel(repositoryManagerProvider.get());
    CarTrackModelMembersInjector.injectService(instance, serviceProvider.get());
    CarTrackModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static CarTrackModelFactory create(f.a.a_2<IRepositoryManager> repositoryManagerProvider,
      f.a.a_2<b.g.c.f_2> serviceProvider,
      f.a.a_2<Application> applicationProvider) {
    return new CarTrackModelFactory(repositoryManagerProvider, serviceProvider, applicationProvider);
  }
}
