/*
 * Loads and shows a Toutiao full-screen video ad for one activity and reports its load failure,
 * show, click, completion and exit to analytics. loadAd first tries an ad already held in
 * adParameter.reforceAdBean. Otherwise it resolves a code id, builds an AdSlot and requests
 * through adLoader. When the video is cached, the callback hands the ad to the loader and then
 * shows it, stores it through setReforceAdInfo, or stops there when isBiding is set. displayAd
 * attaches the interaction listener that drives reporting and the close and auto-finish
 * notifications to videoListener and adStateListener. Errors go through handleFailure, which
 * reports first and then usually tells the loader.
 */
package com.lu.figerflyads.toutiao;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.base.BaseAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.BeiYeReportPositionBean;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bean.ReforceAdBean;

import java.lang.ref.SoftReference;
import java.util.Map;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.jeremyliao.liveeventbus.LiveEventBus;
import app.util.Logger;
import app.stat.AnalyticsUtil;
import ads.beiye.AdReporter;
import app.ads.callback.ResultCallback;
import app.ads.callback.VideoAdListener;
import ads.control.AdHelper;
import ads.control.FullScreenAdActivityTracker;
import ads.banner.TableScreenAdLoader;
import ad.tablescreen.RewardAdLoadingDialog;

public class ToutiaoFullScreenVideoAd extends BaseAd<TTFullScreenVideoAd> {

    /**
     * Guards registerAutoFinish so only one auto-finish observer is pending at a time; it is
     * cleared on registering and set true again when the event arrives.
     */
    public boolean canAutoFinish = true;


    /**
     * Used by loadAd to request the ad; destroy nulls it, so a later loadAd throws inside its try
     * and ends in handleFailure.
     */
    public TTAdNative adLoader;

    /**
     * Told onVideoComplete both when the ad closes and when the auto-finish event arrives.
     */
    public VideoAdListener videoListener;

    /**
     * 是否是新模板
     */
    public boolean isTemplate;

    /**
     * Set by loadAd from resolveAdId and passed to setReforceAdInfo when a loaded ad is cached
     * instead of shown.
     */
    public String adId;

    public ToutiaoFullScreenVideoAd(SoftReference<Activity> activity, MediaInfo mediaInfo, AdParameter adParameter,
                                    NativeAdsInfo adsInfo
            , ResultCallback<TTFullScreenVideoAd> loader, TTAdNative adLoader, VideoAdListener videoListener, boolean isTemplate) {
        super(activity, mediaInfo, adParameter, adsInfo, loader);
        this.adLoader = adLoader;
        this.videoListener = videoListener;
        this.isTemplate = isTemplate;
    }

    /**
     * Logs only when BaseApplication is initialized, then sends TouTiao_FullScreenVideo_LoadFailed
     * with Position and ErrorType. Every exception is swallowed, so failure reporting cannot break
     * the load flow.
     */
    public final void reportLoadFailed(String errorType) {
        try {
            if (null == adParameter) {
                return;
            }

            // Same id choice as resolveAdId but without its logging: touTiaoFullMdId for template
            // ads, touTiaofullScreenVideoCodeId otherwise.
            String adId = isTemplate ? adParameter.touTiaoFullMdId : adParameter.touTiaofullScreenVideoCodeId;
            if (BaseApplication.isInitialized()) {
                if (isTemplate) {
                    if (adParameter.showType == AdParameter.Ad_Show_Type.TABLE_SPLASH_AD) {
                        Logger.info("头条新模板插屏广告 加载失败" + adId + errorType);
                    } else {
                        Logger.info("头条全屏视频模板广告 加载失败" + adId + errorType);
                    }

                } else {
                    Logger.info("头条全屏视频广告 加载失败" + adId + errorType);
                }
            }

            // Error text and id are joined with no separator; for example, "error：msg  40001" and
            // id "123" give "error：msg  40001123".
            String adinfo = errorType + adId;

            // 埋点统计
            Map<String, String> eventMap = BaseAd.buildAdLocationMap(BaseApplication.getAppContext(), null);
            eventMap.put("Position", adParameter.locationName);
            eventMap.put("ErrorType", adinfo);
            AnalyticsUtil.onEventWithMap(BaseApplication.getAppContext(), "TouTiao_FullScreenVideo_LoadFailed", eventMap);
        } catch (Exception e) {

        }

    }

    /**
     * The adId entry comes from resolveAdId, so every event also writes its log line. When
     * needTime is set, Timer is built from the current time and startTime.
     */
    public final void reportEvent(String eventId, boolean needTime) {
        try {
            if (null == adParameter) {
                return;
            }

            Map<String, String> eventMap = BaseAd.buildAdLocationMap(BaseApplication.getAppContext(), null);
            eventMap.put("Position", adParameter.locationName);
            eventMap.put("adId", resolveAdId());
            if (needTime) {
                // startTime is only set on loadAd's request path, so a cached ad shown through
                // showReforceAd keeps whatever startTime already held.
                eventMap.put("Timer", formatCountdown(System.currentTimeMillis(), startTime));
            }
            AnalyticsUtil.onEventWithMap(BaseApplication.getAppContext(), eventId, eventMap);

        } catch (Exception e) {

        }

    }

