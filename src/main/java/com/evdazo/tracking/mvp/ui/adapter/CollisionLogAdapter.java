/*
 * Each row shows the collision time formatted by TimeFormatUtils and the coordinates, latitude
 * first, then longitude.
 */
package com.evdazo.tracking.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdazo.atracking.R;
import com.evdazo.tracking.mvp.model.bean.CollisionLogBean;
import com.evdazo.tracking.util.TimeFormatUtils;

import java.util.List;
import java.util.Locale;

/**
 * The collision log: time and position of each collision.
 */
public class CollisionLogAdapter extends BaseQuickAdapter<CollisionLogBean, BaseViewHolder> {

    public CollisionLogAdapter(Context context, @Nullable List<CollisionLogBean> data) {
        super(R.layout.item_collision_log, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollisionLogBean item) {
        helper.setText(R.id.tv_time, TimeFormatUtils.formatTime(item.getCollisionTime()));
        // Locale.US keeps a point as the decimal mark in any device language; 22.5 and 114.05 show
        // as "22.500000, 114.050000".
        helper.setText(R.id.tv_location, String.format(Locale.US, "%.6f, %.6f", item.getLat(), item.getLng()));
    }
}
