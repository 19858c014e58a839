/*
 * show does nothing and onRewardVerify is never called here, since no video is loaded; the SDK
 * plays the video and reports the reward.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for the Baidu Mobads SDK, which no registry serves: every load answers "no ad" through
 * RewardVideoAdListener.onAdFailed. */
public class RewardVideoAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final RewardVideoAdListener listener;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (listener != null) {
            MAIN.post(() -> listener.onAdFailed("no ad"));
        }
    }

    public void show() {
    }

    public interface RewardVideoAdListener {
        void onAdLoaded();

        void onAdFailed(String message);

        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdSkip(float playScale);

        void onRewardVerify(boolean rewardVerify);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();
    }
}
