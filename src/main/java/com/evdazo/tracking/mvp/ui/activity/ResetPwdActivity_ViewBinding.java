/*
 * Connects ResetPwdActivity's fields to views in the given root: the email row, password, email
 * and code inputs, and the send-code label. Clicks on the label are routed through a debouncing
 * listener to sendCode. unbind reverses this by nulling the fields and removing the listener.
 */
package com.evdazo.tracking.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdazo.atracking.R;

public class ResetPwdActivity_ViewBinding implements Unbinder {
  private ResetPwdActivity target;

  private View sendCodeView;

  @UiThread
  public ResetPwdActivity_ViewBinding(final ResetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.ll_email = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'll_email'", LinearLayout.class);
    target.et_passWord = Utils.findRequiredViewAsType(source, R.id.et_passWord, "field 'et_passWord'", EditText.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mCode'", EditText.class);
    // The same view is both stored as mSendcode and kept in sendCodeView, so unbind can detach its
    // listener after the activity's field is cleared.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'mSendcode' and method 'sendCode'");
    target.mSendcode = Utils.castView(view, R.id.tv_send_code, "field 'mSendcode'", TextView.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPwdActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_email = null;
    target.et_passWord = null;
    target.et_email = null;
    target.mCode = null;
    target.mSendcode = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
  }
}
