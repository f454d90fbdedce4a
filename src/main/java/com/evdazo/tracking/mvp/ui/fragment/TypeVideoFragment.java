/*
 * Declares the two view fields that TypeVideoFragment_ViewBinding fills, plus a callback that
 * reports a chosen video to a listener.
 */
package com.evdazo.tracking.mvp.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

import com.jess.arms.base.BaseFragment;
import com.evdazo.tracking.mvp.model.bean.TypeVideoBean;
import com.evdazo.tracking.widget.BottomRefreshRecycleView;

public class TypeVideoFragment extends BaseFragment {

    BottomRefreshRecycleView mList;
    SwipeRefreshLayout mSr;

    public interface OnVideoSelectedListener {
        void onVideoSelected(TypeVideoBean typeVideoBean);
    }
}
