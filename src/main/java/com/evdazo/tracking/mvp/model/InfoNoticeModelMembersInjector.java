package com.evdazo.tracking.mvp.model;

import android.app.Application;

/**
 * Writes the model's fields directly, so they must not be private.
 */
public final class InfoNoticeModelMembersInjector implements c.b_2<InfoNoticeModel> {
  public static void injectService(InfoNoticeModel instance, b.g.c.f_2 service) {
    instance.imageLoader = service;
  }

  public static void injectApplication(InfoNoticeModel instance, Application application) {
    instance.application = application;
  }
}
