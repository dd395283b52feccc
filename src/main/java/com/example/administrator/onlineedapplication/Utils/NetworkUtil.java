/*
 * Reports whether the active network is connected, and returns false when the connectivity service
 * or an active network is missing.
 */
package com.example.administrator.onlineedapplication.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether any network is connected.
 */
public class NetworkUtil {
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // isConnected shows that a connection exists, not that the server can be reached.
        return info != null && info.isConnected();
    }
}
