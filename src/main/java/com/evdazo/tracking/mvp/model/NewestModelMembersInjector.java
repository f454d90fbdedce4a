/*
 * Sets gson and application directly on a NewestModel; NewestModelFactory calls both setters right
 * after the constructor returns.
 */
package com.evdazo.tracking.mvp.model;

import android.app.Application;
import com.google.gson.Gson;

public final class NewestModelMembersInjector {
  public static void injectGson(NewestModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(NewestModel instance, Application application) {
    instance.application = application;
  }
}
