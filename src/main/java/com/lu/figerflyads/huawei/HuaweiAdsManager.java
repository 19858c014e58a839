/*
 * Builds and starts the per-request Huawei splash, native and interstitial ad loaders for one
 * activity and one ad configuration. The constructor stores the activity reference, parameters and
 * native info, then asks AdSdkInit to check Huawei SDK setup before any load. Each load method
 * first checks that the activity behind the soft reference still exists. For splash ads,
 * loadSplashAd must run before showSplashAdView, because only the splash loader is kept in a field
 * for the later show.
 */
package com.lu.figerflyads.huawei;

import android.app.Activity;
import android.view.ViewGroup;

import com.huawei.hms.ads.InterstitialAd;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.splash.SplashAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.listener.OnShowAdListener;
import com.lu.figerflyads.listener.SpLashAdInteractionListener;
import com.lu.figerflyads.utils.AdSdkInit;
import com.lu.figerflyads.utils.Utils;

import java.lang.ref.SoftReference;

public class HuaweiAdsManager {

    private AdParameter adParameter;
    private NativeAdsInfo nativeAdsInfo;
    /**
     * A soft reference, so the manager does not keep the activity alive; each load checks it again
     * before use.
     */
    private SoftReference<Activity> softReferenceAc;
    /**
     * Set by loadSplashAd and read by showSplashAdView; a second splash load replaces it.
     */
    private HuaweiSplashAd splashAd;


    public HuaweiAdsManager(SoftReference<Activity> softReferenceAc,
                            AdParameter adParameter,
                            NativeAdsInfo nativeAdsInfo){
        this.softReferenceAc = softReferenceAc;
        this.nativeAdsInfo = nativeAdsInfo;
        this.adParameter = adParameter;
        AdSdkInit.getInstance().checkHuaweiInit();
    }

    /**
     * 开屏广告
     * @param mediaInfo
     * @param onLoadAdListener
     * @param spLashAdInteractionListener
     */
    public void loadSplashAd(MediaInfo mediaInfo, OnLoadAdListener<SplashAd> onLoadAdListener, SpLashAdInteractionListener spLashAdInteractionListener){
        // When the activity is gone, this returns without calling onLoadAdListener, unlike the
        // native and interstitial loads.
        if (Utils.isSoftReferenceAcExist(softReferenceAc)){
            splashAd = new HuaweiSplashAd(softReferenceAc,mediaInfo,adParameter,nativeAdsInfo,onLoadAdListener);
            splashAd.setAdStateListener(spLashAdInteractionListener);
            splashAd.requestAd();
        }
    }

    /**
     * 加载开屏广告视图
     */
    public void showSplashAdView(){
        // Does nothing if no splash load has run or the activity check failed.
        if (splashAd != null){
            splashAd.showAd();
        }
    }

    /**
     * 原生广告
     * @param mediaInfo
     * @param onLoadAdListener
     * @param rlRoot 自渲染view存放父容器
     * @param onShowAdListener 自渲染广告展示回调
     */
    public void loadNativeAd(MediaInfo mediaInfo, OnLoadAdListener<NativeAd> onLoadAdListener, ViewGroup rlRoot, OnShowAdListener<AdParameter> onShowAdListener){
        if (Utils.isSoftReferenceAcExist(softReferenceAc)){
            // The native loader is only a local variable, so the manager cannot reach it after
            // this call; results arrive through the two listeners.
            HuaweiNativeAd huaweiNativeAd = new HuaweiNativeAd(softReferenceAc,mediaInfo,adParameter,nativeAdsInfo,onLoadAdListener,rlRoot);
            huaweiNativeAd.setAdParamListener(onShowAdListener);
            huaweiNativeAd.loadAd();
        }else {
            // A missing activity is reported as a load failure so the caller can move on to
            // another source.
            if (onLoadAdListener != null) {
                onLoadAdListener.loadFailed();
            }
        }
    }


    /**
     * 华为插屏广告
     * @param mediaInfo
     */
    public void loadTabAd(MediaInfo mediaInfo, OnLoadAdListener<InterstitialAd> onLoadAdListener, OnShowAdListener<AdParameter> onShowAdListener){
        if (Utils.isSoftReferenceAcExist(softReferenceAc)){
            // Same pattern as the native load, but this loader takes no container view.
            HuaweiTableScreenAd huaweiTableScreenAd = new HuaweiTableScreenAd(softReferenceAc,mediaInfo,adParameter,nativeAdsInfo,onLoadAdListener);
            huaweiTableScreenAd.setAdParamListener(onShowAdListener);
            huaweiTableScreenAd.loadAd();
        }else {
            if (onLoadAdListener != null) {
                onLoadAdListener.loadFailed();
            }
        }
    }
}
