/*
 * Loads a TTRewardVideoAd for bidding through a new ToutiaoAdsManager and relays the load outcome
 * to a bidding listener, tagged with adParameter.touTiaoRewardMdId. The reward and show listeners
 * pass through untouched. It matches BiddingToutiaoRewardVideo except that it passes true as the
 * second argument to loadRewardVideoAd and reads a different id field.
 */
package com.lu.figerflyads.bidding.rewardVideoAd;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bidding.listener.OnBiddingLoadAdListener;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.listener.OnShowAdListener;
import com.lu.figerflyads.listener.RewardAdListener;
import com.lu.figerflyads.toutiao.ToutiaoAdsManager;

import java.lang.ref.SoftReference;

public class BiddingToutiaoMbRewardVideo {
    private NativeAdsInfo nativeAdsInfo;
    /**
     * Soft, so the Activity may be collected under memory pressure; this class hands it to the
     * manager without dereferencing it.
     */
    private SoftReference<Activity> softReferenceAc;
    private AdParameter adParameter;
    private String adId;

    public BiddingToutiaoMbRewardVideo(SoftReference<Activity> softReferenceAc, AdParameter adParameter, NativeAdsInfo nativeAdsInfo) {
        this.nativeAdsInfo=nativeAdsInfo;
        this.softReferenceAc = softReferenceAc;
        this.adParameter=adParameter;
        // Snapshotted at construction; a null adParameter throws NullPointerException at this
        // line.
        adId=adParameter.touTiaoRewardMdId;
    }

    public void loadAd(MediaInfo mediaInfo, final OnBiddingLoadAdListener<TTRewardVideoAd> onLoadAdListener, RewardAdListener rewardAdListener, OnShowAdListener<AdParameter> aptInfoOnShowAdListener){
        ToutiaoAdsManager toutiaoAdsManager=new ToutiaoAdsManager(softReferenceAc,adParameter,nativeAdsInfo);
        // The true flag is the only behavioral difference from BiddingToutiaoRewardVideo, which
        // passes false.
        toutiaoAdsManager.loadRewardVideoAd(mediaInfo, true,   new OnLoadAdListener<TTRewardVideoAd>() {
            @Override
            public void loadFailed() {
                // The request still runs when the listener is null; only the report is skipped.
                if(onLoadAdListener!=null){
                    onLoadAdListener.loadFailed(adId);
                }
            }

            @Override
            public void loadSuccess(TTRewardVideoAd ttRewardVideoAd) {
                if(onLoadAdListener!=null){
                    onLoadAdListener.loadSuccess(ttRewardVideoAd,adId);
                }
            }
        },rewardAdListener,aptInfoOnShowAdListener);
    }
}
