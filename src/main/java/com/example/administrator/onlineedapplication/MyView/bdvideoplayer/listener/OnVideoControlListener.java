/*
 * Listener for a video player's retry, full-screen and back controls; retry receives the error
 * status.
 */
package com.example.administrator.onlineedapplication.MyView.bdvideoplayer.listener;

public interface OnVideoControlListener {

  /**
   * 点击重新加载视频
   */
  void onRetry(int errorStatus);

  /**
   * 全屏
   */
  void onFullScreen();

  /**
   * 返回
   */
  void onBack();
}
