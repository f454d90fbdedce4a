/*
 * Lays out exactly as GridLayoutManager does, except that an IndexOutOfBoundsException thrown
 * during onLayoutChildren is caught and logged instead of crashing the app.
 */
package com.evdazo.tracking.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * GridLayoutManager for lists whose data is replaced while a layout is pending. RecyclerView then
 * throws "Inconsistency detected" (an IndexOutOfBoundsException) from onLayoutChildren; that
 * layout pass is dropped, and the next notify lays the list out again.
 */
public class WrapContentGridLayoutManager extends GridLayoutManager {
    public WrapContentGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
