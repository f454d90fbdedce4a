/*
 * Binds AddDeviceManuallyActivity to its layout. It fills the number field and the confirm button,
 * routes confirm clicks to confirm(), and clears them again on unbind.
 */
package com.evdazo.tracking.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdazo.atracking.R;

public class AddDeviceManuallyActivity_ViewBinding implements Unbinder {
  private AddDeviceManuallyActivity target;

  private View confirmButtonView;

  @UiThread
  public AddDeviceManuallyActivity_ViewBinding(AddDeviceManuallyActivity target, View source) {
    this.target = target;

    target.mEtDeviceNum = Utils.findRequiredViewAsType(source, R.id.et_device_num, "field 'mEtDeviceNum'", EditText.class);
    View view;
    // One lookup serves two uses: the same view is cast to Button for the field and kept as
    // confirmButtonView for the listener. If the view is not a Button, castView throws.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'confirm'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    confirmButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDeviceManuallyActivity target = this.target;
    // A repeated unbind throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtDeviceNum = null;
    target.mBtnConfirm = null;

    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
  }
}
