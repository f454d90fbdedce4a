/*
 * Connects ResourceGridFragment to its layout. The constructor finds the list under R.id.gridView
 * and the swipe layout under R.id.swiperefresh and stores them in the fragment's fields, failing
 * if either view is missing or has another type. unbind nulls those fields and the target, so a
 * second call throws.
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

public class ResourceGridFragment_ViewBinding implements Unbinder {
  private ResourceGridFragment target;

  @UiThread
  public ResourceGridFragment_ViewBinding(ResourceGridFragment target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the lookup fails.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", BottomRefreshRecycleView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourceGridFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.refreshLayout = null;
  }
}
