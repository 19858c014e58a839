package com.hihonor.adsdk.base.api.interstitial;

/** Stand-in for the Honor ad SDK, which no registry serves. */
public interface InterstitialAdLoadListener {
    void onAdLoaded(InterstitialExpressAd ad);

    void onFailed(String code, String message);
}
