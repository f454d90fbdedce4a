/*
 * Advances the gallery's selection every five seconds with a Runnable that posts itself again each
 * time. Attaching starts the chain; detaching or release stops it, and a released gallery resumes
 * only when it is attached again.
 */
package com.evdazo.tracking.mvp.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * A Gallery that moves on to the next page every few seconds while it is attached, and wraps
 * back to the first page after the last.
 */
public class AutoPlayGallery extends Gallery {

    private static final long INTERVAL_MS = 5000;

    /**
     * Posts itself again even with one item or none, so paging starts once more items arrive; with
     * count 3 at position 2 it goes to 0, and no selection (-1) also goes to 0.
     */
    private final Runnable playNext = new Runnable() {
        @Override
        public void run() {
            int count = getCount();
            if (count > 1) {
                setSelection((getSelectedItemPosition() + 1) % count);
            }
            postDelayed(this, INTERVAL_MS);
        }
    };

    public AutoPlayGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Any pending run is cleared first, so repeated attaches never start a second chain.
        removeCallbacks(playNext);
        postDelayed(playNext, INTERVAL_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(playNext);
        super.onDetachedFromWindow();
    }

    /**
     * Stops the automatic paging.
     */
    public void release() {
        removeCallbacks(playNext);
    }
}
