/*
 * Binds the search field, clear icon, navigate and cancel texts and bottom bar into
 * DeviceNaviActivity. The three tappable views get debouncing listeners that forward to the
 * activity's onClick. unbind clears the five fields and removes those listeners, and throws if
 * called twice.
 */
package com.evdazo.tracking.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdazo.atracking.R;

public class DeviceNaviActivity_ViewBinding implements Unbinder {
  private DeviceNaviActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners.
   */
  private View ivClearView;

  private View tvNaviView;

  private View tvCancelView;

  /**
   * Must run on the UI thread; a missing id throws and names the field or method that needed it.
   */
  @UiThread
  public DeviceNaviActivity_ViewBinding(final DeviceNaviActivity target, View source) {
    this.target = target;

    View view;
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", AppCompatEditText.class);
    // Each clickable view is fetched once and used both for the typed field and for its listener.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onClick'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    ivClearView = view;
    // Rapid repeat taps are dropped by the debouncing listener before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_navi, "field 'tv_navi' and method 'onClick'");
    target.tv_navi = Utils.castView(view, R.id.tv_navi, "field 'tv_navi'", TextView.class);
    tvNaviView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The bottom bar is only a field; the activity toggles its visibility.
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceNaviActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.et_search = null;
    target.iv_clear = null;
    target.tv_navi = null;
    target.tv_cancel = null;
    target.ll_bottom = null;

    // Removing the listeners stops these views from calling into the activity after unbind.
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    tvNaviView.setOnClickListener(null);
    tvNaviView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
