package com.lu.figerflyads.listener;

/**
 * Video outcomes are close, completion or error, and none of them carries data.
 */
public interface RewardAdListener {
    void onVideoPlayClose();
    void onVideoComplete();

    void onVideoError();
}
