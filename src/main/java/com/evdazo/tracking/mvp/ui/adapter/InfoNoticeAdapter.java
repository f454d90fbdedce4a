/*
 * Fills each notice row with its formatted creation time and an action text chosen by type:
 * started for START_TYPE, safely parked for STOP_TYPE.
 */
package com.evdazo.tracking.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.evdazo.atracking.R;
import com.evdazo.tracking.mvp.model.bean.InfoNoticeBean;
import com.evdazo.tracking.util.TimeFormatUtils;

import java.util.List;

public class InfoNoticeAdapter extends BaseQuickAdapter<InfoNoticeBean, BaseViewHolder> {

    public InfoNoticeAdapter(Context context, @Nullable List<InfoNoticeBean> data) {
        super(R.layout.item_info_notice_list, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, InfoNoticeBean item) {
        helper.setText(R.id.tv_time, TimeFormatUtils.formatTime(item.getCreateDate()));
        // Type is compared with == against the InfoNoticeBean constants; a type matching neither
        // sets no action text here.
        if (InfoNoticeBean.START_TYPE ==  item.getType()) {
            helper.setText(R.id.tv_action, R.string.car_started);
        } else if (InfoNoticeBean.STOP_TYPE == item.getType()) {
            helper.setText(R.id.tv_action, R.string.car_safely_parked);
        }
    }

}
