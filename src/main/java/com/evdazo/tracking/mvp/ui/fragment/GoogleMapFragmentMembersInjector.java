package com.evdazo.tracking.mvp.ui.fragment;

import android.app.Application;

import c.b_2;

public final class GoogleMapFragmentMembersInjector implements b_2<GoogleMapFragment> {
  /**
   * This writes the package-visible application field directly, which is why that field is not
   * private.
   */
  public static void injectApplication(GoogleMapFragment instance, Application application) {
    instance.application = application;
  }
}
