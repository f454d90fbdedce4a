package com.evdazo.tracking.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import b.f.a.c.a.a_2;
import b.f.a.c.a.b_2;

import com.evdazo.atracking.R;
import com.evdazo.tracking.mvp.model.bean.InfoNoticeBean;
import com.evdazo.tracking.util.TimeFormatUtils;

import java.util.List;

public class InfoNoticeAdapter extends a_2<InfoNoticeBean, b_2> {

    public InfoNoticeAdapter(Context context, @Nullable List<InfoNoticeBean> data) {
        // The context is not kept. Only the layout and data are passed on.
        super(R.layout.item_info_notice_list, data);
    }


    @Override
    protected void a(b_2 helper, InfoNoticeBean item) {
        helper.a(R.id.tv_time, TimeFormatUtils.formatTime(item.getCreateDate()));
        // Type 2 shows started and type 3 shows parked. Any other type sets no action text here.
        if (2 ==  item.getType()) {
            helper.a(R.id.tv_action, R.string.car_started);
        } else if (3 == item.getType()) {
            helper.a(R.id.tv_action, R.string.car_safely_parked);
        }
    }

}
