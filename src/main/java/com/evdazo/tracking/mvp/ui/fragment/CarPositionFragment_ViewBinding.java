/*
 * Wires the position screen's views. It binds the refresh icon, the three text views and the map
 * container to the fragment's fields, and attaches click handlers that call freshLocation and
 * moveToCarLocation. The two clicked views are kept in fields so that unbind can remove their
 * listeners.
 */
package com.evdazo.tracking.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdazo.atracking.R;

public class CarPositionFragment_ViewBinding implements Unbinder {
  private CarPositionFragment target;

  /**
   * Kept only so that unbind can detach its click listener.
   */
  private View freshLocationView;

  private View locationView;

  @UiThread
  public CarPositionFragment_ViewBinding(final CarPositionFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so the error for a missing view says
    // what needed it.
    view = Utils.findRequiredView(source, R.id.iv_fresh_location, "field 'mIvFreshLocation' and method 'freshLocation'");
    target.mIvFreshLocation = Utils.castView(view, R.id.iv_fresh_location, "field 'mIvFreshLocation'", ImageView.class);
    freshLocationView = view;
    // The debouncing listener drops a click that comes right after another, so a double tap does
    // not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.freshLocation();
      }
    });
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'mTvSpeed'", TextView.class);
    target.mLlMap = Utils.findRequiredViewAsType(source, R.id.ll_map, "field 'mLlMap'", RelativeLayout.class);
    // The locate icon is needed only for its click, so no field is assigned.
    view = Utils.findRequiredView(source, R.id.iv_location, "method 'moveToCarLocation'");
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moveToCarLocation();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarPositionFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvFreshLocation = null;
    target.mTvLocation = null;
    target.mTvTime = null;
    target.mTvSpeed = null;
    target.mLlMap = null;

    // Removing the listeners stops them from calling into the fragment after unbinding.
    freshLocationView.setOnClickListener(null);
    freshLocationView = null;
    locationView.setOnClickListener(null);
    locationView = null;
  }
}
