// Stands in for com.tencent.imsdk.TIMLogListener (Tencent IM SDK).
package com.tencent.imsdk;

public interface TIMLogListener {
    void log(int level, String tag, String msg);
}
