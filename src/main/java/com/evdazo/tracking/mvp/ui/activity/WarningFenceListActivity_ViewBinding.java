/*
 * Assigns the activity's RecyclerView field from the view with id rv in the given layout and
 * clears it on unbind. A second unbind throws IllegalStateException.
 */
package com.evdazo.tracking.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdazo.atracking.R;

public class WarningFenceListActivity_ViewBinding implements Unbinder {
  private WarningFenceListActivity activity;

  @UiThread
  public WarningFenceListActivity_ViewBinding(WarningFenceListActivity activity, View source) {
    this.activity = activity;

    activity.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarningFenceListActivity activity = this.activity;
    // The reference is nulled right after this check, so any later unbind hits this guard.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mRv = null;
  }
}
