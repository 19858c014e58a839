package com.lu.videoplay.listener;

/**
 * Events from the video controls: back, retry after a failed buffer, full screen, lock and stop.
 */
public interface OnVideoControlListener {
    void onBack();

    void onRetry(int retryBufferDuration);

    void onFullScreen();

    void onLock(boolean isLock);

    void onStop();
}
