/*
 * Builds a TTAdConfig from the app id, multi-process flag, extra data, device provider, debug flag
 * and download network types; channel and process type stay in the builder and are not passed on.
 */
package ads.sdk.toutiao.api;

import com.bytedance.sdk.openadsdk.TTAdConfig;

/** Stand-in for the CSJ (Pangle) ad SDK's init settings under the names ads.toutiao.ToutiaoSdkInit uses (no
 * registry serves the SDK): the builder records each setting and builds the SDK's TTAdConfig. */
public class SdkConfig {
    public static class Builder {
        private final TTAdConfig.Builder config = new TTAdConfig.Builder();
        private String channel;
        private int processType;

        public Builder setAppId(String appId) {
            config.appId(appId);
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setMultiProcess(boolean multiProcess) {
            config.supportMultiProcess(multiProcess);
            return this;
        }

        public Builder setExtraConfig(String extraConfig) {
            config.data(extraConfig);
            return this;
        }

        public Builder setDeviceProvider(DeviceProvider provider) {
            config.customController(provider);
            return this;
        }

        public Builder setProcessType(int processType) {
            this.processType = processType;
            return this;
        }

        public Builder setDebug(boolean debug) {
            config.debug(debug);
            return this;
        }

        public Builder setPresetParams(int... networkTypes) {
            config.directDownloadNetworkType(networkTypes);
            return this;
        }

        public TTAdConfig build() {
            return config.build();
        }
    }
}
