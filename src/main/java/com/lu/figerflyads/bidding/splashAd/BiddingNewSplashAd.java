/*
 * Runs a bidding round for splash (open-screen) ads across many ad networks by overriding the
 * hooks of NewBaseBiddingAd. initLink takes the candidate slot list and floor price from
 * bidReporter, and startBidding sets the time budget from adParameter.bidingTime. requestAd maps
 * each slot's adType to a load method that requests with a fresh bidding-only AdParameter, and
 * onAdRequestResult turns the network's price into a discounted ecpm. updateBidState reports win
 * or loss to each network by the ad object's runtime class. showAd maps the winner's adType to a
 * show method that writes display settings into the shared adParameter, and for Beiye and OPPO
 * shake creatives the show can be held until a shake callback or the deadline through
 * pendingEntity, biddingListener and timeoutHandler2; the Honor and Huawei splash loaders are kept
 * in fields between load and show.
 */
package com.lu.figerflyads.bidding.splashAd;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.alimm.tanx.core.ad.ad.template.rendering.splash.ITanxSplashExpressAd;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.SplashAd;
import com.hihonor.adsdk.base.api.BaseExpressAd;
import com.hihonor.adsdk.base.api.feed.PictureTextExpressAd;
import com.hihonor.adsdk.base.api.splash.SplashExpressAd;
import com.huawei.hms.ads.BiddingInfo;
import com.huawei.hms.ads.nativead.NativeAd;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bean.OppoUnionApiAdInfo;
import com.lu.figerflyads.bean.ReforceAdBean;
import com.lu.figerflyads.bidding.AdEntity;
import com.lu.figerflyads.bidding.AdIdEntity;
import com.lu.figerflyads.bidding.base.NewBaseBiddingAd;
import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.splash.SplashAD;

import java.lang.ref.SoftReference;
import java.util.Map;

import com.bytedance.sdk.openadsdk.TTClientBidding;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import app.util.Logger;
import app.util.MapUtils;
import app.stat.AnalyticsUtil;
import app.bidding.BiddingLogger;
import app.bidding.BiddingHelper;
import ad.callback.BiddingCallback;
import ad.callback.SkipCallback;
import ad.loader.splash.BaiduNativeLoader;
import ad.loader.splash.BaiduSplashLoader;
import ad.loader.splash.BeiYeSplashLoader;
import ad.loader.splash.GdtFullScreenSplashLoader;
import ad.loader.splash.GdtNativeSplashLoader;
import ad.loader.splash.GdtSplashLoader;
import ad.loader.splash.HonorFeedLoader;
import ad.loader.splash.HonorSplashLoader;
import ad.loader.splash.HuaweiNativeAdLoader;
import ad.loader.splash.HuaweiSplashLoader;
import ad.loader.splash.OppoSplashLoader;
import ad.loader.splash.TanxSplashLoader;
import ad.loader.splash.TouTiaoFeedSplashLoader;
import ad.loader.splash.TouTiaoFullScreenLoader;
import ad.loader.splash.TouTiaoCodeLoader;
import app.ads.callback.BooleanCallback;
import app.ads.callback.ResultCallback;
import app.ads.callback.SplashAdListener;
import ads.control.ShakeManager;
import ads.control.AdHelper;
import app.ads.huawei.HuaweiBiddingPrice;
import ads.toutiao.ToutiaoAdPolicy;
import com.lu.figerflyads.oppo.OppoAdUtils;

public class BiddingNewSplashAd extends NewBaseBiddingAd<MediaInfo> {


    /**
     * The listener goes into the base-class field adStateListener and is handed to every loader
     * created in this class; only showBaiduSplash and showGdtSplash check it for null before
     * calling it directly.
     */
    public BiddingNewSplashAd(SoftReference<Activity> activityRef, MediaInfo mediaInfo, AdParameter adParameter, NativeAdsInfo adsInfo,
                              ResultCallback<MediaInfo> resultCallback, SplashAdListener adStateListener) {
        super(activityRef, mediaInfo, adParameter, adsInfo, resultCallback);
        this.adStateListener = adStateListener;
    }

