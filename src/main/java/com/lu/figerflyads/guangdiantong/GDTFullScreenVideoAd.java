/*
 * Requests a full-screen video ad through UnifiedInterstitialAD. Once it renders, the ad is handed
 * to a bidding caller, parked in adParameter.reforceAdBean for later reuse, or shown at once.
 * loadAd checks the activity and position ID, tries a parked ad through tryUseCache, then builds a
 * new SDK object whose createAdListener callbacks drive the rest. Render success picks the
 * bidding, cache or show path, and failures funnel into onLoadError. Exposure, click and close
 * send analytics events and notify adStateListener and mediaListener. reforceAdBean.objectAd is
 * shared state: filled on a cached render, read by hasCachedAd, and cleared on close or video
 * completion.
 */
package com.lu.figerflyads.guangdiantong;

import android.app.Activity;
import android.text.TextUtils;

import com.lu.base.BaseApplication;
import com.lu.figerflyads.base.BaseAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.BeiYeReportPositionBean;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import java.lang.ref.SoftReference;
import java.util.Map;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import app.util.Logger;
import app.util.MapUtils;
import app.stat.AnalyticsUtil;
import ads.beiye.AdReporter;
import app.ads.callback.ResultCallback;
import app.ads.callback.VideoAdListener;
import ads.control.FullScreenAdActivityTracker;
import ads.control.AdHelper;
import ad.tablescreen.RewardAdLoadingDialog;

/**
 * 广点通全屏视频广告
 */
public class GDTFullScreenVideoAd extends BaseAd<UnifiedInterstitialAD> {
    /**
     * Replaced by each fresh loadAd request; the listener callbacks read this field, not a
     * captured copy, so they always see the newest object.
     */
    public UnifiedInterstitialAD interstitialAd;// 广告对象
    /**
     * Guards registerAutoFinish: it goes false when the observer is registered and back to true
     * when the auto-finish event arrives, which allows one more registration on a later exposure.
     */
    public boolean autoFinish = true;// 是否需要注册自动关闭
    /**
     * Receives onVideoComplete on ad close and on the auto-finish event; may be null.
     */
    public VideoAdListener mediaListener;// 视频事件

    public GDTFullScreenVideoAd(SoftReference<Activity> activityRef, MediaInfo mediaInfo, AdParameter adParameter, NativeAdsInfo nativeAdsInfo, ResultCallback<UnifiedInterstitialAD> loader, VideoAdListener mediaListener) {
        super(activityRef, mediaInfo, adParameter, nativeAdsInfo, loader);
        this.mediaListener = mediaListener;
    }

    /**
     * 上报全屏视频完成
     */
    public final void reportComplete() {
        // Each report method exits silently without adParameter, since the event maps are built
        // from its fields.
        if (adParameter == null) {
            return;
        }
        Map<String, String> map = MapUtils.createHashMap(2);
        map.put("Position", adParameter.locationName);
        map.put("adId", adParameter.GDTFullScreenposId);
        AnalyticsUtil.onEventWithMap(BaseApplication.getAppContext(), "Tencent_FullScreenVideo_Complete", map);
    }

    /**
     * 上报全屏视频显示
     */
    public final void reportShow() {
        if (adParameter == null) {
            return;
        }
        reportMediaInfo();
        Map<String, String> map = buildAdLocationMap(BaseApplication.getAppContext(), null);
        map.put("Position", adParameter.locationName);
        // formatCountdown gets the current time and startTime, which loadAd sets just before a
        // fresh SDK request.
        map.put("Timer", formatCountdown(System.currentTimeMillis(), startTime));
        map.put("adId", adParameter.GDTFullScreenposId);
        AnalyticsUtil.onEventWithMap(BaseApplication.getAppContext(), "Tencent_FullScreenVideo_Show", map);

    }

