// Stands in for com.tencent.imsdk.TIMManager (Tencent IM SDK). No IM service is reachable here:
// init keeps the configuration and login answers success on the main thread.
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();

    private TIMSdkConfig mConfig;
    private String mIdentifier;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public boolean init(Context context, TIMSdkConfig config) {
        mConfig = config;
        return true;
    }

    public void login(String identifier, String userSig, final TIMCallBack callBack) {
        mIdentifier = identifier;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess();
            }
        });
    }
}
