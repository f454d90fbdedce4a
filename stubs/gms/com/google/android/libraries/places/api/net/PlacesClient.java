// Stand-in for the Places SDK's PlacesClient: the client Places.createClient hands out (no calls
// are made through it).
package com.google.android.libraries.places.api.net;

public class PlacesClient {
}
