/*
 * Decides whether a splash ad may be shown and requests it through AdDisplayHelper. The returned
 * task is kept so cancelAd can release it. setCallback must be called before loadAd, because the
 * callback is handed over when the request is made.
 */
package app.weather.ui;

import com.lu.ashionweather.utils.WeatherUtils;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.lu.ashionweather.bean.UserInfo;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;

import app.splash.ad.SplashAdController;
import app.splash.ad.SplashMarginHelper;
import app.splash.ad.AdReportUtil;
import app.ads.callback.ResultCallback;
import app.ads.callback.SplashAdListener;
import ad.helper.AdDisplayHelper;
import ad.testconfig.TestAdConfig;
import ads.control.VpnAdState;
import app.util.NetworkUtils;

public class NativeAdLoader2 {
    public Activity activity;
    public SplashAdController adTask;
    public ResultCallback<MediaInfo> callback;

    public NativeAdLoader2(Activity activity) {
        this.activity = activity;
    }

    // vip用户不加载开屏广告
    public static boolean shouldShowAd() {
        // Valid VIP users never get a splash ad. Everyone else needs the splash not restricted by
        // VpnAdState, Android M or later, a Chinese locale and an available network.
        if (UserInfo.IS_VALID_VIP()) {
            return false;
        } else {
            boolean isSplashRestricted = VpnAdState.getInstance().isSplashRestricted();
            return !isSplashRestricted && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && WeatherUtils.isChineseLocale()
                    && NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext());
        }
    }

    /**
     * Releases any pending ad task and drops the activity reference, so a later loadAd on this
     * loader has no activity to pass.
     */
    public void cancelAd() {
        if (adTask != null)
            adTask.release( );
        activity = null;
    }

    public void loadAd(NativeAdsInfo nativeAdInfo, boolean isCardSwipeOrOneStepEnabled, SplashAdListener listener, long adLoaded, boolean isOpenSwipe) {
        AdDisplayHelper displayHelper = new AdDisplayHelper();
        boolean isFullScreen = false;
        // When a test splash ad key is configured, the swipe or one-step mode is turned off, so
        // the full-screen decision below always runs.
        if (BaseApplication.isInitialized() && !TextUtils.isEmpty(TestAdConfig.getSplashAdKey())) {
            isCardSwipeOrOneStepEnabled = false;
        }
        // The full-screen choice is applied to the ad info only in the plain mode. In swipe or
        // one-step mode isFullScreen stays false.
        if (!isCardSwipeOrOneStepEnabled) {
            isFullScreen = AdReportUtil.isFullScreenAd();
            SplashMarginHelper.setSplashFullScreen(nativeAdInfo, isFullScreen);
        }
        this.adTask = displayHelper.requestOpenScreenAd(activity, nativeAdInfo, isCardSwipeOrOneStepEnabled, listener, adLoaded, isOpenSwipe, callback, isFullScreen);
    }

    public void setCallback(ResultCallback<MediaInfo> callback) {
        this.callback = callback;
    }
}
