/*
 * Wraps one GDT native ad request for bidding. Each loadAd call builds a new GDTAdsManager from
 * the stored activity reference, parameters and layout info. It relays the manager's untyped
 * success or failure to the bidding listener, adding this source's position id. The container,
 * click callback and show listener are passed to the manager unchanged.
 */
package com.lu.figerflyads.bidding.nativeAd;

import android.app.Activity;
import android.view.ViewGroup;

import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bidding.listener.OnBiddingLoadAdListener;
import com.lu.figerflyads.guangdiantong.GDTAdsManager;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.listener.OnResponseClick;
import com.lu.figerflyads.listener.OnShowAdListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.lang.ref.SoftReference;

public class BiddingNativeGdt {
    private String adId;
    private SoftReference<Activity> softReferenceAc;
    private AdParameter adParameter;
    private NativeAdsInfo nativeAdsInfo;

    public BiddingNativeGdt(SoftReference<Activity> softReferenceAc, AdParameter adParameter,
                            NativeAdsInfo nativeAdsInfo) {
        this.softReferenceAc = softReferenceAc;
        this.nativeAdsInfo = nativeAdsInfo;
        this.adParameter = adParameter;
        // The GDT position id is copied once here, so later edits to adParameter.GDTposId do not
        // reach the callbacks; adParameter must be non-null.
        this.adId = adParameter.GDTposId;
    }

    public void loadAd(MediaInfo mediaInfo, final OnBiddingLoadAdListener<NativeUnifiedADData> onLoadAdListener,
                       ViewGroup container, OnResponseClick onResponseClick, OnShowAdListener<AdParameter> onShowAdListener) {
        GDTAdsManager gdtAdsManager = new GDTAdsManager(softReferenceAc, adParameter, nativeAdsInfo);
        gdtAdsManager.loadNativeAd(mediaInfo, new OnLoadAdListener<NativeUnifiedADData>() {
            @Override
            public void loadFailed() {
                // Failure carries only the position id, with no error detail from the manager.
                if (onLoadAdListener != null) {
                    onLoadAdListener.loadFailed(adId);
                }
            }

            @Override
            public void loadSuccess(NativeUnifiedADData ad) {
                if (onLoadAdListener != null) {
                    // The loaded NativeUnifiedADData is forwarded as the bid's media; a null
                    // listener means the result is dropped.
                    onLoadAdListener.loadSuccess(ad, adId);
                }
            }
        }, container, onResponseClick, onShowAdListener);
    }
}
