package com.bytedance.sdk.openadsdk;

/** Stand-in for the CSJ (Pangle) ad SDK, which no registry serves. */
public class TTAdNative {
    public static interface BannerAdListener {
    }
    public static interface FeedAdListener {
    }
    public static interface RewardVideoAdListener {
    }
    public static interface SplashAdListener {
    }
}
