/*
 * The setters only store values; the built TanxConfig keeps a reference to its builder and exposes
 * only the app id, so a later appId call on that builder shows through it.
 */
package com.alimm.tanx.core.config;

/** Stand-in for the Tanx ad SDK, which no registry serves: the SDK's settings. */
public class TanxConfig {
    private final Builder builder;

    private TanxConfig(Builder builder) {
        this.builder = builder;
    }

    public String getAppId() {
        return builder.appId;
    }

    public static class Builder {
        private String appName;
        private String appId;
        private String appKey;
        private String appSecret;
        private String imei;
        private String oaid;
        private boolean oaidSwitch;
        private boolean imeiSwitch;
        private boolean idAllSwitch;
        private boolean netDebug;
        private boolean debug;

        public Builder appName(String value) {
            appName = value;
            return this;
        }

        public Builder appId(String value) {
            appId = value;
            return this;
        }

        public Builder appKey(String value) {
            appKey = value;
            return this;
        }

        public Builder appSecret(String value) {
            appSecret = value;
            return this;
        }

        public Builder imei(String value) {
            imei = value;
            return this;
        }

        public Builder oaid(String value) {
            oaid = value;
            return this;
        }

        public Builder oaidSwitch(boolean value) {
            oaidSwitch = value;
            return this;
        }

        public Builder imeiSwitch(boolean value) {
            imeiSwitch = value;
            return this;
        }

        public Builder idAllSwitch(boolean value) {
            idAllSwitch = value;
            return this;
        }

        public Builder netDebug(boolean value) {
            netDebug = value;
            return this;
        }

        public Builder debug(boolean value) {
            debug = value;
            return this;
        }

        public TanxConfig build() {
            return new TanxConfig(this);
        }
    }
}
