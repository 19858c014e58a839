/*
 * Loads and shows a Toutiao reward video through the TTAdNative SDK, and reports shows, clicks,
 * completions and load failures to AnalyticsUtil and AdReporter. loadAd first requires adParameter
 * and a live activity, then prefers an ad cached in adParameter.reforceAdBean, and only otherwise
 * requests one new ad by code id. A loaded ad is handed to the loader when bidding, stored through
 * setReforceAdInfo when caching is requested, or shown at once. SDK errors, load exceptions and
 * show exceptions all pass through handleLoadError. The interaction listener installed in
 * showRewardAd drives the show, click, complete and close reports.
 */
package com.lu.figerflyads.toutiao;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.base.BaseAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.BeiYeReportPositionBean;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;

import java.lang.ref.SoftReference;
import java.util.Map;

import ads.beiye.AdReporter;
import app.ads.callback.DataCallback;
import app.ads.callback.ResultCallback;
import app.ads.callback.VideoAdListener;
import app.stat.AnalyticsUtil;
import app.util.Logger;
import ad.tablescreen.RewardAdLoadingDialog;
import ads.control.AdHelper;

/**
 * 头条激励视频广告
 */

public class ToutiaoRewardVideoAd extends BaseAd<TTRewardVideoAd> {
    /**
     * Set to null by destroy(), so loadAd is meant to run before destroy().
     */
    public TTAdNative ttAdNative;
    /**
     * Notified through onVideoComplete() from onAdClose, that is when the ad is closed rather than
     * when playback ends; may be null.
     */
    public VideoAdListener rewardListener;
    /**
     * Selects touTiaoRewardMdId instead of touTiaoCodeId as the ad id, and adds an express view
     * size to the AdSlot.
     */
    public boolean isTemplate;
    /**
     * Assigned in loadAd before the request, and read again in the load callback when the ad is
     * cached under this id.
     */
    public String adCodeId;
    /**
     * @:初始化广告
     * adParameter         广告基础数据
     * loader                     加载回调
     * ttAdNative             穿山甲广告加载实例
     * rewardListener         激励视频广告关闭监听
     * isTemplate               是否是模板广告
     */
    public ToutiaoRewardVideoAd(SoftReference<Activity> activity, MediaInfo mediaInfo, AdParameter adParameter, NativeAdsInfo nativeMedia, ResultCallback<TTRewardVideoAd> loader, TTAdNative ttAdNative,
                                VideoAdListener rewardListener, boolean isTemplate) {
        super(activity, mediaInfo, adParameter, nativeMedia, loader);
        this.ttAdNative = ttAdNative;
        this.rewardListener = rewardListener;
        this.isTemplate = isTemplate;
    }

    @Override
    public void destroy() {
        super.destroy();
        ttAdNative = null;
    }

    /**
     * Called from the SDK's onAdShow. The Timer value is measured from startTime, which loadAd
     * sets just before a network request. When a cached ad is shown, loadAd returns before that
     * assignment.
     */
    public final void onAdShown() {
        reportImpression();
        reportEvent("IncentiveVideo_Show", true);
    }

    public final void reportImpression() {
        AdReporter.reportShow(mediaInfo);
    }

