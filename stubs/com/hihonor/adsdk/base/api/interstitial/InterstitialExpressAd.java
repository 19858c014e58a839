package com.hihonor.adsdk.base.api.interstitial;

import android.app.Activity;

import com.hihonor.adsdk.base.api.BaseExpressAd;

/** Stand-in for the Honor ad SDK, which no registry serves: a loaded interstitial ad (the stand-in loads none). */
public interface InterstitialExpressAd extends BaseExpressAd {
    void show(Activity activity);

    void release();
}
