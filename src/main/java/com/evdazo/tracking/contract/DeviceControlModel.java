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


    //远程唤醒
    Observable<BasePageBean> remoteWakeup(String did);

    //拍照
    Observable<BasePageBean> snapPicture(String did, int cameraId);

    //获取设备状态信息
    Observable<DeviceStatePageBean> fetchDeviceState(String did);

    //拍摄视频
    Observable<BasePageBean> snapVideo(String did, int cameraId, int recordTime);

    //开启直播
    Observable<BasePageBean> openLive(String did, int cameraId);

    /**
     * Unlike the other calls here, bindDevice returns BindDevicePageBean, not BasePageBean. Every
     * call in this model is keyed by the device id did.
     */
    Observable<BindDevicePageBean> bindDevice(String did);
}
