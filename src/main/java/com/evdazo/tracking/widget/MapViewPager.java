/*
 * A ViewPager that leaves drags to embedded map views. canScroll returns true for any view whose
 * class name matches the checked map view classes, so the pager does not take the swipe. Other
 * views fall back to the default check.
 */
package com.evdazo.tracking.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class MapViewPager extends ViewPager {
    public MapViewPager(@NonNull Context context) {
        super(context);
    }

    public MapViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v.getClass().getName().equals("com.baidu.mapapi.map.MapView") || v.getClass().getName().contains("com.amap.api")) {
            return true;
        }
        return super.canScroll(v, checkV, dx, x, y);
    }
}
