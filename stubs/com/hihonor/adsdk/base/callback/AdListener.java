package com.hihonor.adsdk.base.callback;

/** Stand-in for the Honor ad SDK, which no registry serves: the events of a shown ad. */
public class AdListener {
    public void onAdImpression() {
    }

    public void onAdImpressionFailed(int code, String message) {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdSkip(int type) {
    }

    public void onMiniAppStarted() {
    }
}
