/*
 * Picks and loads one interstitial (table screen) ad for a placement and reports the outcome
 * through responseCallback. load() goes one of two ways. dispatchReforceAd sends an SDK object
 * supplied in adParameter.reforceAdBean to its loader. loadMediaFromConfig sends the remote media
 * description to a loader, or uses adParameter.defaultAd when there is no media. Most network
 * loaders check an AdControlConfig switch, the API level and a position ID, then start the SDK
 * request. On failure they try the backup position, then hop to another type through tryNextAd.
 * The fields fallbackTried, shownAdTypes, adType, currentMedia and reloadMedia are shared by all
 * these calls and keep the fallback chain from repeating a type.
 */
package ads.banner;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alimm.tanx.core.ad.ad.feed.ITanxFeedAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.hihonor.adsdk.base.api.feed.PictureTextExpressAd;
import com.hihonor.adsdk.base.api.interstitial.InterstitialExpressAd;
import com.huawei.hms.ads.InterstitialAd;
import com.huawei.hms.ads.nativead.NativeAd;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.BeiYeReportPositionBean;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bean.OppoUnionApiAdInfo;
import com.lu.figerflyads.bean.ReforceAdBean;
import com.lu.figerflyads.bidding.tablescreenAd.BiddingNewTableScreenAd;
import com.lu.figerflyads.oppo.OppoNativeAd;
import com.lu.figerflyads.zhiKeAd.ZhiKeAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import ads.common.AdState;
import com.lu.figerflyads.ADAppConstant;
import ads.baidu.BaiduAdLoader;
import ads.beiye.AdReporter;
import app.bidding.BiddingHelper;
import app.ads.callback.DataCallback;
import app.ads.callback.ResultCallback;
import app.ads.callback.ValueCallback2;
import ads.control.AdControlConfig;
import ads.control.AdHelper;
import ads.control.MediaInfoText;
import app.ads.honor.HonorAdController;
import app.ads.huawei.HuaweiAdController;
import ads.loader.BaseAdRequest;
import app.ads.newuser.NewUserChecker;
import app.ads.tanx.TanxAdLauncher;
import ads.tencent.display.AdShowHelper;
import ad.testconfig.TestAdConfig;
import ads.toutiao.ToutiaoAdManager;
import ads.toutiao.ToutiaoSdkInit;
import app.util.LocaleUtils;
import app.util.Logger;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import static com.lu.figerflyads.bean.AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_BAIDU;
import static com.lu.figerflyads.bean.AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_GDT;
import static com.lu.figerflyads.bean.AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_TANX;
import static com.lu.figerflyads.bean.AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_TOUTIAO;
import static com.lu.figerflyads.bean.AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_TOUTIAO_FEED;
import static com.lu.figerflyads.bean.AdParameter.Ad_Type.LOAD_HONOR_NATIVE_AD;
import static com.lu.figerflyads.bean.AdParameter.Ad_Type.LOAD_HUAWEI_NATIVE_AD;
import static com.lu.figerflyads.bean.AdParameter.Ad_Type.LOAD_OPPO_NATIVE_AD;
import static com.lu.figerflyads.bean.AdParameter.Ad_Type.TABLE_SPLASH_AD_BAIDU;
import static com.lu.figerflyads.bean.AdParameter.Ad_Type.TABLE_SPLASH_AD_GDT;
import static com.lu.figerflyads.bean.AdParameter.Ad_Type.TABLE_SPLASH_AD_TOUTIAO_NEW;

/**
 * Loads one interstitial ad from a forced SDK object, from remote media configuration, or from a
 * default type, and falls back between networks on failure. Throughout, responseCallback.onFailure
 * is the no-ad result and onSuccess means an ad loaded.
 */
public class TableScreenAdLoader extends BaseAdRequest {

    /**
     * Holds the Toutiao manager made by the latest Toutiao load so release() can free it. Each new
     * Toutiao attempt replaces the reference.
     */
    public ToutiaoAdManager toutiaoRenderer;

    /**
     * Holds the GDT helper made by the latest GDT load so release() can free it. Each new GDT
     * attempt replaces the reference.
     */
    public AdShowHelper gdtLoader;

    /**
     * Set when a failure path takes its fallback hop, or when the no-media path starts the default
     * ad. Once it is true, skipLoadWithLog turns every later failure, and every redirect that
     * consults it, into onFailure.
     */
    public boolean fallbackTried;

    /**
     * Media for the attempt in progress: the forced bean's media, the media passed to load(), or
     * the result of TestAdConfig. tryNextAd copies part of it into reloadMedia and then clears it.
     */
    public MediaInfo currentMedia;
    /**
     * Holds only the title and deeplink of currentMedia, copied when tryNextAd switches type. It
     * is passed to the custom-render fallbacks, while template fallbacks get null. If currentMedia
     * is null at a switch, it keeps its earlier value, which starts as null.
     */
    public MediaInfo reloadMedia;
    /**
     * Types this loader has already tried. It is created on the first tryNextAd call and seeded
     * with the adType chosen before that call.
     */
    public List<AdParameter.Ad_Type> shownAdTypes;


    /**
     * Passes every argument to BaseAdRequest, with null as the last base argument. It starts with
     * fallbackTried false, so the first failure may still take a fallback.
     */
    public TableScreenAdLoader(SoftReference<Activity> activityRef
            , ViewGroup container
            , AdParameter adParameter
            , NativeAdsInfo adsInfo
            , NativeAdsInfo backupAdsInfo
            , String placementId
            , ResultCallback<MediaInfo> requestLog
            , ValueCallback2<MediaInfo> reportLog) {
        super(activityRef, container, adParameter, adsInfo, backupAdsInfo
                , placementId, requestLog, reportLog, null);
        fallbackTried = false;
    }

