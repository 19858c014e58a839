package com.hihonor.adsdk.base.api.reward;

/** Stand-in for the Honor ad SDK, which no registry serves. */
public interface RewardAdLoadListener {
    void onLoadSuccess(RewardExpressAd ad);

    void onFailed(String code, String message);
}
