// Stand-in for Play services' FusedLocationProviderApi: the last known location is whatever a
// test or run set with setLastLocation; none by default.
package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;

public final class FusedLocationProviderApi {
    private Location lastLocation;

    FusedLocationProviderApi() {
    }

    public Location getLastLocation(GoogleApiClient client) {
        return lastLocation;
    }

    /** Sets the device's last known location (only a test or run calls this). */
    public void setLastLocation(Location location) {
        this.lastLocation = location;
    }
}
