package com.evdazo.tracking.mvp.model;

import android.app.Application;

/**
 * Writes the model's fields directly, so both fields must not be private.
 */
public final class CollisionLogModelMembersInjector implements c.b_2<CollisionLogModel> {
  public static void injectService(CollisionLogModel instance, b.g.c.f_2 service) {
    instance.imageLoader = service;
  }

  public static void injectApplication(CollisionLogModel instance, Application application) {
    instance.application = application;
  }
}
