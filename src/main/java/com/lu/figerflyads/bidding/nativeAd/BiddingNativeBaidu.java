/*
 * Wraps one Baidu native ad request for bidding. Each loadAd call builds a fresh BaiduAdsManager
 * from the stored activity reference, parameters and layout info. It then relays the manager's
 * untyped success or failure to the bidding listener, tagged with this source's position id. The
 * container and show listener are passed to the manager unchanged.
 */
package com.lu.figerflyads.bidding.nativeAd;

import android.app.Activity;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.lu.figerflyads.baidu.BaiduAdsManager;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bidding.listener.OnBiddingLoadAdListener;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.listener.OnShowAdListener;

import java.lang.ref.SoftReference;

public class BiddingNativeBaidu {
    private String adId;
    private SoftReference<Activity> softReferenceAc;
    private AdParameter adParameter;
    private NativeAdsInfo nativeAdsInfo;

    public BiddingNativeBaidu(SoftReference<Activity> softReferenceAc, AdParameter adParameter,
                              NativeAdsInfo nativeAdsInfo) {
        this.softReferenceAc = softReferenceAc;
        this.nativeAdsInfo = nativeAdsInfo;
        this.adParameter = adParameter;

        // The id is read once here, so a later change to adParameter.adBaiduNativePosId is not
        // seen by the callbacks; adParameter must be non-null or construction throws.
        this.adId = adParameter.adBaiduNativePosId;
    }

    public void loadAd(MediaInfo mediaInfo, final OnBiddingLoadAdListener<NativeResponse> onLoadAdListener,
                       ViewGroup container, OnShowAdListener<AdParameter> onShowAdListener) {
        BaiduAdsManager baiduAdsManager = new BaiduAdsManager(softReferenceAc, nativeAdsInfo, adParameter);
        baiduAdsManager.loadNativeAd(mediaInfo, new OnLoadAdListener<NativeResponse>() {
            @Override
            public void loadFailed() {
                // With a null bidding listener the result is dropped without any other signal.
                if (onLoadAdListener != null) {
                    onLoadAdListener.loadFailed(adId);
                }
            }

            @Override
            public void loadSuccess(NativeResponse response) {
                // The NativeResponse becomes the bid's media, paired with the id captured at
                // construction.
                if (onLoadAdListener != null) {
                    onLoadAdListener.loadSuccess(response, adId);
                }
            }
        }, container, onShowAdListener);
    }
}
