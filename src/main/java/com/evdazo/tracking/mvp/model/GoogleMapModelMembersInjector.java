package com.evdazo.tracking.mvp.model;

import android.app.Application;

/**
 * Writes the model's fields directly, so they must not be private.
 */
public final class GoogleMapModelMembersInjector implements c.b_2<GoogleMapModel> {
  public static void injectService(GoogleMapModel instance, b.g.c.f_2 service) {
    instance.imageLoader = service;
  }

  public static void injectApplication(GoogleMapModel instance, Application application) {
    instance.application = application;
  }
}
