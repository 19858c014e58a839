/*
 * Loads and shows a Tanx splash ad inside the container from NativeAdsInfo. requestAd first reuses
 * a cached ad held in adParameter.reforceAdBean, and otherwise asks the Tanx SDK for one ad. In
 * bidding mode the loaded ad goes to the loader's onSuccess, and otherwise renderAd shows it.
 * renderAd adds the ad view, notifies adStateListener and arms a 2-second fallback message on
 * handler, which onAdShow or onShowError cancels. Load errors, timeouts, empty results, exceptions
 * and a missing view all end in loader.onFailure, while show, click and shake events are reported
 * to analytics and AdReporter.
 */
package com.lu.figerflyads.tanx;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.alimm.tanx.core.ad.ITanxAd;
import com.alimm.tanx.core.ad.ad.template.rendering.splash.ITanxSplashExpressAd;
import com.alimm.tanx.core.ad.listener.ITanxAdLoader;
import com.alimm.tanx.core.request.TanxAdLoadType;
import com.alimm.tanx.core.request.TanxAdSlot;
import com.alimm.tanx.core.request.TanxError;
import com.alimm.tanx.ui.TanxSdk;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.base.BaseAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.BeiYeReportPositionBean;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;

import java.lang.ref.SoftReference;
import java.util.List;

import app.util.Logger;
import app.util.CrashHandler;
import app.stat.AnalyticsUtil;
import ads.beiye.AdReporter;
import app.ads.callback.ResultCallback;
import ads.control.AdHelper;

public class TanxSplashAd extends BaseAd<ITanxSplashExpressAd> {
    /**
     * Replaced with a new SDK loader on each requestAd call that gets past the cache check.
     */
    public ITanxAdLoader adLoader;

    public TanxSplashAd(SoftReference<Activity> activityRef, MediaInfo mediaInfo, AdParameter adParameter, NativeAdsInfo adsInfo, ResultCallback<ITanxSplashExpressAd> loader) {
        super(activityRef, mediaInfo, adParameter, adsInfo, loader);
    }


