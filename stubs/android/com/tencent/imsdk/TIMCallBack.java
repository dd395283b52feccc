// Stands in for com.tencent.imsdk.TIMCallBack (Tencent IM SDK).
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
