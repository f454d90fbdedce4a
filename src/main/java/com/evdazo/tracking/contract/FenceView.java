package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IView;
import com.evdazo.tracking.mvp.model.bean.FenceBean;
import com.evdazo.tracking.mvp.model.bean.WarningFenceBean;

import java.util.List;

/**
 * 进出电子围栏视图
 */
public interface FenceView extends IView {


    /**
     * The fence at this position of the shown list was deleted on the server, so its row goes;
     * the fence and warning lists come separately.
     */
    void showFenceDeleted(int position);

    void showFences(List<FenceBean> fences);

    void showWarningFences(List<WarningFenceBean> warningFences);

    void showAddress(String address);

    void showSuccess();
}
