/*
 * Loads and shows a UnifiedInterstitialAD for the current page, either reusing an instance cached
 * in adParameter.reforceAdBean or requesting a new one. loadTableScreenAd first tries
 * restoreFromCache. Otherwise it builds the ad with a listener whose render-success callback
 * reports success to the loader. It then shows the ad at once, stops there for bidding requests,
 * or parks the ad in reforceAdBean when TableScreenAdLoader.canShowImmediately refuses. The
 * interstitialAd field is shared by all callbacks and is cleared by destroyAd, which runs on
 * destroy, on resume after display, and when a screen-state event carries true.
 */
package com.lu.figerflyads.guangdiantong;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;

import com.lu.base.BaseApplication;
import com.lu.figerflyads.base.BaseAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import java.lang.ref.SoftReference;

import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import app.util.Logger;
import app.stat.AnalyticsUtil;
import ads.banner.TableScreenAdLoader;
import ads.tencent.display.AdReporter;
import app.ads.callback.ResultCallback;
import ads.control.AdHelper;

public class GDTTableScreenAd extends BaseAd<UnifiedInterstitialAD> {
    /**
     * The single instance read by every listener callback, showIfValid, showAd and destroyAd; null
     * before a load and again after destroyAd.
     */
    private UnifiedInterstitialAD interstitialAd;

    public GDTTableScreenAd(SoftReference<Activity> pActivity, MediaInfo mediaInfo,
                            AdParameter pAdParameter, NativeAdsInfo ReForceAdInfo,
                            ResultCallback<UnifiedInterstitialAD> listener) {
        super(pActivity, mediaInfo, pAdParameter, ReForceAdInfo, listener);
    }

    /**
     * Does nothing once the activity is gone; when getAdPatternType() returns 2 a media listener
     * is attached before show is called.
     */
    private void showIfValid() {
        if (AdHelper.isActivityAlive(activityRef)) {
            if (interstitialAd.getAdPatternType() == 2) {
                setupMediaListener();
            }
            showAd();
        }
    }

    private void reportClick() {
        AdReporter.reportScreenAdClick("插屏模板", mediaInfo, adParameter, "");
    }


