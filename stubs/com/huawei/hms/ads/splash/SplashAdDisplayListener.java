package com.huawei.hms.ads.splash;

/** Stand-in for the Huawei Ads Kit, which no registry serves. */
public interface SplashAdDisplayListener {
    void onAdShowed();

    void onAdClick();
}
