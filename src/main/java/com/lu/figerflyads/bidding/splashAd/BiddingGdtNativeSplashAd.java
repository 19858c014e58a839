/*
 * Requests a GDT native unified ad for use as a splash entry in bidding and returns the
 * NativeUnifiedADData with GDTNativeSplashId attached. The only state is the constructor's
 * captured references and id. Every loadAd call builds its own GDTAdsManager, so repeated calls
 * run independent loads whose results all arrive with the same id.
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
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.lang.ref.SoftReference;

public class BiddingGdtNativeSplashAd {
    private NativeAdsInfo nativeAdsInfo;
    private AdParameter adParameter;
    private SoftReference<Activity> softReferenceAc;
    private String adId;

    public BiddingGdtNativeSplashAd(SoftReference<Activity> softReferenceAc, AdParameter adParameter, NativeAdsInfo nativeAdsInfo) {
        this.softReferenceAc = softReferenceAc;
        this.nativeAdsInfo = nativeAdsInfo;
        this.adParameter = adParameter;
        // Read once; changes to the shared AdParameter after construction are not picked up.
        this.adId = adParameter.GDTNativeSplashId;
    }

    public void loadAd(MediaInfo mediaInfo,final OnBiddingLoadAdListener<NativeUnifiedADData> onLoadAdListener, final SpLashAdInteractionListener interactionListener) {
        // The manager gets the parameters before nativeAdsInfo, matching GDTAdsManager's
        // constructor order.
        GDTAdsManager adsManager = new GDTAdsManager(softReferenceAc, adParameter, nativeAdsInfo);
        adsManager.loadNativeSplashAd(mediaInfo, new OnLoadAdListener<NativeUnifiedADData>() {
            @Override
            public void loadFailed() {
                // Guarded so callers may omit the bidding listener.
                if (onLoadAdListener != null) {
                    onLoadAdListener.loadFailed(adId);
                }
            }

            @Override
            public void loadSuccess(NativeUnifiedADData data) {
                if (onLoadAdListener != null) {
                    onLoadAdListener.loadSuccess(data,adId);
                }
            }
        }, interactionListener);
    }
}
