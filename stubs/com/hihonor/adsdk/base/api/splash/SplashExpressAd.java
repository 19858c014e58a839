package com.hihonor.adsdk.base.api.splash;

import android.view.View;

import com.hihonor.adsdk.base.api.BaseExpressAd;

/** Stand-in for the Honor ad SDK, which no registry serves: a loaded splash ad (the stand-in loads none). */
public interface SplashExpressAd extends BaseExpressAd {
    View getExpressAdView();
}
