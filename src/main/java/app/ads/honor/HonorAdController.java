/*
 * Starts Honor ad requests of four kinds for one activity. Each load method checks the activity
 * held in the soft reference, then builds a request object from the shared AdParameter and
 * NativeAdsInfo and fires it. Native, native-splash and interstitial loads send onFailure to their
 * callback when the activity is gone, while the splash load just returns. Only the splash request
 * is kept, so releaseSplashAd can act on it later.
 */
package app.ads.honor;

import android.app.Activity;
import android.view.ViewGroup;

import com.hihonor.adsdk.base.api.feed.PictureTextExpressAd;
import com.hihonor.adsdk.base.api.interstitial.InterstitialExpressAd;
import com.hihonor.adsdk.base.api.splash.SplashExpressAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.honor.HonorNativeAd;
import com.lu.figerflyads.honor.HonorNativeSplashAd;
import com.lu.figerflyads.honor.HonorSplashAd;
import com.lu.figerflyads.honor.HonorTableScreenAd;

import java.lang.ref.SoftReference;

import app.ads.callback.DataCallback;
import app.ads.callback.ResultCallback;
import app.ads.callback.SplashAdListener;
import ads.control.AdHelper;
import ads.control.AdManager;

public class HonorAdController {
    public SoftReference<Activity> activityRef;
    public NativeAdsInfo nativeAdsInfo;
    /**
     * Set by each loadSplashAd call that passes the activity check, replacing any earlier ad. It
     * stays null until then.
     */
    public HonorSplashAd splashAd;
    public AdParameter adParameter;


    /**
     * Every new controller calls AdManager's Honor init before any of its load methods can run.
     */
    public HonorAdController(SoftReference<Activity> activity, AdParameter adParameter, NativeAdsInfo info) {
        this.activityRef = activity;
        this.nativeAdsInfo = info;
        this.adParameter = adParameter;
        AdManager.getInstance().initHonor();
    }


    public void loadNativeAd(MediaInfo mediaInfo, ResultCallback<PictureTextExpressAd> adResultCallback,
                             ViewGroup containerView, DataCallback<AdParameter> adParameterCallback) {
        // No request is made for a dead activity. The result callback, if given, only receives
        // onFailure and nothing after it.
        if (!AdHelper.isActivityAlive(activityRef)) {
            if (adResultCallback != null)
                adResultCallback.onFailure();
            return;
        }

        HonorNativeAd nativeAd = new HonorNativeAd(activityRef, mediaInfo, adParameter,
                nativeAdsInfo, adResultCallback, containerView);
        nativeAd.setAdParamListener(adParameterCallback);
        nativeAd.requestAd();
    }


    public void loadNativeSplashAd(MediaInfo mediaInfo, ResultCallback<PictureTextExpressAd> adComplete,
                                   SplashAdListener listener) {
        // Same guard as loadNativeAd: when the activity is gone, no request is made and the
        // callback gets only onFailure.
        if (!AdHelper.isActivityAlive(activityRef)) {
            if (adComplete != null)
                adComplete.onFailure();
            return;
        }

        HonorNativeSplashAd tripartiteAd = new HonorNativeSplashAd(
                activityRef, mediaInfo, adParameter, nativeAdsInfo, adComplete);
        tripartiteAd.setAdStateListener(listener);
        tripartiteAd.requestAd();
    }

    public void loadSplashAd(MediaInfo mediaInfo, ResultCallback<SplashExpressAd> adComplete,
                             SplashAdListener listener) {
        // Unlike the other loads, a gone activity ends the call with no callback at all, and
        // splashAd keeps any earlier ad.
        if (!AdHelper.isActivityAlive(activityRef)) {
            return;
        }

        // The ad is stored in the field rather than a local so that releaseSplashAd can reach it.
        splashAd = new HonorSplashAd(activityRef, mediaInfo, adParameter, nativeAdsInfo, adComplete);
        splashAd.setAdStateListener(listener);
        splashAd.requestAd();
    }


    public void loadInterstitialAd(MediaInfo mediaInfo, ResultCallback<InterstitialExpressAd> adComplete,
                                   DataCallback<AdParameter> adParamCallback) {
        if (!AdHelper.isActivityAlive(activityRef)) {
            if (adComplete != null)
                adComplete.onFailure();
            return;
        }

        HonorTableScreenAd interstitialAd = new HonorTableScreenAd(
                activityRef, mediaInfo, adParameter, nativeAdsInfo, adComplete);
        interstitialAd.setAdParamListener(adParamCallback);
        interstitialAd.requestAd();
    }

    /**
     * Calls renderAd on the ad stored by the last loadSplashAd. It does nothing if no splash load
     * has got past the activity check.
     */
    public void releaseSplashAd() {
        if (splashAd != null) {
            splashAd.renderAd();
        }
    }
}