    /**
     * The external click report needs mediaInfo, but the analytics click event is sent either way.
     */
    public final void reportClick() {
        if (mediaInfo != null) {
            final BeiYeReportPositionBean bean = BeiYeReportPositionBean.createBean(adParameter);
            AdReporter.reportClick(mediaInfo, bean);
        }

        reportEvent("TouTiao_FullScreenVideo_Click", false);
    }

    /**
     * Dereferences adParameter without a null check; reportEvent and loadAd check it before
     * calling.
     */
    public final String resolveAdId() {
        final boolean useTemplate = isTemplate;
        final String resolvedAdId = isTemplate ? adParameter.touTiaoFullMdId : adParameter.touTiaofullScreenVideoCodeId;
        if (BaseApplication.isInitialized()) {
            if (useTemplate) {
                Logger.info("加载头条模板全屏视频广告 广告id：" + resolvedAdId);
            } else {
                Logger.info("加载头条全屏视频广告 广告id：" + resolvedAdId);
            }
        }
        return resolvedAdId;
    }

    /**
     * The instanceof test also rejects null, so the earlier null checks only protect the field
     * accesses.
     */
    public final boolean hasReforceAd() {
        return adParameter != null
                && adParameter.reforceAdBean != null
                && adParameter.reforceAdBean.objectAd != null
                && adParameter.reforceAdBean.objectAd instanceof TTFullScreenVideoAd;
    }

    /**
     * Non-table-splash ads always pass. Table-splash ads defer to TableScreenAdLoader with the
     * activity's local class name, so the activity must still be reachable.
     */
    public final boolean canShowInActivity() {
        return adParameter.showType != AdParameter.Ad_Show_Type.TABLE_SPLASH_AD
                || TableScreenAdLoader.canShowImmediately(adParameter, activityRef.get().getLocalClassName());
    }

    /**
     * Returns true whenever a usable cached ad exists, even if it cannot be shown yet. In that
     * case loadAd makes no new request and the cached ad stays in place. An exception makes it
     * return false, so a fresh load follows.
     */
    public boolean showReforceAd() {
        try {
            if (hasReforceAd()) {
                if (canShowInActivity()) {
                    final ReforceAdBean reforceAdBean = adParameter.reforceAdBean;
                    // Switches to the cached ad's mediaInfo so later reportShow and reportClick
                    // describe the ad actually shown.
                    mediaInfo = reforceAdBean.mediaInfo;
                    final TTFullScreenVideoAd cachedAd = (TTFullScreenVideoAd) reforceAdBean.objectAd;
                    if (loader != null) {
                        loader.onSuccess(cachedAd);
                    }
                    if (adStateListener != null) {
                        adStateListener.onAdShown(null, "头条全屏视频广告");
                    }
                    displayAd(cachedAd);
                    // Cleared after display so the same cached object is not shown a second time.
                    adParameter.reforceAdBean.objectAd = null;
                }
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    public void loadAd() {
        try {
            // Nothing is reported or signalled to the loader when parameters are missing or the
            // activity is not alive.
            if (adParameter == null || !AdHelper.isActivityAlive(activityRef)) {
                return;
            }
            if (showReforceAd()) {
                return;
            }

            adId = resolveAdId();

            // With no id, no request or failure report is made; the loader gets the same onFailure()
            // call used for failures.
            if (TextUtils.isEmpty(adId)) {
                if (loader != null) {
                    loader.onFailure();
                }
                return;
            }

            // 开始加载的时间 用于上报耗时
            startTime = System.currentTimeMillis();

            // 创建全屏视频广告请求参数
            AdSlot.Builder builder = new AdSlot.Builder();
            builder.setCodeId(adId);
            builder.setSupportDeepLink(true);
            builder.setAdLoadType(TTAdLoadType.LOAD);
            builder.setOrientation(1);
            if (isTemplate) {
                builder.setExpressViewAcceptedSize(500.0F, 500.0F);
            }

            AdSlot request = builder.build();

            // 加载全屏视频广告
            adLoader.loadFullScreenVideoAd(request, new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    handleFailure("error：" + message + "  " + code);
                }

                // Left empty; the ad is handled only in the cached callback below, after its video
                // is cached.
                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd fullScreenAd) {
                }

                @Override
                public void onFullScreenVideoCached() {

                }

                @Override
                public void onFullScreenVideoCached(TTFullScreenVideoAd fullScreenAd) {
                    // If the activity is gone, the ad is dropped and the loader is not told.
                    if (adParameter == null || activityRef.get() == null) {
                        return;
                    }

                    if (loader != null) {
                        loader.onSuccess(fullScreenAd);
                    }
                    // With isBiding set, the loader holds the ad and nothing is shown or cached
                    // here.
                    if (adParameter.isBiding) {
                        return;
                    }
                    // When consumeClosedFlag returns true, the loaded ad is neither shown nor
                    // cached.
                    if (RewardAdLoadingDialog.consumeClosedFlag()) {
                        return;
                    }
                    // 满足条件时直接展示，否则加入缓存
                    if (adParameter.showType == AdParameter.Ad_Show_Type.TABLE_SPLASH_AD
                            && TableScreenAdLoader.canShowImmediately(adParameter, activityRef.get().getLocalClassName())) {
                        displayAd(fullScreenAd);
                    } else if (adParameter.isAddCache && adParameter.reforceAdBean != null) {
                        setReforceAdInfo(fullScreenAd, adId);
                    } else {
                        displayAd(fullScreenAd);
                    }
                    // Fires in the caching branch too, not only after a display.
                    if (adStateListener != null) {
                        adStateListener.onAdShown(null, "头条全屏视频广告");
                    }
                }
            });

        } catch (Exception e) {
            // Also catches the throw from a null adLoader after destroy.
            handleFailure("请求失败：" + e.getMessage());
        }
    }

