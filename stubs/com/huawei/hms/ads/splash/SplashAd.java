package com.huawei.hms.ads.splash;

import android.content.Context;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BiddingInfo;
import com.huawei.hms.ads.splash.listener.SplashListener;
import com.huawei.hms.ads.splash.listener.SplashLoadListener;

/** Stand-in for the Huawei Ads Kit, which no registry serves: every load answers "no ad" through
 * SplashLoadListener.onAdFailed. */
public class SplashAd {
    private final SplashView splashView;

    public SplashAd(Context context) {
        splashView = new SplashView(context);
    }

    public void setAdParam(String slotId, int orientation, AdParam param) {
    }

    public void setAudioFocusType(int type) {
    }

    /**
     * This stub drops the listener, unlike the Huawei Ads Kit, which reports show, dismiss and
     * error events to it.
     */
    public void setSplashListener(SplashListener listener) {
    }

    public void loadAd(SplashLoadListener listener) {
        if (listener != null) {
            AdParam.post(() -> listener.onAdFailed(AdParam.ErrorCode.NO_AD));
        }
    }

    public boolean isLoaded() {
        return false;
    }

    public SplashView getSplashView() {
        return splashView;
    }

    public void showAd(boolean showLogo) {
    }

    public BiddingInfo getBiddingInfo() {
        return new BiddingInfo();
    }
}
