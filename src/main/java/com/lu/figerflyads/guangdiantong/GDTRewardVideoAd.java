/*
 * Loads and shows a Tencent (GDT) rewarded video ad for one ad position, and reports its load,
 * show, click, close and failure events to analytics. loadAd first tries an ad cached on
 * adParameter.reforceAdBean and otherwise builds a RewardVideoAD whose listener comes from
 * createListener. When the SDK reports a load, onADLoad routes the ad one of three ways: to the
 * loader (bidding), into the cache, or to showAd. All failures, whether thrown or reported by the
 * SDK, go through onLoadFailed2. Analytics calls share adParameter, mediaInfo and startTime with
 * the load path.
 */
package com.lu.figerflyads.guangdiantong;

import android.text.TextUtils;

import com.lu.base.BaseApplication;
import com.lu.figerflyads.base.BaseAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.BeiYeReportPositionBean;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.lang.ref.SoftReference;
import java.util.Map;

import app.ads.callback.ResultCallback;
import app.ads.callback.VideoAdListener;
import ad.tablescreen.RewardAdLoadingDialog;
import ads.beiye.AdReporter;
import app.stat.AnalyticsUtil;
import app.util.Logger;
import app.util.MapUtils;

public class GDTRewardVideoAd extends BaseAd<RewardVideoAD> {

    /**
     * Holds either the ad built in loadAd or the one taken from the cache; onADLoad and showAd act
     * on whatever is stored here at callback time.
     */
    public RewardVideoAD videoAd;
    /**
     * Told only when the ad is closed; onReward does nothing, so a close counts as completion.
     */
    public VideoAdListener rewardListener;

    public GDTRewardVideoAd(SoftReference activityRef,
                            MediaInfo mediaInfo,
                            AdParameter adParameter,
                            NativeAdsInfo adsInfo,
                            ResultCallback<RewardVideoAD> loader,
                            VideoAdListener listener) {
        super(activityRef, mediaInfo, adParameter, adsInfo, loader);
        this.rewardListener = listener;
    }

    public void loadAd() {
        try {
            // With no position id nothing is requested. The loader still gets onFailure, the same
            // call a load failure makes.
            if (adParameter == null || TextUtils.isEmpty(adParameter.GDTposId)) {
                if (loader != null) {
                    loader.onFailure();
                }
                return;
            }

            // 尝试使用缓存
            if (useCachedAd()) {
                return;
            }
            // Only the network path resets startTime, so a cached ad's Timer in reportShow is
            // measured from whatever value was set before.
            startTime = System.currentTimeMillis();
            // Each load gets its own listener instance, and its callbacks read this object's
            // fields when they fire, not when they are created.
            videoAd = new RewardVideoAD(activityRef.get(),
                    adParameter.GDTposId,
                    createListener());
            videoAd.loadAD();
        } catch (Exception e) {
            // A throw anywhere in this method, including from the cache path, ends up in the same
            // reporting and loader logic as an SDK error.
            onLoadFailed2("loadAd 异常了" + e.getMessage());
        }
    }

    /**
     * Every failure with a non-null adParameter is reported. The loader is told when bidding;
     * otherwise it is told only when consumeClosedFlag returns false. Because of short-circuit
     * evaluation, consumeClosedFlag is not called at all while bidding.
     */
    public final void onLoadFailed2(String msg) {
        if (adParameter != null) {
            reportLoadFailed(msg);
            if (adParameter.isBiding ||
                    !RewardAdLoadingDialog.consumeClosedFlag()) {
                if (loader != null) {
                    loader.onFailure();
                }
            }
        }
    }

