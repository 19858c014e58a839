/*
 * Runs one native splash ad request on the Baidu side of a bidding round and reports the outcome
 * tagged with the Baidu native position id. The constructor stores the activity reference, the
 * parameters and that id. loadAd builds a new BaiduAdsManager for each call and turns the
 * manager's plain success or failure callback into the bidding listener's id-tagged form. The
 * interaction listener goes straight to the manager unchanged.
 */
package com.lu.figerflyads.bidding.splashAd;

import android.app.Activity;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.lu.figerflyads.baidu.BaiduAdsManager;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bidding.listener.OnBiddingLoadAdListener;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.listener.SpLashAdInteractionListener;

import java.lang.ref.SoftReference;

public class BiddingBaiduNativeSplashAd {
    private NativeAdsInfo nativeAdsInfo;
    private AdParameter adParameter;
    private SoftReference<Activity> softReferenceAc;
    private String adId;

    public BiddingBaiduNativeSplashAd(SoftReference<Activity> softReferenceAc, AdParameter adParameter, NativeAdsInfo nativeAdsInfo) {
        this.softReferenceAc = softReferenceAc;
        this.nativeAdsInfo = nativeAdsInfo;
        this.adParameter = adParameter;
        // Copied once at construction, so every result from this object carries this id even if
        // adParameter.adBaiduNativePosId is changed afterwards.
        this.adId = adParameter.adBaiduNativePosId;
    }

    public void loadAd(MediaInfo mediaInfo,final OnBiddingLoadAdListener<NativeResponse> onLoadAdListener, final SpLashAdInteractionListener interactionListener) {
        // A fresh manager per call means repeated loads share no manager state; each result still
        // arrives with the same adId.
        BaiduAdsManager adsManager = new BaiduAdsManager(softReferenceAc, nativeAdsInfo, adParameter);
        adsManager.loadNativeSplashAd(mediaInfo, new OnLoadAdListener<NativeResponse>() {
            @Override
            public void loadFailed() {
                // A null bidding listener is allowed; the outcome is then simply dropped.
                if (onLoadAdListener != null) {
                    onLoadAdListener.loadFailed(adId);
                }
            }

            @Override
            public void loadSuccess(NativeResponse splashAdResponse) {
                if (onLoadAdListener != null) {
                    onLoadAdListener.loadSuccess(splashAdResponse,adId);
                }
            }
        }, interactionListener);
    }
}
