/*
 * Builds its rows as TextViews in one vertical LinearLayout inside the ScrollView, padded with
 * blank rows, and maps a scroll position to an item index by dividing scrollY by the row height.
 * onScrollChanged recolours rows on every scroll step. The selection changes only after a touch
 * ends: onTouchEvent posts a polling check that waits for any fling to settle, then snaps and
 * reports. setItems and setSeletion change the selection directly and never report it.
 */
package com.evdazo.tracking.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker: the items scroll in rows of 40dp and the row in the middle of a three-row view
 * is the selection. When a drag or fling stops, the wheel snaps to the nearest row and, if that
 * row changed, tells the listener.
 */
public class WheelView extends ScrollView {
    /** Blank rows above and below the items, so the first and last items can reach the middle. */
    private static final int OFFSET = 1;
    private static final int SELECTED_COLOR = 0xFF333333;
    private static final int NORMAL_COLOR = 0xFFBBBBBB;

    public interface OnWheelViewListener {
        void onSelected(int position, String item);
    }

    private LinearLayout container;
    private List<String> items = new ArrayList<>();
    /**
     * Row height in pixels, 40dp converted with the display density, e.g. 80 px at density 2;
     * every index and offset calculation multiplies or divides by it.
     */
    private int itemHeight;
    /**
     * Index into items, not into the container's children, which are shifted by OFFSET.
     */
    private int selectedIndex;
    /**
     * Scroll position seen at the previous poll; comparing against it tells whether a fling is
     * still moving.
     */
    private int lastScrollY;
    private OnWheelViewListener listener;

    /**
     * Polls every 50 ms after the finger lifts; once the scroll position holds still, snaps to the
     * nearest row.
     */
    private Runnable scrollStopCheck = new Runnable() {
        @Override
        public void run() {
            int y = getScrollY();
            // Still moving since the last poll, e.g. a fling after the finger lifted: record the
            // new position and check again in 50 ms.
            if (y != lastScrollY) {
                lastScrollY = y;
                postDelayed(this, 50);
                return;
            }
            if (items.isEmpty()) {
                return;
            }
            // Rounds to the nearest row: with 80 px rows, y = 130 gives 1.625, rounded to 2, and
            // the wheel snaps to 160. The min caps the index at the last item when y lands past
            // it.
            int index = Math.min(Math.round((float) y / itemHeight), items.size() - 1);
            smoothScrollTo(0, index * itemHeight);
            // Only a changed row reaches the listener, so snapping back onto the same item stays
            // silent.
            if (index != selectedIndex) {
                selectedIndex = index;
                if (listener != null) {
                    listener.onSelected(index, items.get(index));
                }
            }
        }
    };

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setVerticalScrollBarEnabled(false);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                context.getResources().getDisplayMetrics());
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        // ScrollView holds a single child, so every row goes into this container.
        addView(container);
    }

    /**
     * Replaces the rows and selects the first item (without calling the listener).
     */
    public void setItems(List<String> list) {
        // Copies the list, so later changes to the caller's list do not alter the wheel; a null
        // list throws here.
        items = new ArrayList<>(list);
        selectedIndex = 0;
        container.removeAllViews();
        for (int i = 0; i < OFFSET; i++) {
            container.addView(createRow(""));
        }
        for (String item : items) {
            container.addView(createRow(item));
        }
        for (int i = 0; i < OFFSET; i++) {
            container.addView(createRow(""));
        }
        // Back to the top, where the first item sits just below the blank row.
        scrollTo(0, 0);
        highlight(0);
    }

    private TextView createRow(String text) {
        TextView row = new TextView(getContext());
        row.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
        row.setGravity(Gravity.CENTER);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setText(text);
        return row;
    }

    /**
     * Child i shows item i - OFFSET, so the selected item's row is index + OFFSET; blank padding
     * rows are always grey, and an index past the items leaves every row grey.
     */
    private void highlight(int index) {
        for (int i = 0; i < container.getChildCount(); i++) {
            ((TextView) container.getChildAt(i)).setTextColor(i == index + OFFSET ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    /**
     * Scrolls to the item at position, without calling the listener. The scroll is posted so it
     * runs once the rows are laid out; ScrollView clamps a position outside the list to its ends.
     */
    public void setSeletion(final int position) {
        // Stored at once, so a later snap onto the same row is not reported as a change.
        selectedIndex = position;
        post(() -> scrollTo(0, position * itemHeight));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The highlight follows the finger on every step, before the snap decides the selection.
        highlight(Math.round((float) t / itemHeight));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            lastScrollY = getScrollY();
            // Drops a check still pending from an earlier lift, so only one polling chain runs.
            removeCallbacks(scrollStopCheck);
            postDelayed(scrollStopCheck, 50);
        }
        return super.onTouchEvent(ev);
    }
}
