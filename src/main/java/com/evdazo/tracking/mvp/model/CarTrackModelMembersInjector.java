package com.evdazo.tracking.mvp.model;

import android.app.Application;

/**
 * Writes the model's fields directly, so they must not be private.
 */
public final class CarTrackModelMembersInjector implements c.b_2<CarTrackModel> {
  public static void injectService(CarTrackModel instance, b.g.c.f_2 service) {
    instance.imageLoader = service;
  }

  public static void injectApplication(CarTrackModel instance, Application application) {
    instance.application = application;
  }
}
