/*
 * Sets gson and application directly on a CarPositionModel; CarPositionModelFactory calls both
 * setters right after the constructor returns.
 */
package com.evdazo.tracking.mvp.model;

import android.app.Application;
import com.google.gson.Gson;

public final class CarPositionModelMembersInjector {
  public static void injectGson(CarPositionModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(CarPositionModel instance, Application application) {
    instance.application = application;
  }
}
