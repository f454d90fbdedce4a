/*
 * Supplies a GpsInfoModel by pulling a CarPositionModel from the given provider and handing it to
 * CarPositionModule.provideCarPositionModel, which returns the same object typed as the contract.
 */
package com.evdazo.tracking.di.provider;

import com.evdazo.tracking.contract.GpsInfoModel;
import com.evdazo.tracking.mvp.model.CarPositionModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CarPositionModelFactory implements Factory<GpsInfoModel> {
  private final CarPositionModule module;

  private final Provider<CarPositionModel> modelProvider;

  public CarPositionModelFactory(CarPositionModule module,
      Provider<CarPositionModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public GpsInfoModel get() {
    // Each get() asks the provider again rather than caching. If the module returns null,
    // checkNotNull throws NullPointerException carrying the message below.
    return Preconditions.checkNotNull(module.provideCarPositionModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CarPositionModelFactory create(CarPositionModule module,
      Provider<CarPositionModel> modelProvider) {
    return new CarPositionModelFactory(module, modelProvider);
  }
}
