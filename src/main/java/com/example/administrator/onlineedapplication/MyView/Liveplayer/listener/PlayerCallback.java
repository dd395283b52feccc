/*
 * Relays a MediaPlayer's completion, video size, preparation, buffering percent and error events,
 * plus loading and integer state changes, to whatever drives playback.
 */
package com.example.administrator.onlineedapplication.MyView.Liveplayer.listener;

import android.media.MediaPlayer;

public interface PlayerCallback {

    void onCompletion(MediaPlayer mp);

    void onVideoSizeChanged(MediaPlayer mp, int width, int height);

    void onPrepared(MediaPlayer mp);

    void onBufferingUpdate(MediaPlayer mp, int percent);

    void onLoadingChanged(boolean isLoading);

    void onStateChanged(int state);

    void onError(MediaPlayer mp, int what, int extra);

}
