package com.evdazo.tracking.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;

/**
 * Builds a new OrderPayModel on every get() call. Nothing is cached, so two calls give two
 * separate models.
 */
public final class OrderPayModelFactory implements c.c.b_2<OrderPayModel> {
  private final f.a.a_2<IRepositoryManager> repositoryManagerProvider;

  private final f.a.a_2<b.g.c.f_2> serviceProvider;

  private final f.a.a_2<Application> applicationProvider;

  public OrderPayModelFactory(f.a.a_2<IRepositoryManager> repositoryManagerProvider,
                              f.a.a_2<b.g.c.f_2> serviceProvider,
                              f.a.a_2<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.serviceProvider = serviceProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public OrderPayModel get() {
    // The constructor runs before either field is set, so OrderPayModel cannot use them during
    // construction.
    OrderPayModel instance = new OrderPayModel(repositoryManagerProvider.get());
    // Unlike the other factories, this one goes through OrderPayModel_MembersInjector and its
    // injectImageLoader method.
    OrderPayModel_MembersInjector.injectImageLoader(instance, serviceProvider.get());
    OrderPayModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static OrderPayModelFactory create(f.a.a_2<IRepositoryManager> repositoryManagerProvider,
                                            f.a.a_2<b.g.c.f_2> serviceProvider,
                                            f.a.a_2<Application> applicationProvider) {
    return new OrderPayModelFactory(repositoryManagerProvider, serviceProvider, applicationProvider);
  }
}
