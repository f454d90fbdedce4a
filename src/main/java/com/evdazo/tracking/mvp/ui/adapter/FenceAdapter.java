/*
 * Fills item_fence rows from FenceBean fields, reading name, address and radius straight off the
 * bean.
 */
package com.evdazo.tracking.mvp.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdazo.atracking.R;
import com.evdazo.tracking.mvp.model.bean.FenceBean;

import java.util.List;

/**
 * The fence list: name, address and radius per row.
 */
public class FenceAdapter extends BaseQuickAdapter<FenceBean, BaseViewHolder> {

    public FenceAdapter(@Nullable List<FenceBean> data) {
        super(R.layout.item_fence, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FenceBean item) {
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_address, item.address);
        // The radius is passed as the argument of the format_radius string, so its unit and number
        // format come from that resource.
        helper.setText(R.id.tv_radius, helper.itemView.getContext().getString(R.string.format_radius, item.radius));
    }
}
