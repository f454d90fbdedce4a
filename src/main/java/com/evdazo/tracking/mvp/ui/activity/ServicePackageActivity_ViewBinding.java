/*
 * Connects ServicePackageActivity's X5WebView field to the webview in the given root. unbind
 * clears that field and throws if it is called a second time.
 */
package com.evdazo.tracking.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdazo.atracking.R;
import com.evdazo.tracking.widget.X5WebView;

public class ServicePackageActivity_ViewBinding implements Unbinder {
  private ServicePackageActivity target;

  @UiThread
  public ServicePackageActivity_ViewBinding(ServicePackageActivity target, View source) {
    this.target = target;

    target.mX5WebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mX5WebView'", X5WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServicePackageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mX5WebView = null;
  }
}
