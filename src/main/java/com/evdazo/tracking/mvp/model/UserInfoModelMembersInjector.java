package com.evdazo.tracking.mvp.model;

import android.app.Application;

/**
 * Writes the model's fields directly, so they must not be private.
 */
public final class UserInfoModelMembersInjector implements c.b_2<UserInfoModel> {
  public static void injectService(UserInfoModel instance, b.g.c.f_2 service) {
    instance.imageLoader = service;
  }

  public static void injectApplication(UserInfoModel instance, Application application) {
    instance.application = application;
  }
}
