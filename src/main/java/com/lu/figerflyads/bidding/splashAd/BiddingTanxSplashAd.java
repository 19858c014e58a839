/*
 * Loads a Tanx express splash ad for bidding, reports the ITanxSplashExpressAd tagged with
 * tanxSplashId, and gates the request on the Android version. On devices below API 21, loadAd
 * fails at once without touching the SDK. Otherwise it creates a TanxAdManager per call, adapts
 * its load callbacks to the bidding listener and passes the interaction listener through. The
 * class is package-private, so only code in this package can create it.
 */
package com.lu.figerflyads.bidding.splashAd;

import android.app.Activity;
import android.os.Build;

import com.alimm.tanx.core.ad.ad.template.rendering.splash.ITanxSplashExpressAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bidding.listener.OnBiddingLoadAdListener;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.listener.SpLashAdInteractionListener;
import com.lu.figerflyads.tanx.TanxAdManager;

import java.lang.ref.SoftReference;

 class BiddingTanxSplashAd {
    private NativeAdsInfo nativeAdsInfo;
    private AdParameter adParameter;
    private SoftReference<Activity> softReferenceAc;
    private String adId;
    public BiddingTanxSplashAd(SoftReference<Activity> softReferenceAc, AdParameter adParameter, NativeAdsInfo nativeAdsInfo) {
        this.softReferenceAc = softReferenceAc;
        this.nativeAdsInfo = nativeAdsInfo;
        this.adParameter = adParameter;
        // Read once here; later changes to tanxSplashId on the shared parameters are not picked
        // up.
        this.adId = adParameter.tanxSplashId;
    }

    public void loadAd(MediaInfo mediaInfo,final OnBiddingLoadAdListener<ITanxSplashExpressAd> onLoadAdListener, final SpLashAdInteractionListener interactionListener) {
        // Tanx splash ads need API 21 or later
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // This failure is delivered synchronously, before loadAd returns. For example, on API
            // 19 the check 19 < 21 holds, so loadFailed(tanxSplashId) fires immediately and no
            // manager is created.
            if (onLoadAdListener != null) {
                onLoadAdListener.loadFailed(adId);
            }
        } else {
            TanxAdManager tanxAdManager = new TanxAdManager(softReferenceAc, adParameter, nativeAdsInfo);
            tanxAdManager.loadSplashAd(mediaInfo, new OnLoadAdListener<ITanxSplashExpressAd>() {
                @Override
                public void loadFailed() {
                    // Same null guard as the early-failure branch, so a missing listener is
                    // tolerated on every path.
                    if (onLoadAdListener != null) {
                        onLoadAdListener.loadFailed(adId);
                    }
                }

                @Override
                public void loadSuccess(ITanxSplashExpressAd iTanxSplashExpressAd) {
                    if (onLoadAdListener != null) {
                        onLoadAdListener.loadSuccess(iTanxSplashExpressAd,adId);
                    }
                }
            }, interactionListener);
        }
    }
}
