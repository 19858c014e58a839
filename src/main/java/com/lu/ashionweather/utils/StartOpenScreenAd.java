/*
 * Decides whether the splash (open-screen) ad may be shown and starts loading it through BannerAd
 * for one Activity. Callers check the static isLoadAd gate, create an instance, set the load
 * listener, call loadAd, and call destroy when finished. The LoadSplashAd returned by the load is
 * kept only so that destroy can release it.
 */
package com.lu.ashionweather.utils;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.lu.ashionweather.ads.BannerAd;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.base.BaseApplication;
import app.util.NetworkUtils;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.listener.SpLashAdInteractionListener;
import com.lu.figerflyads.splashad.LoadSplashAd;
import com.lu.figerflyads.splashad.SplashAdNativeInfoUtils;
import com.lu.figerflyads.splashad.SplashAdUtils;
import com.lu.figerflyads.test.TestUtils;
import com.lu.figerflyads.utils.AdHideUtils;

public class StartOpenScreenAd {

    /**
     * Handle returned by the last loadAd call; it is null until then and is released by destroy.
     */
    private LoadSplashAd loadSplashAd;
    /**
     * Passed to loadOpenScreenAd when the load starts, so it must be set before loadAd to take
     * effect for that load.
     */
    private OnLoadAdListener<MediaInfo> splashAdListener;
    private Activity activity;

    public StartOpenScreenAd(Activity activity) {
        this.activity = activity;
    }

    public void loadAd(NativeAdsInfo adsInfo, boolean isVideo,
                       SpLashAdInteractionListener spLashAdInteractionListener, long cacheTimeout , boolean isPreload) {
        BannerAd ad = new BannerAd();
        //只在测试环境生效
        if(BaseApplication.isDebug() && !TextUtils.isEmpty( TestUtils.getSplashAdType())){
            // When a debug build has a test splash type set, video is switched off so the
            // non-video path below, with its full-screen and margin setup, is used.
            isVideo = false;
        }

        // Stays false on the video path, so a video load is always requested as non-full-screen.
        boolean isLoadFullScreenAd = false;
        if (!isVideo) {
            isLoadFullScreenAd = SplashAdUtils.isLoadFullScreenAd();
            //计算下方留出的空间
            SplashAdNativeInfoUtils.setSplashAdBottomMargin( adsInfo, isLoadFullScreenAd);
        }
        loadSplashAd = ad.loadOpenScreenAd(activity,adsInfo, isVideo, spLashAdInteractionListener, cacheTimeout ,
                isPreload , splashAdListener  ,isLoadFullScreenAd);
    }

    public void setLoadSplashAdListener(OnLoadAdListener<MediaInfo> splashAdListener) {
        this.splashAdListener = splashAdListener;
    }

    public void destroy() {
        if (loadSplashAd != null) {
            loadSplashAd.destroy();
        }
        // After this the Activity reference is gone and a later loadAd would pass null, so destroy
        // ends use of this instance.
        activity = null;
    }

    /**
     * Checks run in order and the first failing one returns false. True comes only when the user
     * is not a valid VIP, splash ads are not hidden, the SDK is at least Android 6.0 (M), Utils
     * reports a China-or-Taiwan user, the network is connected, the user is not a hidden old user,
     * and the splash display logic allows it.
     */
    public static boolean isLoadAd( ){
        //Vip会员不加载广告
        if( UserInfo.IS_VALID_VIP()){
            return false;
        }

        //隐藏开屏广告
        if(AdHideUtils.getInstance().isHideSplashAd()){
            return false;
        }

        //6.0以下安卓版本不加载广告
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        //检测中国或台湾用户
        if (!Utils.isChinaContainsTWUser()) {
            return false;
        }
        //在没有联网的时候不展示加载
        if(!NetworkUtils.isNetworkConnected(BaseApplication.getContext())){
            return false;
        }
        //不加载广告的老用户
        if (SplashAdUtils.isHideSplashAdOldUser()) {
            return false;
        }
        //判断是否要展示广告
        if(!SplashAdUtils.isShowSplashAdToLogic()){
            return false;
        }
        return true;
    }

}
