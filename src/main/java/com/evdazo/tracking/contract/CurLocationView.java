package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IView;
import com.evdazo.tracking.mvp.model.bean.CurLocationInfoBean;

/**
 * 实时定位视图
 */
public interface CurLocationView extends IView {

    /**
     * Reports failures with a message, separate from showEmpty for no data.
     */
    void showError(String msg);
    /**
     * 显示设备位置信息
     */
    void showCurLocation(CurLocationInfoBean curLocationInfoBean);

    void showEmpty();
}
