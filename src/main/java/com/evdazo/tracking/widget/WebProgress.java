/*
 * Draws a left-anchored rectangle whose width follows the stored percentage; every setter stores
 * its value and invalidates, so onDraw repaints with the current paint colour and progress.
 */
package com.evdazo.tracking.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Thin bar showing a web page's load progress (0 to 100) across its width. finishProgress hides
 * it; the next setWebProgress shows it again.
 */
public class WebProgress extends View {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public WebProgress(Context context) {
        super(context);
    }

    public WebProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WebProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setColor(int color) {
        paint.setColor(color);
        // The paint is only read in onDraw, so without this the new colour would wait for some
        // unrelated redraw.
        invalidate();
    }

    public void setWebProgress(int progress) {
        this.progress = progress;
        setVisibility(VISIBLE);
        invalidate();
    }

    /**
     * The bar is filled and hidden. INVISIBLE keeps its height, so the page below does not move.
     */
    public void finishProgress() {
        progress = 100;
        setVisibility(INVISIBLE);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The fill scales linearly: on a 1080 px wide view, progress 40 gives 1080 * 40 / 100 =
        // 432 px; dividing by 100f keeps fractional widths instead of truncating.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }
}
