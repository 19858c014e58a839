/*
 * Runs a client-side bidding round for native feed ads across several ad networks, then renders
 * the winning ad into a container. On the request side, requestAd picks a per-network load method
 * from the adType. That method fetches the ad with a bidding-only AdParameter and a
 * BiddingCallback bound to this instance, and onAdRequestResult turns each returned ad's network
 * price into a discounted ecpm. updateBidState sends per-SDK win or loss notices. showAd then
 * dispatches to a show method that writes the winning position id into the shared adParameter,
 * stores the ad as reforce info, and loads it again with adsInfo and adContainer so it is drawn.
 * isComparisonFinished stops the round once a result exists, the activity is gone or the container
 * was closed.
 */
package com.lu.figerflyads.bidding.nativeAd;

import android.app.Activity;
import android.view.ViewGroup;

import com.alimm.tanx.core.ad.ad.feed.ITanxFeedAd;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.hihonor.adsdk.base.api.feed.PictureTextExpressAd;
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
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.lang.ref.SoftReference;
import java.util.Map;

import com.bytedance.sdk.openadsdk.TTClientBidding;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import app.util.Logger;
import app.util.MapUtils;
import app.stat.AnalyticsUtil;
import app.bidding.BiddingLogger;
import app.bidding.BiddingHelper;
import com.lu.figerflyads.oppo.OppoAdUtils;
import ad.callback.BiddingCallback;
import ad.callback.ReforceCallback;
import ad.nativeloader.BaiduNativeLoader;
import ad.nativeloader.ZhiKeLoader;
import ad.nativeloader.GdtNativeLoader;
import ad.nativeloader.HonorNativeLoader;
import ad.nativeloader.HuaweiNativeLoader;
import ad.nativeloader.OppoNativeLoader;
import ad.nativeloader.TanxNativeLoader;
import ad.nativeloader.TouTiaoNativeLoader;
import app.ads.huawei.HuaweiBiddingPrice;
import app.ads.callback.ResultCallback;
import ads.toutiao.ToutiaoAdPolicy;
import ads.control.AdHelper;

/**
 * Uses Void as the result type, so the completion callback carries no payload; each show method's
 * fallback reports success with null.
 */
public class BiddingNewNativeAd extends NewBaseBiddingAd<Void> {

    /**
     * Container the winning ad is rendered into. isComparisonFinished and showAd also check it to
     * tell whether the user already closed the ad view.
     */
    public ViewGroup adContainer;

    public BiddingNewNativeAd(SoftReference<Activity> activityRef,
                              MediaInfo mediaInfo,
                              AdParameter adParameter,
                              NativeAdsInfo  adsInfo,
                              ViewGroup adContainer,
                              ResultCallback<Void> adLoader) {
        // Everything except the container goes to the base class. The load and show methods below
        // read activityRef, mediaInfo, adParameter, adsInfo, loader and adParamListener from
        // there.
        super(activityRef, mediaInfo, adParameter,adsInfo, adLoader);
        this.adContainer = adContainer;
    }


    //region 广告请求

    public final AdParameter createBiddingParameter(){
        // A fresh parameter object per bidding request keeps each network's position id out of the
        // shared adParameter. Only showType and locationType are copied, and isBiding is set to
        // true.
        AdParameter param = new AdParameter();
        param.showType = adParameter.showType;
        param.locationType = adParameter.locationType;
        param.isBiding = true;
        return param;
    }

    /***
     * 请求百度广告
     */
    public final synchronized void loadBaiduAd(final AdIdEntity idEntity) {
        // Each load method follows the same steps: log the start, build a bidding parameter
        // holding this network's position id, and create the loader with null adsInfo. It then
        // hands the loader a BiddingCallback bound to this instance so the returned ad comes back
        // into the round. The same log tag is reused by the matching show method.
        final String logtag = "百度信息流";
        BiddingLogger.logLoadStart(idEntity,logtag);
        AdParameter param = createBiddingParameter();
        param.adBaiduNativePosId = idEntity.adId;

        // Built without adsInfo, and the container slot in load is null, so this request only
        // fetches the ad for pricing. showBaiduAd later loads again with adsInfo and adContainer
        // to draw it.
        final BaiduNativeLoader nativeLoader = new BaiduNativeLoader(activityRef,param,null);
        //竞价回调
        BiddingCallback<NativeResponse> biddingAdListener  = new BiddingCallback(this,logtag);
        nativeLoader.load(mediaInfo,biddingAdListener,null,adParamListener);
    }

