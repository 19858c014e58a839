package com.hihonor.adsdk.base.init;

/** Stand-in for the Honor ad SDK, which no registry serves: the SDK's settings. */
public class HnAdConfig {
    private final Builder builder;

    private HnAdConfig(Builder builder) {
        this.builder = builder;
    }

    public String getAppId() {
        return builder.appId;
    }

    public static class Builder {
        private String appId;
        private String appKey;
        private String wxOpenAppId;
        private boolean supportMultiProcess;
        private HnCustomController customController;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setWxOpenAppId(String wxOpenAppId) {
            this.wxOpenAppId = wxOpenAppId;
            return this;
        }

        public Builder setSupportMultiProcess(boolean support) {
            supportMultiProcess = support;
            return this;
        }

        public Builder setCustomController(HnCustomController controller) {
            customController = controller;
            return this;
        }

        public HnAdConfig build() {
            return new HnAdConfig(this);
        }
    }
}
