package com.alimm.tanx.core.ad.ad.reward.model;

/** Stand-in for the Tanx ad SDK, which no registry serves: how a video ad plays. */
public class VideoParam {
    public final boolean mute;
    public final boolean loop;

    public VideoParam(boolean mute, boolean loop) {
        this.mute = mute;
        this.loop = loop;
    }
}
