/*
 * Requests, shows and reports a Huawei splash ad inside the container from the ads info. requestAd
 * builds the request and loads it; on load it either hands the ad to the loader when bidding or
 * calls showAd directly. showAd puts the splash view in the container, shows the ad and arms a
 * 2000 ms fallback message that ends the splash through adStateListener.onAdTimeout unless a show
 * callback cancels it first. The loadFailed and clicked flags are shared between the SDK callbacks
 * and the lifecycle methods to decide when the splash is finished.
 */
package com.lu.figerflyads.huawei;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BiddingParam;
import com.huawei.hms.ads.splash.SplashAd;
import com.huawei.hms.ads.splash.SplashAdDisplayListener;
import com.huawei.hms.ads.splash.SplashView;
import com.huawei.hms.ads.splash.listener.SplashListener;
import com.huawei.hms.ads.splash.listener.SplashLoadListener;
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
import app.ads.callback.ResultCallback;
import ads.control.AdHelper;

/**
 * 华为开屏广告
 */
public class HuaweiSplashAd extends BaseAd<SplashAd> {

    public SplashAd splashAd;

    public HuaweiSplashAd(SoftReference<Activity> activityRef,
                          MediaInfo mediaInfo,
                          AdParameter adParameter,
                          NativeAdsInfo adsInfo,
                          ResultCallback<SplashAd> loader) {
        super(activityRef, mediaInfo, adParameter, adsInfo, loader);
    }

