/*
 * Returns the RegistrationView kept by a RegisterModule each time get() is called. A null view
 * causes checkNotNull to throw NullPointerException carrying the message below.
 */
package com.evdazo.tracking.di.provider;

import com.evdazo.tracking.contract.RegistrationView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegisterViewFactory implements Factory<RegistrationView> {
  private final RegisterModule module;

  public RegisterViewFactory(RegisterModule module) {
    this.module = module;
  }

  @Override
  public RegistrationView get() {
    return Preconditions.checkNotNull(module.provideRegisterView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RegisterViewFactory create(RegisterModule module) {
    return new RegisterViewFactory(module);
  }
}
