/*
 * show, destroy, setDialogFrame and both bidding reports do nothing here, since no ad is ever
 * loaded; the SDK shows the loaded interstitial.
 */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;

/** Stand-in for the Baidu Mobads SDK, which no registry serves: every load answers "no ad" through
 * ExpressInterstitialListener.onNoAd. */
public class ExpressInterstitialAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ExpressInterstitialListener listener;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void setDialogFrame(boolean dialogFrame) {
    }

    public void load() {
        final ExpressInterstitialListener target = listener;
        if (target != null) {
            MAIN.post(() -> target.onNoAd(NativeCPUManager.NO_AD, "no ad"));
        }
    }

    public void show(Activity activity) {
    }

    public void destroy() {
    }

    /** No ad, so no price level. */
    public String getECPMLevel() {
        return "";
    }

    public void biddingSuccess(LinkedHashMap<String, Object> data, Object listener) {
    }

    public void biddingFail(LinkedHashMap<String, Object> data, Object listener) {
    }
}
