/*
 * Sets gson and application directly on a CollisionLogModel; CollisionLogModelFactory calls both
 * setters right after the constructor returns.
 */
package com.evdazo.tracking.mvp.model;

import android.app.Application;
import com.google.gson.Gson;

public final class CollisionLogModelMembersInjector {
  public static void injectGson(CollisionLogModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(CollisionLogModel instance, Application application) {
    instance.application = application;
  }
}
