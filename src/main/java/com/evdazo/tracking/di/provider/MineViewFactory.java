/*
 * Returns the BindView held by a MineModule on each get() call. If the module was built with a
 * null view, a NullPointerException is thrown when the view is requested.
 */
package com.evdazo.tracking.di.provider;

import com.evdazo.tracking.contract.BindView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MineViewFactory implements Factory<BindView> {
  private final MineModule module;

  public MineViewFactory(MineModule module) {
    this.module = module;
  }

  @Override
  public BindView get() {
    return Preconditions.checkNotNull(module.provideMineView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MineViewFactory create(MineModule module) {
    return new MineViewFactory(module);
  }
}
