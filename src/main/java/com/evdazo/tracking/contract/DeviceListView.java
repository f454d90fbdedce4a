package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IView;
import com.evdazo.tracking.mvp.model.bean.DeviceBean;

import java.util.List;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Shows devices, hands out its RxPermissions, opens the scanner, and removes a device row.
 */
public interface DeviceListView extends IView{

    void showDeviceList(List<DeviceBean> deviceBeanList);

    RxPermissions getRxPermissions();

    void openScanner();

    void removeDevice(int position);
}
