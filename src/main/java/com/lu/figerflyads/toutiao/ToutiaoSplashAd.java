/*
 * Requests a splash ad through the TTAdNative loader and puts its view into the container from
 * NativeAdsInfo. loadAd first reuses a CSJSplashAd cached in adParameter.reforceAdBean; otherwise
 * it builds an AdSlot sized to the screen and waits up to 5000 ms for it. In bidding mode
 * (isBiding) a rendered ad goes to loader.onSuccess; otherwise showSplashView shows it at once.
 * showSplashView starts a 1800 ms timer on timeoutHandler that the SDK's visibility callback
 * cancels. Failures go through onAdFailed and loader.onFailure, and destroy drops the loader
 * reference.
 */
package com.lu.figerflyads.toutiao;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import app.ads.callback.ResultCallback;
import app.splash.ad.AdReportUtil;
import app.util.Logger;
import app.util.DeviceUtils;
import ads.beiye.AdReporter;
import ads.control.AdHelper;

import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.base.BaseAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.BeiYeReportPositionBean;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.lang.ref.SoftReference;

/**
 * @Description: 头条开屏广告
 */

public class ToutiaoSplashAd extends BaseAd<CSJSplashAd> {

    /**
     * Loader used by loadAd to request the splash; destroy sets it to null.
     */
    public TTAdNative splashLoader;

    /**
     * Set to true only when the shown ad closes with closeType 1.
     */
    public boolean skipped;

    public ToutiaoSplashAd(TTAdNative splashLoader, SoftReference<Activity> activityRef, NativeAdsInfo adsInfo, AdParameter adParameter, MediaInfo mediaInfo, ResultCallback<CSJSplashAd> listener) {
        super(activityRef, mediaInfo, adParameter, adsInfo, listener);
        this.splashLoader = splashLoader;
    }


    /**
     * Shows the cached ad and returns true when hasReforceAd holds; returns false otherwise, so
     * loadAd goes on to a network request.
     */
    public boolean showCachedAd() {
        if (hasReforceAd()) {
            showSplashView((CSJSplashAd) adParameter.reforceAdBean.objectAd);
            return true;
        }
        return false;
    }

    /**
     * Checks each link of the chain for null, and the instanceof check keeps the cast in
     * showCachedAd from failing.
     */
    public final boolean hasReforceAd() {
        return adParameter != null && adParameter.reforceAdBean != null && adParameter.reforceAdBean.objectAd != null && adParameter.reforceAdBean.objectAd instanceof CSJSplashAd;
    }

