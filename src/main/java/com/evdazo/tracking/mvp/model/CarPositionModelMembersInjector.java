package com.evdazo.tracking.mvp.model;

import android.app.Application;

/**
 * Writes the model's fields directly, so they must not be private.
 */
public final class CarPositionModelMembersInjector implements c.b_2<CarPositionModel> {
  public static void injectService(CarPositionModel instance, b.g.c.f_2 service) {
    instance.imageLoader = service;
  }

  public static void injectApplication(CarPositionModel instance, Application application) {
    instance.application = application;
  }
}
