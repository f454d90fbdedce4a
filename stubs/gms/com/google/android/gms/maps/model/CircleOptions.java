// Stand-in for Google Maps' CircleOptions: centre, radius (metres), fill colour and stroke width.
package com.google.android.gms.maps.model;

public class CircleOptions {
    LatLng center;
    double radius;
    int fillColor;
    float strokeWidth = 10f;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions fillColor(int color) {
        this.fillColor = color;
        return this;
    }

    public CircleOptions strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }
}
