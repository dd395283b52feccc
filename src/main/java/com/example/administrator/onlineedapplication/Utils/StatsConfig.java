package com.example.administrator.onlineedapplication.Utils;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Page and login event statistics. Stands in for an analytics SDK wrapper: no outside service is
 * used, the events are only written to the log.
 */
public class StatsConfig {
    private static final String TAG = "StatsConfig";
    private static StatsConfig instance;

    private StatsConfig() {
    }

    public static synchronized StatsConfig getInstance() {
        if (instance == null) {
            instance = new StatsConfig();
        }
        return instance;
    }

    //页面开始
    public void onPageStart(Context context, String pageName) {
        Log.d(TAG, "onPageStart " + pageName + " " + context.getClass().getSimpleName());
    }

    //页面结束
    public void onPageEnd(Context context, String pageName) {
        Log.d(TAG, "onPageEnd " + pageName + " " + context.getClass().getSimpleName());
    }

    //登录事件
    public void onLoginEvent(Context context, Map<String, String> extra) {
        Log.d(TAG, "onLoginEvent " + extra + " " + context.getClass().getSimpleName());
    }
}
