package com.evdazo.tracking.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;

/**
 * Builds a new UserInfoModel on every get() call. Nothing is cached, so two calls give two
 * separate models.
 */
public final class UserInfoModelFactory implements c.c.b_2<UserInfoModel> {
  private final f.a.a_2<IRepositoryManager> repositoryManagerProvider;

  private final f.a.a_2<b.g.c.f_2> serviceProvider;

  private final f.a.a_2<Application> applicationProvider;

  public UserInfoModelFactory(f.a.a_2<IRepositoryManager> repositoryManagerProvider,
      f.a.a_2<b.g.c.f_2> serviceProvider,
      f.a.a_2<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.serviceProvider = serviceProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public UserInfoModel get() {
    // The constructor runs before either field is set, so UserInfoModel cannot use imageLoader or
    // application during construction.
    UserInfoModel instance = new UserInfoModel(repositoryManagerProvider.get());
    UserInfoModelMembersInjector.injectService(instance, serviceProvider.get());
    UserInfoModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static UserInfoModelFactory create(f.a.a_2<IRepositoryManager> repositoryManagerProvider,
      f.a.a_2<b.g.c.f_2> serviceProvider,
      f.a.a_2<Application> applicationProvider) {
    return new UserInfoModelFactory(repositoryManagerProvider, serviceProvider, applicationProvider);
  }
}
