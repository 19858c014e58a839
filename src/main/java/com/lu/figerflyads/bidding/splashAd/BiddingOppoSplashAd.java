/*
 * Requests an OPPO union API splash ad for bidding and reports the resulting OppoUnionApiAdInfo
 * tagged with oppoPosId. loadAd builds a dedicated OppoSplashAd rather than a shared manager. That
 * object receives the activity reference, media info, parameters, the adapting load listener and
 * the interaction listener at construction, and the request is then started explicitly.
 */
package com.lu.figerflyads.bidding.splashAd;

import android.app.Activity;

import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bean.OppoUnionApiAdInfo;
import com.lu.figerflyads.bidding.listener.OnBiddingLoadAdListener;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.listener.SpLashAdInteractionListener;
import com.lu.figerflyads.oppo.OppoSplashAd;

import java.lang.ref.SoftReference;

public class BiddingOppoSplashAd {
   private NativeAdsInfo nativeAdsInfo;
    private AdParameter adParameter;
    private SoftReference<Activity> softReferenceAc;
    private String adId;
    public BiddingOppoSplashAd(SoftReference<Activity> softReferenceAc, AdParameter adParameter, NativeAdsInfo nativeAdsInfo) {
        this.softReferenceAc = softReferenceAc;
        this.nativeAdsInfo = nativeAdsInfo;
        this.adParameter = adParameter;
        // Copied once, so every result from this instance carries the same id.
        this.adId = adParameter.oppoPosId;
    }

    public void loadAd(MediaInfo mediaInfo,final OnBiddingLoadAdListener<OppoUnionApiAdInfo> onLoadAdListener, final SpLashAdInteractionListener interactionListener) {
        OppoSplashAd oppoSplashAd = new OppoSplashAd(softReferenceAc, mediaInfo, adParameter, nativeAdsInfo, new OnLoadAdListener<OppoUnionApiAdInfo>() {
            @Override
            public void loadFailed() {
                // No callback is made when the bidding listener is null.
                if (onLoadAdListener!= null){
                    onLoadAdListener.loadFailed(adId);
                }
            }

            @Override
            public void loadSuccess(OppoUnionApiAdInfo oppoUnionApiAdInfo) {
                if (onLoadAdListener!= null){
                    onLoadAdListener.loadSuccess(oppoUnionApiAdInfo,adId);
                }
            }
        }, interactionListener);
        // Called after the object already holds both listeners, so the callbacks for this request
        // have somewhere to go.
        oppoSplashAd.requestAd();
    }
}
