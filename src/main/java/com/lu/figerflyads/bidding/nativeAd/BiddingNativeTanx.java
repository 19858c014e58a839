/*
 * Wraps one Tanx feed ad request for bidding. On devices below the required API level, loadAd
 * reports failure immediately. Otherwise it builds a new TanxAdManager from the stored activity
 * reference, parameters and layout info, and relays the manager's untyped result to the bidding
 * listener. That result is tagged with this source's position id, and the container, click
 * callback and show listener are passed to the manager unchanged.
 */
package com.lu.figerflyads.bidding.nativeAd;

import android.app.Activity;
import android.os.Build;
import android.view.ViewGroup;

import com.alimm.tanx.core.ad.ad.feed.ITanxFeedAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bidding.listener.OnBiddingLoadAdListener;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.listener.OnResponseClick;
import com.lu.figerflyads.listener.OnShowAdListener;
import com.lu.figerflyads.tanx.TanxAdManager;

import java.lang.ref.SoftReference;

class BiddingNativeTanx {
    private String adId;
    private SoftReference<Activity> softReferenceAc;
    private AdParameter adParameter;
    private NativeAdsInfo nativeAdsInfo;

    public BiddingNativeTanx(SoftReference<Activity> softReferenceAc, AdParameter adParameter,
                             NativeAdsInfo nativeAdsInfo) {
        this.softReferenceAc = softReferenceAc;
        this.nativeAdsInfo = nativeAdsInfo;
        this.adParameter = adParameter;
        // The Tanx feed id is read once here, so callbacks keep this value even if
        // adParameter.tanxFeedId changes; adParameter must be non-null.
        this.adId = adParameter.tanxFeedId;

    }

    public void loadAd(MediaInfo mediaInfo, final OnBiddingLoadAdListener<ITanxFeedAd> onLoadAdListener,
                       ViewGroup container, OnResponseClick onResponseClick, OnShowAdListener<AdParameter> onShowAdListener) {
        // Tanx feed ads are only requested on API 21 and above
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // The failure is delivered synchronously within this call, and no TanxAdManager is
            // created or asked to load.
            if (onLoadAdListener != null) {
                onLoadAdListener.loadFailed(adId);
            }
            return;
        }
        TanxAdManager tanxAdManager = new TanxAdManager(softReferenceAc, adParameter, nativeAdsInfo);
        tanxAdManager.loadFeedAd(mediaInfo, new OnLoadAdListener<ITanxFeedAd>() {
            @Override
            public void loadFailed() {
                if (onLoadAdListener != null) {
                    // Manager failures are reported the same way as the API-level rejection,
                    // carrying only the position id.
                    onLoadAdListener.loadFailed(adId);
                }
            }

            @Override
            public void loadSuccess(ITanxFeedAd nativeAd) {
                if (onLoadAdListener != null) {
                    // The ITanxFeedAd becomes the bid's media; with a null listener the result is
                    // dropped.
                    onLoadAdListener.loadSuccess(nativeAd, adId);
                }
            }
        }, container, onResponseClick, onShowAdListener);
    }
}
