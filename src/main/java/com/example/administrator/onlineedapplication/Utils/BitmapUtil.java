/*
 * Scales a bitmap so it covers a target width and height, then crops the scaled image from its
 * top-left corner to exactly that size.
 */
package com.example.administrator.onlineedapplication.Utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapUtil {
    public static Bitmap resizeBitmap(int sWidth, int sHeigth, Bitmap bit) {
        float bWidth = bit.getWidth();
        float bHeight = bit.getHeight();
        float wScaleUnit = sWidth / bWidth;
        float hScaleUnit = sHeigth / bHeight;

        float scale = 1.0F;

        // Across both branch groups the chosen scale is always the larger of the two ratios, so
        // each scaled side reaches at least its target; e.g. 200x100 into 100x100 gives ratios 0.5
        // and 1.0, so scale is 1.0.
        if (wScaleUnit >= hScaleUnit && hScaleUnit >= 1.0F) {
            scale = wScaleUnit;
        } else if (wScaleUnit >= hScaleUnit && wScaleUnit < 1.0F) {
            scale = wScaleUnit;
        } else if (wScaleUnit >= 1.0F && hScaleUnit < 1.0F) {
            scale = wScaleUnit;
        }

        if (hScaleUnit > wScaleUnit && wScaleUnit >= 1.0F) {
            scale = hScaleUnit;
        } else if (hScaleUnit > wScaleUnit && hScaleUnit < 1.0F) {
            scale = hScaleUnit;
        } else if (wScaleUnit < 1.0F && hScaleUnit >= 1.0F) {
            scale = hScaleUnit;
        }
        Matrix matrixScale = new Matrix();
        matrixScale.postScale(scale, scale);

        bit = Bitmap.createBitmap(bit, 0, 0, bit.getWidth(), bit.getHeight(), matrixScale, true);
        // Cropping starts at (0,0), so the right or bottom excess is dropped; in the example the
        // 200x100 image is cut to its left 100x100.
        bit = Bitmap.createBitmap(bit, 0, 0, sWidth, sHeigth);

        return bit;
    }
}
