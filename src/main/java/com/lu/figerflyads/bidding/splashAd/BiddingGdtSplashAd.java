/*
 * Loads a GDT SplashAD for the bidding round and passes it back to the bidding listener together
 * with GDTposId. The load itself is done by a GDTAdsManager created per call from the stored
 * activity reference, parameters and native info. Display events go to the interaction listener
 * unchanged.
 */
package com.lu.figerflyads.bidding.splashAd;

import android.app.Activity;

import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bidding.listener.OnBiddingLoadAdListener;
import com.lu.figerflyads.guangdiantong.GDTAdsManager;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.listener.SpLashAdInteractionListener;
import com.qq.e.ads.splash.SplashAD;

import java.lang.ref.SoftReference;

public class BiddingGdtSplashAd {
    private NativeAdsInfo nativeAdsInfo;
    private AdParameter adParameter;
    private SoftReference<Activity> softReferenceAc;
    private String adId;

    public BiddingGdtSplashAd(SoftReference<Activity> softReferenceAc, AdParameter adParameter, NativeAdsInfo nativeAdsInfo) {
        this.softReferenceAc = softReferenceAc;
        this.nativeAdsInfo = nativeAdsInfo;
        this.adParameter = adParameter;
        // Captured here, so every callback from this instance reports the same id.
        this.adId = adParameter.GDTposId;
    }

    public void loadAd(MediaInfo mediaInfo,final OnBiddingLoadAdListener<SplashAD> onLoadAdListener, final SpLashAdInteractionListener interactionListener) {
        // A new manager per call; nothing from an earlier load is reused.
        GDTAdsManager adsManager = new GDTAdsManager(softReferenceAc, adParameter, nativeAdsInfo);
        adsManager.loadSplashAd(mediaInfo, new OnLoadAdListener<SplashAD>() {
            @Override
            public void loadFailed() {
                // Both outcomes skip the callback when no bidding listener was given.
                if (onLoadAdListener != null) {
                    onLoadAdListener.loadFailed(adId);
                }
            }

            @Override
            public void loadSuccess(SplashAD splashAdResponse) {
                if (onLoadAdListener != null) {
                    onLoadAdListener.loadSuccess(splashAdResponse,adId);
                }
            }
        }, interactionListener);
    }
}
