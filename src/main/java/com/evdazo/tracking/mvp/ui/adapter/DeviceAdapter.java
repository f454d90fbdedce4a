/*
 * Binds one DeviceBean per row and registers two child views, so the list's owner handles deleting
 * and renewing through the adapter's child-click listener, which gets the row position.
 */
package com.evdazo.tracking.mvp.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdazo.atracking.R;
import com.evdazo.tracking.mvp.model.bean.DeviceBean;
import com.evdazo.tracking.util.TimeFormatUtils;

import java.util.List;

/**
 * The "my devices" list: name, device id and service end date per row, with a delete button
 * and a renew button reported as item child clicks.
 */
public class DeviceAdapter extends BaseQuickAdapter<DeviceBean, BaseViewHolder> {

    public DeviceAdapter(@Nullable List<DeviceBean> data) {
        super(R.layout.item_device, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceBean item) {
        helper.setText(R.id.tv_name, item.getDeviceName());
        helper.setText(R.id.tv_device_id, item.getStationId());
        // indate 0 means the server gave no end date.
        helper.setText(R.id.tv_indate, item.getIndate() > 0
                ? helper.itemView.getContext().getString(R.string.format_indate, TimeFormatUtils.formatTime(item.getIndate()))
                : "");
        // Registered on every bind; a child click reaches the item child click listener with the
        // clicked view, whose id tells delete from renew.
        helper.addOnClickListener(R.id.iv_delete_device);
        helper.addOnClickListener(R.id.btn_renew);
    }
}
