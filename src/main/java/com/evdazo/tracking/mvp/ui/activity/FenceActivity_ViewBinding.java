package com.evdazo.tracking.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.evdazo.atracking.R;
import com.evdazo.tracking.widget.WheelView;

public class FenceActivity_ViewBinding implements Unbinder {
    private FenceActivity target;

    private View viewRightText;
    private View viewMyLocation;

    @UiThread
    public FenceActivity_ViewBinding(FenceActivity target, View source) {
        this.target = target;

        View view;
        view = b_2.a(source, R.id.right_text, "field 'mRightText' and method 'onClick'");
        target.mRightText = b_2.a(view, R.id.right_text, "field 'mRightText'", TextView.class);
        viewRightText = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View p0) {
                target.onClick(p0);
            }
        });
        target.mEtName = b_2.b(source, R.id.et_name, "field 'mEtName'", EditText.class);
        target.mTvLocation = b_2.b(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
        view = b_2.a(source, R.id.iv_my_location, "field 'mIvMyLocation' and method 'onClick'");
        target.mIvMyLocation = b_2.a(view, R.id.iv_my_location, "field 'mIvMyLocation'", ImageView.class);
        viewMyLocation = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvCancel = b_2.b(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        target.mTvConfirm = b_2.b(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
        target.mWv = b_2.b(source, R.id.wv, "field 'mWv'", WheelView.class);
        target.mTvName = b_2.b(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mIvCenter = b_2.b(source, R.id.iv_center, "field 'mIvCenter'", ImageView.class);
        target.mLlFenceArea = b_2.b(source, R.id.ll_fence_area_, "field 'mLlFenceArea'", LinearLayout.class);
        target.mToolbarTitle = b_2.b(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void a() {
        FenceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRightText = null;
        target.mEtName = null;
        target.mTvLocation = null;
        target.mIvMyLocation = null;
        target.mTvCancel = null;
        target.mTvConfirm = null;
        target.mWv = null;
        target.mTvName = null;
        target.mIvCenter = null;
        target.mLlFenceArea = null;
        target.mToolbarTitle = null;

        viewRightText.setOnClickListener(null);
        viewRightText = null;
        viewMyLocation.setOnClickListener(null);
        viewMyLocation = null;
    }
}
