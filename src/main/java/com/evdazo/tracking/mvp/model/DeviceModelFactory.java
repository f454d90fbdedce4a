package com.evdazo.tracking.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;

/**
 * Builds a new DeviceModel on every get() call. Nothing is cached, so two calls give two separate
 * models.
 */
public final class DeviceModelFactory implements c.c.b_2<DeviceModel> {
  private final f.a.a_2<IRepositoryManager> repositoryManagerProvider;

  private final f.a.a_2<b.g.c.f_2> serviceProvider;

  private final f.a.a_2<Application> applicationProvider;

  public DeviceModelFactory(f.a.a_2<IRepositoryManager> repositoryManagerProvider,
      f.a.a_2<b.g.c.f_2> serviceProvider,
      f.a.a_2<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.serviceProvider = serviceProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DeviceModel get() {
    // The constructor runs before either field is set, so DeviceModel cannot use imageLoader or
    // application during construction.
    DeviceModel instance = new DeviceModel(repositoryManagerProvider.get());
    DeviceModelMembersInjector.injectService(instance, serviceProvider.get());
    DeviceModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static DeviceModelFactory create(f.a.a_2<IRepositoryManager> repositoryManagerProvider,
      f.a.a_2<b.g.c.f_2> serviceProvider,
      f.a.a_2<Application> applicationProvider) {
    return new DeviceModelFactory(repositoryManagerProvider, serviceProvider, applicationProvider);
  }
}