    /***
     * 请求倍业广告
     */
    public final synchronized void loadBeiyeAd(final AdIdEntity idEntity){
        final String logtag = "倍业信息流";
        BiddingLogger.logLoadStart(idEntity,logtag);
        AdParameter param = createBiddingParameter();
        param.positionId = idEntity.adId;

        // Beiye uses requestBidding rather than load and passes no mediaInfo or adParamListener.
        // showBeiyeAd later casts the winning ad to MediaInfo, which onAdRequestResult prices
        // through getPrice.
        ZhiKeLoader mgAdLoader = new ZhiKeLoader(activityRef,param,null);
        BiddingCallback zhiKeCallback = new BiddingCallback(this,logtag);
        mgAdLoader.requestBidding(zhiKeCallback);
    }

    /***
     * 请求广点通广告
     */
    public final synchronized void loadGdtAd(AdIdEntity idEntity) {
        final String logtag = "广点通信息流";
        BiddingLogger.logLoadStart(idEntity,logtag);
        AdParameter param = createBiddingParameter();
        param.GDTposId = idEntity.adId;

        // The GDT loader's load takes one more argument than Baidu's. It is null here and in
        // showGdtAd; the Tanx and TouTiao loaders use the same longer form.
        final GdtNativeLoader nativeLoader = new GdtNativeLoader(activityRef, param,null);

        //竞价回调
        BiddingCallback<NativeUnifiedADData>  biddingAdListener  = new BiddingCallback(this,logtag);

        nativeLoader.load(mediaInfo, biddingAdListener, null, null,adParamListener);
    }

    /***
     * 请求荣耀广告
     */
    public final synchronized void loadHonorAd(final AdIdEntity idEntity){
        final String logtag = "荣耀信息流";
        BiddingLogger.logLoadStart(idEntity,logtag);
        AdParameter param = createBiddingParameter();
        param.honorPosId = idEntity.adId;

        // Honor ads come back as PictureTextExpressAd, the class that updateBidState and
        // onAdRequestResult match with instanceof.
        HonorNativeLoader loader = new HonorNativeLoader(activityRef,param,null);
        BiddingCallback<PictureTextExpressAd> callback = new BiddingCallback(this,logtag);
        loader.load(mediaInfo,callback,null,adParamListener);
    }

    /***
     * 请求华为广告
     */
    public final synchronized void loadHuaweiAd(final AdIdEntity idEntity){
        final String logtag = "华为信息流";
        BiddingLogger.logLoadStart(idEntity,logtag);
        AdParameter param = createBiddingParameter();
        param.huaweiPosId = idEntity.adId;

        // Huawei ads come back as NativeAd. Their bid price is read later through
        // HuaweiBiddingPrice, and win or loss URLs come from the ad's BiddingInfo.
        HuaweiNativeLoader loader = new HuaweiNativeLoader(activityRef,param,null);
        BiddingCallback<NativeAd> callback = new BiddingCallback(this,logtag);
        loader.load(mediaInfo,callback,null,adParamListener);
    }

    /***
     * 请求OPPO广告
     */
    public final synchronized void loadOppoAd(final AdIdEntity idEntity){
        final String logtag = "OPPO信息流";
        BiddingLogger.logLoadStart(idEntity,logtag);
        AdParameter param = createBiddingParameter();
        param.oppoPosId = idEntity.adId;

        // OPPO ads come back as OppoUnionApiAdInfo, whose price and tracking list drive both
        // pricing and win/loss reporting.
        OppoNativeLoader loader = new OppoNativeLoader(activityRef,param,null);
        BiddingCallback<OppoUnionApiAdInfo> callback = new BiddingCallback(this,logtag);
        loader.load(mediaInfo,callback,null,adParamListener);
    }

    /***
     * 请求Tanx广告
     */
    public final synchronized void loadTanxAd(final AdIdEntity idEntity) {
        final String logtag = "Tanx信息流";
        BiddingLogger.logLoadStart(idEntity,logtag);
        AdParameter param = createBiddingParameter();
        param.tanxFeedId = idEntity.adId;

        // Tanx ads come back as ITanxFeedAd; their bid price is a long read from getBidInfo.
        TanxNativeLoader nativeLoader = new TanxNativeLoader(activityRef,param,null);
        BiddingCallback<ITanxFeedAd>  biddingAdListener  = new BiddingCallback(this,logtag);

        nativeLoader.load(mediaInfo,biddingAdListener,null,null,adParamListener);
    }