    /**
     * 上报全屏视频加载失败
     */
    public final void reportLoadFailed(String errorMsg) {
        // The empty catch keeps any reporting exception from reaching onLoadError and its loader
        // notification.
        try {
            if (adParameter == null) {
                return;
            }
            // The position ID is appended with no separator, e.g. "10..x" with ID "123" becomes
            // "10..x123".
            errorMsg += adParameter.GDTFullScreenposId;
            Map<String, String> map = MapUtils.createHashMap(2);
            map.put("Position", adParameter.locationName);
            map.put("ErrorType", errorMsg);
            AnalyticsUtil.onEventWithMap(BaseApplication.getAppContext(), "Tencent_FullScreenVideo_LoadFailed", map);
        } catch (Exception e) {
        }
    }

    /**
     * 上报全屏视频点击
     */
    public final void reportClick() {
        // The media click report runs before the adParameter check, so it still happens when
        // adParameter is null, with createBean given null.
        if (mediaInfo != null) {
            AdReporter.reportClick(mediaInfo, BeiYeReportPositionBean.createBean(adParameter));
        }
        if (adParameter == null) {
            return;
        }
        Map<String, String> map = MapUtils.createHashMap(2);
        map.put("Position", adParameter.locationName);
        map.put("adId", adParameter.GDTFullScreenposId);
        AnalyticsUtil.onEventWithMap(BaseApplication.getAppContext(), "Tencent_FullScreenVideo_Click", map);
    }

