/*
 * Builds a new OrderPayModel on each get() call. The model is constructed with the repository
 * manager, the Gson from serviceProvider is passed to
 * OrderPayModel_MembersInjector.injectImageLoader, and the application is passed to
 * injectApplication. The three providers are queried again every time. The static create method
 * returns a factory identical to one made with the public constructor.
 */
package com.evdazo.tracking.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import com.google.gson.Gson;
import javax.inject.Provider;

public final class OrderPayModelFactory implements Factory<OrderPayModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  /**
   * Supplies the Gson that get() hands to injectImageLoader.
   */
  private final Provider<Gson> serviceProvider;

  private final Provider<Application> applicationProvider;

  public OrderPayModelFactory(Provider<IRepositoryManager> repositoryManagerProvider,
                              Provider<Gson> serviceProvider,
                              Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.serviceProvider = serviceProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public OrderPayModel get() {
    // The constructor runs before both injector calls, so OrderPayModel cannot use the Gson or the
    // application while it is being built.
    OrderPayModel instance = new OrderPayModel(repositoryManagerProvider.get());
    OrderPayModel_MembersInjector.injectImageLoader(instance, serviceProvider.get());
    OrderPayModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static OrderPayModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider,
                                            Provider<Gson> serviceProvider,
                                            Provider<Application> applicationProvider) {
    return new OrderPayModelFactory(repositoryManagerProvider, serviceProvider, applicationProvider);
  }
}
