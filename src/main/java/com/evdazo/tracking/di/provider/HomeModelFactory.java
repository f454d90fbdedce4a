/*
 * Supplies a DeviceControlModel by taking a HomeModel from the injected provider and passing it
 * through HomeModule.provideHomeModel, which returns it unchanged.
 */
package com.evdazo.tracking.di.provider;

import com.evdazo.tracking.contract.DeviceControlModel;
import com.evdazo.tracking.mvp.model.HomeModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HomeModelFactory implements Factory<DeviceControlModel> {
  private final HomeModule module;

  private final Provider<HomeModel> modelProvider;

  public HomeModelFactory(HomeModule module, Provider<HomeModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public DeviceControlModel get() {
    // A fresh request goes to the provider on each get(), so any sharing depends on that
    // provider's scope. A null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideHomeModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HomeModelFactory create(HomeModule module, Provider<HomeModel> modelProvider) {
    return new HomeModelFactory(module, modelProvider);
  }
}
