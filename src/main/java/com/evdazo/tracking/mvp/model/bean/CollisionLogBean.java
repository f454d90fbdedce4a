/*
 * Holds one collision record, a time plus a latitude and longitude, and makes it a Parcelable so
 * Android can pass it between components. The parcel constructor and writeToParcel move the fields
 * in the same order, lng, lat, then collisionTime, and CREATOR is what the platform calls to
 * rebuild single instances and arrays.
 */
package com.evdazo.tracking.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 碰撞bean
 */
public class CollisionLogBean implements Parcelable {

    private long collisionTime;
    private double lat;
    private double lng;

    public long getCollisionTime() {
        return collisionTime;
    }

    public void setCollisionTime(long collisionTime) {
        this.collisionTime = collisionTime;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    /**
     * Reads must mirror writeToParcel exactly; since lng and lat are both doubles, swapping them
     * here would silently exchange the coordinates instead of failing.
     */
    protected CollisionLogBean(Parcel in) {
        lng = in.readDouble();
        lat = in.readDouble();
        collisionTime = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(lng);
        dest.writeDouble(lat);
        dest.writeLong(collisionTime);
    }

    public static final Creator<CollisionLogBean> CREATOR = new Creator<CollisionLogBean>() {
        @Override
        public CollisionLogBean createFromParcel(Parcel in) {
            return new CollisionLogBean(in);
        }

        @Override
        public CollisionLogBean[] newArray(int size) {
            return new CollisionLogBean[size];
        }
    };
}
