/*
 * No-op implementation of all three control callbacks, so subclasses override only the ones they
 * need.
 */
package com.example.administrator.onlineedapplication.MyView.bdvideoplayer.listener;

public class SimpleOnVideoControlListener implements OnVideoControlListener {

    @Override
    public void onBack() {
    }

    @Override
    public void onFullScreen() {
    }

    @Override
    public void onRetry(int errorStatus) {
    }

}
