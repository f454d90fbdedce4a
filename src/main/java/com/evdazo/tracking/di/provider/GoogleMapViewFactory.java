/*
 * Returns the GoogleMapScreenView held by a GoogleMapModule whenever get() is called. A module
 * built with a null view makes checkNotNull throw NullPointerException at that call.
 */
package com.evdazo.tracking.di.provider;

import com.evdazo.tracking.contract.GoogleMapScreenView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoogleMapViewFactory implements Factory<GoogleMapScreenView> {
  private final GoogleMapModule module;

  public GoogleMapViewFactory(GoogleMapModule module) {
    this.module = module;
  }

  @Override
  public GoogleMapScreenView get() {
    return Preconditions.checkNotNull(module.provideGoogleMapView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GoogleMapViewFactory create(GoogleMapModule module) {
    return new GoogleMapViewFactory(module);
  }
}
