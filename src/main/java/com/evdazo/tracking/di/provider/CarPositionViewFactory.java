/*
 * Returns the CurLocationView stored in a CarPositionModule each time get() is called and rejects
 * null with a NullPointerException. The static create() only wraps the constructor.
 */
package com.evdazo.tracking.di.provider;

import com.evdazo.tracking.contract.CurLocationView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CarPositionViewFactory implements Factory<CurLocationView> {
  private final CarPositionModule module;

  public CarPositionViewFactory(CarPositionModule module) {
    this.module = module;
  }

  @Override
  public CurLocationView get() {
    return Preconditions.checkNotNull(module.provideCarPositionView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CarPositionViewFactory create(CarPositionModule module) {
    return new CarPositionViewFactory(module);
  }
}
