/*
 * Runs one bidding round for an interstitial slot across several ad networks, then shows the
 * winning ad. initLink takes the floor eCPM and the candidate ids from bidReporter. requestAd
 * starts a network-specific loader for each candidate, each with its own fresh AdParameter.
 * onAdRequestResult turns each loaded ad's price into a discounted ecpm on its AdIdEntity, and
 * updateBidState sends each network its win or loss notice. showAd sends the winner to a show
 * method, which writes the winning position id and ad object into the shared adParameter and runs
 * that network's loader again with no bidding callback. Winners of type beiye_ or oppo_ with shake
 * material may first wait up to 600 ms for a shake callback.
 */
package com.lu.figerflyads.bidding.tablescreenAd;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alimm.tanx.core.ad.ad.feed.ITanxFeedAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.hihonor.adsdk.base.api.feed.PictureTextExpressAd;
import com.hihonor.adsdk.base.api.interstitial.InterstitialExpressAd;
import com.huawei.hms.ads.BiddingInfo;
import com.huawei.hms.ads.InterstitialAd;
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

import java.lang.ref.SoftReference;
import java.util.Map;

import app.bidding.BiddingHelper;
import app.bidding.BiddingLogger;
import ad.callback.BiddingCallback;
import ad.loader.bidding.BaiduInterstitialBiddingLoader;
import ad.loader.bidding.BaiduNativeBiddingLoader;
import ad.loader.bidding.GdtNativeBiddingLoader;
import ad.loader.bidding.GdtTemplateInterstitialLoader;
import ad.loader.bidding.HonorFeedPictureTextAd;
import ad.loader.bidding.HonorInterstitialAd;
import ad.loader.bidding.HuaweiInterstitialAd;
import ad.loader.bidding.HuaweiNativeAd2;
import ad.loader.bidding.OppoFeedAd;
import ad.loader.bidding.TanxFeedAd2;
import ad.loader.bidding.TouTiaoFeedAd;
import ad.loader.bidding.TouTiaoSelfRenderAd;
import ad.loader.bidding.TouTiaoTemplateInterstitialAd;
import ad.loader.bidding.ZhiKeBiddingLoader;
import app.ads.callback.BooleanCallback;
import app.ads.callback.ResultCallback;
import ads.control.AdHelper;
import ads.control.ShakeManager;
import app.ads.huawei.HuaweiBiddingPrice;
import ads.toutiao.ToutiaoAdPolicy;
import com.lu.figerflyads.oppo.OppoAdUtils;
import app.stat.AnalyticsUtil;
import app.util.Logger;
import app.util.MapUtils;
import com.bytedance.sdk.openadsdk.TTClientBidding;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class BiddingNewTableScreenAd extends NewBaseBiddingAd<MediaInfo> {
    /**
     * The winning entity held while waiting for a shake. showSplashWithShake sets it, and both the
     * shake callback and timeoutHandler3 read it, so whichever fires first shows this entity.
     */
    public AdEntity currentEntity;
    /**
     * Listener registered with ShakeManager during the wait. Both exit paths remove it, so it
     * cannot show the ad a second time after the other path has already shown it.
     */
    public BooleanCallback shakeListener;

    /**
     * Main-looper handler whose message 2 is the 600 ms timeout posted by showSplashWithShake.
     */
    public Handler timeoutHandler3 = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Message 2 acts only while an entity is pending. On timeout the shake listener is
            // removed first, so a late shake cannot call showByAdType again, and then the ad is
            // shown without any shake.
            if (msg.what == 2 && currentEntity != null) {
                Logger.info("插屏广告 摇一摇素材 等待摇一摇监听回调超时");
                ShakeManager.getInstance().removeListener(shakeListener);
                showByAdType(currentEntity);
            }
        }
    };

    /**
     * All arguments go straight to the base class; this class adds no setup of its own.
     */
    public BiddingNewTableScreenAd(SoftReference<Activity> softReference, MediaInfo mediaInfo, AdParameter adParameter,
                                   NativeAdsInfo adsInfo, ResultCallback<MediaInfo> listener) {
        super(softReference, mediaInfo, adParameter, adsInfo, listener);
    }

    /**
     * 获取广告源类型名称
     */
    public final String getAdTypeName(AdEntity entity) {
        // Each test checks whether the literal begins with adType, not the reverse. An adType
        // equal to a literal matches it, and an adType that is the leading part of several
        // literals takes the first in this order (for example "csj" lands on the first branch).
        // requestAd and showAd use the same order, so a new network type has to be added to all
        // three.
        if ("csjtabNewMbn_".startsWith(entity.idEntity.adType)) {
            return "头条新模板插屏";
        } else if ("csjtabn_".startsWith(entity.idEntity.adType)) {
            return "头条插屏";
        } else if ("csjn_".startsWith(entity.idEntity.adType)) {
            return "头条插屏(信息流)";
        } else if ("gdttabMbn_".startsWith(entity.idEntity.adType)) {
            return "广点通插屏";
        } else if ("gdtn_".startsWith(entity.idEntity.adType)) {
            return "广点通插屏(信息流)";
        } else if ("baidutabn_".startsWith(entity.idEntity.adType)) {
            return "百度插屏";
        } else if ("baidun_".startsWith(entity.idEntity.adType)) {
            return "百度插屏(信息流)";
        } else if ("baiduShake_".startsWith(entity.idEntity.adType)) {
            return "百度插屏(信息流摇一摇)";
        } else if ("csjShake_".startsWith(entity.idEntity.adType)) {
            return "头条插屏(信息流摇一摇)";
        } else if ("gdtShake_".startsWith(entity.idEntity.adType)) {
            return "广点通插屏(信息流摇一摇)";
        } else if ("tanx_".startsWith(entity.idEntity.adType)) {
            return "Tanx插屏(信息流)";
        } else if ("beiye_".startsWith(entity.idEntity.adType)) {
            return "倍业插屏(信息流)";
        } else if ("huawei_".startsWith(entity.idEntity.adType)) {
            return "华为插屏(信息流)";
        } else if ("huaweiTab_".startsWith(entity.idEntity.adType)) {
            return "华为插屏";
        } else if ("oppo_".startsWith(entity.idEntity.adType)) {
            return "OPPO插屏(信息流)";
        }  else if ("honor_".startsWith(entity.idEntity.adType)) {
            return "荣耀插屏(信息流)";
        } else if ("honorTab_".startsWith(entity.idEntity.adType)) {
            return "荣耀插屏";
        } else {
            // An adType matching none of the literals is reported as unknown instead of throwing.
            return "未知";
        }
    }

    /**
     * 创建基础广告参数对象
     *
     * @return AdParameter实例
     */
    public final AdParameter createBaseParameter() {
        // A new AdParameter per load keeps each candidate's position id separate, since several
        // loads run in the same round. Only the display and list flags are copied from the shared
        // adParameter.
        AdParameter parameter = new AdParameter();
        parameter.showType = this.adParameter.showType;
        parameter.locationType = adParameter.locationType;

        parameter.isNewListAd = adParameter.isNewListAd;
        parameter.isLoadListAd = adParameter.isLoadListAd;

        // Marks the request as part of a bidding round; the shared adParameter used at show time
        // does not get this flag set here.
        parameter.isBiding = true;
        return parameter;
    }

    /**
     * 加载百度自渲染广告
     *
     * @param entity 广告ID实体
     */
    public final void loadBaiduNative(AdIdEntity entity) {
        // Every load method follows the same steps: log, build a fresh parameter, set that
        // network's position-id field, create the loader, and pass a BiddingCallback bound to this
        // instance. The string given to the callback is only a display label.
        BiddingLogger.logLoadStart(entity, "百度自渲染(信息流)");
        AdParameter parameter = createBaseParameter();
        parameter.adBaiduNativePosId = entity.adId;
        BaiduNativeBiddingLoader nativeLoader = new BaiduNativeBiddingLoader(activityRef, parameter, adsInfo);
        BiddingCallback<NativeResponse> adCallback = new BiddingCallback<>(this, "百度插屏(信息流)");
        nativeLoader.load(mediaInfo, adCallback, adParamListener);
    }

    /**
     * 加载百度新模板插屏广告
     *
     * @param entity 广告ID实体
     */
    public final void loadBaiduTableScreen(AdIdEntity entity) {
        BiddingLogger.logLoadStart(entity, "百度新模板插屏");
        AdParameter parameter = createBaseParameter();
        parameter.adBaiDuTableScreenPosId = entity.adId;
        BaiduInterstitialBiddingLoader interstitialLoader = new BaiduInterstitialBiddingLoader(activityRef, parameter, adsInfo);
        BiddingCallback<ExpressInterstitialAd> adCallback = new BiddingCallback<>(this, "百度新模板插屏");
        interstitialLoader.load(mediaInfo, adCallback, adParamListener);
    }

    /**
     * 加载倍业自渲染广告
     *
     * @param entity 广告ID实体
     */
    public final synchronized void loadBeiyeNative(AdIdEntity entity) {
        // This is the only synchronized load method.
        BiddingLogger.logLoadStart(entity, "倍业自渲染(信息流)插屏");
        AdParameter parameter = createBaseParameter();
        parameter.positionId = entity.adId;
        // Unlike the other loaders, ZhiKeBiddingLoader gets null adsInfo here.
        ZhiKeBiddingLoader nativeLoader = new ZhiKeBiddingLoader(activityRef, parameter, null);
        BiddingCallback<MediaInfo> callback = new BiddingCallback<>(this, "倍业自渲染(信息流)插屏");
        // loadMedia receives neither mediaInfo nor adParamListener; the callback alone carries the
        // result, a MediaInfo that showBeiye later casts back from adEntity.ad.
        nativeLoader.loadMedia(callback);
    }

    /**
     * 加载广点通自渲染广告
     *
     * @param entity 广告ID实体
     */
    public final void loadGdtNative(AdIdEntity entity) {
        BiddingLogger.logLoadStart(entity, "广点通自渲染(信息流)");
        AdParameter parameter = createBaseParameter();
        parameter.GDTposId = entity.adId;
        GdtNativeBiddingLoader nativeLoader = new GdtNativeBiddingLoader(activityRef, parameter, adsInfo);
        BiddingCallback<NativeUnifiedADData> adCallback = new BiddingCallback<>(this, "广点通自渲染(信息流)插屏");
        nativeLoader.load(mediaInfo, adCallback, adParamListener);
    }

    /**
     * 加载广点通模板插屏广告
     *
     * @param entity 广告ID实体
     */
    public final void loadGdtTemplate(AdIdEntity entity) {
        BiddingLogger.logLoadStart(entity, "广点通模板插屏");
        AdParameter parameter = createBaseParameter();
        parameter.GdtTemplatePosId = entity.adId;
        GdtTemplateInterstitialLoader interstitialLoader = new GdtTemplateInterstitialLoader(activityRef, parameter, adsInfo);
        BiddingCallback<UnifiedInterstitialAD> adCallback = new BiddingCallback<>(this, "广点通模板插屏");
        interstitialLoader.load(mediaInfo, adCallback, adParamListener);
    }

    /**
     * 加载荣耀自渲染广告
     *
     * @param entity 广告ID实体
     */
    public final void loadHonorNative(AdIdEntity entity) {
        BiddingLogger.logLoadStart(entity, "荣耀自渲染(信息流)");
        AdParameter parameter = createBaseParameter();
        parameter.honorPosId = entity.adId;
        HonorFeedPictureTextAd pictureTextAd = new HonorFeedPictureTextAd(activityRef, parameter, adsInfo);
        BiddingCallback<PictureTextExpressAd> adCallback = new BiddingCallback<>(this, "荣啊哟自渲染(信息流)插屏");
        pictureTextAd.loadAd(mediaInfo, adCallback, adParamListener);
    }

    /**
     * 加载荣耀模板插屏广告
     *
     * @param entity 广告ID实体
     */
    public final void loadHonorInterstitial(AdIdEntity entity) {
        BiddingLogger.logLoadStart(entity, "荣耀插屏广告");
        AdParameter parameter = createBaseParameter();
        parameter.honorPosId = entity.adId;
        // The Honor interstitial loader takes no adsInfo, here and in showHonorInterstitial.
        HonorInterstitialAd interstitialAd = new HonorInterstitialAd(activityRef, parameter);
        BiddingCallback<InterstitialExpressAd> adCallback = new BiddingCallback<>(this, "荣耀插屏广告");
        interstitialAd.loadAd(mediaInfo, adCallback, adParamListener);
    }

    /**
     * 加载华为自渲染广告
     *
     * @param entity 广告ID实体
     */
    public final void loadHuaweiNative(AdIdEntity entity) {
        BiddingLogger.logLoadStart(entity, "华为自渲染(信息流)");
        AdParameter parameter = createBaseParameter();
        parameter.huaweiPosId = entity.adId;
        HuaweiNativeAd2 nativeAd = new HuaweiNativeAd2(activityRef, parameter, adsInfo);
        BiddingCallback<NativeAd> adCallback = new BiddingCallback<>(this, "华为自渲染(信息流)插屏");
        nativeAd.loadAd(mediaInfo, adCallback, adParamListener);
    }

    /**
     * 加载华为插屏广告
     *
     * @param entity 广告ID实体
     */
    public final void loadHuaweiInterstitial(AdIdEntity entity) {
        // The Huawei interstitial takes no adsInfo either.
        BiddingLogger.logLoadStart(entity, "华为插屏广告");
        AdParameter parameter = createBaseParameter();
        parameter.huaweiPosId = entity.adId;
        // This is the only load that also copies pageName from the shared adParameter.
        parameter.pageName = this.adParameter.pageName;
        HuaweiInterstitialAd interstitialAd = new HuaweiInterstitialAd(activityRef, parameter);
        BiddingCallback<InterstitialAd> adCallback = new BiddingCallback<>(this, "华为插屏广告");
        interstitialAd.loadAd(mediaInfo, adCallback, adParamListener);
    }

    /**
     * 加载OPPO自渲染广告
     *
     * @param entity 广告ID实体
     */
    public final void loadOppoNative(AdIdEntity entity) {
        BiddingLogger.logLoadStart(entity, "OPPO自渲染(信息流)");
        AdParameter parameter = createBaseParameter();
        parameter.oppoPosId = entity.adId;
        OppoFeedAd oppoFeedAd = new OppoFeedAd(activityRef, parameter, adsInfo);
        BiddingCallback<OppoUnionApiAdInfo> adCallback = new BiddingCallback<>(this, "OPPO自渲染(信息流)插屏");
        oppoFeedAd.loadAd(mediaInfo, adCallback, adParamListener);
    }

    /**
     * 加载Tanx自渲染广告
     *
     * @param entity 广告ID实体
     */
    public final void loadTanxNative(AdIdEntity entity) {
        BiddingLogger.logLoadStart(entity, "Tanx自渲染(信息流)");
        AdParameter parameter = createBaseParameter();
        parameter.tanxFeedId = entity.adId;
        TanxFeedAd2 tanxFeedAd = new TanxFeedAd2(activityRef, parameter, adsInfo);
        BiddingCallback<ITanxFeedAd> adCallback = new BiddingCallback<>(this, "Tanx自渲染(信息流)插屏");
        tanxFeedAd.loadAd(mediaInfo, adCallback, adParamListener);
    }

    /**
     * 加载今日头条自渲染广告 (信息流)
     *
     * @param entity 广告ID实体
     */
    public final void loadTouTiaoNative(AdIdEntity entity) {
        BiddingLogger.logLoadStart(entity, "头条插屏（信息流）");
        AdParameter parameter = createBaseParameter();

        parameter.touTiaoCodeId = entity.adId;
        TouTiaoFeedAd touTiaoFeedAd = new TouTiaoFeedAd(activityRef, parameter, adsInfo);
        BiddingCallback<TTFeedAd> callback = new BiddingCallback<>(this, "头条插屏（信息流广告）");
        touTiaoFeedAd.loadAd(mediaInfo, callback, adParamListener);
    }

    /**
     * 加载今日头条全屏模板广告
     *
     * @param entity 广告ID实体
     */
    public final void loadTouTiaoFullTemplate(AdIdEntity entity) {
        BiddingLogger.logLoadStart(entity, "头条新模板插屏");
        AdParameter parameter = createBaseParameter();
        parameter.touTiaoFullMdId = entity.adId;
        TouTiaoTemplateInterstitialAd templateAd = new TouTiaoTemplateInterstitialAd(activityRef, parameter, adsInfo);
        BiddingCallback<TTFullScreenVideoAd> adCallback = new BiddingCallback<>(this, "头条新模板插屏");
        templateAd.loadAd(mediaInfo, adCallback, adParamListener);
    }

    /**
     * 加载今日头条自渲染广告
     *
     * @param entity 广告ID实体
     */
    public final void loadTouTiaoTable(AdIdEntity entity) {
        BiddingLogger.logLoadStart(entity, "头条自渲染 插屏");
        AdParameter parameter = createBaseParameter();
        parameter.touTiaoTableCodeId = entity.adId;
        TouTiaoSelfRenderAd selfRenderAd = new TouTiaoSelfRenderAd(activityRef, parameter, adsInfo);
        BiddingCallback<TTNativeAd> adCallback = new BiddingCallback<>(this, "头条自渲染插屏");
        selfRenderAd.loadAd(mediaInfo, adCallback, adParamListener);
    }

    /**
     * 将广告对象和媒体信息设置到广告参数中
     *
     * @param adObject 广告对象
     */
    public final void applyReforceBean(Object adObject) {
        // Replaces any earlier reforceAdBean on the shared adParameter. It pairs the winning ad
        // object with this slot's mediaInfo, so the loader that the show method builds from
        // adParameter receives the already loaded ad.
        adParameter.reforceAdBean = new ReforceAdBean();
        adParameter.reforceAdBean.objectAd = adObject;
        adParameter.reforceAdBean.mediaInfo = mediaInfo;
    }

    /**
     * 处理百度自渲染广告展示
     * 加载百度信息流广告并展示
     *
     * @param adEntity 广告实体
     */
    public final void showBaiduNative(AdEntity adEntity) {
        // Every show method uses the same order: log the win, write the winning position id and
        // the ad into the shared adParameter, notify loader of success, run the network loader
        // again, then report. adParameter must be filled before the loader is built, because the
        // loader gets it in its constructor.
        BiddingLogger.logWin(adEntity, "百度插屏（信息流）");
        adParameter.adBaiduNativePosId = adEntity.idEntity.adId;
        applyReforceBean(adEntity.ad);
        // When loader is null the notification is skipped and the show still goes ahead.
        if (loader != null) {
            loader.onSuccess(null);
        }
        BaiduNativeBiddingLoader nativeLoader = new BaiduNativeBiddingLoader(activityRef, adParameter, adsInfo);

        // The show run passes null where the load path passed a BiddingCallback, so no new bidding
        // result is produced for this ad.
        nativeLoader.load(mediaInfo, null, adParamListener);
        BiddingHelper.reportScreenSuccess("百度自渲染(信息流)插屏：" + adEntity.idEntity.adId);
    }

    /**
     * 处理百度新模板插屏广告展示
     * 加载百度新模板插屏广告并展示
     *
     * @param adEntity 广告实体
     */
    public final void showBaiduTableScreen(AdEntity adEntity) {
        BiddingLogger.logWin(adEntity, "百度新模板插屏");
        adParameter.adBaiDuTableScreenPosId = adEntity.idEntity.adId;
        applyReforceBean(adEntity.ad);
        if (loader != null) {
            loader.onSuccess(null);
        }
        BaiduInterstitialBiddingLoader interstitialLoader = new BaiduInterstitialBiddingLoader(activityRef, adParameter, adsInfo);

        interstitialLoader.load(mediaInfo, null, adParamListener);
        BiddingHelper.reportScreenSuccess("百度新模板插屏：" + adEntity.idEntity.adId);
    }

    /**
     * Handles only beiye_ and oppo_, because those are the only types that showAd sends to
     * showSplashWithShake. Any other type reaching here is silently ignored.
     */
    public final void showByAdType(AdEntity adEntity) {
        if ("beiye_".startsWith(adEntity.idEntity.adType)) {
            showBeiye(adEntity);
        } else if ("oppo_".startsWith(adEntity.idEntity.adType)) {
            showOppo(adEntity);
        }
    }

    /**
     * 处理倍业自渲染广告展示
     * 加载倍业信息流广告并展示
     *
     * @param adEntity 广告实体
     */
    public final void showBeiye(AdEntity adEntity) {
        BiddingLogger.logWin(adEntity, "倍业自渲染(信息流)插屏");

        // showAdSplashType "2" marks shake material. The shake flag, the angle (toIntOrDefault
        // converts the configured shakeAngel string) and zCompareValue go onto the shared
        // adParameter before the show. Any other value leaves those fields as they already were.
        if ("2".equals(adEntity.idEntity.showAdSplashType)) {
            adParameter.isShowShake = true;
            adParameter.shakeAngle = BiddingHelper.toIntOrDefault(adEntity.idEntity.shakeAngel);
            adParameter.zCompareValue = adEntity.idEntity.zCompareValue;
        }

        applyReforceBean(adEntity.ad);
        if (loader != null) {
            loader.onSuccess(null);
        }
        ZhiKeBiddingLoader nativeLoader = new ZhiKeBiddingLoader(activityRef, adParameter, adsInfo);
        // Beiye is shown through show() with the winning MediaInfo instead of a second load. The
        // cast holds because loadBeiyeNative's callback is typed MediaInfo.
        nativeLoader.show((MediaInfo) adEntity.ad, adEntity.idEntity.adId, mediaInfo, adParamListener);
        // Beiye reports through reportFeedSuccess, while every other show method uses
        // reportScreenSuccess.
        BiddingHelper.reportFeedSuccess("倍业自渲染(信息流)插屏：" + adEntity.idEntity.adId);
    }

    /**
     * 处理广点通自渲染广告展示
     * 加载广点通信息流广告并展示
     *
     * @param adEntity 广告实体
     */
    public final void showGdtNative(AdEntity adEntity) {
        BiddingLogger.logWin(adEntity, "广点通插屏（信息流）");
        adParameter.GDTposId = adEntity.idEntity.adId;
        applyReforceBean(adEntity.ad);
        if (loader != null) {
            loader.onSuccess(null);
        }
        GdtNativeBiddingLoader nativeLoader = new GdtNativeBiddingLoader(activityRef, adParameter, adsInfo);
        nativeLoader.load(mediaInfo, null, adParamListener);
        BiddingHelper.reportScreenSuccess("广点通自渲染插屏：" + adEntity.idEntity.adId);
    }

    /**
     * 处理广点通模板插屏广告展示
     * 加载广点通模板插屏广告并展示
     *
     * @param adEntity 广告实体
     */
    public final void showGdtTemplate(AdEntity adEntity) {
        BiddingLogger.logWin(adEntity, "广点通插屏");
        adParameter.GdtTemplatePosId = adEntity.idEntity.adId;
        applyReforceBean(adEntity.ad);
        if (loader != null) {
            loader.onSuccess(null);
        }
        GdtTemplateInterstitialLoader interstitialLoader = new GdtTemplateInterstitialLoader(activityRef, adParameter, adsInfo);
        interstitialLoader.load(mediaInfo, null, adParamListener);
        BiddingHelper.reportScreenSuccess("广点通模板插屏：" + adEntity.idEntity.adId);
    }

    /**
     * 处理荣耀自渲染广告展示
     * 加载荣耀信息流广告并展示
     *
     * @param adEntity 广告实体
     */
    public final void showHonorNative(AdEntity adEntity) {
        BiddingLogger.logWin(adEntity, "荣耀插屏（信息流）");
        adParameter.honorPosId = adEntity.idEntity.adId;
        applyReforceBean(adEntity.ad);
        if (loader != null) {
            loader.onSuccess(null);
        }
        HonorFeedPictureTextAd honorFeedPictureTextAd = new HonorFeedPictureTextAd(activityRef, adParameter, adsInfo);
        honorFeedPictureTextAd.loadAd(mediaInfo, null, adParamListener);
        BiddingHelper.reportScreenSuccess("荣耀自渲染插屏：" + adEntity.idEntity.adId);
    }

    /**
     * 处理荣耀模板插屏广告展示
     * 加载荣耀模板插屏广告并展示
     *
     * @param adEntity 广告实体
     */
    public final void showHonorInterstitial(AdEntity adEntity) {
        BiddingLogger.logWin(adEntity, "荣耀插屏");
        adParameter.honorPosId = adEntity.idEntity.adId;
        applyReforceBean(adEntity.ad);
        if (loader != null) {
            loader.onSuccess(null);
        }
        HonorInterstitialAd honorInterstitialAd = new HonorInterstitialAd(activityRef, adParameter);
        honorInterstitialAd.loadAd(mediaInfo, null, adParamListener);
        BiddingHelper.reportScreenSuccess("荣耀插屏：" + adEntity.idEntity.adId);
    }

    /**
     * 处理华为自渲染广告展示
     * 加载华为信息流广告并展示
     *
     * @param adEntity 广告实体
     */
    public final void showHuaweiNative(AdEntity adEntity) {
        BiddingLogger.logWin(adEntity, "华为插屏（信息流）");
        adParameter.huaweiPosId = adEntity.idEntity.adId;
        applyReforceBean(adEntity.ad);
        if (loader != null) {
            loader.onSuccess(null);
        }
        HuaweiNativeAd2 huaweiNativeAd = new HuaweiNativeAd2(activityRef, adParameter, adsInfo);
        huaweiNativeAd.loadAd(mediaInfo, null, adParamListener);
        BiddingHelper.reportScreenSuccess("华为自渲染插屏：" + adEntity.idEntity.adId);
    }

    /**
     * 处理华为插屏广告展示
     * 加载华为插屏广告并展示
     *
     * @param adEntity 广告实体
     */
    public final void showHuaweiInterstitial(AdEntity adEntity) {
        BiddingLogger.logWin(adEntity, "华为插屏");
        adParameter.huaweiPosId = adEntity.idEntity.adId;
        applyReforceBean(adEntity.ad);
        if (loader != null) {
            loader.onSuccess(null);
        }
        HuaweiInterstitialAd huaweiInterstitialAd = new HuaweiInterstitialAd(activityRef, adParameter);
        huaweiInterstitialAd.loadAd(mediaInfo, null, adParamListener);
        BiddingHelper.reportScreenSuccess("华为插屏：" + adEntity.idEntity.adId);
    }

    /**
     * 处理OPPO自渲染广告展示
     * 加载OPPO信息流广告并展示
     *
     * @param adEntity 广告实体
     */
    public final void showOppo(AdEntity adEntity) {
        BiddingLogger.logWin(adEntity, "OPPO自渲染插屏（信息流）");

        // Same shake handling as showBeiye: only showAdSplashType "2" sets the shake fields.
        if ("2".equals(adEntity.idEntity.showAdSplashType)) {
            adParameter.isShowShake = true;
            adParameter.shakeAngle = BiddingHelper.toIntOrDefault(adEntity.idEntity.shakeAngel);
            adParameter.zCompareValue = adEntity.idEntity.zCompareValue;
        }

        // Set after the shake fields but still before the loader is built, which is the only
        // ordering that matters here.
        adParameter.oppoPosId = adEntity.idEntity.adId;
        applyReforceBean(adEntity.ad);
        if (loader != null) {
            loader.onSuccess(null);
        }
        OppoFeedAd oppoFeedAd = new OppoFeedAd(activityRef, adParameter, adsInfo);
        oppoFeedAd.loadAd(mediaInfo, null, adParamListener);
        BiddingHelper.reportScreenSuccess("OPPO自渲染插屏：" + adEntity.idEntity.adId);
    }

    /**
     * 处理Tanx广告展示
     * 加载Tanx信息流广告并展示
     *
     * @param adEntity 广告实体
     */
    public final void showTanx(AdEntity adEntity) {
        BiddingLogger.logWin(adEntity, "Tanx插屏（信息流）");
        adParameter.tanxFeedId = adEntity.idEntity.adId;
        applyReforceBean(adEntity.ad);
        if (loader != null) {
            loader.onSuccess(null);
        }
        TanxFeedAd2 tanxFeedAd = new TanxFeedAd2(activityRef, adParameter, adsInfo);
        tanxFeedAd.loadAd(mediaInfo, null, adParamListener);
        BiddingHelper.reportScreenSuccess("Tanx自渲染(信息流)插屏：" + adEntity.idEntity.adId);
    }

    /**
     * 处理今日头条自渲染广告展示
     * 加载今日头条信息流广告并展示
     *
     * @param adEntity 广告实体
     */
    public final void showTouTiaoNative(AdEntity adEntity) {
        BiddingLogger.logWin(adEntity, "头条插屏（信息流）");
        adParameter.touTiaoCodeId = adEntity.idEntity.adId;
        applyReforceBean(adEntity.ad);
        if (loader != null) {
            loader.onSuccess(null);
        }
        // The price is cleared only for bidding ids. The cast relies on csjn_/csjShake_ ids having
        // been loaded by TouTiaoFeedAd, which reports a TTFeedAd.
        if (adEntity.idEntity.isBiddingId) {
            BiddingHelper.clearPrice((TTFeedAd) adEntity.ad);
        }

        TouTiaoFeedAd touTiaoFeedAd = new TouTiaoFeedAd(activityRef, adParameter, adsInfo);
        touTiaoFeedAd.loadAd(mediaInfo, null, adParamListener);
        BiddingHelper.reportScreenSuccess("头条自渲染插屏：" + adEntity.idEntity.adId);
    }

    /**
     * 处理今日头条全屏模板广告展示
     * 加载头条全屏模板广告并展示
     *
     * @param adEntity 广告实体
     */
    public final void showTouTiaoFullTemplate(AdEntity adEntity) {
        BiddingLogger.logWin(adEntity, "头条新模板插屏");
        adParameter.touTiaoFullMdId = adEntity.idEntity.adId;
        applyReforceBean(adEntity.ad);
        if (loader != null) {
            loader.onSuccess(null);
        }
        if (adEntity.idEntity.isBiddingId) {
            // The cast relies on csjtabNewMbn_ ids having been loaded through
            // TouTiaoTemplateInterstitialAd with a TTFullScreenVideoAd callback.
            BiddingHelper.clearPrice((TTFullScreenVideoAd) adEntity.ad);
        }

        TouTiaoTemplateInterstitialAd touTiaoTemplateAd = new TouTiaoTemplateInterstitialAd(activityRef, adParameter, adsInfo);
        touTiaoTemplateAd.loadAd(mediaInfo, null, adParamListener);

        BiddingHelper.reportScreenSuccess("头条新模板插屏：" + adEntity.idEntity.adId);
    }

    /**
     * 处理今日头条自渲染广告展示
     * 加载头条自渲染广告并展示
     *
     * @param adEntity 广告实体
     */
    public final void showTouTiaoTable(AdEntity adEntity) {
        BiddingLogger.logWin(adEntity, "头条自渲染插屏");
        adParameter.touTiaoTableCodeId = adEntity.idEntity.adId;
        applyReforceBean(adEntity.ad);
        if (loader != null) {
            loader.onSuccess(null);
        }
        if (adEntity.idEntity.isBiddingId) {
            // The cast relies on csjtabn_ ids having been loaded through TouTiaoSelfRenderAd with
            // a TTNativeAd callback.
            BiddingHelper.clearPrice((TTNativeAd) adEntity.ad);
        }
        TouTiaoSelfRenderAd touTiaoSelfRenderAd = new TouTiaoSelfRenderAd(activityRef, adParameter, adsInfo);
        touTiaoSelfRenderAd.loadAd(mediaInfo, null, adParamListener);
        BiddingHelper.reportScreenSuccess("头条自渲染插屏：" + adEntity.idEntity.adId);
    }

    /**
     * 解析竞价配置，获取最低eCPM及广告位列表
     *
     * @param link 竞价配置
     */
    @Override
    public void initLink(String link) {
        // Floor and candidate list are both read from the reporter after loadTabAds has parsed
        // link, so the two getters must come after it.
        bidReporter.loadTabAds(link);
        lowestEcpm = bidReporter.getLowestEcpm();
        pendingIdEntities = bidReporter.getTabAdList();
    }

    /**
     * 摇一摇素材：等待摇一摇监听回调后再展示，超时后同样展示
     *
     * @param adEntity 广告实体
     */
    public final void showSplashWithShake(AdEntity adEntity) {
        // The ad is shown by whichever comes first: the listener's callback, which cancels message
        // 2, or message 2 after 600 ms, which removes the listener. The listener ignores its
        // boolean result, so any callback shows the ad.
        currentEntity = adEntity;
        // Only the log line depends on BaseApplication.isInitialized; the wait runs either way.
        if (BaseApplication.isInitialized()) {
            Logger.info("插屏广告 摇一摇素材" + " 等待摇一摇监听回调，等待时间 " +
                    600L +
                    " 毫秒");
        }
        shakeListener = new BooleanCallback() {
            @Override
            public void onResult(boolean result) {
                Logger.info("插屏广告 摇一摇素材 摇一摇监听回调成功");
                timeoutHandler3.removeMessages(2);
                ShakeManager.getInstance().removeListener(shakeListener);
                showByAdType(currentEntity);
            }
        };
        ShakeManager.getInstance().addListener(shakeListener);

        // The delay matches the 600 ms quoted in the log text above; change both together.
        timeoutHandler3.sendEmptyMessageDelayed(2, 600L);
    }

    @Override
    public boolean isComparisonFinished() {
        // Bidding counts as finished once a result exists, the activity behind activityRef is
        // gone, or adParameter is null. The show methods write into adParameter, so the null case
        // must stop the round before them.
        return hasResult || !AdHelper.isActivityAlive(activityRef) || adParameter == null;
    }

    @Override
    public void startBidding() {
        // Skips the base bidding run entirely when any of those conditions already holds.
        if (isComparisonFinished()) {
            return;
        }
        super.startBidding();
    }

    @Override
    public void requestAd(AdIdEntity adIdEntity) {
        // Uses the same literal.startsWith(adType) test and order as getAdTypeName. An adType
        // matching none of the branches is never requested.
        if ("csjtabNewMbn_".startsWith(adIdEntity.adType)) {
            loadTouTiaoFullTemplate(adIdEntity);
        } else if ("csjtabn_".startsWith(adIdEntity.adType)) {
            loadTouTiaoTable(adIdEntity);
        } else if ("csjn_".startsWith(adIdEntity.adType)) {
            loadTouTiaoNative(adIdEntity);
        } else if ("gdttabMbn_".startsWith(adIdEntity.adType)) {
            loadGdtTemplate(adIdEntity);
        } else if ("gdtn_".startsWith(adIdEntity.adType)) {
            loadGdtNative(adIdEntity);
        } else if ("baidutabn_".startsWith(adIdEntity.adType)) {
            loadBaiduTableScreen(adIdEntity);
        } else if ("baidun_".startsWith(adIdEntity.adType)) {
            loadBaiduNative(adIdEntity);
        } else if ("baiduShake_".startsWith(adIdEntity.adType)) {
            // The three shake types load through the plain native loaders; they differ only at
            // show time, where showAd sets isShowShake.
            loadBaiduNative(adIdEntity);
        } else if ("csjShake_".startsWith(adIdEntity.adType)) {
            loadTouTiaoNative(adIdEntity);
        } else if ("gdtShake_".startsWith(adIdEntity.adType)) {
            loadGdtNative(adIdEntity);
        } else if ("tanx_".startsWith(adIdEntity.adType)) {
            loadTanxNative(adIdEntity);
        } else if ("beiye_".startsWith(adIdEntity.adType)) {
            loadBeiyeNative(adIdEntity);
        } else if ("huawei_".startsWith(adIdEntity.adType)) {
            loadHuaweiNative(adIdEntity);
        } else if ("huaweiTab_".startsWith(adIdEntity.adType)) {
            loadHuaweiInterstitial(adIdEntity);
        } else if ("oppo_".startsWith(adIdEntity.adType)) {
            loadOppoNative(adIdEntity);
        } else if ("honor_".startsWith(adIdEntity.adType)) {
            loadHonorNative(adIdEntity);
        } else if ("honorTab_".startsWith(adIdEntity.adType)) {
            loadHonorInterstitial(adIdEntity);
        }
    }

    @Override
    public void updateBidState(AdEntity adEntity, boolean amILucky, int otherPrice, boolean otherOptNet) {
        // A null entity or a null ad ends the method with no report at all.
        if (adEntity == null || adEntity.ad == null) {
            return;
        }
        // The first matching instanceof picks the network, so a type that satisfies several checks
        // is handled by the earliest one.
        Object ad = adEntity.ad;
        if (ad instanceof NativeUnifiedADData) {//广点通
            NativeUnifiedADData gdtNative = (NativeUnifiedADData) ad;
            if (amILucky) {
                // A GDT win reports the SDK's own eCPM. Baidu and Toutiao wins below instead
                // report randomizePrice applied to the discounted idEntity.ecpm.
                BiddingHelper.reportGdtNativeWin(gdtNative, gdtNative.getECPM());
            } else {
                // Losses are reported only when errorIsReport is set, with the competing price and
                // otherOptNet; otherwise only a log line is written.
                if (adEntity.idEntity.errorIsReport) {
                    BiddingHelper.reportGdtNativeLoss(gdtNative, otherPrice, otherOptNet);
                } else {
                    Logger.info("bidding模式 广点通竞价广告位 竞价失败   不上报 ");
                }
            }
        } else if (ad instanceof LiteAbstractAD) {//广点通插屏模板
            LiteAbstractAD liteAbstractAD = (LiteAbstractAD) ad;
            if (amILucky) {
                BiddingHelper.reportGdtWin(liteAbstractAD, liteAbstractAD.getECPM());
            } else {
                if (adEntity.idEntity.errorIsReport) {
                    BiddingHelper.reportGdtLoss(liteAbstractAD, otherPrice, otherOptNet);
                } else {
                    Logger.info("bidding模式 广点通竞价广告位 竞价失败   不上报 ");
                }
            }
        } else if (ad instanceof ExpressInterstitialAd) {//插屏百度模板
            ExpressInterstitialAd adObject = (ExpressInterstitialAd) ad;
            if (amILucky) {
                BiddingHelper.reportInterstitialSuccess(adObject, BiddingHelper.randomizePrice(adEntity.idEntity.ecpm));
            } else if (adEntity.idEntity.errorIsReport) {
                // A Baidu loss passes only otherOptNet, not otherPrice.
                BiddingHelper.reportInterstitialFail(adObject, otherOptNet);
            } else {
                Logger.info("bidding模式 百度竞价广告位 竞价失败   不上报 ");
            }
        } else if (ad instanceof NativeResponse) {//百度自渲染信息流
            NativeResponse nativeResponse = (NativeResponse) ad;
            if (amILucky) {
                BiddingHelper.reportNativeSuccess(nativeResponse, BiddingHelper.randomizePrice(adEntity.idEntity.ecpm));
            } else if (adEntity.idEntity.errorIsReport) {
                BiddingHelper.reportNativeFail(nativeResponse, otherOptNet);
            } else {
                Logger.info("bidding模式 百度竞价广告位 竞价失败   不上报 ");
            }
        } else if (ad instanceof TTClientBidding) {//头条
            TTClientBidding biddingAd = (TTClientBidding) ad;
            if (amILucky) {
                BiddingHelper.reportBannerWin(biddingAd, BiddingHelper.randomizePrice(adEntity.idEntity.ecpm));
            } else if (adEntity.idEntity.errorIsReport) {
                // A Toutiao loss passes otherPrice but not otherOptNet.
                BiddingHelper.reportBannerLoss(biddingAd, otherPrice);
            } else {
                Logger.info("bidding模式 头条竞价广告位 竞价失败   不上报 ");
            }
        } else if (ad instanceof ITanxFeedAd) {//tanx
            // Tanx stores the outcome in its bidding info and then uses one report call for both
            // cases. The outer test therefore always lets a win through, and lets a loss through
            // only with errorIsReport.
            if (amILucky || adEntity.idEntity.errorIsReport) {
                if (!amILucky && adEntity.idEntity.errorIsReport) {
                    Logger.info("bidding模式 Tanx竞价广告位 竞价失败上报 ");
                }
                ITanxFeedAd tanxFeedAd = (ITanxFeedAd) adEntity.ad;
                tanxFeedAd.getBiddingInfo().setBidResult(amILucky);
                BiddingHelper.reportTanxBidding(tanxFeedAd);
            } else {
                Logger.info("bidding模式 Tanx竞价广告位 竞价失败 不上报");
            }
        } else if (ad instanceof NativeAd) {//华为自渲染
            NativeAd nativeAd = (NativeAd) ad;
            BiddingInfo biddingInfo = nativeAd.getBiddingInfo();
            // Without bidding info there is no URL to notify, so neither a win nor a loss is
            // reported.
            if (biddingInfo != null) {
                if (amILucky) {
                    // A win uses the nurl; a reported loss uses the lurl.
                    BiddingHelper.reportHuaweiAd(biddingInfo.getNurl(), amILucky);
                } else if (adEntity.idEntity.errorIsReport) {
                    BiddingHelper.reportHuaweiAd(biddingInfo.getLurl(), amILucky);
                } else {
                    Logger.info("bidding模式 华为竞价广告位 竞价失败   不上报 ");
                }
            } else {
                Logger.info("bidding模式 华为竞价广告位 缺少bidding信息无法上报");
            }
        } else if (ad instanceof InterstitialAd) {//华为插屏
            InterstitialAd interstitialAd = (InterstitialAd) ad;
            BiddingInfo biddingInfo = interstitialAd.getBiddingInfo();
            if (biddingInfo != null) {
                if (amILucky) {
                    BiddingHelper.reportHuaweiAd(biddingInfo.getNurl(), amILucky);
                } else if (adEntity.idEntity.errorIsReport) {
                    BiddingHelper.reportHuaweiAd(biddingInfo.getLurl(), amILucky);
                } else {
                    Logger.info("bidding模式 华为竞价广告位 竞价失败   不上报 ");
                }
            } else {
                Logger.info("bidding模式 华为竞价广告位 缺少bidding信息无法上报");
            }
        } else if (ad instanceof OppoUnionApiAdInfo) {//OPPO Bidding ： Native
            OppoUnionApiAdInfo oppoUnionApiAdInfo = (OppoUnionApiAdInfo) ad;
            // OPPO reports losses whether or not errorIsReport is set, sending its own price with
            // the tracking list.
            if (amILucky) {
                OppoAdUtils.biddingWinReport(oppoUnionApiAdInfo.getTrackingList(), oppoUnionApiAdInfo.getPrice());
            } else {
                OppoAdUtils.biddinLossReport(
                        oppoUnionApiAdInfo.getTrackingList(), otherOptNet, oppoUnionApiAdInfo.getPrice());
            }
        } else if (ad instanceof PictureTextExpressAd) { //荣耀 信息流 自渲染
            PictureTextExpressAd pictureTextExpressAd = (PictureTextExpressAd) ad;
            if (amILucky) {
                Logger.info("bidding模式 荣耀信息流自渲染插屏广告位 竞价成功上报 ");
                // An Honor win sends the ad's own eCPM.
                pictureTextExpressAd.sendWinNotification(pictureTextExpressAd.getEcpm(), 0L);
            } else {
                if (adEntity.idEntity.errorIsReport) {
                    Logger.info("bidding模式 荣耀信息流自渲染插屏广告位 竞价失败上报 ");
                    // An Honor loss sends a price of 0, with the reason code chosen by
                    // otherOptNet.
                    pictureTextExpressAd.sendLossNotification(0L,
                            otherOptNet ? 10001 : 1, "others", "");
                } else {
                    Logger.info("bidding模式 荣耀信息流自渲染插屏广告位 竞价失败   不上报 ");
                }
            }
        } else if (ad instanceof InterstitialExpressAd) { //荣耀插屏 模板
            InterstitialExpressAd interstitialExpressAd = (InterstitialExpressAd) ad;
            if (amILucky) {
                Logger.info("bidding模式 荣耀模板插屏广告位 竞价成功上报 ");
                interstitialExpressAd.sendWinNotification(interstitialExpressAd.getEcpm(), 0L);
            } else {
                if (adEntity.idEntity.errorIsReport) {
                    Logger.info("bidding模式 荣耀模板插屏广告位 竞价失败上报 ");
                    interstitialExpressAd.sendLossNotification(0L,
                            otherOptNet ? 10001 : 1, "others", "");
                } else {
                    Logger.info("bidding模式 荣耀模板插屏广告位 竞价失败   不上报 ");
                }
            }
        }
    }

    @Override
    public void onAdRequestResult(AdIdEntity adIdEntity, Object ad) {
        // A null ad leaves the entity's ecpm untouched and reports nothing.
        if (ad == null) {
            return;
        }

        // Only bidding ids get a measured price; other ids keep their configured ecpm and are not
        // reported here.
        if (adIdEntity.isBiddingId) {
            if (ad instanceof TTFullScreenVideoAd) {
                int tempEcpm = ToutiaoAdPolicy.getPrice(((TTFullScreenVideoAd) ad).getMediaExtraInfo());
                // discount is applied as a percentage, and the int product is formed before
                // dividing. Discount 80 and price 1000 give 800; discount 85 and price 33 give
                // 2805 / 100 = 28 after integer truncation.
                adIdEntity.ecpm = adIdEntity.discount * tempEcpm / 100;
                BiddingHelper.logPrices(tempEcpm, adIdEntity.ecpm, "头条新模板插屏");
            } else if (ad instanceof TTNativeExpressAd) {
                int tempEcpm = ToutiaoAdPolicy.getPrice(((TTNativeExpressAd) ad).getMediaExtraInfo());
                adIdEntity.ecpm = adIdEntity.discount * tempEcpm / 100;
                BiddingHelper.logPrices(tempEcpm, adIdEntity.ecpm, "头条模板插屏");
            } else if (ad instanceof TTNativeAd) {
                int tempEcpm = ToutiaoAdPolicy.getPrice(((TTNativeAd) ad).getMediaExtraInfo());
                adIdEntity.ecpm = adIdEntity.discount * tempEcpm / 100;
                BiddingHelper.logPrices(tempEcpm, adIdEntity.ecpm, "头条自渲染插屏");
            } else if (ad instanceof TTFeedAd) {
                int tempEcpm = ToutiaoAdPolicy.getPrice(((TTFeedAd) ad).getMediaExtraInfo());
                adIdEntity.ecpm = adIdEntity.discount * tempEcpm / 100;
                BiddingHelper.logPrices(tempEcpm, adIdEntity.ecpm, "头条信息流自渲染插屏");
            } else if (ad instanceof UnifiedInterstitialAD) {
                int tempEcpm = ((UnifiedInterstitialAD) ad).getECPM();
                adIdEntity.ecpm = adIdEntity.discount * tempEcpm / 100;
                BiddingHelper.logPrices(tempEcpm, adIdEntity.ecpm, "广点通模板插屏");
            } else if (ad instanceof NativeUnifiedADData) {
                int tempEcpm = ((NativeUnifiedADData) ad).getECPM();
                adIdEntity.ecpm = adIdEntity.discount * tempEcpm / 100;
                BiddingHelper.logPrices(tempEcpm, adIdEntity.ecpm, "广点通信息流自渲染插屏");
            } else if (ad instanceof ExpressInterstitialAd) {
                // Baidu gives its price as an eCPM level string; toIntOrZero turns it into a
                // number before the discount.
                int tempEcpm = BiddingHelper.toIntOrZero(((ExpressInterstitialAd) ad).getECPMLevel());
                adIdEntity.ecpm = adIdEntity.discount * tempEcpm / 100;
                BiddingHelper.logPrices(tempEcpm, adIdEntity.ecpm, "百度模板插屏");
            } else if (ad instanceof NativeResponse) {
                int tempEcpm = BiddingHelper.toIntOrZero(((NativeResponse) ad).getECPMLevel());
                adIdEntity.ecpm = adIdEntity.discount * tempEcpm / 100;
                BiddingHelper.logPrices(tempEcpm, adIdEntity.ecpm, "百度信息流自渲染插屏");
            } else if (ad instanceof ITanxFeedAd) {
                long tempEcpm = ((ITanxFeedAd) ad).getBidInfo().getBidPrice();
                // The Tanx price is a long, so the product is computed in long and then narrowed
                // to int.
                adIdEntity.ecpm = (int) (adIdEntity.discount * tempEcpm / 100L);
                BiddingHelper.logPrices(tempEcpm, adIdEntity.ecpm, "Tanx信息流自渲染插屏");
            } else if (ad instanceof MediaInfo) {
                float tempEcpm = ((MediaInfo) ad).getPrice();
                // Float prices are truncated by the cast: discount 85 with price 33.5 gives
                // 28.475, stored as 28.
                adIdEntity.ecpm = (int) (adIdEntity.discount * tempEcpm / 100.0F);
                BiddingHelper.logPrices(tempEcpm, adIdEntity.ecpm, "倍业信息流自渲染插屏");
            } else if (ad instanceof NativeAd) {
                float tempEcpm = HuaweiBiddingPrice.getNativeBiddingPrice((NativeAd) ad);
                adIdEntity.ecpm = (int) (adIdEntity.discount * tempEcpm / 100.0F);
                BiddingHelper.logPrices(tempEcpm, adIdEntity.ecpm, "华为信息流自渲染插屏");
            } else if (ad instanceof InterstitialAd) {
                float tempEcpm = HuaweiBiddingPrice.getInterstitialBiddingPrice((InterstitialAd) ad);
                adIdEntity.ecpm = (int) (adIdEntity.discount * tempEcpm / 100.0F);
                BiddingHelper.logPrices(tempEcpm, adIdEntity.ecpm, "华为插屏广告");
            } else if (ad instanceof OppoUnionApiAdInfo) {
                float tempEcpm = ((OppoUnionApiAdInfo) ad).getPrice();
                adIdEntity.ecpm = (int) (adIdEntity.discount * tempEcpm / 100.0F);
                BiddingHelper.logPrices(tempEcpm, adIdEntity.ecpm, "OPPO信息流自渲染插屏");
            } else if (ad instanceof PictureTextExpressAd) {
                float ecmp = 0;
                // Honor's eCPM is used only when getMediaBidMode is non-zero. With mode 0 the
                // price stays 0, so ecpm becomes 0 whatever the discount.
                if (((PictureTextExpressAd) ad).getMediaBidMode() != 0) {
                    ecmp = ((PictureTextExpressAd) ad).getEcpm();
                }
                adIdEntity.ecpm = (int) (adIdEntity.discount * ecmp / 100.0F);
                BiddingHelper.logPrices(ecmp, adIdEntity.ecpm, "荣耀信息流自渲染插屏");
            } else if (ad instanceof InterstitialExpressAd) {
                float ecmp = 0;
                if (((InterstitialExpressAd) ad).getMediaBidMode() != 0) {
                    ecmp = ((InterstitialExpressAd) ad).getEcpm();
                }
                adIdEntity.ecpm = (int) (adIdEntity.discount * ecmp / 100.0F);
                BiddingHelper.logPrices(ecmp, adIdEntity.ecpm, "荣耀插屏广告");
            }
            // Runs for every bidding-id result, including an ad type that matched no branch and so
            // kept its previous ecpm.
            BiddingHelper.reportBiddingPrice(adIdEntity);
        }
    }

    @Override
    public void showAd(AdEntity adEntity) {
        // Uses the same test order as requestAd, so an entity is shown by the network that loaded
        // it. The casts in the Toutiao show methods rely on that pairing.
        if ("csjtabNewMbn_".startsWith(adEntity.idEntity.adType)) {
            showTouTiaoFullTemplate(adEntity);
        } else if ("csjtabn_".startsWith(adEntity.idEntity.adType)) {
            showTouTiaoTable(adEntity);
        } else if ("csjn_".startsWith(adEntity.idEntity.adType)) {
            showTouTiaoNative(adEntity);
        } else if ("gdttabMbn_".startsWith(adEntity.idEntity.adType)) {
            showGdtTemplate(adEntity);
        } else if ("gdtn_".startsWith(adEntity.idEntity.adType)) {
            showGdtNative(adEntity);
        } else if ("baidutabn_".startsWith(adEntity.idEntity.adType)) {
            showBaiduTableScreen(adEntity);
        } else if ("baidun_".startsWith(adEntity.idEntity.adType)) {
            showBaiduNative(adEntity);
        } else if ("baiduShake_".startsWith(adEntity.idEntity.adType)) {
            // The shake variants set isShowShake on the shared adParameter and then take the
            // ordinary native show path. The flag is not cleared afterwards here.
            adParameter.isShowShake = true;
            showBaiduNative(adEntity);
        } else if ("csjShake_".startsWith(adEntity.idEntity.adType)) {
            adParameter.isShowShake = true;
            showTouTiaoNative(adEntity);
        } else if ("gdtShake_".startsWith(adEntity.idEntity.adType)) {
            adParameter.isShowShake = true;
            showGdtNative(adEntity);
        } else if ("tanx_".startsWith(adEntity.idEntity.adType)) {
            showTanx(adEntity);
        } else if ("beiye_".startsWith(adEntity.idEntity.adType)) {
            // Shake material waits for a shake only if ShakeManager reports it is awaiting the
            // sensor. Otherwise the ad is shown at once, and showBeiye still applies the shake
            // fields.
            if ("2".equals(adEntity.idEntity.showAdSplashType) &&
                    ShakeManager.getInstance().isAwaitingSensor()) {
                showSplashWithShake(adEntity);
            } else {
                showBeiye(adEntity);
            }
        } else if ("huawei_".startsWith(adEntity.idEntity.adType)) {
            showHuaweiNative(adEntity);
        } else if ("huaweiTab_".startsWith(adEntity.idEntity.adType)) {
            showHuaweiInterstitial(adEntity);
        } else if ("oppo_".startsWith(adEntity.idEntity.adType)) {
            // Same rule for OPPO: without a pending sensor, showOppo runs immediately with its
            // shake fields.
            if ("2".equals(adEntity.idEntity.showAdSplashType) &&
                    ShakeManager.getInstance().isAwaitingSensor()) {
                showSplashWithShake(adEntity);
            } else {
                showOppo(adEntity);
            }
        } else if ("honor_".startsWith(adEntity.idEntity.adType)) {
            showHonorNative(adEntity);
        } else if ("honorTab_".startsWith(adEntity.idEntity.adType)) {
            showHonorInterstitial(adEntity);
        }
    }

    @Override
    public void onBelowLowestEcpm(AdEntity adEntity) {
        try {
            // The map holds exactly two entries, price and type name.
            Map<String, String> hashMap = MapUtils.createHashMap(2);
            hashMap.put("Price", "" + adEntity.idEntity.ecpm);
            hashMap.put("ADType", getAdTypeName(adEntity));

            // Any exception, from building the map or from the analytics call, is swallowed, so a
            // failed event cannot break the bidding flow that called this method.
            AnalyticsUtil.onEventWithMap(BaseApplication.getAppContext(), "Bidding_Successful_BelowPrice_Screen", hashMap);
        } catch (Exception e) {
        }
    }

}
