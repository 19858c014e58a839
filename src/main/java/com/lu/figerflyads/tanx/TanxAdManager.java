/*
 * Loads Tanx splash and feed ads for one screen, reusing the activity reference, ad parameter and
 * native view bundle given at construction. The constructor calls AdSdkInit's Tanx check before
 * any ad object is built. Each load call creates a fresh ad object, attaches the caller's
 * listeners to it and then starts its request. No ad object is kept, so repeated calls issue
 * independent requests.
 */
package com.lu.figerflyads.tanx;

import android.app.Activity;
import android.view.ViewGroup;

import com.alimm.tanx.core.ad.ad.feed.ITanxFeedAd;
import com.alimm.tanx.core.ad.ad.template.rendering.splash.ITanxSplashExpressAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.listener.OnResponseClick;
import com.lu.figerflyads.listener.OnShowAdListener;
import com.lu.figerflyads.listener.SpLashAdInteractionListener;
import com.lu.figerflyads.utils.AdSdkInit;

import java.lang.ref.SoftReference;

public class TanxAdManager {
    /**
     * Soft reference, so the activity can be reclaimed under memory pressure; it is handed down
     * unresolved and each ad object must cope with it being cleared.
     */
    private SoftReference<Activity> softReferenceAc;
    private AdParameter adParameter;
    private NativeAdsInfo nativeAdsInfo;

    public TanxAdManager(SoftReference<Activity> softReferenceAc, AdParameter adParameter, NativeAdsInfo nativeAdsInfo) {
        this.softReferenceAc = softReferenceAc;
        this.nativeAdsInfo = nativeAdsInfo;
        this.adParameter = adParameter;
        // Runs on every construction, before any loadSplashAd or loadFeedAd call can happen.
        AdSdkInit.getInstance().checkTanxInit();
    }

    public void loadSplashAd(MediaInfo mediaInfo, OnLoadAdListener<ITanxSplashExpressAd> onLoadAdListener, SpLashAdInteractionListener spLashAdInteractionListener) {
        TanxSplashAd tanxSplashAd = new TanxSplashAd(softReferenceAc,mediaInfo, adParameter,nativeAdsInfo, onLoadAdListener);
        // The interaction listener is attached before requestAd so it is already in place when the
        // request starts.
        tanxSplashAd.setAdStateListener(spLashAdInteractionListener);
        tanxSplashAd.requestAd();
    }

    public void loadFeedAd(MediaInfo mediaInfo, OnLoadAdListener<ITanxFeedAd> onLoadAdListener, ViewGroup rootContainerLayout, OnResponseClick onResponseClick, OnShowAdListener<AdParameter> onShowAdListener) {
        // The container is passed in at construction, while the click and show-parameter listeners
        // are set afterwards but still before requestFeedAd.
        TanxFeedAd tanxFeedAd = new TanxFeedAd(softReferenceAc,mediaInfo,adParameter,nativeAdsInfo , onLoadAdListener, rootContainerLayout);
        tanxFeedAd.setClickListener(onResponseClick);
        tanxFeedAd.setAdParamListener(onShowAdListener);
        tanxFeedAd.requestFeedAd();
    }
}
