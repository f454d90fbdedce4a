/*
 * Returns the AlbumView held by an AlbumModule on each get(). If the module was built with a null
 * view, checkNotNull throws NullPointerException when the view is first requested.
 */
package com.evdazo.tracking.di.provider;

import com.evdazo.tracking.contract.AlbumView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AlbumViewFactory implements Factory<AlbumView> {
  private final AlbumModule module;

  public AlbumViewFactory(AlbumModule module) {
    this.module = module;
  }

  @Override
  public AlbumView get() {
    return Preconditions.checkNotNull(module.provideAlbumView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AlbumViewFactory create(AlbumModule module) {
    return new AlbumViewFactory(module);
  }
}