    /***
     * 请求头条广告
     */
    public final synchronized void loadTouTiaoAd(AdIdEntity idEntity) {
        final String logtag = "头条信息流";
        BiddingLogger.logLoadStart(idEntity,logtag);

        AdParameter param = createBiddingParameter();
        param.touTiaoCodeId = idEntity.adId;

        // TouTiao ads come back as TTFeedAd, priced from the media extra info through
        // ToutiaoAdPolicy.
        TouTiaoNativeLoader nativeLoader = new TouTiaoNativeLoader(activityRef,param,null);
        //竞价回调
        BiddingCallback<TTFeedAd>  biddingAdListener  = new BiddingCallback(this,logtag);

        nativeLoader.load(mediaInfo,biddingAdListener,null,null,adParamListener);
    }

    //endregion

    //region 设置补位广告/信息流 准备展示
    public final void setReforceAdInfo2(Object adObj, String adId) {
        // On the first win with no reforce bean, a new bean is created and isFinished becomes
        // true. If a bean already exists it is overwritten in place and isFinished becomes false.
        // Each show method reads isFinished right after this call to build its ReforceCallback, so
        // this call must come first.
        if (adParameter.reforceAdBean == null) {
            adParameter.reforceAdBean = new ReforceAdBean();
            isFinished = true;
        } else
            isFinished = false;
        // The media info, the winning SDK object and its position id are stored together in the
        // bean; Beiye passes an empty id.
        adParameter.reforceAdBean.mediaInfo = mediaInfo;
        adParameter.reforceAdBean.objectAd = adObj;
        adParameter.reforceAdBean.adId = adId;
    }
    //endregion

    //region 竞价展示广告

    /***
     * 展示百度广告
     */
    public final void showBaiduAd(AdEntity adEntity) {
        String logtag = "百度信息流";
        // The winning position id is written into the shared adParameter because the render loader
        // below is built from adParameter, not from a bidding copy, so it requests the same slot
        // that won.
        BiddingLogger.logWin(adEntity,logtag);
        String realCodeId = adEntity.idEntity.adId;
        adParameter.adBaiduNativePosId = realCodeId;
        setReforceAdInfo2(adEntity.ad,realCodeId);
        // Rendering needs adsInfo. Without it, the round is closed by calling loader.onSuccess
        // with null, and nothing is drawn into adContainer.
        if (adsInfo != null) {
            BaiduNativeLoader nativeLoader = new BaiduNativeLoader(activityRef, adParameter, adsInfo);
            // The reforce callback wraps loader together with the updated adParameter and the
            // isFinished flag just set by setReforceAdInfo2.
            ReforceCallback<NativeResponse> reforceAdListener = new ReforceCallback(loader,adParameter,isFinished,logtag);
            //获胜渲染
            nativeLoader.load(mediaInfo, reforceAdListener,adContainer, adParamListener);
            // The success report is sent right after the render load is started, with the network
            // name and the winning position id.
            BiddingHelper.reportFeedSuccess("百度："+adEntity.idEntity.adId);
        } else {
            if (loader != null) {
                loader.onSuccess(null);
            }
        }
    }

    /***
     * 展示倍业广告
     */
    public final void showBeiyeAd(AdEntity adEntity) {
        String logtag = "倍业信息流";
        BiddingLogger.logWin(adEntity,logtag);

        // Beiye records an empty reforce id and sets no position field on adParameter. Instead,
        // the winning MediaInfo object is passed to load as its first argument, next to mediaInfo.
        setReforceAdInfo2(adEntity.ad,"");
        if (adsInfo != null) {
            ZhiKeLoader nativeLoader = new ZhiKeLoader(activityRef, adParameter, adsInfo);
            ReforceCallback<MediaInfo> reforceAdListener = new ReforceCallback(loader,adParameter,isFinished,logtag);
            //获胜渲染
            nativeLoader.load((MediaInfo) adEntity.ad, mediaInfo,reforceAdListener,adContainer,null, adParamListener);
            BiddingHelper.reportFeedSuccess("倍业信息流："+adEntity.idEntity.adId);
        } else {
            if (loader != null) {
                loader.onSuccess(null);
            }
        }
    }

