package com.alimm.tanx.core.ad.ad.template.rendering.splash;

import android.view.View;

import com.alimm.tanx.core.ad.ITanxAd;
import com.alimm.tanx.core.request.TanxError;

/** Stand-in for the Tanx ad SDK, which no registry serves: a loaded splash ad (the stand-in loads none). */
public interface ITanxSplashExpressAd extends ITanxAd {
    View getAdView();

    void setOnSplashAdListener(OnSplashAdListener listener);

    interface OnSplashAdListener {
        void onAdRender(ITanxSplashExpressAd ad);

        void onAdShow();

        void onAdClicked();

        void onAdClosed();

        void onAdFinish();

        void onAdShake();

        void onShowError(TanxError error);

        void onClickCommitSuccess(ITanxAd ad);

        void onExposureCommitSuccess(ITanxAd ad);
    }
}
