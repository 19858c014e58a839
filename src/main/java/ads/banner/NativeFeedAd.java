/*
 * Picks one native feed ad network for a container, loads it, and falls back along a chain of
 * other networks when a load fails. load() is the entry point: a preloaded object in
 * adParameter.reforceAdBean is dispatched by its runtime type, and otherwise startLoad() routes
 * Chinese locales to loadChineseAd(), which reads the title and desc of mediaInfo to pick bidding,
 * Baidu, Toutiao, GDT, Tanx, ZhiKe or the configured default. Each network's failure handler runs
 * the same order: the shouldAbortLoad checks, then a backup position through AdHelper.showAd, then
 * one related network through loadAdType, whose triedTypes list keeps a type from loading twice.
 * The fields adType, mediaInfo and triedTypes, and the adParameter flags isReloadRelativeAd and
 * isBiding, are mutable state shared by all of these steps. Results reach the caller through
 * responseCallback, and release() tears down the helpers kept in fields.
 */
package ads.banner;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alimm.tanx.core.ad.ad.feed.ITanxFeedAd;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.hihonor.adsdk.base.api.feed.PictureTextExpressAd;
import com.huawei.hms.ads.nativead.NativeAd;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bean.OppoUnionApiAdInfo;
import com.lu.figerflyads.bean.ReforceAdBean;
import com.lu.figerflyads.bidding.nativeAd.BiddingNewNativeAd;
import com.lu.figerflyads.oppo.OppoNativeAd;
import com.lu.figerflyads.zhiKeAd.ZhiKeAd;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import ads.baidu.BaiduAdLoader;
import app.bidding.BiddingHelper;
import app.ads.callback.ResultCallback;
import app.ads.callback.ValueCallback2;
import ads.control.AdControlConfig;
import ads.control.AdHelper;
import ads.control.AdPositionFactory;
import ads.control.MediaInfoText;
import ads.control.ModuleDisplayControl;
import app.ads.honor.HonorAdController;
import app.ads.huawei.HuaweiAdController;
import ads.loader.BaseAdRequest;
import app.ads.newuser.NewUserChecker;
import app.ads.tanx.TanxAdLauncher;
import app.ads.tanx.TanxPositionIds;
import ads.tencent.display.AdShowHelper;
import ad.testconfig.KuyinFallbackMedia;
import ad.testconfig.TestAdConfig;
import ads.toutiao.ToutiaoAdManager;
import ads.toutiao.ToutiaoSdkInit;
import app.util.NetworkUtils;
import app.util.LocaleUtils;
import app.util.Logger;
import com.bytedance.sdk.openadsdk.TTFeedAd;

/**
 * 原生模板 信息流广告
 */
public class NativeFeedAd extends BaseAdRequest {

    /**
     * Set by loadZhiKeAd and kept in a field only so release() can destroy it.
     */
    public ZhiKeAd zhiKeAd;
    /**
     * Set by loadToutiaoAd once the position checks pass; release() frees it and sets it back to
     * null.
     */
    public ToutiaoAdManager toutiaoAdManager;
    /**
     * Set by loadGdtAd before the GDT request starts; release() frees it and sets it back to null.
     */
    public AdShowHelper adShowHelper;
    /**
     * Stays null until the first loadAdType call, which seeds it with the starting adType; after
     * that, every fallback type is appended to it.
     */
    public List<AdParameter.Ad_Type> triedTypes;
    /**
     * Descriptor given to load(). loadReforceAd and loadChineseAd may replace it, and loadAdType
     * sets it to null before each fallback. Every success path returns this field rather than the
     * SDK ad object.
     */
    public MediaInfo mediaInfo;

    public NativeFeedAd(SoftReference<Activity> activityRef, ViewGroup container, AdParameter adParameter,
                        NativeAdsInfo adsInfo, NativeAdsInfo backupAdsInfo,
                        String placementId, ResultCallback<MediaInfo> responseCallback, ValueCallback2<MediaInfo> mediaCallback) {
        super(activityRef, container, adParameter, adsInfo, backupAdsInfo, placementId, responseCallback, mediaCallback, null);
    }

    /**
     * If info is null, a new MediaInfo is created first; if setDesc throws, the exception is
     * swallowed and info is returned without the new desc. The value written is the same desc that
     * loadChineseAd maps to loadGdtAd.
     */
    public final MediaInfo markTencentDesc(MediaInfo info) {
        try {
            if (info == null) {
                info = new MediaInfo();
            }
            info.setDesc("aishangtianqi_tencent");
        } catch (Exception ignored) {
        }
        return info;
    }

