package com.evdazo.tracking.di.provider;

import com.evdazo.tracking.contract.CarView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegisterViewFactory implements Factory<CarView> {
  private final RegisterModule module;

  public RegisterViewFactory(RegisterModule module) {
    this.module = module;
  }

  @Override
  public CarView get() {
    // Hands back the view passed to RegisterModule. A null one throws NullPointerException here,
    // not at construction.
    return Preconditions.checkNotNull(module.provideRegisterView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RegisterViewFactory create(RegisterModule module) {
    return new RegisterViewFactory(module);
  }
}
