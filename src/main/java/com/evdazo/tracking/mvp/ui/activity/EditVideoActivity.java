/*
 * A screen that only inflates activity_edit_video: it asks nothing of the app component, reads no
 * intent data, and onBackClick simply finishes it.
 */
package com.evdazo.tracking.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.evdazo.atracking.R;

/**
 * The video editing screen. Its layout's back view (bound by EditVideoActivity_ViewBinding)
 * closes it.
 */
public class EditVideoActivity extends BaseActivity {

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_edit_video;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    /**
     * Package-private, so it is reachable from the binding class in the same package.
     */
    void onBackClick() {
        finish();
    }
}
