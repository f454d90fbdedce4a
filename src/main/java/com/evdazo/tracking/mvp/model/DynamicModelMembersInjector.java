package com.evdazo.tracking.mvp.model;

import android.app.Application;

/**
 * Writes the model's fields directly, so they must not be private.
 */
public final class DynamicModelMembersInjector implements c.b_2<DynamicModel> {
  public static void injectService(DynamicModel instance, b.g.c.f_2 service) {
    instance.imageLoader = service;
  }

  public static void injectApplication(DynamicModel instance, Application application) {
    instance.application = application;
  }
}
