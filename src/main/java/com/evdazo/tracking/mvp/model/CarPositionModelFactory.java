package com.evdazo.tracking.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;

/**
 * Builds a new CarPositionModel on every get() call. Nothing is cached, so two calls give two
 * distinct models.
 */
public final class CarPositionModelFactory implements c.c.b_2<CarPositionModel> {
  private final f.a.a_2<IRepositoryManager> repositoryManagerProvider;

  private final f.a.a_2<b.g.c.f_2> serviceProvider;

  private final f.a.a_2<Application> applicationProvider;

  public CarPositionModelFactory(f.a.a_2<IRepositoryManager> repositoryManagerProvider,
      f.a.a_2<b.g.c.f_2> serviceProvider,
      f.a.a_2<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.serviceProvider = serviceProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CarPositionModel get() {
    // The constructor runs before either field is set, so CarPositionModel cannot rely on
    // imageLoader or application during construction.
    CarPositionModel instance = new CarPositionModel(repositoryManagerProvider.get());
    CarPositionModelMembersInjector.injectService(instance, serviceProvider.get());
    CarPositionModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static CarPositionModelFactory create(
      f.a.a_2<IRepositoryManager> repositoryManagerProvider,
      f.a.a_2<b.g.c.f_2> serviceProvider,
      f.a.a_2<Application> applicationProvider) {
    return new CarPositionModelFactory(repositoryManagerProvider, serviceProvider, applicationProvider);
  }
}
