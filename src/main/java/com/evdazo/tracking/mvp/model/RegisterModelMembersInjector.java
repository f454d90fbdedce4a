package com.evdazo.tracking.mvp.model;

import android.app.Application;

/**
 * Writes the model's fields directly, so they must not be private.
 */
public final class RegisterModelMembersInjector implements c.b_2<RegisterModel> {
  public static void injectService(RegisterModel instance, b.g.c.f_2 service) {
    instance.imageLoader = service;
  }

  public static void injectApplication(RegisterModel instance, Application application) {
    instance.application = application;
  }
}