    /***
     * 展示广点通广告
     */
    public final void showGdtAd(AdEntity adEntity) {
        String logtag = "广点通信息流";
        BiddingLogger.logWin(adEntity,logtag);

        String realCodeId = adEntity.idEntity.adId;
        // Same show steps as Baidu, with the GDT position field and the longer load form whose
        // extra slot is null.
        adParameter.GDTposId = realCodeId;
        setReforceAdInfo2(adEntity.ad,realCodeId);
        if (adsInfo != null) {
            GdtNativeLoader nativeLoader = new GdtNativeLoader(activityRef, adParameter, adsInfo);
            ReforceCallback<NativeUnifiedADData> reforceAdListener = new ReforceCallback(loader,adParameter,isFinished,logtag);
            //获胜渲染
            nativeLoader.load(mediaInfo, reforceAdListener,adContainer, null, adParamListener);
            BiddingHelper.reportFeedSuccess("广点通："+adEntity.idEntity.adId);
        } else {
            if (loader != null) {
                loader.onSuccess(null);
            }
        }
    }

    /***
     * 展示荣耀广告
     */
    public final void showHonorAd(AdEntity adEntity) {
        String logtag = "荣耀信息流";
        BiddingLogger.logWin(adEntity,logtag);
        String realCodeId = adEntity.idEntity.adId;
        // Same show steps, using honorPosId; the success report reuses the log tag as its label.
        adParameter.honorPosId = realCodeId;
        setReforceAdInfo2(adEntity.ad,realCodeId);
        if (adsInfo != null) {
            HonorNativeLoader nativeLoader = new HonorNativeLoader(activityRef, adParameter, adsInfo);
            ReforceCallback<PictureTextExpressAd> reforceAdListener = new ReforceCallback(loader,adParameter,isFinished,logtag);
            //获胜渲染
            nativeLoader.load(mediaInfo, reforceAdListener,adContainer, adParamListener);
            BiddingHelper.reportFeedSuccess(logtag+"："+adEntity.idEntity.adId);
        } else {
            if (loader != null) {
                loader.onSuccess(null);
            }
        }
    }

    /***
     * 展示华为广告
     */
    public final void showHuaweiAd(AdEntity adEntity) {
        String logtag = "华为信息流";
        BiddingLogger.logWin(adEntity,logtag);
        String realCodeId = adEntity.idEntity.adId;
        // Same show steps, using huaweiPosId for the render request.
        adParameter.huaweiPosId = realCodeId;
        setReforceAdInfo2(adEntity.ad,realCodeId);
        if (adsInfo != null) {
            HuaweiNativeLoader nativeLoader = new HuaweiNativeLoader(activityRef, adParameter, adsInfo);
            ReforceCallback<NativeAd> reforceAdListener = new ReforceCallback(loader,adParameter,isFinished,logtag);
            //获胜渲染
            nativeLoader.load(mediaInfo, reforceAdListener,adContainer, adParamListener);
            BiddingHelper.reportFeedSuccess(logtag+"："+adEntity.idEntity.adId);
        } else {
            if (loader != null) {
                loader.onSuccess(null);
            }
        }
    }

    /***
     * 展示OPPO广告
     */
    public final void showOppoAd(AdEntity adEntity) {
        String logtag = "OPPO信息流";
        BiddingLogger.logWin(adEntity,logtag);
        String realCodeId = adEntity.idEntity.adId;
        // Same show steps, using oppoPosId for the render request.
        adParameter.oppoPosId = realCodeId;
        setReforceAdInfo2(adEntity.ad,realCodeId);
        if (adsInfo != null) {
            OppoNativeLoader nativeLoader = new OppoNativeLoader(activityRef, adParameter, adsInfo);
            ReforceCallback<OppoUnionApiAdInfo> reforceAdListener = new ReforceCallback(loader,adParameter,isFinished,logtag);
            //获胜渲染
            nativeLoader.load(mediaInfo, reforceAdListener,adContainer, adParamListener);
            BiddingHelper.reportFeedSuccess(logtag+"："+adEntity.idEntity.adId);
        } else {
            if (loader != null) {
                loader.onSuccess(null);
            }
        }
    }

    /**
     * Renders a Tanx win the same way as the other networks, using tanxFeedId and the longer load
     * form.
     */
    public final void showTanxAd(AdEntity adEntity) {
        String logtag = "Tanx信息流";
        BiddingLogger.logWin(adEntity,logtag);
        String realCodeId = adEntity.idEntity.adId;
        adParameter.tanxFeedId = realCodeId;
        setReforceAdInfo2(adEntity.ad,realCodeId);
        if (adsInfo != null) {
            TanxNativeLoader nativeLoader = new TanxNativeLoader(activityRef, adParameter, adsInfo);
            ReforceCallback<ITanxFeedAd> reforceAdListener = new ReforceCallback<ITanxFeedAd>(loader, adParameter, isFinished,logtag);
            //获胜渲染
            nativeLoader.load(mediaInfo, reforceAdListener,adContainer, null, adParamListener);
            BiddingHelper.reportFeedSuccess(logtag+"："+adEntity.idEntity.adId);
        } else {
            if (loader != null) {
                loader.onSuccess(null);
            }
        }
    }

