/*
 * Body of DeviceService.deleteDevice, sent with DELETE to car/user/deleteUserDevice.
 */
package com.evdazo.tracking.mvp.model.api.param;

public class DeleteDeviceParam {
    public String access_token;
    public String cancleBind;//1 代表解绑
    public String deviceId;

}
