/*
 * Draws a circular progress indicator sized to the smaller side of the view and centred in it.
 * setProgress clamps the value and redraws, and onDraw works out everything else from the current
 * size.
 */
package com.example.administrator.onlineedapplication.MyView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Progress ring drawn in code: a grey track, an orange arc from the top for the progress
 * (0 to 100) and the percentage in the middle.
 */
public class CircleProgressView extends View {

    private int progress;
    private Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF oval = new RectF();

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke widths are 3 dp converted to pixels.
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(3 * density);
        trackPaint.setColor(0xFFE5E5E5);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(3 * density);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(0xFFFA6621);
        textPaint.setColor(0xFFFA6621);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(int progress) {
        // Values below 0 or above 100 are clamped, e.g. 130 shows as 100%.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // Insetting the oval by half the stroke keeps the ring inside the view.
        float half = arcPaint.getStrokeWidth() / 2;
        // Centres the square in a non-square view: 100x60 px gives size 60, left 20, top 0.
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        oval.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // Starts at -90 degrees, the top, and sweeps clockwise; progress 25 gives 90 degrees.
        canvas.drawArc(oval, -90, 360 * progress / 100f, false, arcPaint);
        textPaint.setTextSize(size / 4);
        // Subtracting half of descent plus ascent, ascent being negative, centres the text
        // vertically.
        canvas.drawText(progress + "%", getWidth() / 2f,
                getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
