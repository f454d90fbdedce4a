/*
 * Finds the swipe-refresh layout and the bottom-refresh list in a LikeUserListFragment's view by
 * id, and clears both fields on unbind, which may be called only once.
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

public class LikeUserListFragment_ViewBinding implements Unbinder {
  private LikeUserListFragment target;

  @UiThread
  public LikeUserListFragment_ViewBinding(LikeUserListFragment target, View source) {
    this.target = target;

    // Both lookups are required, so the layout must contain these ids with matching view classes,
    // or binding throws.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.sfl, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", BottomRefreshRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikeUserListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
