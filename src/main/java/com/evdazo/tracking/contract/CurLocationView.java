package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IView;
import com.evdazo.tracking.mvp.model.bean.CurLocationInfoBean;

/**
 * 实时定位视图
 */
public interface CurLocationView extends IView {

    /**
     * Shows the address found for the car's position, separate from showEmpty for no data.
     */
    void showAddress(String address);
    /**
     * 显示设备位置信息
     */
    void showCurLocation(CurLocationInfoBean curLocationInfoBean);

    void showEmpty();
}
