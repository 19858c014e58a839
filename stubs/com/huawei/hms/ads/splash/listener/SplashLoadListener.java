package com.huawei.hms.ads.splash.listener;

/** Stand-in for the Huawei Ads Kit, which no registry serves. */
public interface SplashLoadListener {
    void onAdLoaded();

    void onAdFailed(int errorCode);
}
