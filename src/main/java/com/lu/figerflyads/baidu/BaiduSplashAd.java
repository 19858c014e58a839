/*
 * Loads a Baidu SDK splash ad and shows it inside the container layout from NativeAdsInfo.
 * loadSplashAd builds the SplashAd with the listener from createListener and calls load. On load,
 * the listener either hands the ad to the loader in bidding mode or clears the container and shows
 * the ad there. Presentation and clicks go through reportShow and reportClick, dismissal is passed
 * on as onAdTimeout, and failures and exceptions go through onLoadFailed to the loader.
 */
package com.lu.figerflyads.baidu;

import android.app.Activity;
import android.view.View;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.base.BaseAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.BeiYeReportPositionBean;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;

import java.lang.ref.SoftReference;

import app.ads.callback.ResultCallback;
import app.splash.ad.AdReportUtil;
import app.util.Logger;
import ads.beiye.AdReporter;
import ads.control.AdHelper;

/**
 * 百度开屏广告 使用百度sdk加载，显示在广告容器里
 */
public class BaiduSplashAd extends BaseAd<SplashAd> {
    /**
     * The listener reads this field, so it must be set before load runs, as loadSplashAd does;
     * destroy releases the SDK ad and nulls it.
     */
    public SplashAd splashAd;

    public BaiduSplashAd(SoftReference<Activity> activityRef, MediaInfo mediaInfo, AdParameter adParameter,
                         NativeAdsInfo adsInfo, ResultCallback<SplashAd> loader) {
        super(activityRef, mediaInfo, adParameter, adsInfo, loader);
    }

    public void loadSplashAd() {
        try {
            // A dead activity or missing parameters return quietly with no callback; exceptions
            // from construction or load become onLoadFailed.
            if (!AdHelper.isActivityAlive(activityRef) || adParameter == null) {
                return;
            }
            splashAd = new SplashAd(activityRef.get(), adParameter.adBaiDuSplashId,
                    new RequestParameters.Builder().build(), createListener());
            splashAd.load();
        } catch (Exception e) {
            onLoadFailed("请求异常" + e.getMessage());
        }
    }

    /**
     * Each call builds a new listener whose callbacks read the current splashAd, adsInfo and
     * adParameter fields when they run.
     */
    public final SplashInteractionListener createListener() {
        return new SplashInteractionListener() {
            @Override
            public void onADLoaded() {
                Logger.info("百度开屏广告 加载成功");
                // In bidding mode the ad goes to the loader unshown.
                if (adParameter != null && adParameter.isBiding) {
                    if (loader != null) {
                        loader.onSuccess(splashAd);
                    }
                    return;
                }
                // The container is emptied before show so only the splash occupies it; whenever
                // adsInfo is set, its container must be non-null here.
                if (splashAd != null && adsInfo != null && AdHelper.isActivityAlive(activityRef)) {
                    adsInfo.getContainerFrameLayout().removeAllViews();
                    adsInfo.getContainerFrameLayout().setVisibility(View.VISIBLE);
                    splashAd.show(adsInfo.getContainerFrameLayout());
                }
                // onAdShown fires even when the show condition above fails, and it carries no
                // view.
                if (adStateListener != null) {
                    adStateListener.onAdShown(null, "百度");
                }
            }

            @Override
            public void onAdFailed(String message) {
                onLoadFailed(message);
            }

            @Override
            public void onAdPresent() {
                reportShow();
            }

            @Override
            public void onAdClick() {
                if (adStateListener != null) {
                    // The click carries no view, extra data or media info, unlike the native
                    // splash variant.
                    adStateListener.onAdClick(null, null, null);
                }
                reportClick();
            }

            @Override
            public void onAdDismissed() {
                // Dismissal is reported as onAdTimeout, so callers get no separate skip event from
                // this class.
                clearHuaweiContainer();
                if (adStateListener != null) {
                    adStateListener.onAdTimeout();
                }
            }

            @Override
            public void onAdCacheSuccess() {
            }

            @Override
            public void onAdCacheFailed() {
            }

            @Override
            public void onLpClosed() {
            }
        };
    }

    /**
     * The loader hears onFailure.
     */
    public final void onLoadFailed(String message) {
        // Logging and reporting need parameters and a live activity; the loader hears onFailure
        // regardless.
        if (adParameter != null && AdHelper.isActivityAlive(activityRef)) {
            if (BaseApplication.isInitialized()) {
                Logger.info("百度开屏广告 失败 " + adParameter.adBaiDuSplashId + message);
            }
            AdReportUtil.reportLoadFailed(BaseApplication.getAppContext(), message + adParameter.adBaiDuSplashId, "百度广告");
        }
        if (loader != null) {
            loader.onFailure();
        }
    }

    public final void reportShow() {
        if (adParameter != null && AdHelper.isActivityAlive(activityRef)) {
            AdReportUtil.reportSplashShow(BaseApplication.getAppContext(), "百度广告", "百度广告", adParameter.adBaiDuSplashId);
            AdReporter.reportShow(mediaInfo);
        }
    }

    public final void reportClick() {
        if (adParameter != null && AdHelper.isActivityAlive(activityRef)) {
            AdReportUtil.reportLinkStart(BaseApplication.getAppContext(), "百度广告", "百度广告", adParameter.adBaiDuSplashId);
            if (mediaInfo != null) {
                AdReporter.reportClick(mediaInfo, BeiYeReportPositionBean.createBean(adParameter));
            }
        }
    }

    @Override
    public void destroy() {
        // super.destroy runs first; the SDK ad is then destroyed and dropped, so a second destroy
        // skips the SDK release.
        super.destroy();
        if (splashAd != null) {
            splashAd.destroy();
            splashAd = null;
        }
    }
}
