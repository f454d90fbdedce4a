// Stand-in for Google Maps' BitmapDescriptor: names the drawable resource of a marker icon.
package com.google.android.gms.maps.model;

public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
