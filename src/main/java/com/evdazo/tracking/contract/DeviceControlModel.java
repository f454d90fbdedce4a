package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IModel;
import com.evdazo.tracking.base.BasePageBean;
import com.evdazo.tracking.mvp.model.bean.BindDevicePageBean;
import com.evdazo.tracking.mvp.model.bean.DeviceStatePageBean;
import io.reactivex.Observable;

/**
 * 设备控制 Model
 */
public interface DeviceControlModel extends IModel {


    //解绑设备
    Observable<BasePageBean> unbindDevice(String did);

    //更新设备设置
    Observable<BasePageBean> updateDeviceSetting(String did, int openLed);

    //获取设备状态信息
    Observable<DeviceStatePageBean> fetchDeviceState(String did);

    //设置时间间隔
    Observable<BasePageBean> sendCommandWithValue(String did, int interval_type, int interval_val);

    //发送指令
    Observable<BasePageBean> sendValue(String did, int value);

    /**
     * Unlike the other calls here, sendCommand returns BindDevicePageBean, not BasePageBean. Every
     * call in this model is keyed by the device id did.
     */
    Observable<BindDevicePageBean> sendCommand(String did);
}
