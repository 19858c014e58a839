/*
 * Holds the activity, ad info, parameters and listeners for one splash ad and hands them to an
 * AdDisplayController when load runs. setListener must be called before load, because load passes
 * the current listener to the new display controller. release drops the references and releases
 * any display controller; after that, load returns without doing anything because activity is
 * null.
 */
package app.splash.ad;

import android.app.Activity;

import ads.banner.AdDisplayController;
import app.ads.callback.ResultCallback;
import app.ads.callback.SplashAdListener;

import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;

public class SplashAdController {
    public Activity activity;
    public NativeAdsInfo adInfo;
    public AdParameter adParameter;
    public SplashAdListener callback;
    public AdDisplayController adView;
    public ResultCallback<MediaInfo> listener;

    public SplashAdController(Activity activity, NativeAdsInfo adInfo, AdParameter adParameter
            , SplashAdListener callback) {
        this.activity = activity;
        this.adInfo = adInfo;
        this.adParameter = adParameter;
        this.callback = callback;
    }

    public void release() {
        activity = null;
        adParameter = null;
        adInfo = null;
        if (adView != null) {
            adView.release();
            adView = null;
        }
    }

    /**
     * 开始加载广告
     */
    public void load(String platform) {
        if (activity == null) {
            return;
        }
        // Each call builds a fresh display controller from the current fields and the given
        // platform.
        adView = new AdDisplayController(activity, null, adParameter, adInfo, null,platform);
        adView.setAdListener(listener);
        adView.setCallback(callback);
        adView.startLoad();
    }

    public void setListener(ResultCallback<MediaInfo> listener) {
        this.listener = listener;
    }
}
