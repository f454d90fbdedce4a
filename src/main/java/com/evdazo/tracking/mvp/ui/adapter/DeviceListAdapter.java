/*
 * Fills each row of item_device_list with a DeviceBean's name and station id; it adds no click
 * handling of its own.
 */
package com.evdazo.tracking.mvp.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdazo.atracking.R;
import com.evdazo.tracking.mvp.model.bean.DeviceBean;

import java.util.List;

/**
 * The home screen's drop-down list of the user's devices: name and device id per row.
 */
public class DeviceListAdapter extends BaseQuickAdapter<DeviceBean, BaseViewHolder> {

    public DeviceListAdapter(@Nullable List<DeviceBean> data) {
        super(R.layout.item_device_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceBean item) {
        // The id shown is getStationId, the same value DeviceAdapter shows.
        helper.setText(R.id.tv_name, item.getDeviceName());
        helper.setText(R.id.tv_device_id, item.getStationId());
    }
}
