package com.huawei.hms.ads.utils;

/** Stand-in for the Huawei Ads Kit, which no registry serves: what a shown native ad tells its caller (the SDK
 * class does nothing itself; callers override what they need). */
public class NativeListener {
    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
