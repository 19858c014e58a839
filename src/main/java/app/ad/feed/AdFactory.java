/*
 * Static helpers that build an AdDisplayController, attach an optional result callback and start
 * loading at once, plus an entry point for splash ads. createAdIfVisible() first matches the
 * container's visibility to the hide flag. When hidden, it returns null instead of loading, so
 * callers must handle a null controller. showSplashAd() fills an open-screen AdParameter and hands
 * it to SplashAdController.
 */
package app.ad.feed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.lu.base.BaseApplication;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;

import ads.banner.AdDisplayController;
import ads.control.AdPositionFactory;
import app.ads.callback.ResultCallback;
import app.ads.callback.SplashAdListener;
import app.splash.ad.SplashAdController;

/**
 * 广告工厂类，统一管理广告创建逻辑
 */
public class AdFactory {

    /**
     * 创建并加载广告
     */
    public static AdDisplayController createAd(
            Activity activity,
            ViewGroup container,
            AdParameter param,
            NativeAdsInfo adsInfo,
            ResultCallback<MediaInfo> callback,
            String logTag
    ) {
        // The same NativeAdsInfo object is passed for two of the constructor arguments.
        AdDisplayController adLoader = new AdDisplayController(
                activity,
                container,
                param,
                adsInfo,
                adsInfo,
                logTag
        );
        // Without a callback the load still runs, but nobody is told of failure or success.
        if (callback != null) {
            adLoader.setAdListener(callback);
        }
        // Loading starts before the controller is returned, so the caller cannot configure the
        // controller before the first request goes out.
        adLoader.startLoad();
        return adLoader;
    }
    
    /**
     * 创建并加载广告（带可见性检查）
     */
    public static AdDisplayController createAdIfVisible(
            boolean shouldHide,
            Activity activity,
            ViewGroup container,
            AdParameter param,
            NativeAdsInfo adsInfo,
            ResultCallback<MediaInfo> callback,
            String logTag
    ) {
        // Visibility is set on both paths, so a container hidden earlier is shown again once
        // shouldHide is false.
        container.setVisibility(shouldHide ? View.GONE : View.VISIBLE);
        if (shouldHide) {
            return null;
        }
        return createAd(activity, container, param, adsInfo, callback, logTag);
    }

    /**
     * 显示开屏广告
     */
    public static void showSplashAd(
            Activity activity,
            NativeAdsInfo holder,
            SplashAdListener listener
    ) {
        AdParameter param = AdPositionFactory.createOpenScreenAd("\u7231\u5c1a\u5929\u6c14");
        param.splashAdContentBgColor = "#e6faff";
        // The code id comes from a configuration key. When BaseApplication reports it is
        // initialized, a fixed position id replaces the one createOpenScreenAd() set.
        param.touTiaoCodeId = AdPositionFactory.getAdConfigString("AD_TOUTIAO_OPEN_SCREEN_NEWS_LIB_POSID");
        if(BaseApplication.isInitialized()){
            param.positionId = "10003033";
        }
        SplashAdController splashAdController = new SplashAdController(
                activity,
                holder,
                param,
                listener
        );
        // Results reach the caller only through the listener; this method returns nothing.
        splashAdController.load("开屏广告");
    }
}