    // ========== 摇一摇超时Handler ==========
    public Handler timeoutHandler2 = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Shows only while an entity is parked and adParameter still exists, and unregisters
            // the shake listener first so the shake path is withdrawn before the timeout path
            // shows the ad.
            if (msg.what == 2 && pendingEntity != null && adParameter != null) {
                Logger.info("开屏广告 摇一摇素材 等待摇一摇监听回调超时 开始显示广告");
                ShakeManager.getInstance().removeListener(biddingListener);
                dispatchShowByType(pendingEntity);
            }
        }
    };
    // ========== 等待摇一摇时暂存的待展示广告 ==========
    public AdEntity pendingEntity;


    /**
     * Kept as a field so the shake callback itself and the timeout handler can both pass this same
     * instance to ShakeManager.removeListener.
     */
    public BooleanCallback biddingListener;
    /**
     * Assigned in loadHonorSplash and later used by showHonorSplash without a null check, so an
     * Honor win needs a prior loadHonorSplash on this instance; a second load replaces the
     * reference.
     */
    public HonorSplashLoader honorSplashAd;
    /**
     * Assigned in loadHuaweiSplash and released in showHuaweiSplash without a null check, so the
     * load must have run on this instance first.
     */
    public HuaweiSplashLoader huaweiSplashAd;


    /** 获取广告类型名称 */
    public final String getAdTypeName(AdEntity adEntity) {
        String adType;
        // Each test is literal.startsWith(adType), so it matches when adType equals the key or is
        // a leading part of it; for example "gdtCustom_" fails "gdtn_" and matches the fourth
        // branch, and "huaweiCustom_" fails "huawei_" and reaches the last one. The first match
        // wins, and the same order is used in requestAd and showAd.
        if ("csjn_".startsWith(adEntity.idEntity.adType)) {
            adType = "头条开屏广告";
        } else if ("csjCustom_".startsWith(adEntity.idEntity.adType)) {
            adType = "头条开屏广告(信息流自渲染)";
        } else if ("gdtn_".startsWith(adEntity.idEntity.adType)) {
            adType = "广点通开屏广告";
        } else if ("gdtCustom_".startsWith(adEntity.idEntity.adType)) {
            adType = "广点通开屏广告(信息流自渲染)";
        } else if ("baidun_".startsWith(adEntity.idEntity.adType)) {
            adType = "百度开屏广告";
        } else if ("baidufeedn_".startsWith(adEntity.idEntity.adType)) {
            adType = "百度开屏广告(信息流自渲染)";
        } else if ("beiye_".startsWith(adEntity.idEntity.adType)) {
            adType = "倍业开屏广告";
        } else if ("gdtFullVideon_".startsWith(adEntity.idEntity.adType)) {
            adType = "广点通开屏广告(全屏视频)";
        } else if ("csjFullVideoMbn_".startsWith(adEntity.idEntity.adType)) {
            adType = "头条开屏广告(全屏视频)";
        } else if ("tanx_".startsWith(adEntity.idEntity.adType)) {
            adType = "Tanx开屏广告";
        } else if ("huawei_".startsWith(adEntity.idEntity.adType)) {
            adType = "华为开屏广告";
        } else if ("oppo_".startsWith(adEntity.idEntity.adType)) {
            adType = "OPPO开屏广告";
        } else if ("honor_".startsWith(adEntity.idEntity.adType)) {
            adType = "荣耀开屏广告";
        } else if ("honorCustom_".startsWith(adEntity.idEntity.adType)) {
            adType = "荣耀开屏广告(信息流自渲染)";
        } else if ("huaweiCustom_".startsWith(adEntity.idEntity.adType)) {
            adType = "华为开屏广告(信息流自渲染)";
        } else {
            // Any adType not covered above gets the unknown label; within this class the result
            // feeds the ADType value in onBelowLowestEcpm.
            adType = "未知";
        }
        return adType;
    }

    /** 创建竞价模式参数 */
    public final AdParameter createBiddingParameter() {
        // Only showType, locationType and isFullAd are copied and isBiding is forced true; every
        // other field keeps its default, so each load method must fill in its own slot id.
        // Requests made on this copy leave the shared adParameter free for the show-time settings
        // written by the show methods.
        AdParameter bidParameter = new AdParameter();
        bidParameter.showType = adParameter.showType;
        bidParameter.locationType = adParameter.locationType;
        bidParameter.isFullAd = adParameter.isFullAd;
        bidParameter.isBiding = true;
        return bidParameter;
    }

    /** 加载百度开屏 */
    public final void loadBaiduSplash(AdIdEntity idEntity) {
        // Every load method follows the same steps: log the start, build a bidding parameter, put
        // the slot id in the network-specific field, create the loader with activityRef and
        // adsInfo, and start the request with a BiddingCallback built from this bidder and a log
        // label.
        BiddingLogger.logLoadStart(idEntity, "百度开屏");
        AdParameter bidParameter = createBiddingParameter();
        bidParameter.adBaiDuSplashId = idEntity.adId;
        BaiduSplashLoader baiduSplashAd = new BaiduSplashLoader(activityRef, bidParameter, adsInfo);
        BiddingCallback<SplashAd> callback = new BiddingCallback<SplashAd>(this, "百度开屏");
        baiduSplashAd.loadSplash(mediaInfo, callback, adStateListener);
    }

    /** 加载百度开屏(信息流) */
    public final void loadBaiduNativeSplash(AdIdEntity idEntity) {
        BiddingLogger.logLoadStart(idEntity, "百度开屏(信息流)");
        AdParameter bidParameter = createBiddingParameter();
        bidParameter.adBaiduNativePosId = idEntity.adId;
        BaiduNativeLoader baiduNativeAd = new BaiduNativeLoader(activityRef, bidParameter, adsInfo);
        BiddingCallback<NativeResponse> callback = new BiddingCallback<NativeResponse>(this, "百度信息流开屏");
        baiduNativeAd.loadNative(mediaInfo, callback, adStateListener);
    }

    /** 加载倍业开屏 */
    public final void loadBeiyeSplash(AdIdEntity idEntity) {
        BiddingLogger.logLoadStart(idEntity, "倍业开屏");
        AdParameter bidParameter = createBiddingParameter();
        bidParameter.positionId = idEntity.adId;
        BeiYeSplashLoader beiyeLoader = new BeiYeSplashLoader(activityRef, bidParameter, adsInfo);
        // Unlike the other loads, Beiye fetches through fetchBiddingMedia with only the callback;
        // the ad it yields is a MediaInfo, which onAdRequestResult prices with getPrice and
        // showBeiyeSplash later casts back from adEntity.ad.
        beiyeLoader.fetchBiddingMedia(new BiddingCallback<MediaInfo>(this, "倍业开屏"));
    }

    /** 加载广点通全屏视频 */
    public final void loadGdtFullScreenVideo(AdIdEntity idEntity) {
        BiddingLogger.logLoadStart(idEntity, "广点通开屏(全屏视频)");
        AdParameter bidParameter = createBiddingParameter();
        bidParameter.GDTFullScreenposId = idEntity.adId;
        GdtFullScreenSplashLoader gdtFullScreenLoader = new GdtFullScreenSplashLoader(activityRef, bidParameter, adsInfo);
        BiddingCallback<UnifiedInterstitialAD> callback = new BiddingCallback<UnifiedInterstitialAD>(this, "广点通开屏(全屏视频)");
        gdtFullScreenLoader.loadInterstitialSplash(mediaInfo, callback, adStateListener);
    }

    /** 加载广点通开屏 */
    public final void loadGdtSplash(AdIdEntity idEntity) {
        BiddingLogger.logLoadStart(idEntity, "广点通开屏");
        AdParameter bidParameter = createBiddingParameter();
        bidParameter.GDTposId = idEntity.adId;
        GdtSplashLoader gdtSplashAd = new GdtSplashLoader(activityRef, bidParameter, adsInfo);
        BiddingCallback<SplashAD> callback = new BiddingCallback<SplashAD>(this, "广点通开屏");
        gdtSplashAd.loadSplash(mediaInfo, callback, adStateListener);
    }

    /** 加载广点通开屏(信息流) */
    public final void loadGdtNativeSplash(AdIdEntity idEntity) {
        BiddingLogger.logLoadStart(idEntity, "广点通开屏(信息流)");
        AdParameter bidParameter = createBiddingParameter();
        bidParameter.GDTNativeSplashId = idEntity.adId;
        GdtNativeSplashLoader gdtNativeSplash = new GdtNativeSplashLoader(activityRef, bidParameter, adsInfo);
        BiddingCallback<NativeUnifiedADData> callback = new BiddingCallback<NativeUnifiedADData>(this, "广点通信息流开屏");
        gdtNativeSplash.loadNativeSplash(mediaInfo, callback, adStateListener);
    }

    /** 加载荣耀开屏 */
    public final void loadHonorSplash(AdIdEntity idEntity) {
        BiddingLogger.logLoadStart(idEntity, "荣耀开屏");
        AdParameter bidParameter = createBiddingParameter();
        bidParameter.honorPosId = idEntity.adId;
        // Stored in the field rather than a local so showHonorSplash can reach this same loader
        // after the auction.
        honorSplashAd = new HonorSplashLoader(activityRef, bidParameter, adsInfo);
        BiddingCallback<SplashExpressAd> callback = new BiddingCallback<SplashExpressAd>(this, "荣耀开屏");
        honorSplashAd.loadSplashExpress(mediaInfo, callback, adStateListener);
    }

    /** 加载荣耀开屏(信息流) */
    public final void loadHonorNativeSplash(AdIdEntity idEntity) {
        BiddingLogger.logLoadStart(idEntity, "荣耀开屏(信息流)");
        AdParameter bidParameter = createBiddingParameter();
        // The feed variant writes the same honorPosId field as the Honor splash load; the two are
        // told apart only by adType and by the runtime class of the returned ad.
        bidParameter.honorPosId = idEntity.adId;
        HonorFeedLoader honorNativeSplash = new HonorFeedLoader(activityRef, bidParameter, adsInfo);
        BiddingCallback<PictureTextExpressAd> callback = new BiddingCallback<PictureTextExpressAd>(this, "荣耀开屏(信息流)");
        honorNativeSplash.loadFeed(mediaInfo, callback, adStateListener);
    }

    /** 加载华为开屏 */
    public final void loadHuaweiSplash(AdIdEntity idEntity) {
        BiddingLogger.logLoadStart(idEntity, "华为开屏");
        AdParameter bidParameter = createBiddingParameter();
        bidParameter.huaweiPosId = idEntity.adId;
        // Kept in huaweiSplashAd so showHuaweiSplash can call release on this exact loader.
        huaweiSplashAd = new HuaweiSplashLoader(activityRef, bidParameter, adsInfo);
        BiddingCallback<com.huawei.hms.ads.splash.SplashAd> callback = new BiddingCallback<com.huawei.hms.ads.splash.SplashAd>(this, "华为开屏");
        huaweiSplashAd.load(mediaInfo, callback, adStateListener);
    }

    /** 加载华为开屏(信息流) */
    public final void loadHuaweiNativeSplash(AdIdEntity idEntity) {
        BiddingLogger.logLoadStart(idEntity, "华为开屏(信息流)");
        AdParameter bidParameter = createBiddingParameter();
        // As with Honor, the feed variant shares huaweiPosId with the splash load.
        bidParameter.huaweiPosId = idEntity.adId;
        HuaweiNativeAdLoader huaweiNativeAdLoader = new HuaweiNativeAdLoader(activityRef, bidParameter, adsInfo);
        BiddingCallback<NativeAd> callback = new BiddingCallback<NativeAd>(this, "华为开屏(信息流)");
        huaweiNativeAdLoader.load(mediaInfo, callback, adStateListener);
    }

    /** 加载OPPO开屏 */
    public final void loadOppoSplash(AdIdEntity idEntity) {
        BiddingLogger.logLoadStart(idEntity, "OPPO开屏广告");
        AdParameter bidParameter = createBiddingParameter();
        bidParameter.oppoPosId = idEntity.adId;
        OppoSplashLoader oppoSplashLoader = new OppoSplashLoader(activityRef, bidParameter, adsInfo);
        BiddingCallback<OppoUnionApiAdInfo> callback = new BiddingCallback<OppoUnionApiAdInfo>(this, "OPPO开屏广告");
        oppoSplashLoader.load(mediaInfo, callback, adStateListener);
    }

    /** 加载Tanx开屏 */
    public final void loadTanxSplash(AdIdEntity idEntity) {
        BiddingLogger.logLoadStart(idEntity, "Tanx开屏");
        AdParameter bidParameter = createBiddingParameter();
        bidParameter.tanxSplashId = idEntity.adId;
        TanxSplashLoader tanxSplashLoader = new TanxSplashLoader(activityRef, bidParameter, adsInfo);
        BiddingCallback<ITanxSplashExpressAd> callback = new BiddingCallback<ITanxSplashExpressAd>(this, "Tanx开屏");
        tanxSplashLoader.load(mediaInfo, callback, adStateListener);
    }

    /** 加载头条开屏(模板全屏视频) */
    public final void loadTouTiaoFullMdSplash(AdIdEntity idEntity) {
        BiddingLogger.logLoadStart(idEntity, "头条开屏(模板全屏视频)");
        AdParameter bidParameter = createBiddingParameter();
        bidParameter.touTiaoFullMdId = idEntity.adId;
        TouTiaoFullScreenLoader touTiaoFullScreenLoader = new TouTiaoFullScreenLoader(activityRef, bidParameter, adsInfo);
        // The result is a TTFullScreenVideoAd, which showTouTiaoFullMdSplash casts back for
        // clearPrice when the slot is a bidding id.
        BiddingCallback<TTFullScreenVideoAd> callback = new BiddingCallback<TTFullScreenVideoAd>(this, "头条开屏(模板全屏视频)");
        touTiaoFullScreenLoader.load(mediaInfo, callback, adStateListener);
    }

    /** 加载头条开屏 */
    public final void loadTouTiaoSplash(AdIdEntity idEntity) {
        BiddingLogger.logLoadStart(idEntity, "头条开屏");
        AdParameter bidParameter = createBiddingParameter();
        bidParameter.touTiaoCodeId = idEntity.adId;
        TouTiaoCodeLoader touTiaoCodeLoader = new TouTiaoCodeLoader(activityRef, bidParameter, adsInfo);
        BiddingCallback<CSJSplashAd> callback = new BiddingCallback<CSJSplashAd>(this, "头条开屏");
        touTiaoCodeLoader.load(mediaInfo, callback, adStateListener);
    }

    /** 加载头条开屏(信息流) */
    public final void loadTouTiaoFeedSplash(AdIdEntity idEntity) {
        BiddingLogger.logLoadStart(idEntity, "头条开屏(信息流)");
        AdParameter bidParameter = createBiddingParameter();
        bidParameter.touTiaoFeedSplashId = idEntity.adId;
        TouTiaoFeedSplashLoader touTiaoFeedSplashLoader = new TouTiaoFeedSplashLoader(activityRef, bidParameter, adsInfo);
        BiddingCallback<TTFeedAd> callback = new BiddingCallback<TTFeedAd>(this, "头条信息流开屏");
        touTiaoFeedSplashLoader.load(mediaInfo, callback, adStateListener);
    }

    /** 附加二压广告 */
    public final void attachReforceAd(Object objectAd) {
        // Creates the bean on first use, then stores this bidder's mediaInfo and the won ad; a
        // later call overwrites both. Show methods call this before building a loader from
        // adParameter, so that loader is constructed with the won ad already attached.
        if (adParameter.reforceAdBean == null) adParameter.reforceAdBean = new ReforceAdBean();
        adParameter.reforceAdBean.mediaInfo = mediaInfo;
        adParameter.reforceAdBean.objectAd = objectAd;
    }

    /** 展示百度开屏 */
    public final void showBaiduSplash(AdEntity adEntity) {
        BiddingLogger.logWin(adEntity, "百度开屏");
        // The cast requires adEntity.ad to be the Baidu SplashAd produced by loadBaiduSplash; any
        // other object throws ClassCastException here.
        SplashAd baiduSplash = (SplashAd) adEntity.ad;
        // The shown event is sent before the container is prepared, with a null first argument and
        // a network label.
        if (adStateListener != null) adStateListener.onAdShown(null, "百度");
        // Clearing the container first keeps views from an earlier attempt from staying under the
        // new splash; this path also makes the countdown progress view visible, which the GDT
        // splash path does not.
        adsInfo.getContainerFrameLayout().removeAllViews();
        adsInfo.getContainerFrameLayout().setVisibility(View.VISIBLE);
        adsInfo.getCountDownProgressView().setVisibility(View.VISIBLE);
        baiduSplash.show(adsInfo.getContainerFrameLayout());
        BiddingHelper.reportOpenScreenSuccess("百度：" + adEntity.idEntity.adId);
    }

    /** 展示百度开屏(信息流) */
    public final void showBaiduNativeSplash(AdEntity adEntity) {
        BiddingLogger.logWin(adEntity, "百度开屏(信息流)");
        attachReforceAd(adEntity.ad);
        // Unlike the load path, these settings go into the shared adParameter and persist for any
        // later loader built from it. isShowClickTips becomes true only when showAdSplashType is
        // "1"; any other value, including null, sets it false.
        adParameter.adBaiduNativePosId = adEntity.idEntity.adId;
        adParameter.isShowClickTips = "1".equals(adEntity.idEntity.showAdSplashType);
        adParameter.showStyle = adEntity.idEntity.showStyle;
        adParameter.skipLocation = adEntity.idEntity.skipLocation;
        adParameter.splashAdDisplayTimer = adEntity.idEntity.splashAdDisplayTimer;
        BaiduNativeLoader baiduNativeLoader = new BaiduNativeLoader(activityRef, adParameter, adsInfo);
        // The native loader runs a second time, now with a SkipCallback around the listener rather
        // than a BiddingCallback bound to this bidder, and the won ad is carried in reforceAdBean
        // set above.
        baiduNativeLoader.loadNative(mediaInfo, new SkipCallback<NativeResponse>(adStateListener, "百度信息流开屏"), adStateListener);
        BiddingHelper.reportOpenScreenSuccess("百度信息流：" + adEntity.idEntity.adId);
    }

    /** 根据类型分发展示（摇一摇回调/超时及无需等待时都走这里） */
    public final void dispatchShowByType(AdEntity adEntity) {
        // Only Beiye and OPPO entities are shown from here, since those are the only types showAd
        // sends to waitForBiddingThenShow; an entity of any other type is ignored. Matching uses
        // the same literal.startsWith(adType) test as showAd.
        if ("beiye_".startsWith(adEntity.idEntity.adType)) {
            showBeiyeSplash(adEntity);
        } else if ("oppo_".startsWith(adEntity.idEntity.adType)) {
            showOppoSplash(adEntity);
        }
    }

    /** 展示倍业开屏 */
    public final void showBeiyeSplash(AdEntity adEntity) {
        BiddingLogger.logWin(adEntity, "倍业开屏");
        // The win is logged before the null check, so when adParameter is gone the win is recorded
        // but nothing is shown or reported.
        if (adParameter == null) return;
        adParameter.positionId = adEntity.idEntity.adId;
        adParameter.splashAdDisplayTimer = adEntity.idEntity.splashAdDisplayTimer;
        adParameter.shakeFailFull = adEntity.idEntity.shakeFailFull;
        adParameter.showStyle = adEntity.idEntity.showStyle;
        adParameter.skipLocation = adEntity.idEntity.skipLocation;
        // Display mode comes from showAdSplashType: "1" turns on click tips, "2" turns on shake
        // with the angle parsed by toIntOrDefault and the z threshold copied; other values change
        // neither flag. The flags are only ever set to true here, so on the shared adParameter
        // they stay on once set.
        if ("1".equals(adEntity.idEntity.showAdSplashType)) {
            adParameter.isShowClickTips = true;
        } else if ("2".equals(adEntity.idEntity.showAdSplashType)) {
            adParameter.isShowShake = true;
            adParameter.shakeAngle = BiddingHelper.toIntOrDefault(adEntity.idEntity.shakeAngel);
            adParameter.zCompareValue = adEntity.idEntity.zCompareValue;
        }
        // The Beiye ad object is the MediaInfo returned by fetchBiddingMedia, passed to
        // showOpenScreen together with this bidder's own mediaInfo.
        new BeiYeSplashLoader(activityRef, adParameter, adsInfo).showOpenScreen((MediaInfo) adEntity.ad, mediaInfo, adStateListener);
        BiddingHelper.reportOpenScreenSuccess("倍业开屏：" + adEntity.idEntity.adId);
    }

    /** 展示广点通全屏视频 */
    public final void showGdtFullScreenVideo(AdEntity adEntity) {
        BiddingLogger.logWin(adEntity, "广点通开屏(全屏视频)");
        // The slot id and reforce bean are set on the shared adParameter before the loader is
        // built, and loadInterstitialSplash gets a null callback. Success goes through
        // reportIncentiveVideoSuccess rather than reportOpenScreenSuccess, as in the TouTiao
        // full-screen path.
        adParameter.GDTFullScreenposId = adEntity.idEntity.adId;
        attachReforceAd(adEntity.ad);
        GdtFullScreenSplashLoader gdtFullScreenLoader = new GdtFullScreenSplashLoader(activityRef, adParameter, adsInfo);
        gdtFullScreenLoader.loadInterstitialSplash(mediaInfo, null, adStateListener);
        BiddingHelper.reportIncentiveVideoSuccess("广点通开屏(全屏视频) " + adEntity.idEntity.adId);
    }

    /** 展示广点通开屏 */
    public final void showGdtSplash(AdEntity adEntity) {
        BiddingLogger.logWin(adEntity, "广点通开屏");
        // Mirrors showBaiduSplash: cast the won SplashAD, notify the listener, clear and show the
        // container, then hand the container to showAd; the countdown view is left untouched here.
        SplashAD gdtSplash = (SplashAD) adEntity.ad;
        if (adStateListener != null) adStateListener.onAdShown(null, "广点通");
        adsInfo.getContainerFrameLayout().removeAllViews();
        adsInfo.getContainerFrameLayout().setVisibility(View.VISIBLE);
        gdtSplash.showAd(adsInfo.getContainerFrameLayout());
        BiddingHelper.reportOpenScreenSuccess("广点通：" + adEntity.idEntity.adId);
    }

    /** 展示广点通开屏(信息流) */
    public final void showGdtNativeSplash(AdEntity adEntity) {
        BiddingLogger.logWin(adEntity, "广点通开屏(信息流)");
        attachReforceAd(adEntity.ad);
        // Writes showStyle, skipLocation, slot id and display timer into the shared adParameter,
        // then applies the same "1"/"2" display-mode rule as showBeiyeSplash before the loader is
        // built from it.
        adParameter.showStyle = adEntity.idEntity.showStyle;
        adParameter.skipLocation = adEntity.idEntity.skipLocation;
        adParameter.GDTNativeSplashId = adEntity.idEntity.adId;
        adParameter.splashAdDisplayTimer = adEntity.idEntity.splashAdDisplayTimer;
        if ("1".equals(adEntity.idEntity.showAdSplashType)) {
            adParameter.isShowClickTips = true;
        } else if ("2".equals(adEntity.idEntity.showAdSplashType)) {
            adParameter.isShowShake = true;
            adParameter.shakeAngle = BiddingHelper.toIntOrDefault(adEntity.idEntity.shakeAngel);
            adParameter.zCompareValue = adEntity.idEntity.zCompareValue;
        }
        GdtNativeSplashLoader gdtNativeSplash = new GdtNativeSplashLoader(activityRef, adParameter, adsInfo);
        gdtNativeSplash.loadNativeSplash(mediaInfo, new SkipCallback<NativeUnifiedADData>(adStateListener, "广点通信息流开屏"), adStateListener);
        BiddingHelper.reportOpenScreenSuccess("广点通信息流开屏：" + adEntity.idEntity.adId);
    }

    /** 展示荣耀开屏 */
    public final void showHonorSplash(AdEntity adEntity) {
        BiddingLogger.logWin(adEntity, "荣耀开屏");
        // This path renders nothing itself: it calls destroy on the loader kept by loadHonorSplash
        // and reports the show, and it throws NullPointerException if no Honor splash was loaded
        // on this instance.
        honorSplashAd.destroy();
        BiddingHelper.reportOpenScreenSuccess("荣耀开屏：" + adEntity.idEntity.adId);
    }

    /** 展示荣耀开屏(信息流) */
    public final void showHonorNativeSplash(AdEntity adEntity) {
        BiddingLogger.logWin(adEntity, "荣耀开屏(信息流)");
        attachReforceAd(adEntity.ad);
        adParameter.showStyle = adEntity.idEntity.showStyle;
        adParameter.skipLocation = adEntity.idEntity.skipLocation;
        adParameter.honorPosId = adEntity.idEntity.adId;
        adParameter.splashAdDisplayTimer = adEntity.idEntity.splashAdDisplayTimer;
        // Only showAdSplashType "1" is acted on here; this Honor feed path has no shake branch.
        if ("1".equals(adEntity.idEntity.showAdSplashType)) {
            adParameter.isShowClickTips = true;
        }
        HonorFeedLoader honorNativeSplash = new HonorFeedLoader(activityRef, adParameter, adsInfo);
        honorNativeSplash.loadFeed(mediaInfo, new SkipCallback<PictureTextExpressAd>(adStateListener, "荣耀开屏(信息流)"), adStateListener);
        BiddingHelper.reportOpenScreenSuccess("荣耀开屏(信息流)：" + adEntity.idEntity.adId);
    }

    /** 展示华为开屏 */
    public final void showHuaweiSplash(AdEntity adEntity) {
        BiddingLogger.logWin(adEntity, "华为开屏");
        // As with Honor, only the kept loader is touched: release is called on the
        // HuaweiSplashLoader from loadHuaweiSplash, which must have run first.
        huaweiSplashAd.release();
        BiddingHelper.reportOpenScreenSuccess("华为开屏：" + adEntity.idEntity.adId);
    }

    /** 展示华为开屏(信息流) */
    public final void showHuaweiNativeSplash(AdEntity adEntity) {
        BiddingLogger.logWin(adEntity, "华为开屏(信息流)");
        attachReforceAd(adEntity.ad);
        adParameter.showStyle = adEntity.idEntity.showStyle;
        adParameter.skipLocation = adEntity.idEntity.skipLocation;
        adParameter.huaweiPosId = adEntity.idEntity.adId;
        adParameter.splashAdDisplayTimer = adEntity.idEntity.splashAdDisplayTimer;
        // Only click tips are handled for the Huawei feed path; a "2" value leaves isShowShake
        // unchanged.
        if ("1".equals(adEntity.idEntity.showAdSplashType)) {
            adParameter.isShowClickTips = true;
        }
        HuaweiNativeAdLoader huaweiNativeSplash = new HuaweiNativeAdLoader(activityRef, adParameter, adsInfo);
        huaweiNativeSplash.load(mediaInfo, new SkipCallback<NativeAd>(adStateListener, "华为开屏(信息流)"), adStateListener);
        BiddingHelper.reportOpenScreenSuccess("华为开屏(信息流)：" + adEntity.idEntity.adId);
    }

    /** 展示OPPO开屏 */
    public final void showOppoSplash(AdEntity adEntity) {
        BiddingLogger.logWin(adEntity, "OPPO开屏");
        // Same guard as showBeiyeSplash: the win is logged even when adParameter is null, but
        // nothing else happens.
        if (adParameter == null) return;
        adParameter.oppoPosId = adEntity.idEntity.adId;
        adParameter.splashAdDisplayTimer = adEntity.idEntity.splashAdDisplayTimer;
        adParameter.shakeFailFull = adEntity.idEntity.shakeFailFull;
        adParameter.showStyle = adEntity.idEntity.showStyle;
        adParameter.skipLocation = adEntity.idEntity.skipLocation;
        if ("1".equals(adEntity.idEntity.showAdSplashType)) {
            adParameter.isShowClickTips = true;
        } else if ("2".equals(adEntity.idEntity.showAdSplashType)) {
            adParameter.isShowShake = true;
            adParameter.shakeAngle = BiddingHelper.toIntOrDefault(adEntity.idEntity.shakeAngel);
            adParameter.zCompareValue = adEntity.idEntity.zCompareValue;
        }
        // Unlike showBeiyeSplash, the won OPPO ad is attached through reforceAdBean after the
        // display settings are written, and the loader runs with a BiddingCallback bound to this
        // bidder rather than a SkipCallback.
        attachReforceAd(adEntity.ad);
        OppoSplashLoader oppoSplashLoader = new OppoSplashLoader(activityRef, adParameter, adsInfo);
        oppoSplashLoader.load(mediaInfo, new BiddingCallback<OppoUnionApiAdInfo>(this, "OPPO开屏"), adStateListener);
        BiddingHelper.reportOpenScreenSuccess("OPPO开屏：" + adEntity.idEntity.adId);
    }

    /** 展示Tanx开屏 */
    public final void showTanxSplash(AdEntity adEntity) {
        BiddingLogger.logWin(adEntity, "Tanx开屏");
        // Tanx sets only the slot id and reforce bean on the shared adParameter; the loader gets a
        // BiddingCallback bound to this bidder, as in the OPPO path.
        adParameter.tanxSplashId = adEntity.idEntity.adId;
        attachReforceAd(adEntity.ad);
        TanxSplashLoader tanxSplashLoader = new TanxSplashLoader(activityRef, adParameter, adsInfo);
        tanxSplashLoader.load(mediaInfo, new BiddingCallback<ITanxSplashExpressAd>(this, "Tanx开屏"), adStateListener);
        BiddingHelper.reportOpenScreenSuccess("Tanx开屏：" + adEntity.idEntity.adId);
    }

    @Override
    public void initLink(String sceneId) {
        // Loads the splash slot list for the scene into bidReporter first, then reads the floor
        // price and slot list from it into the inherited lowestEcpm and pendingIdEntities fields.
        bidReporter.loadSplashAds(sceneId);
        lowestEcpm = bidReporter.getLowestEcpm();
        pendingIdEntities = bidReporter.getSplashAdList();
    }

    /** 展示头条开屏(模板全屏视频) */
    public final void showTouTiaoFullMdSplash(AdEntity adEntity) {
        BiddingLogger.logWin(adEntity, "头条开屏(模板全屏视频)");
        adParameter.touTiaoFullMdId = adEntity.idEntity.adId;
        // clearPrice is applied only to bidding slots, with the ad cast to TTFullScreenVideoAd; a
        // non-bidding slot skips it.
        if (adEntity.idEntity.isBiddingId) {
            BiddingHelper.clearPrice((TTFullScreenVideoAd) adEntity.ad);
        }
        attachReforceAd(adEntity.ad);
        TouTiaoFullScreenLoader touTiaoFullScreenLoader = new TouTiaoFullScreenLoader(activityRef, adParameter, adsInfo);
        // As in the GDT full-screen path, the loader runs with a null callback and the result is
        // reported as an incentive video.
        touTiaoFullScreenLoader.load(mediaInfo, null, adStateListener);
        BiddingHelper.reportIncentiveVideoSuccess("头条开屏(模板全屏视频) " + adEntity.idEntity.adId);
    }

    /** 展示头条开屏 */
    public final void showTouTiaoCodeSplash(AdEntity adEntity) {
        BiddingLogger.logWin(adEntity, "头条开屏");
        // clearPrice again runs only for bidding slots, here on the CSJSplashAd.
        if (adEntity.idEntity.isBiddingId) {
            BiddingHelper.clearPrice((CSJSplashAd) adEntity.ad);
        }
        attachReforceAd(adEntity.ad);
        adParameter.touTiaoCodeId = adEntity.idEntity.adId;
        TouTiaoCodeLoader touTiaoCodeLoader = new TouTiaoCodeLoader(activityRef, adParameter, adsInfo);
        // The code-splash loader runs with a SkipCallback around the listener, and success is
        // reported as an open-screen show.
        touTiaoCodeLoader.load(mediaInfo, new SkipCallback<CSJSplashAd>(adStateListener, "头条开屏"), adStateListener);
        BiddingHelper.reportOpenScreenSuccess("穿山甲：" + adEntity.idEntity.adId);
    }

    /** 展示头条开屏(信息流) */
    public final void showTouTiaoFeedSplash(AdEntity adEntity) {
        BiddingLogger.logWin(adEntity, "头条开屏(信息流)");
        if (adEntity.idEntity.isBiddingId) {
            BiddingHelper.clearPrice((TTFeedAd) adEntity.ad);
        }
        attachReforceAd(adEntity.ad);
        adParameter.showStyle = adEntity.idEntity.showStyle;
        adParameter.skipLocation = adEntity.idEntity.skipLocation;
        adParameter.touTiaoFeedSplashId = adEntity.idEntity.adId;
        adParameter.splashAdDisplayTimer = adEntity.idEntity.splashAdDisplayTimer;
        // Shake mode "2" here only sets isShowShake; unlike the GDT, Beiye and OPPO paths, no
        // angle or z threshold is copied.
        if ("1".equals(adEntity.idEntity.showAdSplashType)) {
            adParameter.isShowClickTips = true;
        } else if ("2".equals(adEntity.idEntity.showAdSplashType)) {
            adParameter.isShowShake = true;
        }
        TouTiaoFeedSplashLoader touTiaoFeedSplashLoader = new TouTiaoFeedSplashLoader(activityRef, adParameter, adsInfo);
        touTiaoFeedSplashLoader.load(mediaInfo, new SkipCallback<TTFeedAd>(adStateListener, "头条信息流开屏"), adStateListener);
        BiddingHelper.reportOpenScreenSuccess("穿山甲信息流开屏：" + adEntity.idEntity.adId);
    }

    @Override
    public boolean isComparisonFinished() {
        // The round counts as finished once a result exists or when showing can no longer happen:
        // the activity is gone, adParameter or adsInfo is null, or adsInfo has no container. The
        // checks run left to right, so adsInfo is null-checked before getContainerFrameLayout is
        // called.
        return hasResult || !AdHelper.isActivityAlive(activityRef) || adParameter == null || adsInfo == null || adsInfo.getContainerFrameLayout() == null;
    }

    /** 竞价截止时间未到时等待摇一摇监听回调（或超时）后展示，否则立即展示 */
    public final void waitForBiddingThenShow(AdEntity adEntity) {
        // bidingTime is an absolute epoch-millisecond deadline. Subtracting 10 ms from the clock
        // lengthens the wait by 10 ms: with the clock at 1,000,000 and bidingTime at 1,000,500,
        // now is 999,990 and the wait is 510 ms; if bidingTime is at most the clock minus 10, the
        // entity is shown at once.
        long now = System.currentTimeMillis() - 10;
        if (adParameter.bidingTime > now) {
            // The wait is logged only once BaseApplication reports it is initialized.
            if (BaseApplication.isInitialized()) {
                Logger.info("开屏广告 摇一摇素材 等待摇一摇监听回调，等待时间" + (adParameter.bidingTime - now) + "毫秒");
            }
            // The entity is parked before the listener and the timeout are armed, so whichever
            // trigger fires finds it set.
            pendingEntity = adEntity;
            biddingListener = new BooleanCallback() {
                @Override
                public void onResult(boolean isShaked) {
                    Logger.info("开屏广告 摇一摇素材 摇一摇监听回调成功 开始展示");
                    // On a shake result the pending timeout message is cancelled and the listener
                    // removes itself before the show. The isShaked value is not read; any result
                    // leads to the show.
                    timeoutHandler2.removeMessages(2);
                    ShakeManager.getInstance().removeListener(biddingListener);
                    dispatchShowByType(pendingEntity);
                }
            };
            ShakeManager.getInstance().addListener(biddingListener);
            // Uses the same delay as logged above and message code 2, the only code
            // timeoutHandler2 acts on.
            timeoutHandler2.sendEmptyMessageDelayed(2, adParameter.bidingTime - now);
        } else {
            dispatchShowByType(adEntity);
        }
    }

    @Override
    public void startBidding() {
        // Bidding is skipped entirely when isComparisonFinished already holds, for example when
        // the activity has been destroyed.
        if (isComparisonFinished()) return;
        // The base timeout becomes the time left until the absolute deadline: with bidingTime 800
        // ms ahead of the clock, the timeout is 800 ms. It is set before super.startBidding so the
        // base round runs with it.
        setTimeoutMillis(adParameter.bidingTime - System.currentTimeMillis());
        super.startBidding();
    }

    @Override
    public void requestAd(AdIdEntity adIdEntity) {
        // Picks the loader by adType with the same literal.startsWith(adType) test and branch
        // order as showAd; an adType that matches no key starts no request.
        if ("csjn_".startsWith(adIdEntity.adType)) {
            loadTouTiaoSplash(adIdEntity);
        } else if ("csjCustom_".startsWith(adIdEntity.adType)) {
            loadTouTiaoFeedSplash(adIdEntity);
        } else if ("gdtn_".startsWith(adIdEntity.adType)) {
            loadGdtSplash(adIdEntity);
        } else if ("gdtCustom_".startsWith(adIdEntity.adType)) {
            loadGdtNativeSplash(adIdEntity);
        } else if ("baidun_".startsWith(adIdEntity.adType)) {
            loadBaiduSplash(adIdEntity);
        } else if ("baidufeedn_".startsWith(adIdEntity.adType)) {
            loadBaiduNativeSplash(adIdEntity);
        } else if ("beiye_".startsWith(adIdEntity.adType)) {
            loadBeiyeSplash(adIdEntity);
        } else if ("gdtFullVideon_".startsWith(adIdEntity.adType)) {
            loadGdtFullScreenVideo(adIdEntity);
        } else if ("csjFullVideoMbn_".startsWith(adIdEntity.adType)) {
            loadTouTiaoFullMdSplash(adIdEntity);
        } else if ("tanx_".startsWith(adIdEntity.adType)) {
            loadTanxSplash(adIdEntity);
        } else if ("huawei_".startsWith(adIdEntity.adType)) {
            loadHuaweiSplash(adIdEntity);
        } else if ("oppo_".startsWith(adIdEntity.adType)) {
            loadOppoSplash(adIdEntity);
        } else if ("honor_".startsWith(adIdEntity.adType)) {
            loadHonorSplash(adIdEntity);
        } else if ("honorCustom_".startsWith(adIdEntity.adType)) {
            loadHonorNativeSplash(adIdEntity);
        } else if ("huaweiCustom_".startsWith(adIdEntity.adType)) {
            loadHuaweiNativeSplash(adIdEntity);
        }
    }

    @Override
    public void updateBidState(AdEntity adEntity, boolean isMine, int price, boolean reverseWins) {
        // Nothing is reported for a missing entity or ad. The branch is chosen by the ad object's
        // runtime class, not by adType, and the first matching instanceof wins.
        if (adEntity == null || adEntity.ad == null) return;
        Object ad = adEntity.ad;
        if (ad instanceof SplashAd) {
            SplashAd baiduSplash = (SplashAd) ad;
            // Baidu wins report randomizePrice of the stored discounted ecpm; losses are sent only
            // when errorIsReport is set and carry reverseWins but no price.
            if (isMine) {
                BiddingHelper.reportSplashSuccess(baiduSplash, BiddingHelper.randomizePrice(adEntity.idEntity.ecpm));
            } else if (adEntity.idEntity.errorIsReport) {
                BiddingHelper.reportSplashFail(baiduSplash, reverseWins);
            } else {
                Logger.info("bidding模式 百度竞价广告位 竞价失败   不上报 ");
            }
        } else if (ad instanceof NativeResponse) {
            if (isMine) {
                BiddingHelper.reportNativeSuccess((NativeResponse) ad, BiddingHelper.randomizePrice(adEntity.idEntity.ecpm));
            } else if (adEntity.idEntity.errorIsReport) {
                BiddingHelper.reportNativeFail((NativeResponse) ad, reverseWins);
            } else {
                Logger.info("bidding模式 百度竞价广告位 竞价失败   不上报 ");
            }
        } else if (ad instanceof LiteAbstractAD) {
            LiteAbstractAD gdtAd = (LiteAbstractAD) ad;
            // GDT wins report the ad's own getECPM rather than the discounted ecpm, and losses
            // report the price argument with reverseWins.
            if (isMine) {
                BiddingHelper.reportGdtWin(gdtAd, gdtAd.getECPM());
            } else if (adEntity.idEntity.errorIsReport) {
                BiddingHelper.reportGdtLoss(gdtAd, price, reverseWins);
            } else {
                Logger.info("bidding模式 广点通竞价广告位 竞价失败   不上报 ");
            }
        } else if (ad instanceof NativeUnifiedADData) {
            NativeUnifiedADData gdtNative = (NativeUnifiedADData) ad;
            if (isMine) {
                BiddingHelper.reportGdtNativeWin(gdtNative, gdtNative.getECPM());
            } else if (adEntity.idEntity.errorIsReport) {
                BiddingHelper.reportGdtNativeLoss(gdtNative, price, reverseWins);
            } else {
                Logger.info("bidding模式 广点通竞价广告位 竞价失败   不上报 ");
            }
        } else if (ad instanceof TTClientBidding) {
            TTClientBidding touTiao = (TTClientBidding) ad;
            // TouTiao wins report randomizePrice of the discounted ecpm; losses report the price
            // argument without reverseWins.
            if (isMine) {
                BiddingHelper.reportBannerWin(touTiao, BiddingHelper.randomizePrice(adEntity.idEntity.ecpm));
            } else if (adEntity.idEntity.errorIsReport) {
                BiddingHelper.reportBannerLoss(touTiao, price);
            } else {
                Logger.info("bidding模式 头条竞价广告位 竞价失败   不上报 ");
            }
        } else if (ad instanceof ITanxSplashExpressAd) {
            // Tanx reports once for both outcomes: the ad's bidding info gets isMine as its bid
            // result and reportTanxBidding sends it. A loss is sent only when errorIsReport is
            // set.
            if (isMine || adEntity.idEntity.errorIsReport) {
                if (!isMine && adEntity.idEntity.errorIsReport) {
                    Logger.info("bidding模式 Tanx竞价广告位 竞价失败上报 ");
                }
                ITanxSplashExpressAd tanxSplash = (ITanxSplashExpressAd) adEntity.ad;
                tanxSplash.getBiddingInfo().setBidResult(isMine);
                BiddingHelper.reportTanxBidding(tanxSplash);
            } else {
                Logger.info("bidding模式 Tanx竞价广告位 竞价失败 不上报");
            }
        } else if (ad instanceof com.huawei.hms.ads.splash.SplashAd) {
            com.huawei.hms.ads.splash.SplashAd huaweiSplash = (com.huawei.hms.ads.splash.SplashAd) ad;
            // Huawei reports through URLs from the ad's bidding info, getNurl for a win and
            // getLurl for a loss; without bidding info nothing is reported.
            BiddingInfo biddingInfo = huaweiSplash.getBiddingInfo();
            if (biddingInfo != null) {
                if (isMine) {
                    BiddingHelper.reportHuaweiAd(biddingInfo.getNurl(), isMine);
                } else if (adEntity.idEntity.errorIsReport) {
                    BiddingHelper.reportHuaweiAd(biddingInfo.getLurl(), isMine);
                } else {
                    Logger.info("bidding模式 华为竞价广告位 竞价失败   不上报 ");
                }
            } else {
                Logger.info("bidding模式 华为竞价广告位 缺少bidding信息无法上报");
            }
        } else if (ad instanceof OppoUnionApiAdInfo) {
            OppoUnionApiAdInfo oppoAd = (OppoUnionApiAdInfo) ad;
            // OPPO is the only network here whose loss is reported regardless of errorIsReport;
            // both reports use the ad's tracking list and its own price.
            if (isMine) {
                OppoAdUtils.biddingWinReport(oppoAd.getTrackingList(), oppoAd.getPrice());
            } else {
                OppoAdUtils.biddinLossReport(oppoAd.getTrackingList(), reverseWins, oppoAd.getPrice());
            }
        } else if (ad instanceof SplashExpressAd) {
            SplashExpressAd honorSplash = (SplashExpressAd) ad;
            if (isMine) {
                Logger.info("bidding模式 荣耀开屏广告位 竞价成功上报 ");
                // Honor wins echo the ad's own getEcpm; losses pass code 10001 when reverseWins is
                // true and 1 otherwise, with zero as the first argument.
                honorSplash.sendWinNotification(honorSplash.getEcpm(), 0L);
            } else if (adEntity.idEntity.errorIsReport) {
                Logger.info("bidding模式 荣耀开屏广告位 竞价失败上报 ");
                honorSplash.sendLossNotification(0L, reverseWins ? 10001 : 1, "others", "");
            } else {
                Logger.info("bidding模式 荣耀开屏广告位 竞价失败   不上报 ");
            }
        } else if (ad instanceof PictureTextExpressAd) {
            PictureTextExpressAd honorFeed = (PictureTextExpressAd) ad;
            if (isMine) {
                Logger.info("bidding模式 荣耀开屏广告(信息流自渲染) 竞价成功上报 ");
                honorFeed.sendWinNotification(honorFeed.getEcpm(), 0L);
            } else if (adEntity.idEntity.errorIsReport) {
                Logger.info("bidding模式 荣耀开屏广告(信息流自渲染) 竞价失败上报 ");
                honorFeed.sendLossNotification(0L, reverseWins ? 10001 : 1, "others", "");
            } else {
                Logger.info("bidding模式 荣耀开屏广告(信息流自渲染) 竞价失败   不上报 ");
            }
        } else if (ad instanceof NativeAd) {
            BiddingInfo biddingInfo = ((NativeAd) ad).getBiddingInfo();
            if (biddingInfo != null) {
                if (isMine) {
                    Logger.info("bidding模式 华为开屏广告(信息流自渲染) 竞价成功上报 ");
                    BiddingHelper.reportHuaweiAd(biddingInfo.getNurl(), isMine);
                } else if (adEntity.idEntity.errorIsReport) {
                    Logger.info("bidding模式 华为开屏广告(信息流自渲染) 竞价失败上报 ");
                    BiddingHelper.reportHuaweiAd(biddingInfo.getLurl(), isMine);
                } else {
                    Logger.info("bidding模式 华为开屏广告(信息流自渲染) 竞价失败   不上报 ");
                }
            } else {
                Logger.info("bidding模式 华为开屏广告(信息流自渲染) 缺少bidding信息无法上报");
            }
        }
    }

    @Override
    public void onAdRequestResult(AdIdEntity adIdEntity, Object ad) {
        // Only bidding slots with a loaded ad are priced. For each network the raw price is read
        // from the ad and the slot's ecpm becomes discount * price / 100: with discount 90 and
        // price 1234, 111060 / 100 gives 1110, the remainder dropped by integer division.
        if (ad == null || !adIdEntity.isBiddingId) return;
        int price = 0;
        if (ad instanceof TTFeedAd) {
            price = ToutiaoAdPolicy.getPrice(((TTFeedAd) ad).getMediaExtraInfo());
            adIdEntity.ecpm = adIdEntity.discount * price / 100;
            BiddingHelper.logPrices(price, adIdEntity.ecpm, "头条信息流自渲染开屏");
        } else if (ad instanceof CSJSplashAd) {
            price = ToutiaoAdPolicy.getPrice(((CSJSplashAd) ad).getMediaExtraInfo());
            adIdEntity.ecpm = adIdEntity.discount * price / 100;
            BiddingHelper.logPrices(price, adIdEntity.ecpm, "头条开屏");
        } else if (ad instanceof NativeUnifiedADData) {
            price = ((NativeUnifiedADData) ad).getECPM();
            adIdEntity.ecpm = adIdEntity.discount * price / 100;
            BiddingHelper.logPrices(price, adIdEntity.ecpm, "广点通信息流自渲染开屏");
        } else if (ad instanceof SplashAD) {
            price = ((SplashAD) ad).getECPM();
            adIdEntity.ecpm = adIdEntity.discount * price / 100;
            BiddingHelper.logPrices(price, adIdEntity.ecpm, "广点通开屏");
        } else if (ad instanceof SplashAd) {
            // Baidu gives its price through getECPMLevel, converted with toIntOrZero before the
            // same discount formula.
            price = BiddingHelper.toIntOrZero(((SplashAd) ad).getECPMLevel());
            adIdEntity.ecpm = adIdEntity.discount * price / 100;
            BiddingHelper.logPrices(price, adIdEntity.ecpm, "百度开屏");
        } else if (ad instanceof NativeResponse) {
            price = BiddingHelper.toIntOrZero(((NativeResponse) ad).getECPMLevel());
            adIdEntity.ecpm = adIdEntity.discount * price / 100;
            BiddingHelper.logPrices(price, adIdEntity.ecpm, "百度信息流自渲染开屏");
        } else if (ad instanceof MediaInfo) {
            price = (int) ((MediaInfo) ad).getPrice();
            adIdEntity.ecpm = adIdEntity.discount * price / 100;
            BiddingHelper.logPrices(price, adIdEntity.ecpm, "倍业自渲染开屏");
        } else if (ad instanceof TTFullScreenVideoAd) {
            price = ToutiaoAdPolicy.getPrice(((TTFullScreenVideoAd) ad).getMediaExtraInfo());
            adIdEntity.ecpm = adIdEntity.discount * price / 100;
            BiddingHelper.logPrices(price, adIdEntity.ecpm, "头条模板全屏视频开屏");
        } else if (ad instanceof UnifiedInterstitialAD) {
            price = ((UnifiedInterstitialAD) ad).getECPM();
            adIdEntity.ecpm = adIdEntity.discount * price / 100;
            BiddingHelper.logPrices(price, adIdEntity.ecpm, "广点通全屏视频开屏");
        } else if (ad instanceof ITanxSplashExpressAd) {
            // Tanx, OPPO, Honor and Huawei feed prices are long or float, so the product is
            // computed in that type and cast to int afterwards: OPPO price 12.5 with discount 80
            // gives 1000.0 / 100 = 10.0, stored as 10.
            long priceL = ((ITanxSplashExpressAd) ad).getBiddingInfo().getAdPrice();
            adIdEntity.ecpm = (int) (adIdEntity.discount * priceL / 100);
            BiddingHelper.logPrices(priceL, adIdEntity.ecpm, "Tanx开屏");
        } else if (ad instanceof com.huawei.hms.ads.splash.SplashAd) {
            price = HuaweiBiddingPrice.getSplashBiddingPrice((com.huawei.hms.ads.splash.SplashAd) ad);
            adIdEntity.ecpm = adIdEntity.discount * price / 100;
            BiddingHelper.logPrices(price, adIdEntity.ecpm, "华为开屏");
        } else if (ad instanceof OppoUnionApiAdInfo) {
            float priceF = ((OppoUnionApiAdInfo) ad).getPrice();
            adIdEntity.ecpm = (int)(adIdEntity.discount * priceF / 100);
            BiddingHelper.logPrices(priceF, adIdEntity.ecpm, "OPPO开屏");
        } else if (ad instanceof SplashExpressAd) {
            float honor = 0;
            BaseExpressAd honorSplash = (SplashExpressAd) ad;
            // Honor contributes a price only when getMediaBidMode is non-zero; otherwise honor
            // stays 0 and the slot's ecpm becomes 0.
            if (honorSplash.getMediaBidMode() != 0) {
                honor = honorSplash.getEcpm();
            }
            adIdEntity.ecpm = (int) (adIdEntity.discount * honor / 100);
            BiddingHelper.logPrices(honor, adIdEntity.ecpm, "荣耀开屏");
        } else if (ad instanceof PictureTextExpressAd) {
            float honor = 0;
            BaseExpressAd honorFeed = (PictureTextExpressAd) ad;
            if (honorFeed.getMediaBidMode() != 0) {
                honor = honorFeed.getEcpm();
            }
            adIdEntity.ecpm = (int)(adIdEntity.discount * honor / 100);
            BiddingHelper.logPrices(honor, adIdEntity.ecpm, "荣耀开屏广告(信息流自渲染)");
        } else if (ad instanceof NativeAd) {
            float priceF = HuaweiBiddingPrice.getNativeBiddingPrice((NativeAd) ad);
            adIdEntity.ecpm = (int)(adIdEntity.discount * priceF / 100);
            BiddingHelper.logPrices(priceF, adIdEntity.ecpm, "华为开屏广告(信息流自渲染)");
        }
        // The price report runs for every bidding ad that reaches this point, including an ad
        // whose class matches none of the branches, in which case ecpm keeps its previous value.
        BiddingHelper.reportBiddingPrice(adIdEntity);
    }

    @Override
    public void showAd(AdEntity adEntity) {
        // Matching mirrors requestAd, so a winner is shown through the same network family that
        // loaded it.
        if ("csjn_".startsWith(adEntity.idEntity.adType)) {
            showTouTiaoCodeSplash(adEntity);
        } else if ("csjCustom_".startsWith(adEntity.idEntity.adType)) {
            showTouTiaoFeedSplash(adEntity);
        } else if ("gdtn_".startsWith(adEntity.idEntity.adType)) {
            showGdtSplash(adEntity);
        } else if ("gdtCustom_".startsWith(adEntity.idEntity.adType)) {
            showGdtNativeSplash(adEntity);
        } else if ("baidun_".startsWith(adEntity.idEntity.adType)) {
            showBaiduSplash(adEntity);
        } else if ("baidufeedn_".startsWith(adEntity.idEntity.adType)) {
            showBaiduNativeSplash(adEntity);
        } else if ("beiye_".startsWith(adEntity.idEntity.adType)) {
            // Beiye and OPPO winners wait for a shake only when showAdSplashType is "2" and
            // ShakeManager is still awaiting sensor input; otherwise they are shown at once.
            if ("2".equals(adEntity.idEntity.showAdSplashType) && ShakeManager.getInstance().isAwaitingSensor()) {
                waitForBiddingThenShow(adEntity);
            } else {
                showBeiyeSplash(adEntity);
            }
        } else if ("gdtFullVideon_".startsWith(adEntity.idEntity.adType)) {
            showGdtFullScreenVideo(adEntity);
        } else if ("csjFullVideoMbn_".startsWith(adEntity.idEntity.adType)) {
            showTouTiaoFullMdSplash(adEntity);
        } else if ("tanx_".startsWith(adEntity.idEntity.adType)) {
            showTanxSplash(adEntity);
        } else if ("huawei_".startsWith(adEntity.idEntity.adType)) {
            showHuaweiSplash(adEntity);
        } else if ("oppo_".startsWith(adEntity.idEntity.adType)) {
            if ("2".equals(adEntity.idEntity.showAdSplashType) && ShakeManager.getInstance().isAwaitingSensor()) {
                waitForBiddingThenShow(adEntity);
            } else {
                showOppoSplash(adEntity);
            }
        } else if ("honor_".startsWith(adEntity.idEntity.adType)) {
            showHonorSplash(adEntity);
        } else if ("honorCustom_".startsWith(adEntity.idEntity.adType)) {
            showHonorNativeSplash(adEntity);
        } else if ("huaweiCustom_".startsWith(adEntity.idEntity.adType)) {
            showHuaweiNativeSplash(adEntity);
        }
    }

    @Override
    public void onBelowLowestEcpm(AdEntity adEntity) {
        try {
            // Records a below-floor winner as an analytics event with its discounted ecpm as Price
            // and the network name from getAdTypeName as ADType. Any exception is swallowed, so an
            // analytics failure cannot interrupt the bidding flow.
            Map<String, String> extras = MapUtils.createHashMap(2);
            extras.put("Price", adEntity.idEntity.ecpm + "");
            extras.put("ADType", getAdTypeName(adEntity));
            AnalyticsUtil.onEventWithMap(BaseApplication.getAppContext(), "Bidding_Successful_BelowPrice_OpenScreen", extras);
        } catch (Exception ignored) {}
    }
}
