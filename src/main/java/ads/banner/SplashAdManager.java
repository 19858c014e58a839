/*
 * Picks one splash-ad network for a launch request, loads it and falls back to another network
 * when the first fails. load() checks the activity, then either reads a deeplink and link from
 * MediaInfo (dispatchBiddingDeeplink) or switches on adParameter.defaultAd (loadDefaultAd); both
 * set adType and may write a network id into the shared adParameter before calling a loader. Each
 * loader checks a network switch, the new-user gate, an empty id and the API level, then hands a
 * ResultCallback to a network helper together with splashListener. Success travels through
 * splashListener, since every onSuccess body here is empty; failure may retry one other network
 * through requestAdType, guarded by fallbackTriggered and triedAdTypes. release() tears down
 * currentLoader and openScreenAd after the base class.
 */
package ads.banner;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alimm.tanx.core.ad.ad.template.rendering.splash.ITanxSplashExpressAd;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.huawei.hms.ads.splash.SplashAd;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.AdParameter.Ad_Type;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bidding.splashAd.BiddingNewSplashAd;
import com.lu.figerflyads.zhiKeAd.OpenScreenAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.splash.SplashAD;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.regex.Pattern;

import ads.baidu.BaiduAdLoader;
import ads.control.AdControlConfig;
import ads.control.AdHelper;
import ads.loader.BaseAdRequest;
import ads.tencent.display.AdShowHelper;
import ads.toutiao.ToutiaoAdManager;
import ad.testconfig.TestAdConfig;
import app.ads.callback.ResultCallback;
import app.ads.callback.SplashAdListener;
import app.ads.callback.ValueCallback2;
import app.ads.huawei.HuaweiAdController;
import app.ads.newuser.NewUserChecker;
import app.ads.tanx.TanxAdLauncher;
import app.ads.tanx.TanxPositionIds;
import app.bidding.BiddingHelper;
import app.splash.ad.SplashMarginHelper;
import app.util.DeviceUtils;
import app.util.Logger;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import static com.lu.figerflyads.bean.AdParameter.Ad_Type.*;

/**
 * 开屏广告管理类，正面开屏（全屏）广告 如果是倍业，根据倍业下发的数据选择加载的广告
 */

public class SplashAdManager extends BaseAdRequest {


    /**
     * One-shot guard for SDK failure callbacks. Once it is set, a failed load reports onFailure
     * instead of trying another network. Some empty-id and low-API fallbacks do not set it;
     * triedAdTypes is what bounds those.
     */
    public boolean fallbackTriggered = false;
    /**
     * Null until the first requestAdType call, which seeds it with the adType chosen by the
     * dispatcher. From then on it holds every type requested in this manager's lifetime, so a
     * later fallback to a type already in it ends the request.
     */
    public ArrayList<AdParameter.Ad_Type> triedAdTypes;

    /**
     * Set only by showOpenScreenAd, the path for a link with an image but no matching deeplink. It
     * is kept so that release() can destroy it.
     */
    public OpenScreenAd openScreenAd;
    /**
     * Set only by loadToutiaoSplash and loadToutiaoFeedSplash. The full-screen template and the
     * other network loaders are local variables, so release() reaches only this Toutiao loader.
     */
    public ToutiaoAdManager currentLoader;

    /**
     * All arguments go to BaseAdRequest. The state the load methods read is held there:
     * activityRef, adParameter, backupAdsInfo, adPosId, responseCallback, splashListener and
     * adType.
     */
    public SplashAdManager(SoftReference<Activity> activityRef, ViewGroup adContainer, AdParameter adParameter,
                           NativeAdsInfo bidding, NativeAdsInfo nativeAdsInfo, String adPosId, ResultCallback<MediaInfo> responseCallback,
                           ValueCallback2<MediaInfo> valueCallback, SplashAdListener splashAdListener) {
        super(activityRef, adContainer, adParameter, bidding, nativeAdsInfo, adPosId, responseCallback,
                valueCallback, splashAdListener);
    }

