/*
 * Contract a presenter uses to drive a map screen: camera moves, position markers, an accuracy
 * circle, track polylines and reverse geocoding. It also defines two callbacks. GoogleMapFragment
 * fires MapReadyCallback when the map becomes usable, and calls CameraPositionListener with a
 * camera target.
 */
package com.evdazo.tracking.mvp.ui.fragment;

import com.evdazo.tracking.mvp.model.bean.GpsInfoBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.TreeSet;

public interface GoogleMapView {
    void moveCamera(double lat, double lng);

    void drawAccuracyCircle(double lat, double lng, int radius);

    void setZoom(float zoom);

    void updateCurrentPosition(GpsInfoBean data);

    void setCameraListener(CameraPositionListener listener);

    void setMapReadyCallback(MapReadyCallback listener);

    void drawTrack(List<GpsInfoBean> locationList);

    void drawTrackFromSet(TreeSet<GpsInfoBean> locationSet);

    /**
     * Emits the address text for the coordinates. GoogleMapFragment emits an empty string when no
     * address is found.
     */
    Observable<String> reverseGeocode(double latitude, double longitude);

    void setLocationEnabled(boolean isEnabled);

    void updateDeviceMarker(double lat, double lng);

    void clear();

    /**
     * True once a map-ready callback has been set, not when the map has loaded.
     */
    boolean hasMapReadyCallback();

    void moveToCurrentLocation();

    interface MapReadyCallback {
        void onMapReady();
    }

    interface CameraPositionListener {
        void onCameraPositionChanged(double lat, double lng);
    }
}
