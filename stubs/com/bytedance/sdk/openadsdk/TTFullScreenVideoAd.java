package com.bytedance.sdk.openadsdk;

import java.util.Map;

/** Stand-in for the CSJ (Pangle) ad SDK, which no registry serves: a loaded full-screen video ad (the stand-in loads none). */
public interface TTFullScreenVideoAd extends TTClientBidding {
    Map<String, Object> getMediaExtraInfo();

    void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener);

    void showFullScreenVideoAd(android.app.Activity activity);

    interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