    /**
     * Close comes before destroy, and the field is nulled so later calls (destroy after onShow,
     * for example) do nothing; SDK exceptions are swallowed so teardown never throws.
     */
    private void destroyAd() {
        try {
            if (interstitialAd != null) {
                interstitialAd.close();
                interstitialAd.destroy();
                interstitialAd = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Skipped entirely when adParameter is null, so failures before parameters exist go
     * unreported.
     */
    private void reportError(String msg) {
        if (adParameter != null) {
            AdReporter.reportScreenAdLoadFailed(msg, "插屏模板",
                    adParameter.GdtTemplatePosId, adParameter.locationName);
        }
    }

    //判断是否有可用的重加载广告
    private boolean hasValidReforceAd() {
        // Besides presence and type, the cached instance must also pass the SDK's isValid(), so a
        // cached ad the SDK rejects counts as absent and a fresh load follows.
        return adParameter != null
                && adParameter.reforceAdBean != null
                && adParameter.reforceAdBean.objectAd != null
                && adParameter.reforceAdBean.objectAd instanceof UnifiedInterstitialAD
                && ((UnifiedInterstitialAD) adParameter.reforceAdBean.objectAd).isValid();
    }

    /**
     * Returns true whenever a valid cached ad exists, even when it was not shown because the
     * activity is gone or canShowImmediately refused; in that case the ad stays in reforceAdBean
     * for a later attempt. Returns false on no cache or on any exception, which lets
     * loadTableScreenAd request a new ad.
     */
    public boolean restoreFromCache() {
        try {
            if (hasValidReforceAd()) {
                if (activityRef.get() != null) {
                    if (TableScreenAdLoader.canShowImmediately(adParameter,
                            activityRef.get().getLocalClassName())) {
                        // The cached mediaInfo replaces this object's own so that click and
                        // exposure reports describe the cached ad.
                        mediaInfo = adParameter.reforceAdBean.mediaInfo;
                        interstitialAd = (UnifiedInterstitialAD) adParameter.reforceAdBean.objectAd;
                        if (loader != null) {
                            loader.onSuccess(interstitialAd);
                        }
                        showIfValid();
                        // The cache slot is emptied only after the ad has been handed out and
                        // shown, so one instance is never shown twice.
                        adParameter.reforceAdBean.objectAd = null;
                    }
                }
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }


    public void loadTableScreenAd() {
        if (!AdHelper.isActivityAlive(activityRef))
            return;
        try {
            //如果有实例可用，直接加载展示即可
            if (restoreFromCache()) return;

            // The listener callbacks read the interstitialAd field, so they rely on this
            // assignment finishing before the SDK calls back.
            interstitialAd = new UnifiedInterstitialAD(activityRef.get(),
                    adParameter.GdtTemplatePosId,
                    new UnifiedInterstitialADListener() {
                        @Override
                        public void onADReceive() {
                        }

                        @Override
                        public void onVideoCached() {
                        }

                        @Override
                        public void onNoAD(AdError adError) {
                            if (BaseApplication.isInitialized())
                                Logger.info("广点通插屏广告 加载失败 错误码："
                                        + adError.getErrorCode()
                                        + "  错误原因：" + adError.getErrorMsg());
                            reportError(adError == null ? "错误对象为null"
                                    : adError.getErrorCode() + adError.getErrorMsg());
                            // Every failure path (no ad, render failure, load exception) ends in
                            // loader.onFailure().
                            if (adParameter != null && loader != null) {
                                loader.onFailure();
                            }
                        }

                        @Override
                        public void onRenderSuccess() {
                            if (adParameter != null) {
                                // The loader hears of success before the show decision, so bidding
                                // callers get the instance and the early return leaves it unshown.
                                if (loader != null)
                                    loader.onSuccess(interstitialAd);
                                if (adParameter.isBiding) {
                                    return;
                                }
                                if (activityRef.get() != null &&
                                        TableScreenAdLoader.canShowImmediately(adParameter,
                                                activityRef.get().getLocalClassName())) {
                                    showIfValid();
                                } else {
                                    // The rendered ad and its mediaInfo wait here until
                                    // restoreFromCache picks them up on a later load; if
                                    // reforceAdBean is null the ad is neither shown nor kept.
                                    if (adParameter.reforceAdBean != null) {
                                        adParameter.reforceAdBean.objectAd = interstitialAd;
                                        adParameter.reforceAdBean.mediaInfo = mediaInfo;
                                    }
                                }
                            }
                        }

                        @Override
                        public void onRenderFail() {
                            reportError("广点通插屏广告渲染失败");
                            if (adParameter != null && loader != null) {
                                loader.onFailure();
                            }
                        }

                        @Override
                        public void onADExposure() {
                            // Screen-state observation starts only after exposure, so a true event
                            // can tear down an ad that has actually been seen.
                            registerScreenStateListener();
                            reportExposure();
                        }

                        @Override
                        public void onADClicked() {
                            markReady();
                            reportClick();
                        }

                        @Override
                        public void onADLeftApplication() {
                        }

                        @Override
                        public void onADClosed() {
                            AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "ScreenAD_Tencent_Close");
                        }

                        @Override
                        public void onADOpened() {
                        }
                    });
            // Video options must be set before loadAD so they apply to this request.
            configureVideoOption();
            interstitialAd.loadAD();
        } catch (Exception e) {
            // A constructor or load exception ends like onNoAD: the loader is told of failure and
            // the message is reported.
            if (loader != null) {
                loader.onFailure();
            }
            reportError("加载异常" + e.getMessage());
            e.printStackTrace();
        }
    }

    private void registerScreenStateListener() {
        // The observer is bound to lifecycleOwner and stops with it; with no owner nothing is
        // registered.
        if (lifecycleOwner != null) {
            LiveEventBus.get("KEY_SCREEN_STATE_CHANGE", boolean.class)
                    .observe(lifecycleOwner, new Observer<Boolean>() {
                        @Override
                        public void onChanged(Boolean aBoolean) {
                            if (aBoolean)
                                destroyAd();
                        }
                    });
        }
    }

    private void setupMediaListener() {
        interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
            @Override
            public void onVideoInit() {

            }

            @Override
            public void onVideoLoading() {

            }

            @Override
            public void onVideoReady(long videoDuration) {

            }

            @Override
            public void onVideoStart() {

            }

            @Override
            public void onVideoPause() {

            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onVideoError(AdError adError) {

            }

            @Override
            public void onVideoPageOpen() {

            }

            @Override
            public void onVideoPageClose() {

            }
        });
    }


    private void configureVideoOption() {
        // Autoplay and the detail page are both muted; setAutoPlayPolicy(1) sets the SDK's
        // autoplay policy, and video length is limited to between 5 and 20.
        VideoOption option = new VideoOption.Builder()
                .setAutoPlayMuted(true)
                .setAutoPlayPolicy(1)
                .setDetailPageMuted(true)
                .build();
        interstitialAd.setVideoOption(option);
        interstitialAd.setMinVideoDuration(5);//视频最小时长
        interstitialAd.setMaxVideoDuration(20);//视频最大时长
    }

    private void showAd() {
        // adParamListener receives adParameter only after show() returns; an exception from show
        // is reported as a display failure instead of propagating.
        try {
            if (interstitialAd != null) {
                interstitialAd.show();
                if (adParamListener != null)
                    adParamListener.onData(adParameter);
                if (BaseApplication.isInitialized())
                    Logger.info("广点通插屏广告 显示" + adParameter.pageName);
            }
        } catch (Exception e) {
            reportError("显示异常 " + e.getMessage());
        }
    }

    private void reportExposure() {
        if (adParameter != null)
            AdReporter.reportScreenAdShow("插屏模板", mediaInfo, adParameter.locationName,
                    adParameter.GdtTemplatePosId);
    }

    @Override
    public void destroy() {
        // The base teardown runs first, then the ad itself is closed and destroyed.
        super.destroy();
        destroyAd();
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onShow() {
        // Runs on each ON_RESUME; before display nothing happens, so the first resume does not
        // remove an ad still waiting to be shown.
        if (isDisplayed()) {
            if (interstitialAd != null) {
                //插屏广告展示后 暂离又重新返回时 关闭广告
                destroyAd();
            }
        }
    }
}
