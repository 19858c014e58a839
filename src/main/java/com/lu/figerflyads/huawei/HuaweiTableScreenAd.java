/*
 * Loads and shows a Huawei interstitial ad, reusing an ad stored in the parameters when one is
 * present. loadAd first tries tryShowReforceAd and stops there whenever a stored InterstitialAd
 * exists; otherwise it builds a request, creates a new InterstitialAd and loads it. The listener
 * then either hands the loaded ad to the loader in bidding mode or shows it right away, and
 * reports opens, clicks and failures through HuaweiAdReporter. The interstitialAd and mediaInfo
 * fields are shared between the stored-ad path and the listener, so reports use whichever media
 * info was set last.
 */
package com.lu.figerflyads.huawei;

import android.app.Activity;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BiddingParam;
import com.huawei.hms.ads.InterstitialAd;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.base.BaseAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bean.ReforceAdBean;

import java.lang.ref.SoftReference;

import app.util.Logger;
import app.ads.huawei.HuaweiAdReporter;
import ads.banner.TableScreenAdLoader;
import app.ads.callback.ResultCallback;
import ads.control.AdHelper;

/**
 * 插屏广告
 */
public class HuaweiTableScreenAd extends BaseAd<InterstitialAd> {


    public InterstitialAd interstitialAd;

    public HuaweiTableScreenAd(SoftReference<Activity> activityRef, MediaInfo mediaInfo,
                               AdParameter adParameter, NativeAdsInfo adsInfo, ResultCallback<InterstitialAd> loader) {
        super(activityRef, mediaInfo, adParameter, adsInfo, loader);
    }

    /**
     * 上报点击
     */
    public final void reportClick() {
        // Reporting is skipped entirely when the parameters are null.
        if (adParameter != null) {
            HuaweiAdReporter.reportScreenAdClick("", mediaInfo, adParameter, adParameter.huaweiPosId, false);
        }
    }

    /**
     * 上报华为广告加载失败
     *
     * @param errorCode 错误信息
     */
    public final void reportError(String errorCode) {
        // Logger output waits for application initialization; the report below needs parameters
        // for its slot id and location name.
        if (BaseApplication.isInitialized()) {
            Logger.info("" + errorCode);
        }
        if (adParameter != null) {
            HuaweiAdReporter.reportScreenAdLoadFailed(errorCode, "", adParameter.huaweiPosId, adParameter.locationName);
        }
    }

    public final boolean hasReforceAd() {
        // The instanceof test also rejects null and guards the cast in tryShowReforceAd.
        return (adParameter != null) && (adParameter.reforceAdBean != null) && (adParameter.reforceAdBean.objectAd != null)
                && (adParameter.reforceAdBean.objectAd instanceof InterstitialAd);
    }

    /**
     * 是否展示加强返回的广告
     */
    public boolean tryShowReforceAd() {
        try {
            // Returns true whenever a stored interstitial exists, even when canShowImmediately
            // refuses, so loadAd makes no new request in that case.
            if (hasReforceAd()) {
                if (activityRef.get() != null && TableScreenAdLoader.canShowImmediately(adParameter, activityRef.get().getLocalClassName())) {
                    // Switches mediaInfo to the stored ad's media info so later show and click
                    // reports match the ad being shown.
                    mediaInfo = adParameter.reforceAdBean.mediaInfo;
                    interstitialAd = (InterstitialAd) adParameter.reforceAdBean.objectAd;
                    if (loader != null) {
                        loader.onSuccess(interstitialAd);
                    }
                    interstitialAd.show(activityRef.get());
                    // Cleared only after show returns, so the stored ad is used once; if show
                    // throws, it stays stored and the method returns false.
                    adParameter.reforceAdBean.objectAd = null;
                }
                return true;
            }
        } catch (Exception error) {
        }
        return false;

    }

    public void loadAd() {
        if (AdHelper.isActivityAlive(activityRef) && adParameter != null) {
            if (BaseApplication.isInitialized()) {
                Logger.info("华为插屏广告，广告位ID是" + adParameter.huaweiPosId);
            }
            if (tryShowReforceAd()) {
                return;
            }
            AdParam.Builder adParamBuilder = new AdParam.Builder();
            final BiddingParam biddingParam = new BiddingParam();
            // The bidding entry is keyed by the same slot id later set on the interstitial.
            adParamBuilder.addBiddingParamMap(adParameter.huaweiPosId, biddingParam);
            adParamBuilder.setRequestLocation(false);
            adParamBuilder.setTMax(500);

            interstitialAd = new InterstitialAd(activityRef.get());
            interstitialAd.setAdId(adParameter.huaweiPosId);
            interstitialAd.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Logger.info("华为插屏广告 onAdLoaded");
                    // Re-checks the activity because it may have gone away while the request was
                    // in flight.
                    if (AdHelper.isActivityAlive(activityRef) && adParameter != null) {
                        // Both the field and its loaded state are checked before using it, since
                        // the field is shared with the stored-ad path.
                        if (interstitialAd != null && interstitialAd.isLoaded()) {
                            // In bidding mode the caller receives the ad to show later; otherwise
                            // it is shown immediately on the current activity.
                            if (adParameter.isBiding) {
                                if (loader != null) {
                                    loader.onSuccess(interstitialAd);
                                }
                            } else {
                                interstitialAd.show(activityRef.get());
                            }
                        } else {
                            // The error is reported and the loader told only when a loader exists.
                            if (loader != null) {
                                Logger.info("华为插屏广告 加载成功后判断失败");
                                reportError("加载成功后判断失败");
                                loader.onFailure();
                            }
                        }
                    }
                }

                @Override
                public void onAdFailed(int errorCode) {
                    super.onAdFailed(errorCode);
                    Logger.info("华为插屏广告 onAdFailed " + errorCode);
                    // The loader is notified before the failure is reported.
                    if (loader != null) {
                        loader.onFailure();
                    }
                    reportError("" + errorCode);
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    Logger.info("华为插屏广告 onAdOpened");
                    // The open callback passes the parameters to the listener before the show is
                    // reported.
                    if (adParamListener != null) {
                        adParamListener.onData(adParameter);
                    }
                    reportShow();
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    Logger.info("华为插屏广告 onAdClicked");
                    reportClick();
                }

                @Override
                public void onAdLeave() {
                    super.onAdLeave();
                    Logger.info("");

                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    Logger.info("华为插屏广告 onAdClosed");
                }
            });
            // The request built above, with location off and its bidding entry, is used only here.
            interstitialAd.loadAd(adParamBuilder.build());
        }

    }

    /**
     * 上报广告展示
     */
    public final void reportShow() {
        // Uses the current mediaInfo, which may have been replaced by the stored ad's media info
        // in tryShowReforceAd.
        if (adParameter != null) {
            HuaweiAdReporter.reportScreenAdShow("", mediaInfo, adParameter.locationName, false);
        }
    }

}
