/*
 * Loads a splash ad through ToutiaoAdManager.loadSplash and hands the resulting CSJSplashAd to an
 * ad.callback.ResultCallback, tagged with touTiaoCodeId. The manager's argument-free failure and
 * single-argument success are translated into the caller's two-argument form. The SplashAdListener
 * is passed through for display events, and no manager reference is kept.
 */
package ad.loader.splash;

import android.app.Activity;

import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;

import java.lang.ref.SoftReference;

import app.ads.callback.ResultCallback;
import app.ads.callback.SplashAdListener;
import ads.toutiao.ToutiaoAdManager;
import com.bytedance.sdk.openadsdk.CSJSplashAd;

public class TouTiaoCodeLoader {
    public SoftReference<Activity> activity;
    public AdParameter adParameter;
    public NativeAdsInfo adsInfo;
    public String posId;

    public TouTiaoCodeLoader(SoftReference<Activity> mActivity, AdParameter mAdParameter, NativeAdsInfo mAdsInfo) {
        activity = mActivity;
        adsInfo = mAdsInfo;
        adParameter = mAdParameter;
        // The slot id is fixed at construction from touTiaoCodeId. A null mAdParameter fails here.
        posId = mAdParameter.touTiaoCodeId;
    }

    public void load(MediaInfo mediaInfo, final ad.callback.ResultCallback<CSJSplashAd> callback, SplashAdListener listener) {

        // A fresh manager is created on each load, so repeated calls issue separate requests with
        // the same adParameter.
        ToutiaoAdManager nativeAdLoader = new ToutiaoAdManager(activity, adParameter, adsInfo);

        nativeAdLoader.loadSplash(mediaInfo, new ResultCallback<CSJSplashAd>() {
            @Override
            public void onFailure() {
                // A null callback swallows the result; the listener still goes to the manager.
                if (callback != null) {
                    callback.onFail(posId);
                }
            }

            @Override
            public void onSuccess(CSJSplashAd data) {
                if (callback != null) {
                    callback.onSuccess(data, posId);
                }
            }
        }, listener);
    }
}
