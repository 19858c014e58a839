package com.baidu.mobads.sdk.api;

/** Stand-in for the Baidu Mobads SDK, which no registry serves. */
public interface ExpressInterstitialListener {
    void onADLoaded();

    void onAdCacheSuccess();

    void onAdCacheFailed();

    void onADExposed();

    void onADExposureFailed();

    void onAdClick();

    void onAdClose();

    void onAdFailed(int errorCode, String message);

    void onNoAd(int errorCode, String message);

    void onLpClosed();
}
