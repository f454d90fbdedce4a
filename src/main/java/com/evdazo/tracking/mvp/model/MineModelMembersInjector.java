package com.evdazo.tracking.mvp.model;

import android.app.Application;

/**
 * Writes the model's fields directly, so they must not be private.
 */
public final class MineModelMembersInjector implements c.b_2<MineModel> {
  public static void injectService(MineModel instance, b.g.c.f_2 service) {
    instance.imageLoader = service;
  }

  public static void injectApplication(MineModel instance, Application application) {
    instance.application = application;
  }
}
