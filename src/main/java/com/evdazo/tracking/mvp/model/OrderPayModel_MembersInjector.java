/*
 * Static setters that write application and the Gson-typed imageLoader field straight into an
 * OrderPayModel after it has been constructed.
 */
package com.evdazo.tracking.mvp.model;

import android.app.Application;
import com.google.gson.Gson;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OrderPayModel_MembersInjector {

  public static void injectApplication(OrderPayModel instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(OrderPayModel instance, Gson imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
