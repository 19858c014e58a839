package com.alimm.tanx.core.ad.listener;

import com.alimm.tanx.core.ad.ad.template.rendering.splash.ITanxSplashExpressAd;
import com.alimm.tanx.core.request.TanxAdSlot;
import com.alimm.tanx.core.request.TanxError;

import java.util.List;

/** Stand-in for the Tanx ad SDK, which no registry serves: loads template ads. */
public interface ITanxAdLoader {
    void loadSplashAd(TanxAdSlot slot, OnAdLoadListener<ITanxSplashExpressAd> listener, long timeout);

    interface OnAdLoadListener<T> {
        void onLoaded(List<T> ads);

        void onError(TanxError error);

        void onTimeOut();
    }
}
