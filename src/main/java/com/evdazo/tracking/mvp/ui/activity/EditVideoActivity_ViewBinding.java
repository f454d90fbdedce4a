/*
 * Wires the back view of EditVideoActivity to its onBackClick method and detaches that listener in
 * unbind.
 */
package com.evdazo.tracking.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdazo.atracking.R;

public class EditVideoActivity_ViewBinding implements Unbinder {
  private EditVideoActivity target;

  private View backView;

  @UiThread
  public EditVideoActivity_ViewBinding(final EditVideoActivity target, View source) {
    this.target = target;

    View view;
    // The view is not stored in the activity; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    backView = view;
    // The debouncing listener ignores a second tap that comes right after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditVideoActivity target = this.target;
    // Calling unbind twice throws, since the first call clears the target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
