/*
 * Loads a Honor interstitial express ad for adParameter.honorPosId and shows it on the activity in
 * activityRef, or keeps it on adParameter.reforceAdBean for a later call. requestAd first tries
 * tryReuseReforceAd and loads a new ad only when that returns false. In bidding mode a loaded ad
 * only goes to loader.onSuccess. Otherwise it is shown through attachAd when
 * TableScreenAdLoader.canShowImmediately allows it, and stored on the bean when it does not.
 * attachAd stores the ad, binds the listener that reports impressions, clicks and closing, and
 * shows it; closing the ad or calling destroy releases it.
 */
package com.lu.figerflyads.honor;

import android.app.Activity;

import com.hihonor.adsdk.base.AdSlot;
import com.hihonor.adsdk.base.api.interstitial.InterstitialAdLoadListener;
import com.hihonor.adsdk.base.api.interstitial.InterstitialExpressAd;
import com.hihonor.adsdk.base.callback.AdListener;
import com.hihonor.adsdk.interstitial.InterstitialAdLoad;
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
import ads.banner.TableScreenAdLoader;
import app.ads.callback.ResultCallback;
import app.ads.honor.ErrorMessageCleaner;
import ads.control.AdHelper;

public class HonorTableScreenAd extends BaseAd<InterstitialExpressAd> {

    /**
     * Set by attachAd and cleared by release; null while no ad is attached.
     */
    private InterstitialExpressAd interstitialAd;

    public HonorTableScreenAd(SoftReference<Activity> activity, MediaInfo mediaInfo, AdParameter adParameter, NativeAdsInfo adsInfo, ResultCallback<InterstitialExpressAd> resultCallback) {
        super(activity, mediaInfo, adParameter, adsInfo, resultCallback);
    }