    /***
     * 展示头条广告
     */
    public final void showTouTiaoAd(AdEntity adEntity) {
        String logtag = "头条信息流";
        BiddingLogger.logWin(adEntity,logtag);
        // For a bidding id, clearPrice is applied to the TTFeedAd before rendering. The cast
        // relies on a TouTiao win carrying a TTFeedAd object.
        if (adEntity.idEntity.isBiddingId) {
            BiddingHelper.clearPrice((TTFeedAd) adEntity.ad);
        }
        String realCodeId = adEntity.idEntity.adId;
        adParameter.touTiaoCodeId = realCodeId;
        setReforceAdInfo2(adEntity.ad,realCodeId);
        if ( adsInfo != null) {
            TouTiaoNativeLoader nativeLoader = new TouTiaoNativeLoader(activityRef,  adParameter, adsInfo);
            ReforceCallback<TTFeedAd> reforceAdListener = new ReforceCallback(loader, adParameter, isFinished,logtag);
            //获胜渲染
            nativeLoader.load(mediaInfo, reforceAdListener,adContainer, null, adParamListener);
            // The success report labels this network differently from the log tag, followed by the
            // winning position id.
            BiddingHelper.reportFeedSuccess("穿山甲："+adEntity.idEntity.adId);
        } else {
            if (loader != null) {
                loader.onSuccess(null);
            }
        }
    }

    //endregion

    //region 重写基类方法
    /***
     * 初始化完善链接属性
     */
    @Override
    public void initLink(String interfacePath) {
        //链接初始化
        bidReporter.loadFeedAds(interfacePath);
        //最低底价
        lowestEcpm = bidReporter.getLowestEcpm();
        // loadFeedAds runs first, so lowestEcpm and pendingIdEntities are read from bidReporter
        // after it has loaded for interfacePath.
        pendingIdEntities = bidReporter.getFeedAdList();
    }

    /***
     * 是否竞价结束中止后续逻辑
     */
    @Override
    public boolean isComparisonFinished() {
        // The checks run in order: a result already exists; the activity is no longer alive or
        // adParameter is null; the user closed the ad container. Any one of them ends the round,
        // and only when all three are false does bidding go on.
        if (hasResult) {
            return true;
        }
        //页面被关闭
        if (!AdHelper.isActivityAlive(activityRef) || adParameter == null) {
            return true;
        }
        if (AdHelper.isAdViewClosed(adContainer)) {
            Logger.info("bidding模式 用户已点击关闭广告 暂停广告加载");
            return true;
        }
        return false;
    }

    /***
     * 开始竞价
     */
    @Override
    public void startBidding() {
        // Guards the base class's bidding start so no requests go out once the page is gone, the
        // container is closed or a result already exists.
        if (isComparisonFinished()) {
            return;
        }
        super.startBidding();
    }

    /***
     * 不同信息流广告竞价入口
     */
    @Override
    public void requestAd(AdIdEntity idEntity) {
        // The test asks whether the literal starts with adType, not the other way round. So adType
        // "csjn" or "csjn_" selects TouTiao, while "csjn_1" matches nothing. Branches are tried in
        // this order and the first match wins. An adType that matches none sends no request.
        // showAd and getAdTypeName use the same tests in the same order.
        if ("csjn_".startsWith(idEntity.adType)) {
            loadTouTiaoAd(idEntity);
        } else if ("gdtn_".startsWith(idEntity.adType)) {
            loadGdtAd(idEntity);
        } else if ("baidun_".startsWith(idEntity.adType)) {
            loadBaiduAd(idEntity);
        }else if ("tanx_".startsWith(idEntity.adType)) {
            loadTanxAd(idEntity);
        }else if ("beiye_".startsWith(idEntity.adType)) {
            loadBeiyeAd(idEntity);
        }else if ("huawei_".startsWith(idEntity.adType)) {
            loadHuaweiAd(idEntity);
        }else if ("oppo_".startsWith(idEntity.adType)) {
            loadOppoAd(idEntity);
        }else if ("honor_".startsWith(idEntity.adType)) {
            loadHonorAd(idEntity);
        }
    }

