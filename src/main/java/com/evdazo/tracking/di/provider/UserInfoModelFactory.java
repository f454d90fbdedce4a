/*
 * Supplies an UpdateUserModel by pulling a UserInfoModel from its provider and passing it through
 * UserInfoModule.provideUserInfoModel, which returns it unchanged as the contract type.
 */
package com.evdazo.tracking.di.provider;

import com.evdazo.tracking.contract.UpdateUserModel;
import com.evdazo.tracking.mvp.model.UserInfoModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserInfoModelFactory implements Factory<UpdateUserModel> {
  private final UserInfoModule module;

  private final Provider<UserInfoModel> modelProvider;

  public UserInfoModelFactory(UserInfoModule module, Provider<UserInfoModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public UpdateUserModel get() {
    // Each get() asks the provider again instead of caching the result. If the module returns
    // null, NullPointerException is thrown with the message below.
    return Preconditions.checkNotNull(module.provideUserInfoModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserInfoModelFactory create(UserInfoModule module,
      Provider<UserInfoModel> modelProvider) {
    return new UserInfoModelFactory(module, modelProvider);
  }
}