    /**
     * Returns true, after reporting failure through onFailure, when the user is still inside the
     * new-user window or has closed this container's ad. Every caller returns at once on true, so
     * no further network is tried.
     */
    public final boolean shouldAbortLoad(String type) {
        if (NewUserChecker.isNewUserByMins()) {
            // Every log call in this class is guarded by BaseApplication.isInitialized, so nothing
            // is logged before the application is set up.
            if (BaseApplication.isInitialized()) {
                Logger.info(type + "请求失败 NEW_USER_MINS 值 不加载广告");
            }
            if (responseCallback != null) {
                responseCallback.onFailure();
            }
            return true;
        }
        // This check comes after the new-user check, so a new user gets the new-user log line even
        // when the container has also been closed.
        if (AdHelper.isAdViewClosed(container)) {
            if (BaseApplication.isInitialized()) {
                Logger.info("广告加载失败，用户已点击关闭广告，不加载其它广告");
            }
            if (responseCallback != null) {
                responseCallback.onFailure();
            }
            return true;
        }
        return false;
    }

    public final void loadBaiduAd() {
        try {
            Activity activity = activityRef.get();
            // An invalid activity or a null adParameter ends the call without any callback, so the
            // caller never hears back in these cases.
            if (!AdHelper.isActivityValid(activity)) return;
            if (adParameter == null) return;
            // When the Baidu switch is off, the method reports failure at once, without trying a
            // backup position or a related network.
            if (!AdControlConfig.getInstance().getNativeBaiduEnabled()) {
                if (responseCallback != null) {
                    responseCallback.onFailure();
                }
                return;
            }
            // Missing credentials skip Baidu completely. The flag is cleared first, so if the GDT
            // attempt also fails, it does not chain to another network.
            if (TextUtils.isEmpty(adParameter.baiduAppid) || TextUtils.isEmpty(adParameter.adBaiduNativePosId)) {
                adParameter.isReloadRelativeAd = false;
                loadAdType(AdParameter.Ad_Type.LOAD_GDT_NATIVE_AD); //加载腾讯广告
                return;
            }

            // The loader is built fresh on each call and is not kept in a field, so release() does
            // not reach it.
            BaiduAdLoader loader = new BaiduAdLoader(activityRef, backupAdsInfo, adParameter);
            loader.loadNativeAdWithoutDetail(mediaInfo, new ResultCallback<NativeResponse>() {

                @Override
                public void onFailure() {

                    // On failure the order is: abort checks, then the backup
                    // position, then one related network if isReloadRelativeAd is set. The flag is
                    // cleared before loading, so the next network does not chain on again.
                    if (!AdHelper.isActivityAlive(activityRef)) return;
                    if (BaseApplication.isInitialized()) {
                        Logger.info("百度信息流广告 失败 回调 " + adParameter.positionId);
                    }
                    if (shouldAbortLoad("百度信息流广告")) {
                        return;
                    }
                    if (AdHelper.hasBackPosition(adParameter)) {
                        AdHelper.showAd(activityRef, container, adParameter,
                                backupAdsInfo, adsInfo, placementId, responseCallback, mediaCallback);
                        return;
                    }
                    if (adParameter.isReloadRelativeAd) {
                        adParameter.isReloadRelativeAd = false;
                        if (adParameter.BAIDU_NATIVE_LOAD_ERROR != null) {
                            loadAdType(adParameter.BAIDU_NATIVE_LOAD_ERROR);
                        } else {
                            loadAdType(AdParameter.Ad_Type.LOAD_GDT_NATIVE_AD);
                        }
                    } else if (responseCallback != null) {
                        responseCallback.onFailure();
                    }
                }

                @Override
                public void onSuccess(NativeResponse response) {
                    if (!AdHelper.isActivityAlive(activityRef)) {
                        return;
                    }
                    if (BaseApplication.isInitialized()) {
                        Logger.info("百度信息流广告 成功 回调 " + adParameter.positionId);
                    }

                    // The NativeResponse is not used here. The caller receives the mediaInfo
                    // field, which is null when Baidu was reached through loadAdType.
                    if (responseCallback != null) {
                        responseCallback.onSuccess(mediaInfo);
                    }
                }
            }, container, listener);
        } catch (Exception ignored) {

        }
    }

