/*
 * Holds one GPS sample, position, speed, bearing and three x, y, z values, with value-based
 * equality so equal samples match in hash-based collections.
 */
package com.evdazo.tracking.mvp.model.bean;

import java.io.Serializable;
import java.util.Objects;

/**
 * 实时获取gps实体类
 */

public class GpsInfoBean implements Serializable {
    private static final long serialVersionUID = -8296077947287672598L;
    public int id;

    public String time;

    public double latitude;

    public double longitude;

    public float speed;

    public float bearing;

    public float x;

    public float y;

    public float z;

    /**
     * Compares id and the seven numeric fields but not time, so two samples differing only in time
     * are equal; Double.compare and Float.compare treat NaN as equal to itself and 0.0 as
     * different from -0.0.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || GpsInfoBean.class != o.getClass()) return false;
        GpsInfoBean that = (GpsInfoBean) o;
        return id == that.id &&
                Double.compare(that.latitude, latitude) == 0 &&
                Double.compare(that.longitude, longitude) == 0 &&
                Float.compare(that.speed, speed) == 0 &&
                Float.compare(that.bearing, bearing) == 0 &&
                Float.compare(that.x, x) == 0 &&
                Float.compare(that.y, y) == 0 &&
                Float.compare(that.z, z) == 0;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal objects always get equal hashes.
        return Objects.hash(id, latitude, longitude, speed, bearing, x, y, z);
    }
}
