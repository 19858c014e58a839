package com.bytedance.sdk.openadsdk;

import android.view.View;

import java.util.Map;

/** Stand-in for the CSJ (Pangle) ad SDK, which no registry serves: a loaded splash ad (the stand-in loads none). */
public interface CSJSplashAd extends TTClientBidding {
    View getSplashView();

    Map<String, Object> getMediaExtraInfo();

    void setSplashAdListener(SplashInteractionListener listener);

    interface SplashInteractionListener {
        void onAdShow(CSJSplashAd ad);

        void onAdClicked(CSJSplashAd ad);

        void onAdClose(CSJSplashAd ad, int closeType);
    }
}