    public final void loadDefaultAd() {
        // A missing network connection fails the request before any default network is chosen.
        if (!NetworkUtils.isNetworkAvailable(activityRef.get())) {
            if (responseCallback != null) {
                responseCallback.onFailure();
            }
            return;
        }

        // With the flag cleared, a failing default network can still show a backup position but
        // then reports failure instead of trying a related network. Example: defaultAd =
        // LOAD_TOUTIAO_NATIVE_AD sets adType to Toutiao and calls loadToutiaoAd; a null or unknown
        // defaultAd reaches the final else and fails.
        adParameter.isReloadRelativeAd = false;
        if (AdParameter.Ad_Type.LOAD_BAIDU_NATIVE_AD.equals(adParameter.defaultAd)) {// 百度广告
            adType = AdParameter.Ad_Type.LOAD_BAIDU_NATIVE_AD;
            loadBaiduAd();
        } else if (AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD.equals(adParameter.defaultAd)) {// 穿山甲广告
            adType = AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD;
            loadToutiaoAd();
        } else if (AdParameter.Ad_Type.LOAD_GDT_NATIVE_AD.equals(adParameter.defaultAd)) {// 加载腾讯广告
            adType = AdParameter.Ad_Type.LOAD_GDT_NATIVE_AD;
            loadGdtAd();
        } else {
            if (responseCallback != null) {
                responseCallback.onFailure();
            }
        }
    }

    public final void loadGdtAd() {
        try {
            if (adParameter == null) return;
            // As in loadBaiduAd, a dead activity or a null adParameter returns without any
            // callback.
            if (!AdHelper.isActivityAlive(activityRef)) return;
            if (!AdControlConfig.getInstance().getNativeGdtEnabled()) {
                if (responseCallback != null) {
                    responseCallback.onFailure();
                }
                return;
            }
            // An empty GDT position falls through to Toutiao, but only after the abort checks
            // pass.
            if (TextUtils.isEmpty(adParameter.GDTposId)) {
                if (shouldAbortLoad("广点通信息流广告")) {
                    return;
                }
                // Toutiao is tried only on API 24 (Android 7.0) and above. This matches the floor
                // in loadToutiaoAd, which below that level would send the request straight back to
                // GDT.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    if (responseCallback != null) {
                        responseCallback.onFailure();
                    }
                } else {
                    loadAdType(AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD);
                }
                return;
            }

