package com.huawei.hms.ads;

import android.app.Activity;
import android.content.Context;

/** Stand-in for the Huawei Ads Kit, which no registry serves: every load answers "no ad" through
 * AdListener.onAdFailed. */
public class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdId(String adId) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdParam param) {
        final AdListener listener = adListener;
        if (listener != null) {
            AdParam.post(() -> listener.onAdFailed(AdParam.ErrorCode.NO_AD));
        }
    }

    public boolean isLoaded() {
        return false;
    }

    public void show(Activity activity) {
    }

    public BiddingInfo getBiddingInfo() {
        return new BiddingInfo();
    }
}
