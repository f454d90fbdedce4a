/*
 * Creates a new GoogleMapFragment, swaps it into the given container through an asynchronous
 * commit, and returns it at once as a GoogleMapView, the only type the calling screen keeps.
 */
package com.evdazo.tracking.mvp.ui.fragment;

import android.support.v4.app.FragmentManager;

/**
 * Puts a map page into a screen's container and hands back the view the screen drives it through.
 */
public class MapControllerFactory {

    /**
     * Replaces whatever the container holds with a new GoogleMapFragment. The fragment's map loads
     * once the transaction runs, so drawing calls made before then are dropped by the fragment.
     */
    public static GoogleMapView create(int containerId, FragmentManager fragmentManager) {
        GoogleMapFragment fragment = GoogleMapFragment.newInstance();
        fragmentManager.beginTransaction().replace(containerId, fragment).commit();
        return fragment;
    }
}
