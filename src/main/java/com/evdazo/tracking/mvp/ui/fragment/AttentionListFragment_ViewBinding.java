/*
 * Finds the swipe layout and the bottom-refreshing list in the inflated view, assigns them to the
 * fragment's fields, and sets them to null on unbind.
 */
package com.evdazo.tracking.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdazo.atracking.R;
import com.evdazo.tracking.widget.BottomRefreshRecycleView;

public class AttentionListFragment_ViewBinding implements Unbinder {
  private AttentionListFragment target;

  @UiThread
  public AttentionListFragment_ViewBinding(AttentionListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or its view is not the expected type, and the message
    // names the field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.sfl, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", BottomRefreshRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionListFragment target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
