/*
 * Lets the user type a device number and hands it back to the calling screen as a result. The
 * confirm button is turned on only while the text is exactly 15 characters long.
 */
package com.evdazo.tracking.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.evdazo.atracking.R;

/**
 * 手动添加设备
 */
public class AddDeviceManuallyActivity extends BaseActivity{

    EditText mEtDeviceNum;
    Button mBtnConfirm;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_add_device_manually;
    }

    /**
     * Puts the current text under the "result" extra with RESULT_OK and closes the screen, so the
     * caller reads the number in its result callback.
     */
    public void confirm(View view) {
        //返回结果
        Intent intent=new Intent();
        intent.putExtra("result",mEtDeviceNum.getText().toString());
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mEtDeviceNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after every edit: 14 characters disables the button, 15 enables it, and a 16th
            // character disables it again. Until the first edit, nothing here changes the button.
            @Override
            public void afterTextChanged(Editable s) {
                int len=s.length();
                if (len==15) {
                    mBtnConfirm.setEnabled(true);
                } else {
                    mBtnConfirm.setEnabled(false);
                }
            }
        });
    }
}
