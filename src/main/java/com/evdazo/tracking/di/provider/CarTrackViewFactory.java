/*
 * Returns the GpsInfoView kept by a CarTrackModule on every get() call. If the module was given a
 * null view, a NullPointerException with the message below is thrown.
 */
package com.evdazo.tracking.di.provider;

import com.evdazo.tracking.contract.GpsInfoView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CarTrackViewFactory implements Factory<GpsInfoView> {
  private final CarTrackModule module;

  public CarTrackViewFactory(CarTrackModule module) {
    this.module = module;
  }

  @Override
  public GpsInfoView get() {
    return Preconditions.checkNotNull(module.provideCarTrackView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CarTrackViewFactory create(CarTrackModule module) {
    return new CarTrackViewFactory(module);
  }
}
