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
     * The count comes separately from the lists, so it is set on its own, apart from the fence and
     * warning lists.
     */
    void showFenceCount(int amount);

    void showFences(List<FenceBean> fences);

    void showWarningFences(List<WarningFenceBean> warningFences);

    void showError(String msg);

    void showSuccess();
}
