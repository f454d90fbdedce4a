/*
 * Groups a LatLng position with a speed and a time value for one location update.
 */
package com.evdazo.tracking.mvp.model.bean;

/**
 * 地图状态更新bean
 */
public class CurLocationInfoBean {
    public LatLng latLng;
    public float speed;
    public long time;
}
