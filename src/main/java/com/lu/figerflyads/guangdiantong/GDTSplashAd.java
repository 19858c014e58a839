/*
 * Fetches a Tencent (GDT) splash ad, shows it in the container from adsInfo, and turns SDK
 * callbacks into adStateListener events and report calls. loadSplashAd either fetches with a
 * listener from createSplashListener or preloads with no listener at all. The listener keeps its
 * own click, load and countdown state, which decides whether a dismissal counts as a skip or a
 * timeout. While bidding, a loaded ad is handed to the loader instead of being shown. Reporting
 * methods run only while activityRef's activity is alive.
 */
package com.lu.figerflyads.guangdiantong;

import android.app.Activity;
import android.view.View;

import com.lu.base.BaseApplication;
import com.lu.figerflyads.base.BaseAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.BeiYeReportPositionBean;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.lang.ref.SoftReference;

import app.ads.callback.ResultCallback;
import ads.control.AdHelper;
import ads.beiye.AdReporter;
import app.splash.ad.AdReportUtil;
import app.util.Logger;

public class GDTSplashAd extends BaseAd<SplashAD> {
    /**
     * Read by the listener callbacks when they fire, and nulled by destroy, so callbacks that
     * arrive after destroy see null.
     */
    public SplashAD splashAd;

    public GDTSplashAd(SoftReference<Activity> activityRef,
                       MediaInfo mediaInfo,
                       AdParameter adParameter,
                       NativeAdsInfo adsInfo,
                       ResultCallback<SplashAD> loader) {
        super(activityRef, mediaInfo, adParameter, adsInfo, loader);
    }

    public void loadSplashAd() {
        try {
            if (adParameter == null) {
                return;
            }

            // The preload branch passes a null listener, so none of the callbacks below run and
            // the loader is never told of success or failure on that path.
            if (!adParameter.preloadSplashAd) {
                splashAd = new SplashAD(activityRef.get(), adParameter.GDTposId, createSplashListener(), 5000);
                splashAd.fetchAdOnly();
            } else {
                splashAd = new SplashAD(activityRef.get(), adParameter.GDTposId, null);
                splashAd.preLoad();
            }
        } catch (Exception e) {
            // Only construction or fetch exceptions reach the loader here; SDK-reported failures
            // arrive through onNoAD instead.
            if (loader != null) {
                loader.onFailure();
            }
        }
    }

    public final SplashADListener createSplashListener() {
        return new SplashADListener() {
            // The state below belongs to one listener, so each loadSplashAd call starts with
            // clicked and loaded false and remainingMillis 0.
            public boolean clicked = false;
            public boolean loaded = false;
            public long remainingMillis = 0;

            @Override
            public void onADPresent() {

            }

            @Override
            public void onADDismissed() {
                clearHuaweiContainer();
                if (adStateListener != null) {
                    // 倒计时未到 900ms 或已点击时不算跳过
                    if (remainingMillis < 900 || clicked) {
                        adStateListener.onAdTimeout();
                    } else {
                        adStateListener.onAdSkip();
                    }
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                if (adParameter != null) {
                    // An error after a successful load is treated as the user skipping, and
                    // neither the loader nor the error report is called.
                    if (loaded && adStateListener != null) {
                        adStateListener.onAdSkip();
                        return;
                    }
                    if (loader != null) {
                        loader.onFailure();
                    }
                    // 对接SDK，加载失败报出加载失败方法
                    if (adParameter.isBiding) {
                        if (splashAd != null) {
                            // Only a bidding load notifies the SDK of the loss, and only if the ad
                            // object was created.
                            splashAd.sendLossNotification(0, 3, "");
                        }
                    }
                    reportSplashError(adError);
                }
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                Logger.info("广点通开屏广告 加载成功 回调 广告可见方法");
                loaded = true;
                // While bidding, the loader gets the ad and nothing is shown or sent to
                // adStateListener.
                if (adParameter != null && adParameter.isBiding) {
                    if (loader != null) {
                        loader.onSuccess(splashAd);
                    }
                    return;
                }

                // The container is cleared and made visible before showAd, so an earlier view does
                // not remain under the new ad.
                if (splashAd != null &&
                        adsInfo != null &&
                        splashAd.isValid()) {
                    adsInfo.getContainerFrameLayout().removeAllViews();
                    adsInfo.getContainerFrameLayout().setVisibility(View.VISIBLE);
                    splashAd.showAd(adsInfo.getContainerFrameLayout());
                }

                // onAdShown fires even when the ad was invalid or adsInfo was null and nothing was
                // put on screen.
                if (adStateListener != null) {
                    adStateListener.onAdShown(null, "广点通");
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                // Keeps the latest countdown value for onADDismissed to compare against 900.
                remainingMillis = millisUntilFinished;
            }

            @Override
            public void onADExposure() {
                reportSplashExpose(mediaInfo);
            }

            @Override
            public void onADClicked() {
                clicked = true;
                if (adStateListener != null) {
                    adStateListener.onAdClick(null, null, null);
                }
                reportSplashClick(mediaInfo);
            }
        };
    }

    public final void reportSplashExpose(MediaInfo mediaInfo) {
        if (AdHelper.isActivityAlive(activityRef)) {
            if (adParameter != null) {
                AdReportUtil.reportSplashShow(BaseApplication.getAppContext(), "广点通广告", "广点通广告", adParameter.GDTposId);
                AdHelper.logCustomEvent1(BaseApplication.getAppContext());
                AdReporter.reportShow(mediaInfo);
            }
        }
    }

    public final void reportSplashError(AdError adError) {
        if (AdHelper.isActivityAlive(activityRef)) {
            String error = "错误原因不明确";
            if (adError != null) {
                error = adError.getErrorMsg();
            }
            // The position id is appended to the message, so identical SDK errors stay
            // distinguishable per position.
            error = error + adParameter.GDTposId;
            if (BaseApplication.isInitialized()) {
                if (adParameter != null) {
                    Logger.info("广点通开屏广告 失败 " + adParameter.GDTposId + error);
                }
            }
            AdReportUtil.reportLoadFailed(BaseApplication.getAppContext(), error, "广点通广告");
        }
    }

    public final void reportSplashClick(MediaInfo mediaInfo) {
        if (AdHelper.isActivityAlive(activityRef)) {
            if (adParameter != null) {
                AdReportUtil.reportLinkStart(BaseApplication.getAppContext(), "广点通广告", "广点通广告",
                        adParameter.GDTposId);
                AdHelper.logCustomEvent2(BaseApplication.getAppContext());
                if (mediaInfo != null) {
                    AdReporter.reportClick(mediaInfo,
                            BeiYeReportPositionBean.createBean(adParameter));
                }
            }
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        splashAd = null;
    }
}