            // Stored in the field before the request starts, so release() can free it even while
            // the load is still in flight.
            adShowHelper = new AdShowHelper(activityRef, adParameter, backupAdsInfo);
            adShowHelper.showNativeAd(mediaInfo, new ResultCallback<NativeUnifiedADData>() {

                @Override
                public void onFailure() {
                    if (!AdHelper.isActivityAlive(activityRef)) return;
                    if (BaseApplication.isInitialized()) {
                        Logger.info("广点通信息流广告 失败 回调 " + adParameter.positionId);
                    }
                    if (shouldAbortLoad("广点通信息流广告")) {
                        return;
                    }
                    if (AdHelper.hasBackPosition(adParameter)) {
                        AdHelper.showAd(activityRef, container, adParameter,
                                backupAdsInfo, adsInfo, placementId, responseCallback, mediaCallback);
                        return;
                    }
                    if (adParameter.isReloadRelativeAd) {
                        adParameter.isReloadRelativeAd = false;
                        // A GDT_NATIVE_LOAD_ERROR given by the server takes priority. Toutiao,
                        // with its API 24 floor, is only the fallback when that value is null.
                        if (adParameter.GDT_NATIVE_LOAD_ERROR != null) {// 优先重试接口给的 GDTNative
                            loadAdType(adParameter.GDT_NATIVE_LOAD_ERROR);
                        } else {
                            //加载 头条广告
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                if (responseCallback != null) {
                                    responseCallback.onFailure();
                                }
                            } else {
                                loadAdType(AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD);
                            }
                        }
                    } else {
                        if (responseCallback != null) {
                            responseCallback.onFailure();
                        }
                    }
                }

                @Override
                public void onSuccess(NativeUnifiedADData data) {
                    if (!AdHelper.isActivityAlive(activityRef)) return;
                    if (BaseApplication.isInitialized()) {
                        Logger.info("广点通信息流广告 成功 回调 " + adParameter.positionId);
                    }
                    // For TEXT_ONLY positions the returned descriptor is stamped with the GDT
                    // desc. If mediaInfo was null after a fallback, markTencentDesc creates a new
                    // one, so the caller receives a non-null value.
                    if (adParameter.locationType == AdParameter.Location_Type.TEXT_ONLY) {
                        mediaInfo = markTencentDesc(mediaInfo);
                    }
                    if (responseCallback != null) {
                        responseCallback.onSuccess(mediaInfo);
                    }
                }
            }, container, null, listener);
        } catch (Exception ignored) {
        }
    }

    public final void loadHonorAd() {
        if (adParameter == null) return;
        if (!AdHelper.isActivityAlive(activityRef)) return;
        // Unlike the Baidu, GDT, Tanx and Toutiao loaders, this one checks no enable switch before
        // loading.
        HonorAdController controller = new HonorAdController(activityRef, adParameter, backupAdsInfo);
        controller.loadNativeAd(mediaInfo, new ResultCallback<PictureTextExpressAd>() {

            @Override
            public void onFailure() {
                if (!AdHelper.isActivityAlive(activityRef)) return;
                if (shouldAbortLoad("荣耀信息流广告")) {
                    return;
                }
                if (AdHelper.hasBackPosition(adParameter)) {
                    AdHelper.showAd(activityRef, container, adParameter, backupAdsInfo, adsInfo, placementId, responseCallback, mediaCallback);
                } else {
                    // Unlike the Baidu and GDT handlers, this branch leaves isReloadRelativeAd
                    // set, so the Toutiao attempt may fall back once more. triedTypes still keeps
                    // each type routed through loadAdType to a single load.
                    if (adParameter.isReloadRelativeAd) {
                        loadAdType(AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD);
                    } else if (responseCallback != null) {
                        responseCallback.onFailure();
                    }
                }
            }

            @Override
            public void onSuccess(PictureTextExpressAd ad) {
                if (!AdHelper.isActivityAlive(activityRef)) return;
                if (responseCallback != null) {
                    responseCallback.onSuccess(mediaInfo);
                }
            }
        }, container, listener);
    }

    public final void loadHuaweiAd() {
        if (adParameter == null) return;
        if (!AdHelper.isActivityAlive(activityRef)) return;

        // Same pattern as loadHonorAd: no enable switch is checked, and on failure the order is
        // abort checks, backup position, then Toutiao while the flag is set.
        HuaweiAdController controller = new HuaweiAdController(activityRef, adParameter, backupAdsInfo);
        controller.loadNativeAd(mediaInfo, new ResultCallback<NativeAd>() {

            @Override
            public void onFailure() {
                if (!AdHelper.isActivityAlive(activityRef)) return;
                if (shouldAbortLoad("华为信息流广告")) {
                    return;
                }
                if (AdHelper.hasBackPosition(adParameter)) {
                    AdHelper.showAd(activityRef, container, adParameter, backupAdsInfo, adsInfo, placementId, responseCallback, mediaCallback);
                } else {
                    if (adParameter.isReloadRelativeAd) {
                        loadAdType(AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD);
                    } else if (responseCallback != null) {
                        responseCallback.onFailure();
                    }
                }
            }

            @Override
            public void onSuccess(NativeAd ad) {
                if (!AdHelper.isActivityAlive(activityRef)) return;
                if (responseCallback != null) {
                    responseCallback.onSuccess(mediaInfo);
                }
            }
        }, container, listener);
    }

    /**
     * Dispatches on the runtime class of the preloaded object. Most branches copy the bean's
     * mediaInfo and adId into the matching adParameter position field and set adType before
     * calling the loader, so the loader uses that id. An object of any other class leaves the
     * method without loading anything or calling a callback.
     */
    public final void loadReforceAd() {
        if (adParameter == null) return;
        ReforceAdBean reforceAdBean = adParameter.reforceAdBean;
        if (reforceAdBean == null) return;

        Object object = reforceAdBean.objectAd;
        if (object == null) return;

        if (object instanceof TTFeedAd) {
            adType = AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD;
            mediaInfo = reforceAdBean.mediaInfo;
            adParameter.touTiaoCodeId = reforceAdBean.adId;
            loadToutiaoAd();

        } else if (object instanceof NativeResponse) {
            adType = AdParameter.Ad_Type.LOAD_BAIDU_NATIVE_AD;
            mediaInfo = reforceAdBean.mediaInfo;
            adParameter.adBaiduNativePosId = reforceAdBean.adId;
            loadBaiduAd();

        } else if (object instanceof MediaInfo) {
            // In this branch the object itself is the descriptor and goes to loadZhiKeAd; adType
            // is left unchanged.
            mediaInfo = (MediaInfo) object;
            loadZhiKeAd();

        } else if (object instanceof NativeUnifiedADData) {
            adType = AdParameter.Ad_Type.LOAD_GDT_NATIVE_AD;
            mediaInfo = reforceAdBean.mediaInfo;
            adParameter.GDTposId = reforceAdBean.adId;
            loadGdtAd();

        } else if (object instanceof ITanxFeedAd) {
            adType = AdParameter.Ad_Type.LOAD_TANX_NATIVE_AD;
            mediaInfo = reforceAdBean.mediaInfo;
            adParameter.tanxFeedId = reforceAdBean.adId;
            loadTanxAd();

        } else if (object instanceof NativeAd) {
            adType = AdParameter.Ad_Type.LOAD_HUAWEI_NATIVE_AD;
            mediaInfo = reforceAdBean.mediaInfo;
            adParameter.huaweiPosId = reforceAdBean.adId;
            loadHuaweiAd();

        }  else if (object instanceof OppoUnionApiAdInfo) {
            adType = AdParameter.Ad_Type.LOAD_OPPO_NATIVE_AD;
            mediaInfo = reforceAdBean.mediaInfo;
            adParameter.oppoPosId = reforceAdBean.adId;
            loadOppoAd();

        } else if (object instanceof PictureTextExpressAd) {
            adType = AdParameter.Ad_Type.LOAD_HONOR_NATIVE_AD;
            mediaInfo = reforceAdBean.mediaInfo;
            adParameter.oppoPosId = reforceAdBean.adId;
            loadHonorAd();

        }
    }

    public final void startLoad() {
        // Only Chinese locales run the routing logic; every other locale goes to loadForeignAd.
        if (LocaleUtils.isChinese()) {
            loadChineseAd();
        } else {
            loadForeignAd();
        }
    }

    public final void loadForeignAd() {}

    public final void loadChineseAd() {
        // mediaInfo为空 或者 mediaInfo.isNullTag()  除接口请求广告外，本地模拟请求广告
        if ((mediaInfo == null || mediaInfo.isNullTag())) {
            mediaInfo = null;
            //模拟广告
            if (adParameter != null && adParameter.isSimulateData) {
                mediaInfo = KuyinFallbackMedia.getKuyinMedia();
            }
        }

        // 测试用后门
        if (BaseApplication.isInitialized()) {
            mediaInfo = TestAdConfig.applyNativeAdLink(mediaInfo, adParameter);
        }

        // 【mediaInfo为空 或者 isNullTag  走默认请求】 ，除此之外根据mediaInfo.getDesc()去请求不同广告
        if (mediaInfo != null) {
            String title = mediaInfo.getTitle();
            //原生模板 轮播图广告
            if (!TextUtils.isEmpty(title) && title.contains("aishangtianqi_carousel")) {
                if (adParameter.locationType == AdParameter.Location_Type.NATIVE_BIG_IMG) {
                    adParameter.isShowCarouselAdStyle = true;
                    backupAdsInfo = adsInfo;
                    AdPositionFactory.applyHour24CarouselAd(adParameter);
                }
            }

            String desc = MediaInfoText.descOrEmpty(mediaInfo);
            // 纯文字广告 且 desc 为空 加载头条广告
            if (TextUtils.isEmpty(desc) && adParameter.locationType == AdParameter.Location_Type.TEXT_ONLY) {
                adType = AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD;
                loadToutiaoAd();
                return;
            }
            // Bidding is considered when the running app's package name equals this value or when
            // the position sets isSupportBiding.
            boolean isAshionWeather = "com.lu.ashionweather".equals(BaseApplication.getContext().getPackageName());

            // aishangtianqi_ 开头走配置
            if (!TextUtils.isEmpty(desc) && desc.startsWith("aishangtianqi_")) {
                // 是否支持Bidding 功能
                if (isAshionWeather || adParameter.isSupportBiding) {
                    // isBiding is stored on adParameter and depends only on the link. Example:
                    // desc "aishangtianqi_toutiao" with a link that isInterstitialAdUrl rejects
                    // gives isBiding = false, and the code continues to loadToutiaoAd.
                    adParameter.isBiding = BiddingHelper.isInterstitialAdUrl(mediaInfo.getLink());
                    if (adParameter.isBiding) {
                        loadBiddingAd();
                        return;
                    }
                }

                if ("aishangtianqi_baidu".equals(desc)) { //请求百度广告
                    adType = AdParameter.Ad_Type.LOAD_BAIDU_NATIVE_AD;
                    loadBaiduAd();
                } else if ("aishangtianqi_toutiao".equals(desc)) { //请求头条广告
                    adType = AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD;
                    loadToutiaoAd();
                } else if ("aishangtianqi_tencent".equals(desc)) {//加载腾讯广告
                    adType = AdParameter.Ad_Type.LOAD_GDT_NATIVE_AD;
                    loadGdtAd();
                } else if (desc.startsWith("aishangtianqi_tanx")) { //Tanx Tag标签
                    // When partial clicking is enabled, Tanx is skipped, and the only alternatives
                    // are the backup position or failure; no related network is tried.
                    if (ModuleDisplayControl.getInstance().isPartClickOn()) {// 广告局部可点击时不加载Tanx
                        Logger.info("云帆控制广告局部可点击，不加载Tanx广告");
                        if (shouldAbortLoad("Tanx信息流广告")) {
                            return;
                        }
                        if (AdHelper.hasBackPosition(adParameter)) {//显示备用广告
                            AdHelper.showAd(activityRef, container, adParameter,
                                    backupAdsInfo, adsInfo, placementId, responseCallback, mediaCallback);
                        } else {
                            if (responseCallback != null) {
                                responseCallback.onFailure();
                            }
                        }
                    } else {
                        adType = AdParameter.Ad_Type.LOAD_TANX_NATIVE_AD;
                        adParameter.tanxFeedId = TanxPositionIds.getPositionId(desc);
                        loadTanxAd();
                    }
                } else if ("aishangtianqi_noad".equals(desc)) { // 不加载任何广告
                    Logger.info("云帆配置返回 aishangtianqi_noad 不加载广告");
                    if (responseCallback != null) {
                        responseCallback.onFailure();
                    }
                } else {
                    // An unrecognised "aishangtianqi_" desc loads GDT only when defaultAd is set.
                    // With a null defaultAd, nothing loads and responseCallback is not called.
                    if (adParameter.defaultAd != null) {
                        adType = AdParameter.Ad_Type.LOAD_GDT_NATIVE_AD; //加载腾讯广告
                        loadGdtAd();
                    }
                }
            } else {//智客广告
                // Any non-empty desc without the prefix, or an empty desc on a non-TEXT_ONLY
                // position, goes to loadZhiKeAd. That method returns silently when backupAdsInfo
                // is null.
                loadZhiKeAd();
            }
        } else {// mediaInfo Null
            // With no descriptor at all, bidding is switched off and the configured default
            // network is used, provided the abort checks pass.
            if (!shouldAbortLoad("云帆")) {
                adParameter.isBiding = false;
                loadDefaultAd();
            }
        }
    }

    /**
     * 加载 bidding 广告
     */
    public final void loadBiddingAd() {
        // The bidding object is not kept in a field. Its failure handler does not check whether
        // the activity is alive and does not try a backup position.
        new BiddingNewNativeAd(activityRef, mediaInfo, adParameter, backupAdsInfo, container, new ResultCallback<Void>() {

            @Override
            public void onFailure() {
                Logger.info("bidding模式 新规则 回调失败");
                if (shouldAbortLoad("信息流广告bidding模式新")) {
                    return;
                }
                if (adParameter.isReloadRelativeAd) {
                    // Both flags are cleared before the GDT fallback, so that attempt is a plain
                    // single load with no bidding and no further chaining.
                    adParameter.isReloadRelativeAd = false;
                    adParameter.isBiding = false;
                    loadAdType(AdParameter.Ad_Type.LOAD_GDT_NATIVE_AD); //加载腾讯广告
                } else {
                    if (responseCallback != null) {
                        responseCallback.onFailure();
                    }
                }
            }

            @Override
            public void onSuccess(Void aVoid) {
                Logger.info("bidding模式  新规则  回调成功了");
                if (responseCallback != null) {
                    responseCallback.onSuccess(mediaInfo);
                }
            }
        }).startBidding();
    }

    public final void loadOppoAd() {
        // Needs both mediaInfo and backupAdsInfo; if either is missing, the method returns without
        // any callback.
        if (mediaInfo == null) return;
        if (!AdHelper.isActivityAlive(activityRef)) return;
        if (backupAdsInfo == null) return;

        OppoNativeAd oppoNativeAd = new OppoNativeAd(activityRef, backupAdsInfo, adParameter, new ResultCallback<OppoUnionApiAdInfo>() {

            @Override
            public void onFailure() {
                if (!AdHelper.isActivityAlive(activityRef)) return;
                if (shouldAbortLoad("OPPO信息流广告")) {
                    return;
                }
                if (AdHelper.hasBackPosition(adParameter)) {
                    AdHelper.showAd(activityRef, container, adParameter, backupAdsInfo, adsInfo, placementId, responseCallback, mediaCallback);
                } else {
                    if (adParameter.isReloadRelativeAd) {
                        loadAdType(AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD);
                    } else if (responseCallback != null) {
                        responseCallback.onFailure();
                    }
                }
            }

            @Override
            public void onSuccess(OppoUnionApiAdInfo ad) {
                if (!AdHelper.isActivityAlive(activityRef)) return;
                if (responseCallback != null) {
                    responseCallback.onSuccess(mediaInfo);
                }
            }
        }, mediaInfo, container);
        // The OPPO request starts only after the object is fully built; its callbacks follow the
        // same failure order as the Honor and Huawei loaders.
        oppoNativeAd.loadAd();
    }

    /**
     * Shared fallback entry. triedTypes is created on the first fallback and seeded with adType,
     * the network the request started with; loadAdType never changes adType. Example: a Toutiao
     * request (adType = TOUTIAO) fails with TOUTIAO_NATIVE_LOAD_ERROR = TOUTIAO. triedTypes
     * becomes [TOUTIAO], the contains check hits, and the caller gets onFailure instead of a second
     * Toutiao load.
     */
    public final void loadAdType(AdParameter.Ad_Type type) {
        // Seeding with adType makes the starting network count as tried. A fallback that points
        // back to it therefore fails instead of loading it again.
        if (triedTypes == null) {
            triedTypes = new ArrayList<>();
            if (adType != null) {
                triedTypes.add(adType);
            }
        }

        // A repeated type ends the chain with onFailure, so alternating fallbacks such as GDT to
        // Toutiao to GDT stop after two loads.
        if (triedTypes.contains(type)) {
            if (responseCallback != null) {
                responseCallback.onFailure();
            }
            return;
        }

        triedTypes.add(type);

        // The previous descriptor is dropped, so the fallback network loads without it, and its
        // success reports null unless the GDT TEXT_ONLY branch builds a new descriptor.
        mediaInfo = null;
        // Only Baidu, Toutiao and GDT are dispatched here. Any other type is added to triedTypes,
        // but nothing loads and no callback fires.
        if (AdParameter.Ad_Type.LOAD_BAIDU_NATIVE_AD.equals(type)) {
            if (!type.equals(adType)) {
                loadBaiduAd();
            } else {
                if (responseCallback != null) {
                    responseCallback.onFailure();
                }
            }
        } else if (AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD.equals(type)) {
            if (!type.equals(adType)) {
                loadToutiaoAd();
            } else {
                if (responseCallback != null) {
                    responseCallback.onFailure();
                }
            }
        } else if (AdParameter.Ad_Type.LOAD_GDT_NATIVE_AD.equals(type)) {
            if (!type.equals(adType)) {
                loadGdtAd();
            } else {
                if (responseCallback != null) {
                    responseCallback.onFailure();
                }
            }
        }
    }

    public final void loadTanxAd() {
        if (adParameter == null) return;
        if (!AdHelper.isActivityAlive(activityRef)) return;
        // When the Tanx switch is off, the request fails at once with no backup position and no
        // related network.
        if (!AdControlConfig.getInstance().getNativeTanxEnabled()) {
            if (responseCallback != null) {
                responseCallback.onFailure();
            }
            return;
        }
        if (TextUtils.isEmpty(adParameter.tanxFeedId)) {//Tanx 信息流广告 ID为空
            if (shouldAbortLoad("Tanx信息流广告")) {
                return;
            }
            // The flag is cleared before the GDT fallback, so a GDT failure reached this way
            // reports failure rather than chaining again.
            adParameter.isReloadRelativeAd = false;
            loadAdType(AdParameter.Ad_Type.LOAD_GDT_NATIVE_AD); //Tanx配置为空,加载腾讯广告
            return;
        }
        // The launcher is local to this call, so release() does not reach it.
        TanxAdLauncher launcher = new TanxAdLauncher(activityRef, adParameter, backupAdsInfo);

        launcher.loadFeedAd(mediaInfo, new ResultCallback<ITanxFeedAd>() {

            @Override
            public void onFailure() {
                if (!AdHelper.isActivityAlive(activityRef)) return;
                if (shouldAbortLoad("Tanx信息流广告")) {
                    return;
                }
                if (AdHelper.hasBackPosition(adParameter)) {
                    AdHelper.showAd(activityRef, container, adParameter,
                            backupAdsInfo, adsInfo, placementId, responseCallback, mediaCallback);
                } else {
                    if (adParameter.isReloadRelativeAd) {
                        adParameter.isReloadRelativeAd = false;
                        loadAdType(AdParameter.Ad_Type.LOAD_GDT_NATIVE_AD);
                    } else {
                        if (responseCallback != null) {
                            responseCallback.onFailure();
                        }
                    }
                }
            }

            @Override
            public void onSuccess(ITanxFeedAd ad) {
                if (!AdHelper.isActivityAlive(activityRef)) return;
                if (responseCallback != null) {
                    responseCallback.onSuccess(mediaInfo);
                }
            }
        }, container, null, listener);
    }

    public final void loadToutiaoAd() {
        try {
            if (adParameter == null) return;
            if (!AdHelper.isActivityAlive(activityRef)) return;
            if (!AdControlConfig.getInstance().getNativeCsjEnabled()) {
                if (responseCallback != null) {
                    responseCallback.onFailure();
                }
                return;
            }
            // Below API 24, or with no code id, GDT is tried straight away whatever
            // isReloadRelativeAd says. The flag is not cleared, so GDT's own failure may still
            // chain onward.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || TextUtils.isEmpty(adParameter.touTiaoCodeId)) {
                if (shouldAbortLoad("头条信息流广告")) {
                    return;
                }
                loadAdType(AdParameter.Ad_Type.LOAD_GDT_NATIVE_AD); // API版本小于24 或 头条ID为空 则加载腾讯广告
                return;
            }

            // An unsupported SDK takes the same path as a failed load, so the backup position and
            // the related-network rules still apply.
            if (!ToutiaoSdkInit.isSdkSupported()) {
                handleToutiaoFailure();
                return;
            }

            // Assigned before loadFeed so release() can free the manager during an in-flight
            // request.
            toutiaoAdManager = new ToutiaoAdManager(activityRef, adParameter, backupAdsInfo);
            toutiaoAdManager.loadFeed(mediaInfo, new ResultCallback<TTFeedAd>() {

                @Override
                public void onFailure() {
                    handleToutiaoFailure();
                }

                @Override
                public void onSuccess(TTFeedAd ad) {
                    if (!AdHelper.isActivityAlive(activityRef)) return;
                    if (BaseApplication.isInitialized()) {
                        Logger.info("头条信息流广告 成功 回调 " + adParameter.positionId);
                    }
                    if (responseCallback != null) {
                        responseCallback.onSuccess(mediaInfo);
                    }
                }
            }, container, null, listener);
        } catch (Exception ignored) {
        }
    }

    public final void loadZhiKeAd() {
        if (mediaInfo == null) return;
        if (!AdHelper.isActivityAlive(activityRef)) return;
        if (backupAdsInfo == null) return;

        // ZhiKeAd receives both callbacks and reports the outcome itself; no fallback chain runs
        // from here.
        zhiKeAd = new ZhiKeAd(mediaInfo, backupAdsInfo, adParameter, activityRef, container, mediaCallback, responseCallback);
        zhiKeAd.renderAd();
    }

    /**
     * Shared by the Toutiao load-failure callback and the unsupported-SDK branch, so both follow
     * the same order: abort checks, backup position, then one related network.
     */
    public final void handleToutiaoFailure() {
        if (!AdHelper.isActivityAlive(activityRef)) return;
        if (BaseApplication.isInitialized()) {
            Logger.info("头条信息流广告 失败 回调 " + adParameter.positionId);
        }
        if (shouldAbortLoad("头条信息流广告")) {
            return;
        }
        if (AdHelper.hasBackPosition(adParameter)) {
            AdHelper.showAd(activityRef, container, adParameter, backupAdsInfo, adsInfo, placementId, responseCallback, mediaCallback);
        } else {
            if (adParameter.isReloadRelativeAd) {
                adParameter.isReloadRelativeAd = false;
                // A server-given TOUTIAO_NATIVE_LOAD_ERROR takes priority. If it names Toutiao
                // itself, the seeded triedTypes turns it into onFailure.
                if (adParameter.TOUTIAO_NATIVE_LOAD_ERROR != null) {//重试头条流，接口指定的广告
                    loadAdType(adParameter.TOUTIAO_NATIVE_LOAD_ERROR);
                } else if (AdHelper.isAdsAllowed()) {
                    loadAdType(AdParameter.Ad_Type.LOAD_GDT_NATIVE_AD); //其它默认加载腾讯广告
                } else {
                    Logger.info("头条 信息流广告。。加载失败 。..不加载其它广告");
                    if (responseCallback != null) {
                        responseCallback.onFailure();
                    }
                }
            } else {
                if (responseCallback != null) {
                    responseCallback.onFailure();
                }
            }
        }
    }

    @Override
    public void release() {
        // The base class is released first. Then each helper held in a field is freed and set to
        // null, so a second release() skips it.
        super.release();
        if (zhiKeAd != null) {
            zhiKeAd.destroy();
            zhiKeAd = null;
        }
        if (toutiaoAdManager != null) {
            toutiaoAdManager.release();
            toutiaoAdManager = null;
        }
        if (adShowHelper != null) {
            adShowHelper.release();
            adShowHelper = null;
        }
    }

    @Override
    public void load(MediaInfo media) {
        Activity activity = this.activityRef.get();
        // An invalid activity ends the call silently. mediaInfo is assigned only after this check.
        if (!AdHelper.isActivityValid(activity)) return;
        mediaInfo = media;

        if (adParameter != null) {
            ReforceAdBean reforceAdBean = adParameter.reforceAdBean;
            // A preloaded object takes priority over descriptor routing. In most branches
            // loadReforceAd overwrites the mediaInfo just stored from the argument.
            if (adParameter.reforceAdBean != null && reforceAdBean.objectAd != null) {
                loadReforceAd(); //加强重试
                return;
            }
        }

        startLoad();
    }
}
