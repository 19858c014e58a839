package com.huawei.hms.ads;

/** Stand-in for the Huawei Ads Kit, which no registry serves: the events of an ad; loads answer
 * "no ad" through onAdFailed. */
public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailed(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdLeave() {
    }

    public void onAdClosed() {
    }

    public void onAdImpression() {
    }
}
