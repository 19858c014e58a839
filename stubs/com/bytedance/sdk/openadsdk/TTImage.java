package com.bytedance.sdk.openadsdk;

/** Stand-in for the CSJ (Pangle) ad SDK, which no registry serves: a picture of a loaded ad. */
public abstract class TTImage {
    public abstract String getImageUrl();

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract double getDuration();

    public abstract boolean isValid();
}