    private void bindAdListener() {
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdImpressionFailed(int errorcode, String errorMsg) {
                super.onAdImpressionFailed(errorcode, errorMsg);
                if (BaseApplication.isInitialized()) {
                    Logger.info("荣耀插屏广告 广告曝光失败时回调,错误码：" + errorcode + " 错误信息：" + errorMsg);
                }
                // Joined as "code..message" for the ErrorType value, matching the splash ad's
                // format.
                errorMsg = errorcode + ".." + errorMsg;
                AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Honor_ScreenAD_ExposureFailure", "ErrorType", errorMsg);
            }

            @Override
            public void onMiniAppStarted() {
                super.onMiniAppStarted();
                Logger.info("荣耀插屏广告 跳转小程序时回调");
                AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "Honor_ScreenAD_Jump");
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // release also nulls interstitialAd, so a later destroy finds nothing left to
                // free.
                HonorTableScreenAd.this.release();
                Logger.info("荣耀插屏广告 广告关闭时回调");
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                Logger.info("荣耀插屏广告 广告被点击时回调");
                reportClick();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                Logger.info("荣耀插屏广告 广告曝光时回调");
                reportExposure();
            }
        });
    }


    private void showAd() {
        try {
            // attachAd has just checked that the activity is alive. If show throws, the exception
            // is swallowed, adParamListener is not notified and nothing is logged.
            interstitialAd.show(activityRef.get());
            if (adParamListener != null) {
                adParamListener.onData(adParameter);
            }
            if (BaseApplication.isInitialized()) {
                Logger.info("荣耀插屏广告 显示" + adParameter.pageName);
            }
        } catch (Exception e) {

        }
    }


    private void reportExposure() {
        if (AdHelper.isActivityAlive(activityRef) && this.mediaInfo != null) {
            AdReporter.reportShow(this.mediaInfo);
        }
        AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "Honor_ScreenAD_ExposureSuccessful");
    }

    @Override
    public void destroy() {
        super.destroy();
        this.release();
    }

    private void attachAd(InterstitialExpressAd interstitialAd) {
        // When the activity is gone, the ad is neither stored, shown nor released.
        if (!AdHelper.isActivityAlive(activityRef)) {
            return;
        }
        // Assigned first because bindAdListener and showAd both read the field.
        this.interstitialAd = interstitialAd;
        bindAdListener();
        showAd();
    }


    private void reportClick() {
        if (AdHelper.isActivityAlive(activityRef) && mediaInfo != null) {
            AdReporter.reportClick(mediaInfo, BeiYeReportPositionBean.createBean(adParameter));
        }
        AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "Honor_ScreenAD_Click");
    }


    private boolean hasReforceAd() {
        // Only an object that really is an InterstitialExpressAd counts; any other object kept in
        // the bean is ignored, and requestAd goes on to a fresh load.
        if (adParameter == null || adParameter.reforceAdBean == null || adParameter.reforceAdBean.objectAd == null) {
            return false;
        }
        return adParameter.reforceAdBean.objectAd instanceof InterstitialExpressAd;
    }


    // Uses an interstitial kept on the parameter from an earlier load instead of requesting a new one.
    public boolean tryReuseReforceAd() {
        try {
            if (hasReforceAd()) {

                // If canShowImmediately refuses, the stored ad stays in place and true is still
                // returned, so requestAd neither shows nor loads anything this time.
                if (activityRef.get() != null && TableScreenAdLoader.canShowImmediately(adParameter, activityRef.get().getLocalClassName())) {
                    // Reports for the reused ad use the mediaInfo saved with it at load time, not
                    // the one this instance was built with.
                    mediaInfo = adParameter.reforceAdBean.mediaInfo;
                    InterstitialExpressAd reforceAd = (InterstitialExpressAd) adParameter.reforceAdBean.objectAd;
                    if (loader != null) {
                        loader.onSuccess(reforceAd);
                    }
                    attachAd(reforceAd);
                    // Cleared after attaching, so a second call does not hand out the same ad
                    // again.
                    adParameter.reforceAdBean.objectAd = null;
                }
                return true;
            }
        } catch (Exception e) {

        }
        // Reached when no stored interstitial exists or an exception occurred, which lets
        // requestAd fall through to a new load.
        return false;
    }


    public void requestAd() {
        if (!AdHelper.isActivityAlive(activityRef) || adParameter == null) {
            return;
        }
        if (BaseApplication.isInitialized()) {
            Logger.info("荣耀插屏广告，广告位ID是" + adParameter.honorPosId);
        }

        if (tryReuseReforceAd()) {
            return;
        }

        try {
            AdSlot adSlot = new AdSlot.Builder()
                    .setSlotId(adParameter.honorPosId)
                    .build();
            InterstitialAdLoad interstitialAdLoader = new InterstitialAdLoad.Builder()
                    .setAdSlot(adSlot)
                    .setInterstitialAdLoadListener(new InterstitialAdLoadListener() {
                        @Override
                        public void onAdLoaded(InterstitialExpressAd ad) {
                            // A load that finishes after the activity died or the parameter was
                            // cleared is dropped without any loader callback.
                            if (!AdHelper.isActivityAlive(activityRef) || adParameter == null) {
                                return;
                            }
                            if (ad != null) {
                                AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "Honor_ScreenAD_Success");
                                if (adParameter.isBiding) {
                                    if (loader != null) {
                                        loader.onSuccess(ad);
                                    }
                                } else {
                                    if (activityRef.get() != null && TableScreenAdLoader.canShowImmediately(adParameter, activityRef.get().getLocalClassName())) {
                                        attachAd(ad);
                                    } else {
                                        // With no reforceAdBean the ad cannot be kept and is
                                        // dropped with no failure reported. Otherwise it is stored
                                        // with the current mediaInfo for tryReuseReforceAd.
                                        if (adParameter.reforceAdBean != null) {
                                            adParameter.reforceAdBean.objectAd = ad;
                                            adParameter.reforceAdBean.mediaInfo = mediaInfo;
                                        }
                                    }
                                }
                            } else {
                                // A null ad delivered through the success callback is counted as a
                                // load failure.
                                reportLoadError("数据为null");
                            }
                        }

                        @Override
                        public void onFailed(String errorcode, String errorMsg) {
                            reportLoadError("错误码：" + errorcode + "错误信息：" + ErrorMessageCleaner.trimMessage(errorMsg));
                        }
                    }).build();
            interstitialAdLoader.loadAd();
        } catch (Exception e) {
            // Any exception while building or starting the load is reported with a fixed message.
            reportLoadError("异常了");
        }
    }

    /**
     * Unlike the splash ad, this runs without an adParameter check, so loader.onFailure is always
     * signalled.
     */
    private void reportLoadError(String errorMsg) {
        if (BaseApplication.isInitialized()) {
            Logger.info("荣耀插屏广告 加载失败了," + errorMsg);
        }
        AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Honor_ScreenAD_Failed", "ErrorType", errorMsg);
        if (loader != null) {
            loader.onFailure();
        }
    }


    private void release() {
        try {
            // Exceptions from the ad's release are swallowed, and the field is nulled only after
            // release returns normally, so a throwing release leaves it set.
            if (interstitialAd != null) {
                interstitialAd.release();
                interstitialAd = null;
            }
        } catch (Exception e) {
        }
    }
}
