/*
 * Static helpers that show a short, long or screen-centred short Toast for a message in the given
 * context.
 */
package com.example.administrator.onlineedapplication.Utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {
    //短吐司
    public static void showShortToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    //长吐司
    public static void showLongToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    //吐司
    public static void showCenterToast(Context context, String msg) {
        Toast emptyToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        // Gravity.CENTER with zero x and y offsets puts the toast in the middle of the screen
        // instead of its default position.
        emptyToast.setGravity(Gravity.CENTER, 0, 0);
        emptyToast.show();
    }
}
