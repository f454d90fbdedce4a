package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IView;
import com.evdazo.tracking.mvp.model.bean.DeviceBean;

import java.util.List;

/**
 * Shows devices, exposes the list adapter, and switches tabs by index.
 */
public interface DeviceListView extends IView{

    void showDeviceList(List<DeviceBean> deviceBeanList);

    b.p.a.b_2 getAdapter();

    void refreshList();

    void selectTab(int index);
}
