/*
 * Binds the pay-result screen's views to fields on the activity and sends pay-button clicks to the
 * activity's onClick. The constructor finds each required view by id and casts it to its widget
 * type, and Utils throws if a view is missing or has the wrong type. The button's view is also
 * kept here so that unbind can detach its listener. unbind clears every field it set and may run
 * only once.
 */
package com.evdazo.tracking.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdazo.atracking.R;

public class PayResultActivity_ViewBinding implements Unbinder {
  private PayResultActivity target;

  /**
   * Holds the pay button so its click listener can be removed in unbind after the target fields
   * are nulled.
   */
  private View btnPayView;

  @UiThread
  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception message when the view with this id is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'onClick'");
    target.btn_pay = Utils.castView(view, R.id.btn_pay, "field 'btn_pay'", Button.class);
    btnPayView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // handled, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_service_package = Utils.findRequiredViewAsType(source, R.id.iv_service_package, "field 'iv_service_package'", ImageView.class);
    target.tv_service_package = Utils.findRequiredViewAsType(source, R.id.tv_service_package, "field 'tv_service_package'", TextView.class);
    target.tv_service_content = Utils.findRequiredViewAsType(source, R.id.tv_service_content, "field 'tv_service_content'", TextView.class);
    target.tv_service_date = Utils.findRequiredViewAsType(source, R.id.tv_service_date, "field 'tv_service_date'", TextView.class);
    target.tv_order_amount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tv_order_amount'", TextView.class);
    target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
    target.tv_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_pay_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the views are released makes any second unbind call hit the check
    // above and throw.
    this.target = null;

    target.btn_pay = null;
    target.iv_service_package = null;
    target.tv_service_package = null;
    target.tv_service_content = null;
    target.tv_service_date = null;
    target.tv_order_amount = null;
    target.tv_order_number = null;
    target.tv_order_time = null;
    target.tv_pay_time = null;

    btnPayView.setOnClickListener(null);
    btnPayView = null;
  }
}
