/*
 * Creates one GDT ad loader per request for each ad format: splash, native splash, feed, reward
 * video, full-screen video and interstitial. Every loader is built from the same Activity
 * reference, AdParameter and NativeAdsInfo given to the constructor. Each load method first checks
 * the Activity reference through Utils.isSoftReferenceAcExist. If the check passes, it builds the
 * loader, attaches the caller's listeners and then starts the load. If the check fails, nothing is
 * requested and no listener is touched here. destroy clears that shared reference and drops the
 * parameters. A separate static helper asks the SDK for a resume-install or activation dialog and
 * records the result for analytics.
 */
package com.lu.figerflyads.guangdiantong;

import android.app.Activity;
import android.view.ViewGroup;

import com.lu.autoupdate.utils.UmengUtils;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bean.ShowOpenOrInstallBean;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.listener.OnResponseClick;
import com.lu.figerflyads.listener.OnShowAdListener;
import com.lu.figerflyads.listener.RewardAdListener;
import com.lu.figerflyads.listener.SpLashAdInteractionListener;
import com.lu.figerflyads.utils.AdSdkInit;
import com.lu.figerflyads.utils.AdShowOpenOrInstallUtils;
import com.lu.figerflyads.utils.Utils;
import com.lu.utils.LogUtil;
import com.qq.e.ads.dfa.GDTAppDialogClickListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.comm.managers.GDTAdSdk;

import java.lang.ref.SoftReference;

/**
 * 广点通 封装类
 */
public class GDTAdsManager {
    /**
     * Ad slot settings handed unchanged to every loader this manager creates; destroy sets it to
     * null.
     */
    private AdParameter adParameter;
    /**
     * The same SoftReference object is passed into each loader, so clearing it here affects them
     * too; a soft reference can also be cleared by the garbage collector, which is why every load
     * checks it again.
     */
    private SoftReference<Activity> softReferenceAc;
    /**
     * Native ad context shared by all loaders built here; destroy sets it to null.
     */
    private NativeAdsInfo nativeAdsInfo;

    /**
     * Calls AdSdkInit.checkGdtInit before any loader can be built from this manager.
     */
    public GDTAdsManager(SoftReference<Activity> softReferenceAc, AdParameter adParameter, NativeAdsInfo nativeAdsInfo) {
        this.softReferenceAc = softReferenceAc;
        this.nativeAdsInfo = nativeAdsInfo;
        this.adParameter = adParameter;
        AdSdkInit.getInstance().checkGdtInit();
    }

    /**
     * 拉取开屏广告
     */
    public void loadSplashAd(MediaInfo mediaInfo, OnLoadAdListener<SplashAD> listener, SpLashAdInteractionListener spLashAdInteractionListener) {
        // When the Activity is gone the request is skipped, and the given listeners receive
        // nothing from this call.
        if (Utils.isSoftReferenceAcExist(softReferenceAc)) {
            GDTSplashAd gdtSplashAd = new GDTSplashAd(softReferenceAc, mediaInfo, adParameter, nativeAdsInfo, listener);
            // The interaction listener is attached before the load starts, so it is already set
            // when the loader runs.
            gdtSplashAd.setAdStateListener(spLashAdInteractionListener);
            gdtSplashAd.loadSplashAd();
        }
    }

    /**
     * 创建原生或者插屏自渲染开屏广告
     */
    public void loadNativeSplashAd(MediaInfo mediaInfo, OnLoadAdListener<NativeUnifiedADData> listener, SpLashAdInteractionListener spLashAdInteractionListener) {
        if (Utils.isSoftReferenceAcExist(softReferenceAc)) {
            GDTNativeSplashAd gdtNativeSplashAd = new GDTNativeSplashAd(softReferenceAc, mediaInfo, adParameter, nativeAdsInfo, listener);
            gdtNativeSplashAd.setAdStateListener(spLashAdInteractionListener);
            // Unlike loadSplashAd, the listener is typed for NativeUnifiedADData, so the caller
            // receives native ad data to render rather than an SDK splash object.
            gdtNativeSplashAd.requestAd();
        }
    }

    /**
     * 加载信息流广告
     */
    public void loadNativeAd(MediaInfo mediaInfo, OnLoadAdListener<NativeUnifiedADData> adListener, ViewGroup frameLayout,
                             OnResponseClick onResponseClick, OnShowAdListener<AdParameter> onShowAdListener) {
        if (Utils.isSoftReferenceAcExist(softReferenceAc)) {
            // frameLayout is the container given to the feed loader; the click and show-parameter
            // listeners are set before loadAd starts it.
            GDTNativeAd gdtNativeAd = new GDTNativeAd(softReferenceAc, mediaInfo, adParameter, nativeAdsInfo, adListener, frameLayout);
            gdtNativeAd.setClickListener(onResponseClick);
            gdtNativeAd.setAdParamListener(onShowAdListener);
            gdtNativeAd.loadAd();
        }
    }

    /**
     * 激励视频广告
     */
    public void loadRewardVideoAd(MediaInfo mediaInfo, OnLoadAdListener<RewardVideoAD> loadAdListener, RewardAdListener rewardAdListener, OnShowAdListener<AdParameter> onShowAdListener) {
        if (Utils.isSoftReferenceAcExist(softReferenceAc)) {
            // Two separate callbacks: loadAdListener receives the loaded RewardVideoAD and
            // rewardAdListener receives reward events, while onShowAdListener is attached
            // afterwards for show reporting.
            GDTRewardVideoAd gdtRewardVideoAd = new GDTRewardVideoAd(softReferenceAc, mediaInfo, adParameter, nativeAdsInfo, loadAdListener, rewardAdListener);
            gdtRewardVideoAd.setAdParamListener(onShowAdListener);
            gdtRewardVideoAd.loadAd();
        }
    }

