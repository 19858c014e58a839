package com.hihonor.adsdk.base.api.splash;

/** Stand-in for the Honor ad SDK, which no registry serves. */
public interface SplashAdLoadListener {
    void onLoadSuccess(SplashExpressAd ad);

    void onFailed(String code, String message);
}
