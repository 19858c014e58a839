package com.hihonor.adsdk.base.api.feed;

import java.util.List;

/** Stand-in for the Honor ad SDK, which no registry serves. */
public interface PictureTextAdLoadListener {
    void onAdLoaded(List<PictureTextExpressAd> ads);

    void onFailed(String code, String message);
}
