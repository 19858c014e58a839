/*
 * No-op implementation of the OnVideoControlListener callbacks, so a subclass overrides only the
 * events it handles.
 */
package com.lu.videoplay.listener;

public class SimpleOnVideoControlListener implements OnVideoControlListener {
    @Override
    public void onBack() {

    }

    @Override
    public void onRetry(int retryBufferDuration) {

    }

    @Override
    public void onFullScreen() {

    }

    @Override
    public void onLock(boolean isLock) {

    }

    @Override
    public void onStop() {

    }
}
