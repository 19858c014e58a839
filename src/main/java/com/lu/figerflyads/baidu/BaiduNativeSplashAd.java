/*
 * Loads one Baidu feed ad and draws it by hand into a splash layout supplied by NativeAdsInfo.
 * loadNativeSplashAd asks BaiduNativeManager for ads and takes the first. In bidding mode that ad
 * goes back to the loader; otherwise showAd fills the image, title and description views, attaches
 * the root view to the container, registers it for clicks and starts the skip countdown. SDK
 * exposure and click callbacks drive reportShow and reportClick, while a tap on the countdown or
 * its end drives onAdSkip or onAdTimeout on adStateListener. Empty results, SDK errors and
 * exceptions all end in onLoadFailed, which tells the loader onFailure whether or not it logs.
 */
package com.lu.figerflyads.baidu;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.base.BaseAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.BeiYeReportPositionBean;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.view.CountDownProgressView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import app.ads.callback.ResultCallback;
import app.splash.ad.AdReportUtil;
import app.util.Logger;
import ads.beiye.AdReporter;
import ads.control.AdHelper;

/**
 * 百度信息流开屏广告 使用百度信息流广告自渲染成开屏
 */
public class BaiduNativeSplashAd extends BaseAd<NativeResponse> {
    /**
     * Set by showAd before any view check, so it holds the ad even when showAd only hands it to
     * the loader; destroy clears it.
     */
    public NativeResponse nativeResponse;

    public BaiduNativeSplashAd(SoftReference<Activity> activityRef, MediaInfo mediaInfo, AdParameter adParameter,
                               NativeAdsInfo adsInfo, ResultCallback<NativeResponse> loader) {
        super(activityRef, mediaInfo, adParameter, adsInfo, loader);
    }

    public void loadNativeSplashAd() {
        // With a dead activity or no parameters nothing is requested and no callback fires, so the
        // loader hears neither success nor failure.
        if (!AdHelper.isActivityAlive(activityRef) || adParameter == null) {
            return;
        }
        try {
            // Building the manager and the request sit inside the try, so an SDK exception becomes
            // onLoadFailed with the 请求异常 prefix instead of escaping.
            BaiduNativeManager manager = new BaiduNativeManager(activityRef.get(), adParameter.adBaiduNativePosId);
            manager.loadFeedAd(new RequestParameters.Builder().build(), new BaiduNativeManager.FeedAdListener() {
                @Override
                public void onNativeLoad(List<NativeResponse> list) {
                    // The result arrives later, so the activity is checked again; if it has gone,
                    // the result is dropped with no callback.
                    if (!AdHelper.isActivityAlive(activityRef) || adParameter == null) {
                        return;
                    }
                    if (list == null || list.isEmpty()) {
                        onLoadFailed("数据为空");
                        return;
                    }
                    // Only the first ad of the list is used and any others are ignored.
                    NativeResponse response = list.get(0);
                    // In bidding mode the ad goes to the loader unshown.
                    if (adParameter.isBiding) {
                        if (loader != null) {
                            loader.onSuccess(response);
                        }
                        return;
                    }
                    showAd(response);
                }

                @Override
                public void onNativeFail(int code, String message) {
                    // Code and message are joined with no separator, so code 40 with message "no
                    // fill" reports "40no fill".
                    onLoadFailed(code + message);
                }

                @Override
                public void onNoAd(int code, String message) {
                    onLoadFailed(code + message);
                }

                @Override
                public void onVideoDownloadSuccess() {
                }

                @Override
                public void onVideoDownloadFailed() {
                }

                @Override
                public void onLpClosed() {
                }
            });
        } catch (Exception e) {
            onLoadFailed("请求异常" + e.getMessage());
        }
    }

