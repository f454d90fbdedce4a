/*
 * Describes one bound device through private fields behind plain getters and setters; no accessor
 * validates or converts its value.
 */
package com.evdazo.tracking.mvp.model.bean;

/**
 * 绑定的设备
 */

public class DeviceBean {
    /**
     * Primitive long, so an absent value reads as 0 rather than null.
     */
    private long indate;
    /**
     * liveType and deviceType are boxed Byte, so their getters can return null, and unboxing that
     * null into a byte throws.
     */
    private Byte liveType;
    //设备ID
    private String stationId;
    //设备节点
    private String deviceName;
    //设备型号
    private  Byte deviceType;
    /**
     * Kept as a String and never parsed into a date here.
     */
    private String updateDate;

    public String getDeviceName() {
        return deviceName;
    }

    public Byte getDeviceType() {
        return deviceType;
    }

    public long getIndate() {
        return indate;
    }

    public Byte getLiveType() {
        return liveType;
    }

    public String getStationId() {
        return stationId;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceType(Byte deviceType) {
        this.deviceType = deviceType;
    }

    public void setIndate(long indate) {
        this.indate = indate;
    }

    public void setLiveType(Byte liveType) {
        this.liveType = liveType;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }


}