    /**
     * 根据上层传入的强制广告对象的类型，交给对应的加载方法
     */
    public final void dispatchReforceAd() {
        // A missing adParameter, reforceAdBean or objectAd returns without any callback. load()
        // checks all three before calling here.
        if (adParameter == null) {
            return;
        }
        ReforceAdBean reforceAdBean = adParameter.reforceAdBean;
        if (reforceAdBean == null) {
            return;
        }
        Object loadedAd = reforceAdBean.objectAd;
        if (loadedAd == null) {
            return;
        }
        // The bean's mediaInfo, not the ad object, becomes currentMedia and goes to each loader.
        // Reports and fallbacks therefore use the configured media.
        MediaInfo mediaInfo = reforceAdBean.mediaInfo;
        currentMedia = mediaInfo;
        // adType is set before the loader runs so tryNextAd can seed shownAdTypes with it and
        // refuse that type later. The first matching instanceof wins. The MediaInfo, Huawei
        // interstitial and Honor interstitial branches leave adType unchanged. An object that
        // matches no branch ends without any callback.
        if (loadedAd instanceof UnifiedInterstitialAD) {
            adType = TABLE_SPLASH_AD_GDT;
            loadGdtTableScreen(mediaInfo);
        } else if (loadedAd instanceof ExpressInterstitialAd) {
            adType = TABLE_SPLASH_AD_BAIDU;
            loadBaiduTableScreen(mediaInfo);
        } else if (loadedAd instanceof TTFeedAd) {
            adType = CUSTOM_TABLE_SPLASH_AD_TOUTIAO;
            loadToutiaoFeed(mediaInfo);
        } else if (loadedAd instanceof TTNativeAd) {
            adType = CUSTOM_TABLE_SPLASH_AD_TOUTIAO;
            loadToutiaoCustomRender(mediaInfo);
        } else if (loadedAd instanceof NativeResponse) {
            adType = CUSTOM_TABLE_SPLASH_AD_BAIDU;
            loadBaiduCustomNative(mediaInfo);
        } else if (loadedAd instanceof NativeUnifiedADData) {
            adType = CUSTOM_TABLE_SPLASH_AD_GDT;
            loadGdtCustomNative(mediaInfo);
        } else if (loadedAd instanceof TTFullScreenVideoAd) {
            adType = TABLE_SPLASH_AD_TOUTIAO_NEW;
            loadToutiaoTemplate(mediaInfo);
        } else if (loadedAd instanceof ITanxFeedAd) {
            adType = CUSTOM_TABLE_SPLASH_AD_TANX;
            loadTanxFeed(mediaInfo);
        } else if (loadedAd instanceof MediaInfo) {
            // Here the forced object is itself a MediaInfo to render, passed as the content. The
            // bean's mediaInfo is kept alongside it for reporting.
            loadZhiKeRender((MediaInfo) loadedAd, mediaInfo);
        } else if (loadedAd instanceof NativeAd) {
            adType = LOAD_HUAWEI_NATIVE_AD;
            loadHuaweiFeed(mediaInfo);
        } else if (loadedAd instanceof InterstitialAd) {
            loadHuaweiTableScreen(mediaInfo);
        } else if (loadedAd instanceof PictureTextExpressAd) {
            adType = LOAD_HONOR_NATIVE_AD;
            loadHonorFeed(mediaInfo);
        } else if (loadedAd instanceof InterstitialExpressAd) {
            loadHonorTableScreen(mediaInfo);
        } else if (loadedAd instanceof OppoUnionApiAdInfo) {
            adType = LOAD_OPPO_NATIVE_AD;
            loadOppoFeed(mediaInfo);
        }
    }

    /**
     * A request is made only when LocaleUtils reports a Chinese locale. Otherwise nothing loads
     * and no callback fires.
     */
    public final void loadIfEnabled() {
        if (LocaleUtils.isChinese()) {
            loadMediaFromConfig();
        }
    }

    public final void loadMediaFromConfig() {
        // Media marked by isNullTag counts as no media, so it takes the default-ad branch below.
        if (currentMedia != null && currentMedia.isNullTag()) {
            currentMedia = null;
        }
        // Once the application is initialized, TestAdConfig may replace or supply currentMedia
        // from adParameter. This happens before the description is read.
        if (BaseApplication.isInitialized()) {
            currentMedia = TestAdConfig.applyTabAdLink(adParameter, currentMedia);
        }
        if (currentMedia != null) {
            // The media's description string is the key that selects the loader below.
            String tabAdPlatform = MediaInfoText.descOrEmpty(currentMedia);
            // Only descriptions with the aishangtianqi_ prefix are served here. Any other media
            // ends the request with onFailure and skips the default ad.
            if (TextUtils.isEmpty(tabAdPlatform) || !tabAdPlatform.startsWith("aishangtianqi_")) {
                if (responseCallback != null) {
                    responseCallback.onFailure();
                }
                return;
            }
            // Bidding needs both isSupportBiding and a link that BiddingHelper accepts. The result
            // is stored in adParameter.isBiding, and a failed bidding round clears it again.
            adParameter.isBiding = adParameter.isSupportBiding && BiddingHelper.isShowAdUrl(currentMedia.getLink());
            if (adParameter.isBiding) {
                Logger.info("bidding模式 加载新模板插屏");
                loadBiddingTableScreen(currentMedia);
            } else {
                // Exact matches pick the network and type. For example,
                // "aishangtianqi_toutiao_new" sets TABLE_SPLASH_AD_TOUTIAO_NEW and calls
                // loadToutiaoTemplate. Both Toutiao custom descriptions use the feed loader with
                // CUSTOM_TABLE_SPLASH_AD_TOUTIAO_FEED.
                if ("aishangtianqi_baidu_new".equals(tabAdPlatform)) {
                    adType = TABLE_SPLASH_AD_BAIDU;
                    loadBaiduTableScreen(currentMedia);
                } else if ("aishangtianqi_tencent".equals(tabAdPlatform)) {
                    adType = TABLE_SPLASH_AD_GDT;
                    loadGdtTableScreen(currentMedia);
                } else if ("aishangtianqi_tencent_custom_table_screen".equals(tabAdPlatform)) {
                    adType = CUSTOM_TABLE_SPLASH_AD_GDT;
                    loadGdtCustomNative(currentMedia);
                } else if ("aishangtianqi_baidu_custom_table_screen".equals(tabAdPlatform)) {
                    adType = CUSTOM_TABLE_SPLASH_AD_BAIDU;
                    loadBaiduCustomNative(currentMedia);
                } else if ("aishangtianqi_toutiao_custom_table_screen".equals(tabAdPlatform)) {
                    adType = CUSTOM_TABLE_SPLASH_AD_TOUTIAO_FEED;
                    loadToutiaoFeed(currentMedia);
                } else if ("aishangtianqi_toutiao_custom_table_screen_feed".equals(tabAdPlatform)) {
                    adType = CUSTOM_TABLE_SPLASH_AD_TOUTIAO_FEED;
                    loadToutiaoFeed(currentMedia);
                } else if ("aishangtianqi_toutiao_new".equals(tabAdPlatform)) {
                    adType = TABLE_SPLASH_AD_TOUTIAO_NEW;
                    loadToutiaoTemplate(currentMedia);
                } else if ("aishangtianqi_noad".equals(tabAdPlatform)) {
                    Logger.info("倍业配置返回 aishangtianqi_noad 不加载广告");
                    if (responseCallback != null) {
                        responseCallback.onFailure();
                    }
                } else {
                    // Any other description that has the prefix loads the default ad, with this
                    // media still attached.
                    loadDefaultAd(currentMedia);
                }
            }
        } else {
            // With no media the new-user rule is checked first. fallbackTried is still false on
            // this path, so only that rule can stop the request here.
            if (skipLoadWithLog("倍业")) {
                return;
            }
            if (adParameter != null) {
                adParameter.isBiding = false;
            }
            // Setting the flag before the default load gives this path one attempt. The default
            // loaders' failure callbacks call skipLoadWithLog first, so a failed load ends with
            // onFailure and does not fall back.
            fallbackTried = true;
            loadDefaultAd(null);
        }
    }

