/*
 * Supplies a GoogleMapScreenModel by obtaining a GoogleMapModel from its provider and routing it
 * through GoogleMapModule.provideGoogleMapModel, which returns the same object as the contract
 * type.
 */
package com.evdazo.tracking.di.provider;

import com.evdazo.tracking.contract.GoogleMapScreenModel;
import com.evdazo.tracking.mvp.model.GoogleMapModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GoogleMapModelFactory implements Factory<GoogleMapScreenModel> {
  private final GoogleMapModule module;

  private final Provider<GoogleMapModel> modelProvider;

  public GoogleMapModelFactory(GoogleMapModule module, Provider<GoogleMapModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public GoogleMapScreenModel get() {
    // The provider is consulted on every get(). A null result from the module throws
    // NullPointerException instead of being passed on to the caller.
    return Preconditions.checkNotNull(module.provideGoogleMapModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GoogleMapModelFactory create(GoogleMapModule module,
      Provider<GoogleMapModel> modelProvider) {
    return new GoogleMapModelFactory(module, modelProvider);
  }
}
