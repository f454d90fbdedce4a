/*
 * Binds FenceActivity's view fields to the views in the given layout and connects two of those
 * views to the activity's onClick. The constructor fills every field and keeps the two clickable
 * views so that unbind can remove their listeners. unbind clears all the fields and may run only
 * once.
 */
package com.evdazo.tracking.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdazo.atracking.R;
import com.evdazo.tracking.widget.WheelView;

public class FenceActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null here means unbind has already run.
     */
    private FenceActivity target;

    /**
     * Kept only so unbind can remove the click listeners that the constructor set.
     */
    private View viewRightText;
    private View viewMyLocation;

    @UiThread
    public FenceActivity_ViewBinding(FenceActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with a message naming the field if the layout lacks the id.
        view = Utils.findRequiredView(source, R.id.right_text, "field 'mRightText' and method 'onClick'");
        target.mRightText = Utils.castView(view, R.id.right_text, "field 'mRightText'", TextView.class);
        viewRightText = view;
        // Clicks reach FenceActivity.onClick through ButterKnife's debouncing listener, which
        // drops rapid repeated clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The other views are found and cast in one step and get no listeners.
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_my_location, "field 'mIvMyLocation' and method 'onClick'");
        target.mIvMyLocation = Utils.castView(view, R.id.iv_my_location, "field 'mIvMyLocation'", ImageView.class);
        viewMyLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
        target.mWv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'mWv'", WheelView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mIvCenter = Utils.findRequiredViewAsType(source, R.id.iv_center, "field 'mIvCenter'", ImageView.class);
        target.mLlFenceArea = Utils.findRequiredViewAsType(source, R.id.ll_fence_area_, "field 'mLlFenceArea'", LinearLayout.class);
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FenceActivity target = this.target;
        // A second unbind call throws instead of clearing the fields again.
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

        // Removing the listeners stops them from keeping a reference to the activity after
        // unbinding.
        viewRightText.setOnClickListener(null);
        viewRightText = null;
        viewMyLocation.setOnClickListener(null);
        viewMyLocation = null;
    }
}
