/*
 * Supplies a BindDeviceModel by requesting a MineModel from its provider and handing it to
 * MineModule.provideMineModel, which returns it as the contract type.
 */
package com.evdazo.tracking.di.provider;

import com.evdazo.tracking.contract.BindDeviceModel;
import com.evdazo.tracking.mvp.model.MineModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MineModelFactory implements Factory<BindDeviceModel> {
  private final MineModule module;

  private final Provider<MineModel> modelProvider;

  public MineModelFactory(MineModule module, Provider<MineModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public BindDeviceModel get() {
    // The provider is called on every get() rather than once. A null from the module makes
    // checkNotNull throw NullPointerException.
    return Preconditions.checkNotNull(
        module.provideMineModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MineModelFactory create(MineModule module, Provider<MineModel> modelProvider) {
    return new MineModelFactory(module, modelProvider);
  }
}
