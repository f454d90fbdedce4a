/*
 * Sets gson and application directly on an InfoNoticeModel; InfoNoticeModelFactory calls both
 * setters right after the constructor returns.
 */
package com.evdazo.tracking.mvp.model;

import android.app.Application;
import com.google.gson.Gson;

public final class InfoNoticeModelMembersInjector {
  public static void injectGson(InfoNoticeModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(InfoNoticeModel instance, Application application) {
    instance.application = application;
  }
}
