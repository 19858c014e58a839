/*
 * Wraps one OPPO native ad request for bidding. Unlike the manager-based sources, loadAd builds an
 * OppoNativeAd with the relaying listener, media info and container as constructor arguments. It
 * then attaches the show listener and starts the request. Results reach the bidding listener
 * tagged with the position id captured at construction.
 */
package com.lu.figerflyads.bidding.nativeAd;

import android.app.Activity;
import android.view.ViewGroup;

import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bean.OppoUnionApiAdInfo;
import com.lu.figerflyads.bidding.listener.OnBiddingLoadAdListener;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.listener.OnShowAdListener;
import com.lu.figerflyads.oppo.OppoNativeAd;

import java.lang.ref.SoftReference;

public class BiddingNativeOppo {
    private String adId;
    private SoftReference<Activity> softReferenceAc;
    private AdParameter adParameter;
    private NativeAdsInfo nativeAdsInfo;

    public BiddingNativeOppo(SoftReference<Activity> softReferenceAc, AdParameter adParameter,
                             NativeAdsInfo nativeAdsInfo) {
        this.softReferenceAc = softReferenceAc;
        this.nativeAdsInfo = nativeAdsInfo;
        this.adParameter = adParameter;

        // The OPPO position id is copied once here; adParameter must be non-null, and later edits
        // to oppoPosId are not seen.
        this.adId = adParameter.oppoPosId;
    }

    public void loadAd(MediaInfo mediaInfo, final OnBiddingLoadAdListener<OppoUnionApiAdInfo> onLoadAdListener,
                       ViewGroup container, OnShowAdListener<AdParameter> onShowAdListener) {
        OppoNativeAd oppoNativeAd = new OppoNativeAd(softReferenceAc, nativeAdsInfo, adParameter, new OnLoadAdListener<OppoUnionApiAdInfo>() {
            @Override
            public void loadFailed() {
                // Failure carries only the position id; a null bidding listener drops the result.
                if (onLoadAdListener != null) {
                    onLoadAdListener.loadFailed(adId);
                }
            }

            @Override
            public void loadSuccess(OppoUnionApiAdInfo nativeAd) {
                if (onLoadAdListener != null) {
                    onLoadAdListener.loadSuccess(nativeAd, adId);
                }
            }
        }, mediaInfo, container);
        // The show listener is attached through a setter rather than the constructor, and this
        // happens before loadAd starts the request.
        oppoNativeAd.setAdParamListener(onShowAdListener);
        oppoNativeAd.loadAd();
    }


}
