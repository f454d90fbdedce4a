/*
 * Binds CarTrackActivity to its layout: it fills the toolbar and seven text views, and makes the
 * right-hand text open the date picker through selectDate. unbind clears all of them again.
 */
package com.evdazo.tracking.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdazo.atracking.R;

public class CarTrackActivity_ViewBinding implements Unbinder {
  private CarTrackActivity target;

  private View rightTextView;

  @UiThread
  public CarTrackActivity_ViewBinding(CarTrackActivity target, View source) {
    this.target = target;

    View view;
    // right_text is looked up once and used both as the mRightText field and as the click source.
    // The message names both uses, so a missing view reports each of them.
    view = Utils.findRequiredView(source, R.id.right_text, "field 'mRightText' and method 'selectDate'");
    target.mRightText = Utils.castView(view, R.id.right_text, "field 'mRightText'", TextView.class);
    rightTextView = view;
    // Each tap calls selectDate, which reuses the one DatePickerDialog. Taps that arrive before
    // the first one is handled are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDate();
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mSpeed = Utils.findRequiredViewAsType(source, R.id.speed, "field 'mSpeed'", TextView.class);
    target.mTvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'mTvSpeed'", TextView.class);
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.location, "field 'mLocation'", TextView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarTrackActivity target = this.target;
    // unbind may run only once: target is cleared first, so a second call throws, and then every
    // field and the listener are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRightText = null;
    target.mToolbar = null;
    target.mTime = null;
    target.mTvTime = null;
    target.mSpeed = null;
    target.mTvSpeed = null;
    target.mLocation = null;
    target.mTvLocation = null;

    rightTextView.setOnClickListener(null);
    rightTextView = null;
  }
}
