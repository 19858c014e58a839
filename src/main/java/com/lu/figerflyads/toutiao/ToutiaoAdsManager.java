/*
 * Handles one activity's Toutiao ad requests. The constructor stores the activity reference, ad
 * parameters and server ad info, then builds a TTAdNative loader right away. Each load method
 * creates a per-format ad object from that loader, attaches the caller's listeners and starts
 * loading. A missing loader is reported through listener.loadFailed() rather than by loading.
 * Feed, splash and feed-splash objects are kept in fields, while native-interaction, reward and
 * full-screen objects exist only as locals once loading starts.
 */
package com.lu.figerflyads.toutiao;

import android.app.Activity;
import android.os.Build;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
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

/**
 * 头条广告管理类
 **/
public class ToutiaoAdsManager {

    /** 信息流广告对象 */
    private ToutiaoFeedAd toutiaoFeedAd;
    /** 开屏Feed广告对象 */
    private ToutiaoFeedSplashAd toutiaoFeedSplashAd;
    /** 开屏广告对象 */
    private ToutiaoSplashAd toutiaoSplashAd;
    /** 请求广告的上下文对象 */
    private SoftReference<Activity> softReferenceAc;
    /** 网络返回广告对象 */
    private NativeAdsInfo nativeAdsInfo;
    /** 广告参数 */
    private AdParameter adParameter;

    /**
     * Shared by every load method. It stays null when init() bails out, and each loader turns that
     * into loadFailed or into no callback at all.
     */
    private TTAdNative mTTAdNative;

    /** 创建广告管理对象 */
    public ToutiaoAdsManager(
            SoftReference<Activity> softReferenceAc, AdParameter adParameter,
            NativeAdsInfo nativeAdsInfo) {
        this.softReferenceAc = softReferenceAc;
        this.nativeAdsInfo = nativeAdsInfo;
        this.adParameter = adParameter;
        // init() runs last so that it sees the activity reference just stored.
        init();
    }