    /**
     * The failure is always reported first. For non-bidding loads, a true consumeClosedFlag
     * suppresses loader.onFailure; bidding loads always notify the loader.
     */
    public final void handleFailure(String errorInfo) {
        if (adParameter == null) {
            return;
        }
        reportLoadFailed(errorInfo);
        if (!adParameter.isBiding && RewardAdLoadingDialog.consumeClosedFlag()) {
            return;
        }
        if (loader != null) {
            loader.onFailure();
        }
    }

    // 监听自动关闭广告页面的事件，收到后按视频结束处理
    public final void registerAutoFinish() {
        // Needs a LifecycleOwner activity; the observer is bound to that activity's lifecycle.
        try {
            if (activityRef != null && activityRef.get() != null
                    && activityRef.get() instanceof LifecycleOwner && canAutoFinish) {
                canAutoFinish = false;
                LifecycleOwner activity = (LifecycleOwner) activityRef.get();
                LiveEventBus.get("AUTO_FINISH_ADACTIVITY", String.class).observe(activity, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        // The auto-finish event is handled like onAdClose: the video counts as
                        // complete and adStateListener gets onAdTimeout.
                        canAutoFinish = true;
                        if (videoListener != null) {
                            videoListener.onVideoComplete();
                        }

                        if (adStateListener != null) {
                            adStateListener.onAdTimeout();
                        }
                    }
                });
            }
        } catch (Exception ignored) {
        }
    }


    /**
     * A null ad or dead activity calls loader.onFailure directly, with no failure report.
     */
    public final void displayAd(TTFullScreenVideoAd ttFullVideoAd) {
        try {
            if (ttFullVideoAd == null || !AdHelper.isActivityAlive(activityRef)) {
                if (loader != null) {
                    loader.onFailure();
                }
                return;
            }

            // The listener is attached before showFullScreenVideoAd so the first onAdShow is not
            // missed.
            ttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdShow() {
                    // The auto-finish observer is registered only once the ad is actually on
                    // screen.
                    registerAutoFinish();
                    reportShow();
                }

                @Override
                public void onAdVideoBarClick() {
                    Logger.info("头条全屏视频广告点击了");

                    if (adStateListener != null) {
                        adStateListener.onAdClick(null, null, null);
                    }

                    // Records with FullScreenAdActivityTracker on each video bar click.
                    FullScreenAdActivityTracker.getInstance().markFullScreenAdShown();

                    reportClick();
                }

                @Override
                public void onVideoComplete() {
                    reportEvent("TouTiao_FullScreenVideo_Complete", false);
                }

                @Override
                public void onSkippedVideo() {
                    reportExit();
                }

                // Closing gives the same notification pair as the auto-finish event.
                @Override
                public void onAdClose() {
                    if (videoListener != null) {
                        videoListener.onVideoComplete();
                    }
                    if (adStateListener != null) {
                        adStateListener.onAdTimeout();
                    }
                }
            });
            ttFullVideoAd.showFullScreenVideoAd(activityRef.get());

            // adParamListener receives adParameter only after the show call returned without
            // throwing.
            if (adParamListener != null) {
                adParamListener.onData(adParameter);
            }


            if (adParameter.showType == AdParameter.Ad_Show_Type.TABLE_SPLASH_AD) {
                if (BaseApplication.isInitialized()) {
                    Logger.info("头条新模板插屏广告 显示" + adParameter.pageName);
                }

            }

        } catch (Exception e) {
            // A throw while showing goes through handleFailure, which reports it and may notify
            // the loader.
            handleFailure("显示异常了" + " " + e.getMessage());
        }
    }

    /**
     * Sends the show event with Timer, giving the time since startTime.
     */
    public final void reportShow() {
        try {
            AdReporter.reportShow(mediaInfo);

            reportEvent("TouTiao_FullScreenVideo_Show", true);
        } catch (Exception ignored) {
        }
    }

    public final void reportExit() {
        reportEvent("TouTiao_FullScreenVideo_ClickExit", false);
    }


    /**
     * Drops the SDK loader after the base cleanup, so later load attempts fail through
     * handleFailure.
     */
    @Override
    public void destroy() {
        super.destroy();
        adLoader = null;
    }
}
