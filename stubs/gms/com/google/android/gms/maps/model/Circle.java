// Stand-in for Google Maps' Circle: a circle on the stand-in map, keeping its options.
package com.google.android.gms.maps.model;

import java.util.List;

public class Circle {
    private final List<Circle> map;
    private LatLng center;
    private double radius;
    private final int fillColor;
    private final float strokeWidth;

    public Circle(CircleOptions options, List<Circle> map) {
        this.map = map;
        this.center = options.center;
        this.radius = options.radius;
        this.fillColor = options.fillColor;
        this.strokeWidth = options.strokeWidth;
    }

    public LatLng getCenter() {
        return center;
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public int getFillColor() {
        return fillColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    /**
     * Only takes the circle out of the list it was built with; Google Maps also erases it from the
     * map.
     */
    public void remove() {
        map.remove(this);
    }
}
