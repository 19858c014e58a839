/*
 * Loads a GDT full-screen video ad, as a UnifiedInterstitialAD, to compete in the splash bidding
 * round, and reports it tagged with GDTFullScreenposId. loadAd creates a new GDTAdsManager each
 * time and adapts the manager's untagged load callbacks to the bidding listener. The interaction
 * listener is handed to the manager for playback events.
 */
package com.lu.figerflyads.bidding.splashAd;

import android.app.Activity;

import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bidding.listener.OnBiddingLoadAdListener;
import com.lu.figerflyads.guangdiantong.GDTAdsManager;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.listener.SpLashAdInteractionListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.lang.ref.SoftReference;

public class BiddingGdtFullScreenVideoSplashAd {
    private NativeAdsInfo nativeAdsInfo;
    private AdParameter adParameter;
    private SoftReference<Activity> softReferenceAc;
    private String adId;

    public BiddingGdtFullScreenVideoSplashAd(SoftReference<Activity> softReferenceAc, AdParameter adParameter, NativeAdsInfo nativeAdsInfo) {
        this.softReferenceAc = softReferenceAc;
        this.nativeAdsInfo = nativeAdsInfo;
        this.adParameter = adParameter;
        // Read once here, so changing the field on the shared AdParameter later does not change
        // the id reported.
        this.adId = adParameter.GDTFullScreenposId;
    }

    public void loadAd(MediaInfo mediaInfo, final OnBiddingLoadAdListener<UnifiedInterstitialAD> onLoadAdListener, final SpLashAdInteractionListener interactionListener) {
        // GDTAdsManager takes the parameters before nativeAdsInfo, the reverse of
        // BaiduAdsManager's argument order.
        GDTAdsManager adsManager = new GDTAdsManager(softReferenceAc, adParameter, nativeAdsInfo);
        adsManager.loadFullScreenVideoAd(mediaInfo, new OnLoadAdListener<UnifiedInterstitialAD>() {
            @Override
            public void loadFailed() {
                // A null bidding listener is tolerated; the result is discarded.
                if (onLoadAdListener != null) {
                    onLoadAdListener.loadFailed(adId);
                }
            }

            @Override
            public void loadSuccess(UnifiedInterstitialAD data) {
                if (onLoadAdListener != null) {
                    onLoadAdListener.loadSuccess(data, adId);
                }
            }
        }, interactionListener);
    }
}
