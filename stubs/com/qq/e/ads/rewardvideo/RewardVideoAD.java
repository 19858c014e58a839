package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.comm.util.AdError;

/** Stand-in for the Tencent GDT ad SDK (com.qq.e), which no registry serves: every load answers "no ad" through
 * RewardVideoADListener.onError. */
public class RewardVideoAD extends LiteAbstractAD {
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        if (listener != null) {
            post(() -> listener.onError(AdError.noAd()));
        }
    }

    public void showAD() {
    }

    public boolean hasShown() {
        return false;
    }
}
