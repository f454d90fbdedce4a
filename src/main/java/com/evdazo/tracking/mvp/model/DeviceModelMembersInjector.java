package com.evdazo.tracking.mvp.model;

import android.app.Application;

/**
 * Writes the model's fields directly, so they must not be private.
 */
public final class DeviceModelMembersInjector implements c.b_2<DeviceModel> {
  public static void injectService(DeviceModel instance, b.g.c.f_2 service) {
    instance.imageLoader = service;
  }

  public static void injectApplication(DeviceModel instance, Application application) {
    instance.application = application;
  }
}