    /** 创建广告加载器 */
    private void init() {
        // Below Android 7.0, or when the activity has already been collected, mTTAdNative stays
        // null and every later load takes its failure branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (Utils.isSoftReferenceAcExist(softReferenceAc)) {
                // The SDK init check runs before getAdManager is asked for a manager; if the
                // manager is null, the loader is left unset.
                AdSdkInit.getInstance().checkToutiaoInit();
                TTAdManager ttAdManager = TTAdSdk.getAdManager();
                if (ttAdManager == null) {
                    return;
                }
                mTTAdNative = ttAdManager.createAdNative(softReferenceAc.get());
            }
        }
    }


    /** 加载广告 信息流广告 */
    public void loadFeedAd(
            MediaInfo info, OnLoadAdListener<TTFeedAd> listener, ViewGroup mViewGroup,
            OnResponseClick onResponseClick, OnShowAdListener<AdParameter> onShowAdListener) {
        // When the activity has been collected, this returns without touching the listener; only a
        // missing loader triggers loadFailed.
        if (Utils.isSoftReferenceAcExist(softReferenceAc)) {
            if (mTTAdNative == null) {
                if (listener != null) {
                    listener.loadFailed();
                }
                return;
            }
            // This destroys and replaces any earlier feed ad. Only the latest one is reached by destroy().
            if (toutiaoFeedAd != null) {
                toutiaoFeedAd.destroy();
            }
            toutiaoFeedAd = new ToutiaoFeedAd(
                    mTTAdNative, softReferenceAc, nativeAdsInfo, adParameter,
                    listener, info, mViewGroup);
            toutiaoFeedAd.setClickListener(onResponseClick);
            toutiaoFeedAd.setAdParamListener(onShowAdListener);
            toutiaoFeedAd.loadAd();
        }
    }

    /** 加载广告 自渲染信息流广告 */
    public void loadNativeInteractionAd(MediaInfo info, OnLoadAdListener<TTNativeAd> listener,
                                        ViewGroup mViewGroup, OnResponseClick onResponseClick,
                                        OnShowAdListener<AdParameter> onShowAdListener) {
        if (Utils.isSoftReferenceAcExist(softReferenceAc)) {
            if (mTTAdNative == null) {
                if (listener != null) {
                    listener.loadFailed();
                }
                return;
            }
            // This object is not kept in a field, so it is neither replaced by a later load nor
            // released by destroy().
            ToutiaoNativeInteractionAd toutiaoNativeInteractionAd = new ToutiaoNativeInteractionAd(
                    mTTAdNative, softReferenceAc, nativeAdsInfo, adParameter,
                    listener, info, mViewGroup);
            toutiaoNativeInteractionAd.setClickListener(onResponseClick);
            toutiaoNativeInteractionAd.setAdParamListener(onShowAdListener);
            toutiaoNativeInteractionAd.loadAd();
        }
    }

    /** 开始开屏广告 */
    public void loadSplashAd(MediaInfo info,
            OnLoadAdListener<CSJSplashAd> listener, SpLashAdInteractionListener spLashAdInteractionListener) {

        // Activity and loader are checked together here. Afterwards loadFailed fires only when the
        // loader is missing, so a collected activity with a live loader gives no callback.
        if (Utils.isSoftReferenceAcExist(softReferenceAc) && mTTAdNative != null) {
            if (toutiaoSplashAd != null) {
                toutiaoSplashAd.destroy();
            }
            toutiaoSplashAd = new ToutiaoSplashAd(
                    mTTAdNative, softReferenceAc, nativeAdsInfo,
                    adParameter, info, listener);
            toutiaoSplashAd.setAdStateListener(spLashAdInteractionListener);
            toutiaoSplashAd.loadAd();
            return;
        }
        if (mTTAdNative == null && listener != null) {
            listener.loadFailed();
        }
    }

    /** 开始开屏Feed广告 */
    public void loadFeedSplashAd(MediaInfo info,
            OnLoadAdListener<TTFeedAd> listener, SpLashAdInteractionListener spLashAdInteractionListener) {

        if (Utils.isSoftReferenceAcExist(softReferenceAc) && mTTAdNative != null) {
            toutiaoFeedSplashAd = new ToutiaoFeedSplashAd(
                    mTTAdNative, softReferenceAc, nativeAdsInfo,
                    adParameter, info, listener);
            toutiaoFeedSplashAd.setAdStateListener(spLashAdInteractionListener);
            toutiaoFeedSplashAd.requestAd();
            return;
        }
        if (mTTAdNative == null && listener != null) {
            listener.loadFailed();
        }
    }

    /** 加载激励视频广告 */
    public void loadRewardVideoAd(MediaInfo info,boolean isAutoOrientation, OnLoadAdListener<TTRewardVideoAd> listener
            , RewardAdListener rewardAdListener, OnShowAdListener<AdParameter> onShowListener) {
        if (Utils.isSoftReferenceAcExist(softReferenceAc) && mTTAdNative != null) {
            // The orientation flag and reward listener go to the reward object, while
            // onShowListener receives ad-parameter callbacks through setAdParamListener.
            ToutiaoRewardVideoAd toutiaoRewardVideoAd = new ToutiaoRewardVideoAd(softReferenceAc, info, adParameter,
                    nativeAdsInfo, listener, mTTAdNative, rewardAdListener, isAutoOrientation);
            toutiaoRewardVideoAd.setAdParamListener(onShowListener);
            toutiaoRewardVideoAd.loadAd();
            return;
        }
        if (mTTAdNative == null && listener != null) {
            listener.loadFailed();
        }
    }

    /** 加载全屏视频广告 */
    public void loadFullScreenVideoAd(MediaInfo info,boolean isAutoOrientation, OnLoadAdListener<TTFullScreenVideoAd> listener
            , RewardAdListener rewardAdListener, OnShowAdListener<AdParameter> onShowListener) {
        if (Utils.isSoftReferenceAcExist(softReferenceAc) && mTTAdNative != null) {
            ToutiaoFullScreenVideoAd toutiaoFullScreenVideoAd = new ToutiaoFullScreenVideoAd(softReferenceAc, info,adParameter, nativeAdsInfo, listener,
                    mTTAdNative, rewardAdListener,isAutoOrientation);
            toutiaoFullScreenVideoAd.setAdParamListener(onShowListener);
            toutiaoFullScreenVideoAd.loadAd();
            return;
        }
        if (mTTAdNative == null && listener != null) {
            listener.loadFailed();
        }
    }

    /** 加载全屏视频广告 */
    public void loadFullScreenVideoAd(MediaInfo info,boolean isAutoOrientation, OnLoadAdListener<TTFullScreenVideoAd> listener
            , SpLashAdInteractionListener rewardAdListener) {
        // This overload passes null for the reward listener and wires a splash-style state
        // listener through setAdStateListener instead of ad-parameter callbacks.
        if (Utils.isSoftReferenceAcExist(softReferenceAc) && mTTAdNative != null) {
            ToutiaoFullScreenVideoAd toutiaoFullScreenVideoAd = new ToutiaoFullScreenVideoAd(softReferenceAc, info,adParameter, nativeAdsInfo, listener,
                    mTTAdNative,null,isAutoOrientation);
            toutiaoFullScreenVideoAd.setAdStateListener(rewardAdListener);
            toutiaoFullScreenVideoAd.loadAd();
            return;
        }
        if (mTTAdNative == null && listener != null) {
            listener.loadFailed();
        }
    }

    public void destroy() {
        // After this, mTTAdNative is null, so a later load either does nothing or reports
        // loadFailed, depending on which check in that method fails first.
        softReferenceAc.clear();
        nativeAdsInfo = null;
        adParameter = null;
        mTTAdNative = null;
        // Only the feed and splash objects are destroyed here; the native-interaction, reward and
        // full-screen objects were never stored.
        if (toutiaoFeedAd != null) {
            toutiaoFeedAd.destroy();
        }
        if (toutiaoSplashAd != null) {
            toutiaoSplashAd.destroy();
        }
    }
}
