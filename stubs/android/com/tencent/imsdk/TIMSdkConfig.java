// Stands in for com.tencent.imsdk.TIMSdkConfig (Tencent IM SDK): the SDK app id and log options.
package com.tencent.imsdk;

public class TIMSdkConfig {
    private final int mSdkAppId;
    private boolean mLogPrint;
    private TIMLogListener mLogListener;

    public TIMSdkConfig(int sdkAppId) {
        mSdkAppId = sdkAppId;
    }

    public TIMSdkConfig enableLogPrint(boolean logPrint) {
        mLogPrint = logPrint;
        return this;
    }

    public TIMSdkConfig setLogListener(TIMLogListener logListener) {
        mLogListener = logListener;
        return this;
    }
}
