/*
 * A RecyclerView that calls a refresh listener when the user scrolls down to the last item and
 * scrolling stops. onScrolled records the latest scroll step and the last visible position, and
 * onScrollStateChanged checks both when the list becomes idle.
 */
package com.evdazo.tracking.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class BottomRefreshRecycleView extends RecyclerView {
    /**
     * Latest vertical scroll step. A positive value means scrolling toward later items.
     */
    private int lastScrollDy = 0;
    /**
     * Updated only when the layout manager is a LinearLayoutManager or a subclass of it. Otherwise
     * it keeps its last value.
     */
    private int lastVisiblePosition = 0;

    public BottomRefreshRecycleView(Context context) {
        super(context);
        initScrollListener();
    }

    public BottomRefreshRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initScrollListener();
    }

    public BottomRefreshRecycleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScrollListener();
    }

    private RefreshListener refreshListener;

    public static interface RefreshListener {
        public void onRefresh();
    }

    private OnScrollListener scrollListener = new OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Example: with 20 items, a downward scroll that leaves position 19 visible gives 19 +
            // 1 = 20, so the refresh fires once scrolling stops. Reaching the end by scrolling
            // upward leaves lastScrollDy negative, and nothing fires.
            if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                    getAdapter() != null &&
                    lastVisiblePosition + 1 == getAdapter().getItemCount()        //  最后项可见
                    && lastScrollDy > 0) {
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            lastScrollDy = dy;
            RecyclerView.LayoutManager layoutManager = getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                lastVisiblePosition = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
            } else if (layoutManager instanceof GridLayoutManager) {
                lastVisiblePosition = ((GridLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
            }
        }
    };

    private void initScrollListener() {
        addOnScrollListener(scrollListener);
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }
}
