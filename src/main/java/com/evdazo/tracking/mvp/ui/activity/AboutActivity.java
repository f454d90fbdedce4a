/*
 * Shows the about screen with a fixed version label and opens the user agreement or privacy policy
 * screen when the matching text is tapped.
 */
package com.evdazo.tracking.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.evdazo.atracking.R;

/**
 * 关于
 */
public class AboutActivity extends BaseActivity {

    TextView mTvAppVersion;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Layout id handed back to the base class to inflate for this screen.
        return R.layout.activity_about;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTvAppVersion.setText("Version 1.0.5");
    }

    /**
     * The view binding wires both links to this method. Any other view id returns before
     * startActivity, so the null intent is never started.
     */
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.tv_user_agreement:
                intent = new Intent(this, UserAgreementActivity.class);
                break;
            case R.id.tv_privacy_policy:
                intent = new Intent(this, PrivacyPolicyActivity.class);
                break;
            default:
                return;
        }
        startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
}
