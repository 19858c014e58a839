/*
 * Requests a standard Baidu splash ad for a bidding round and hands the resulting SplashAd back
 * with the Baidu splash position id attached. Each loadAd call creates its own BaiduAdsManager
 * from the stored activity reference and parameters, so calls share no manager. The manager's
 * untagged callbacks are adapted to OnBiddingLoadAdListener, and the interaction listener is
 * passed through for display events.
 */
package com.lu.figerflyads.bidding.splashAd;

import android.app.Activity;

import com.baidu.mobads.sdk.api.SplashAd;
import com.lu.figerflyads.baidu.BaiduAdsManager;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bidding.listener.OnBiddingLoadAdListener;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.listener.SpLashAdInteractionListener;

import java.lang.ref.SoftReference;

public class BiddingBaiduSplashAd {
    private NativeAdsInfo nativeAdsInfo;
    private AdParameter adParameter;
    private SoftReference<Activity> softReferenceAc;
    private String adId;

    public BiddingBaiduSplashAd(SoftReference<Activity> softReferenceAc, AdParameter adParameter, NativeAdsInfo nativeAdsInfo) {
        this.softReferenceAc = softReferenceAc;
        this.nativeAdsInfo = nativeAdsInfo;
        this.adParameter = adParameter;
        // Fixed here; later edits to adBaiDuSplashId on the shared parameter object do not change
        // what loadAd reports.
        this.adId = adParameter.adBaiDuSplashId;
    }

    public void loadAd(final MediaInfo mediaInfo, final OnBiddingLoadAdListener<SplashAd> onLoadAdListener, final SpLashAdInteractionListener interactionListener) {
        BaiduAdsManager adsManager = new BaiduAdsManager(softReferenceAc, nativeAdsInfo, adParameter);
        adsManager.loadSplashAd(mediaInfo, new OnLoadAdListener<SplashAd>() {
            @Override
            public void loadFailed() {
                // Both callbacks check for null, so a caller may pass no bidding listener and the
                // result is discarded.
                if (onLoadAdListener != null) {
                    onLoadAdListener.loadFailed(adId);
                }
            }

            @Override
            public void loadSuccess(SplashAd splashAdResponse) {
                if (onLoadAdListener != null) {
                    onLoadAdListener.loadSuccess(splashAdResponse,adId);
                }
            }
        }, interactionListener);
    }
}