    /**
     * 加载全屏视频广告
     */
    public void loadFullScreenVideoAd(MediaInfo mediaInfo, OnLoadAdListener<UnifiedInterstitialAD> loadAdListener, RewardAdListener rewardAdListener, OnShowAdListener<AdParameter> onShowAdListener) {
        if (Utils.isSoftReferenceAcExist(softReferenceAc)) {
            // This overload reports through a reward listener and a show-parameter listener; the
            // overload below serves a splash-style flow instead.
            GDTFullScreenVideoAd gdtFullScreenVideoAd = new GDTFullScreenVideoAd(softReferenceAc, mediaInfo, adParameter, nativeAdsInfo, loadAdListener, rewardAdListener);
            gdtFullScreenVideoAd.setAdParamListener(onShowAdListener);
            gdtFullScreenVideoAd.loadAd();
        }
    }

    /**
     * 加载全屏视频广告
     */
    public void loadFullScreenVideoAd(MediaInfo mediaInfo, OnLoadAdListener<UnifiedInterstitialAD> loadAdListener, SpLashAdInteractionListener spLashAdInteractionListener) {
        if (Utils.isSoftReferenceAcExist(softReferenceAc)) {
            // null is passed as the reward listener, and loader state goes to the splash
            // interaction listener set on the next line.
            GDTFullScreenVideoAd gdtFullScreenVideoAd = new GDTFullScreenVideoAd(softReferenceAc, mediaInfo, adParameter, nativeAdsInfo, loadAdListener, null);
            gdtFullScreenVideoAd.setAdStateListener(spLashAdInteractionListener);
            gdtFullScreenVideoAd.loadAd();
        }
    }

    /**
     * 加载插屏广告
     */
    public void loadTableSplashAd(MediaInfo mediaInfo, OnLoadAdListener<UnifiedInterstitialAD> loadAdListener, OnShowAdListener<AdParameter> onShowAdListener) {
        if (Utils.isSoftReferenceAcExist(softReferenceAc)) {
            // Interstitials take no container; only the load listener and the show-parameter
            // listener are wired before loadTableScreenAd.
            GDTTableScreenAd gdtTableScreenAd = new GDTTableScreenAd(softReferenceAc, mediaInfo, adParameter, nativeAdsInfo, loadAdListener);
            gdtTableScreenAd.setAdParamListener(onShowAdListener);
            gdtTableScreenAd.loadTableScreenAd();
        }
    }

    /**
     * 销毁对象时间
     */
    public void destroy() {
        // Clearing the reference affects every loader that was handed this SoftReference, not just
        // this manager.
        softReferenceAc.clear();
        nativeAdsInfo = null;
        adParameter = null;
    }

    /**
     * 断点续安装或激活
     */
    public static void showOpenOrInstallAppDialog() {
        // Any Exception from reading the saved bean or calling the SDK is swallowed, so callers
        // need not guard this method.
        try {
            final ShowOpenOrInstallBean showBean = AdShowOpenOrInstallUtils.getShowBean();
            // The dialog is requested only when a saved bean exists and says it should be shown.
            if (null != showBean && showBean.isShowDialog()) {
                // The returned code describes what the SDK decided to show; the listener runs
                // separately, on a button press in that dialog.
                final int result = GDTAdSdk.getGDTAdManger().showOpenOrInstallAppDialog(new GDTAppDialogClickListener() {
                    @Override
                    public void onButtonClick(int status) {
                        // Status 1 counts as confirm and is saved through confmSave; every other
                        // status is treated as cancel and saved through cancelSave.
                        if (status == 1) {
                            AdShowOpenOrInstallUtils.confmSave(showBean);
                            UmengUtils.onEvent(BaseApplication.getContext(), "Tencent_InstallActivation_ButtonClick", "ButtonClick", "安装或激活");
                            LogUtil.i("广点通广告 断点续安装或激活 用户点击了确认按钮");
                        } else {
                            AdShowOpenOrInstallUtils.cancelSave(showBean);
                            UmengUtils.onEvent(BaseApplication.getContext(), "Tencent_InstallActivation_ButtonClick", "ButtonClick", "取消");
                            LogUtil.i("广点通广告 断点续安装或激活 用户点击了取消按钮");
                        }
                    }
                });
                // Per the log texts, 0 means nothing to install or activate, 1 an install prompt
                // and 2 an activation prompt; only 1 and 2 send a popup-count event, and other
                // codes are ignored.
                if (0 == result) {
                    LogUtil.i("广点通广告 断点续安装或激活 没有可以安装或激活的应用");
                } else if (1 == result) {
                    //弹窗提示用户安装应用
                    UmengUtils.onEvent(BaseApplication.getContext(), "Tencent_InstallActivation_Quantity", "PopupQuantity", "安装应用");
                    LogUtil.i("广点通广告 断点续安装或激活 弹窗提示用户安装应用");
                } else if (2 == result) {
                    //弹窗提示用户打开应用激活
                    UmengUtils.onEvent(BaseApplication.getContext(), "Tencent_InstallActivation_Quantity", "PopupQuantity", "激活应用");
                    LogUtil.i("广点通广告 断点续安装或激活 弹窗提示用户打开应用激活");
                }
            }
        } catch (Exception e) {
        }
    }

}
