/*
 * Requests a Honor splash express ad for the slot in adParameter.honorPosId. It then either hands
 * the ad to the loader or shows it in the container that adsInfo supplies. requestAd builds the
 * slot and the loader, and the load listener stores the result in splashAd. In bidding mode
 * (adParameter.isBiding) the listener only calls loader.onSuccess; otherwise it calls renderAd at
 * once. renderAd registers an ad listener that turns impression, click, skip and mini-app events
 * into analytics events, AdReporter reports and adStateListener calls. Load failures, and
 * exceptions while building or starting the load, all go through reportLoadFailure.
 */
package com.lu.figerflyads.honor;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hihonor.adsdk.base.AdSlot;
import com.hihonor.adsdk.base.api.splash.SplashAdLoadListener;
import com.hihonor.adsdk.base.api.splash.SplashExpressAd;
import com.hihonor.adsdk.base.callback.AdListener;
import com.hihonor.adsdk.splash.SplashAdLoad;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.base.BaseAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.BeiYeReportPositionBean;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;

import java.lang.ref.SoftReference;

import app.util.Logger;
import app.stat.AnalyticsUtil;
import ads.beiye.AdReporter;
import app.ads.honor.ErrorMessageCleaner;
import app.ads.callback.ResultCallback;
import ads.control.AdHelper;

public class HonorSplashAd extends BaseAd<SplashExpressAd> {

    /**
     * Set only in onLoadSuccess; setupAdListener and renderAd dereference it, so renderAd must not
     * run before a successful load.
     */
    private SplashExpressAd splashAd;

    public HonorSplashAd(SoftReference<Activity> activity, MediaInfo mediaInfo, AdParameter adParameter, NativeAdsInfo adsInfo, ResultCallback<SplashExpressAd> resultCallback) {
        super(activity, mediaInfo, adParameter, adsInfo, resultCallback);
    }


    /**
     * The AdReporter click is posted only while the activity is alive and mediaInfo exists, but
     * the analytics click event is recorded every time.
     */
    private void reportClick() {
        if (AdHelper.isActivityAlive(activityRef) && mediaInfo != null) {
            AdReporter.reportClick(mediaInfo, BeiYeReportPositionBean.createBean(adParameter));
        }
        AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "Honor_OpenScreenAD_Click");
    }


    public void requestAd() {
        // With no live activity or no parameter nothing is requested and no failure is reported,
        // so the loader gets no callback at all.
        if (!AdHelper.isActivityAlive(activityRef) || adParameter == null) {
            return;
        }
        try {
            Log.i("荣耀广告", "开始请求荣耀开屏广告。。。");
            AdSlot adSlot = new AdSlot.Builder()
                    .setSlotId(adParameter.honorPosId)
                    .build();
            SplashAdLoad splashLoader = new SplashAdLoad.Builder()
                    .setSplashAdLoadListener(new SplashAdLoadListener() {
                        @Override
                        public void onLoadSuccess(SplashExpressAd ad) {
                            // Rechecked because this callback arrives after requestAd has
                            // returned; with no parameter the ad is dropped and the loader hears
                            // nothing.
                            if (adParameter == null) {
                                return;
                            }
                            Logger.info("荣耀开屏广告 请求成功回调");
                            AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "Honor_OpenScreenAD_Success");
                            splashAd = ad;
                            // In bidding mode the ad is only passed to the loader and not shown
                            // here; renderAd is public, so it can display splashAd later.
                            if (adParameter.isBiding) {
                                if (loader != null) {
                                    loader.onSuccess(ad);
                                }
                            } else {
                                renderAd();
                            }
                        }

                        @Override
                        public void onFailed(String errorcode, String errorMsg) {
                            reportLoadFailure("错误码：" + errorcode + " 错误信息：" + ErrorMessageCleaner.trimMessage(errorMsg));
                        }
                    }).setAdSlot(adSlot)
                    .build();
            splashLoader.loadAd();
        } catch (Exception e) {
            // Any exception while building or starting the load becomes a load failure with a
            // fixed message.
            reportLoadFailure("加载异常了");
        }
    }

    /**
     * With adParameter null, both the analytics event and loader.onFailure are skipped.
     */
    private void reportLoadFailure(String errorMsg) {
        if (BaseApplication.isInitialized()) {
            Logger.info("荣耀开屏广告 请求失败回调 " + errorMsg);
        }
        if (adParameter == null) {
            return;
        }
        AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Honor_OpenScreenAD_Failed", "ErrorType", errorMsg);
        if (loader != null) {
            loader.onFailure();
        }
    }


    private void setupAdListener() {
        splashAd.setAdListener(new AdListener() {
            @Override
            public void onAdImpressionFailed(int errorcode, String errorMsg) {
                super.onAdImpressionFailed(errorcode, errorMsg);
                if (BaseApplication.isInitialized()) {
                    Logger.info("荣耀开屏广告 曝光失败回调 错误码：" + errorcode + " 错误信息：" + errorMsg);
                }
                // Code and message are joined with two dots for the ErrorType value; for example,
                // code 3 with message X gives "3..X".
                errorMsg = errorcode + ".." + errorMsg;
                AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Honor_OpenScreenAD_ExposureFailure", "ErrorType", errorMsg);
            }

            @Override
            public void onMiniAppStarted() {
                Logger.info("荣耀开屏广告 成功跳转小程序时回调");
                AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "Honor_OpenScreenAD_Jump");
            }

            @Override
            public void onAdImpression() {
                Logger.info("荣耀开屏广告 曝光成功回调");
                reportExposureSuccess();
            }

            @Override
            public void onAdSkip(int from) {
                if (BaseApplication.isInitialized()) {
                    Logger.info("荣耀开屏广告 " + (from == 0 ? "用户点击跳过按钮" : "倒计时结束"));
                }
                if (adStateListener != null) {
                    // A from value of 0 means the skip button was pressed and maps to onAdSkip;
                    // any other value, such as 1, is treated as the countdown ending and maps to
                    // onAdTimeout.
                    if (from == 0) {
                        adStateListener.onAdSkip();
                    } else {
                        adStateListener.onAdTimeout();
                    }
                }
            }

            @Override
            public void onAdClicked() {
                Logger.info("荣耀开屏广告 点击回调");
                reportClick();
                if (adStateListener != null) {
                    adStateListener.onAdClick(null, null, null);
                }
            }
        });
    }


    private void reportExposureSuccess() {
        if (AdHelper.isActivityAlive(activityRef) && mediaInfo != null) {
            AdReporter.reportShow(mediaInfo);
        }
        AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "Honor_OpenScreenAD_ExposureSuccessful");
    }

    public void renderAd() {
        // The listener is attached before the view is taken and added, so impression and click
        // callbacks raised once it is displayed reach it.
        setupAdListener();
        View expressAdView = splashAd.getExpressAdView();
        if (adStateListener != null) {
            adStateListener.onAdShown(null, "华为开屏");
        }
        // Earlier content is cleared and the container made visible before the ad view is added to
        // fill it in both directions.
        adsInfo.getContainerFrameLayout().removeAllViews();
        adsInfo.getContainerFrameLayout().setVisibility(View.VISIBLE);
        adsInfo.getContainerFrameLayout().addView(expressAdView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
