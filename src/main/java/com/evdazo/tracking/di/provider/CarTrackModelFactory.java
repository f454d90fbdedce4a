/*
 * Supplies a HistoryModel by requesting a CarTrackModel from its provider and passing it through
 * CarTrackModule.provideCarTrackModel, which returns it as is.
 */
package com.evdazo.tracking.di.provider;

import com.evdazo.tracking.contract.HistoryModel;
import com.evdazo.tracking.mvp.model.CarTrackModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CarTrackModelFactory implements Factory<HistoryModel> {
  private final CarTrackModule module;

  private final Provider<CarTrackModel> modelProvider;

  public CarTrackModelFactory(CarTrackModule module, Provider<CarTrackModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public HistoryModel get() {
    // Because the provider is called on each get(), whether the same CarTrackModel comes back
    // depends on that provider. A null from the module throws NullPointerException.
    return Preconditions.checkNotNull(module.provideCarTrackModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CarTrackModelFactory create(CarTrackModule module,
      Provider<CarTrackModel> modelProvider) {
    return new CarTrackModelFactory(module, modelProvider);
  }
}
