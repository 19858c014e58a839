package com.huawei.hms.ads.splash.listener;

/** Stand-in for the Huawei Ads Kit, which no registry serves. */
public interface SplashListener {
    void onAdShowStart();

    void onAdDismissed();

    void onAdError(int errorCode);
}
