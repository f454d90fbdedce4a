package com.evdazo.tracking.mvp.model;

import android.app.Application;

/**
 * Writes the model's fields directly, so they must not be private.
 */
public final class ThirdLoginModelMembersInjector implements c.b_2<ThirdLoginModel> {
  public static void injectService(ThirdLoginModel instance, b.g.c.f_2 service) {
    instance.imageLoader = service;
  }

  public static void injectApplication(ThirdLoginModel instance, Application application) {
    instance.application = application;
  }
}
