// Stands in for cn.jpush.android.api.JPushInterface (JiGuang JPush). No push service or receiver is
// present, so setAlias only records the alias the app gives for this device.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static String sAlias;

    public static void setAlias(Context context, int sequence, String alias) {
        sAlias = alias;
    }
}
