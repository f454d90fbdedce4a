package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IView;

public interface TrackingView  extends IView{


    /**
     * Home screen callbacks for the scanner, the device's online state, the bound device and the
     * notice count; onError takes no message.
     */
    void openScanner();

    void showBoundDevice(String msg);

    void showDeviceOffline();

    void showNoDevice();

    void hideInfoNoticeNum();

    void showDeviceOnline();

    void onError();
}
