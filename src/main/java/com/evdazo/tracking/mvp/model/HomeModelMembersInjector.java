package com.evdazo.tracking.mvp.model;

import android.app.Application;

/**
 * Writes the model's fields directly, so they must not be private.
 */
public final class HomeModelMembersInjector implements c.b_2<HomeModel> {
  public static void injectService(HomeModel instance, b.g.c.f_2 service) {
    instance.imageLoader = service;
  }

  public static void injectApplication(HomeModel instance, Application application) {
    instance.application = application;
  }
}
