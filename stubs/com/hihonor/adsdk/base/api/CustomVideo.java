package com.hihonor.adsdk.base.api;

/** Stand-in for the Honor ad SDK, which no registry serves: the video of a loaded ad. */
public interface CustomVideo {
    String getVideoUrl();

    void reportVideoStart();

    void reportVideoEnd();
}
