/*
 * Shows the outcome of a payment from a PayResult passed in the launching intent: amount, order
 * number, times and the service package bought. Views are looked up by hand in initData, and
 * fillServiceInfo picks the package texts by package code. The button leads on to
 * ServicePackageActivity, while Back is ignored.
 */
package com.evdazo.tracking.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.evdazo.atracking.R;
import com.evdazo.tracking.mvp.model.bean.PayResultBean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PayResultActivity extends BaseActivity {

    private Context context;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_pay_result;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        context = this;
        Intent intent = getIntent();
        // A missing extra gives null, and in that case every label keeps its layout text.
        PayResultBean.PayResult payResult = (PayResultBean.PayResult) intent.getSerializableExtra("payResult");
        Button button = (Button) findViewById(R.id.btn_pay);
        iv_service_package = (ImageView) findViewById(R.id.iv_service_package);
        tv_service_package = (TextView) findViewById(R.id.tv_service_package);
        tv_service_content = (TextView) findViewById(R.id.tv_service_content);
        tv_service_date = (TextView) findViewById(R.id.tv_service_date);
        tv_order_amount = (TextView) findViewById(R.id.tv_order_amount);
        tv_order_number = (TextView) findViewById(R.id.tv_order_number);
        tv_order_time = (TextView) findViewById(R.id.tv_order_time);
        tv_pay_time = (TextView) findViewById(R.id.tv_pay_time);

        // new Date reads createDate as epoch milliseconds. The pattern prints it with a 24-hour
        // clock, using the default locale and time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (payResult != null) {
            boolean isEmpty = TextUtils.isEmpty(payResult.money);
            if (!isEmpty) {
                // The amount gets a dollar sign in front, so money "9.99" is shown as $9.99.
                tv_order_amount.setText("$" + payResult.money);
            }
            if (!TextUtils.isEmpty(payResult.orderNo)) {
                tv_order_number.setText(payResult.orderNo);
            }
            tv_order_time.setText(dateFormat.format(new Date(payResult.createDate)));
            tv_pay_time.setText(dateFormat.format(new Date(payResult.createDate)));
            fillServiceInfo(payResult);
        }
    }

    private void fillServiceInfo(PayResultBean.PayResult payResult) {
        // The package code selects the drawable's level, so the image changes with the package.
        iv_service_package.setImageLevel(payResult.servicePackage);
        // For example, validityPeriod 12 is shown as 12/Months.
        tv_service_date.setText(payResult.validityPeriod + "/Months");
        // Only codes 8 (photo package) and 4 (video package) set the content and package texts.
        // Any other code leaves them as in the layout. For example, code 4 with snapVideoNumber 30
        // shows 30/Videos.
        switch (payResult.servicePackage) {
            case 8:
                tv_service_content.setText(payResult.snapPictureNumber + "/Photos");
                tv_service_package.setText(getResources().getString(R.string.snap_photo_service_package));
                break;
            case 4:
                tv_service_content.setText(payResult.snapVideoNumber + "/Videos");
                tv_service_package.setText(getResources().getString(R.string.snap_video_service_package));
                break;
        }
    }

    Button btn_pay;
    ImageView iv_service_package;
    TextView tv_service_package, tv_service_content, tv_service_date;
    TextView tv_order_amount, tv_order_number, tv_order_time, tv_pay_time;

    /**
     * Launcher used by OrderPayActivity. The PayResult travels as an extra under "payResult",
     * which initData reads back as a Serializable.
     */
    public static void start(Context context, PayResultBean.PayResult payResult) {
        Intent intent = new Intent(context, PayResultActivity.class);
        intent.putExtra("payResult", payResult);
        context.startActivity(intent);
    }

    /**
     * The body is empty and super is not called, so Back does not close this screen.
     */
    @Override
    public void onBackPressed() {

    }

    public void onClick(View view) {
        if (view.getId() == R.id.btn_pay) {
            startActivity(new Intent(context, ServicePackageActivity.class));
        }
    }

}
