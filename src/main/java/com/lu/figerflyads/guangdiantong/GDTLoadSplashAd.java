/*
 * Shows a splash ad from the qq.e splash SDK inside the container that NativeAdsInfo supplies, and
 * turns the SDK callbacks into reports and listener events. loadAd clears the container and
 * creates the SplashAD with an anonymous listener. That listener sends failures to the inherited
 * OnLoadAdListener, and show, skip and time-over events to the optional
 * SpLashAdInteractionListener. Exposure, click and error events go to the private report helpers.
 * setSpLashAdInteractionListener must be called before the SDK dismisses the ad, or the skip and
 * time-over events are never delivered.
 */
package com.lu.figerflyads.guangdiantong;

import android.app.Activity;
import android.view.View;

import com.lu.figerflyads.adService.AdService;
import com.lu.figerflyads.base.BaseLoadAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.listener.SpLashAdInteractionListener;
import com.lu.figerflyads.splashad.SplashAdUtils;
import com.lu.figerflyads.utils.Utils;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class GDTLoadSplashAd extends BaseLoadAd<MediaInfo> {

    /**
     * Kept only so destroy can drop it; nothing else in this class reads it.
     */
    private SplashAD splashAD;

    /**
     * Optional; while it is null, show, skip and time-over events are dropped and no skip is
     * counted.
     */
    private SpLashAdInteractionListener spLashAdInteractionListener;

    public GDTLoadSplashAd(Activity activity, MediaInfo mediaInfo, AdParameter adParameter, NativeAdsInfo nativeAdsInfo, OnLoadAdListener<MediaInfo> onLoadAdListener) {
        super(activity, mediaInfo, adParameter, nativeAdsInfo, onLoadAdListener);
    }

    public void setSpLashAdInteractionListener(SpLashAdInteractionListener spLashAdInteractionListener) {
        this.spLashAdInteractionListener = spLashAdInteractionListener;
    }

    @Override
    public void loadAd() {
        // Clearing first keeps views from an earlier load out of the new splash, and the container
        // is made visible because the SDK draws into it.
        nativeAdsInfo.getContainerFrameLayout().removeAllViews();
        nativeAdsInfo.getContainerFrameLayout().setVisibility(View.VISIBLE);

        splashAD = new SplashAD(activity, nativeAdsInfo.getContainerFrameLayout(), adParameter.GDTappId, adParameter.GDTposId, new SplashADListener() {
            // Seconds left as last reported by onADTick; it stays 0 if the ad closes before any
            // tick, which onADDismissed reads as a normal time-over.
            int timer = 0;

            @Override
            public void onADDismissed() {

                if (spLashAdInteractionListener != null) {
                    // 倒计时未结束即关闭，视为点击跳过
                    if (timer >= 1) {
                        spLashAdInteractionListener.onAdSkip();
                        clickSkip();
                    } else {
                        spLashAdInteractionListener.onAdTimeOver();
                    }
                }
            }

            @Override
            public void onNoAD(AdError adError) {

                // A failure reaches the load listener first, then goes to the analytics counters
                // with the SDK's error.
                if (onLoadAdListener != null) {
                    onLoadAdListener.loadFailed();
                }

                errorReport(adError);

            }

            @Override
            public void onADPresent() {
                if (spLashAdInteractionListener != null) {
                    spLashAdInteractionListener.onAdShow(null);
                }
            }

            @Override
            public void onADClicked() {
                clickReport(mediaInfo);
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                // Rounds to the nearest second: 1400 ms gives 1, so a close then counts as a skip,
                // while 400 ms gives 0 and counts as time over.
                timer = Math.round(millisUntilFinished / 1000f);
            }

            @Override
            public void onADExposure() {
                showReport(mediaInfo);
            }
        }, 5000);
    }


    /**
     * 广告展示时上报
     */
    private void showReport(MediaInfo mediaInfo) {
        // Adds the splash show to the analytics counters and, when server media info is present,
        // calls its impression tracking URLs; all of it is skipped once activity is null.
        if (activity != null) {
            SplashAdUtils.addFlashAdShowUmengCount(activity.getApplicationContext(), "广点通广告",
                    "广点通广告");
            SplashAdUtils.addFlashAdShowBaiduCount(activity.getApplicationContext(), "广点通广告");

            Utils.addSplashAdUmCountPopularShow(activity.getApplicationContext());
            if (mediaInfo != null) {
                AdService.reportToUrls(mediaInfo.getImptk(), activity.getApplicationContext());
            }

        }
    }

    /**
     * 广告点击时上报
     */
    private void clickReport(MediaInfo mediaInfo) {
        if (activity != null) {
            SplashAdUtils.addFlashAdClickUmengCount(activity.getApplicationContext(), "广点通广告",
                    "广点通广告");
            SplashAdUtils.addFlashAdClickBaiduCount(activity.getApplicationContext(), "广点通广告");

            Utils.addSplashAdUmCountPopularClick(activity.getApplicationContext());
            if (mediaInfo != null) {
                AdService.reportToUrls(mediaInfo.getClicktk(), activity.getApplicationContext());
            }
        }
    }

    /**
     * 错误上报
     */
    private void errorReport(AdError adError) {
        if (activity != null) {
            // Fallback text used when the SDK passes no error object.
            String errorMessage = "错误原因不明确";
            if (adError != null) {
                errorMessage = adError.getErrorMsg();
            }

            SplashAdUtils.addFlashAdLoadErrorUmengCount(activity.getApplicationContext(), errorMessage,
                    "广点通广告");
            SplashAdUtils.addFlashAdLoadErrorBaiduCount(activity.getApplicationContext(), errorMessage,
                    "广点通广告");

        }
    }

    /**
     * 跳过按钮点击上报
     */
    private void clickSkip() {
        if (activity != null) {
            SplashAdUtils.addFlashAdClickSkipBaiduCount(activity.getApplicationContext(), "广点通广告");
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Only the reference is dropped, after the base cleanup.
        splashAD = null;
    }
}