    /**
     * With no root layout the ad only goes to the loader. Otherwise the loader hears onSuccess
     * only after the views, click registration and countdown are set up, and
     * adStateListener.onAdShown comes last.
     */
    public final void showAd(NativeResponse response) {
        nativeResponse = response;
        if (adsInfo == null || adsInfo.getRootViewRelativeLayout() == null) {
            if (loader != null) {
                loader.onSuccess(response);
            }
            return;
        }
        String imageUrl = response.getImageUrl();
        // An ad with no main image falls back to its icon URL for the large image view.
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = response.getIconUrl();
        }
        // showFirstImage and loadImage both get the chosen URL, which is still empty when the ad
        // has neither an image nor an icon.
        showFirstImage(imageUrl, false);
        loadImage(imageUrl, adsInfo.getFirstImageView(), "百度开屏(信息流)广告");
        if (adsInfo.getTitleView() != null) {
            // The title view gets AdHelper.pickShortestText of title and description, and the
            // description view gets pickLongestText of the same pair, so which ad field lands
            // where depends on those helpers.
            adsInfo.getTitleView().setText(AdHelper.pickShortestText(response.getTitle(), response.getDesc()));
        }
        if (adsInfo.getDescriptionView() != null) {
            adsInfo.getDescriptionView().setText(AdHelper.pickLongestText(response.getTitle(), response.getDesc()));
        }
        ViewGroup root = adsInfo.getRootViewRelativeLayout();
        root.setVisibility(View.VISIBLE);
        // The root is added only when it has no parent, because Android throws
        // IllegalStateException when a view that already has a parent is added again; a root
        // already placed elsewhere stays where it is.
        if (adsInfo.getContainerFrameLayout() != null && root.getParent() == null) {
            adsInfo.getContainerFrameLayout().removeAllViews();
            adsInfo.getContainerFrameLayout().setVisibility(View.VISIBLE);
            adsInfo.getContainerFrameLayout().addView(root);
        }
        List<View> clickViews = new ArrayList<>();
        clickViews.add(root);
        // The whole root is the single click view and the creative list is empty; on exposure the
        // show is reported, and on click adStateListener is told before the click is reported.
        response.registerViewForInteraction(root, clickViews, new ArrayList<View>(), new NativeResponse.AdInteractionListener() {
            @Override
            public void onADExposed() {
                reportShow();
            }

            @Override
            public void onADExposureFailed(int reason) {
            }

            @Override
            public void onADStatusChanged() {
            }

            @Override
            public void onAdClick() {
                if (adStateListener != null) {
                    adStateListener.onAdClick(root, null, mediaInfo);
                }
                reportClick();
            }

            @Override
            public void onAdUnionClick() {
            }
        });
        // startCountDown reads adsInfo and adParameter without null checks, so it relies on both
        // being non-null, as they are on the path from loadNativeSplashAd through the adsInfo
        // check above.
        startCountDown();
        if (loader != null) {
            loader.onSuccess(response);
        }
        if (adStateListener != null) {
            adStateListener.onAdShown(root, "百度");
        }
    }

    /**
     * The skip button counts down from splashAdDisplayTimer (4 s when unset); a tap skips, the end
     * times out.
     */
    public final void startCountDown() {
        final CountDownProgressView countDown = adsInfo.getCountDownProgressView();
        if (countDown == null) {
            return;
        }
        // Any value of 0 or less falls back to 4 seconds; for example 0 gives 4 and 6 gives 6.
        int time = adParameter.splashAdDisplayTimer > 0 ? adParameter.splashAdDisplayTimer : 4;
        countDown.setVisibility(View.VISIBLE);
        countDown.setTimeSecond(time);
        countDown.showJumpOnly();
        // clearHuaweiContainer runs on every tap, but the countdown is stopped and onAdSkip is
        // sent only when a listener exists; without one the countdown keeps running and onFinish
        // still fires.
        countDown.setOnClickListener(v -> {
            clearHuaweiContainer();
            if (adStateListener != null) {
                countDown.stopCountDown();
                adStateListener.onAdSkip();
            }
        });
        countDown.setProgressListener(new CountDownProgressView.CountDownListener() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onFinish() {
                clearHuaweiContainer();
                if (adStateListener != null) {
                    adStateListener.onAdTimeout();
                }
            }
        });
        countDown.restartCountDown();
    }

    /**
     * The loader hears onFailure.
     */
    public final void onLoadFailed(String message) {
        // Logging and the load-failure report need parameters and a live activity, but the loader
        // is told onFailure in every case.
        if (adParameter != null && AdHelper.isActivityAlive(activityRef)) {
            if (BaseApplication.isInitialized()) {
                Logger.info("百度开屏(信息流)广告 失败 " + adParameter.adBaiduNativePosId + message);
            }
            AdReportUtil.reportLoadFailed(BaseApplication.getAppContext(), message + adParameter.adBaiduNativePosId, "百度信息流开屏");
        }
        if (loader != null) {
            loader.onFailure();
        }
    }

    public final void reportShow() {
        // Both show reports are skipped when parameters are missing or the activity check fails.
        if (adParameter != null && AdHelper.isActivityAlive(activityRef)) {
            AdReportUtil.reportSplashShow(BaseApplication.getAppContext(), "百度信息流开屏", "百度信息流开屏", adParameter.adBaiduNativePosId);
            AdReporter.reportShow(mediaInfo);
        }
    }

    public final void reportClick() {
        if (adParameter != null && AdHelper.isActivityAlive(activityRef)) {
            AdReportUtil.reportLinkStart(BaseApplication.getAppContext(), "百度信息流开屏", "百度信息流开屏", adParameter.adBaiduNativePosId);
            if (mediaInfo != null) {
                AdReporter.reportClick(mediaInfo, BeiYeReportPositionBean.createBean(adParameter));
            }
        }
    }

    @Override
    public void destroy() {
        // A running countdown is halted before the base teardown and before the response is
        // dropped.
        if (adsInfo != null && adsInfo.getCountDownProgressView() != null) {
            adsInfo.getCountDownProgressView().stopCountDown();
        }
        super.destroy();
        nativeResponse = null;
    }
}
