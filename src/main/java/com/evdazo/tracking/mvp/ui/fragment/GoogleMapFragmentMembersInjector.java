/*
 * Sets the package-private application field of a GoogleMapFragment from outside the class.
 */
package com.evdazo.tracking.mvp.ui.fragment;

import android.app.Application;

public final class GoogleMapFragmentMembersInjector {
  public static void injectApplication(GoogleMapFragment instance, Application application) {
    instance.application = application;
  }
}