    /**
     * 创建广告监听
     */
    public final UnifiedInterstitialADListener createAdListener() {
        // One listener per load request; it ties each SDK outcome to this instance's fields, and
        // several callbacks are deliberately left empty.
        return new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onNoAD(AdError adError) {
                // Used when the SDK gives no error object; otherwise the text is "code..message",
                // e.g. code 10 and message "x" give "10..x".
                String errorMsg = "无广告";
                if (adError != null) {
                    errorMsg = adError.getErrorCode() + ".." + adError.getErrorMsg();
                }
                onLoadError(errorMsg);
            }

            @Override
            public void onRenderSuccess() {
                // Nothing happens unless both the current ad object and adParameter exist.
                if (interstitialAd == null || adParameter == null) {
                    return;
                }
                // The bidding path returns the raw ad to the loader without showing it or calling
                // adStateListener, leaving display to the caller.
                if (adParameter.isBiding) {// 如果是竞价媒体则不去渲染广告了
                    // 直接上报成功
                    if (loader != null) {
                        loader.onSuccess(interstitialAd);
                    }
                    return;
                }
                // When this returns true the rendered ad is destroyed without being shown or
                // cached, and adStateListener is not notified.
                if (RewardAdLoadingDialog.consumeClosedFlag()) {
                    interstitialAd.destroy();
                    return;
                }
                // The cache path only stores the ad and its mediaInfo for hasCachedAd and
                // tryUseCache; adStateListener.onAdShown below fires on both branches, including
                // when nothing was displayed.
                if (adParameter.isAddCache &&// 需要做缓存
                        adParameter.reforceAdBean != null) {// 需要是优选的
                    adParameter.reforceAdBean.objectAd = interstitialAd;// 放置对象
                    adParameter.reforceAdBean.mediaInfo = mediaInfo;// 放置媒体对象
                } else {
                    // 直接显示
                    if (AdHelper.isActivityAlive(activityRef)) {
                        showAd(interstitialAd);
                    }
                }
                if (adStateListener != null) {
                    adStateListener.onAdShown(null, "广点通激励视频");
                }
            }

            @Override
            public void onRenderFail() {
                // A render failure takes the same path as a no-ad reply.
                onLoadError("广点通全屏广告渲染失败");
            }

            @Override
            public void onADExposure() {
                // 注册自动关闭
                registerAutoFinish();
                // Exposure counts as the show event: it arms the auto-finish observer and reports
                // the show, including the load-to-show time.
                reportShow();
            }

            @Override
            public void onADClicked() {
                Logger.info("广点通全屏视频广告点击了");
                if (adStateListener != null) {
                    adStateListener.onAdClick(null, null, null);
                }
                FullScreenAdActivityTracker.getInstance().markPortraitAdShown();
                reportClick();
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
                // A close reaches adStateListener as onAdTimeout and mediaListener as
                // onVideoComplete, then releases the parked ad so hasCachedAd returns false
                // afterwards.
                if (adStateListener != null) {
                    adStateListener.onAdTimeout();
                }
                if (mediaListener != null) {
                    mediaListener.onVideoComplete();
                }

                if (adParameter != null && adParameter.reforceAdBean != null) {
                    adParameter.reforceAdBean.objectAd = null;
                }
                reportComplete();
            }

            @Override
            public void onADOpened() {
            }
        };
    }

    /**
     * 视频监听
     */
    public final UnifiedInterstitialMediaListener createMediaListener() {
        // A new instance is attached on every showAd call.
        return new UnifiedInterstitialMediaListener() {
            @Override
            public void onVideoInit() {
            }

            @Override
            public void onVideoLoading() {
            }

            @Override
            public void onVideoReady(long videoDuration) {
            }

            @Override
            public void onVideoStart() {
            }

            @Override
            public void onVideoPause() {
            }

            @Override
            public void onVideoComplete() {
                // The close and onAdTimeout happen only when this instance holds an ad object; the
                // parked ad below is released either way.
                if (interstitialAd != null) {
                    Logger.info("广点通全屏视频广告 视频播放结束");
                    interstitialAd.close();
                    if (adStateListener != null) {
                        adStateListener.onAdTimeout();
                    }
                }

                if (adParameter != null && adParameter.reforceAdBean != null) {
                    adParameter.reforceAdBean.objectAd = null;// 清空缓存的广告
                }
            }

            @Override
            public void onVideoError(AdError adError) {
            }

            @Override
            public void onVideoPageOpen() {
            }

            @Override
            public void onVideoPageClose() {
            }
        };
    }

    /**
     * 上报媒体展示
     */
    public final void reportMediaInfo() {
        // Called by reportShow before its own analytics event.
        AdReporter.reportShow(mediaInfo);
    }

    /**
     * 是否有缓存
     */
    public final boolean hasCachedAd() {
        // True only when a parked object exists, is a UnifiedInterstitialAD, and isValid accepts
        // it; any other object, or an invalid ad, gives false.
        if (adParameter != null) {
            if (adParameter.reforceAdBean != null) {
                Object loadedAd = adParameter.reforceAdBean.objectAd;
                if (loadedAd != null && loadedAd instanceof UnifiedInterstitialAD) {
                    UnifiedInterstitialAD ads = (UnifiedInterstitialAD) loadedAd;
                    if (ads.isValid()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * On a hit it copies the parked mediaInfo so later reports describe the cached ad, fires
     * onAdShown, and shows it. The parked objectAd stays until close or completion clears it. Any
     * exception yields false, so loadAd falls back to a fresh request.
     */
    public boolean tryUseCache() {
        try {
            if (hasCachedAd()) {
                Logger.info("广点通全屏视频广告 使用缓存");
                mediaInfo = adParameter.reforceAdBean.mediaInfo;
                if (adStateListener != null) {
                    adStateListener.onAdShown(null, "广点通激励视频");
                }
                showAd((UnifiedInterstitialAD) adParameter.reforceAdBean.objectAd);
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Order matters: liveness and ID check, then cache, then a fresh request whose result arrives
     * later through createAdListener.
     */
    public void loadAd() {
        try {
            // A dead activity or an empty position ID ends the load through loader.onFailure, the
            // same signal onLoadError sends, but nothing is reported as a load failure.
            if (!AdHelper.isActivityAlive(activityRef) || TextUtils.isEmpty(adParameter.GDTFullScreenposId)) {
                if (loader != null) {
                    loader.onFailure();
                }
                return;
            }
            if (tryUseCache()) {// 尝试使用缓存
                return;
            }
            // Set only for fresh requests; cached shows leave it unchanged.
            startTime = System.currentTimeMillis();
            interstitialAd = new UnifiedInterstitialAD(activityRef.get(), adParameter.GDTFullScreenposId, createAdListener());
            //设置视频的相关参数
            VideoOption videoOption = new VideoOption.Builder()
                    .setAutoPlayMuted(adParameter.showType == AdParameter.Ad_Show_Type.OPEN_SCREEN_AD).build(); //设置是否静音
            // Autoplay is muted only when showType is OPEN_SCREEN_AD; every other show type plays
            // with sound.
            interstitialAd.setVideoOption(videoOption);
            interstitialAd.loadFullScreenAD();
        } catch (Exception e) {
            // A null adParameter also lands here, through the ID check; onLoadError then returns
            // early, so the loader is not notified.
            onLoadError("加载异常" + e.getMessage());
        }
    }

    /**
     * 加载失败处理
     */
    public final void onLoadError(String errorMsg) {

        // Without adParameter nothing is reported and the loader is never told.
        if (adParameter == null) {
            return;
        }

        // The failure is always reported first, before deciding whether the loader hears of it.
        reportLoadFailed(errorMsg);
        // Bidding ads always reach loader.onFailure on failure; other ads skip it when the closed
        // flag is consumed.
        if (!adParameter.isBiding) {
            if (RewardAdLoadingDialog.consumeClosedFlag()) {
                return;
            }
        }
        // Failure reaches the loader only when the closed flag is unconsumed or the ad is bidding.
        if (loader != null) {
            loader.onFailure();
        }
    }


    /**
     * 注册自动退出广告的功能
     */
    public final void registerAutoFinish() {
        try {
            // Registration needs a live LifecycleOwner activity and autoFinish set. The observer
            // is tied to that activity's lifecycle, so LiveEventBus drops it when the activity is
            // destroyed.
            if (activityRef != null && activityRef.get() != null && activityRef.get() instanceof LifecycleOwner && autoFinish) {
                autoFinish = false;// 防止重复注册
                LifecycleOwner ac = (LifecycleOwner) activityRef.get();
                LiveEventBus.get("AUTO_FINISH_ADACTIVITY", String.class).observe(ac, new Observer<String>() {
                    @Override
                    public void onChanged(String value) {
                        // Resetting the flag lets a later exposure register again; each event is
                        // then handled like a close, via onVideoComplete and onAdTimeout.
                        autoFinish = true;// 视频自动关闭了
                        if (mediaListener != null) {// 广点通激励视频广告 视频播放结束,这里需要主动播放结束回调
                            mediaListener.onVideoComplete();
                        }
                        if (adStateListener != null) {
                            adStateListener.onAdTimeout();
                        }
                    }
                });
            }
        } catch (Exception e) {
        }
    }


    /**
     * 显示广告
     */
    public final void showAd(UnifiedInterstitialAD interstitialAd) {
        // A dead activity ends the show quietly, with no failure signal to the loader.
        if (!AdHelper.isActivityAlive(activityRef)) {
            return;
        }
        try {
            // The media listener must be attached before showFullScreenAD so playback completion
            // reaches it.
            interstitialAd.setMediaListener(createMediaListener());// 注册视频广告回调
            interstitialAd.showFullScreenAD(activityRef.get());// 显示
            // adParamListener gets adParameter only after the show call returns without throwing.
            if (adParamListener != null) {// 回传参数
                adParamListener.onData(adParameter);
            }
        } catch (Exception e) {
            // A show exception is treated as a load failure, so the loader may get onFailure even
            // after a successful render.
            onLoadError("显示异常了 " + e.getMessage());
        }
    }
}
