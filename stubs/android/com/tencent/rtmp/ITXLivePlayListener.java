// Stands in for com.tencent.rtmp.ITXLivePlayListener (Tencent LiteAV live player).
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
