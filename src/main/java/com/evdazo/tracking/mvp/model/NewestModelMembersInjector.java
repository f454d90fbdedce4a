package com.evdazo.tracking.mvp.model;

import android.app.Application;

/**
 * Writes the model's fields directly, so they must not be private.
 */
public final class NewestModelMembersInjector implements c.b_2<NewestModel> {
  public static void injectService(NewestModel instance, b.g.c.f_2 service) {
    instance.imageLoader = service;
  }

  public static void injectApplication(NewestModel instance, Application application) {
    instance.application = application;
  }
}
