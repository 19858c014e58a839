/*
 * Loads a RewardVideoAD for bidding through a freshly built GDTAdsManager and forwards the outcome
 * to an OnBiddingLoadAdListener. Each callback is tagged with adParameter.GDTposId so the bidder
 * can tell which slot answered. The reward and show listeners are not wrapped and go straight to
 * the manager.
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
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import java.lang.ref.SoftReference;

public class BiddingGdtRewardVideo {
    private NativeAdsInfo nativeAdsInfo;
    private SoftReference<Activity> softReferenceAc;
    private AdParameter adParameter;
    private String adId;

    public BiddingGdtRewardVideo(SoftReference<Activity> softReferenceAc,AdParameter adParameter, NativeAdsInfo nativeAdsInfo) {
        this.nativeAdsInfo=nativeAdsInfo;
        this.softReferenceAc = softReferenceAc;
        this.adParameter=adParameter;
        // Captured at construction, so later changes to this field on adParameter do not alter the
        // id reported back; a null adParameter fails here with NullPointerException.
        adId=adParameter.GDTposId;
    }

    public void loadAd(MediaInfo mediaInfo, final OnBiddingLoadAdListener<RewardVideoAD> onLoadAdListener, RewardAdListener rewardAdListener,  OnShowAdListener<AdParameter> aptInfoOnShowAdListener){
        // Creating the manager inside loadAd keeps every call independent of earlier ones.
        GDTAdsManager gdtAdsManager=new GDTAdsManager(softReferenceAc,adParameter,nativeAdsInfo);
        gdtAdsManager.loadRewardVideoAd(mediaInfo, new OnLoadAdListener<RewardVideoAD>() {
            @Override
            public void loadFailed() {
                // A null listener is tolerated: loading still happens and the result is ignored.
                if(onLoadAdListener!=null){
                    onLoadAdListener.loadFailed(adId);
                }
            }

            @Override
            public void loadSuccess(RewardVideoAD rewardVideoAD) {
                if(onLoadAdListener!=null){
                    // The ad object and the slot id travel together so the caller can match the
                    // winner to its source.
                    onLoadAdListener.loadSuccess(rewardVideoAD,adId);
                }
            }
        },rewardAdListener,aptInfoOnShowAdListener);
    }




}
