/*
 * Loads a Huawei splash ad for bidding and keeps the manager so the loaded ad can be displayed
 * later. loadAd stores a new HuaweiAdsManager in a field and relays its result tagged with
 * huaweiPosId. showSplashAdView then asks that same manager to show the view, so loadAd must be
 * called first.
 */
package com.lu.figerflyads.bidding.splashAd;

import android.app.Activity;

import com.huawei.hms.ads.splash.SplashAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bidding.listener.OnBiddingLoadAdListener;
import com.lu.figerflyads.huawei.HuaweiAdsManager;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.listener.SpLashAdInteractionListener;

import java.lang.ref.SoftReference;

public class BiddingHuaweiSplashAd {
    private NativeAdsInfo nativeAdsInfo;
    private AdParameter adParameter;
    private SoftReference<Activity> softReferenceAc;
    private String adId;
    /**
     * Set only by loadAd; each call replaces it, so showSplashAdView acts on the most recent load.
     */
    private HuaweiAdsManager adsManager;

    public BiddingHuaweiSplashAd(SoftReference<Activity> softReferenceAc, AdParameter adParameter, NativeAdsInfo nativeAdsInfo) {
        this.softReferenceAc = softReferenceAc;
        this.nativeAdsInfo = nativeAdsInfo;
        this.adParameter = adParameter;
        // Fixed at construction; later edits to huaweiPosId are not reflected in reported ids.
        this.adId = adParameter.huaweiPosId;
    }

    public void loadAd(MediaInfo mediaInfo, final OnBiddingLoadAdListener<SplashAd> onLoadAdListener, final SpLashAdInteractionListener interactionListener) {
         adsManager = new HuaweiAdsManager(softReferenceAc, adParameter, nativeAdsInfo);
        adsManager.loadSplashAd(mediaInfo, new OnLoadAdListener<SplashAd>() {
            @Override
            public void loadFailed() {
                // No callback is made when the bidding listener is null.
                if (onLoadAdListener != null) {
                    onLoadAdListener.loadFailed(adId);
                }
            }

            @Override
            public void loadSuccess(SplashAd splashAdResponse) {
                if (onLoadAdListener != null) {
                    onLoadAdListener.loadSuccess(splashAdResponse, adId);
                }
            }
        }, interactionListener);
    }

    /**
     * Must follow loadAd: before that the field is null and this call throws NullPointerException.
     */
    public void showSplashAdView(){
        adsManager.showSplashAdView();
    }
}
