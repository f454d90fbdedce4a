/*
 * Supplies a RegistrationModel by obtaining a RegisterModel from the given provider and routing it
 * through RegisterModule.provideRegisterModel, which returns the same object typed as the
 * contract.
 */
package com.evdazo.tracking.di.provider;

import com.evdazo.tracking.contract.RegistrationModel;
import com.evdazo.tracking.mvp.model.RegisterModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RegisterModelFactory implements Factory<RegistrationModel> {
  private final RegisterModule module;

  private final Provider<RegisterModel> modelProvider;

  public RegisterModelFactory(RegisterModule module, Provider<RegisterModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public RegistrationModel get() {
    // The provider is consulted on each get(), so whether instances are shared is left to that
    // provider. A null from the module throws NullPointerException.
    return Preconditions.checkNotNull(module.provideRegisterModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RegisterModelFactory create(RegisterModule module,
      Provider<RegisterModel> modelProvider) {
    return new RegisterModelFactory(module, modelProvider);
  }
}
