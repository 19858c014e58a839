package com.hihonor.adsdk.base.api.reward;

import android.app.Activity;

import com.hihonor.adsdk.base.api.BaseExpressAd;

/** Stand-in for the Honor ad SDK, which no registry serves: a loaded reward ad (the stand-in loads none). */
public interface RewardExpressAd extends BaseExpressAd {
    void show(Activity activity);

    void release();
}
