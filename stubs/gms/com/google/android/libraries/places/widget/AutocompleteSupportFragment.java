// Stand-in for the Places SDK's AutocompleteSupportFragment: a support Fragment showing a plain
// FrameLayout; the place the user picks is the one a test hands to selectPlace.
package com.google.android.libraries.places.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import java.util.List;

public class AutocompleteSupportFragment extends Fragment {
    private PlaceSelectionListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    /**
     * Ignores the fields, so every Place handed to selectPlace is passed on whole, whatever was
     * asked for.
     */
    public AutocompleteSupportFragment setPlaceFields(List<Place.Field> placeFields) {
        return this;
    }

    public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
    }

    /** The user picks place from the suggestions (a test's pick). */
    public void selectPlace(Place place) {
        listener.onPlaceSelected(place);
    }
}
