package com.huawei.hms.ads.nativead;

import com.huawei.hms.ads.AdSize;
import com.huawei.hms.ads.VideoConfiguration;

/** Stand-in for the Huawei Ads Kit, which no registry serves: what a native ad request asks for. */
public class NativeAdConfiguration {
    private final VideoConfiguration videoConfiguration;
    private final AdSize adSize;

    private NativeAdConfiguration(Builder builder) {
        videoConfiguration = builder.videoConfiguration;
        adSize = builder.adSize;
    }

    public VideoConfiguration getVideoConfiguration() {
        return videoConfiguration;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    /**
     * Keeps only video settings and size; the Ads Kit builder also sets the AdChoices position,
     * media aspect and more.
     */
    public static final class Builder {
        private VideoConfiguration videoConfiguration;
        private AdSize adSize;

        public Builder setVideoConfiguration(VideoConfiguration configuration) {
            videoConfiguration = configuration;
            return this;
        }

        public Builder setAdSize(AdSize size) {
            adSize = size;
            return this;
        }

        public NativeAdConfiguration build() {
            return new NativeAdConfiguration(this);
        }
    }
}