    /**
     * Sends a click or shake analytics event keyed by the splash slot id, plus an AdReporter click
     * report when mediaInfo is set. Nothing is sent unless AdHelper.isActivityAlive passes and
     * adParameter is present.
     */
    public final void reportClickOrShake(boolean shake) {
        if (AdHelper.isActivityAlive(activityRef) && adParameter != null) {
            AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), shake ? "Tanx_OpenScreenAD_Shake" : "Tanx_OpenScreenAD_Click", "adId", adParameter.tanxSplashId);
            if (mediaInfo != null) {
                //上报 倍业点击回调
                AdReporter.reportClick(mediaInfo, BeiYeReportPositionBean.createBean(adParameter));
            }
        }
    }


    /**
     * Builds the failure text as msgType, then a colon and the error message with tabs and
     * newlines stripped, then the slot id with no separator. A null message appends ":null". Text
     * of 256 characters or more is cut to its first 255, so a 300-character result becomes 255 and
     * so does one of exactly 256.
     */
    public final void reportLoadFailure(TanxError error, String msgType) {
        if (adParameter != null) {
            if (error != null) {
                String message = error.getMessage();
                if (message != null) {
                    message = message.replace("\t", "").replace("\n", "");
                }
                msgType += ":" + message;
            }

            msgType += adParameter.tanxSplashId;
            if (msgType.length() >= 256) {
                msgType = msgType.substring(0, 255);
            }
            // Only the log line depends on the application being initialized, and the analytics
            // event below is sent in either case.
            if (BaseApplication.isInitialized()) {
                Logger.info("Tanx开屏广告请求失败 " + msgType);
            }
            AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Tanx_OpenScreenAD_LoadFailed", "Fail", msgType);
        }

    }


    /**
     * True only when adParameter carries a preloaded object that is a Tanx splash express ad.
     */
    public final boolean hasCachedAd() {
        return adParameter != null && adParameter.reforceAdBean != null && adParameter.reforceAdBean.objectAd != null && adParameter.reforceAdBean.objectAd instanceof ITanxSplashExpressAd;

    }


    /**
     * Renders the cached ad directly and skips both the network request and the bidding branch, so
     * loader.onSuccess is not called for it.
     */
    public boolean tryShowCachedAd() {
        if (hasCachedAd()) {
            renderAd((ITanxSplashExpressAd) adParameter.reforceAdBean.objectAd);
            return true;
        }
        return false;
    }


    public void requestAd() {
        // Returns with no callback at all when the activity check fails or parameters are missing,
        // so the loader hears nothing in that case.
        if (!AdHelper.isActivityAlive(activityRef) || adParameter == null) {
            return;
        }
        try {

            if (tryShowCachedAd()) {
                Logger.info("Tanx开屏广告。使用缓存。。");
                return;
            }
            Logger.info("开始请求Tanx开屏广告。。。");
            // 广告位参数
            TanxAdSlot slot = new TanxAdSlot.Builder()
                    .adCount(1)
                    .pid(adParameter.tanxSplashId)
                    .setLoadType(TanxAdLoadType.LOAD)
                    .build();
            adLoader = TanxSdk.getSDKManager().createAdLoader(activityRef.get());
            // Passes 5000L as the last argument. Whichever of the three listener callbacks fires
            // first decides the loader outcome.
            adLoader.loadSplashAd(slot, new ITanxAdLoader.OnAdLoadListener<ITanxSplashExpressAd>() {
                // Ensures that only the first of onLoaded, onError or onTimeOut notifies the
                // loader. Later SDK calls are ignored, though onError and onTimeOut still report
                // the failure.
                public boolean notified;

                @Override
                public void onLoaded(List<ITanxSplashExpressAd> ads) {

                    // If the activity is gone, notified stays false, so a later error or timeout
                    // can still reach loader.onFailure.
                    if (AdHelper.isActivityAlive(activityRef) && adParameter != null && !notified) {
                        notified = true;
                        if (ads != null && ads.size() >= 1) {
                            AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "Tanx_OpenScreenAD_Success");
                            // In bidding mode the first ad is handed to loader.onSuccess without
                            // being rendered, and otherwise it is shown right away.
                            if (adParameter.isBiding) {
                                if (loader != null) {
                                    loader.onSuccess(ads.get(0));
                                }
                            } else {
                                renderAd(ads.get(0));
                            }
                        } else {
                            // An empty result takes the same onFailure path as errors, timeouts,
                            // exceptions and a missing ad view.
                            if (loader != null) {
                                loader.onFailure();
                            }
                        }
                    }

                }

                @Override
                public void onError(TanxError tanxError) {
                    if (adParameter != null && loader != null && !notified) {
                        notified = true;
                        // onFailure runs on the main thread. The checks repeat because the fields
                        // may change before the posted task runs.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (adParameter != null && loader != null) {
                                    loader.onFailure();
                                }
                            }
                        });
                    }
                    // Reported for every error, including ones that come after a success or
                    // timeout has already set notified.
                    reportLoadFailure(tanxError, "加载失败");
                }


                @Override
                public void onTimeOut() {
                    if (adParameter != null && loader != null && !notified) {
                        notified = true;
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (adParameter != null && loader != null) {
                                    loader.onFailure();
                                }
                            }
                        });

                    }
                    reportLoadFailure(null, "加载超时");

                }
            }, 5000L);

        } catch (Exception e) {
            if (BaseApplication.isInitialized()) {
                Logger.info("异常了 " + CrashHandler.getStackTraceText(e));

            }
            // Any exception while building the slot or starting the load also ends in onFailure.
            if (adParameter != null && loader != null) {
                loader.onFailure();
            }
        }
    }


    /**
     * Replaces any views already in the container with the ad view, makes the container visible,
     * and tells adStateListener the ad is shown before the SDK reports onAdShow.
     */
    public final void renderAd(final ITanxSplashExpressAd ad) {
        final View adView = ad.getAdView();
        if (adView != null && adsInfo != null && adsInfo.getContainerFrameLayout() != null) {
            adsInfo.getContainerFrameLayout().setVisibility(View.VISIBLE);
            adsInfo.getContainerFrameLayout().removeAllViews();
            adsInfo.getContainerFrameLayout().addView(adView);
            if (adStateListener != null) {
                adStateListener.onAdShown(null, "Tanx");
            }
            Logger.info("Tanx开屏广告 开始渲染 执行2秒倒计时");
            // fall back to the main screen if the ad is not shown within 2 seconds
            handler.sendEmptyMessageDelayed(1, 2000L);
            // Maps Tanx show callbacks to adStateListener events. Clicks and shakes become
            // onAdClick, a show error or a close becomes onAdSkip, and the natural finish becomes
            // onAdTimeout.
            ad.setOnSplashAdListener(new ITanxSplashExpressAd.OnSplashAdListener() {
                @Override
                public void onAdClicked() {
                    Logger.info("Tanx开屏广告 点击");
                    if (adStateListener != null) {
                        adStateListener.onAdClick(adView, null, null);
                    }
                    //上报 倍业事件
                    reportClickOrShake(false);


                }

                @Override
                public void onExposureCommitSuccess(ITanxAd tanxAd) {

                }

                @Override
                public void onClickCommitSuccess(ITanxAd tanxAd) {

                }

                @Override
                public void onAdRender(ITanxSplashExpressAd tanxSplashExpressAd) {
                    Logger.info("Tanx开屏广告 开始渲染 没有调用");
                }

                @Override
                public void onAdShow() {
                    Logger.info("Tanx开屏广告 显示");
                    // Cancels the 2-second fallback so the ad that is now on screen is not hidden
                    // by it.
                    handler.removeMessages(1);
                    reportShow();
                }

                @Override
                public void onShowError(TanxError tanxError) {
                    // Cancelling first keeps the fallback from sending onAdTimeout after onAdSkip
                    // has already been sent.
                    handler.removeMessages(1);
                    if (adStateListener != null) {
                        adStateListener.onAdSkip();
                    }
                    reportLoadFailure(tanxError, "显示失败");
                }

                @Override
                public void onAdFinish() {
                    Logger.info("Tanx开屏广告 倒计时结束关闭");
                    clearHuaweiContainer();
                    if (adStateListener != null) {
                        adStateListener.onAdTimeout();
                    }
                }

                @Override
                public void onAdClosed() {
                    Logger.info("Tanx开屏广告 点击关闭");
                    clearHuaweiContainer();
                    if (adStateListener != null) {
                        adStateListener.onAdSkip();
                    }
                    AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "Tanx_OpenScreenAD_Close");
                }

                @Override
                public void onAdShake() {
                    Logger.info("Tanx开屏广告 触发摇一摇");
                    if (adStateListener != null) {
                        adStateListener.onAdClick(adView, null, null);
                    }
                    //上报 倍业事件
                    reportClickOrShake(true);
                }
            });
        } else {
            // Without an ad view or a container the loader takes the onFailure path.
            if (loader != null) {
                loader.onFailure();
            }
        }
    }

    public final void reportShow() {
        if (AdHelper.isActivityAlive(activityRef) && adParameter != null) {

            AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Tanx_OpenScreenAD_Show", "adId", adParameter.tanxSplashId);
            // Analytics is keyed by the slot id, while AdReporter receives the ad's mediaInfo.
            AdReporter.reportShow(mediaInfo);
        }
    }

    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that creates this object. Message 1 is the render fallback: if it is still pending after 2
     * seconds, it hides the container, sends onAdTimeout and sets adStateListener to null, so
     * later SDK callbacks reach no listener.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (adStateListener != null && adsInfo != null && adsInfo.getContainerFrameLayout() != null) {
                    Logger.info("Tanx开屏广告渲染时间超过2秒 超时进入主界面");
                    adsInfo.getContainerFrameLayout().setVisibility(View.GONE);
                    adStateListener.onAdTimeout();
                    adStateListener = null;
                }
            }
        }
    };
}