    /**
     * Only a non-null cached object of type TTRewardVideoAd counts; a cached ad of any other type
     * is ignored.
     */
    public final boolean hasReforceAd() {
        if (adParameter != null && adParameter.reforceAdBean != null) {
            if (adParameter.reforceAdBean.objectAd != null && adParameter.reforceAdBean.objectAd instanceof TTRewardVideoAd) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public boolean tryUseReforceAd() {
        try {
            if (hasReforceAd()) {
                // mediaInfo is replaced with the cached ad's own, so the later show and click
                // reports are attributed to the cached ad.
                mediaInfo = adParameter.reforceAdBean.mediaInfo;
                TTRewardVideoAd ad = (TTRewardVideoAd) adParameter.reforceAdBean.objectAd;
                showRewardAd(ad);
                // Clearing the cached object makes hasReforceAd() false afterwards, so a cached ad
                // is used once. This happens even when showRewardAd fell back to loader.onFailure()
                // because the activity was gone.
                adParameter.reforceAdBean.objectAd = null;
                return true;

            } else {
                return false;
            }
        } catch (Exception e) {
            // Any exception counts as "no cached ad", so loadAd goes on to request a fresh ad.
            return false;
        }
    }

    /**
     * The ad id is appended to the error text. For example, onError(40001, "no fill") gives
     * "40001....no fill", and with code id "123" the ErrorType sent is "40001....no fill123".
     */
    public final void reportLoadFailed(String errorId) {
        try {
            if (adParameter != null) {
                String adId;
                if (isTemplate) {
                    adId = adParameter.touTiaoRewardMdId;
                } else {
                    adId = adParameter.touTiaoCodeId;
                }
                if (BaseApplication.isInitialized()) {
                    if (isTemplate) {
                        Logger.info("头条激励视频模板广告 加载失败" + adId + errorId);
                    } else {
                        Logger.info("头条激励视频广告 加载失败" + adId + errorId);
                    }
                }
                errorId = errorId+adId;
                Map<String, String> map = buildAdLocationMap(BaseApplication.getAppContext(), null);
                map.put("Position", adParameter.locationName);
                map.put("ErrorType", errorId);
                AnalyticsUtil.onEventWithMap(BaseApplication.getAppContext(), "IncentiveVideo_LoadFailed", map);
            }
        } catch (Exception e) {
            
        }

    }

    /**
     * With hasTimer set, the event also carries formatCountdown(now, startTime), the time elapsed
     * since the request started.
     */
    public final void reportEvent(String eventName, boolean hasTimer) {
        try {
            if (adParameter != null) {
                Map<String, String> map = buildAdLocationMap(BaseApplication.getAppContext(), null);
                map.put("Position", adParameter.locationName);
                map.put("adId", getAdId());
                if (hasTimer) {
                    map.put("Timer", formatCountdown(System.currentTimeMillis(), startTime));
                }
                AnalyticsUtil.onEventWithMap(BaseApplication.getAppContext(), eventName, map);
            }
        } catch (Exception e) {
        }

    }

    public final void onAdClicked() {
        // Without mediaInfo, both the AdReporter click and the analytics click event are skipped.
        if (mediaInfo != null) {
            AdReporter.reportClick(mediaInfo, BeiYeReportPositionBean.createBean(adParameter));
            reportEvent("IncentiveVideo_Click", false);
        }
    }

    /**
     * Reads adParameter without a null check, so callers must test it first. Each call also writes
     * a log line.
     */
    public final String getAdId() {
        String adId;
        if (isTemplate) {
            adId = adParameter.touTiaoRewardMdId;
        } else {
            adId = adParameter.touTiaoCodeId;
        }
        if (BaseApplication.isInitialized()) {
            if (isTemplate) {
                Logger.info("加载头条模板激励视频广告 广告id：" + adId);
            } else {
                Logger.info("加载头条激励视频广告 广告id：" + adId);
            }
        }
        return adId;
    }

    /**
     * Order of steps: parameter and activity checks, then the cached ad, then id lookup, then the
     * request. Returning early on a missing parameter or a dead activity calls no loader callback.
     */
    public void loadAd() {
        try {
            if (adParameter == null) {
                return;
            }
            if (!AdHelper.isActivityAlive(activityRef)) {
                return;
            }
            if (tryUseReforceAd()) {
                return;
            }
            adCodeId = getAdId();
            // An empty id means no request and no failure report. loader.onFailure() is the fallback
            // this class calls whenever no ad will be shown.
            if (TextUtils.isEmpty(adCodeId)) {
                if (loader != null) {
                    loader.onFailure();
                }
                return;
            }
            // Set only for real requests; onAdShown uses it to report the load-to-show time.
            startTime =System.currentTimeMillis();
            //创建广告请求参数AdSlot
            AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                    .setCodeId(adCodeId)
                    .setAdLoadType(TTAdLoadType.LOAD)
                    //数量
                    .setAdCount(1);
            if (isTemplate) {
                // Only template (express) slots take an accepted size; normal slots leave it
                // unset.
                adSlotBuilder.setExpressViewAcceptedSize(500, 500);
            }
            AdSlot adSlot = adSlotBuilder.build();

            //请求广告
            ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

                @Override
                public void onError(int code, String message) {
                    handleLoadError(code+"...."+message);
                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd rewardVideoAd) {
                    if (adParameter!=null) {
                        // In bidding mode the ad is passed to the loader unshown, and the caller
                        // decides whether and when to show it.
                        if (adParameter.isBiding) {
                            if (loader!=null) {
                                loader.onSuccess(rewardVideoAd);
                            }
                        }else {
                            // When consumeClosedFlag() returns true, the loaded ad is neither
                            // shown nor cached, and no loader callback runs.
                            if(!RewardAdLoadingDialog.consumeClosedFlag()){
                                // Caching needs both isAddCache and a reforceAdBean to hold the
                                // ad. Otherwise the ad is shown immediately.
                                if (adParameter.isAddCache&&adParameter.reforceAdBean!=null){
                                    setReforceAdInfo(rewardVideoAd, adCodeId);
                                }else {
                                    showRewardAd(rewardVideoAd);
                                }
                            }
                        }
                    }

                }

                // Both cache callbacks are empty because the ad is used as soon as
                // onRewardVideoAdLoad delivers it.
                @Override
                public void onRewardVideoCached(TTRewardVideoAd rewardVideoAd) {

                }

                @Override
                public void onRewardVideoCached() {

                }

            });
        } catch (Exception e) {
            // An exception thrown while building or sending the request is reported and handled
            // like an SDK error.
            handleLoadError("加载异常"+e.getMessage());
            
        }

    }

