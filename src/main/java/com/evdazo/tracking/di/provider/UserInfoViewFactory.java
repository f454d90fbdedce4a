/*
 * Returns the UserInfoView held by a UserInfoModule on every get(). A module built with a null
 * view makes checkNotNull throw NullPointerException at that call.
 */
package com.evdazo.tracking.di.provider;

import com.evdazo.tracking.contract.UserInfoView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserInfoViewFactory implements Factory<UserInfoView> {
  private final UserInfoModule module;

  public UserInfoViewFactory(UserInfoModule module) {
    this.module = module;
  }

  @Override
  public UserInfoView get() {
    return Preconditions.checkNotNull(module.provideUserInfoView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserInfoViewFactory create(UserInfoModule module) {
    return new UserInfoViewFactory(module);
  }
}
