/*
 * Draws a square icon area centred at the top of the view, an optional progress ring around the
 * icon and a caption under it. Each setter stores its value and invalidates, so onDraw always
 * draws the latest state.
 */
package com.evdazo.tracking.mvp.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round button: an icon with a line of text under it and, when enabled, a ring around the icon
 * that fills clockwise from the top with the progress (0-100).
 */
public class ProgressCircleView extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();
    private Drawable icon;
    private String text;
    private int progress;
    private boolean progressEnable;

    public ProgressCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 2dp and the text 10sp, scaled by the display so they keep their size
        // across screen densities.
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2 * density);
        ringPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setIcon(int resId) {
        icon = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setProgressEnable(boolean progressEnable) {
        this.progressEnable = progressEnable;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Room for one caption line is reserved only when text is set.
        float textHeight = text == null ? 0 : textPaint.getFontSpacing();
        // The square gets the height the caption leaves: at width 200, height 180 and font spacing
        // 14 the side is 166, placed from left 17.
        int size = (int) Math.min(getWidth(), getHeight() - textHeight);
        if (size <= 0) {
            return;
        }
        int left = (getWidth() - size) / 2;
        float stroke = ringPaint.getStrokeWidth();
        if (icon != null) {
            // Inset by twice the stroke so the icon stays inside the ring.
            int inset = (int) (stroke * 2);
            icon.setBounds(left + inset, inset, left + size - inset, size - inset);
            icon.draw(canvas);
        }
        if (progressEnable) {
            // Insetting by half the stroke keeps the ring's outer edge inside the square instead
            // of clipped at its border.
            ringRect.set(left + stroke / 2, stroke / 2, left + size - stroke / 2, size - stroke / 2);
            // Starts at the top (-90 degrees) and sweeps clockwise: progress 25 gives 90 degrees.
            // Values outside 0-100 are passed on without clamping.
            canvas.drawArc(ringRect, -90, 360f * progress / 100, false, ringPaint);
        }
        if (text != null) {
            // The baseline sits at the height minus the descent, so descenders end at the view's
            // bottom edge.
            canvas.drawText(text, getWidth() / 2f, getHeight() - textPaint.descent(), textPaint);
        }
    }
}
