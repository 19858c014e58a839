package com.huawei.hms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Huawei Ads Kit, which no registry serves: the parameters of one ad request. */
public class AdParam {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdParam() {
    }

    /** Runs a listener callback on the main thread, after the call that asked for it returns. */
    public static void post(Runnable callback) {
        MAIN.post(callback);
    }

    public static final class ErrorCode {
        public static final int NO_AD = 3;
    }

    public static final class Builder {
        private final Map<String, BiddingParam> biddingParams = new HashMap<>();

        public Builder addBiddingParamMap(String slotId, BiddingParam param) {
            biddingParams.put(slotId, param);
            return this;
        }

        public Builder setRequestLocation(boolean requestLocation) {
            return this;
        }

        public Builder setTMax(int tMax) {
            return this;
        }

        public AdParam build() {
            return new AdParam();
        }
    }
}
