/*
 * Loads a Huawei interstitial for the bidding flow through HuaweiAdsManager.loadTabAd and passes
 * the load result on to a bidding listener with the Huawei position id. A failure first clears any
 * pending objectAd on the shared reforceAdBean. The caller's show listener is handed to the
 * manager unchanged, so, unlike the native variants, nothing here clears objectAd on display.
 */
package com.lu.figerflyads.bidding.tablescreenAd;

import android.app.Activity;

import com.huawei.hms.ads.InterstitialAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bidding.listener.OnBiddingLoadAdListener;
import com.lu.figerflyads.huawei.HuaweiAdsManager;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.listener.OnShowAdListener;
import com.lu.utils.LogUtil;

import java.lang.ref.SoftReference;

class BiddingHuaweiTab {
    private SoftReference<Activity> softReferenceAc;
    private AdParameter adParameter;
    private String adId;
    public BiddingHuaweiTab(SoftReference<Activity> softReferenceAc, AdParameter adParameter) {
        this.softReferenceAc=softReferenceAc;
        this.adParameter=adParameter;
        // Captured once here; a null adParameter throws at construction.
        this.adId=adParameter.huaweiPosId;
    }
    public void loadAd(MediaInfo mediaInfo,OnBiddingLoadAdListener<InterstitialAd> onLoadAdListener,OnShowAdListener<AdParameter> onShowAdListener){
        // This class holds no NativeAdsInfo, so null goes in its place.
        HuaweiAdsManager manager=new HuaweiAdsManager(softReferenceAc,adParameter,null);
        manager.loadTabAd(mediaInfo, new OnLoadAdListener<InterstitialAd>() {
            @Override
            public void loadSuccess(InterstitialAd data) {
                if (onLoadAdListener!=null)onLoadAdListener.loadSuccess(data,adId);
            }

            @Override
            public void loadFailed() {
                // The log line is written only when a pending ad was actually cleared; the
                // listener is notified either way.
                if (adParameter!=null&&adParameter.reforceAdBean!=null&&adParameter.reforceAdBean.objectAd!=null){
                    adParameter.reforceAdBean. objectAd=null;
                    LogUtil.i("bidding模式 华为插屏广告 加载失败");
                }
                if (onLoadAdListener!=null)onLoadAdListener.loadFailed(adId);
            }
        },onShowAdListener);
    }
}
