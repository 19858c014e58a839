/*
 * Extends VideoAdListener with callbacks for video close, video completion and video error.
 */
package com.lu.figerflyads.listener;

import app.ads.callback.VideoAdListener;

public interface RewardAdListener extends VideoAdListener {
    void onVideoPlayClose();
    void onVideoComplete();

    void onVideoError();
}
