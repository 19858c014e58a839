/*
 * Only the pid can be read back from a built slot; the other request settings are stored but read
 * by nothing, whereas the SDK sends them with its ad request.
 */
package com.alimm.tanx.core.request;

import com.alimm.tanx.core.ad.ad.reward.model.VideoParam;

/** Stand-in for the Tanx ad SDK, which no registry serves: what one ad request asks for. */
public class TanxAdSlot {
    private final Builder builder;

    private TanxAdSlot(Builder builder) {
        this.builder = builder;
    }

    public String getPid() {
        return builder.pid;
    }

    public static class Builder {
        private int adCount = 1;
        private String pid;
        private TanxAdLoadType loadType = TanxAdLoadType.LOAD;
        private boolean cacheUnderWifi;
        private boolean playUnderWifi;
        private boolean notAutoPlay;
        private VideoParam videoParam;

        public Builder adCount(int count) {
            adCount = count;
            return this;
        }

        public Builder pid(String pid) {
            this.pid = pid;
            return this;
        }

        public Builder setLoadType(TanxAdLoadType type) {
            loadType = type;
            return this;
        }

        public Builder setCacheUnderWifi(boolean value) {
            cacheUnderWifi = value;
            return this;
        }

        public Builder setPlayUnderWifi(boolean value) {
            playUnderWifi = value;
            return this;
        }

        public Builder setNotAutoPlay(boolean value) {
            notAutoPlay = value;
            return this;
        }

        public Builder setVideoParam(VideoParam param) {
            videoParam = param;
            return this;
        }

        public TanxAdSlot build() {
            return new TanxAdSlot(this);
        }
    }
}
