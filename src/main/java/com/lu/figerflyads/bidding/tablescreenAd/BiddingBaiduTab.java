/*
 * Loads a Baidu template (express) interstitial ad in bidding mode through
 * BaiduAdsManager.loadTableScreenAd. The load outcome goes to a bidding listener, tagged with the
 * Baidu table-screen position id. The show callback and the failure callback both clear
 * adParameter.reforceAdBean.objectAd, which this class shares with its caller. The show callback
 * then forwards the event to the caller's listener.
 */
package com.lu.figerflyads.bidding.tablescreenAd;

import android.app.Activity;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.lu.figerflyads.baidu.BaiduAdsManager;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bidding.listener.OnBiddingLoadAdListener;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.listener.OnShowAdListener;
import com.lu.utils.LogUtil;

import java.lang.ref.SoftReference;

/**
 * bidding模式展示百度模板插屏广告
 */
public class BiddingBaiduTab {

    private SoftReference<Activity> softReferenceAc;
    private String adId;
    private AdParameter adParameter;
    private NativeAdsInfo nativeAdsInfo;

    public BiddingBaiduTab(SoftReference<Activity> softReferenceAc, AdParameter adParameter,
                           NativeAdsInfo nativeAdsInfo) {
        this.softReferenceAc = softReferenceAc;
        this.nativeAdsInfo = nativeAdsInfo;
        this.adParameter = adParameter;
        // adId is captured from adBaiDuTableScreenPosId when the object is built, and every later
        // report uses that value.
        this.adId = adParameter.adBaiDuTableScreenPosId;
    }

    public void loadAd(MediaInfo mediaInfo, OnBiddingLoadAdListener<ExpressInterstitialAd> onBiddingLoadAdListener,
                       OnShowAdListener<AdParameter> onShowAdListener) {
        // A new manager is built per load from the stored activity reference, native info and
        // parameters. The argument order differs from the Toutiao and GDT managers.
        BaiduAdsManager baiduAdsManager = new BaiduAdsManager(softReferenceAc, nativeAdsInfo, adParameter);
        baiduAdsManager.loadTableScreenAd(mediaInfo, new OnLoadAdListener<ExpressInterstitialAd>() {
            @Override
            public void loadFailed() {
                // Clearing happens only when the whole chain is present and objectAd is non-null.
                // The failure log is therefore written only when a pending object was dropped.
                if (adParameter != null && adParameter.reforceAdBean != null && adParameter.reforceAdBean.objectAd != null) {
                    adParameter.reforceAdBean.objectAd = null;
                    LogUtil.i("bidding模式 百度新模板插屏广告 显示失败");
                }

                if (onBiddingLoadAdListener != null) {
                    // Failure is reported with adId after the clearing step, so the bidding
                    // listener sees the cleared state.
                    onBiddingLoadAdListener.loadFailed(adId);
                }
            }

            @Override
            public void loadSuccess(ExpressInterstitialAd data) {
                if (onBiddingLoadAdListener != null) {
                    onBiddingLoadAdListener.loadSuccess(data, adId);
                }
            }
        }, new OnShowAdListener<AdParameter>() {
            @Override
            public void showAd(AdParameter data) {
                LogUtil.i("bidding模式 百度新模板插屏广告 显示成功");
                // objectAd is reset before the caller's show listener runs. A null caller listener
                // still gets the reset and the log.
                adParameter.reforceAdBean.objectAd = null;
                if (onShowAdListener != null) {
                    onShowAdListener.showAd(data);
                }
            }
        });


    }
}