    /***
     * 广告位竞价成功后/广告競價失败后上报处理
     */
    @Override
    public void updateBidState(AdEntity adEntity, boolean biddingSuccess, int errorCode, boolean isBidding) {
        // Nothing is reported without the SDK ad object. The report path is chosen by the runtime
        // class of adEntity.ad, not by adType. For most networks a loss is reported only when
        // errorIsReport is set on the id entity.
        if (adEntity == null || adEntity.ad == null) return;

        if (adEntity.ad instanceof NativeUnifiedADData) {
            NativeUnifiedADData adObj = (NativeUnifiedADData) adEntity.ad;
            if (biddingSuccess) {
                // The GDT win price comes straight from the ad's getECPM. Baidu and TouTiao wins
                // report the discounted idEntity.ecpm passed through randomizePrice.
                BiddingHelper.reportGdtNativeWin(adObj, adObj.getECPM());
            } else if (adEntity.idEntity.errorIsReport) {
                BiddingHelper.reportGdtNativeLoss(adObj, errorCode, isBidding);
            } else {
                Logger.info("bidding模式 广点通竞价广告位 竞价失败   不上报 ");
            }
        } else if (adEntity.ad instanceof NativeResponse) {
            if (biddingSuccess) {
                BiddingHelper.reportNativeSuccess((NativeResponse) adEntity.ad, BiddingHelper.randomizePrice(adEntity.idEntity.ecpm));
            } else if (adEntity.idEntity.errorIsReport) {
                BiddingHelper.reportNativeFail((NativeResponse) adEntity.ad, isBidding);
            } else {
                Logger.info("bidding模式 百度竞价广告位 竞价失败   不上报 ");
            }
        } else if (adEntity.ad instanceof TTClientBidding) {
            // Objects implementing TTClientBidding are reported through the banner win and loss
            // helpers, with the error code on a loss.
            TTClientBidding adObj = (TTClientBidding) adEntity.ad;
            if (biddingSuccess) {
                BiddingHelper.reportBannerWin(adObj,BiddingHelper.randomizePrice(adEntity.idEntity.ecpm));
            } else if (adEntity.idEntity.errorIsReport) {
                BiddingHelper.reportBannerLoss(adObj, errorCode);
            } else {
                Logger.info("bidding模式 头条竞价广告位 竞价失败   不上报 ");
            }
        } else if (adEntity.ad instanceof ITanxFeedAd) {
            // The outcome is written into the ad's bidding info with setBidResult before
            // reportTanxBidding, so one reporting call covers both win and loss. The inner check
            // only adds a log line for a reported loss.
            if (biddingSuccess || adEntity.idEntity.errorIsReport) {
                if (!biddingSuccess && adEntity.idEntity.errorIsReport) {
                    Logger.info("bidding模式 Tanx竞价广告位 竞价失败上报 ");
                }
                ITanxFeedAd adObj = (ITanxFeedAd) adEntity.ad;
                adObj.getBiddingInfo().setBidResult(biddingSuccess);
                BiddingHelper.reportTanxBidding(adObj);
            } else {
                Logger.info("bidding模式 Tanx竞价广告位 竞价失败 不上报");
            }
        }else if (adEntity.ad instanceof NativeAd) {
            NativeAd adObj = (NativeAd) adEntity.ad;
            // Without BiddingInfo there is no URL to notify, so nothing is sent. With it, the win
            // URL from getNurl is used on success and the loss URL from getLurl on a reportable
            // loss.
            BiddingInfo biddingInfo = adObj.getBiddingInfo();
            if (biddingInfo != null) {
                if (biddingSuccess) {
                    BiddingHelper.reportHuaweiAd(biddingInfo.getNurl(),biddingSuccess);
                } else if (adEntity.idEntity.errorIsReport) {
                    BiddingHelper.reportHuaweiAd(biddingInfo.getLurl(),biddingSuccess);
                } else {
                    Logger.info("bidding模式 华为竞价广告位 竞价失败   不上报 ");
                }
            } else {
                Logger.info("bidding模式 华为竞价广告位 缺少bidding信息无法上报");
            }
        }else if (adEntity.ad instanceof OppoUnionApiAdInfo) {
            OppoUnionApiAdInfo adObj = (OppoUnionApiAdInfo) adEntity.ad;
            if (biddingSuccess) {
                // OPPO reports both outcomes with the ad's tracking list and price, and its loss
                // path does not check errorIsReport.
                OppoAdUtils.biddingWinReport(adObj.getTrackingList(),adObj.getPrice());
            } else {
                OppoAdUtils.biddinLossReport(adObj.getTrackingList(),isBidding,adObj.getPrice());
            }
        }else if (adEntity.ad instanceof PictureTextExpressAd) {
            PictureTextExpressAd adObj = (PictureTextExpressAd) adEntity.ad;
            if (biddingSuccess) {
                Logger.info("bidding模式 荣耀信息流广告位 竞价成功上报 ");
                // A win sends the ad's own ecpm. A loss sends a fixed reason code, picked by
                // whether the round was a bid.
                adObj.sendWinNotification(adObj.getEcpm(), 0L);
            } else if (adEntity.idEntity.errorIsReport) {
                Logger.info("bidding模式 荣耀信息流广告位 竞价失败上报 ");
                adObj.sendLossNotification(0L, isBidding ? 10001 : 1, "others", "");
            } else {
                Logger.info("bidding模式 荣耀信息流广告位 竞价失败   不上报 ");
            }
        }
    }

