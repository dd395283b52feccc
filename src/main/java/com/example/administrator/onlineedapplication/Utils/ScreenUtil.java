/*
 * Converts dp to pixels and reads the status bar height from the platform dimension resource,
 * through a lazily created shared instance that holds the application context.
 */
package com.example.administrator.onlineedapplication.Utils;

import android.content.Context;

/**
 * Screen measurements: dp to px and the status bar height.
 */
public class ScreenUtil {
    private static ScreenUtil instance;
    private Context context;

    private ScreenUtil(Context context) {
        // Holding the application context rather than an activity lets the static instance outlive
        // any screen without keeping it alive.
        this.context = context.getApplicationContext();
    }

    public static ScreenUtil getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenUtil(context);
        }
        return instance;
    }

    //dp转px
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel; for example, 3 dp at density 1.5
        // gives 4.5 + 0.5 = 5.0, so 5 rather than 4.
        return (int) (dpValue * scale + 0.5f);
    }

    //状态栏高度（px），取不到时为0
    public int getzhuangtailanHeight() {
        // getIdentifier returns 0 when the platform has no such resource.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }
}
