/*
 * Finds the activity's recycler view and swipe-refresh layout by id in the inflated view, failing
 * if either is missing or has another type. Unbind nulls both fields again. It clears the stored
 * target first, so a second unbind throws IllegalStateException.
 */
package com.evdazo.tracking.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdazo.atracking.R;
import com.evdazo.tracking.widget.BottomRefreshRecycleView;

public class InfoNoticeActivity_ViewBinding implements Unbinder {
  private InfoNoticeActivity target;

  @UiThread
  public InfoNoticeActivity_ViewBinding(InfoNoticeActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", BottomRefreshRecycleView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    InfoNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
