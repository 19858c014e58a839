package com.hihonor.adsdk.splash;

import android.os.Handler;
import android.os.Looper;

import com.hihonor.adsdk.base.AdSlot;
import com.hihonor.adsdk.base.api.splash.SplashAdLoadListener;

/** Stand-in for the Honor ad SDK, which no registry serves: every load answers "no ad" through
 * SplashAdLoadListener.onFailed. */
public class SplashAdLoad {
    /** The SDK's code for "no ad to show". */
    public static final String NO_AD = "20001";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final SplashAdLoadListener listener;

    private SplashAdLoad(Builder builder) {
        listener = builder.listener;
    }

    public void loadAd() {
        final SplashAdLoadListener target = listener;
        if (target != null) {
            MAIN.post(() -> target.onFailed(NO_AD, "no ad"));
        }
    }

    public static class Builder {
        private AdSlot adSlot;
        private SplashAdLoadListener listener;

        public Builder setAdSlot(AdSlot adSlot) {
            this.adSlot = adSlot;
            return this;
        }

        public Builder setSplashAdLoadListener(SplashAdLoadListener listener) {
            this.listener = listener;
            return this;
        }

        public SplashAdLoad build() {
            return new SplashAdLoad(this);
        }
    }
}
