// Stand-in for Google Maps' CameraUpdateFactory: builds camera moves to a point or to fit bounds.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private static final float MAX_ZOOM = 21f;

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(CameraPosition.fromLatLngZoom(latLng, zoom));
    }

    /**
     * Centres on the bounds at the largest zoom that fits them into width x height pixels less the
     * padding on each side (Web Mercator, 256 pixels for the whole world at zoom 0).
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        double lngFraction = (bounds.northeast.longitude - bounds.southwest.longitude) / 360.0;
        double latFraction = (mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude)) / (2 * Math.PI);
        double zoomX = log2((width - 2 * padding) / 256.0 / lngFraction);
        double zoomY = log2((height - 2 * padding) / 256.0 / latFraction);
        // A one-point bounds has zero span, so the zoom is infinite and clamps to 21; the real
        // map's maximum zoom depends on map type and place.
        float zoom = (float) Math.min(MAX_ZOOM, Math.min(zoomX, zoomY));
        return new CameraUpdate(CameraPosition.fromLatLngZoom(bounds.getCenter(), zoom));
    }

    private static double mercatorY(double latitude) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
