/*
 * Holds the running Application in a static field so code without a Context can reach it, and
 * sends a learning-progress report to the server. The report is built from the signed-in user's
 * values saved in SharedPreferencesUtil plus the lesson ids and proportion the caller passes. It
 * is posted asynchronously and its outcome is only logged.
 */
package com.example.administrator.onlineedapplication.Base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.example.administrator.onlineedapplication.Config.Config;
import com.example.administrator.onlineedapplication.Okhttp.NetRequest;
import com.example.administrator.onlineedapplication.Utils.SharedPreferencesUtil;
import com.example.administrator.onlineedapplication.Utils.ToolUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * The application: keeps itself for getInstance()/getContext() and tracks the open activities so
 * that logout can finish them all.
 */
public class MyApplication extends Application {
    private static MyApplication instance;
    public List<Activity> activityManager = new ArrayList<Activity>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set here, so getInstance returns null and getContext cannot be used until the system has
        // created the application.
        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        // Returns the application-wide context, which outlives any single activity.
        return instance.getApplicationContext();
    }

    /**
     * Reports how far a lesson was watched: start is the stored "startDate", end is now.
     */
    public static void AddUserLearningHistory(String learningId, String courseContentId, String finishProportion) {
        // Every value is a String; the time from getNowTime is turned into one by concatenating it
        // with an empty string.
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", SharedPreferencesUtil.getInstance().getString("id"));
        params.put("learningId", learningId);
        params.put("courseContentId", courseContentId);
        params.put("userIcon", SharedPreferencesUtil.getInstance().getString("icon"));
        params.put("userNickName", SharedPreferencesUtil.getInstance().getString("nickName"));
        params.put("startDate", SharedPreferencesUtil.getInstance().getTimeOrEpoch("startDate"));
        params.put("endDate", ToolUtils.getNowTime() + "");
        params.put("finishProportion", finishProportion);
        // Nothing is returned to the caller and no retry happens; both the reply and a failed
        // request are only written to the error log.
        NetRequest.getInstance().inner_postJsonAsync(Config.AddUserLearningHistory, params, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("AddUserLearningHistory", result);
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                Log.e("AddUserLearningHistory", request.toString());
            }
        });
    }
}
