/*
 * Supplies an AlbumScreenModel by taking an AlbumModel from the injected provider and passing it
 * through AlbumModule.provideAlbumModel, which returns it unchanged.
 */
package com.evdazo.tracking.di.provider;

import com.evdazo.tracking.contract.AlbumScreenModel;
import com.evdazo.tracking.mvp.model.AlbumModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AlbumModelFactory implements Factory<AlbumScreenModel> {
  private final AlbumModule module;

  private final Provider<AlbumModel> modelProvider;

  public AlbumModelFactory(AlbumModule module, Provider<AlbumModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public AlbumScreenModel get() {
    // The provider is asked for a model on every get(), so any reuse depends on how that provider
    // is scoped. A null from the module throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideAlbumModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AlbumModelFactory create(AlbumModule module, Provider<AlbumModel> modelProvider) {
    return new AlbumModelFactory(module, modelProvider);
  }
}
