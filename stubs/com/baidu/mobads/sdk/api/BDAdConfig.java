/*
 * init calls success at once, on the caller's thread, and never calls fail, whatever was set; the
 * other settings are stored but unused, while the SDK sets itself up with them.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Baidu Mobads SDK, which no registry serves: initialising succeeds (ads then fail to load
 * one by one). */
public class BDAdConfig {
    private final Builder builder;

    private BDAdConfig(Builder builder) {
        this.builder = builder;
    }

    public void init() {
        final BDAdInitListener listener = builder.initListener;
        if (listener != null) {
            listener.success();
        }
    }

    public interface BDAdInitListener {
        void success();

        void fail();
    }

    public static final class Builder {
        private String appsid;
        private String wxAppid;
        private BDDialogParams dialogParams;
        private BDAdInitListener initListener;
        private final Map<String, String> extraParams = new HashMap<>();

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public Builder setWXAppid(String wxAppid) {
            this.wxAppid = wxAppid;
            return this;
        }

        public Builder setDialogParams(BDDialogParams params) {
            dialogParams = params;
            return this;
        }

        public Builder setBDAdInitListener(BDAdInitListener listener) {
            initListener = listener;
            return this;
        }

        public Builder putExtraParam(String key, String value) {
            extraParams.put(key, value);
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(this);
        }
    }
}
