/*
 * Loads Baidu ads of five kinds: feed, rewarded video, interstitial, splash and feed-style splash.
 * Each instance holds one activity reference, one NativeAdsInfo and one AdParameter from its
 * constructor, and passes the same three to every ad object it creates. Each load call first
 * checks the activity reference, then builds a fresh per-type ad object, attaches the caller's
 * listeners and starts that object's load. Calls are independent, so several loads through one
 * manager each get their own ad object.
 */
package com.lu.figerflyads.baidu;

import android.app.Activity;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.SplashAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.listener.OnResponseClick;
import com.lu.figerflyads.listener.OnShowAdListener;
import com.lu.figerflyads.listener.RewardAdListener;
import com.lu.figerflyads.listener.SpLashAdInteractionListener;
import com.lu.figerflyads.utils.AdSdkInit;
import com.lu.figerflyads.utils.Utils;

import java.lang.ref.SoftReference;

public class BaiduAdsManager {
    /**
     * Shared by every ad object this manager creates; the ad objects receive this same reference
     * instead of a strong activity reference.
     */
    private SoftReference<Activity> softReferenceAc;

    private NativeAdsInfo nativeAdsInfo;

    private AdParameter adParameter;


    public BaiduAdsManager(SoftReference<Activity> softReferenceAc, NativeAdsInfo nativeAdsInfo, AdParameter adParameter) {
        this.softReferenceAc = softReferenceAc;
        this.nativeAdsInfo = nativeAdsInfo;
        this.adParameter = adParameter;
        // The SDK init check runs once per manager, before any load method can be called on it.
        AdSdkInit.getInstance().checkBaiduInit();
    }
    /**
     * feed 流广告
     */
    public void loadNativeAd(MediaInfo mediaInfo, OnLoadAdListener<NativeResponse> loadAdListener,
                             ViewGroup rootView, OnShowAdListener<AdParameter> adapterOnShowAdListener) {
        // Delegates to the full overload with a null click listener, which is still passed on to
        // setClickListener.
        loadNativeAd(mediaInfo, loadAdListener, rootView, null, adapterOnShowAdListener);
    }

    /**
     * feed 流广告
     */
    public void loadNativeAd(MediaInfo mediaInfo, OnLoadAdListener<NativeResponse> loadAdListener,
                             ViewGroup rootView, OnResponseClick onResponseClick,
                             OnShowAdListener<AdParameter> adapterOnShowAdListener) {
        // If the activity check fails, nothing is created, loaded or reported to any of the
        // listeners.
        if (Utils.isSoftReferenceAcExist(softReferenceAc)) {
            BaiduNativeAd baiduNativeAd = new BaiduNativeAd(softReferenceAc, mediaInfo, adParameter,
                    nativeAdsInfo, loadAdListener, rootView);
            // Both listeners are attached before loadNativeAd starts, so they are in place when
            // the load begins.
            baiduNativeAd.setClickListener(onResponseClick);
            baiduNativeAd.setAdParamListener(adapterOnShowAdListener);
            baiduNativeAd.loadNativeAd();
        }
    }

    /**
     * 激励视频
     */
    public void loadRewardVideoAd(MediaInfo mediaInfo,
                                  OnLoadAdListener<Void> linstenr,
                                  RewardAdListener rewardAdListener,
                                  OnShowAdListener<AdParameter> adapterOnShowAdListener) {
        if (Utils.isSoftReferenceAcExist(softReferenceAc)) {
            BaiduRewardVideoAd baiduRewardVideoAd = new BaiduRewardVideoAd(softReferenceAc, mediaInfo, adParameter,
                    nativeAdsInfo, linstenr, rewardAdListener);
            // The show listener is set separately because the constructor takes only the load and
            // reward listeners.
            baiduRewardVideoAd.setAdParamListener(adapterOnShowAdListener);
            baiduRewardVideoAd.loadRewardVideo();
        }
    }


    /**
     * 插屏
     */
    public void loadTableScreenAd(MediaInfo mediaInfo, OnLoadAdListener<ExpressInterstitialAd> loadAdListener,
                                  OnShowAdListener<AdParameter> adapterOnShowAdListener) {
        if (Utils.isSoftReferenceAcExist(softReferenceAc)) {
            // Per the method's own comment this is the interstitial ad; its load listener receives
            // the SDK's ExpressInterstitialAd.
            BaiDuNewTableScreenAd baiDuNewTableScreenAd = new BaiDuNewTableScreenAd(softReferenceAc, mediaInfo, adParameter,
                    nativeAdsInfo, loadAdListener);
            baiDuNewTableScreenAd.setAdParamListener(adapterOnShowAdListener);
            baiDuNewTableScreenAd.loadAd();
        }
    }




    /**
     * 闪屏广告
     */
    public void loadSplashAd(MediaInfo mediaInfo, OnLoadAdListener<SplashAd> loadAdListener,
                             SpLashAdInteractionListener onShowAdListener) {
        if (Utils.isSoftReferenceAcExist(softReferenceAc)) {
            BaiduSplashAd baiduSplashAd = new BaiduSplashAd(softReferenceAc, mediaInfo, adParameter,
                    nativeAdsInfo, loadAdListener);
            // Splash ads take a SpLashAdInteractionListener through setAdStateListener, not an
            // OnShowAdListener.
            baiduSplashAd.setAdStateListener(onShowAdListener);
            baiduSplashAd.loadSplashAd();
        }
    }

    /**
     * 信息流闪屏广告
     */
    public void loadNativeSplashAd(MediaInfo mediaInfo, OnLoadAdListener<NativeResponse> loadAdListener,
                                   SpLashAdInteractionListener onShowAdListener) {
        if (Utils.isSoftReferenceAcExist(softReferenceAc)) {
            // Same steps as loadSplashAd, except the load listener receives a NativeResponse
            // instead of a SplashAd.
            BaiduNativeSplashAd baiduNativeSplashAd = new BaiduNativeSplashAd(softReferenceAc, mediaInfo, adParameter,
                    nativeAdsInfo, loadAdListener);
            baiduNativeSplashAd.setAdStateListener(onShowAdListener);
            baiduNativeSplashAd.loadNativeSplashAd();
        }
    }

}
