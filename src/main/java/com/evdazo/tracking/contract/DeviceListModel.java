package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IModel;
import com.evdazo.tracking.base.BasePageBean;
import com.evdazo.tracking.mvp.model.bean.BindDevicePageBean;
import com.evdazo.tracking.mvp.model.bean.DeviceListPageBean;
import io.reactivex.Observable;

/**
 * 设备列表
 */
public interface DeviceListModel extends IModel {

    //删除绑定的设备
    Observable<BasePageBean> unbindDevice(String did, String cancelBind);
    //获取绑定的设备
    Observable<BindDevicePageBean> fetchBindDevice(String did);
    //获取设备列表
    Observable<DeviceListPageBean> fetchDeviceList();
}
