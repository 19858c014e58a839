/*
 * Starts Huawei ad requests of four kinds for one activity, in the same shape as the Honor
 * controller. Each load checks the soft-referenced activity, then builds a request from the shared
 * AdParameter and NativeAdsInfo. Native, native-splash and interstitial loads call loadAd and send
 * onFailure when the activity is gone. The splash load calls requestAd, keeps its ad in splashAd
 * and returns silently on a gone activity.
 */
package app.ads.huawei;

import android.app.Activity;
import android.view.ViewGroup;

import com.huawei.hms.ads.InterstitialAd;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.splash.SplashAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.huawei.HuaweiNativeAd;
import com.lu.figerflyads.huawei.HuaweiNativeSplashAd;
import com.lu.figerflyads.huawei.HuaweiSplashAd;
import com.lu.figerflyads.huawei.HuaweiTableScreenAd;

import java.lang.ref.SoftReference;

import app.ads.callback.DataCallback;
import app.ads.callback.ResultCallback;
import app.ads.callback.SplashAdListener;
import ads.control.AdHelper;
import ads.control.AdManager;

public class HuaweiAdController {
    public SoftReference<Activity> activityRef;
    public NativeAdsInfo nativeAdsInfo;
    /**
     * Holds the ad from the latest loadSplashAd that passed the activity check. releaseSplashAd
     * reads it.
     */
    public HuaweiSplashAd splashAd;
    public AdParameter adParameter;

    public HuaweiAdController(SoftReference<Activity> activity, AdParameter adParameter, NativeAdsInfo info) {
        this.activityRef = activity;
        this.nativeAdsInfo = info;
        this.adParameter = adParameter;
        // Each construction calls AdManager's brand SDK init before any load method can run.
        AdManager.getInstance().initBrandSdk();
    }

    public void loadNativeAd(MediaInfo mediaInfo, ResultCallback<NativeAd> adResultCallback,
                             ViewGroup containerView, DataCallback<AdParameter> adParameterCallback) {
        // No request is made for a dead activity. The result callback, if given, only receives
        // onFailure.
        if (!AdHelper.isActivityAlive(activityRef)) {
            if (adResultCallback != null)
                adResultCallback.onFailure();
            return;
        }

       HuaweiNativeAd nativeAd = new HuaweiNativeAd(activityRef, mediaInfo, adParameter,
                nativeAdsInfo, adResultCallback, containerView);
        nativeAd.setAdParamListener(adParameterCallback);
        nativeAd.loadAd();
    }



    public void loadNativeSplashAd(MediaInfo mediaInfo, ResultCallback<NativeAd> adComplete,
                                   SplashAdListener listener) {
        // Same guard as loadNativeAd: a gone activity gives only onFailure and no request.
        if (!AdHelper.isActivityAlive(activityRef)) {
            if (adComplete != null)
                adComplete.onFailure();
            return;
        }

       HuaweiNativeSplashAd tripartiteAd = new HuaweiNativeSplashAd(
               activityRef, mediaInfo, adParameter, nativeAdsInfo, adComplete);
        tripartiteAd.setAdStateListener(listener);
        tripartiteAd.loadAd();
    }

    public void loadSplashAd(MediaInfo mediaInfo, ResultCallback<SplashAd> adComplete,
                             SplashAdListener listener) {
        // A gone activity returns with no callback and leaves any earlier splashAd in place.
        if (!AdHelper.isActivityAlive(activityRef)) {
            return;
        }

        splashAd = new HuaweiSplashAd(activityRef, mediaInfo, adParameter, nativeAdsInfo, adComplete);
        splashAd.setAdStateListener(listener);
        // This kind starts with requestAd, while the other three use loadAd.
        splashAd.requestAd();
    }

    public void loadInterstitialAd(MediaInfo mediaInfo, ResultCallback<InterstitialAd> adComplete,
                                   DataCallback<AdParameter> adParamCallback) {
        if (!AdHelper.isActivityAlive(activityRef)) {
            if (adComplete != null)
                adComplete.onFailure();
            return;
        }

        HuaweiTableScreenAd interstitialAd = new HuaweiTableScreenAd(
                activityRef, mediaInfo, adParameter, nativeAdsInfo, adComplete);
        interstitialAd.setAdParamListener(adParamCallback);
        interstitialAd.loadAd();
    }

    /**
     * Calls showAd on the ad kept by the last splash load. It does nothing when no splash load has
     * got past the activity check.
     */
    public void releaseSplashAd() {
        if (splashAd != null) {
            splashAd.showAd();
        }
    }
}
