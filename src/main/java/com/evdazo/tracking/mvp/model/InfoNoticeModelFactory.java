package com.evdazo.tracking.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;

/**
 * Builds a new InfoNoticeModel on every get() call. Nothing is cached, so two calls give two
 * distinct models.
 */
public final class InfoNoticeModelFactory implements c.c.b_2<InfoNoticeModel> {
  private final f.a.a_2<IRepositoryManager> repositoryManagerProvider;

  private final f.a.a_2<b.g.c.f_2> serviceProvider;

  private final f.a.a_2<Application> applicationProvider;

  public InfoNoticeModelFactory(f.a.a_2<IRepositoryManager> repositoryManagerProvider,
      f.a.a_2<b.g.c.f_2> serviceProvider,
      f.a.a_2<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.serviceProvider = serviceProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public InfoNoticeModel get() {
    // The constructor runs before either field is set, so InfoNoticeModel cannot rely on
    // imageLoader or application during construction.
    InfoNoticeModel instance = new InfoNoticeModel(repositoryManagerProvider.get());
    InfoNoticeModelMembersInjector.injectService(instance, serviceProvider.get());
    InfoNoticeModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static InfoNoticeModelFactory create(f.a.a_2<IRepositoryManager> repositoryManagerProvider,
      f.a.a_2<b.g.c.f_2> serviceProvider,
      f.a.a_2<Application> applicationProvider) {
    return new InfoNoticeModelFactory(repositoryManagerProvider, serviceProvider, applicationProvider);
  }
}
