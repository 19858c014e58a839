/*
 * The loaders it makes fetch nothing: splash and feed loads post a NO_AD onError on the main
 * looper, ignoring slot and timeout, and biddingResult posts the same list back.
 */
package com.alimm.tanx.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alimm.tanx.core.ad.ITanxAd;
import com.alimm.tanx.core.ad.ad.feed.ITanxFeedAd;
import com.alimm.tanx.core.ad.ad.template.rendering.splash.ITanxSplashExpressAd;
import com.alimm.tanx.core.ad.listener.ITanxAdLoader;
import com.alimm.tanx.core.ad.loader.ITanxRequestLoader;
import com.alimm.tanx.core.request.TanxAdSlot;
import com.alimm.tanx.core.request.TanxError;

import java.util.List;

/** Stand-in for the Tanx ad SDK, which no registry serves: every load of the loaders it makes answers
 * "no ad" through the listener's onError; a bidding report is handed back unchanged. */
public class TanxCoreManager {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public ITanxAdLoader createAdLoader(Context context) {
        return new ITanxAdLoader() {
            @Override
            public void loadSplashAd(TanxAdSlot slot, OnAdLoadListener<ITanxSplashExpressAd> listener, long timeout) {
                MAIN.post(() -> listener.onError(new TanxError(TanxError.NO_AD, "no ad")));
            }
        };
    }

    public ITanxRequestLoader createRequestLoader(Context context) {
        return new ITanxRequestLoader() {
            @Override
            public void request(TanxAdSlot slot, ITanxRequestListener<ITanxFeedAd> listener) {
                MAIN.post(() -> listener.onError(new TanxError(TanxError.NO_AD, "no ad")));
            }

            @Override
            public <T extends ITanxAd> void biddingResult(List<T> ads, OnBiddingListener<T> listener) {
                MAIN.post(() -> listener.onResult(ads));
            }
        };
    }

    public String getSDKVersion() {
        return "stand-in";
    }
}
