package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IView;

public interface TrackingView  extends IView{


    /**
     * Tracking screen callbacks for refresh, loading, messages and list state; onError takes no
     * message.
     */
    void onRefresh2();

    void showBoundDevice(String msg);

    void showLoading2();

    void showNoDevice();

    void showEmpty();

    void showList();

    void onError();
}
