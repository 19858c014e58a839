/*
 * Starts Baidu ad loads of several formats for one activity, sharing the parameters and ad info
 * given at construction. Each load method first asks AdHelper whether the referenced activity is
 * still alive and, if not, returns without doing anything, so no callback fires in that case.
 * Otherwise it builds the matching Baidu ad object from the stored activity reference, parameters
 * and info, attaches the given listeners and starts its load.
 */
package ads.baidu;

import android.app.Activity;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.SplashAd;
import com.lu.figerflyads.baidu.BaiDuNewTableScreenAd;
import com.lu.figerflyads.baidu.BaiduNativeAd;
import com.lu.figerflyads.baidu.BaiduNativeSplashAd;
import com.lu.figerflyads.baidu.BaiduRewardVideoAd;
import com.lu.figerflyads.baidu.BaiduSplashAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;

import java.lang.ref.SoftReference;

import app.ads.callback.ClickListener;
import app.ads.callback.DataCallback;
import app.ads.callback.ResultCallback;
import app.ads.callback.SplashAdListener;
import app.ads.callback.VideoAdListener;

import ads.control.AdHelper;
import ads.control.AdManager;

public class BaiduAdLoader {
    //广告参数
    public AdParameter adParameter;
    //广告自身信息
    public NativeAdsInfo nativeAdsInfo;
    /**
     * Held softly, so the loader alone does not keep the activity in memory; it may be cleared
     * before a load, which the alive check guards.
     */
    public SoftReference<Activity> activityRef;

    public BaiduAdLoader(SoftReference<Activity> activity,
                         NativeAdsInfo bean,
                         AdParameter parameter) {
        this.activityRef = activity;
        this.nativeAdsInfo = bean;
        this.adParameter = parameter;
        // Runs on every construction, before any load method can be called.
        AdManager.getInstance().initBaiduBanner();
    }

    /**
     * 百度原生信息流广告
     */
    public void loadNativeAd(MediaInfo mediaInfo,
                             ResultCallback<NativeResponse> responseListener,
                             ViewGroup container,
                             ClickListener clickListener,
                             DataCallback<AdParameter> paramListener) {
        // Returning early means responseListener is never called, so callers cannot count on a
        // result once the activity is gone.
        if (!AdHelper.isActivityAlive(activityRef)) return;

        BaiduNativeAd nativeAd = new BaiduNativeAd(activityRef, mediaInfo, adParameter, nativeAdsInfo, responseListener, container);
        nativeAd.setClickListener(clickListener);
        nativeAd.setAdParamListener(paramListener);
        nativeAd.loadNativeAd();
    }

    //不带点击监听
    public void loadNativeAdWithoutDetail(MediaInfo mediaInfo,
                                          ResultCallback<NativeResponse> responseListener,
                                          ViewGroup container,
                                          DataCallback<AdParameter> paramListener) {
        // Passes null as the click listener, so setClickListener receives null.
        loadNativeAd(mediaInfo, responseListener, container, null, paramListener);
    }

    /**
     * 百度原生开屏广告
     */
    public void loadNativeSplash(MediaInfo mediaInfo, ResultCallback<NativeResponse> responseListener, SplashAdListener adListener) {
        if (!AdHelper.isActivityAlive(activityRef)) return;

        // Unlike the native feed ad, no container is passed here; display state goes to the splash
        // listener.
        BaiduNativeSplashAd nativeAd = new BaiduNativeSplashAd(activityRef, mediaInfo, adParameter, nativeAdsInfo, responseListener);
        nativeAd.setAdStateListener(adListener);
        nativeAd.loadNativeSplashAd();
    }


    /**
     * 百度激励视频广告
     */
    public void loadRewardVideo(MediaInfo mediaInfo, ResultCallback<Void> responseListener, VideoAdListener listener, DataCallback<AdParameter> adParamListener) {
        if (!AdHelper.isActivityAlive(activityRef)) return;

        // The result callback is typed Void, so it carries no ad object; the separate
        // VideoAdListener goes into the constructor.
        BaiduRewardVideoAd videoAd = new BaiduRewardVideoAd(activityRef,mediaInfo,adParameter,nativeAdsInfo,responseListener,listener);
        videoAd.setAdParamListener(adParamListener);
        videoAd.loadRewardVideo();
    }

    /**
     * 百度开屏广告
     */
    public void loadSplash(MediaInfo mediaInfo, ResultCallback<SplashAd> responseListener, SplashAdListener adListener) {
        if (!AdHelper.isActivityAlive(activityRef)) return;

        BaiduSplashAd splashAd = new BaiduSplashAd(activityRef, mediaInfo, adParameter, nativeAdsInfo, responseListener);
        splashAd.setAdStateListener(adListener);
        splashAd.loadSplashAd();
    }

    /**
     * 百度插屏广告
     */
    public void loadInterstitial(MediaInfo mediaInfo, ResultCallback<ExpressInterstitialAd> responseListener, DataCallback<AdParameter> adParamListener) {
        if (!AdHelper.isActivityAlive(activityRef)) return;

        // Interstitials are served by BaiDuNewTableScreenAd and started with loadAd.
        BaiDuNewTableScreenAd ad = new BaiDuNewTableScreenAd(activityRef, mediaInfo, adParameter, nativeAdsInfo, responseListener);
        ad.setAdParamListener(adParamListener);
        ad.loadAd();
    }

}