    public final RewardVideoADListener createListener() {
        return new RewardVideoADListener() {
            @Override
            public void onADShow() {

            }

            @Override
            public void onADExpose() {
                // Show analytics hang off exposure, not onADShow, which is left empty.
                onExpose();
            }

            @Override
            public void onReward(Map<String, Object> map) {
                // 当用户完成视频兑换的动作，会回调这个方法
            }

            @Override
            public void onADClick() {
                Logger.info("广点通激励视频广告点击了");
                // 回调广告点击的方法
                reportClick();
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onADClose() {
                // 执行广告关闭的代码
                if (rewardListener != null) {
                    // The listener gets onVideoComplete on every close, whether or not onReward
                    // fired.
                    rewardListener.onVideoComplete();
                }
                if (adParameter != null &&
                        adParameter.reforceAdBean != null) {
                    // Clearing the cache slot on close stops hasValidCachedAd from offering this
                    // ad again.
                    adParameter.reforceAdBean.objectAd = null;
                }
                reportComplete();
            }

            @Override
            public void onADLoad() {
                if (videoAd != null) {
                    // Without adParameter the loaded ad is dropped: it is not shown, cached or
                    // passed to the loader.
                    if (adParameter == null) {
                        return;
                    }
                    if (adParameter.isBiding) {
                        if (loader != null) {
                            loader.onSuccess(videoAd);
                        }
                        return;
                    } else if (RewardAdLoadingDialog.consumeClosedFlag()) {
                        return;
                    }
                    // With caching on and a cache holder present, the ad is stored for a later
                    // loadAd instead of being shown now.
                    if (adParameter.isAddCache &&
                            adParameter.reforceAdBean != null) {
                        setReforceAdInfo(videoAd, adParameter.GDTposId);
                    } else {
                        showAd(videoAd);
                    }
                }
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onError(AdError adError) {
                String msg = "加载失败";
                if (adError != null) {
                    // Builds the message as code, "..", then text; code 5 with text "x" gives
                    // "5..x".
                    msg = adError.getErrorCode() + ".." + adError.getErrorMsg();
                }
                onLoadFailed2(msg);
            }
        };
    }


    /**
     * Errors from showAD are passed to onLoadFailed2. adParamListener hears about it only if showAD
     * returned normally.
     */
    public final void showAd(RewardVideoAD ad) {
        try {
            ad.showAD();
            if (adParamListener != null) {
                adParamListener.onData(adParameter);
            }
        } catch (Exception e) {
            onLoadFailed2("showAd 异常了" + e.getMessage());
        }
    }

    public final void reportShow() {
        try {
            if (adParameter != null) {
                AdReporter.reportShow(mediaInfo);
                Map<String, String> map = buildAdLocationMap(BaseApplication.getAppContext(), null);
                map.put("Position", adParameter.locationName);
                // Timer is the load-to-exposure interval, formatted by formatCountdown from the
                // current time and startTime.
                String times = formatCountdown(System.currentTimeMillis(), startTime);
                map.put("Timer", times);
                map.put("adId", adParameter.GDTposId);
                AnalyticsUtil.onEventWithMap(BaseApplication.getAppContext(), "Tencent_IncentiveVideo_Show", map);
            }
        } catch (Exception e) {

        }
    }

    public final void reportComplete() {
        if (adParameter != null) {
            Map<String, String> map = MapUtils.createHashMap(2);
            map.put("Position", adParameter.locationName);
            map.put("adId", adParameter.GDTposId);
            AnalyticsUtil.onEventWithMap(BaseApplication.getAppContext(), "Tencent_IncentiveVideo_Complete", map);
        }
    }

    public final void onExpose() {
        reportShow();
    }

    public final void reportLoadFailed(String msg) {
        try {
            // The reported ErrorType is the message with the position id appended, so the same
            // error on two positions gives two distinct values.
            String errorType = msg + adParameter.GDTposId;
            if (BaseApplication.isInitialized()) {
                Logger.info("广点通激励视频广告 加载失败" + errorType);
            }
            Map<String, String> map = MapUtils.createHashMap(2);
            if (adParameter != null) {
                map.put("Position", adParameter.locationName);
            }
            map.put("ErrorType", errorType);
            AnalyticsUtil.onEventWithMap(BaseApplication.getAppContext(), "Tencent_IncentiveVideo_LoadFailed", map);
        } catch (Exception e) {

        }
    }

    public final void reportClick() {
        if (mediaInfo != null) {
            AdReporter.reportClick(mediaInfo, BeiYeReportPositionBean.createBean(adParameter));
        }
        if (adParameter != null) {
            Map<String, String> map = MapUtils.createHashMap(2);
            map.put("Position", adParameter.locationName);
            map.put("adId", adParameter.GDTposId);
            AnalyticsUtil.onEventWithMap(BaseApplication.getAppContext(), "Tencent_IncentiveVideo_Click", map);
        }
    }

    public boolean useCachedAd() {
        try {
            if (hasValidCachedAd()) {
                // mediaInfo is swapped before showing so later click and show reports describe the
                // cached ad rather than the one this object was built with.
                mediaInfo = adParameter.reforceAdBean.mediaInfo;
                videoAd = (RewardVideoAD) adParameter.reforceAdBean.objectAd;
                showAd(videoAd);
                // The slot is emptied only after showAd, so a cached ad is shown at most once; if
                // showAd fails internally, it is still cleared.
                adParameter.reforceAdBean.objectAd = null;
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }

    public final boolean hasValidCachedAd() {
        if (adParameter == null) {
            return false;
        }
        if (adParameter.reforceAdBean == null) {
            return false;
        }
        Object objectAd = adParameter.reforceAdBean.objectAd;
        if (objectAd == null) {
            return false;
        }
        if (!(objectAd instanceof RewardVideoAD)) {
            return false;
        }
        RewardVideoAD videoAd = (RewardVideoAD) objectAd;
        // A cached ad is usable only while it has not been shown and the SDK still reports it
        // valid; anything else falls through to a fresh network load.
        if (!videoAd.hasShown() && videoAd.isValid()) {
            return true;
        }
        return false;
    }
}
