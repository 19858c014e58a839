/*
 * Requests a TTFullScreenVideoAd for bidding through a new ToutiaoAdsManager and reports the
 * result, tagged with adParameter.touTiaoFullMdId, to a bidding listener. The reward and show
 * listeners go straight to the manager. It matches BiddingToutiaoFullScreenVideo except that it
 * passes true as the second argument to loadFullScreenVideoAd and reads a different id field.
 */
package com.lu.figerflyads.bidding.rewardVideoAd;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bidding.listener.OnBiddingLoadAdListener;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.listener.OnShowAdListener;
import com.lu.figerflyads.listener.RewardAdListener;
import com.lu.figerflyads.toutiao.ToutiaoAdsManager;

import java.lang.ref.SoftReference;

public class BiddingToutiaoMbFullScreenVideo {
    private NativeAdsInfo nativeAdsInfo;
    /**
     * A soft reference, so the Activity can be reclaimed under memory pressure; it is only passed
     * on to the manager.
     */
    private SoftReference<Activity> softReferenceAc;
    private AdParameter adParameter;
    private String adId;
    public BiddingToutiaoMbFullScreenVideo(SoftReference<Activity> softReferenceAc, AdParameter adParameter, NativeAdsInfo nativeAdsInfo) {
        this.nativeAdsInfo=nativeAdsInfo;
        this.softReferenceAc = softReferenceAc;
        this.adParameter=adParameter;
        // Fixed here, so later edits to adParameter.touTiaoFullMdId do not change the id sent with
        // callbacks.
        adId=adParameter.touTiaoFullMdId;
    }

    public void loadAd(MediaInfo mediaInfo, final OnBiddingLoadAdListener<TTFullScreenVideoAd> onLoadAdListener, RewardAdListener rewardAdListener, OnShowAdListener<AdParameter> aptInfoOnShowAdListener){
        ToutiaoAdsManager toutiaoAdsManager=new ToutiaoAdsManager(softReferenceAc,adParameter,nativeAdsInfo);
        // Passing true here is what separates this class from BiddingToutiaoFullScreenVideo, which
        // passes false.
        toutiaoAdsManager.loadFullScreenVideoAd(mediaInfo, true, new OnLoadAdListener<TTFullScreenVideoAd>() {
            @Override
            public void loadFailed() {
                // If no bidding listener was given, the result of the load is discarded.
                if(onLoadAdListener!=null){
                    onLoadAdListener.loadFailed(adId);
                }
            }

            @Override
            public void loadSuccess(TTFullScreenVideoAd ttFullScreenVideoAd) {
                if(onLoadAdListener!=null){
                    onLoadAdListener.loadSuccess(ttFullScreenVideoAd,adId);
                }
            }
        },rewardAdListener,aptInfoOnShowAdListener);
    }
}
