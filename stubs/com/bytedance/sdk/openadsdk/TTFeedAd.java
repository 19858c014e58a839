package com.bytedance.sdk.openadsdk;

import android.view.View;

/** Stand-in for the CSJ (Pangle) ad SDK, which no registry serves: a loaded feed ad (the stand-in loads none). */
public interface TTFeedAd extends TTNativeAd {
    View getAdView();

    int getAdViewWidth();

    int getAdViewHeight();

    void setVideoAdListener(VideoAdListener listener);

    interface VideoAdListener {
        void onVideoLoad(TTFeedAd ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay(TTFeedAd ad);

        void onVideoAdPaused(TTFeedAd ad);

        void onVideoAdContinuePlay(TTFeedAd ad);
    }
}
