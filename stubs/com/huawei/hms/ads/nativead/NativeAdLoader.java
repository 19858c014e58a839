package com.huawei.hms.ads.nativead;

import android.content.Context;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;

/** Stand-in for the Huawei Ads Kit, which no registry serves: every load answers "no ad" through
 * AdListener.onAdFailed. */
public class NativeAdLoader {
    private final AdListener adListener;

    private NativeAdLoader(Builder builder) {
        adListener = builder.adListener;
    }

    public void loadAd(AdParam param) {
        final AdListener listener = adListener;
        if (listener != null) {
            AdParam.post(() -> listener.onAdFailed(AdParam.ErrorCode.NO_AD));
        }
    }

    public static final class Builder {
        private AdListener adListener;

        public Builder(Context context, String slotId) {
        }

        /**
         * Drops the listener, so nothing ever receives an ad; the Ads Kit builder keeps it and
         * passes each loaded NativeAd to it.
         */
        public Builder setNativeAdLoadedListener(NativeAd.NativeAdLoadedListener listener) {
            return this;
        }

        public Builder setAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public Builder setNativeAdOptions(NativeAdConfiguration configuration) {
            return this;
        }

        public NativeAdLoader build() {
            return new NativeAdLoader(this);
        }
    }
}
