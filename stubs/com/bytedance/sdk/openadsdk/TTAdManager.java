/*
 * Each loader method ignores its slot, and the timeout where one is given, and posts a failure to
 * the main looper, so the answer comes after the call returns instead of from an ad request.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for the CSJ (Pangle) ad SDK, which no registry serves: every load of the ad loader it makes answers
 * "no ad" through the listener's onError. */
public class TTAdManager {
    /** The SDK's code for "no ad to show". */
    public static final int NO_AD = 20001;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public String getSDKVersion() {
        return "stand-in";
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative() {
            @Override
            public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
                MAIN.post(() -> listener.onError(NO_AD, "no ad"));
            }

            @Override
            public void loadBannerAd(AdSlot slot, BannerAdListener listener) {
                MAIN.post(() -> listener.onError(NO_AD, "no ad"));
            }

            @Override
            public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
                MAIN.post(() -> listener.onError(NO_AD, "no ad"));
            }

            @Override
            public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
                MAIN.post(() -> listener.onError(NO_AD, "no ad"));
            }

            @Override
            public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
                MAIN.post(() -> listener.onSplashLoadFail(new CSJAdError(NO_AD, "no ad")));
            }

            @Override
            public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
                MAIN.post(() -> listener.onError(NO_AD, "no ad"));
            }

            @Override
            public void loadNativeAd(AdSlot slot, NativeAdListener listener) {
                MAIN.post(() -> listener.onError(NO_AD, "no ad"));
            }
        };
    }
}
