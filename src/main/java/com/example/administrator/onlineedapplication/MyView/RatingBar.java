/*
 * Draws five star paths and fills each one by a clipped fraction of the score, sizing the stars
 * from the view's current width and height. Drawing and touch share starSize and gap, so a touch
 * maps to the same star that was drawn there. The star Path is rebuilt only when that size
 * changes.
 */
package com.example.administrator.onlineedapplication.MyView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Row of five stars drawn in code. setStar shows a score; when the view is clickable, touching or
 * dragging over it picks a score (whole stars with StepSize.Full, half stars with StepSize.Half)
 * and reports it to the OnRatingChangeListener.
 */
public class RatingBar extends View {

    public enum StepSize {
        Half, Full
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    private static final int STAR_COUNT = 5;
    private float star;
    private StepSize stepSize = StepSize.Full;
    private OnRatingChangeListener onRatingChangeListener;
    private Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path starPath = new Path();
    /**
     * Size the cached starPath was built for; 0 until the first draw.
     */
    private float starPathSize;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyPaint.setColor(0xFFDDDDDD);
        fillPaint.setColor(0xFFFA6621);
    }

    public void setStar(float star) {
        // Clamped to 0..5, so neither a touch nor a caller's value overfills the row.
        this.star = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    public void setStepSize(StepSize stepSize) {
        this.stepSize = stepSize;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    private float gap() {
        return 4 * getResources().getDisplayMetrics().density;
    }

    private float starSize() {
        // Largest star that fits both the padded width, less four gaps, and the padded height.
        // Example at density 1 with no padding: width 200 and height 18 give byWidth (200-16)/5 =
        // 36.8, so the stars are 18.
        float byWidth = (getWidth() - getPaddingLeft() - getPaddingRight() - gap() * (STAR_COUNT - 1)) / STAR_COUNT;
        return Math.min(byWidth, getHeight() - getPaddingTop() - getPaddingBottom());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 18 dp stars with 4 dp gaps; resolveSize lets the parent's limits override this.
        int size = (int) (18 * getResources().getDisplayMetrics().density);
        int width = getPaddingLeft() + getPaddingRight() + (int) (size * STAR_COUNT + gap() * (STAR_COUNT - 1));
        int height = getPaddingTop() + getPaddingBottom() + size;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize();
        if (size <= 0) {
            return;
        }
        if (size != starPathSize) {
            buildStar(size);
        }
        for (int i = 0; i < STAR_COUNT; i++) {
            canvas.save();
            canvas.translate(getPaddingLeft() + i * (size + gap()), getPaddingTop());
            canvas.drawPath(starPath, emptyPaint);
            // Share of star i to fill: score 2.5 fills stars 0 and 1 fully, star 2 by half and the
            // rest not at all.
            float fill = Math.max(0, Math.min(1, star - i));
            if (fill > 0) {
                // The clip keeps only the left part of the filled star, drawn over the empty one.
                canvas.clipRect(0, 0, size * fill, size);
                canvas.drawPath(starPath, fillPaint);
            }
            canvas.restore();
        }
    }

    private void buildStar(float size) {
        starPath.reset();
        float r = size / 2;
        for (int i = 0; i < 10; i++) {
            // Ten points 36 degrees apart starting at the top, alternating the outer radius and
            // 0.4 of it.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float radius = i % 2 == 0 ? r : r * 0.4f;
            float x = (float) (r + radius * Math.cos(angle));
            float y = (float) (r + radius * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
        starPathSize = size;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable()) {
            return false;
        }
        float size = starSize();
        float x = event.getX() - getPaddingLeft();
        // Example with stars 18 and gap 4: x 30 gives index 1 and inStar 8, so Half picks 1.5 and
        // Full picks 2. A touch in the gap after a star counts as that star; x at or left of the
        // padding gives 0, past the fifth star gives 5.
        int index = (int) (x / (size + gap()));
        float inStar = x - index * (size + gap());
        float value;
        if (x <= 0) {
            value = 0;
        } else if (index >= STAR_COUNT) {
            value = STAR_COUNT;
        } else if (stepSize == StepSize.Half && inStar <= size / 2) {
            value = index + 0.5f;
        } else {
            value = index + 1;
        }
        // Fires only on a change, so dragging within one star reports once.
        if (value != star) {
            setStar(value);
            if (onRatingChangeListener != null) {
                onRatingChangeListener.onRatingChange(star);
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // performClick on release keeps click listeners and accessibility working.
            performClick();
        }
        // Returning true keeps the move events coming, which dragging needs.
        return true;
    }
}
