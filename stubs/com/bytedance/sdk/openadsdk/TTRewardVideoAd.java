package com.bytedance.sdk.openadsdk;

import android.os.Bundle;

import java.util.Map;

/** Stand-in for the CSJ (Pangle) ad SDK, which no registry serves: a loaded reward video ad (the stand-in loads none). */
public interface TTRewardVideoAd extends TTClientBidding {
    Map<String, Object> getMediaExtraInfo();

    void setRewardAdInteractionListener(RewardAdInteractionListener listener);

    void showRewardVideoAd(android.app.Activity activity);

    interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean verified, int amount, String name, int errorCode, String errorMsg);

        void onRewardArrived(boolean verified, int type, Bundle extra);

        void onSkippedVideo();
    }
}