    /***
     * 广告请求成功返回数据-计算价格、处理对象实例
     */
    @Override
    public void onAdRequestResult(AdIdEntity idEntity, Object adObj) {
        // A null ad is ignored. Prices are derived only for bidding ids; for other ids ecpm stays
        // unchanged and reportBiddingPrice is not called.
        if (adObj == null) return;
        if (idEntity.isBiddingId) {
            if (adObj instanceof TTFeedAd) {
                TTFeedAd toutiaoFeedAd = (TTFeedAd) adObj;
                int realEcpm = ToutiaoAdPolicy.getPrice(toutiaoFeedAd.getMediaExtraInfo());
                // discount acts as a percentage of the network price: discount 80 with realEcpm
                // 1500 gives 80 * 1500 / 100 = 1200. Every branch applies this formula; only the
                // source of the raw price differs.
                idEntity.ecpm = idEntity.discount * realEcpm / 100;
                BiddingHelper.logPrices(realEcpm, idEntity.ecpm, "头条信息流");
            } else if (adObj instanceof NativeUnifiedADData) {
                NativeUnifiedADData nativeUnifiedADData = (NativeUnifiedADData) adObj;
                int realEcpm = nativeUnifiedADData.getECPM();
                idEntity.ecpm = idEntity.discount * realEcpm / 100;
                BiddingHelper.logPrices(realEcpm, idEntity.ecpm, "广点通信息流");
            } else if (adObj instanceof NativeResponse) {
                NativeResponse response = (NativeResponse) adObj;
                // Baidu exposes its price as an ECPM level, converted to a number with
                // BiddingHelper.toIntOrZero before the discount is applied.
                int realEcpm = BiddingHelper.toIntOrZero(response.getECPMLevel());
                idEntity.ecpm = idEntity.discount * realEcpm / 100;
                BiddingHelper.logPrices(realEcpm, idEntity.ecpm, "百度信息流");
            } else if (adObj instanceof ITanxFeedAd) {
                ITanxFeedAd iTanxFeedAd = (ITanxFeedAd) adObj;
                // The Tanx bid price is a long, and the discounted result is cast to int to fit
                // ecpm.
                long bidPrice2 = iTanxFeedAd.getBidInfo().getBidPrice();
                idEntity.ecpm = (int) (idEntity.discount * bidPrice2 / 100);
                BiddingHelper.logPrices(bidPrice2, idEntity.ecpm, "Tanx信息流");
            } else if (adObj instanceof MediaInfo) {
                MediaInfo info = (MediaInfo) adObj;
                // This branch and the Huawei, OPPO and Honor ones use float prices, so the cast
                // truncates. For example, discount 80 and price 12.9 give 10.32, which is stored
                // as 10.
                float realEcpm =  info.getPrice();
                idEntity.ecpm = (int) (idEntity.discount * realEcpm / 100);
                BiddingHelper.logPrices(realEcpm, idEntity.ecpm, "倍业信息流");
            } else if (adObj instanceof NativeAd) {
                NativeAd nativeAd = (NativeAd) adObj;
                float bidPrice = HuaweiBiddingPrice.getNativeBiddingPrice(nativeAd);
                idEntity.ecpm = (int) (idEntity.discount * bidPrice / 100);
                BiddingHelper.logPrices(bidPrice, idEntity.ecpm, "华为信息流");
            } else if (adObj instanceof OppoUnionApiAdInfo) {
                OppoUnionApiAdInfo oppoAdInfo = (OppoUnionApiAdInfo) adObj;
                float totalBidPrice = oppoAdInfo.getPrice();
                idEntity.ecpm = (int) (idEntity.discount * totalBidPrice / 100f);
                BiddingHelper.logPrices(totalBidPrice, idEntity.ecpm, "OPPO信息流");
            } else if (adObj instanceof PictureTextExpressAd){
                PictureTextExpressAd honorAd = (PictureTextExpressAd) adObj;
                // The Honor ecpm counts only when getMediaBidMode is nonzero. Otherwise the price
                // is 0, so ecpm becomes 0 whatever the discount.
                float totalBidPrice = honorAd.getMediaBidMode()!= 0 ?  honorAd.getEcpm() : 0;
                idEntity.ecpm = (int) (idEntity.discount * totalBidPrice / 100f);
                BiddingHelper.logPrices(totalBidPrice, idEntity.ecpm, "荣耀信息流");
            }
            //记录价格
            BiddingHelper.reportBiddingPrice(idEntity);
        }
    }

