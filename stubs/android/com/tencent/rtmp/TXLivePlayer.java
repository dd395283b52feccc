// Stands in for com.tencent.rtmp.TXLivePlayer (Tencent LiteAV live player). No stream decoder is
// available here: the player keeps what it was asked to play and how, and its playing/paused state.
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    private final Context mContext;
    private TXCloudVideoView mPlayerView;
    private ITXLivePlayListener mPlayListener;
    private String mUrl;
    private int mPlayType;
    private int mRenderMode;
    private int mRenderRotation;
    private boolean mPlaying;
    private boolean mPaused;

    public TXLivePlayer(Context context) {
        mContext = context;
    }

    public void setPlayerView(TXCloudVideoView view) {
        mPlayerView = view;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        mPlayListener = listener;
    }

    public void setRenderMode(int mode) {
        mRenderMode = mode;
    }

    public void setRenderRotation(int rotation) {
        mRenderRotation = rotation;
    }

    public int startPlay(String url, int playType) {
        mUrl = url;
        mPlayType = playType;
        mPlaying = true;
        mPaused = false;
        return 0;
    }

    public void pause() {
        mPaused = true;
    }

    public void resume() {
        mPaused = false;
    }

    public int stopPlay(boolean clearLastFrame) {
        mPlaying = false;
        mPaused = false;
        return 0;
    }
}
