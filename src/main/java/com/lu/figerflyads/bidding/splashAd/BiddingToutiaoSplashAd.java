/*
 * Loads a Toutiao splash ad in bidding mode by creating a ToutiaoAdsManager from the stored
 * activity reference, parameters and native info, then calling its loadSplashAd. The load outcome
 * is relayed to a bidding listener together with the splash code id. Display events go unchanged
 * to the interaction listener given to loadAd.
 */
package com.lu.figerflyads.bidding.splashAd;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bidding.listener.OnBiddingLoadAdListener;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.listener.SpLashAdInteractionListener;
import com.lu.figerflyads.toutiao.ToutiaoAdsManager;

import java.lang.ref.SoftReference;

/**
 * bidding模式加载头条开屏广告
 */
public class BiddingToutiaoSplashAd {

    private SoftReference<Activity> softReferenceAc;
    private String adId;
    private AdParameter adParameter;
    private NativeAdsInfo nativeAdsInfo;

    public BiddingToutiaoSplashAd(SoftReference<Activity> softReferenceAc, AdParameter adParameter,
                                  NativeAdsInfo nativeAdsInfo) {
        this.softReferenceAc = softReferenceAc;
        this.nativeAdsInfo = nativeAdsInfo;
        this.adParameter = adParameter;
        // The reported id is the touTiaoCodeId value captured here. A null adParameter would fail
        // in the constructor rather than later in loadAd.
        this.adId = adParameter.touTiaoCodeId;
    }


    public void loadAd(MediaInfo mediaInfo, OnBiddingLoadAdListener<CSJSplashAd> onBiddingLoadAdListener, SpLashAdInteractionListener adInteractionListener) {
        // A fresh manager is created per load, so repeated calls do not share manager state.
        ToutiaoAdsManager toutiaoAdsManager = new ToutiaoAdsManager(softReferenceAc, adParameter, nativeAdsInfo);
        toutiaoAdsManager.loadSplashAd(mediaInfo, new OnLoadAdListener<CSJSplashAd>() {
            @Override
            public void loadFailed() {
                if (onBiddingLoadAdListener != null) {
                    // Failure and success both pass adId, so results from several bidding sources
                    // can be matched. With a null bidding listener, nothing is reported.
                    onBiddingLoadAdListener.loadFailed(adId);
                }
            }

            @Override
            public void loadSuccess(CSJSplashAd data) {
                if (onBiddingLoadAdListener != null) {
                    onBiddingLoadAdListener.loadSuccess(data, adId);
                }
            }
        }, adInteractionListener);
    }
}
