/*
 * Reserves a divider-wide gap after each child through getItemOffsets and paints a rectangle into
 * that gap in onDraw. Both use dividerSize and the same orientation test, so any orientation value
 * other than VERTICAL is treated as horizontal.
 */
package com.example.administrator.onlineedapplication.MyView.RecyclerView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * One-pixel divider after each item of a linear list; orientation is LinearLayoutManager.VERTICAL
 * (1) for lines under the rows or HORIZONTAL (0) for lines to their right.
 */
public class DividerListItemDecoration extends RecyclerView.ItemDecoration {

    private int orientation;
    /**
     * Thickness in pixels, not dp.
     */
    private int dividerSize = 1;
    private Paint paint = new Paint();

    public DividerListItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        paint.setColor(0xFFE5E5E5);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // The last item gets its gap too.
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are visited, so dividers are painted only for rows currently laid
        // out.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Adding the margin and translation keeps the line under the row while it is
                // offset or animated.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                // Spans the list's width inside its padding.
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + dividerSize, paint);
            } else {
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                // Spans the list's height inside its padding.
                c.drawRect(left, parent.getPaddingTop(), left + dividerSize, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
