/*
 * Loads and shows a Baidu express interstitial ad for one activity, either reusing a ready ad
 * cached in adParameter.reforceAdBean or requesting a new one from the SDK. loadAd checks that the
 * activity is alive, then tries loadFromCache; only when that returns false does it build an
 * ExpressInterstitialAd whose listener passes results to loader. It then shows the ad at once when
 * TableScreenAdLoader allows, or parks it in the cache otherwise. Show, click and failure events
 * go to AdReporter and AnalyticsUtil, and destroy and onResume release the SDK object.
 */
package com.lu.figerflyads.baidu;

import android.app.Activity;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.base.BaseAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.BeiYeReportPositionBean;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import app.ads.callback.ResultCallback;
import ads.beiye.AdReporter;
import ads.banner.TableScreenAdLoader;
import ads.control.AdHelper;
import app.stat.AnalyticsUtil;
import app.util.Logger;
import app.util.MapUtils;

/**
 * 百度新模板插屏广告 使用百度sdk加载和显示广告
 */
public class BaiDuNewTableScreenAd extends BaseAd<ExpressInterstitialAd> {

    /**
     * Holds either the cached ad taken over in loadFromCache or the one built in loadAd; showAd
     * and destroy both act on it.
     */
    public ExpressInterstitialAd expressAd;

    public BaiDuNewTableScreenAd(SoftReference<Activity> activityRef,
                                 MediaInfo mediaInfo, AdParameter adParameter,
                                 NativeAdsInfo adsInfo,
                                 ResultCallback<ExpressInterstitialAd> listener) {
        super(activityRef, mediaInfo, adParameter, adsInfo, listener);
    }

    /**
     * A true result tells loadAd not to request a new ad. It is also true when the activity is
     * gone or the ad may not be shown yet, and in that case the cached ad is left in place for a
     * later call. False comes only when no usable cached ad exists or an exception is thrown.
     */
    public boolean loadFromCache() {
        // 判断缓存是否存在 ，不存在则走网络
        try {
            if (!hasReforceExpressAd()) {
                return false;
            }
            if (activityRef.get() == null) {
                return true;
            }
            if (!TableScreenAdLoader.canShowImmediately(adParameter, activityRef.get().getLocalClassName())) {
                return true;
            }
            // Switches mediaInfo to the cached ad's media, so show and click reports credit the
            // source that actually supplied the ad.
            mediaInfo = adParameter.reforceAdBean.mediaInfo;

            expressAd = (ExpressInterstitialAd) adParameter.reforceAdBean.objectAd;
            if (null != loader) {
                loader.onSuccess(expressAd);
            }
            Logger.info("百度新模板插屏广告 从缓存中获取显示");
            // 显示广告
            showAd();
            // Clears the cache only after showing, so the same ad object cannot be taken and shown
            // a second time.
            adParameter.reforceAdBean.objectAd = null;
        } catch (Exception ignored) {
            return false;
        }
        return true;
    }

