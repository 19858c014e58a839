package com.hihonor.adsdk.picturetextad;

import android.os.Handler;
import android.os.Looper;

import com.hihonor.adsdk.base.AdSlot;
import com.hihonor.adsdk.base.api.feed.PictureTextAdLoadListener;

/** Stand-in for the Honor ad SDK, which no registry serves: every load answers "no ad" through
 * PictureTextAdLoadListener.onFailed. */
public class PictureTextAdLoad {
    /** The SDK's code for "no ad to show". */
    public static final String NO_AD = "20001";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final PictureTextAdLoadListener listener;

    private PictureTextAdLoad(Builder builder) {
        listener = builder.listener;
    }

    /**
     * Unlike the Honor SDK, which requests ads, this ignores the AdSlot and always posts onFailed
     * to the main thread.
     */
    public void loadAd() {
        final PictureTextAdLoadListener target = listener;
        if (target != null) {
            MAIN.post(() -> target.onFailed(NO_AD, "no ad"));
        }
    }

    public static class Builder {
        private AdSlot adSlot;
        private PictureTextAdLoadListener listener;

        public Builder setAdSlot(AdSlot adSlot) {
            this.adSlot = adSlot;
            return this;
        }

        public Builder setPictureTextAdLoadListener(PictureTextAdLoadListener listener) {
            this.listener = listener;
            return this;
        }

        public PictureTextAdLoad build() {
            return new PictureTextAdLoad(this);
        }
    }
}
