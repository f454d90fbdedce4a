package com.evdazo.tracking.mvp.model;

import android.app.Application;

/**
 * Writes the model's fields directly, so they must not be private.
 */
public final class FenceModelMembersInjector implements c.b_2<FenceModel> {
  public static void injectService(FenceModel instance, b.g.c.f_2 service) {
    instance.imageLoader = service;
  }

  public static void injectApplication(FenceModel instance, Application application) {
    instance.application = application;
  }
}
