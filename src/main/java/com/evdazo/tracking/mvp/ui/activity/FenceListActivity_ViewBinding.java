/*
 * Binds FenceListActivity's list and toolbar text fields to the views in the given layout; unbind
 * clears them and may run only once.
 */
package com.evdazo.tracking.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdazo.atracking.R;

public class FenceListActivity_ViewBinding implements Unbinder {
    private FenceListActivity target;

    @UiThread
    public FenceListActivity_ViewBinding(FenceListActivity target, View source) {
        this.target = target;

        // Both views are required and are cast to their field types; no listeners are set here
        // because the activity sets its own.
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        target.mRightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'mRightText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FenceListActivity target = this.target;
        // A second unbind call throws, as target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRv = null;
        target.mRightText = null;
    }
}
