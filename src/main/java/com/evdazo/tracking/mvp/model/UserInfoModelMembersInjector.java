/*
 * Sets gson and application directly on a UserInfoModel; UserInfoModelFactory calls both setters
 * right after the constructor returns.
 */
package com.evdazo.tracking.mvp.model;

import android.app.Application;
import com.google.gson.Gson;

public final class UserInfoModelMembersInjector {
  public static void injectGson(UserInfoModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(UserInfoModel instance, Application application) {
    instance.application = application;
  }
}
