/*
 * Binds each fence alarm record to a list row: the fence name, an enter or leave label picked from
 * the numeric action, and the record's time string as received.
 */
package com.evdazo.tracking.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdazo.atracking.R;
import com.evdazo.tracking.mvp.model.bean.WarningFenceBean;

import java.util.List;

/**
 * The fence alarm list: fence name, whether the car entered or left it, and when.
 */
public class WarningFenceAdapter extends BaseQuickAdapter<WarningFenceBean, BaseViewHolder> {

    public WarningFenceAdapter(Context context, @Nullable List<WarningFenceBean> data) {
        // Rows use item_warning_fence, which must hold the tv_name, tv_action and tv_time views
        // that convert fills.
        super(R.layout.item_warning_fence, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WarningFenceBean item) {
        helper.setText(R.id.tv_name, item.getFenceName());
        // fenceAction 1 is entering the fence and 2 leaving it; any other value shows no action.
        if (item.getFenceAction() == 1) {
            helper.setText(R.id.tv_action, R.string.fence_enter);
        } else if (item.getFenceAction() == 2) {
            helper.setText(R.id.tv_action, R.string.fence_leave);
        } else {
            // Rows are recycled, so the label is cleared here rather than left holding a previous
            // row's text.
            helper.setText(R.id.tv_action, "");
        }
        helper.setText(R.id.tv_time, item.getCreateDate());
    }
}
