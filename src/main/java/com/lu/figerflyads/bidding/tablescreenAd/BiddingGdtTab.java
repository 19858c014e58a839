/*
 * Loads a GDT template interstitial ad in bidding mode through GDTAdsManager.loadTableSplashAd.
 * The load result goes to a bidding listener, tagged with the GDT template position id. On a load
 * failure and on a successful show, the shared adParameter.reforceAdBean.objectAd is cleared. On
 * show, the event is then passed on to the caller's listener.
 */
package com.lu.figerflyads.bidding.tablescreenAd;

import android.app.Activity;

import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bidding.listener.OnBiddingLoadAdListener;
import com.lu.figerflyads.guangdiantong.GDTAdsManager;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.listener.OnShowAdListener;
import com.lu.utils.LogUtil;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.lang.ref.SoftReference;

/**
 * bidding模式展示广点通模板插屏广告
 */
public class BiddingGdtTab {
    private SoftReference<Activity> softReferenceAc;
    private String adId;
    private AdParameter adParameter;
    private NativeAdsInfo nativeAdsInfo;

    public BiddingGdtTab(SoftReference<Activity> softReferenceAc, AdParameter adParameter,
                         NativeAdsInfo nativeAdsInfo) {
        this.softReferenceAc = softReferenceAc;
        this.nativeAdsInfo = nativeAdsInfo;
        this.adParameter = adParameter;
        // adId comes from GdtTemplatePosId, not GDTposId, so template and native loads report
        // different ids even when built from the same AdParameter.
        this.adId = adParameter.GdtTemplatePosId;
    }

    public void loadAd(MediaInfo mediaInfo, OnBiddingLoadAdListener<UnifiedInterstitialAD> onBiddingLoadAdListener,
                       OnShowAdListener<AdParameter> onShowAdListener) {
        GDTAdsManager gDTAdsManager = new GDTAdsManager(softReferenceAc, adParameter, nativeAdsInfo);
        // The manager is created per call, and the show listener is passed directly as the second
        // callback.
        gDTAdsManager.loadTableSplashAd(mediaInfo, new OnLoadAdListener<UnifiedInterstitialAD>() {
            @Override
            public void loadFailed() {
                // objectAd is cleared only when adParameter, reforceAdBean and objectAd are all
                // present. The failure log marks that a pending object was dropped.
                if (adParameter != null && adParameter.reforceAdBean != null && adParameter.reforceAdBean.objectAd != null) {
                    adParameter.reforceAdBean.objectAd = null;
                    LogUtil.i("bidding模式 广点通模板插屏广告 显示失败");
                }
                if (onBiddingLoadAdListener != null) {
                    // The failure is reported with adId after clearing, so the bidding listener
                    // sees the cleared state.
                    onBiddingLoadAdListener.loadFailed(adId);
                }
            }

            @Override
            public void loadSuccess(UnifiedInterstitialAD data) {
                if (onBiddingLoadAdListener != null) {
                    onBiddingLoadAdListener.loadSuccess(data, adId);
                }
            }
        }, new OnShowAdListener<AdParameter>() {
            @Override
            public void showAd(AdParameter data) {
                LogUtil.i("bidding模式 广点通模板插屏广告 显示成功");
                // The reset happens before the caller's listener is called, so that listener
                // observes objectAd as null.
                adParameter.reforceAdBean.objectAd = null;
                if (onShowAdListener != null) {
                    onShowAdListener.showAd(data);
                }
            }
        });
    }
}