    public void loadAd() {
        try {
            if (!AdHelper.isActivityAlive(activityRef)) {
                return;
            }
            if (loadFromCache()) {
                return;
            }
            expressAd = new ExpressInterstitialAd(activityRef.get(), adParameter.adBaiDuTableScreenPosId);
            expressAd.setLoadListener(new ExpressInterstitialListener() {
                @Override
                public void onAdCacheSuccess() {
                }

                @Override
                public void onAdCacheFailed() {
                }

                @Override
                public void onADLoaded() {
                    Logger.info("百度新模板插屏广告 加载成功");
                    if (null != adParameter) {
                        if (null != loader) {
                            loader.onSuccess(expressAd);
                        }
                        // During bidding the loader still receives the ad, but showing it is left
                        // to the code that settles the bid.
                        if (adParameter.isBiding) {
                            // 竞价阶段 不展示
                            return;
                        }

                        if (activityRef.get() != null &&
                                TableScreenAdLoader.canShowImmediately(adParameter, activityRef.get()
                                        .getLocalClassName())) {
                            showAd();
                        } else if (null != adParameter.reforceAdBean) {
                            setReforceAdInfo(expressAd, adParameter.adBaiDuTableScreenPosId);
                        }
                    }
                }

                @Override
                public void onLpClosed() {
                    Logger.info("百度新模板插屏广告 落地页关闭");
                    destroy();
                }

                @Override
                public void onAdFailed(int errorCode, String message) {
                    // 加载失败
                    if (null != adParameter) {
                        // Unlike onNoAd, the failure is reported before the loader is told, and
                        // the return only skips the loader notification.
                        reportLoadFailed(message);
                        if (null == loader) {
                            return;
                        }

                        loader.onFailure();
                    }
                }

                @Override
                public void onNoAd(int errorCode, String message) {
                    // 没有广告返回
                    if (null != adParameter) {
                        if (null != loader) {
                            loader.onFailure();
                        }
                        reportLoadFailed(message);
                    }
                }

                @Override
                public void onADExposed() {
                    Logger.info("百度新模板插屏广告 展示了");
                    reportShow();
                }

                @Override
                public void onADExposureFailed() {

                }

                @Override
                public void onAdClick() {
                    Logger.info("百度新模板插屏广告 点击了");
                    markReady();
                    reportClick();
                }

                @Override
                public void onAdClose() {
                    AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "ScreenAD_BaiDu_Close");
                }
            });
            expressAd.setDialogFrame(true);
            expressAd.load();
        } catch (Exception e) {
            if (null != loader) {
                loader.onFailure();
            }
            reportLoadFailed("请求异常" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * The instanceof test guards the cast in loadFromCache, so a cached ad of another type falls
     * through to a network request.
     */
    public final boolean hasReforceExpressAd() {
        return adParameter != null && adParameter.reforceAdBean != null && adParameter.reforceAdBean
                .objectAd != null && adParameter.reforceAdBean.objectAd instanceof ExpressInterstitialAd;
    }

    public final void showAd() {
        try {
            if (!AdHelper.isActivityAlive(activityRef)) {
                return;
            }
            // Shows the ad on the live activity first, then hands adParameter to adParamListener.
            // An exception here is reported as a load failure.
            expressAd.show(activityRef.get());
            if (null != adParamListener) {
                adParamListener.onData(adParameter);
            }
            if (BaseApplication.isInitialized()) {
                Logger.info("百度新模板插屏广告 显示" + adParameter.pageName);
            }
        } catch (Exception e) {
            if (null != loader) {
                loader.onFailure();
            }
            reportLoadFailed(e.getMessage());
        }
    }

    public final void reportShow() {
        AdReporter.reportShow(mediaInfo);
        if (null != adParameter) {
            // The map is sized for its two entries: the position id and the ad type label.
            HashMap<String, String> map = MapUtils.createHashMap(2);
            map.put("adId", adParameter.adBaiDuTableScreenPosId);
            map.put("ADType", "新模板插屏广告");
            AnalyticsUtil.onEventWithMap(BaseApplication.getAppContext(), "ScreenAD_BaiDu_Show", map);
        }
    }

    public final void reportClick() {
        if (null != adParameter) {
            AdReporter.reportClick(mediaInfo, BeiYeReportPositionBean.createBean(adParameter));
            HashMap<String, String> map = MapUtils.createHashMap(2);
            map.put("adId", adParameter.adBaiDuTableScreenPosId);
            map.put("ADType", "新模板插屏广告");
            AnalyticsUtil.onEventWithMap(BaseApplication.getAppContext(), "ScreenAD_BaiDu_Click", map);
        }
    }

    /**
     * Catches every exception so that a failure while reporting cannot break the load or show path
     * that called it. The position field is left out when adParameter is null.
     */
    public final void reportLoadFailed(String erroMsg) {
        try {
            if (BaseApplication.isInitialized()) {
                Logger.info("百度新模板插屏广告 加载失败" + erroMsg);
            }
            Map<String, String> map = MapUtils.createHashMap(2);
            if (null != adParameter) {
                map.put("Position", adParameter.adBaiDuTableScreenPosId);
            }
            map.put("ErrorType", erroMsg);
            AnalyticsUtil.onEventWithMap(BaseApplication.getAppContext(), "ScreenAD_BaiDu_LoadFailed", map);
        } catch (Exception ignored) {
        }
    }


    @Override
    public void destroy() {
        // Runs the base cleanup before releasing the SDK ad, and clears the reference so a
        // repeated call does nothing more.
        super.destroy();
        Logger.info("百度新模板插屏广告 销毁了");
        if (null != expressAd) {
            // 销毁
            expressAd.destroy();
            expressAd = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Once the ad has been displayed, returning to the activity destroys the SDK ad. The
        // reference is not cleared here, so a later destroy() calls expressAd.destroy() again.
        if (isDisplayed() && null != expressAd) {
            expressAd.destroy();
        }
    }
}
