/*
 * Payment screen for one order. It reads the device MAC, business code and display amount from the
 * launching intent. When the pay button is tapped it passes the first two to OrderPayPresenter,
 * and a returned result opens PayResultActivity. Loading state and messages from the presenter
 * appear as a progress dialog and a snackbar.
 */
package com.evdazo.tracking.mvp.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.evdazo.atracking.R;
import com.evdazo.tracking.contract.PayView;
import com.evdazo.tracking.di.DaggerOrderPayComponent;
import com.evdazo.tracking.di.OrderPayComponent;
import com.evdazo.tracking.mvp.model.bean.PayResultBean;
import com.evdazo.tracking.mvp.presenter.OrderPayPresenter;
import com.evdazo.tracking.util.ProgressDialogs;

public class OrderPayActivity extends BaseActivity<OrderPayPresenter> implements PayView {

    /**
     * Both come from intent extras in initData and are passed unchanged to payOrder. Either one is
     * null if the launcher left it out.
     */
    private String deviceMac;
    private String businessCode;
    private Context context;
    private ProgressDialog progressDialog;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_order_pay;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with this activity as the PayView, then injects this
        // activity's members.
        OrderPayComponent.Builder builder = DaggerOrderPayComponent.builder();
        builder.appComponent(appComponent);
        builder.view(this);
        builder.build().inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        context = this;
        // The dialog must exist before showLoading or hideLoading run, since both use it without a
        // null check.
        progressDialog = ProgressDialogs.createBuilder(context).build();
        Intent intent = getIntent();
        deviceMac = intent.getStringExtra("deviceMac");
        businessCode = intent.getStringExtra("businessCode");
        String amount = intent.getStringExtra("amount");
        // An empty or missing amount leaves the label with its layout text.
        if(!TextUtils.isEmpty(amount)) {
            tv_amount.setText(amount);
        }
    }

    /**
     * Both fields are set by OrderPayActivity_ViewBinding, which also routes btn_pay taps to
     * onClick.
     */
    TextView tv_amount;
    Button btn_pay;

    public void onClick(View view) {
        if (view.getId() == R.id.btn_pay) {
            mPresenter.payOrder(deviceMac, businessCode);
        }
    }


    @Override
    public void showLoading() {
        // Prevents calling show again while the dialog is already visible.
        if(!progressDialog.isShowing()){
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        progressDialog.dismiss();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void showPayResult(PayResultBean.PayResult payResult) {
        PayResultActivity.start(context, payResult);
    }
}