    /***
     * 展示广告
     */
    @Override
    public void showAd(AdEntity adEntity) {
        if (AdHelper.isAdViewClosed(adContainer)) {
            Logger.info("bidding模式 用户已点击关闭广告 暂停广告显示");
        }
        // The network chosen for rendering is matched with the same test and order as in
        // requestAd. An unmatched adType renders nothing and calls no callback.
        if ("csjn_".startsWith(adEntity.idEntity.adType)) {
            showTouTiaoAd( adEntity);
        } else if ("gdtn_".startsWith(adEntity.idEntity.adType)) {
            showGdtAd( adEntity);
        } else if ("baidun_".startsWith(adEntity.idEntity.adType)) {
            showBaiduAd( adEntity);
        }else if ("tanx_".startsWith(adEntity.idEntity.adType)) {
            showTanxAd( adEntity);
        }else if ("beiye_".startsWith(adEntity.idEntity.adType)) {
            showBeiyeAd( adEntity);
        }else if ("huawei_".startsWith(adEntity.idEntity.adType)) {
            showHuaweiAd( adEntity);
        }else if ("oppo_".startsWith(adEntity.idEntity.adType)) {
            showOppoAd( adEntity);
        }else if ("honor_".startsWith(adEntity.idEntity.adType)) {
            showHonorAd( adEntity);
        }
    }

    /***
     * 来量没有高于底价
     */
    @Override
    public void onBelowLowestEcpm(AdEntity adEntity) {
        // Records an analytics event when a winning ad's ecpm is below the floor. Any exception
        // while building or sending the event is caught and not passed to the caller.
        try {
            Map map = MapUtils.createHashMap(2);
            // The price is sent as a string built from the discounted ecpm, not the raw network
            // price.
            map.put("Price", "" + adEntity.idEntity.ecpm);
            map.put("ADType", getAdTypeName(adEntity));
            AnalyticsUtil.onEventWithMap(BaseApplication.getAppContext(), "Bidding_Successful_BelowPrice_Flow", map);
        } catch (Exception e) {
        }
    }
    /**
     * Gives the network label used in analytics, with the same prefix test and order as requestAd;
     * an unmatched adType gets the unknown label.
     */
    public final String getAdTypeName(AdEntity adEntity) {
        if ("csjn_".startsWith(adEntity.idEntity.adType)) {
            return "头条自渲染信息流广告";
        } else if ("gdtn_".startsWith(adEntity.idEntity.adType)) {
            return "广点通自渲染信息流广告";
        } else if ("baidun_".startsWith(adEntity.idEntity.adType)) {
            return "百度自渲染信息流广告";
        }else if ("tanx_".startsWith(adEntity.idEntity.adType)) {
            return "Tanx自渲染信息流广告";
        }else if ("beiye_".startsWith(adEntity.idEntity.adType)) {
            return "倍业自渲染信息流广告";
        }else if ("huawei_".startsWith(adEntity.idEntity.adType)) {
            return "华为自渲染信息流广告";
        }else if ("oppo_".startsWith(adEntity.idEntity.adType)) {
            return "OPPO信息流广告";
        }else if ("honor_".startsWith(adEntity.idEntity.adType)) {
            return "荣耀自渲染信息流广告";
        }
        return "未知";
    }
    //endregion
}
