/*
 * Connects SplitScreeActivity to its inflated layout. The constructor looks up each view by id,
 * stores it in the activity's fields and routes clicks on four of the views to the activity's
 * onClick. unbind() undoes this: it sets those fields to null and removes every listener the
 * constructor set.
 */
package com.evdazo.tracking.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdazo.atracking.R;

/**
 * Binds the views and click handlers of {@link SplitScreeActivity}.
 */
public class SplitScreeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind() is detected.
   */
  private SplitScreeActivity target;

  /**
   * Holds the clickable views, so unbind() can reach them after the target's fields have been set
   * to null.
   */
  private View viewTvSplitScreen;

  private View viewLlAppLeft;

  private View viewLlAppRight;

  private View viewIvSwitchApp;

  /**
   * Assigns each view field of target from source by its id. The four clickable views send clicks
   * to target.onClick, which tells them apart by view id. These views are also kept here so their
   * listeners can be removed in unbind().
   */
  @UiThread
  public SplitScreeActivity_ViewBinding(final SplitScreeActivity target, View source) {
    this.target = target;

    // The text argument names the field in the error that is raised when the id is missing from
    // the layout or the view has another type.
    target.iv_split_demo = Utils.findRequiredViewAsType(source, R.id.iv_split_demo, "field 'iv_split_demo'", ImageView.class);
    View view;
    // The view is found and cast in two steps, because the plain View is also stored for removing
    // its listener later.
    view = Utils.findRequiredView(source, R.id.tv_split_screen, "field 'tv_split_screen' and method 'onClick'");
    target.tv_split_screen = Utils.castView(view, R.id.tv_split_screen, "field 'tv_split_screen'", TextView.class);
    viewTvSplitScreen = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the previous one has been
    // handled, so one quick double tap does not send a command twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_app_left, "field 'll_app_left' and method 'onClick'");
    target.ll_app_left = Utils.castView(view, R.id.ll_app_left, "field 'll_app_left'", LinearLayout.class);
    viewLlAppLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_app_right, "field 'll_app_right' and method 'onClick'");
    target.ll_app_right = Utils.castView(view, R.id.ll_app_right, "field 'll_app_right'", LinearLayout.class);
    viewLlAppRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views only display state and take no listener, so they are looked up and cast in one
    // call.
    target.iv_app_left_add = Utils.findRequiredViewAsType(source, R.id.iv_app_left_add, "field 'iv_app_left_add'", ImageView.class);
    target.iv_icon_app_left = Utils.findRequiredViewAsType(source, R.id.iv_icon_app_left, "field 'iv_icon_app_left'", ImageView.class);
    target.iv_switch_app_left = Utils.findRequiredViewAsType(source, R.id.iv_switch_app_left, "field 'iv_switch_app_left'", ImageView.class);
    target.iv_app_right_add = Utils.findRequiredViewAsType(source, R.id.iv_app_right_add, "field 'iv_app_right_add'", ImageView.class);
    target.iv_icon_app_right = Utils.findRequiredViewAsType(source, R.id.iv_icon_app_right, "field 'iv_icon_app_right'", ImageView.class);
    target.iv_switch_app_right = Utils.findRequiredViewAsType(source, R.id.iv_switch_app_right, "field 'iv_switch_app_right'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_switch_app, "field 'iv_switch_app' and method 'onClick'");
    target.iv_switch_app = Utils.castView(view, R.id.iv_switch_app, "field 'iv_switch_app'", ImageView.class);
    viewIvSwitchApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SplitScreeActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Cleared before the fields, which marks this binding as released.
    this.target = null;

    // Any SplitScreeActivity method that touches these fields after this point gets null,
    // refreshViews included.
    target.iv_split_demo = null;
    target.tv_split_screen = null;
    target.ll_app_left = null;
    target.ll_app_right = null;
    target.iv_app_left_add = null;
    target.iv_icon_app_left = null;
    target.iv_switch_app_left = null;
    target.iv_app_right_add = null;
    target.iv_icon_app_right = null;
    target.iv_switch_app_right = null;
    target.iv_switch_app = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // reference the activity.
    viewTvSplitScreen.setOnClickListener(null);
    viewTvSplitScreen = null;
    viewLlAppLeft.setOnClickListener(null);
    viewLlAppLeft = null;
    viewLlAppRight.setOnClickListener(null);
    viewLlAppRight = null;
    viewIvSwitchApp.setOnClickListener(null);
    viewIvSwitchApp = null;
  }
}
