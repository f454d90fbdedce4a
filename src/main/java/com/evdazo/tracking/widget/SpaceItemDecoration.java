/*
 * Gives every RecyclerView item an equal margin of space pixels on all four sides.
 */
package com.evdazo.tracking.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves the same space, in pixels, on every side of each item, for lists and grids alike.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Both neighbours add their own margin, so with space 8 two adjacent items sit 16 px apart
        // while an item at the list edge gets only 8 px.
        outRect.set(space, space, space, space);
    }
}
