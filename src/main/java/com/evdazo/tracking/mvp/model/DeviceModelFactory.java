/*
 * Builds a DeviceModel each time get() is called. The model is constructed with the repository
 * manager, and gson and application are then set through DeviceModelMembersInjector. Nothing is
 * cached, so each call reads all three providers again. The static create method and the public
 * constructor produce identical factories.
 */
package com.evdazo.tracking.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import com.google.gson.Gson;
import javax.inject.Provider;

public final class DeviceModelFactory implements Factory<DeviceModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public DeviceModelFactory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DeviceModel get() {
    // The constructor runs before either field is set, so DeviceModel cannot use gson or
    // application during construction.
    DeviceModel instance = new DeviceModel(repositoryManagerProvider.get());
    DeviceModelMembersInjector.injectGson(instance, gsonProvider.get());
    DeviceModelMembersInjector.injectApplication(instance, applicationProvider.get());
    // Each call returns a distinct DeviceModel with all three of its dependencies already set.
    return instance;
  }

  public static DeviceModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new DeviceModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
