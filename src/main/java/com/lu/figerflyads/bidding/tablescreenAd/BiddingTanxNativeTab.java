/*
 * Loads a Tanx feed ad for an interstitial slot through TanxAdManager.loadFeedAd and reports it to
 * a bidding listener tagged with the Tanx feed id. Devices below Lollipop are refused before any
 * manager is created. Otherwise, a failure clears any pending objectAd on the shared reforceAdBean
 * and then notifies. A show event clears objectAd and forwards the event to the caller.
 */
package com.lu.figerflyads.bidding.tablescreenAd;

import android.app.Activity;
import android.os.Build;

import com.alimm.tanx.core.ad.ad.feed.ITanxFeedAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bidding.listener.OnBiddingLoadAdListener;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.listener.OnShowAdListener;
import com.lu.figerflyads.tanx.TanxAdManager;
import com.lu.utils.LogUtil;

import java.lang.ref.SoftReference;

class BiddingTanxNativeTab {
    private SoftReference<Activity> softReferenceAc;
    private AdParameter adParameter;
    private NativeAdsInfo nativeAdsInfo;
    private String adId;
    public BiddingTanxNativeTab(SoftReference<Activity> softReferenceAc, AdParameter adParameter, NativeAdsInfo nativeAdsInfo) {
        this.softReferenceAc=softReferenceAc;
        this.nativeAdsInfo=nativeAdsInfo;
        this.adParameter=adParameter;
        // The Tanx feed id is what every callback from this object reports; a null adParameter
        // throws here.
        this.adId=adParameter.tanxFeedId;
    }
    public void loadAd(MediaInfo mediaInfo,OnBiddingLoadAdListener<ITanxFeedAd> onLoadAdListener,OnShowAdListener<AdParameter> onShowAdListener){
        // On an older device, for example API 19, the bidding listener gets loadFailed(tanxFeedId)
        // at once, inside this call. No manager is built, and objectAd is left untouched.
        if (Build.VERSION.SDK_INT<Build.VERSION_CODES.LOLLIPOP){
            if (onLoadAdListener!=null) onLoadAdListener.loadFailed(adId);
            return;
        }
        // A fresh manager per call, so repeated loads share only the AdParameter.
        TanxAdManager manager=new TanxAdManager(softReferenceAc,adParameter ,nativeAdsInfo);
        manager.loadFeedAd(mediaInfo, new OnLoadAdListener<ITanxFeedAd>() {
            @Override
            public void loadSuccess(ITanxFeedAd data) {
                if (onLoadAdListener!=null)onLoadAdListener.loadSuccess(data,adId);
            }

            @Override
            public void loadFailed() {
                // A failure with no pending ad skips straight to notifying the bidding listener.
                if (adParameter!=null&&adParameter.reforceAdBean!=null&&adParameter.reforceAdBean.objectAd!=null){
                    adParameter.reforceAdBean. objectAd=null;
                    LogUtil.i("bidding模式 Tanx插屏（信息流）广告显示失败");
                }
                if (onLoadAdListener!=null)onLoadAdListener.loadFailed(adId);
            }
        },null,null,new OnShowAdListener<AdParameter>(){

            @Override
            public void showAd(AdParameter data) {
                LogUtil.i("bidding模式 Tanx插屏（信息流）广告显示成功");
                // Marks the shared slot as used once shown; it requires reforceAdBean to be
                // non-null at show time.
                adParameter.reforceAdBean. objectAd=null;
                if (onShowAdListener!=null)onShowAdListener.showAd(data);
            }
        });
    }
}
