/*
 * Wraps one Toutiao feed ad request for bidding. Each loadAd call builds a new ToutiaoAdsManager
 * from the stored activity reference, parameters and layout info, then asks it for a feed ad. The
 * manager's untyped success or failure goes to the bidding listener with this source's position
 * id. The container, click callback and show listener are passed to the manager unchanged.
 */
package com.lu.figerflyads.bidding.nativeAd;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bidding.listener.OnBiddingLoadAdListener;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.listener.OnResponseClick;
import com.lu.figerflyads.listener.OnShowAdListener;
import com.lu.figerflyads.toutiao.ToutiaoAdsManager;

import java.lang.ref.SoftReference;

public class BiddingNativeToutiao {
    private String adId;
    private SoftReference<Activity> softReferenceAc;
    private AdParameter adParameter;
    private NativeAdsInfo nativeAdsInfo;

    public BiddingNativeToutiao(SoftReference<Activity> softReferenceAc, AdParameter adParameter,
                                NativeAdsInfo nativeAdsInfo) {
        this.softReferenceAc = softReferenceAc;
        this.nativeAdsInfo = nativeAdsInfo;
        this.adParameter = adParameter;
        // The Toutiao code id is copied once here, so later edits to touTiaoCodeId do not reach
        // the callbacks; adParameter must be non-null.
        this.adId = adParameter.touTiaoCodeId;
    }

    public void loadAd(MediaInfo mediaInfo, final OnBiddingLoadAdListener<TTFeedAd> onLoadAdListener,
                       ViewGroup container, OnResponseClick onResponseClick, OnShowAdListener<AdParameter> onShowAdListener) {


        ToutiaoAdsManager toutiaoAdsManager = new ToutiaoAdsManager(softReferenceAc, adParameter, nativeAdsInfo);
        toutiaoAdsManager.loadFeedAd(mediaInfo, new OnLoadAdListener<TTFeedAd>() {
            @Override
            public void loadFailed() {
                if (onLoadAdListener != null) {
                    // Failure carries only the position id, with no error detail from the manager.
                    onLoadAdListener.loadFailed(adId);
                }
            }

            @Override
            public void loadSuccess(TTFeedAd nativeAd) {
                if (onLoadAdListener != null) {
                    // The TTFeedAd becomes the bid's media; with a null bidding listener the
                    // result is dropped.
                    onLoadAdListener.loadSuccess(nativeAd, adId);
                }
            }
        }, container, onResponseClick, onShowAdListener);
    }
}
