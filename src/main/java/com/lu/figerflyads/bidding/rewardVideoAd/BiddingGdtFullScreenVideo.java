/*
 * Loads a full-screen video ad of type UnifiedInterstitialAD for bidding by handing the work to a
 * new GDTAdsManager and translating its load callbacks. The reward and show listeners pass through
 * to that manager unchanged. Success or failure is reported again to the bidding listener, tagged
 * with the slot id taken from adParameter.GDTFullScreenposId.
 */
package com.lu.figerflyads.bidding.rewardVideoAd;

import android.app.Activity;

import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bidding.listener.OnBiddingLoadAdListener;
import com.lu.figerflyads.guangdiantong.GDTAdsManager;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.listener.OnShowAdListener;
import com.lu.figerflyads.listener.RewardAdListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.lang.ref.SoftReference;

public class BiddingGdtFullScreenVideo {
    private NativeAdsInfo nativeAdsInfo;
    /**
     * Held as a SoftReference, so the garbage collector may clear the Activity under memory
     * pressure; this class only passes it on and never reads it.
     */
    private SoftReference<Activity> softReferenceAc;
    private AdParameter adParameter;
    private String adId;

    public BiddingGdtFullScreenVideo(SoftReference<Activity> softReferenceAc,AdParameter adParameter, NativeAdsInfo nativeAdsInfo) {
        this.nativeAdsInfo=nativeAdsInfo;
        this.softReferenceAc = softReferenceAc;
        this.adParameter=adParameter;
        // Copied once here, so the bidding listener always receives the id as it was at
        // construction; a null adParameter throws at this line.
        adId=adParameter.GDTFullScreenposId;
    }

    public void loadAd(MediaInfo mediaInfo, final OnBiddingLoadAdListener<UnifiedInterstitialAD> onLoadAdListener, RewardAdListener rewardAdListener, OnShowAdListener<AdParameter> aptInfoOnShowAdListener){
        // A fresh manager is built on each call, so separate loads on this object share no manager
        // state.
        GDTAdsManager gdtAdsManager=new GDTAdsManager(softReferenceAc,adParameter,nativeAdsInfo);
        gdtAdsManager.loadFullScreenVideoAd(mediaInfo, new OnLoadAdListener<UnifiedInterstitialAD>() {
            @Override
            public void loadFailed() {
                // With a null bidding listener the load still runs, but its outcome is silently
                // dropped.
                if(onLoadAdListener!=null){
                    onLoadAdListener.loadFailed(adId);
                }
            }

            @Override
            public void loadSuccess(UnifiedInterstitialAD unifiedInterstitialAD) {
                if(onLoadAdListener!=null){
                    onLoadAdListener.loadSuccess(unifiedInterstitialAD,adId);
                }
            }
        },rewardAdListener,aptInfoOnShowAdListener);
    }




}
