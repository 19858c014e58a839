package com.hihonor.adsdk.interstitial;

import android.os.Handler;
import android.os.Looper;

import com.hihonor.adsdk.base.AdSlot;
import com.hihonor.adsdk.base.api.interstitial.InterstitialAdLoadListener;

/** Stand-in for the Honor ad SDK, which no registry serves: every load answers "no ad" through
 * InterstitialAdLoadListener.onFailed. */
public class InterstitialAdLoad {
    /** The SDK's code for "no ad to show". */
    public static final String NO_AD = "20001";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final InterstitialAdLoadListener listener;

    private InterstitialAdLoad(Builder builder) {
        listener = builder.listener;
    }

    /**
     * Unlike the Honor SDK, which requests an ad, this ignores the AdSlot and always posts
     * onFailed to the main thread.
     */
    public void loadAd() {
        final InterstitialAdLoadListener target = listener;
        if (target != null) {
            MAIN.post(() -> target.onFailed(NO_AD, "no ad"));
        }
    }

    public static class Builder {
        private AdSlot adSlot;
        private InterstitialAdLoadListener listener;

        public Builder setAdSlot(AdSlot adSlot) {
            this.adSlot = adSlot;
            return this;
        }

        public Builder setInterstitialAdLoadListener(InterstitialAdLoadListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialAdLoad build() {
            return new InterstitialAdLoad(this);
        }
    }
}
