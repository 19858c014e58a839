package com.huawei.hms.ads.nativead;

/** Stand-in for the Huawei Ads Kit, which no registry serves: the media of a loaded native ad. */
public interface MediaContent {
    float getAspectRatio();
}