    public final void loadTanxFeed(final MediaInfo mediaInfo) {
        // Without a Tanx ID the request moves to the Toutiao feed, but only if a Toutiao code ID
        // exists. With neither ID it returns without any callback.
        if (TextUtils.isEmpty(adParameter.tanxFeedId)) {
            if (TextUtils.isEmpty(adParameter.touTiaoCodeId)) {
                return;
            }
            tryNextAd(CUSTOM_TABLE_SPLASH_AD_TOUTIAO_FEED);
            return;
        }
        // Below API 21 (Lollipop) Tanx is not tried. The request moves to custom GDT unless
        // skipLoadWithLog ends it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (skipLoadWithLog("广点通信息流插屏广告")) {
                return;
            }
            tryNextAd(CUSTOM_TABLE_SPLASH_AD_GDT);
            return;
        }
        TanxAdLauncher loader = new TanxAdLauncher(activityRef, adParameter, backupAdsInfo);
        // This failure path does not set fallbackTried. The Toutiao feed it moves to can still
        // take its own fallback to custom GDT, and shownAdTypes stops any repeated type.
        loader.loadFeedAd(mediaInfo, new ResultCallback<ITanxFeedAd>() {
            @Override
            public void onFailure() {
                Logger.info("Tanx插屏(信息流)广告 加载失败");
                if (skipLoadWithLog("Tanx插屏(信息流)广告")) {
                    return;
                }
                // A configured backup position comes first: AdHelper is given the backup info and
                // responseCallback, and no other network is tried from here.
                if (AdHelper.hasBackPosition(adParameter)) {
                    AdHelper.showAdWithCallback(activityRef, container, adParameter, backupAdsInfo, adsInfo
                            , placementId, responseCallback, mediaCallback, listener);
                } else {
                    tryNextAd(CUSTOM_TABLE_SPLASH_AD_TOUTIAO_FEED);
                }
            }

            @Override
            public void onSuccess(ITanxFeedAd data) {
                Logger.info("Tanx插屏(信息流)广告 加载成功");
                // onSuccess carries the media this attempt was started with, which can be null.
                if (responseCallback != null) {
                    responseCallback.onSuccess(mediaInfo);
                }
            }
        }, null, null, listener);
    }

    public final void loadToutiaoCustomRender(final MediaInfo mediaInfo) {
        // A disabled switch ends the request with onFailure before any API level or ID check. The
        // same holds in every loader that reads AdControlConfig.
        if (!AdControlConfig.getInstance().getTabCsjEnabled()) {
            if (responseCallback != null) {
                responseCallback.onFailure();
            }
            return;
        }
        // Below API 24 (N) the request moves to custom GDT unless skipLoadWithLog ends it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            if (skipLoadWithLog("头条信息流插屏广告")) {
                return;
            }
            tryNextAd(CUSTOM_TABLE_SPLASH_AD_GDT);
            return;
        }
        // A missing render code ID moves to the Toutiao feed without calling skipLoadWithLog, so
        // this redirect also runs after fallbackTried is set. tryNextAd still refuses a type that
        // was already tried.
        if (TextUtils.isEmpty(adParameter.touTiaoTableCodeId)) {
            tryNextAd(CUSTOM_TABLE_SPLASH_AD_TOUTIAO_FEED);
            return;
        }
        toutiaoRenderer = new ToutiaoAdManager(activityRef, adParameter, backupAdsInfo);
        // The manager is kept in toutiaoRenderer for release().
        toutiaoRenderer.loadNativeInteraction(mediaInfo, new ResultCallback<TTNativeAd>() {
            @Override
            public void onFailure() {
                Logger.info("头条自渲染插屏广告 加载失败");
                if (skipLoadWithLog("头条自渲染插屏广告")) {
                    return;
                }
                if (AdHelper.hasBackPosition(adParameter)) {
                    AdHelper.showAdWithCallback(activityRef, container, adParameter, backupAdsInfo, adsInfo
                            , placementId, responseCallback, mediaCallback, listener);
                } else if (!fallbackTried) {
                    fallbackTried = true;
                    tryNextAd(CUSTOM_TABLE_SPLASH_AD_GDT);
                } else if (responseCallback != null) {
                    responseCallback.onFailure();
                }
            }

            @Override
            public void onSuccess(TTNativeAd data) {
                Logger.info("头条自渲染插屏广告 加载成功");
                if (responseCallback != null) {
                    responseCallback.onSuccess(mediaInfo);
                }
            }
        }, null, null, listener);
    }

    public final void loadToutiaoFeed(final MediaInfo mediaInfo) {
        if (!AdControlConfig.getInstance().getTabCsjEnabled()) {
            if (responseCallback != null) {
                responseCallback.onFailure();
            }
            return;
        }
        // Below API 24, or without a feed code ID, the request moves to custom GDT unless
        // skipLoadWithLog ends it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || TextUtils.isEmpty(adParameter.touTiaoCodeId)) {
            if (skipLoadWithLog("头条信息流插屏广告")) {
                return;
            }
            tryNextAd(CUSTOM_TABLE_SPLASH_AD_GDT);
            return;
        }
        // If ToutiaoSdkInit reports the SDK as unsupported, the load-failure fallback runs without
        // making a request.
        if (!ToutiaoSdkInit.isSdkSupported()) {
            fallbackToutiaoFeed();
            return;
        }
        toutiaoRenderer = new ToutiaoAdManager(activityRef, adParameter, backupAdsInfo);
        // After a tryNextAd hop, mediaInfo here is reloadMedia, so success reports only the
        // carried title and deeplink.
        toutiaoRenderer.loadFeed(mediaInfo, new ResultCallback<TTFeedAd>() {
            @Override
            public void onFailure() {
                fallbackToutiaoFeed();
            }

            @Override
            public void onSuccess(TTFeedAd data) {
                Logger.info("头条插屏(信息流)广告 加载成功");
                if (responseCallback != null) {
                    responseCallback.onSuccess(mediaInfo);
                }
            }
        }, null, null, listener);
    }

    /**
     * Shared by the unsupported-SDK path and by load failure. The order is: backup position first,
     * then one fallback to custom GDT, then onFailure.
     */
    public final void fallbackToutiaoFeed() {
        Logger.info("头条插屏(信息流)广告 加载失败");
        if (skipLoadWithLog("头条信息流插屏广告")) {
            return;
        }
        if (AdHelper.hasBackPosition(adParameter)) {
            AdHelper.showAdWithCallback(activityRef, container, adParameter, backupAdsInfo, adsInfo
                    , placementId, responseCallback, mediaCallback, listener);
        } else if (!fallbackTried) {
            fallbackTried = true;
            tryNextAd(CUSTOM_TABLE_SPLASH_AD_GDT);
        } else if (responseCallback != null) {
            responseCallback.onFailure();
        }
    }

    public final void loadToutiaoTemplate(final MediaInfo mediaInfo) {
        if (!AdControlConfig.getInstance().getTabCsjEnabled()) {
            if (responseCallback != null) {
                responseCallback.onFailure();
            }
            return;
        }
        // Below API 24 the request moves to custom GDT unless skipLoadWithLog ends it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            if (skipLoadWithLog("头条新模板插屏广告")) {
                return;
            }
            tryNextAd(CUSTOM_TABLE_SPLASH_AD_GDT);
            return;
        }
        // The template load needs the full-screen ID. Without it, an existing template code ID
        // sends the request to the Toutiao feed. With neither ID it returns without any callback.
        if (TextUtils.isEmpty(adParameter.touTiaoFullMdId)) {
            if (TextUtils.isEmpty(adParameter.touTiaoTemplateCodeId)) {
                return;
            }
            if (skipLoadWithLog("头条新模板插屏广告")) {
                return;
            }
            tryNextAd(CUSTOM_TABLE_SPLASH_AD_TOUTIAO_FEED);
            return;
        }
        // An unsupported SDK takes the same fallback as a failed load.
        if (!ToutiaoSdkInit.isSdkSupported()) {
            fallbackToutiaoTemplate();
            return;
        }
        toutiaoRenderer = new ToutiaoAdManager(activityRef, adParameter, backupAdsInfo);
        // The template result carries no media: success calls onSuccess with null rather than
        // mediaInfo.
        toutiaoRenderer.loadFullScreenVideo(mediaInfo, true, new ResultCallback<TTFullScreenVideoAd>() {
            @Override
            public void onFailure() {
                fallbackToutiaoTemplate();
            }

            @Override
            public void onSuccess(TTFullScreenVideoAd data) {
                Logger.info("头条新模板插屏广告 加载成功");
                if (responseCallback != null) {
                    responseCallback.onSuccess(null);
                }
            }
        }, null, listener);
    }

    /**
     * Runs both when the SDK is unsupported and when a template load fails. The order matches
     * fallbackToutiaoFeed: backup position, one hop to custom GDT, then onFailure.
     */
    public final void fallbackToutiaoTemplate() {
        Logger.info("头条新模板插屏广告 加载失败");
        if (skipLoadWithLog("头条新模板插屏广告")) {
            return;
        }
        if (AdHelper.hasBackPosition(adParameter)) {
            AdHelper.showAdWithCallback(activityRef, container, adParameter, backupAdsInfo, adsInfo
                    , placementId, responseCallback, mediaCallback, listener);
        } else if (!fallbackTried) {
            fallbackTried = true;
            tryNextAd(CUSTOM_TABLE_SPLASH_AD_GDT);
        } else if (responseCallback != null) {
            responseCallback.onFailure();
        }
    }

    /**
     * Releases the base request first, then the Toutiao and GDT helpers this loader created last.
     * Earlier helpers were replaced in those fields and are no longer held here.
     */
    @Override
    public void release() {
        super.release();
        if (toutiaoRenderer != null) {
            toutiaoRenderer.release();
        }
        if (gdtLoader != null) {
            gdtLoader.release();
        }
    }

    @Override
    public void load(MediaInfo mediaInfo) {
        // Nothing happens, not even a callback, if the activity is gone or adParameter is null.
        if (!AdHelper.isActivityValid(activityRef.get()) || adParameter == null) {
            return;
        }
        // A forced ad object takes priority, and mediaInfo is ignored in that case. Otherwise
        // mediaInfo becomes currentMedia and the locale check decides whether to load.
        if (adParameter != null && adParameter.reforceAdBean != null && adParameter.reforceAdBean.objectAd != null) {
            dispatchReforceAd();
        } else {
            currentMedia = mediaInfo;
            loadIfEnabled();
        }
    }


    /**
     * Returns true only after onFailure has already been sent, so every caller must return at once.
     * It blocks loading for users counted as new by minutes, and it blocks any further fallback
     * once fallbackTried is set.
     */
    public final boolean skipLoadWithLog(String adName) {
        // The new-user check comes before the fallbackTried check, so it blocks even the first
        // attempt. The log line is written only once the application is initialized.
        if (NewUserChecker.isNewUserByMins()) {
            if (BaseApplication.isInitialized()) {
                Logger.info(adName + "请求失败 NEW_USER_MINS 值 不加载广告");
            }
            if (responseCallback != null) {
                responseCallback.onFailure();
            }
            return true;
        }

        if (fallbackTried) {
            if (BaseApplication.isInitialized()) {
                Logger.info(adName + "请求失败 不加载其它广告");
            }
            if (responseCallback != null) {
                responseCallback.onFailure();
            }
            return true;
        }
        return false;
    }

    public final void loadBaiduCustomNative(final MediaInfo mediaInfo) {
        if (!AdControlConfig.getInstance().getTabBaiduEnabled()) {
            if (responseCallback != null) {
                responseCallback.onFailure();
            }
            return;
        }
        // Without a native position ID the request moves to custom GDT unless skipLoadWithLog ends
        // it.
        if (TextUtils.isEmpty(adParameter.adBaiduNativePosId)) {
            if (skipLoadWithLog("百度信息流插屏广告")) {
                return;
            }
            tryNextAd(CUSTOM_TABLE_SPLASH_AD_GDT);
            return;
        }
        BaiduAdLoader loader = new BaiduAdLoader(activityRef, backupAdsInfo, adParameter);
        // Example failure with no backup position and fallbackTried false: the flag is set and
        // tryNextAd(CUSTOM_TABLE_SPLASH_AD_GDT) runs. If that GDT load then fails, skipLoadWithLog
        // sees the flag and sends onFailure.
        loader.loadNativeAdWithoutDetail(mediaInfo, new ResultCallback<NativeResponse>() {
            @Override
            public void onFailure() {
                Logger.info("百度自定义插屏广告加载失败");
                if (skipLoadWithLog("百度信息流插屏广告")) {
                    return;
                }
                if (AdHelper.hasBackPosition(adParameter)) {
                    AdHelper.showAdWithCallback(activityRef, container, adParameter, backupAdsInfo, adsInfo, placementId
                            , responseCallback, mediaCallback, listener);
                } else if (!fallbackTried) {
                    fallbackTried = true;
                    tryNextAd(CUSTOM_TABLE_SPLASH_AD_GDT);
                } else if (responseCallback != null) {
                    responseCallback.onFailure();
                }
            }

            @Override
            public void onSuccess(NativeResponse data) {
                Logger.info("百度自定义插屏广告加载成功");
                if (responseCallback != null) {
                    responseCallback.onSuccess(mediaInfo);
                }
            }
        }, null, listener);
    }

    public final void loadBaiduTableScreen(final MediaInfo mediaInfo) {
        if (!AdControlConfig.getInstance().getTabBaiduEnabled()) {
            if (responseCallback != null) {
                responseCallback.onFailure();
            }
            return;
        }
        // Without an interstitial position ID the request moves to custom GDT unless
        // skipLoadWithLog ends it.
        if (TextUtils.isEmpty(adParameter.adBaiDuTableScreenPosId)) {
            if (skipLoadWithLog("百度插屏广告")) {
                return;
            }
            tryNextAd(CUSTOM_TABLE_SPLASH_AD_GDT);
            return;
        }
        BaiduAdLoader loader = new BaiduAdLoader(activityRef, backupAdsInfo, adParameter);
        // Same failure order as the custom Baidu loader, and the one fallback is also custom GDT.
        loader.loadInterstitial(mediaInfo, new ResultCallback<ExpressInterstitialAd>() {
            @Override
            public void onFailure() {
                Logger.info("百度插屏广告加载失败");
                if (skipLoadWithLog("百度插屏广告")) {
                    return;
                }
                if (AdHelper.hasBackPosition(adParameter)) {
                    AdHelper.showAdWithCallback(activityRef, container, adParameter, backupAdsInfo, adsInfo, placementId
                            , responseCallback, mediaCallback, listener);
                } else if (!fallbackTried) {
                    fallbackTried = true;
                    tryNextAd(CUSTOM_TABLE_SPLASH_AD_GDT);
                } else if (responseCallback != null) {
                    responseCallback.onFailure();
                }
            }

            @Override
            public void onSuccess(ExpressInterstitialAd data) {
                Logger.info("百度插屏广告加载成功");
                if (responseCallback != null) {
                    responseCallback.onSuccess(mediaInfo);
                }
            }
        }, listener);
    }

    public final void loadZhiKeRender(MediaInfo reforceInfo, final MediaInfo mediaInfo) {
        // Rendering needs the forced bean to still hold its object. Once a show clears it, a
        // repeat call returns without any callback.
        if (adParameter == null || adParameter.reforceAdBean == null || adParameter.reforceAdBean.objectAd == null) {
            return;
        }
        // responseCallback is handed to ZhiKeAd rather than called here. The value callback
        // reports a click with the bean's media and a report position built from adParameter.
        ZhiKeAd ad = new ZhiKeAd(reforceInfo, backupAdsInfo, adParameter, activityRef, null
                , new ValueCallback2<MediaInfo>() {
            @Override
            public void onValue(MediaInfo data) {
                AdReporter.reportClick(mediaInfo, BeiYeReportPositionBean.createBean(adParameter));
            }
        }, responseCallback);
        // On a successful show this reports the show and clears objectAd. The next load() then
        // reads config instead of replaying the forced ad.
        ad.setAdParamListener(new DataCallback<AdParameter>() {
            @Override
            public void onData(AdParameter data) {
                Logger.info("倍业自渲染(信息流)插屏 显示成功");
                AdReporter.reportShow(mediaInfo);
                adParameter.reforceAdBean.objectAd = null;
                if (listener != null) {
                    listener.onData(data);
                }
            }
        });
        // The bean's media is set as the override before renderAd, next to the reforceInfo being
        // rendered.
        ad.setOverrideMediaInfo(mediaInfo);
        ad.renderAd();
    }

    public final void loadDefaultAd(MediaInfo mediaInfo) {
        // Maps adParameter.defaultAd to a loader and sets adType to match. For example,
        // TABLE_SPLASH_AD_BAIDU sets adType to TABLE_SPLASH_AD_BAIDU and calls
        // loadBaiduTableScreen(mediaInfo). Any other value, including null, the Toutiao feed type
        // or Tanx, falls to custom GDT.
        if (TABLE_SPLASH_AD_GDT.equals(adParameter.defaultAd)) {
            adType = TABLE_SPLASH_AD_GDT;
            loadGdtTableScreen(mediaInfo);
        } else if (TABLE_SPLASH_AD_BAIDU.equals(adParameter.defaultAd)) {
            adType = TABLE_SPLASH_AD_BAIDU;
            loadBaiduTableScreen(mediaInfo);
        } else if (CUSTOM_TABLE_SPLASH_AD_GDT.equals(adParameter.defaultAd)) {
            adType = CUSTOM_TABLE_SPLASH_AD_GDT;
            loadGdtCustomNative(mediaInfo);
        } else if (CUSTOM_TABLE_SPLASH_AD_TOUTIAO.equals(adParameter.defaultAd)) {
            adType = CUSTOM_TABLE_SPLASH_AD_TOUTIAO;
            loadToutiaoCustomRender(mediaInfo);
        } else if (CUSTOM_TABLE_SPLASH_AD_BAIDU.equals(adParameter.defaultAd)) {
            adType = CUSTOM_TABLE_SPLASH_AD_BAIDU;
            loadBaiduCustomNative(mediaInfo);
        } else if (TABLE_SPLASH_AD_TOUTIAO_NEW.equals(adParameter.defaultAd)) {
            adType = TABLE_SPLASH_AD_TOUTIAO_NEW;
            loadToutiaoTemplate(mediaInfo);
        } else {
            adType = CUSTOM_TABLE_SPLASH_AD_GDT;
            loadGdtCustomNative(mediaInfo);
        }
    }

    public final void loadGdtCustomNative(final MediaInfo mediaInfo) {
        if (!AdControlConfig.getInstance().getTabGdtEnabled()) {
            if (responseCallback != null) {
                responseCallback.onFailure();
            }
            return;
        }
        // Without a GDT native position the request moves to the Toutiao feed if a Toutiao code ID
        // exists. With neither ID it returns without any callback.
        if (TextUtils.isEmpty(adParameter.GDTposId)) {
            if (TextUtils.isEmpty(adParameter.touTiaoCodeId)) {
                return;
            }
            if (skipLoadWithLog("头条信息流插屏广告")) {
                return;
            }
            tryNextAd(CUSTOM_TABLE_SPLASH_AD_TOUTIAO_FEED);
            return;
        }
        gdtLoader = new AdShowHelper(activityRef, adParameter, backupAdsInfo);
        // The GDT helper is kept in gdtLoader for release().
        gdtLoader.showNativeAd(mediaInfo, new ResultCallback<NativeUnifiedADData>() {
            @Override
            public void onFailure() {
                Logger.info("广点通插屏(信息流)广告 加载失败");
                if (skipLoadWithLog("广点通信息流插屏广告")) {
                    return;
                }
                if (AdHelper.hasBackPosition(adParameter)) {
                    AdHelper.showAdWithCallback(activityRef, container, adParameter, backupAdsInfo, adsInfo, placementId
                            , responseCallback, mediaCallback, listener);
                } else if (!fallbackTried) {
                    fallbackTried = true;
                    // loadToutiaoFeed needs API 24, so below it the request ends with onFailure
                    // instead of hopping. fallbackTried is still set first.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        if (responseCallback != null) {
                            responseCallback.onFailure();
                        }
                    } else {
                        tryNextAd(CUSTOM_TABLE_SPLASH_AD_TOUTIAO_FEED);
                    }
                } else if (responseCallback != null) {
                    responseCallback.onFailure();
                }
            }

            @Override
            public void onSuccess(NativeUnifiedADData data) {
                Logger.info("广点通插屏(信息流)广告 加载成功");
                if (responseCallback != null) {
                    responseCallback.onSuccess(mediaInfo);
                }
            }
        }, null, null, listener);
    }

    public final void loadGdtTableScreen(final MediaInfo mediaInfo) {
        if (!AdControlConfig.getInstance().getTabGdtEnabled()) {
            if (responseCallback != null) {
                responseCallback.onFailure();
            }
            return;
        }
        // A missing template position moves to the Toutiao feed only when a Toutiao template code
        // ID exists. With neither ID it returns without any callback.
        if (TextUtils.isEmpty(adParameter.GdtTemplatePosId)) {
            if (TextUtils.isEmpty(adParameter.touTiaoTemplateCodeId)) {
                return;
            }
            if (skipLoadWithLog("头条信息流插屏广告")) {
                return;
            }
            tryNextAd(CUSTOM_TABLE_SPLASH_AD_TOUTIAO_FEED);
            return;
        }
        gdtLoader = new AdShowHelper(activityRef, adParameter, backupAdsInfo);
        // Failure order: backup position, then one hop to CUSTOM_TABLE_SPLASH_AD_GDT through
        // loadGdtCustomNative, then onFailure.
        gdtLoader.showTableScreenAd(mediaInfo, new ResultCallback<UnifiedInterstitialAD>() {
            @Override
            public void onFailure() {
                Logger.info("广点通插屏广告 加载失败");
                if (skipLoadWithLog("广点通插屏广告")) {
                    return;
                }
                if (AdHelper.hasBackPosition(adParameter)) {
                    AdHelper.showAdWithCallback(activityRef, container, adParameter, backupAdsInfo, adsInfo, placementId
                            , responseCallback, mediaCallback, listener);
                } else if (!fallbackTried) {
                    fallbackTried = true;
                    tryNextAd(CUSTOM_TABLE_SPLASH_AD_GDT);
                } else if (responseCallback != null) {
                    responseCallback.onFailure();
                }
            }

            @Override
            public void onSuccess(UnifiedInterstitialAD data) {
                Logger.info("广点通插屏广告 加载成功");
                if (responseCallback != null) {
                    responseCallback.onSuccess(mediaInfo);
                }
            }
        }, listener);
    }

    public final void loadHonorFeed(final MediaInfo mediaInfo) {
        // No AdControlConfig switch, API level or ID check runs before the Honor request. On
        // failure it tries the backup position, or else moves to the Toutiao feed without setting
        // fallbackTried, so that feed load can still take its own fallback.
        HonorAdController controller = new HonorAdController(activityRef, adParameter, backupAdsInfo);
        controller.loadNativeAd(mediaInfo, new ResultCallback<PictureTextExpressAd>() {
            @Override
            public void onFailure() {
                Logger.info("荣耀插屏(信息流)广告 加载失败");
                if (skipLoadWithLog("荣耀信息流插屏广告")) {
                    return;
                }
                if (AdHelper.hasBackPosition(adParameter)) {
                    AdHelper.showAdWithCallback(activityRef, container, adParameter, backupAdsInfo, adsInfo
                            , placementId, responseCallback, mediaCallback, listener);
                } else {
                    tryNextAd(CUSTOM_TABLE_SPLASH_AD_TOUTIAO_FEED);
                }
            }

            @Override
            public void onSuccess(PictureTextExpressAd data) {
                Logger.info("荣耀插屏(信息流)广告 加载成功");
                if (responseCallback != null) {
                    responseCallback.onSuccess(mediaInfo);
                }
            }
        }, null, listener);
    }

    public final void loadHonorTableScreen(final MediaInfo mediaInfo) {
        // Same failure order as loadHonorFeed: backup position, or else the Toutiao feed without
        // setting fallbackTried.
        HonorAdController controller = new HonorAdController(activityRef, adParameter, backupAdsInfo);
        controller.loadInterstitialAd(mediaInfo, new ResultCallback<InterstitialExpressAd>() {
            @Override
            public void onFailure() {
                Logger.info("荣耀插屏广告 加载失败");
                if (skipLoadWithLog("荣耀插屏广告")) {
                    return;
                }
                if (AdHelper.hasBackPosition(adParameter)) {
                    AdHelper.showAdWithCallback(activityRef, container, adParameter, backupAdsInfo, adsInfo
                            , placementId, responseCallback, mediaCallback, listener);
                } else {
                    tryNextAd(CUSTOM_TABLE_SPLASH_AD_TOUTIAO_FEED);
                }
            }

            @Override
            public void onSuccess(InterstitialExpressAd data) {
                Logger.info("荣耀插屏广告 加载成功");
                if (responseCallback != null) {
                    responseCallback.onSuccess(mediaInfo);
                }
            }
        }, listener);
    }

    public final void loadHuaweiFeed(final MediaInfo mediaInfo) {
        // No switch or ID check runs first. Failure tries the backup position, or else the Toutiao
        // feed, and leaves fallbackTried unchanged.
        HuaweiAdController controller = new HuaweiAdController(activityRef, adParameter, backupAdsInfo);
        controller.loadNativeAd(mediaInfo, new ResultCallback<NativeAd>() {
            @Override
            public void onFailure() {
                Logger.info("华为插屏(信息流)广告 加载失败");
                if (skipLoadWithLog("华为信息流插屏广告")) {
                    return;
                }
                if (AdHelper.hasBackPosition(adParameter)) {
                    AdHelper.showAdWithCallback(activityRef, container, adParameter, backupAdsInfo, adsInfo
                            , placementId, responseCallback, mediaCallback, listener);
                } else {
                    tryNextAd(CUSTOM_TABLE_SPLASH_AD_TOUTIAO_FEED);
                }
            }

            @Override
            public void onSuccess(NativeAd data) {
                Logger.info("华为插屏(信息流)广告 加载成功");
                if (responseCallback != null) {
                    responseCallback.onSuccess(mediaInfo);
                }
            }
        }, null, listener);
    }

    public final void loadHuaweiTableScreen(final MediaInfo mediaInfo) {
        // Same failure order as loadHuaweiFeed: backup position, or else the Toutiao feed, with
        // fallbackTried unchanged.
        HuaweiAdController controller = new HuaweiAdController(activityRef, adParameter, backupAdsInfo);
        controller.loadInterstitialAd(mediaInfo, new ResultCallback<InterstitialAd>() {
            @Override
            public void onFailure() {
                Logger.info("华为插屏广告 加载失败");
                if (skipLoadWithLog("华为插屏广告")) {
                    return;
                }
                if (AdHelper.hasBackPosition(adParameter)) {
                    AdHelper.showAdWithCallback(activityRef, container, adParameter, backupAdsInfo, adsInfo
                            , placementId, responseCallback, mediaCallback, listener);
                } else {
                    tryNextAd(CUSTOM_TABLE_SPLASH_AD_TOUTIAO_FEED);
                }
            }

            @Override
            public void onSuccess(InterstitialAd data) {
                Logger.info("华为插屏广告 加载成功");
                if (responseCallback != null) {
                    responseCallback.onSuccess(mediaInfo);
                }
            }
        }, listener);
    }

    public final void loadBiddingTableScreen(final MediaInfo mediaInfo) {
        // Success forwards the MediaInfo delivered by the bidding callback, not the mediaInfo
        // passed in.
        BiddingNewTableScreenAd biddingAd = new BiddingNewTableScreenAd(activityRef, mediaInfo, adParameter
                , backupAdsInfo, new ResultCallback<MediaInfo>() {
            @Override
            public void onFailure() {
                Logger.info("bidding模式 新规则插屏广告 回调失败");
                if (adParameter != null) {
                    // A failed bidding round clears the flag and ends the request with onFailure.
                    // There is no fallback to a single network.
                    adParameter.isBiding = false;
                }
                if (responseCallback != null) {
                    responseCallback.onFailure();
                }
            }

            @Override
            public void onSuccess(MediaInfo data) {
                Logger.info("bidding模式 新规则插屏广告 回调成功");
                if (responseCallback != null) {
                    responseCallback.onSuccess(data);
                }
            }
        });
        // The listener is attached before startBidding so it is in place once the round runs.
        biddingAd.setAdParamListener(listener);
        biddingAd.startBidding();
    }

    public final void loadOppoFeed(final MediaInfo mediaInfo) {
        // No switch or ID check runs first. Failure tries the backup position, or else the Toutiao
        // feed, and leaves fallbackTried unchanged.
        OppoNativeAd loader = new OppoNativeAd(activityRef, backupAdsInfo, adParameter
                , new ResultCallback<OppoUnionApiAdInfo>() {
            @Override
            public void onFailure() {
                Logger.info("OPPO插屏(信息流)广告 加载失败");
                if (skipLoadWithLog("OPPO信息流插屏广告")) {
                    return;
                }
                if (AdHelper.hasBackPosition(adParameter)) {
                    AdHelper.showAdWithCallback(activityRef, container, adParameter, backupAdsInfo, adsInfo
                            , placementId, responseCallback, mediaCallback, listener);
                } else {
                    tryNextAd(CUSTOM_TABLE_SPLASH_AD_TOUTIAO_FEED);
                }
            }

            @Override
            public void onSuccess(OppoUnionApiAdInfo data) {
                Logger.info("OPPO插屏(信息流)广告 加载成功");
                if (responseCallback != null) {
                    responseCallback.onSuccess(mediaInfo);
                }
            }
        }, mediaInfo, null);
        // The listener is attached before loadAd starts the request.
        loader.setAdParamListener(listener);
        loader.loadAd();
    }


    /**
     * 是否有插屏广告需要立即显示
     *
     * @return true ：立即显示
     */
    public static boolean canShowImmediately(AdParameter adParameter, String pageName) {
        // pendingPackage is the page recorded in AdState, and pendingName is the current activity
        // name held in a static field.
        String pendingPackage = AdState.pendingPackage;
        String pendingName = ADAppConstant.StaticVairable.currentActivityName;
        if (BaseApplication.isInitialized()) {
            Logger.info("插屏广告是否立即显示,当前pageName：" + pendingPackage);
            Logger.info("插屏广告是否立即显示,当前界面name：" + pendingName);
            if (adParameter != null) {
                Logger.info("插屏广告是否立即显示,当前广告位Tabname：" + adParameter.pageName);
            }
            Logger.info("插屏广告是否立即显示,当前广告位所在界面name：" + pageName);
        }
        // Both conditions must hold. The current activity name must equal pageName, and the
        // placement's pageName must be empty or equal pendingPackage. Example: activity "Main"
        // with pageName "Main" and an empty placement pageName gives true. The same with placement
        // pageName "tab2" and pendingPackage "tab1" gives false. A null adParameter always gives
        // false.
        if (adParameter != null && !TextUtils.isEmpty(pendingName) && pendingName.equals(pageName)) {
            if (TextUtils.isEmpty(adParameter.pageName) || adParameter.pageName.equals(pendingPackage)) {
                Logger.info("插屏广告 需要立即显示");
                return true;
            }
        }
        Logger.info("插屏广告 不能立即显示");
        return false;
    }

    /**
     * 切换到另一种广告类型加载；已尝试过的类型不再加载
     */
    public final void tryNextAd(AdParameter.Ad_Type adType) {
        // Once the activity is gone nothing more happens, not even a callback.
        if (!AdHelper.isActivityAlive(activityRef)) {
            return;
        }
        if (shownAdTypes == null) {
            shownAdTypes = new ArrayList<>();
            // this.adType is the field set at dispatch, while the parameter adType is the type
            // being asked for. tryNextAd never changes the field.
            AdParameter.Ad_Type currentAdType = this.adType;
            if (currentAdType != null) {
                shownAdTypes.add(currentAdType);
            }
        }
        // Each type is tried at most once per loader, and asking for one already in the list ends
        // the request with onFailure. Example: a custom Baidu request that fails over to custom GDT
        // and then to the Toutiao feed holds three entries, so a later request for custom GDT
        // stops here.
        if (shownAdTypes.contains(adType)) {
            if (responseCallback != null) {
                responseCallback.onFailure();
            }
            return;
        }
        // The type is recorded before loading, so a later failure that asks for it again is
        // stopped by the contains check.
        shownAdTypes.add(adType);
        // Only title and deeplink are set on the new MediaInfo. currentMedia is then cleared so
        // the next attempt does not reuse the original media.
        if (currentMedia != null) {
            MediaInfo tempMediaInfo = new MediaInfo();
            tempMediaInfo.setTitle(currentMedia.getTitle());
            tempMediaInfo.setDeeplink(currentMedia.getDeeplink());
            reloadMedia = tempMediaInfo;
        }
        currentMedia = null;
        // With isReloadRelativeAd false, the switch stops after recording the type and clearing
        // currentMedia. No loader runs and no callback is sent from here.
        if (!adParameter.isReloadRelativeAd) {
            return;
        }
        // Each branch also sends onFailure if the requested type equals this.adType. Template
        // loads get null media; custom-render loads get reloadMedia. Example: start type
        // TABLE_SPLASH_AD_BAIDU and request CUSTOM_TABLE_SPLASH_AD_GDT. The list becomes
        // [TABLE_SPLASH_AD_BAIDU, CUSTOM_TABLE_SPLASH_AD_GDT] and loadGdtCustomNative(reloadMedia)
        // runs.
        if (TABLE_SPLASH_AD_GDT.equals(adType)) {
            if (!TABLE_SPLASH_AD_GDT.equals(this.adType)) {
                loadGdtTableScreen(null);
            } else {
                if (responseCallback != null) {
                    responseCallback.onFailure();
                }
            }
        } else if (TABLE_SPLASH_AD_BAIDU.equals(adType)) {
            if (!TABLE_SPLASH_AD_BAIDU.equals(this.adType)) {
                loadBaiduTableScreen(null);
            } else {
                if (responseCallback != null) {
                    responseCallback.onFailure();
                }
            }
        } else if (CUSTOM_TABLE_SPLASH_AD_BAIDU.equals(adType)) {
            if (!CUSTOM_TABLE_SPLASH_AD_BAIDU.equals(this.adType)) {
                loadBaiduCustomNative(reloadMedia);
            } else {
                if (responseCallback != null) {
                    responseCallback.onFailure();
                }
            }
        } else if (CUSTOM_TABLE_SPLASH_AD_TOUTIAO.equals(adType)) {
            if (!CUSTOM_TABLE_SPLASH_AD_TOUTIAO.equals(this.adType)) {
                loadToutiaoCustomRender(reloadMedia);
            } else {
                if (responseCallback != null) {
                    responseCallback.onFailure();
                }
            }
        } else if (CUSTOM_TABLE_SPLASH_AD_TOUTIAO_FEED.equals(adType)) {
            if (!CUSTOM_TABLE_SPLASH_AD_TOUTIAO_FEED.equals(this.adType)) {
                loadToutiaoFeed(reloadMedia);
            } else {
                if (responseCallback != null) {
                    responseCallback.onFailure();
                }
            }
        } else if (CUSTOM_TABLE_SPLASH_AD_GDT.equals(adType)) {
            if (!CUSTOM_TABLE_SPLASH_AD_GDT.equals(this.adType)) {
                loadGdtCustomNative(reloadMedia);
            } else {
                if (responseCallback != null) {
                    responseCallback.onFailure();
                }
            }
        } else if (TABLE_SPLASH_AD_TOUTIAO_NEW.equals(adType)) {
            if (!TABLE_SPLASH_AD_TOUTIAO_NEW.equals(this.adType)) {
                loadToutiaoTemplate(null);
            } else {
                if (responseCallback != null) {
                    responseCallback.onFailure();
                }
            }
        } else {
            // Types with no branch here, such as Tanx, Huawei, Honor and OPPO, end the request
            // with onFailure.
            if (responseCallback != null) {
                responseCallback.onFailure();
            }
        }
    }
}
