/*
 * Returns the TrackingView stored in a HomeModule on each get(). If the module holds null,
 * checkNotNull throws NullPointerException with the message below.
 */
package com.evdazo.tracking.di.provider;

import com.evdazo.tracking.contract.TrackingView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeViewFactory implements Factory<TrackingView> {
  private final HomeModule module;

  public HomeViewFactory(HomeModule module) {
    this.module = module;
  }

  @Override
  public TrackingView get() {
    return Preconditions.checkNotNull(module.provideHomeView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HomeViewFactory create(HomeModule module) {
    return new HomeViewFactory(module);
  }
}
