package com.evdazo.tracking.mvp.model;

import android.app.Application;
import com.google.gson.Gson;

/**
 * Writes the model's fields directly, so they must not be private.
 */
public final class InfoNoticeModelMembersInjector {
  public static void injectService(InfoNoticeModel instance, Gson service) {
    instance.imageLoader = service;
  }

  public static void injectApplication(InfoNoticeModel instance, Application application) {
    instance.application = application;
  }
}
