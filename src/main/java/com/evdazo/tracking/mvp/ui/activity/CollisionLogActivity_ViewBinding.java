/*
 * Binds the activity's list view and refresh layout from the inflated layout, and clears them
 * again on unbind. The constructor looks up both views by id and expected type and throws if
 * either is missing. After that, unbind nulls both fields and drops the activity reference.
 */
package com.evdazo.tracking.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdazo.atracking.R;
import com.evdazo.tracking.widget.BottomRefreshRecycleView;

public class CollisionLogActivity_ViewBinding implements Unbinder {
    private CollisionLogActivity activity;

    @UiThread
    public CollisionLogActivity_ViewBinding(CollisionLogActivity activity, View source) {
        this.activity = activity;
        // Required fields
        activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", BottomRefreshRecycleView.class);
        activity.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'refreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollisionLogActivity activity = this.activity;
        // The first unbind drops the activity reference, so a second call on the same binding
        // throws.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        // Required fields
        activity.recyclerView = null;
        activity.refreshLayout = null;
    }
}
