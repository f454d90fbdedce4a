/*
 * Command payload holding an auth string and navigation start and target coordinates.
 */
package com.evdazo.tracking.socket;

import com.google.android.gms.maps.model.LatLng;

public class CmdInfo{
    public String auth;
    public NaviInfo naviInfo;
    public static class NaviInfo {
        public LatLng location;
        public LatLng point;
    }
}
