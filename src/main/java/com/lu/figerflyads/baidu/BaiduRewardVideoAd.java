/*
 * Requests a Baidu rewarded video and plays it as soon as it has loaded. loadRewardVideo checks
 * for a position id, creates the SDK RewardVideoAd with a listener and calls load. That listener
 * tells the loader of success with a null value and then shows the video. Show and click callbacks
 * drive reportShow and reportClick, and closing the video signals videoListener.onVideoComplete.
 * Load errors, download failure and exceptions go through onLoadFailed to both the loader and
 * videoListener.
 */
package com.lu.figerflyads.baidu;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.base.BaseAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.BeiYeReportPositionBean;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;

import java.lang.ref.SoftReference;

import app.ads.callback.ResultCallback;
import app.ads.callback.VideoAdListener;
import app.stat.AnalyticsUtil;
import app.util.Logger;
import ads.beiye.AdReporter;
import ads.control.AdHelper;

/**
 * 百度激励视频广告 使用百度sdk加载，加载完成即播放
 */
public class BaiduRewardVideoAd extends BaseAd<Void> {
    /**
     * Assigned before load is called, so onAdLoaded can read it; destroy sets it to null, which
     * stops a later onAdLoaded from showing the video.
     */
    public RewardVideoAd rewardVideoAd;
    public VideoAdListener videoListener;

    public BaiduRewardVideoAd(SoftReference<Activity> activityRef, MediaInfo mediaInfo, AdParameter adParameter,
                              NativeAdsInfo adsInfo, ResultCallback<Void> loader, VideoAdListener videoListener) {
        super(activityRef, mediaInfo, adParameter, adsInfo, loader);
        this.videoListener = videoListener;
    }

    public void loadRewardVideo() {
        // With no position id nothing is requested; the loader hears onFailure.
        if (adParameter == null || TextUtils.isEmpty(adParameter.adBaiduRewardVideoId)) {
            if (loader != null) {
                loader.onFailure();
            }
            return;
        }
        // Unlike the missing-id case, a dead activity returns without telling the loader anything.
        if (!AdHelper.isActivityAlive(activityRef)) {
            return;
        }
        try {
            rewardVideoAd = new RewardVideoAd(activityRef.get(), adParameter.adBaiduRewardVideoId, new RewardVideoAd.RewardVideoAdListener() {
                @Override
                public void onAdLoaded() {
                    Logger.info("百度激励视频广告 加载成功");
                    if (loader != null) {
                        // The result type is Void, so success carries null; this class, not the
                        // loader, shows the video right after.
                        loader.onSuccess(null);
                    }
                    if (AdHelper.isActivityAlive(activityRef) && rewardVideoAd != null) {
                        rewardVideoAd.show();
                    }
                }

                @Override
                public void onAdFailed(String message) {
                    onLoadFailed(message);
                }

                @Override
                public void onAdShow() {
                    reportShow();
                    // adParamListener receives this location's parameters only once the SDK
                    // reports that the video is shown.
                    if (adParamListener != null) {
                        adParamListener.onData(adParameter);
                    }
                }

                @Override
                public void onAdClick() {
                    reportClick();
                }

                @Override
                public void onAdClose(float playScale) {
                    // Completion is signalled on close whatever playScale says; the skip and
                    // reward-verify callbacks do nothing.
                    if (videoListener != null) {
                        videoListener.onVideoComplete();
                    }
                }

                @Override
                public void onAdSkip(float playScale) {
                }

                @Override
                public void onRewardVerify(boolean rewardVerify) {
                }

                @Override
                public void onVideoDownloadSuccess() {
                }

                @Override
                public void onVideoDownloadFailed() {
                    // A download failure can come after onAdLoaded, so the loader may hear
                    // onFailure after onSuccess.
                    onLoadFailed("视频下载失败");
                }

                @Override
                public void playCompletion() {
                }
            });
            rewardVideoAd.load();
        } catch (Exception e) {
            onLoadFailed("请求异常" + e.getMessage());
        }
    }

    /**
     * Both the loader (onFailure) and the video listener hear of the failure.
     */
    public final void onLoadFailed(String message) {
        // No activity check here, unlike the splash classes; the analytics value is the message
        // followed by the position id, so "timeout" with id "123" gives "timeout123".
        if (adParameter != null) {
            if (BaseApplication.isInitialized()) {
                Logger.info("百度激励视频广告 失败 " + adParameter.adBaiduRewardVideoId + message);
            }
            AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "BaiDu_IncentiveVideo_LoadFailed", "ErrorType", message + adParameter.adBaiduRewardVideoId);
        }
        if (loader != null) {
            loader.onFailure();
        }
        if (videoListener != null) {
            videoListener.onVideoError();
        }
    }

    public final void reportShow() {
        // The AdReporter show report goes out even without parameters; only the analytics event
        // needs adParameter.
        AdReporter.reportShow(mediaInfo);
        if (adParameter != null) {
            AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "BaiDu_IncentiveVideo_Show", "Position", adParameter.adBaiduRewardVideoId);
        }
    }

    public final void reportClick() {
        if (adParameter != null) {
            AdReporter.reportClick(mediaInfo, BeiYeReportPositionBean.createBean(adParameter));
            AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "BaiDu_IncentiveVideo_Click", "Position", adParameter.adBaiduRewardVideoId);
        }
    }

    @Override
    public void destroy() {
        // Clearing videoListener means close or failure callbacks that arrive after destroy notify
        // nobody.
        super.destroy();
        rewardVideoAd = null;
        videoListener = null;
    }
}