    // Fires if the splash has not become visible in time
    public Handler timeoutHandler = new Handler() {
        // Message 1 is posted by showSplashView with an 1800 ms delay and removed in onAdShow, so
        // onAdTimeout fires only if the ad never became visible; message 0 is ignored.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    break;
                case 1:
                    if (adStateListener != null) {
                        adStateListener.onAdTimeout();
                    }
                    break;
            }
        }
    };

    public void loadAd() {
        Logger.infoAt("ToutiaoLoadSplashAd", "开始请求头条开屏广告。。。");
        // Returns with no report and no loader callback when the activity is gone or there are no
        // parameters.
        if (!AdHelper.isActivityAlive(activityRef) || adParameter == null) {
            return;
        }

        // A cached CSJSplashAd in reforceAdBean is shown instead of making a new request.
        if (showCachedAd()) {
            return;
        }

        // The margin depends on isFullAd and is taken off the content height; with a 1080 px
        // width, 2200 px content height and a 200 px margin, the slot asks for 1080x2000 px images
        // and the same size in dp for express views.
        int margin = AdReportUtil.marginFor(adParameter.isFullAd);
        int width = DeviceUtils.getScreenWidth(activityRef.get());
        int height = DeviceUtils.getContentHeight(activityRef.get()) - margin;

        AdSlot.Builder builder = new AdSlot.Builder();
        builder.setCodeId(adParameter.touTiaoCodeId);
        builder.setSupportDeepLink(true);
        builder.setImageAcceptedSize(width, height);
        builder.setExpressViewAcceptedSize(DeviceUtils.pxToDp(BaseApplication.getAppContext(), width),
                DeviceUtils.pxToDp(BaseApplication.getAppContext(), height));
        builder.setAdLoadType(TTAdLoadType.LOAD);

        AdSlot slotConfig = builder.build();
        // SDK readiness is logged only once the application is initialized.
        if (BaseApplication.isInitialized()){
            Logger.info("头条开屏广告 SDK是否初始化成功：" + TTAdSdk.isSdkReady());
        }
        // The final 5000 argument is the load timeout in milliseconds for this request.
        splashLoader.loadSplashAd(slotConfig, new TTAdNative.CSJSplashAdListener() {
            // Set by both failure callbacks so that later success callbacks for this request do
            // nothing.
            public boolean handled = false;
            @Override
            public void onSplashLoadSuccess(CSJSplashAd splashAd) {
                Logger.info("头条开屏广告加载成功回调");
                // Outside bidding, the listener hears onAdShown with a null view as soon as
                // material loads, before rendering.
                if (adParameter != null && !adParameter.isBiding) {
                    if (!handled && adStateListener != null) {
                        adStateListener.onAdShown(null, "穿山甲");
                    }
                }
            }

            @Override
            public void onSplashLoadFail(CSJAdError adError) {
                if (BaseApplication.isInitialized()){
                    Logger.info("头条开屏广告 失败 。。。。SDK是否初始化成功：" + TTAdSdk.isInitSuccess() + "错误信息：" + adError.getMsg() + ".." + adError.getCode() );
                }
                if (adParameter != null) {
                    // Error code 23 gets a timeout message; any other code is reported with its
                    // code and message.
                    if (23 == adError.getCode()) {
                        onAdFailed("开屏广告加载物料或素材超时");
                    } else {
                        onAdFailed("开屏广告加载物料失败，错误码:" + adError.getCode() + adError.getMsg());
                    }
                    handled = true;
                    if (loader != null) {
                        loader.onFailure();
                    }
                }
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd splashAd, CSJAdError adError) {
                if (BaseApplication.isInitialized()){
                    Logger.info("头条开屏广告渲染 失败 。。。。SDK是否初始化成功：" + TTAdSdk.isInitSuccess() + TTAdSdk.isInitSuccess() + "错误信息：" + adError.getMsg() + ".." + adError.getCode() );
                }
                if (adParameter != null) {
                    if (23 == adError.getCode()) {
                        onAdFailed("开屏广告渲染超时");
                    } else {
                        onAdFailed("开屏广告渲染失败回调:" + adError.getCode() + adError.getMsg());
                    }
                    handled = true;
                    if (loader != null) {
                        loader.onFailure();
                    }
                    // Outside bidding, a render failure also sends onAdSkip so the caller leaves
                    // the splash.
                    if (!adParameter.isBiding) {
                        if (adStateListener != null) {
                            adStateListener.onAdSkip();
                        }
                    }
                }
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd splashAd) {
                // Skipped when the activity is gone or a failure was already handled; a null ad
                // counts as a failure.
                if (AdHelper.isActivityAlive(activityRef) && adParameter != null) {
                    if (!handled) {
                        if (splashAd == null) {
                            Logger.info("头条开屏广告 请求数据为空");
                            onAdFailed("开屏广告为空");
                            if (loader != null) {
                                loader.onFailure();
                            }
                            return;
                        }

                        Logger.info("头条开屏广告 请求成功");
                        // Bidding hands the ad back to the loader without showing it.
                        if (adParameter.isBiding) {
                            if (loader != null) {
                                loader.onSuccess(splashAd);
                            }
                        } else {
                            showSplashView(splashAd);
                        }
                    }
                }

            }
        }, 5000);

    }



    /**
     * Does nothing if the activity is gone; adParameter is read without a null check, so callers
     * check it first. An empty description becomes a default text, the code id is appended, and
     * the result goes to two failure reports.
     */
    public final void onAdFailed(String desc) {
        if (!AdHelper.isActivityAlive(activityRef)) {
            return;
        }

        if (BaseApplication.isInitialized()){
            Logger.info("头条开屏广告 失败 " + adParameter.touTiaoCodeId + desc);
        }

        if (TextUtils.isEmpty(desc)) {
            desc = "错误原因不明";
        }
        desc += adParameter.touTiaoCodeId;
        AdReportUtil.reportToutiaoFailed(BaseApplication.getAppContext(), desc);
        AdReportUtil.reportLoadFailed(BaseApplication.getAppContext(), desc, "头条广告");
    }

    /**
     * Needs both a splash view and a container, else the loader hears onFailure. Existing children
     * are removed so only this view shows. onAdShown with the view is sent only in bidding,
     * because loadAd already told the listener outside bidding.
     */
    public final void showSplashView(CSJSplashAd splashAd) {
        final View splash_view = splashAd.getSplashView();
        if (splash_view != null && adsInfo != null && adsInfo.getContainerFrameLayout() != null) {
            adsInfo.getContainerFrameLayout().setVisibility(View.VISIBLE);
            adsInfo.getContainerFrameLayout().removeAllViews();
            adsInfo.getContainerFrameLayout().addView(splash_view);
            if (adParameter != null && adParameter.isBiding && adStateListener != null) {
                adStateListener.onAdShown(splash_view, "穿山甲");
            }
            // Timeout message 1 after 1800 ms; onAdShow removes it.
            timeoutHandler.sendEmptyMessageDelayed(1, 1800);
            splashAd.setSplashAdListener(new CSJSplashAd.SplashInteractionListener() {
                @Override
                public void onAdClicked(CSJSplashAd ad) {
                    // A click runs reportAdShow, which records the click, then notifies the
                    // listener.
                    reportAdShow(mediaInfo);
                    if (adStateListener != null) {
                        adStateListener.onAdClick(splash_view, null, null);
                    }
                }

                @Override
                public void onAdShow(CSJSplashAd ad) {
                    Logger.info("头条开屏广告 广告可见方法");
                    // Visibility cancels the pending timeout and records the show through
                    // reportAdClosed.
                    timeoutHandler.removeMessages(1);
                    reportAdClosed(mediaInfo);
                }

                @Override
                public void onAdClose(CSJSplashAd ad, int closeType) {
                    clearHuaweiContainer();
                    // closeType 1 counts as a skip and sets skipped; any other close type is
                    // passed on as onAdTimeout.
                    if (closeType == 1) {
                        if (adStateListener != null) {
                            adStateListener.onAdSkip();
                        }
                        skipped = true;
                    } else {
                        if (adStateListener != null) {
                            adStateListener.onAdTimeout();
                        }
                    }
                }
            });
        } else {
            if (loader != null) {
                loader.onFailure();
            }
        }
    }

    /**
     * Reports a link start and custom event 2, plus a click to AdReporter when mediaInfo is
     * present; stops if the activity is gone or adParameter is null.
     */
    public final void reportAdShow(MediaInfo mediaInfo) {
        if (!AdHelper.isActivityAlive(activityRef) || adParameter == null) {
            return;
        }

        AdReportUtil.reportLinkStart(BaseApplication.getAppContext(), "头条广告", "头条广告", adParameter.touTiaoCodeId);
        AdHelper.logCustomEvent2(BaseApplication.getAppContext());
        if (mediaInfo != null) {
            AdReporter.reportClick(mediaInfo, BeiYeReportPositionBean.createBean(adParameter));
        }
    }


    /**
     * Reports a splash show and custom event 1, then the show to AdReporter; mediaInfo is passed
     * on without a null check.
     */
    public final void reportAdClosed(MediaInfo mediaInfo) {
        if (!AdHelper.isActivityAlive(activityRef) || adParameter == null) {
            return;
        }

        AdReportUtil.reportSplashShow(BaseApplication.getAppContext(), "头条广告", "头条广告", adParameter.touTiaoCodeId);
        AdHelper.logCustomEvent1(BaseApplication.getAppContext());
        AdReporter.reportShow(mediaInfo);
    }

    @Override
    public void destroy() {
        // Base cleanup runs first, then the loader reference is cleared.
        super.destroy();
        splashLoader = null;
    }
}
