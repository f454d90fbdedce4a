/*
 * Map coordinate that normalizes on construction: longitude 190 wraps to -170, 180 wraps to -180,
 * -190 wraps to 170, and latitude 95 clamps to 90.
 */
package com.evdazo.tracking.mvp.model.bean;

/**
 * 地图坐标
 */
public class LatLng {

    public double latitude;

    public double longitude;

    public LatLng(double latitude, double longitude) {
        if (!(-180.0 <= longitude && longitude < 180.0)) {
            longitude = (((longitude - 180.0) % 360.0 + 360.0) % 360.0) - 180.0;
        }

        this.latitude = Math.max(-90.0, Math.min(90.0, latitude));
        this.longitude = longitude;
    }
}
