package com.evdazo.tracking.mvp.model;

import android.app.Application;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OrderPayModel_MembersInjector implements c.b_2<OrderPayModel> {

  public static void injectApplication(OrderPayModel instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(OrderPayModel instance, b.g.c.f_2 imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