    public final void handleLoadError(String errorId){
        if (adParameter != null) {
            reportLoadFailed(errorId);
            // Short-circuiting means consumeClosedFlag() is only evaluated outside bidding mode.
            // The failure is still reported, but the loader hears nothing once the dialog was
            // closed. Bidding callers are always notified.
            if(!adParameter.isBiding&&RewardAdLoadingDialog.consumeClosedFlag()){
                return;
            }
            if (loader != null) {
                loader.onFailure();
            }
        }
    }

    /**
     * A null ad or a dead activity skips the show and goes straight to loader.onFailure(), without
     * a failure report.
     */
    public final void showRewardAd(TTRewardVideoAd ad) {
        if (ad != null && AdHelper.isActivityAlive(activityRef)) {
            try {
                //在获取到广告后展示
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        onAdShown();
                    }

                    @Override
                    public void onRewardArrived(boolean verified, int type, Bundle extra) {

                    }

                    @Override
                    public void onRewardVerify(boolean verified, int amount, String name, int errorCode, String errorMsg) {

                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Logger.info("头条激励视频广告点击了");
                        onAdClicked();
                    }

                    @Override
                    public void onVideoError() {

                    }

                    @Override
                    public void onVideoComplete() {
                        reportEvent("IncentiveVideo_Complete", false);
                    }

                    @Override
                    public void onAdClose() {
                        if (rewardListener != null) {
                            rewardListener.onVideoComplete();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
                ad.showRewardVideoAd(activityRef.get());
                // Notified only after the show call returns without throwing.
                if (adParamListener != null) {
                    adParamListener.onData(adParameter);
                }
            } catch (Exception e) {
                // A failure while showing is reported as IncentiveVideo_LoadFailed, with the
                // exception message prefixed to the ad id.
                handleLoadError("异常。。"+e.getMessage());
               
            }

        } else {
            if (loader != null) {
                loader.onFailure();
            }
        }
    }


}
