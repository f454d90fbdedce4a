/*
 * Binds TypeVideoFragment's mList to R.id.list and mSr to R.id.sr, throwing if a view is absent or
 * has a different type. unbind clears both fields and the stored target.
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

public class TypeVideoFragment_ViewBinding implements Unbinder {
  private TypeVideoFragment target;

  @UiThread
  public TypeVideoFragment_ViewBinding(TypeVideoFragment target, View source) {
    this.target = target;

    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", BottomRefreshRecycleView.class);
    target.mSr = Utils.findRequiredViewAsType(source, R.id.sr, "field 'mSr'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind fails the check above with
    // IllegalStateException.
    this.target = null;

    target.mList = null;
    target.mSr = null;
  }
}
