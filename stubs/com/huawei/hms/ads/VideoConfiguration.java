package com.huawei.hms.ads;

/** Stand-in for the Huawei Ads Kit, which no registry serves: how an ad's video plays. */
public class VideoConfiguration {
    private final boolean startMuted;

    private VideoConfiguration(boolean startMuted) {
        this.startMuted = startMuted;
    }

    public boolean isStartMuted() {
        return startMuted;
    }

    public static final class Builder {
        private boolean startMuted = true;

        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public VideoConfiguration build() {
            return new VideoConfiguration(startMuted);
        }
    }
}
