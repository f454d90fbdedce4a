// Stand-in for Google Maps' Marker: a marker on the stand-in map, keeping its options.
package com.google.android.gms.maps.model;

import java.util.List;

public class Marker {
    private final List<Marker> map;
    private LatLng position;
    private final String title;

    /**
     * The icon in options is not kept.
     */
    public Marker(MarkerOptions options, List<Marker> map) {
        this.map = map;
        this.position = options.position;
        this.title = options.title;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void remove() {
        map.remove(this);
    }
}