    /**
     * 上报华为开屏广告点击
     */
    public final void reportClick() {
        // The reporter call needs a live activity and media info, but the analytics event below is
        // sent in every case.
        if (AdHelper.isActivityAlive(activityRef) && mediaInfo != null) {
            AdReporter.reportClick(mediaInfo, BeiYeReportPositionBean.createBean(adParameter));
        }
        AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "Huawei_OpenScreenAD_Click");
    }

    /**
     * 上报华为开屏广告加载失败
     *
     * @param errorCode 错误码
     */
    public final void reportLoadFailure(int errorCode) {
        // Logger is used only once the application is initialized, while Log.i and the analytics
        // event always run.
        if (BaseApplication.isInitialized()) {
            Logger.info("华为开屏广告 加载失败 错误码：" + errorCode);
        }
        Log.i("", "华为开屏见家长失败 错误码" + errorCode);
        // The code is sent as a string value, so an errorCode of 3 is reported with ErrorType set
        // to "3".
        AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Huawei_OpenScreenAD_LoadFailed", "ErrorType", "" + errorCode);
    }

    /**
     * Created without an explicit Looper, so it runs on the Looper of the thread that builds this
     * object; message 1 is the splash fallback that showAd posts and the show callbacks remove.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (adStateListener != null) {
                    adStateListener.onAdTimeout();
                }
            }
        }
    };

    public final int getOrientation() {
        // Requires the activity to still be held by the soft reference, since get() is
        // dereferenced directly.
        int type = activityRef.get().getResources().getConfiguration().orientation;
        // Only a landscape configuration maps to landscape; portrait, square or undefined all map
        // to portrait.
        return type == Configuration.ORIENTATION_LANDSCAPE ?
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE :
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * Set by either error callback so that a dismiss arriving after a failure does not end the
     * splash a second time.
     */
    public boolean loadFailed;

    public void requestAd() {
        Log.i("", "开始请求华为开屏广告。。。");
        // Without a live activity or parameters nothing is requested and no callback reaches the
        // loader.
        if (AdHelper.isActivityAlive(activityRef) && adParameter != null) {
            final AdParam.Builder adParamBuilder = new AdParam.Builder();
            final String defaultSlotId = adParameter.huaweiPosId;
            BiddingParam biddingParam = new BiddingParam();
            // The bidding entry is keyed by the same slot id passed to setAdParam below.
            adParamBuilder.addBiddingParamMap(defaultSlotId, biddingParam);
            adParamBuilder.setRequestLocation(false);
            adParamBuilder.setTMax(500);
            splashAd = new SplashAd(activityRef.get());
            // The orientation is read from the activity at request time, so a rotation after this
            // call is not reflected in the request.
            splashAd.setAdParam(defaultSlotId, getOrientation(), adParamBuilder.build());
            splashAd.setAudioFocusType(1);
            splashAd.setSplashListener(new SplashListener() {

                @Override
                public void onAdDismissed() {
                    // A dismiss that follows a failure is ignored, because onAdError has already
                    // moved the flow on with onAdSkip.
                    if (!loadFailed) {
                        Logger.info("华为开屏广告 关闭回调");
                        if (adStateListener != null) {
                            adStateListener.onAdTimeout();
                        }
                    }
                }

                @Override
                public void onAdError(int errorCode) {
                    if (BaseApplication.isInitialized()) {
                        Log.i("", "华为开屏广告 展示失败 错误码：" + errorCode);
                    }
                    // Marked before the callbacks so a dismiss triggered by them is suppressed.
                    loadFailed = true;
                    // Both failure notifications are skipped when the parameters are null.
                    if (adParameter != null) {
                        if (loader != null) {
                            loader.onFailure();
                        }
                        if (adStateListener != null) {
                            adStateListener.onAdSkip();
                        }
                    }
                }

                @Override
                public void onAdShowStart() {
                    // The ad started, so the 2000 ms fallback from showAd is no longer needed.
                    handler.removeMessages(1);
                    Logger.info("华为开屏广告 展示成功");
                }

            });
            splashAd.loadAd(new SplashLoadListener() {
                @Override
                public void onAdFailed(int errorCode) {//加载失败
                    if (BaseApplication.isInitialized()) {
                        Log.i("", "华为开屏广告 请求失败 错误码：" + errorCode);
                    }
                    // Unlike onAdError, a request failure only notifies the loader and not
                    // adStateListener.
                    loadFailed = true;
                    reportLoadFailure(errorCode);
                    if (adParameter != null && loader != null) {
                        loader.onFailure();
                    }
                }

                @Override
                public void onAdLoaded() {//加载成功
                    Logger.info("华为开屏广告 请求成功");
                    if (adParameter != null) {
                        // In bidding mode the caller gets the loaded ad and decides when to show
                        // it; otherwise the ad is shown straight away.
                        if (adParameter.isBiding) {
                            if (loader != null) {
                                loader.onSuccess(splashAd);
                            }
                        } else {
                            showAd();
                        }
                    }
                }
            });
        }
    }

    /**
     * 上报华为开屏广告展示
     */
    public final void reportShow() {
        if (AdHelper.isActivityAlive(activityRef) && mediaInfo != null) {
            AdReporter.reportShow(mediaInfo);
        }
        AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "Huawei_OpenScreenAD_Show");
    }

    /**
     * Set on click and read in onResume to end the splash once the user returns.
     */
    public boolean clicked;

    public void showAd() {
        // Assumes requestAd has already created splashAd; the view is attached before showAd is
        // called on the SDK.
        SplashView splashView = splashAd.getSplashView();
        if (adStateListener != null) {
            adStateListener.onAdShown(null, "");
        }
        // Clears whatever the container held so the splash view fills it alone.
        adsInfo.getContainerFrameLayout().removeAllViews();
        adsInfo.getContainerFrameLayout().setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        adsInfo.getContainerFrameLayout().addView(splashView, layoutParams);
        splashView.setAdDisplayListener(new SplashAdDisplayListener() {

            @Override
            public void onAdShowed() {
                handler.removeMessages(1);
                Logger.info("华为开屏广告 展示回调");
                reportShow();
            }

            @Override
            public void onAdClick() {
                Logger.info("华为开屏广告 点击回调");
                clicked = true;
                //上报点击
                reportClick();
                if (adStateListener != null) {
                    adStateListener.onAdClick(null, null, null);
                }
            }

        });
        // The SDK show call is skipped if the ad is not loaded, but the fallback timer below is
        // still armed.
        if (splashAd.isLoaded()) {
            splashAd.showAd(false);
        }
        //开始计时，防止屏幕停留在开屏广告
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    @Override
    public void destroy() {
        // The container is emptied before the base cleanup so the splash view is detached.
        adsInfo.getContainerFrameLayout().removeAllViews();
        super.destroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning after a click ends the splash flow instead of resuming the ad.
        if (clicked) {
            if (adStateListener != null) {
                adStateListener.onAdTimeout();
            }
        }
    }

}