    /**
     * 加载全屏开屏广告
     *
     * @param mediaInfo   广告数据
     */
    public final void loadToutiaoFullscreenTemplate(MediaInfo mediaInfo, final boolean isCheckTips) {

        // A null adParameter returns with no callback at all, unlike the disabled-switch case
        // below, which reports onFailure.
        if (adParameter == null) return;

        // A disabled network ends the request with onFailure and no fallback.
        if (!AdControlConfig.getInstance().getSplashCsjEnabled()) {
            if (responseCallback != null) {
                responseCallback.onFailure();
            }
            return;
        }
        // Below API level 24 the Toutiao full-screen video is not attempted and the request moves
        // to the GDT splash. fallbackTriggered is left unset here, so the GDT load still has its
        // own one fallback.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            if (isBlockedForNewUser("头条全屏视频广告(开屏)")) {
                return;
            }
            requestAdType(AdParameter.Ad_Type.OPEN_SCREEN_AD_GDT);
            return;
        }

        // The loader is local and is not stored in currentLoader, so release() does not reach it.
        // isCheckTips is passed through unchanged: true from both deeplink branches and the
        // template default, false for OPEN_SCREEN_AD_TOUTIAO_FULLSCREEN.
        ToutiaoAdManager loader = new ToutiaoAdManager(activityRef, adParameter, backupAdsInfo);
        // Success is handled through splashListener. This callback acts only on failure, which
        // arrives as onFailure.
        loader.loadFullScreenVideoSplash(mediaInfo, isCheckTips, new ResultCallback<TTFullScreenVideoAd>() {
            @Override
            public void onFailure() {
                Logger.info("头条全屏视频广告(开屏)  加载失败 。");
                if (isBlockedForNewUser("头条全屏视频广告(开屏)")) {
                    return;
                }
                // A fallback happens only when the server allows related reloads and no fallback
                // has run yet in this manager. The first failure of the request moves to GDT, and
                // any later failure reports onFailure.
                if (adParameter != null && adParameter.isReloadRelativeAd && !fallbackTriggered) {
                    //其他广告类型。
                    fallbackTriggered = true;
                    requestAdType(OPEN_SCREEN_AD_GDT);
                    return;
                }

                if (responseCallback != null) {
                    responseCallback.onFailure();
                }
            }

            @Override
            public void onSuccess(TTFullScreenVideoAd mediaInfo) {

            }
        }, splashListener);
    }


    /**
     * The own-network path. OpenScreenAd gets responseCallback and splashListener directly, so its
     * success and failure reach the caller without passing through the fallback logic of this
     * class.
     */
    public final void showOpenScreenAd(MediaInfo mediaInfo) {
        try {
            openScreenAd = new OpenScreenAd(mediaInfo, backupAdsInfo,
                    responseCallback, activityRef, adParameter, splashListener);
            openScreenAd.loadAd();
        } catch (Exception e) {
        }
    }

    /**
     * 释放
     */
    @Override
    public void release() {
        // The base class is released first. Nulling each field afterwards means that a second
        // release() call skips these teardown calls.
        super.release();
        if (currentLoader != null) {
            currentLoader.release();
            currentLoader = null;
        }
        if (openScreenAd != null) {
            openScreenAd.destroy();
            openScreenAd = null;
        }
    }


    @Override
    public void load(MediaInfo mediaInfo) {
        //判断 如果是倍业 同时有bidding 情况，判断返回标记
        if (!AdHelper.isActivityValid(activityRef.get()) || adParameter == null) {
            return;
        }

        // Once the application is initialized, TestAdConfig may return a different MediaInfo, and
        // that one is used from here on. If adParameter.isSupportBiding is set, the request is
        // forced onto the deeplink path.
        if (BaseApplication.isInitialized()) {
            mediaInfo = TestAdConfig.applySplashBiddingLink(adParameter, mediaInfo);
            if (adParameter.isSupportBiding) {
                adParameter.isNeedRequestBeiye = true;
            }
        }
        //请求倍业数据
        if (adParameter.isNeedRequestBeiye) {
            Logger.info("开屏广告 使用倍业。。下发广告数据 加载开屏。");
            dispatchBiddingDeeplink(mediaInfo);
            return;
        }
        // On this path, adParameter.defaultAd chooses the network, and MediaInfo is only passed
        // through to the loader.
        Logger.info("开屏广告 请求后台控制逻辑。。");
        loadDefaultAd(mediaInfo);

    }


    public final String parseAdIdFromLink(String link) {
        try {
            //http://9997
            if (TextUtils.isEmpty(link) || !link.startsWith("http://")) {
                return "";
            }
            String tempId = link.substring(7).trim();
            // 使用正则表达式验证字符串是否为数字
            String regex = "[0-9]*";
            // The pattern is compiled on every call. A failed match returns "", so callers can
            // treat "" as "keep the configured id".
            Pattern pattern = Pattern.compile(regex);
            return pattern.matcher(tempId).matches() ? tempId : "";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Stops all ads for users that NewUserChecker.isNewUserByMins() reports as new: it reports
     * onFailure and returns true. Every fallback checks this first, so such a user never gets a
     * second network.
     */
    public final boolean isBlockedForNewUser(String adLabel) {
        if (NewUserChecker.isNewUserByMins()) {
            // Logging is skipped before the application is initialized, but onFailure is reported
            // and true is returned either way.
            if (BaseApplication.isInitialized()) {
                Logger.info(adLabel + "请求失败 NEW_USER_MINS 值 不加载广告");
            }
            if (responseCallback != null) {
                responseCallback.onFailure();
            }
            return true;
        }
        return false;
    }

    /**
     * No network switch is checked here. The only gate is whether the ROM tag is Huawei or Honor.
     */
    public final void loadHuaweiSplash(MediaInfo mediaInfo) {
        if (adParameter == null) return;

        // On other ROMs the request moves to Toutiao. fallbackTriggered is not set, so the Toutiao
        // load keeps its own single fallback to GDT.
        if (!DeviceUtils.containsAnyRomTag(new String[]{"huawei", "honor"})) {
            requestAdType(OPEN_SCREEN_AD_TOUTIAO);
            return;
        }

        // The built-in id is used unless TestAdConfig returns a non-empty id while the application
        // is initialized.
        String huaweiPosId = "YOUR_HUAWEI_SPLASH_ID";
        if (BaseApplication.isInitialized()) {
            String customId = TestAdConfig.getSplashHuawei();
            if (!TextUtils.isEmpty(customId)) {
                huaweiPosId = customId;
            }
        }
        // The chosen id is written onto the shared adParameter, which is handed to
        // HuaweiAdController on the next line.
        adParameter.huaweiPosId = huaweiPosId;

        HuaweiAdController controller = new HuaweiAdController(activityRef, adParameter, backupAdsInfo);
        controller.loadSplashAd(mediaInfo, new ResultCallback<SplashAd>() {
            @Override
            public void onFailure() {
                Logger.info("华为开屏广告  加载失败 。");
                if (isBlockedForNewUser("华为开屏广告")) {
                    return;
                }
                // The first failure of the request moves to the GDT splash. Any later failure
                // reports onFailure.
                if (adParameter != null && adParameter.isReloadRelativeAd && !fallbackTriggered) {
                    fallbackTriggered = true;
                    requestAdType(OPEN_SCREEN_AD_GDT);
                    return;
                }
                if (responseCallback != null) {
                    responseCallback.onFailure();
                }
            }

            @Override
            public void onSuccess(SplashAd mediaInfo) {

            }
        }, splashListener);
    }

    public final void loadTanxSplash(MediaInfo mediaInfo) {
        if (adParameter == null) return;

        // A disabled Tanx network ends the request with onFailure.
        if (!AdControlConfig.getInstance().getSplashTanxEnabled()) {
            if (responseCallback != null) {
                responseCallback.onFailure();
            }
            return;
        }

        // With no Tanx position id, the request goes to GDT. fallbackTriggered is set first, so a
        // failed GDT load then reports onFailure instead of moving on to Toutiao.
        if (TextUtils.isEmpty(adParameter.tanxSplashId)) {
            if (isBlockedForNewUser("Tanx开屏广告")) {
                return;
            }
            fallbackTriggered = true;
            requestAdType(AdParameter.Ad_Type.OPEN_SCREEN_AD_GDT);
            return;
        }

        // This runs only when both the switch and the id are present. tanxSplashId may have been
        // built in the aishangtianqi_tanx branch of the dispatcher.
        TanxAdLauncher controller = new TanxAdLauncher(activityRef, adParameter, backupAdsInfo);
        controller.loadSplashAd(mediaInfo, new ResultCallback<ITanxSplashExpressAd>() {
            @Override
            public void onFailure() {
                Logger.info("Tanx开屏广告  加载失败 。");
                if (isBlockedForNewUser("Tanx开屏广告")) {
                    return;
                }
                // The first failure of the request falls back to GDT, and any later failure ends
                // with onFailure.
                if (adParameter != null && adParameter.isReloadRelativeAd && !fallbackTriggered) {
                    fallbackTriggered = true;
                    requestAdType(OPEN_SCREEN_AD_GDT);
                    return;
                }
                if (responseCallback != null) {
                    responseCallback.onFailure();
                }
            }

            @Override
            public void onSuccess(ITanxSplashExpressAd mediaInfo) {

            }
        }, splashListener);
    }


    /**
     * 根据倍业返回的deLink确定展示后台控制的广告
     *
     * @param mediaInfo 加载广告配置信息
     */
    public final void dispatchBiddingDeeplink(MediaInfo mediaInfo) {

        // load() has already rejected a null adParameter, so from there this branch means the
        // MediaInfo is null. If adParameter were null here, loadGdtSplash would return at its own
        // null check without a callback.
        if (mediaInfo == null || adParameter == null) {
            if (isBlockedForNewUser("开屏广告倍业控制 请求数据为空")) {
                return;
            }
            Logger.info("开屏广告 倍业控制 请求数据为空 加载头条广告");
            // Set before the load so that a GDT failure reports onFailure instead of starting a
            // second fallback.
            fallbackTriggered = true;
            adType = AdParameter.Ad_Type.OPEN_SCREEN_AD_GDT;
            loadGdtSplash(mediaInfo);
            return;
        }

        // The deeplink selects the network and format. The link carries an optional position id,
        // or the bidding URL on the bidding branches.
        String deepLink = mediaInfo.getDeeplink();
        String link = mediaInfo.getLink();

        // adId stays null on the three bidding deeplinks. On the others it is "" when the link
        // does not parse, and the branches below treat null and "" alike and keep the configured
        // id.
        String adId = null;
        // This package, or adParameter.isSupportBiding, is required before the three bidding
        // deeplinks are honoured.
        boolean isDefaultPackageName = "com.lu.ashionweather".equals(BaseApplication.getAppContext().getPackageName());
        // Only deeplinks with this prefix are dispatched to a network. Any other or empty deeplink
        // drops to the own-ad branch at the end.
        if (!TextUtils.isEmpty(deepLink) && deepLink.startsWith("aishangtianqi_")) {

            if (!"aishangtianqi_bidding".equals(deepLink) && !"aishangtianqi_bidding_full".equals(deepLink) &&
                    !"aishangtianqi_bidding_check".equals(deepLink)) {
                adId = parseAdIdFromLink(link);
                if (BaseApplication.isInitialized()) {
                    Logger.info("开屏广告 贝业指定类型 deepLink：" + deepLink + ".....下发广告位id：" + adId);
                }
            }

            // If a bidding deeplink arrives when neither condition holds, none of the later
            // branches match it. It then reaches the final else and loads a full-screen GDT
            // splash.
            if ((isDefaultPackageName || adParameter.isSupportBiding) && "aishangtianqi_bidding_full".equals(deepLink)) {
                Logger.info("开屏广告 请求 biddin模式全屏广告");
                // The full-screen flags are set on both adParameter and backupAdsInfo before the
                // auction starts, so the bidding ad reads them.
                adParameter.isFullAd = true;
                adParameter.isBiding = true;
                SplashMarginHelper.setSplashFullScreen(backupAdsInfo, true);

                //加载自定义 请求竞价模式
                if (BiddingHelper.isCustomAdUrl(link)) {
                    // Only a link that BiddingHelper.isCustomAdUrl accepts starts the auction. Any
                    // other link ends with onFailure and no fallback.
                    loadBiddingSplash(mediaInfo);
                } else {
                    if (responseCallback != null) {
                        responseCallback.onFailure();
                    }
                }

            } else if ((isDefaultPackageName || adParameter.isSupportBiding) && "aishangtianqi_bidding".equals(deepLink)) {
                Logger.info("开屏广告 请求 biddin模式半屏广告");
                adParameter.isFullAd = false;
                adParameter.isBiding = true;
                SplashMarginHelper.setSplashFullScreen(backupAdsInfo, false);

                //加载自定义 请求竞价模式
                if (BiddingHelper.isCustomAdUrl(link)) {
                    loadBiddingSplash(mediaInfo);
                } else {
                    if (responseCallback != null) {
                        responseCallback.onFailure();
                    }
                }

            } else if ((isDefaultPackageName || adParameter.isSupportBiding) && "aishangtianqi_bidding_check".equals(deepLink)) {
                // isShowClickTips is set on the shared adParameter and is not reset on this path.
                Logger.info("开屏广告 请求 biddin模式 显示 自定义热区");
                adParameter.isShowClickTips = true;
                adParameter.isBiding = true;
                adParameter.isFullAd = false;
                SplashMarginHelper.setSplashFullScreen(backupAdsInfo, false);

                //加载自定义 请求竞价模式
                if (BiddingHelper.isCustomAdUrl(link)) {
                    loadBiddingSplash(mediaInfo);
                } else {
                    if (responseCallback != null) {
                        responseCallback.onFailure();
                    }
                }

            } else if ("aishangtianqi_tencent".equals(deepLink)) {
                Logger.info("开屏广告 倍业控制 请求广点通 半屏广告");
                if (!TextUtils.isEmpty(adId)) {
                    adParameter.GDTposId = adId;
                }
                adParameter.isFullAd = false;
                SplashMarginHelper.setSplashFullScreen(backupAdsInfo, false);
                this.adType = AdParameter.Ad_Type.OPEN_SCREEN_AD_GDT;
                loadGdtSplash(mediaInfo);
            } else if ("aishangtianqi_tencent_full".equals(deepLink)) {
                Logger.info("开屏广告 倍业控制 请求广点通 全屏广告");
                if (!TextUtils.isEmpty(adId)) {
                    adParameter.GDTposId = adId;
                }
                adParameter.isFullAd = true;
                SplashMarginHelper.setSplashFullScreen(backupAdsInfo, true);
                this.adType = AdParameter.Ad_Type.OPEN_SCREEN_AD_GDT;
                loadGdtSplash(mediaInfo);
            } else if ("aishangtianqi_toutiao".equals(deepLink)) {
                Logger.info("开屏广告 倍业控制 请求穿山甲 半屏广告");
                if (!TextUtils.isEmpty(adId)) {
                    adParameter.touTiaoCodeId = adId;
                }
                adParameter.isFullAd = false;
                SplashMarginHelper.setSplashFullScreen(backupAdsInfo, false);
                this.adType = OPEN_SCREEN_AD_TOUTIAO;
                loadToutiaoSplash(mediaInfo, false);
            } else if ("aishangtianqi_toutiao_full".equals(deepLink)) {
                Logger.info("开屏广告 倍业控制 请求穿山甲 全屏广告");
                if (!TextUtils.isEmpty(adId)) {
                    adParameter.touTiaoCodeId = adId;
                }
                adParameter.isFullAd = true;
                SplashMarginHelper.setSplashFullScreen(backupAdsInfo, true);
                this.adType = OPEN_SCREEN_AD_TOUTIAO;
                loadToutiaoSplash(mediaInfo, false);
            } else if ("aishangtianqi_toutiao_check".equals(deepLink)) {
                Logger.info("开屏广告 倍业控制 请求穿山甲合规 半屏广告");
                if (!TextUtils.isEmpty(adId)) {
                    adParameter.touTiaoCodeSplashIdCheck = adId;
                }
                adParameter.isFullAd = false;
                SplashMarginHelper.setSplashFullScreen(backupAdsInfo, false);
                this.adType = OPEN_SCREEN_AD_TOUTIAO_CHECK;
                loadToutiaoSplash(mediaInfo, true);
            } else if ("aishangtianqi_toutiao_full_check".equals(deepLink)) {
                Logger.info("开屏广告 倍业控制 请求穿山甲合规 全屏广告");
                if (!TextUtils.isEmpty(adId)) {
                    adParameter.touTiaoCodeSplashIdCheck = adId;
                }
                adParameter.isFullAd = true;
                SplashMarginHelper.setSplashFullScreen(backupAdsInfo, true);
                this.adType = OPEN_SCREEN_AD_TOUTIAO_CHECK;
                loadToutiaoSplash(mediaInfo, true);
            } else if ("aishangtianqi_toutiao_check_custom".equals(deepLink)) {
                Logger.info("开屏广告 倍业控制 请求穿山甲自定义合规 半屏广告");
                if (!TextUtils.isEmpty(adId)) {
                    adParameter.touTiaoCodeSplashIdClickTips = adId;
                }
                adParameter.isFullAd = false;
                SplashMarginHelper.setSplashFullScreen(backupAdsInfo, false);
                this.adType = OPEN_SCREEN_AD_TOUTIAO_CHECK_CUSTOM;
                loadToutiaoSplash(mediaInfo, false);
            } else if ("aishangtianqi_toutiao_full_check_custom".equals(deepLink)) {
                Logger.info("开屏广告 倍业控制 请求穿山甲自定义合规 全屏广告");
                if (!TextUtils.isEmpty(adId)) {
                    adParameter.touTiaoCodeSplashIdClickTips = adId;
                }
                adParameter.isFullAd = true;
                SplashMarginHelper.setSplashFullScreen(backupAdsInfo, true);
                this.adType = OPEN_SCREEN_AD_TOUTIAO_CHECK_CUSTOM;
                loadToutiaoSplash(mediaInfo, false);
            } else if ("aishangtianqi_baidu".equals(deepLink)) {
                Logger.info("开屏广告 倍业控制 请求百度 半屏广告");
                if (!TextUtils.isEmpty(adId)) {
                    adParameter.adBaiDuSplashId = adId;
                }
                adParameter.isFullAd = false;
                SplashMarginHelper.setSplashFullScreen(backupAdsInfo, false);
                this.adType = OPEN_SCREEN_AD_BAIDU;
                loadBaiduSplash(mediaInfo);
            } else if ("aishangtianqi_baidu_full".equals(deepLink)) {
                Logger.info("开屏广告 倍业控制 请求百度 全屏广告");
                if (!TextUtils.isEmpty(adId)) {
                    adParameter.adBaiDuSplashId = adId;
                }
                adParameter.isFullAd = true;
                SplashMarginHelper.setSplashFullScreen(backupAdsInfo, true);
                this.adType = OPEN_SCREEN_AD_BAIDU;
                loadBaiduSplash(mediaInfo);
            } else if ("aishangtianqi_baidu_feed_splash".equals(deepLink)) {
                Logger.info("开屏广告 倍业控制 请求百度 信息流广告");
                if (!TextUtils.isEmpty(adId)) {
                    adParameter.adBaiduNativePosId = adId;
                }
                this.adType = OPEN_SCREEN_AD_BAIDU_NATIVE;
                loadBaiduNativeSplash(mediaInfo);
            } else if ("aishangtianqi_baidu_feed_splash_check".equals(deepLink)) {
                Logger.info("开屏广告 倍业控制 请求百度 信息流广告");
                if (!TextUtils.isEmpty(adId)) {
                    adParameter.adBaiduNativePosId = adId;
                }
                adParameter.isShowClickTips = true;
                this.adType = OPEN_SCREEN_AD_BAIDU_NATIVE_CHECK;
                loadBaiduNativeSplash(mediaInfo);

            } else if ("aishangtianqi_toutiao_feed_splash_check".equals(deepLink)) {
                Logger.info("开屏广告 倍业控制  请求头条 信息流 显示合规");
                if (!TextUtils.isEmpty(adId)) {
                    adParameter.touTiaoFeedSplashId = adId;
                }
                adParameter.isShowClickTips = true;
                this.adType = OPEN_SCREEN_AD_TOUTIAO_FEED_CHECK;
                loadToutiaoFeedSplash(mediaInfo);
            } else if ("aishangtianqi_toutiao_feed_splash".equals(deepLink)) {
                Logger.info("开屏广告 倍业控制 请求头条 信息流");
                if (!TextUtils.isEmpty(adId)) {
                    //重新设置下发头条广告位id
                    adParameter.touTiaoFeedSplashId = adId;
                }
                this.adType = OPEN_SCREEN_AD_TOUTIAO_FEED;
                loadToutiaoFeedSplash(mediaInfo);
            } else if ("aishangtianqi_tencent_feed_splash_check".equals(deepLink)) {
                Logger.info("开屏广告 倍业控制 请求广点通 信息流");
                if (!TextUtils.isEmpty(adId)) {
                    adParameter.GDTNativeSplashId = adId;
                }
                adParameter.isShowClickTips = true;
                this.adType = AdParameter.Ad_Type.OPEN_SCREEN_AD_GDT_NATIVE_CHECK;
                loadGdtNativeSplash(mediaInfo);
            } else if ("aishangtianqi_tencent_feed_splash".equals(deepLink)) {
                Logger.info("开屏广告 倍业控制 请求广点通 信息流");
                if (!TextUtils.isEmpty(adId)) {
                    adParameter.GDTNativeSplashId = adId;
                }
                this.adType = AdParameter.Ad_Type.OPEN_SCREEN_AD_GDT_NATIVE;
                loadGdtNativeSplash(mediaInfo);
            } else if ("aishangtianqi_tencent_fullscreen".equals(deepLink)) {
                Logger.info("开屏广告 倍业控制 请求广点通 全屏视频广告");
                if (!TextUtils.isEmpty(adId)) {
                    adParameter.GDTFullScreenposId = adId;
                }
                this.adType = AdParameter.Ad_Type.OPEN_SCREEN_AD_GDT_FULLSCREEN;
                loadGdtFullscreenVideo(mediaInfo);
            } else if ("aishangtianqi_toutiao_fullscreen_muban".equals(deepLink)) {
                Logger.info("开屏广告 倍业控制 请求头条 模板全屏视频广告");
                if (!TextUtils.isEmpty(adId)) {
                    adParameter.touTiaoFullMdId = adId;
                }
                this.adType = OPEN_SCREEN_AD_TOUTIAO_FULLSCREEN_MUBAN;
                loadToutiaoFullscreenTemplate(mediaInfo, true);
            } else if ("aishangtianqi_toutiao_fullscreen".equals(deepLink)) {
                Logger.info("开屏广告 倍业控制 请求头条 模板全屏视频广告（原来加载全屏视频广告，下发id不使用）");
                this.adType = OPEN_SCREEN_AD_TOUTIAO_FULLSCREEN_MUBAN;
                loadToutiaoFullscreenTemplate(mediaInfo, true);
            } else if ("aishangtianqi_tanx".equals(deepLink)) {
                Logger.info("开屏广告 倍业控制 请求Tanx广告");
                if (!TextUtils.isEmpty(adId)) {
                    // The parsed digits are appended to the base id from TanxPositionIds. With an
                    // empty adId, the configured tanxSplashId is kept, and if that is empty too,
                    // loadTanxSplash moves to GDT.
                    adParameter.tanxSplashId = TanxPositionIds.getBaseId() + adId;
                }
                this.adType = OPEN_SCREEN_AD_TANX;
                loadTanxSplash(mediaInfo);
            } else if ("aishangtianqi_noad".equals(deepLink)) {
                // A deliberate no-ad answer: it reports onFailure without trying any network.
                Logger.info("倍业配置返回 aishangtianqi_noad 不加载广告");
                if (responseCallback != null) {
                    responseCallback.onFailure();
                }
            } else {
                // Any other prefixed deeplink lands here and loads a full-screen GDT splash. This
                // also covers the bidding deeplinks when bidding is not allowed.
                Logger.info("开屏广告 倍业控制 没有匹配到 默认 请求广点通 全屏广告");
                adParameter.isFullAd = true;
                SplashMarginHelper.setSplashFullScreen(backupAdsInfo, true);
                this.adType = OPEN_SCREEN_AD_GDT;
                loadGdtSplash(mediaInfo);
            }
        } else {

            // Without a recognised deeplink, the own ad needs both a non-empty link and an image.
            // Missing either one reports onFailure.
            if (!TextUtils.isEmpty(link) && mediaInfo.getImage() != null) {
                showOpenScreenAd(mediaInfo);
            } else {
                if (responseCallback != null) {
                    responseCallback.onFailure();
                }
            }
        }

    }

    /**
     * 加载百度 信息流开屏广告
     */
    public final void loadBaiduNativeSplash(MediaInfo mediaInfo) {
        try {
            // A null adParameter returns before any callback. The try block swallows any exception
            // thrown while setting up the load.
            if (adParameter == null) return;

            if (!AdControlConfig.getInstance().getSplashBaiduEnabled()) {
                if (responseCallback != null) {
                    responseCallback.onFailure();
                }
                return;
            }

            // An empty native position id skips Baidu. The hint flag is cleared because GDT is
            // loaded next, and fallbackTriggered is set so that a GDT failure ends the request.
            if (TextUtils.isEmpty(adParameter.adBaiduNativePosId)) {
                if (isBlockedForNewUser("百度信息流开屏")) {
                    return;
                }
                adParameter.isShowClickTips = false;//加载广点通广告，重置成 不显示自定义tips
                fallbackTriggered = true;
                requestAdType(OPEN_SCREEN_AD_GDT);
                return;
            }

            //处理百度信息流广告
            BaiduAdLoader loader = new BaiduAdLoader(activityRef, backupAdsInfo, adParameter);
            loader.loadNativeSplash(mediaInfo, new ResultCallback<NativeResponse>() {
                @Override
                public void onFailure() {
                    Logger.info("开屏  百度开屏(信息流)广告。。失败 。");
                    if (isBlockedForNewUser("百度信息流开屏广告")) {
                        return;
                    }

                    //尝试去加载 其他广告
                    if (adParameter != null && adParameter.isReloadRelativeAd && !fallbackTriggered) {
                        fallbackTriggered = true;
                        adParameter.isShowClickTips = false;//加载广点通广告，重置成 不显示自定义tips
                        requestAdType(AdParameter.Ad_Type.OPEN_SCREEN_AD_GDT);
                        return;
                    }

                    if (responseCallback != null) {
                        responseCallback.onFailure();
                    }

                }

                @Override
                public void onSuccess(NativeResponse mediaInfo) {

                }
            }, splashListener);

        } catch (Exception e) {
        }

    }

    /**
     * 加载百度开屏广告
     */
    public final void loadBaiduSplash(MediaInfo mediaInfo) {
        try {
            if (adParameter == null) return;

            if (!AdControlConfig.getInstance().getSplashBaiduEnabled()) {
                if (responseCallback != null) {
                    responseCallback.onFailure();
                }
                return;
            }

            // The same rule as the native path applies: an empty splash id hands over to GDT after
            // the new-user gate.
            if (TextUtils.isEmpty(adParameter.adBaiDuSplashId)) {
                if (isBlockedForNewUser("百度开屏")) {
                    return;
                }
                // fallbackTriggered is set so that a failed GDT load ends with onFailure.
                fallbackTriggered = true;
                requestAdType(OPEN_SCREEN_AD_GDT);
                return;
            }


            //处理百度广告
            BaiduAdLoader loader = new BaiduAdLoader(activityRef, backupAdsInfo, adParameter);
            loader.loadSplash(mediaInfo, new ResultCallback<com.baidu.mobads.sdk.api.SplashAd>() {
                @Override
                public void onFailure() {

                    if (isBlockedForNewUser("百度开屏广告")) {
                        return;
                    }

                    // The first failure of the request falls back to the GDT splash. Any later
                    // failure, or a disallowed reload, reports onFailure.
                    if (adParameter != null && adParameter.isReloadRelativeAd && !fallbackTriggered) {
                        fallbackTriggered = true;
                        requestAdType(AdParameter.Ad_Type.OPEN_SCREEN_AD_GDT);
                        return;
                    }
                    if (responseCallback != null) {
                        responseCallback.onFailure();
                    }

                }

                @Override
                public void onSuccess(com.baidu.mobads.sdk.api.SplashAd mediaInfo) {

                }
            }, splashListener);

        } catch (Exception e) {
        }

    }

    /**
     * 加载默认的广告
     *
     * @param mediaInfo 加载广告配置
     */
    public final void loadDefaultAd(MediaInfo mediaInfo) {

        // This relies on load() having checked adParameter. A null defaultAd matches no branch,
        // because equals(null) is false, and ends in the Toutiao default at the bottom.
        if (Ad_Type.OPEN_SCREEN_AD_GDT.equals(adParameter.defaultAd)) {
            Logger.info("开屏广告 后台接口控制 请求广点通广告");
            adType = AdParameter.Ad_Type.OPEN_SCREEN_AD_GDT;
            loadGdtSplash(mediaInfo);
        } else if (OPEN_SCREEN_AD_TOUTIAO.equals(adParameter.defaultAd)) {
            Logger.info("开屏广告 后台接口控制 请求穿山甲广告");
            adType = OPEN_SCREEN_AD_TOUTIAO;
            loadToutiaoSplash(mediaInfo, false);
        } else if (OPEN_SCREEN_AD_TOUTIAO_CHECK.equals(adParameter.defaultAd)) {
            Logger.info("开屏广告 后台接口控制 请求穿山甲广告  加载合规");
            adType = OPEN_SCREEN_AD_TOUTIAO_CHECK;
            // isCheckTips is passed only when a check id exists. With an empty check id,
            // loadToutiaoSplash keeps the configured touTiaoCodeId instead of overwriting it with
            // "" and moving to GDT.
            boolean hasSplashIdCheck = !TextUtils.isEmpty(adParameter.touTiaoCodeSplashIdCheck);
            loadToutiaoSplash(mediaInfo, hasSplashIdCheck);
        } else if (OPEN_SCREEN_AD_TOUTIAO_CHECK_CUSTOM.equals(adParameter.defaultAd)) {
            Logger.info("开屏广告 后台接口控制 请求穿山甲广告  加载自定义合规");
            adType = OPEN_SCREEN_AD_TOUTIAO_CHECK_CUSTOM;
            loadToutiaoSplash(mediaInfo, false);
        } else if (OPEN_SCREEN_AD_BAIDU.equals(adParameter.defaultAd)) {
            Logger.info("开屏广告 后台接口控制 请求百度广告");
            adType = OPEN_SCREEN_AD_BAIDU;
            loadBaiduSplash(mediaInfo);
        } else if (OPEN_SCREEN_AD_TOUTIAO_FEED_CHECK.equals(adParameter.defaultAd)) {
            Logger.info("开屏广告 后台接口控制 请求头条信息流开屏 显示自定义热区广告");
            // The hint flag is set before loading, and the feed loader clears it if it falls back
            // to GDT.
            adParameter.isShowClickTips = true;
            adType = OPEN_SCREEN_AD_TOUTIAO_FEED_CHECK;
            loadToutiaoFeedSplash(mediaInfo);
        } else if (OPEN_SCREEN_AD_TOUTIAO_FEED.equals(adParameter.defaultAd)) {
            Logger.info("开屏广告 后台接口控制 请求头条信息流开屏 广告");
            adType = OPEN_SCREEN_AD_TOUTIAO_FEED;
            loadToutiaoFeedSplash(mediaInfo);
        } else if (OPEN_SCREEN_AD_GDT_NATIVE_CHECK.equals(adParameter.defaultAd)) {
            Logger.info("开屏广告 后台接口控制 请求广点通信息流开屏 显示自定义热区广告");
            adParameter.isShowClickTips = true;
            adType = AdParameter.Ad_Type.OPEN_SCREEN_AD_GDT_NATIVE;
            loadGdtNativeSplash(mediaInfo);
        } else if (OPEN_SCREEN_AD_GDT_NATIVE.equals(adParameter.defaultAd)) {
            Logger.info("开屏广告 后台接口控制 请求广点通信息流开屏 广告");
            adType = AdParameter.Ad_Type.OPEN_SCREEN_AD_GDT_NATIVE;
            loadGdtNativeSplash(mediaInfo);
        } else if (OPEN_SCREEN_AD_BAIDU_NATIVE_CHECK.equals(adParameter.defaultAd)) {
            Logger.info("开屏广告 后台接口控制 请求百度信息流开屏 显示自定义热区广告");
            adParameter.isShowClickTips = true;
            adType = OPEN_SCREEN_AD_BAIDU_NATIVE_CHECK;
            loadBaiduNativeSplash(mediaInfo);
        } else if (OPEN_SCREEN_AD_BAIDU_NATIVE.equals(adParameter.defaultAd)) {
            Logger.info("开屏广告 后台接口控制 请求百度信息流开屏 广告");
            adType = OPEN_SCREEN_AD_BAIDU_NATIVE;
            loadBaiduNativeSplash(mediaInfo);
        } else if (OPEN_SCREEN_AD_GDT_FULLSCREEN.equals(adParameter.defaultAd)) {
            // The GDT full-screen video. On failure, the fallback goes to the GDT splash.
            adType = OPEN_SCREEN_AD_GDT_FULLSCREEN;
            Logger.info("开屏广告 后台接口控制 请求广点通 全屏视频广告");
            loadGdtFullscreenVideo(mediaInfo);
        } else if (OPEN_SCREEN_AD_TOUTIAO_FULLSCREEN_MUBAN.equals(adParameter.defaultAd)) {
            // The template variant passes isCheckTips true; the plain full-screen variant below
            // passes false.
            adType = OPEN_SCREEN_AD_TOUTIAO_FULLSCREEN_MUBAN;
            Logger.info("开屏广告 后台接口控制 请求头条 模板全屏视频广告");
            loadToutiaoFullscreenTemplate(mediaInfo, true);
        } else if (OPEN_SCREEN_AD_TOUTIAO_FULLSCREEN.equals(adParameter.defaultAd)) {
            adType = OPEN_SCREEN_AD_TOUTIAO_FULLSCREEN;
            Logger.info("开屏广告 后台接口控制 请求头条 全屏视频广告");
            loadToutiaoFullscreenTemplate(mediaInfo, false);
        } else if (OPEN_SCREEN_AD_HUAWEI.equals(adParameter.defaultAd)) {
            // On a non-Huawei or non-Honor ROM, loadHuaweiSplash moves straight on to Toutiao.
            adType = OPEN_SCREEN_AD_HUAWEI;
            Logger.info("开屏广告 后台接口控制 请求华为开屏广告");
            loadHuaweiSplash(mediaInfo);
        } else {
            // An unmatched or null defaultAd loads the plain Toutiao splash.
            Logger.info("开屏广告 后台接口控制 没有匹配到 默认请求穿山甲广告");
            adType = OPEN_SCREEN_AD_TOUTIAO;
            loadToutiaoSplash(mediaInfo, false);
        }

    }

    /**
     * 加载广点通信息流广告
     *
     * @param mediaInfo 加载广告配置信息
     */
    public final void loadGdtNativeSplash(MediaInfo mediaInfo) {

        try {
            // There is no empty-id check on this path, so the native position id is whatever
            // adParameter holds when AdShowHelper reads it.
            if (adParameter == null) return;

            if (!AdControlConfig.getInstance().getSplashGdtEnabled()) {
                if (responseCallback != null) {
                    responseCallback.onFailure();
                }
                return;

            }
            //处理广点通广告
            AdShowHelper loader = new AdShowHelper(activityRef, adParameter, backupAdsInfo);
            // On failure, if a fallback is allowed, this goes to the Toutiao splash. Below API
            // level 24, where Toutiao is not used, it ends with onFailure instead.
            loader.showNativeSplashAd(mediaInfo, new ResultCallback<NativeUnifiedADData>() {
                @Override
                public void onFailure() {
                    Logger.info("广点通信息流开屏  加载失败 。");
                    if (isBlockedForNewUser("广点通信息流开屏广告")) {
                        return;
                    }
                    //尝试去加载 其他广告
                    if (adParameter != null && adParameter.isReloadRelativeAd && !fallbackTriggered) {
                        // fallbackTriggered is set before the API check, so below level 24 this
                        // failure is final, and on newer devices the Toutiao load gets no fallback
                        // of its own.
                        fallbackTriggered = true;
                        adParameter.isShowClickTips = false;//重置成 不显示自定义tips
                        //再去加载头条广告
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            if (responseCallback != null) {
                                responseCallback.onFailure();
                            }
                        } else {
                            requestAdType(OPEN_SCREEN_AD_TOUTIAO);
                        }
                        return;
                    }
                    if (responseCallback != null) {
                        responseCallback.onFailure();
                    }
                }

                @Override
                public void onSuccess(NativeUnifiedADData mediaInfo) {

                }
            }, splashListener);

        } catch (Exception e) {
        }

    }

    /**
     * 加载广点通广告
     *
     * @param mediaInfo 加载广告配置信息
     */
    public final void loadGdtSplash(MediaInfo mediaInfo) {
        try {

            // A null adParameter returns without a callback, and so does an exception caught
            // below.
            if (adParameter == null) {
                return;
            }

            if (!AdControlConfig.getInstance().getSplashGdtEnabled()) {
                if (responseCallback != null) {
                    responseCallback.onFailure();
                }
                return;
            }
            //判断广点通id 是否为空，如果为空 进入新人判断；请求头条广告
            if (TextUtils.isEmpty(adParameter.GDTposId)) {
                if (isBlockedForNewUser("广点通开屏")) {
                    return;
                }

                //再去加载头条广告
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    if (responseCallback != null) {
                        responseCallback.onFailure();
                    }
                } else {
                    requestAdType(OPEN_SCREEN_AD_TOUTIAO);
                }
                return;
            }
            Logger.info("开屏  开始加载  广点通。。。。。");

            //处理广点通广告
            AdShowHelper loader = new AdShowHelper(activityRef, adParameter, backupAdsInfo);
            // This is reached only with the switch on and a GDT id present.
            loader.showSplashAd(mediaInfo, new ResultCallback<SplashAD>() {
                @Override
                public void onFailure() {

                    if (isBlockedForNewUser("广点通开屏广告")) {
                        return;
                    }

                    //尝试去加载 其他广告
                    if (adParameter != null && adParameter.isReloadRelativeAd && !fallbackTriggered) {
                        // The first failure of the request moves to Toutiao on API level 24 and
                        // above. Below that level, Toutiao is not tried and onFailure is reported.
                        fallbackTriggered = true;
                        //再去加载头条广告
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            if (responseCallback != null) {
                                responseCallback.onFailure();
                            }
                        } else {
                            Logger.info("开屏  广点通。。失败 。。开始加载头条开屏。");
                            requestAdType(OPEN_SCREEN_AD_TOUTIAO);
                        }
                        return;
                    }

                    // Unlike the other failure paths, this one also requires adParameter to be
                    // non-null before reporting onFailure.
                    if (responseCallback != null && adParameter != null) {
                        responseCallback.onFailure();
                    }
                }

                @Override
                public void onSuccess(SplashAD mediaInfo) {

                }
            }, splashListener);

        } catch (Exception e) {
        }

    }

    /**
     * 加载广点通广告(全屏视频广告)
     *
     * @param mediaInfo 加载广告配置信息
     */
    public final void loadGdtFullscreenVideo(MediaInfo mediaInfo) {
        // Only the GDT switch is checked. There is no adParameter null check or empty-id check
        // before the helper is built.
        if (!AdControlConfig.getInstance().getSplashGdtEnabled()) {
            if (responseCallback != null) {
                responseCallback.onFailure();
            }
            return;
        }

        AdShowHelper helper = new AdShowHelper(activityRef, adParameter, backupAdsInfo);
        helper.showInterstitialAd(mediaInfo, new ResultCallback<UnifiedInterstitialAD>() {
            @Override
            public void onFailure() {
                Logger.info("广点通全屏视频广告(开屏)  加载失败 。");
                if (isBlockedForNewUser("广点通全屏视频广告(开屏)")) {
                    return;
                }
                //尝试去加载 其他广告
                if (adParameter != null && adParameter.isReloadRelativeAd && !fallbackTriggered) {
                    // The first failure of the request falls back to the ordinary GDT splash, and
                    // a second failure ends it.
                    fallbackTriggered = true;
                    requestAdType(OPEN_SCREEN_AD_GDT);
                    return;
                }
                if (responseCallback != null) {
                    responseCallback.onFailure();
                }
            }

            @Override
            public void onSuccess(UnifiedInterstitialAD mediaInfo) {

            }
        }, splashListener);

    }

    /**
     * 加载自定义模式竞价 的正面开屏
     */
    public final void loadBiddingSplash(MediaInfo mediaInfo) {
        // The auction gets the server MediaInfo, which holds the bidding URL, and both adParameter
        // and backupAdsInfo with the full-screen flags just set. Its failure is forwarded
        // unchanged, with no fallback to another network.
        BiddingNewSplashAd ad = new BiddingNewSplashAd(activityRef, mediaInfo,
                adParameter, backupAdsInfo, new ResultCallback<MediaInfo>() {
            @Override
            public void onFailure() {
                if (responseCallback != null) {
                    responseCallback.onFailure();
                }
            }

            @Override
            public void onSuccess(MediaInfo mediaInfo) {
            }
        }, splashListener);

        // The auction is started only after construction. Building the object alone does not load
        // anything.
        ad.startBidding();
    }


    /**
     * Walks the fallback chain and never loads the same type twice. The first call seeds the list
     * with the current adType. For example, a chain that starts at GDT can fail over to Toutiao;
     * if the Toutiao id is empty it asks for GDT again, finds GDT in the list and ends with
     * onFailure instead of looping.
     */
    public final void requestAdType(Ad_Type adTypes) {
        // The dispatcher's adType is seeded only when the list is first created, so the network
        // that started the chain counts as tried. A null adType seeds nothing.
        if (triedAdTypes == null) {
            triedAdTypes = new ArrayList<Ad_Type>();
            if (adType != null) {
                triedAdTypes.add(adType);
            }
        }

        // A type that was already tried ends the chain. responseCallback.onFailure() is the signal
        // this class sends for "no splash ad"; every failure path ends with it.
        if (triedAdTypes.contains(adTypes)) {

            if (responseCallback != null) {
                responseCallback.onFailure();
            }
            return;
        }

        // The type is recorded before loading, so a loader that fails at once and calls back in
        // here already finds it in the list.
        triedAdTypes.add(adTypes);
        // Each fallback passes null MediaInfo, so the fallback load uses only adParameter and
        // backupAdsInfo. Within this class, callers pass only GDT or Toutiao.
        if (OPEN_SCREEN_AD_GDT.equals(adTypes)) {
            loadGdtSplash(null);
        } else if (OPEN_SCREEN_AD_TOUTIAO.equals(adTypes)) {
            loadToutiaoSplash(null, false);
        } else if (OPEN_SCREEN_AD_TOUTIAO_CHECK.equals(adTypes)) {
            loadToutiaoSplash(null, true);
        } else if (OPEN_SCREEN_AD_BAIDU.equals(adTypes)) {
            loadBaiduSplash(null);
        } else if (OPEN_SCREEN_AD_TOUTIAO_FEED_CHECK.equals(adTypes)) {
            // Both feed types use the same loader. Any click-hint difference comes from
            // isShowClickTips as it was set earlier.
            loadToutiaoFeedSplash(null);
        } else if (OPEN_SCREEN_AD_TOUTIAO_FEED.equals(adTypes)) {
            loadToutiaoFeedSplash(null);
        } else if (OPEN_SCREEN_AD_GDT_NATIVE_CHECK.equals(adTypes)) {
            loadGdtNativeSplash(null);
        } else if (OPEN_SCREEN_AD_GDT_NATIVE.equals(adTypes)) {
            loadGdtNativeSplash(null);
        } else if (OPEN_SCREEN_AD_TOUTIAO_FULLSCREEN_MUBAN.equals(adTypes)) {
            // The template fallback always requests isCheckTips true.
            loadToutiaoFullscreenTemplate(null, true);
        } else if (OPEN_SCREEN_AD_GDT_FULLSCREEN.equals(adTypes)) {
            loadGdtFullscreenVideo(null);
        }
    }

    /**
     * 加载头条信息流开屏广告
     *
     * @param mediaInfo 加载参数
     */
    public final void loadToutiaoFeedSplash(MediaInfo mediaInfo) {
        try {
            // A null adParameter returns without a callback, and exceptions are swallowed by the
            // try block.
            if (adParameter == null) return;

            if (!AdControlConfig.getInstance().getSplashCsjEnabled()) {
                if (responseCallback != null) {
                    responseCallback.onFailure();
                }
                return;
            }

            // Below API level 24, or with no feed id, the request goes to GDT without setting
            // fallbackTriggered, so GDT keeps its one fallback, which triedAdTypes may then end.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || TextUtils.isEmpty(adParameter.touTiaoFeedSplashId)) {
                if (isBlockedForNewUser("头条信息流开屏")) {
                    return;
                }
                adParameter.isShowClickTips = false;//加载广点通广告，重置成 不显示自定义tips
                requestAdType(OPEN_SCREEN_AD_GDT);
                return;
            }

            Logger.info("开屏  开始加载  头条信息流开屏。。");

            // The loader is kept in currentLoader so that release() can tear it down.
            currentLoader = new ToutiaoAdManager(activityRef, adParameter, backupAdsInfo);
            currentLoader.loadFeedSplash(mediaInfo, new ResultCallback<TTFeedAd>() {
                @Override
                public void onFailure() {

                    if (isBlockedForNewUser("头条信息流开屏广告")) {
                        return;
                    }

                    // The first failure of the request clears the click-hint flag before any GDT
                    // load.
                    if (adParameter != null && adParameter.isReloadRelativeAd && !fallbackTriggered) {
                        fallbackTriggered = true;
                        adParameter.isShowClickTips = false;//加载广点通广告，重置成 不显示自定义tips
                        Logger.info("开屏  头条 信息流。。加载失败 。");

                        // AdHelper.isAdsAllowed() gates the fallback; when it returns false, the
                        // request ends with onFailure.
                        if (AdHelper.isAdsAllowed()) {
                            requestAdType(OPEN_SCREEN_AD_GDT);
                        } else {
                            Logger.info("开屏  头条 信息流。。加载失败 。..不加载其它广告");
                            if (responseCallback != null) {
                                responseCallback.onFailure();
                            }
                        }
                        return;
                    }

                    if (responseCallback != null) {
                        responseCallback.onFailure();
                    }
                }

                @Override
                public void onSuccess(TTFeedAd mediaInfo) {

                }
            }, splashListener);

        } catch (Exception e) {
        }

    }

    /**
     * 加载头条广告
     *
     * @param mediaInfo   广告数据
     * @param isCheckTips 是否是为了合规显示
     */
    public final void loadToutiaoSplash(MediaInfo mediaInfo, final boolean isCheckTips) {
        try {
            // A null adParameter or an exception ends the call without a callback.
            if (adParameter == null) return;

            if (!AdControlConfig.getInstance().getSplashCsjEnabled()) {
                if (responseCallback != null) {
                    responseCallback.onFailure();
                }
                return;
            }

            // Below API level 24, Toutiao is skipped for GDT after the new-user gate. If GDT was
            // already tried, requestAdType reports onFailure.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                if (isBlockedForNewUser("头条开屏广告")) {
                    return;
                }
                requestAdType(OPEN_SCREEN_AD_GDT);
                return;
            }
            // This is an assignment inside the condition. With isCheckTips set,
            // touTiaoCodeSplashIdCheck always replaces touTiaoCodeId, even when it is empty, and
            // an empty id then sends the request to GDT below. A non-empty check id turns off
            // isReloadRelativeAd, so a failed load ends with onFailure instead of falling back.
            if (isCheckTips && !TextUtils.isEmpty(adParameter.touTiaoCodeId = adParameter.touTiaoCodeSplashIdCheck)) {
                adParameter.isReloadRelativeAd = false;
            }
            //先判断头条id是否为空，如果为空，先判断新人，然后加载广点通广告
            if (TextUtils.isEmpty(adParameter.touTiaoCodeId)) {

                if (isBlockedForNewUser("头条开屏广告")) {
                    return;
                }

                requestAdType(OPEN_SCREEN_AD_GDT);
                return;
            }
            Logger.info("开屏  开始加载  头条。。");

            // The loader receives adParameter with touTiaoCodeId possibly replaced by the check id
            // above.
            currentLoader = new ToutiaoAdManager(activityRef, adParameter, backupAdsInfo);
            currentLoader.loadSplash(mediaInfo, new ResultCallback<CSJSplashAd>() {
                @Override
                public void onFailure() {
                    if (isBlockedForNewUser("头条开屏广告")) {
                        return;
                    }
                    // A check-id load reaches the else branch, because isReloadRelativeAd was
                    // cleared above. So do the second failure of the request and a disallowed
                    // reload.
                    if (adParameter != null && adParameter.isReloadRelativeAd && !fallbackTriggered) {
                        fallbackTriggered = true;
                        //其他广告类型。
                        if (AdHelper.isAdsAllowed()) {
                            Logger.info("开屏  头条。。失败 。。开始加载广点通开屏。");
                            requestAdType(OPEN_SCREEN_AD_GDT);
                        } else {
                            Logger.info("开屏  头条。。失败 。。不加载其它广告。");
                            if (responseCallback != null) {
                                responseCallback.onFailure();
                            }
                        }
                    } else if (responseCallback != null) {
                        // The log line is written only when the application is initialized;
                        // onFailure is reported either way.
                        if (BaseApplication.isInitialized()) {
                            Logger.info("开屏  头条。。失败 。。不加载其它广告。" + fallbackTriggered + "..." +
                                    (adParameter == null ? "null" : adParameter.isReloadRelativeAd));
                        }
                        responseCallback.onFailure();
                    }

                }

                @Override
                public void onSuccess(CSJSplashAd mediaInfo) {

                }
            }, splashListener);

        } catch (Exception e) {
        }

    }
}
