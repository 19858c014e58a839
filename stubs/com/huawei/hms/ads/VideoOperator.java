package com.huawei.hms.ads;

/** Stand-in for the Huawei Ads Kit, which no registry serves: the video of a loaded ad. */
public abstract class VideoOperator {
    public abstract boolean hasVideo();

    public abstract float getAspectRatio();
}
