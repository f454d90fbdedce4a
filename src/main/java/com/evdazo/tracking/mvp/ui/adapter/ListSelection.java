package com.evdazo.tracking.mvp.ui.adapter;

/**
 * Selection callbacks of the file grids (AlbumAdapter): a grid reports when its edit mode starts
 * or ends, and when its selection becomes non-empty or empty again.
 */
public final class ListSelection {

    private ListSelection() {
    }

    public interface SelectListener {
        /**
         * @param isSelected true once the first item is selected, false when the last is unselected
         */
        void onSelectionEnabledChanged(boolean isSelected);

        void onEditModeChanged(boolean editMode);
    }
}
