/*
 * Loads a Toutiao full-screen video ad for a splash slot in bidding mode and reports the result to
 * a bidding listener, tagged with the configured slot id. The constructor keeps the activity
 * reference, parameters and native info. loadAd hands them to a new ToutiaoAdsManager and relays
 * its failure or success callback, so loadAd must run after construction on an object built with a
 * non-null AdParameter.
 */
package com.lu.figerflyads.bidding.splashAd;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bidding.listener.OnBiddingLoadAdListener;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.listener.SpLashAdInteractionListener;
import com.lu.figerflyads.toutiao.ToutiaoAdsManager;

import java.lang.ref.SoftReference;

/**
 * bidding模式加载头条开屏广告
 */
public class BiddingToutiaoMbFullScreenVideoSplashAd {

    private SoftReference<Activity> softReferenceAc;
    private String adId;
    private AdParameter adParameter;
    private NativeAdsInfo nativeAdsInfo;

    public BiddingToutiaoMbFullScreenVideoSplashAd(SoftReference<Activity> softReferenceAc, AdParameter adParameter,
                                                   NativeAdsInfo nativeAdsInfo) {
        this.softReferenceAc = softReferenceAc;
        this.nativeAdsInfo = nativeAdsInfo;
        this.adParameter = adParameter;
        // The id is read once from the full-screen field, so later reassigning touTiaoFullMdId on
        // adParameter does not change the id that loadAd reports.
        this.adId = adParameter.touTiaoFullMdId;
    }

    public void loadAd(MediaInfo mediaInfo, OnBiddingLoadAdListener<TTFullScreenVideoAd> onBiddingLoadAdListener, SpLashAdInteractionListener adInteractionListener) {
        // Each call builds its own manager from the stored state. The interaction listener is
        // passed straight through for display events and is not wrapped.
        ToutiaoAdsManager toutiaoAdsManager = new ToutiaoAdsManager(softReferenceAc, adParameter, nativeAdsInfo);
        toutiaoAdsManager.loadFullScreenVideoAd(mediaInfo, true, new OnLoadAdListener<TTFullScreenVideoAd>() {
            @Override
            public void loadFailed() {
                if (onBiddingLoadAdListener != null) {
                    // Both outcomes carry adId so the bidding caller can tell which source
                    // answered. With a null bidding listener, both outcomes are dropped without
                    // notice.
                    onBiddingLoadAdListener.loadFailed(adId);
                }
            }

            @Override
            public void loadSuccess(TTFullScreenVideoAd data) {
                if (onBiddingLoadAdListener != null) {
                    onBiddingLoadAdListener.loadSuccess(data, adId);
                }
            }
        }, adInteractionListener);
    }
}
