package com.huawei.hms.ads.utils;

/** Stand-in for the Huawei Ads Kit, which no registry serves. */
public interface NativeListener {
    void onAdClicked();

    void onAdImpression();
}
