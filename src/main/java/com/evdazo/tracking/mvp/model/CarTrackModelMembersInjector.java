/*
 * Sets gson and application directly on a CarTrackModel; CarTrackModelFactory calls both setters
 * right after the constructor returns.
 */
package com.evdazo.tracking.mvp.model;

import android.app.Application;
import com.google.gson.Gson;

public final class CarTrackModelMembersInjector {
  public static void injectGson(CarTrackModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(CarTrackModel instance, Application application) {
    instance.application = application;
  }
}
