/*
 * Loads a Toutiao feed ad to serve as a splash entry in bidding and returns the TTFeedAd tagged
 * with touTiaoFeedSplashId. Each loadAd call makes a ToutiaoAdsManager from the stored activity
 * reference, parameters and native info and asks it for a feed splash ad. It converts the
 * manager's untagged success or failure into the bidding listener's id-tagged calls, and display
 * events go to the interaction listener.
 */
package com.lu.figerflyads.bidding.splashAd;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bidding.listener.OnBiddingLoadAdListener;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.listener.SpLashAdInteractionListener;
import com.lu.figerflyads.toutiao.ToutiaoAdsManager;

import java.lang.ref.SoftReference;

public class BiddingToutiaoFeedSplashAd {
    private NativeAdsInfo nativeAdsInfo;
    private AdParameter adParameter;
    private SoftReference<Activity> softReferenceAc;
    private String adId;

    public BiddingToutiaoFeedSplashAd(SoftReference<Activity> softReferenceAc, AdParameter adParameter, NativeAdsInfo nativeAdsInfo) {
        this.softReferenceAc = softReferenceAc;
        this.nativeAdsInfo = nativeAdsInfo;
        this.adParameter = adParameter;
        // Fixed at construction, so later changes to this field on the shared AdParameter are not
        // reflected.
        this.adId = adParameter.touTiaoFeedSplashId;
    }

    public void loadAd(MediaInfo mediaInfo,final OnBiddingLoadAdListener<TTFeedAd> onLoadAdListener, final SpLashAdInteractionListener interactionListener) {
        // A new manager per call; loads do not share manager state.
        ToutiaoAdsManager adsManager = new ToutiaoAdsManager(softReferenceAc, adParameter, nativeAdsInfo);
        adsManager.loadFeedSplashAd(mediaInfo, new OnLoadAdListener<TTFeedAd>() {
            @Override
            public void loadFailed() {
                // Skipped when no bidding listener was supplied.
                if (onLoadAdListener != null) {
                    onLoadAdListener.loadFailed(adId);
                }
            }

            @Override
            public void loadSuccess(TTFeedAd splashAdResponse) {
                if (onLoadAdListener != null) {
                    onLoadAdListener.loadSuccess(splashAdResponse,adId);
                }
            }
        }, interactionListener);
    }
}
