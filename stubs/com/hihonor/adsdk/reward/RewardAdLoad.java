package com.hihonor.adsdk.reward;

import android.os.Handler;
import android.os.Looper;

import com.hihonor.adsdk.base.AdSlot;
import com.hihonor.adsdk.base.api.reward.RewardAdLoadListener;

/** Stand-in for the Honor ad SDK, which no registry serves: every load answers "no ad" through
 * RewardAdLoadListener.onFailed. */
public class RewardAdLoad {
    /** The SDK's code for "no ad to show". */
    public static final String NO_AD = "20001";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final RewardAdLoadListener listener;

    private RewardAdLoad(Builder builder) {
        listener = builder.listener;
    }

    public void loadAd() {
        final RewardAdLoadListener target = listener;
        if (target != null) {
            MAIN.post(() -> target.onFailed(NO_AD, "no ad"));
        }
    }

    public static class Builder {
        private AdSlot adSlot;
        private RewardAdLoadListener listener;

        public Builder setAdSlot(AdSlot adSlot) {
            this.adSlot = adSlot;
            return this;
        }

        public Builder setRewardAdLoadListener(RewardAdLoadListener listener) {
            this.listener = listener;
            return this;
        }

        public RewardAdLoad build() {
            return new RewardAdLoad(this);
        }
    }
}
