package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IView;
import com.evdazo.tracking.mvp.model.bean.DeviceBean;

import java.util.List;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Shows devices, exposes the list adapter, and switches tabs by index.
 */
public interface DeviceListView extends IView{

    void showDeviceList(List<DeviceBean> deviceBeanList);

    RxPermissions getAdapter();

    void refreshList();

    void selectTab(int index);
}
