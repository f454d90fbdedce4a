// Stand-in for the Places SDK's Places: remembers that it was initialised and hands out clients.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {
    private static boolean initialized;

    private Places() {
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void initialize(Context context, String apiKey) {
        initialized = true;
    }

    /**
     * Works even before initialize; the Places SDK throws IllegalStateException then.
     */
    public static PlacesClient createClient(Context context) {
        return new PlacesClient();
    }
}
