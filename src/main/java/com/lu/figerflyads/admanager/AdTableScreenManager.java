/*
 * Loads one interstitial ad for a caller and reports the outcome through the OnLoadAdListener held
 * by BaseAdManager. loadAd picks the source in one of two ways: it replays a pre-fetched SDK
 * object from adParameter.reforceAdBean, matched by its runtime class, or it asks the network
 * using the screen-ad word from the server MediaInfo, or adParameter.defaultAd when there is none.
 * Each per-network loader either requests its SDK or hands off to loadRelativeAd. A loader also
 * hands off when its channel is switched off, its position id is empty or the SDK call fails.
 * loadRelativeAd records every type already tried in loadRelativeAdList, so a chain of fallbacks
 * ends with loadFailed instead of looping. The mediaInfo, temp and currentType fields are shared
 * across these steps.
 */
package com.lu.figerflyads.admanager;

import com.lu.utils.LanguageUtils;
import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alimm.tanx.core.ad.ad.feed.ITanxFeedAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.huawei.hms.ads.InterstitialAd;
import com.huawei.hms.ads.nativead.NativeAd;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.ADAppConstant;
import com.lu.figerflyads.adService.AdServieReport;
import com.lu.figerflyads.baidu.BaiduAdsManager;
import com.lu.figerflyads.base.BaseAdManager;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.BeiYeReportPositionBean;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bean.OppoUnionApiAdInfo;
import com.lu.figerflyads.bidding.BiddingUtils;
import com.lu.figerflyads.bidding.tablescreenAd.BiddingNewTableScreenAd;
import com.lu.figerflyads.guangdiantong.GDTAdsManager;
import com.lu.figerflyads.huawei.HuaweiAdsManager;
import com.lu.figerflyads.listener.OnClickListener;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.listener.OnShowAdListener;
import com.lu.figerflyads.newUserconfig.NewUserConfigUtils;
import com.lu.figerflyads.oppo.OppoNativeAd;
import com.lu.figerflyads.tanx.TanxAdManager;
import com.lu.figerflyads.test.TestUtils;
import com.lu.figerflyads.toutiao.ToutiaoAdsManager;
import com.lu.figerflyads.toutiao.ToutiaoSdkInitConfig;
import com.lu.figerflyads.utils.ControlRequestChannelAd;
import com.lu.figerflyads.utils.MediaInfoAdUtils;
import com.lu.figerflyads.utils.Utils;
import com.lu.figerflyads.zhiKeAd.ZhiKeAd;
import com.lu.utils.LogUtil;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能:对外的插屏广告管理类
 */

public class AdTableScreenManager extends BaseAdManager {
    /**
     * 倍耶的text类型的广告实体
     */
    private MediaInfo mediaInfo;
    /**
     * 请求其他类型广告列表
     */
    private List<AdParameter.Ad_Type> loadRelativeAdList;
    /**
     * Holds the latest Toutiao loader created by any load method, replaced on each new request, so
     * destroy can release it.
     */
    private ToutiaoAdsManager toutiaoAdsManager;
    /**
     * Holds the latest GDT loader created by loadGdtTableScreen or loadGdtCustomTableScreen, kept
     * for destroy like toutiaoAdsManager.
     */
    private GDTAdsManager gdtAdsManager;

    /**
     * Copy of the title and deeplink of mediaInfo, made by loadRelativeAd just before it clears
     * mediaInfo, so custom-render fallbacks still get those two values.
     */
    private MediaInfo temp;

    /**
     * Forwards every argument to BaseAdManager, which owns the activity reference, root view,
     * parameters and listeners used by all loaders here; the last argument is passed as null.
     */
    public AdTableScreenManager(SoftReference<Activity> softReferenceAc, ViewGroup rootView
            , AdParameter adParameter, NativeAdsInfo soGouNativeAdsInfo
            , NativeAdsInfo baiduNativeAdsInfo
            , String location, OnLoadAdListener<MediaInfo> onLoadAdListener
            , OnClickListener<MediaInfo> onClickListener) {
        super(softReferenceAc, rootView, adParameter, soGouNativeAdsInfo,
                baiduNativeAdsInfo, location, onLoadAdListener, onClickListener, null);
    }

    /**
     * 加载插屏广告
     */
    @Override
    public void loadAd(MediaInfo mediaInfo) {
        // Returns without any listener call when the activity is gone or unusable, so no SDK gets
        // a dead context.
        if (!Utils.activityIsCanUse(softReferenceAc.get())) {
            return;
        }

        if (adParameter == null) {
            return;
        }
        // A pre-fetched ad object in reforceAdBean takes priority over the network path; in that
        // case the mediaInfo argument is ignored and the bean's own mediaInfo is used.
        if (adParameter != null && adParameter.reforceAdBean != null && adParameter.reforceAdBean.objectAd != null) {
            loadTableScreenAdFromAdparameterCache();
        } else {
            // Only the network path stores the caller's MediaInfo in the field, where
            // loadTableScreenAdFromNetCn reads it.
            this.mediaInfo = mediaInfo;
            loadTableScreenAdFromNet();
        }
    }

    private void loadTableScreenAdFromAdparameterCache() {
        if (adParameter == null) {
            return;
        }

        // Picks the loader from the runtime class of the cached object and sets currentType to
        // match where a type is set, so loadRelativeAd will not fall back to that same type later.
        if (adParameter.reforceAdBean != null && adParameter.reforceAdBean.objectAd != null) {
            // The bean's mediaInfo replaces the field and supplies the style and report data for
            // whichever loader runs below.
            mediaInfo = adParameter.reforceAdBean.mediaInfo;
            //如果是 优量汇插屏
            if (adParameter.reforceAdBean.objectAd instanceof UnifiedInterstitialAD) {
                currentType = AdParameter.Ad_Type.TABLE_SPLASH_AD_GDT;
                loadGdtTableScreen(mediaInfo);
            } else if (adParameter.reforceAdBean.objectAd instanceof ExpressInterstitialAd) {
                currentType = AdParameter.Ad_Type.TABLE_SPLASH_AD_BAIDU;
                loadBaiDuTableScreen(mediaInfo);
            } else if (adParameter.reforceAdBean.objectAd instanceof TTFeedAd) {
                currentType = AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_TOUTIAO;
                loadTouTiaoCustomTableScreenFeed(mediaInfo);
            } else if (adParameter.reforceAdBean.objectAd instanceof TTNativeAd) {
                currentType = AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_TOUTIAO;
                loadTouTiaoCustomTableScreen(mediaInfo);
            } else if (adParameter.reforceAdBean.objectAd instanceof NativeResponse) {
                currentType = AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_BAIDU;
                loadBaiDuCustomTableScreen(mediaInfo);
            } else if (adParameter.reforceAdBean.objectAd instanceof NativeUnifiedADData) {
                currentType = AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_GDT;
                loadGdtCustomTableScreen(mediaInfo);
            } else if (adParameter.reforceAdBean.objectAd instanceof TTFullScreenVideoAd) {
                currentType = AdParameter.Ad_Type.TABLE_SPLASH_AD_TOUTIAO_NEW;
                loadToutiaoTableScreenNew(mediaInfo);
            } else if (adParameter.reforceAdBean.objectAd instanceof ITanxFeedAd) {
                currentType = AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_TANX;
                loadTanxCustomTabScreen(mediaInfo);
            } else if (adParameter.reforceAdBean.objectAd instanceof MediaInfo) {
                // The cached MediaInfo is itself the ad content, while the bean's mediaInfo is
                // passed alongside as the style and report data.
                loadBeiYeCustomTabScreen((MediaInfo) adParameter.reforceAdBean.objectAd, mediaInfo);
            } else if (adParameter.reforceAdBean.objectAd instanceof NativeAd) {
                currentType = AdParameter.Ad_Type.LOAD_HUAWEI_NATIVE_AD;
                loadHuaweiCustomTableScreen(mediaInfo);
            } else if (adParameter.reforceAdBean.objectAd instanceof InterstitialAd) {
                loadHuaweiTableScreen(mediaInfo);
            } else if (adParameter.reforceAdBean.objectAd instanceof OppoUnionApiAdInfo) {
                currentType = AdParameter.Ad_Type.LOAD_OPPO_NATIVE_AD;
                loadOppoCustomTableScreen(mediaInfo);
            }
        }
    }

    /**
     * 加载默认广告
     *
     * @param mediaInfo
     */
    private void loadDefaultAd(MediaInfo mediaInfo) {
        // Maps adParameter.defaultAd to a loader; a null or unmatched defaultAd falls to the final
        // else and loads the Toutiao template feed.
        if (AdParameter.Ad_Type.TABLE_SPLASH_AD_GDT.equals(adParameter.defaultAd)) {
            //广点通 插屏
            currentType = AdParameter.Ad_Type.TABLE_SPLASH_AD_GDT;
            loadGdtTableScreen(mediaInfo);
        } else if (AdParameter.Ad_Type.TABLE_SPLASH_AD_BAIDU.equals(adParameter.defaultAd)) {
            //百度 插屏
            currentType = AdParameter.Ad_Type.TABLE_SPLASH_AD_BAIDU;
            loadBaiDuTableScreen(mediaInfo);
        } else if (AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_GDT.equals(adParameter.defaultAd)) {
            //广点通 信息流
            currentType = AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_GDT;
            loadGdtCustomTableScreen(mediaInfo);
        } else if (AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_TOUTIAO.equals(adParameter.defaultAd)) {
            //头条 自渲染
            currentType = AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_TOUTIAO;
            loadTouTiaoCustomTableScreen(mediaInfo);
        } else if (AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_BAIDU.equals(adParameter.defaultAd)) {
            //百度 自渲染插屏
            currentType = AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_BAIDU;
            loadBaiDuCustomTableScreen(mediaInfo);

            //头条 插屏 全屏
        } else if (AdParameter.Ad_Type.TABLE_SPLASH_AD_TOUTIAO_NEW.equals(adParameter.defaultAd)) {
            currentType = AdParameter.Ad_Type.TABLE_SPLASH_AD_TOUTIAO_NEW;
            loadToutiaoTableScreenNew(mediaInfo);

        } else {
            //adParameter.defaultAd 为空 或者是 CUSTOM_TABLE_SPLASH_AD_TOUTIAO_FEED 的情况
            //头条插屏模板
            currentType = AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_TOUTIAO_FEED;
            loadTouTiaoCustomTableScreenFeed(mediaInfo);
        }
    }

    private void loadTableScreenAdFromNet() {
        // Network loading only runs when LanguageUtils reports a China or Taiwan user; otherwise
        // this method makes no request and calls no listener.
        if (LanguageUtils.isChinaContainsTWUser()) {
            loadTableScreenAdFromNetCn();
        }
    }

    /**
     * 请求 中国地区的 插屏广告
     */
    private void loadTableScreenAdFromNetCn() {
        // A MediaInfo flagged by isNullTag counts as no server config, so the code below takes the
        // defaultAd branch.
        if (mediaInfo != null && mediaInfo.isNullTag()) {
            mediaInfo = null;
        }

        // Debug builds may swap the server config for a test one from TestUtils, so a chosen
        // network can be forced.
        if (BaseApplication.isDebug()) {
            mediaInfo = TestUtils.getTableAdType(adParameter, mediaInfo);
        }

        //后台返回广告类型
        if (mediaInfo != null) {
            //当接口返回广告位标识不是 aishangtianqi_ 开头的广告位 不请求广告
            String screenAdWord = MediaInfoAdUtils.getScreenAdWord(mediaInfo);
            // A word that is empty or lacks the "aishangtianqi_" prefix ends the request with
            // loadFailed and no fallback.
            if (TextUtils.isEmpty(screenAdWord) || !(screenAdWord.startsWith("aishangtianqi_"))) {
                if (onLoadAdListener != null) {
                    onLoadAdListener.loadFailed();
                }
                return;
            }
            //得到bidding广告位id
            adParameter.isBiding = (adParameter.isSupportBiding && BiddingUtils.ishaveNewBiddingTableId(mediaInfo.getLink()));
            if (adParameter.isBiding) {
                LogUtil.i("bidding模式 加载新模板插屏");
                loadNewBidingAd(mediaInfo);
                return;
            }
            // Exact-match table from the screen-ad word to a loader; for example
            // "aishangtianqi_tencent" sets TABLE_SPLASH_AD_GDT and calls loadGdtTableScreen. A
            // prefixed word not listed here goes to loadDefaultAd.
            if ("aishangtianqi_baidu_new".equals(screenAdWord)) {
                currentType = AdParameter.Ad_Type.TABLE_SPLASH_AD_BAIDU;
                loadBaiDuTableScreen(mediaInfo);
            } else if ("aishangtianqi_tencent".equals(screenAdWord)) {
                currentType = AdParameter.Ad_Type.TABLE_SPLASH_AD_GDT;
                loadGdtTableScreen(mediaInfo);
            } else if ("aishangtianqi_tencent_custom_table_screen".equals(screenAdWord)) {
                currentType = AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_GDT;
                loadGdtCustomTableScreen(mediaInfo);
            } else if ("aishangtianqi_baidu_custom_table_screen".equals(screenAdWord)) {
                currentType = AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_BAIDU;
                loadBaiDuCustomTableScreen(mediaInfo);
            } else if ("aishangtianqi_toutiao_custom_table_screen".equals(screenAdWord)) {
                //头条自渲染插屏广告位 按模板插屏加载
                currentType = AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_TOUTIAO_FEED;
                loadTouTiaoCustomTableScreenFeed(mediaInfo);
            } else if ("aishangtianqi_toutiao_custom_table_screen_feed".equals(screenAdWord)) {
                currentType = AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_TOUTIAO_FEED;
                loadTouTiaoCustomTableScreenFeed(mediaInfo);
            } else if ("aishangtianqi_toutiao_new".equals(screenAdWord)) {
                currentType = AdParameter.Ad_Type.TABLE_SPLASH_AD_TOUTIAO_NEW;
                loadToutiaoTableScreenNew(mediaInfo);
            } else if ("aishangtianqi_noad".equals(screenAdWord)) {
                LogUtil.i("倍业配置返回 aishangtianqi_noad 不加载广告");
                if (onLoadAdListener != null) {
                    onLoadAdListener.loadFailed();
                }
            } else {
                loadDefaultAd(mediaInfo);
            }
        } else {
            //没有命中ta标签期间
            if (isCancelLoadOtherAd("倍业")) {
                return;
            }

            //给新增 bidding 字段添加默认值
            if (adParameter != null) {
                // Clears any bidding flag left from an earlier request, because this path never
                // bids.
                adParameter.isBiding = false;
            }

            loadDefaultAd(mediaInfo);
        }
    }

    private void loadNewBidingAd(MediaInfo mediaInfo) {
        // The bidding loader receives the activity, config and parameters and reports through its
        // own listener, which forwards to the caller. On failure it first resets isBiding so later
        // code does not see a stale bidding state.
        BiddingNewTableScreenAd biddingNewTableScreenAd = new BiddingNewTableScreenAd(
                softReferenceAc, mediaInfo, adParameter, soGouNativeAdsInfo,
                new OnLoadAdListener<MediaInfo>() {
                    @Override
                    public void loadFailed() {
                        LogUtil.i("bidding模式 新规则插屏广告 回调失败");
                        if (adParameter != null) {
                            adParameter.isBiding = false;
                        }
                        if (onLoadAdListener != null) {
                            onLoadAdListener.loadFailed();
                        }
                    }

                    @Override
                    public void loadSuccess(MediaInfo mediaInfo) {
                        LogUtil.i("bidding模式 新规则插屏广告 回调成功");
                        if (onLoadAdListener != null) {
                            onLoadAdListener.loadSuccess(mediaInfo);
                        }
                    }
                });
        // The show listener has to be attached before startBidding, so a winning ad can report its
        // display.
        biddingNewTableScreenAd.setAdParamListener(onShowAdListener);
        biddingNewTableScreenAd.startBidding();
    }

    /**
     * 加载百度插屏广告
     */
    private void loadBaiDuTableScreen(final MediaInfo mediaInfo) {
        // When ControlRequestChannelAd turns the Baidu channel off, no Baidu request is made and
        // the fallback follows the same API-level rule as the failure callback below.
        if (!ControlRequestChannelAd.getInstance().isRequestTabBaidu()) {
            if (isCancelLoadOtherAd("百度插屏广告")) {
                return;
            }

            //api小于24 加载广点通 信息流插屏 否则加载 头条插屏模板
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                loadRelativeAd(AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_GDT);
            } else {
                loadRelativeAd(AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_TOUTIAO_FEED);
            }
            return;
        }

        // With no Baidu interstitial position id, the fallback is the Toutiao template feed, and
        // only when a Toutiao template code id is set.
        if (TextUtils.isEmpty(adParameter.adBaiDuTableScreenPosId)) {
            if (!TextUtils.isEmpty(adParameter.touTiaoTemplateCodeId)) {
                if (isCancelLoadOtherAd("百度插屏广告")) {
                    return;
                }
                loadRelativeAd(AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_TOUTIAO_FEED);
            }
        } else {
            // A new BaiduAdsManager is created for each request and not kept in a field, so
            // destroy does not reach it.
            BaiduAdsManager baiduAdsManager = new BaiduAdsManager(softReferenceAc, soGouNativeAdsInfo, adParameter);
            baiduAdsManager.loadTableScreenAd(mediaInfo, new OnLoadAdListener<ExpressInterstitialAd>() {
                @Override
                public void loadFailed() {
                    LogUtil.i("百度插屏广告加载失败");
                    if (isCancelLoadOtherAd("百度插屏广告")) {
                        return;
                    }

                    if (Utils.isUseBackId(adParameter)) {
                        Utils.useBackIdRequestAd(softReferenceAc, rootView, adParameter
                                , soGouNativeAdsInfo, baiduNativeAdsInfo, location, onLoadAdListener
                                , onClickListener, onShowAdListener);
                        return;
                    }

                    //api小于24 加载广点通 信息流插屏 否则加载 头条插屏模板
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        loadRelativeAd(AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_GDT);
                    } else {
                        loadRelativeAd(AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_TOUTIAO_FEED);
                    }
                }

                @Override
                public void loadSuccess(ExpressInterstitialAd object) {
                    LogUtil.i("百度插屏广告加载成功");
                    if (onLoadAdListener != null) {
                        // The caller gets the MediaInfo that drove the request, not the SDK
                        // object; the SDK object stays inside BaiduAdsManager.
                        onLoadAdListener.loadSuccess(mediaInfo);
                    }
                }
            }, onShowAdListener);
        }
    }

    /**
     * 加载百度的插屏 信息流 自渲染
     */
    private void loadBaiDuCustomTableScreen(final MediaInfo mediaInfo) {

        // Same channel-off rule as loadBaiDuTableScreen: below API 24 the fallback is GDT custom,
        // otherwise the Toutiao template feed.
        if (!ControlRequestChannelAd.getInstance().isRequestTabBaidu()) {
            if (isCancelLoadOtherAd("百度信息流插屏广告")) {
                return;
            }

            //api小于24 加载广点通 信息流插屏 否则加载 头条插屏模板
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                loadRelativeAd(AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_GDT);
            } else {
                loadRelativeAd(AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_TOUTIAO_FEED);
            }
            return;
        }

        // The check is on the Baidu native position id, but the fallback test reads touTiaoCodeId,
        // the id that loadTouTiaoCustomTableScreenFeed itself requires.
        if (TextUtils.isEmpty(adParameter.adBaiduNativePosId)) {
            if (!TextUtils.isEmpty(adParameter.touTiaoCodeId)) {
                if (isCancelLoadOtherAd("头条信息流插屏广告")) {
                    return;
                }
                loadRelativeAd(AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_TOUTIAO_FEED);
            }
        } else {
            BaiduAdsManager baiduAdsManager = new BaiduAdsManager(softReferenceAc, soGouNativeAdsInfo, adParameter);
            baiduAdsManager.loadNativeAd(mediaInfo, new OnLoadAdListener<NativeResponse>() {
                @Override
                public void loadFailed() {
                    LogUtil.i("百度自定义插屏广告加载失败");
                    if (isCancelLoadOtherAd("百度信息流插屏广告")) {
                        return;
                    }

                    if (Utils.isUseBackId(adParameter)) {
                        Utils.useBackIdRequestAd(softReferenceAc, rootView, adParameter
                                , soGouNativeAdsInfo, baiduNativeAdsInfo, location, onLoadAdListener
                                , onClickListener, onShowAdListener);
                        return;
                    }

                    //api小于24 加载广点通 信息流插屏 否则加载 头条插屏模板
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        loadRelativeAd(AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_GDT);
                    } else {
                        loadRelativeAd(AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_TOUTIAO_FEED);
                    }
                }

                @Override
                public void loadSuccess(NativeResponse object) {
                    LogUtil.i("百度自定义插屏广告加载成功");
                    if (onLoadAdListener != null) {
                        onLoadAdListener.loadSuccess(mediaInfo);
                    }
                }
            }, null, onShowAdListener);
        }
    }

    /**
     * 头条 新模板插屏广告
     */
    private void loadToutiaoTableScreenNew(MediaInfo mediaInfo) {
        // Runs only on API 24 or higher with the Toutiao channel on; otherwise the else branch
        // falls back to GDT custom.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && ControlRequestChannelAd.getInstance().isRequestTabCsj()) {
            // With no full-screen id, the fallback is the template feed, and only when a template
            // code id is set.
            if (TextUtils.isEmpty(adParameter.touTiaoFullMdId)) {
                if (!TextUtils.isEmpty(adParameter.touTiaoTemplateCodeId)) {
                    if (isCancelLoadOtherAd("头条新模板插屏广告")) {
                        return;
                    }

                    //头条 模板插屏
                    loadRelativeAd(AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_TOUTIAO_FEED);
                }
            } else {
                // When ToutiaoSdkInitConfig reports no Toutiao support, the request is treated as
                // a load failure, so the normal failure chain still runs.
                if (!ToutiaoSdkInitConfig.isSupportCsj()) {
                    loadToutiaoTableScreenNewFailed();
                    return;
                }
                toutiaoAdsManager = new ToutiaoAdsManager(softReferenceAc, adParameter, soGouNativeAdsInfo);
                // The true argument and the trailing null are passed through to
                // loadFullScreenVideoAd unchanged; the show listener goes last so the SDK can
                // report the display.
                toutiaoAdsManager.loadFullScreenVideoAd(mediaInfo, true
                        , new OnLoadAdListener<TTFullScreenVideoAd>() {
                            @Override
                            public void loadFailed() {
                                loadToutiaoTableScreenNewFailed();
                            }

                            @Override
                            public void loadSuccess(TTFullScreenVideoAd object) {
                                LogUtil.i("头条新模板插屏广告 加载成功");
                                if (onLoadAdListener != null) {
                                    onLoadAdListener.loadSuccess(null);
                                }
                            }
                        }, null, onShowAdListener
                );
            }
        } else {
            if (isCancelLoadOtherAd("头条新模板插屏广告")) {
                return;
            }

            //广点通 信息流插屏
            loadRelativeAd(AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_GDT);
        }
    }

    /**
     * 头条 模板新模板插屏 加载失败
     */
    private void loadToutiaoTableScreenNewFailed() {
        // Shared failure handler for both the early unsupported-SDK exit and the SDK callback, so
        // the two follow one fallback order ending at the template feed.
        LogUtil.i("头条新模板插屏广告 加载失败");
        if (isCancelLoadOtherAd("头条新模板插屏广告")) {
            return;
        }

        if (Utils.isUseBackId(adParameter)) {
            Utils.useBackIdRequestAd(softReferenceAc, rootView, adParameter
                    , soGouNativeAdsInfo, baiduNativeAdsInfo, location, onLoadAdListener
                    , onClickListener, onShowAdListener);
            return;
        }

        //加载 头条插屏模板
        loadRelativeAd(AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_TOUTIAO_FEED);
    }

    /**
     * 加载头条的自渲染 插屏
     */
    private void loadTouTiaoCustomTableScreen(MediaInfo mediaInfo) {
        // Needs API 24 or higher and the Toutiao channel on. An empty touTiaoTableCodeId skips
        // straight to the template feed without the new-user check; when the conditions fail, the
        // GDT custom fallback is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && ControlRequestChannelAd.getInstance().isRequestTabCsj()) {
            if (TextUtils.isEmpty(adParameter.touTiaoTableCodeId)) {
                loadRelativeAd(AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_TOUTIAO_FEED);
            } else {
                toutiaoAdsManager = new ToutiaoAdsManager(softReferenceAc, adParameter, soGouNativeAdsInfo);
                toutiaoAdsManager.loadNativeInteractionAd(mediaInfo, new OnLoadAdListener<TTNativeAd>() {
                    @Override
                    public void loadFailed() {
                        LogUtil.i("头条自渲染插屏广告 加载失败");
                        if (isCancelLoadOtherAd("头条自渲染插屏广告")) {
                            return;
                        }

                        if (Utils.isUseBackId(adParameter)) {
                            Utils.useBackIdRequestAd(softReferenceAc, rootView, adParameter
                                    , soGouNativeAdsInfo, baiduNativeAdsInfo, location, onLoadAdListener
                                    , onClickListener, onShowAdListener);
                            return;
                        }

                        //根据开关判断是否继续加载其它广告
                        if (Utils.toutiaoErrorIsLoadOther()) {
                            loadRelativeAd(AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_TOUTIAO_FEED);
                        } else {
                            LogUtil.i("头条自渲染插屏广告 加载失败 不加载其它广告");
                            if (onLoadAdListener != null) {
                                onLoadAdListener.loadSuccess(mediaInfo);
                            }
                        }
                    }

                    @Override
                    public void loadSuccess(TTNativeAd object) {
                        LogUtil.i("头条自渲染插屏广告 加载成功");
                        if (onLoadAdListener != null) {
                            onLoadAdListener.loadSuccess(mediaInfo);
                        }
                    }
                }, null, null, onShowAdListener);
            }
        } else {
            if (isCancelLoadOtherAd("头条信息流插屏广告")) {
                return;
            }

            //广点通 信息流插屏
            loadRelativeAd(AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_GDT);
        }
    }


    /**
     * 加载头条的模板插屏广告
     */
    private void loadTouTiaoCustomTableScreenFeed(MediaInfo mediaInfo) {
        // All three conditions must hold: API 24 or higher, the Toutiao channel on and a non-empty
        // touTiaoCodeId. Otherwise the request goes to GDT custom, which is the main fallback
        // target of the Toutiao template path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && ControlRequestChannelAd.getInstance().isRequestTabCsj()
                && !TextUtils.isEmpty(adParameter.touTiaoCodeId)) {
            if (!ToutiaoSdkInitConfig.isSupportCsj()) {
                loadTouTiaoCustomTableScreenFeedFailed();
                return;
            }
            toutiaoAdsManager = new ToutiaoAdsManager(softReferenceAc, adParameter, soGouNativeAdsInfo);
            toutiaoAdsManager.loadFeedAd(mediaInfo, new OnLoadAdListener<TTFeedAd>() {
                        @Override
                        public void loadFailed() {
                            loadTouTiaoCustomTableScreenFeedFailed();
                        }

                        @Override
                        public void loadSuccess(TTFeedAd object) {
                            LogUtil.i("头条插屏(信息流)广告 加载成功");
                            if (onLoadAdListener != null) {
                                onLoadAdListener.loadSuccess(mediaInfo);
                            }
                        }
                    }, null
                    , null, onShowAdListener
            );
        } else {
            if (isCancelLoadOtherAd("头条信息流插屏广告")) {
                return;
            }

            //广点通
            loadRelativeAd(AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_GDT);
        }
    }

    /**
     * 加载头条的模板插屏 失败
     */
    private void loadTouTiaoCustomTableScreenFeedFailed() {
        // Reached from the unsupported-SDK exit or the SDK failure callback. The mediaInfo read
        // below is the field, not the loader's argument, so it may already be null if
        // loadRelativeAd ran earlier.
        LogUtil.i("头条插屏(信息流)广告 加载失败");
        if (isCancelLoadOtherAd("头条信息流插屏广告")) {
            return;
        }

        if (Utils.isUseBackId(adParameter)) {
            Utils.useBackIdRequestAd(softReferenceAc, rootView, adParameter
                    , soGouNativeAdsInfo, baiduNativeAdsInfo, location, onLoadAdListener
                    , onClickListener, onShowAdListener);
            return;
        }

        //根据开关判断是否继续加载 广点通 信息流插屏
        if (Utils.toutiaoErrorIsLoadOther()) {
            loadRelativeAd(AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_GDT);
        } else {
            LogUtil.i("头条插屏(信息流)广告 加载失败 不加载其它广告");
            if (onLoadAdListener != null) {
                onLoadAdListener.loadSuccess(mediaInfo);
            }
        }
    }

    /**
     * 加载广点通 插屏
     */
    private void loadGdtTableScreen(final MediaInfo mediaInfo) {
        // When the GDT channel is off, the fallback below API 24 is Baidu custom rather than GDT
        // custom, so a disabled GDT channel never falls back to itself.
        if (!ControlRequestChannelAd.getInstance().isRequestTabGdt()) {
            if (isCancelLoadOtherAd("广点通插屏广告")) {
                return;
            }

            //api小于24 加载百度信息流插屏 否则加载 头条插屏模板
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                loadRelativeAd(AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_BAIDU);
            } else {
                loadRelativeAd(AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_TOUTIAO_FEED);
            }
            return;
        }

        // An empty GdtTemplatePosId leads to the template feed, and only when a Toutiao template
        // code id is configured.
        if (TextUtils.isEmpty(adParameter.GdtTemplatePosId)) {
            if (!TextUtils.isEmpty(adParameter.touTiaoTemplateCodeId)) {
                if (isCancelLoadOtherAd("头条信息流插屏广告")) {
                    return;
                }
                loadRelativeAd(AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_TOUTIAO_FEED);
            }
        } else {
            // Stored in a field rather than a local so destroy can release the GDT loader.
            gdtAdsManager = new GDTAdsManager(softReferenceAc, adParameter, soGouNativeAdsInfo);
            gdtAdsManager.loadTableSplashAd(mediaInfo, new OnLoadAdListener<UnifiedInterstitialAD>() {
                @Override
                public void loadFailed() {
                    LogUtil.i("广点通插屏广告 加载失败");
                    if (isCancelLoadOtherAd("广点通插屏广告")) {
                        return;
                    }

                    if (Utils.isUseBackId(adParameter)) {
                        Utils.useBackIdRequestAd(softReferenceAc, rootView, adParameter
                                , soGouNativeAdsInfo, baiduNativeAdsInfo, location, onLoadAdListener
                                , onClickListener, onShowAdListener);
                        return;
                    }

                    //api小于24 加载广点通信息流插屏 否则加载 头条插屏模板
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        loadRelativeAd(AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_GDT);
                    } else {
                        loadRelativeAd(AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_TOUTIAO_FEED);
                    }
                }

                @Override
                public void loadSuccess(UnifiedInterstitialAD object) {
                    LogUtil.i("广点通插屏广告 加载成功");
                    if (onLoadAdListener != null) {
                        onLoadAdListener.loadSuccess(mediaInfo);
                    }
                }
            }, onShowAdListener);
        }
    }

    /**
     * 加载广点通插屏 信息流 自渲染
     */
    private void loadGdtCustomTableScreen(final MediaInfo mediaInfo) {

        // Same shape as loadGdtTableScreen, keyed on GDTposId, with the template feed as the
        // fallback whenever touTiaoCodeId is set.
        if (!ControlRequestChannelAd.getInstance().isRequestTabGdt()) {
            if (isCancelLoadOtherAd("广点通信息流插屏广告")) {
                return;
            }

            //api小于24 加载百度信息流插屏 否则加载 头条插屏模板
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                loadRelativeAd(AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_BAIDU);
            } else {
                loadRelativeAd(AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_TOUTIAO_FEED);
            }
            return;
        }

        if (TextUtils.isEmpty(adParameter.GDTposId)) {
            if (!TextUtils.isEmpty(adParameter.touTiaoCodeId)) {
                if (isCancelLoadOtherAd("头条信息流插屏广告")) {
                    return;
                }
                loadRelativeAd(AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_TOUTIAO_FEED);
            }
        } else {
            gdtAdsManager = new GDTAdsManager(softReferenceAc, adParameter, soGouNativeAdsInfo);
            // The two nulls between the listener and the show listener are passed through to
            // GDTAdsManager.loadNativeAd unchanged.
            gdtAdsManager.loadNativeAd(mediaInfo, new OnLoadAdListener<NativeUnifiedADData>() {
                @Override
                public void loadFailed() {
                    LogUtil.i("广点通插屏(信息流)广告 加载失败");
                    if (isCancelLoadOtherAd("广点通信息流插屏广告")) {
                        return;
                    }

                    if (Utils.isUseBackId(adParameter)) {
                        Utils.useBackIdRequestAd(softReferenceAc, rootView, adParameter
                                , soGouNativeAdsInfo, baiduNativeAdsInfo, location, onLoadAdListener
                                , onClickListener, onShowAdListener);
                        return;
                    }

                    //api小于24 加载百度的插屏信息流 自渲染 否则加载 头条插屏模板
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        loadRelativeAd(AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_BAIDU);
                    } else {
                        loadRelativeAd(AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_TOUTIAO_FEED);
                    }
                }

                @Override
                public void loadSuccess(NativeUnifiedADData object) {
                    LogUtil.i("广点通插屏(信息流)广告 加载成功");
                    if (onLoadAdListener != null) {
                        onLoadAdListener.loadSuccess(mediaInfo);
                    }
                }
            }, null, null, onShowAdListener);

        }
    }

    /**
     * 加载tanx插屏 信息流 自渲染
     */
    private void loadTanxCustomTabScreen(final MediaInfo mediaInfo) {
        // With no tanxFeedId, the template feed is tried only when touTiaoCodeId is set, and the
        // new-user check is skipped.
        if (TextUtils.isEmpty(adParameter.tanxFeedId)) {
            if (!TextUtils.isEmpty(adParameter.touTiaoCodeId)) {
                loadRelativeAd(AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_TOUTIAO_FEED);
            }
        } else {
            //api小于21 加载广点通信息流插屏
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                if (isCancelLoadOtherAd("广点通信息流插屏广告")) {
                    return;
                }
                loadRelativeAd(AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_GDT);
                return;
            }

            TanxAdManager tanxAdManager = new TanxAdManager(softReferenceAc, adParameter, soGouNativeAdsInfo);
            tanxAdManager.loadFeedAd(mediaInfo, new OnLoadAdListener<ITanxFeedAd>() {
                        @Override
                        public void loadFailed() {
                            LogUtil.i("Tanx插屏(信息流)广告 加载失败");
                            if (isCancelLoadOtherAd("Tanx插屏(信息流)广告")) {
                                return;
                            }

                            if (Utils.isUseBackId(adParameter)) {
                                Utils.useBackIdRequestAd(softReferenceAc, rootView, adParameter
                                        , soGouNativeAdsInfo, baiduNativeAdsInfo, location, onLoadAdListener
                                        , onClickListener, onShowAdListener);
                                return;
                            }

                            loadRelativeAd(AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_TOUTIAO_FEED);
                        }

                        @Override
                        public void loadSuccess(ITanxFeedAd object) {
                            LogUtil.i("Tanx插屏(信息流)广告 加载成功");
                            if (onLoadAdListener != null) {
                                onLoadAdListener.loadSuccess(mediaInfo);
                            }
                        }
                    }, null
                    , null, onShowAdListener
            );

        }
    }

    /**
     * 加载 倍业自渲染 插屏
     */
    private void loadBeiYeCustomTabScreen(MediaInfo info, MediaInfo controlStyleData) {
        // Checks objectAd again because a show callback clears it; without an object there is
        // nothing to render.
        if (adParameter != null && adParameter.reforceAdBean != null && adParameter.reforceAdBean.objectAd != null) {
            // ZhiKeAd renders the cached MediaInfo directly, so no network request is made. Click
            // reports use controlStyleData, the bean's mediaInfo, not the rendered content.
            ZhiKeAd zhiKeAd = new ZhiKeAd(info, soGouNativeAdsInfo,
                    adParameter, softReferenceAc, null
                    , new OnClickListener<MediaInfo>() {
                @Override
                public void onClick(MediaInfo mediaInfo) {
                    AdServieReport.clickReportBeiYe(controlStyleData, BeiYeReportPositionBean.createBean(adParameter));
                }
            }, onLoadAdListener);
            zhiKeAd.setAdParamListener(new OnShowAdListener<AdParameter>() {
                @Override
                public void showAd(AdParameter o) {
                    LogUtil.i("倍业自渲染(信息流)插屏 显示成功");
                    AdServieReport.showReportBeiYe(controlStyleData);
                    // Clearing objectAd after the first display makes the next loadAd take the
                    // network path instead of showing this cached ad again.
                    adParameter.reforceAdBean.objectAd = null;
                    if (onShowAdListener != null) {
                        onShowAdListener.showAd(o);
                    }
                }
            });
            // The override has to be set before renderAd so the render uses controlStyleData for
            // styling.
            zhiKeAd.setOverrideMediaInfo(controlStyleData);
            zhiKeAd.renderAd();
        }
    }

    /**
     * 加载华为插屏信息流广告
     */
    private void loadHuaweiCustomTableScreen(final MediaInfo mediaInfo) {
        // Used only for a cached NativeAd replay, and currentType is set by the caller. On failure
        // the chain goes to the Toutiao template feed.
        HuaweiAdsManager huaweiAdsManager = new HuaweiAdsManager(softReferenceAc, adParameter, soGouNativeAdsInfo);
        huaweiAdsManager.loadNativeAd(mediaInfo, new OnLoadAdListener<NativeAd>() {
            @Override
            public void loadFailed() {
                LogUtil.i("华为插屏(信息流)广告 加载失败");
                if (isCancelLoadOtherAd("华为信息流插屏广告")) {
                    return;
                }

                if (Utils.isUseBackId(adParameter)) {
                    Utils.useBackIdRequestAd(softReferenceAc, rootView, adParameter
                            , soGouNativeAdsInfo, baiduNativeAdsInfo, location, onLoadAdListener
                            , onClickListener, onShowAdListener);
                    return;
                }

                loadRelativeAd(AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_TOUTIAO_FEED);
            }

            @Override
            public void loadSuccess(NativeAd object) {
                LogUtil.i("华为插屏(信息流)广告 加载成功");
                if (onLoadAdListener != null) {
                    onLoadAdListener.loadSuccess(mediaInfo);
                }
            }
        }, null, onShowAdListener);
    }

    /**
     * 加载华为插屏广告
     */
    private void loadHuaweiTableScreen(final MediaInfo mediaInfo) {
        // Used only for a cached InterstitialAd replay. Failure follows the same cutoff, back-id
        // and template-feed order as the other loaders.
        HuaweiAdsManager huaweiAdsManager = new HuaweiAdsManager(softReferenceAc, adParameter, soGouNativeAdsInfo);
        huaweiAdsManager.loadTabAd(mediaInfo, new OnLoadAdListener<InterstitialAd>() {
            @Override
            public void loadFailed() {
                LogUtil.i("华为插屏广告 加载失败");
                if (isCancelLoadOtherAd("华为插屏广告")) {
                    return;
                }

                if (Utils.isUseBackId(adParameter)) {
                    Utils.useBackIdRequestAd(softReferenceAc, rootView, adParameter
                            , soGouNativeAdsInfo, baiduNativeAdsInfo, location, onLoadAdListener
                            , onClickListener, onShowAdListener);
                    return;
                }

                loadRelativeAd(AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_TOUTIAO_FEED);
            }

            @Override
            public void loadSuccess(InterstitialAd object) {
                LogUtil.i("华为插屏广告 加载成功");
                if (onLoadAdListener != null) {
                    onLoadAdListener.loadSuccess(mediaInfo);
                }
            }
        }, onShowAdListener);
    }

    /**
     * OPPO NativeAd表态插屏广告
     */
    private void loadOppoCustomTableScreen(MediaInfo mediaInfo) {
        // The OPPO loader is built with the listener, mediaInfo and a trailing null. The show
        // listener must be attached before loadAd so a display gets reported.
        OppoNativeAd oppoNativeAd = new OppoNativeAd(softReferenceAc, soGouNativeAdsInfo,
                adParameter, new OnLoadAdListener<OppoUnionApiAdInfo>() {
            @Override
            public void loadFailed() {
                LogUtil.i("OPPO插屏(信息流)广告 加载失败");
                if (isCancelLoadOtherAd("OPPO信息流插屏广告")) {
                    return;
                }

                if (Utils.isUseBackId(adParameter)) {
                    Utils.useBackIdRequestAd(softReferenceAc, rootView, adParameter
                            , soGouNativeAdsInfo, baiduNativeAdsInfo, location, onLoadAdListener
                            , onClickListener, onShowAdListener);
                    return;
                }

                loadRelativeAd(AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_TOUTIAO_FEED);
            }

            @Override
            public void loadSuccess(OppoUnionApiAdInfo object) {
                LogUtil.i("OPPO插屏(信息流)广告 加载成功");
                if (onLoadAdListener != null) {
                    onLoadAdListener.loadSuccess(mediaInfo);
                }
            }
        }, mediaInfo, null);
        oppoNativeAd.setAdParamListener(onShowAdListener);
        oppoNativeAd.loadAd();
    }

    /**
     * 加载其他广告
     */
    private void loadRelativeAd(AdParameter.Ad_Type type) {
        // Without a live activity, no fallback and no listener call happen.
        if (!Utils.isSoftReferenceAcExist(softReferenceAc)) {
            return;
        }
        // The list is created lazily on the first fallback and seeded with currentType, so the
        // type that failed first is never retried. It lives as long as this manager.
        if (loadRelativeAdList == null) {
            loadRelativeAdList = new ArrayList<>();
            if (currentType != null) {
                loadRelativeAdList.add(currentType);
            }
        }
        // This bounds the fallback chain. For example, BAIDU fails, FEED is added, FEED fails,
        // CUSTOM_GDT is added, CUSTOM_GDT fails on API 24 or higher and asks for FEED again; FEED
        // is already in the list, so loadFailed ends it.
        if (loadRelativeAdList.contains(type)) {
            //已请求过该类型 不再重复请求
            if (onLoadAdListener != null) {
                onLoadAdListener.loadFailed();
            }
            return;
        }

        loadRelativeAdList.add(type);

        //备份新增内容
        if (mediaInfo != null) {
            // Keeps only the title and deeplink; any other MediaInfo data is not carried into the
            // fallback.
            temp = new MediaInfo();
            temp.setTitle(mediaInfo.getTitle());
            temp.setDeeplink(mediaInfo.getDeeplink());
        }
        // Clears the field, so later reads of mediaInfo, such as in
        // loadTouTiaoCustomTableScreenFeedFailed, see null.
        mediaInfo = null;
        // The dispatch below runs only when isReloadRelativeAd is set; the type is still recorded
        // in the list either way.
        if (adParameter.isReloadRelativeAd) {
            // Interstitial and full-screen fallbacks get null, custom-render fallbacks get temp.
            // Each branch also refuses the type equal to currentType, which keeps the value set
            // before the first fallback because this method never changes it.
            if (AdParameter.Ad_Type.TABLE_SPLASH_AD_GDT.equals(type)) {
                if (!AdParameter.Ad_Type.TABLE_SPLASH_AD_GDT.equals(currentType)) {
                    loadGdtTableScreen(null);
                } else {
                    if (onLoadAdListener != null) {
                        onLoadAdListener.loadFailed();
                    }
                }
            } else if (AdParameter.Ad_Type.TABLE_SPLASH_AD_BAIDU.equals(type)) {
                if (!AdParameter.Ad_Type.TABLE_SPLASH_AD_BAIDU.equals(currentType)) {
                    loadBaiDuTableScreen(null);
                } else {
                    if (onLoadAdListener != null) {
                        onLoadAdListener.loadFailed();
                    }
                }
            } else if (AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_BAIDU.equals(type)) {
                if (!AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_BAIDU.equals(currentType)) {
                    loadBaiDuCustomTableScreen(temp);
                } else {
                    if (onLoadAdListener != null) {
                        onLoadAdListener.loadFailed();
                    }
                }
            } else if (AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_TOUTIAO.equals(type)) {
                if (!AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_TOUTIAO.equals(currentType)) {
                    loadTouTiaoCustomTableScreen(temp);
                } else {
                    if (onLoadAdListener != null) {
                        onLoadAdListener.loadFailed();
                    }
                }
            } else if (AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_TOUTIAO_FEED.equals(type)) {
                if (!AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_TOUTIAO_FEED.equals(currentType)) {
                    loadTouTiaoCustomTableScreenFeed(temp);
                } else {
                    if (onLoadAdListener != null) {
                        onLoadAdListener.loadFailed();
                    }
                }
            } else if (AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_GDT.equals(type)) {
                if (!AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_GDT.equals(currentType)) {
                    loadGdtCustomTableScreen(temp);
                } else {
                    if (onLoadAdListener != null) {
                        onLoadAdListener.loadFailed();
                    }
                }
            } else if (AdParameter.Ad_Type.TABLE_SPLASH_AD_TOUTIAO_NEW.equals(type)) {
                if (!AdParameter.Ad_Type.TABLE_SPLASH_AD_TOUTIAO_NEW.equals(currentType)) {
                    loadToutiaoTableScreenNew(null);
                } else {
                    if (onLoadAdListener != null) {
                        onLoadAdListener.loadFailed();
                    }
                }
            } else {
                // Tanx, Huawei, OPPO and other types are not fallback targets and end the chain
                // with loadFailed.
                if (onLoadAdListener != null) {
                    onLoadAdListener.loadFailed();
                }
            }
        }
    }

    @Override
    public void destroy() {
        // The two fields hold only the latest Toutiao and GDT loaders; each loader's destroy
        // releases its own SDK objects.
        super.destroy();
        if (toutiaoAdsManager != null) {
            toutiaoAdsManager.destroy();
        }
        if (gdtAdsManager != null) {
            gdtAdsManager.destroy();
        }
    }

    /**
     * 是否立即显示 插屏广告:
     * 1:当前的tab界面为主
     * 2:当前的tab界面中 广告位的name 有值 以广告位为主
     */
    public static boolean isImmediatelyShowAd(AdParameter adParameter, String name) {
        // Both names are static fields that other code updates, so this check reflects the screen
        // shown at the time of the call.
        String pageName = ADAppConstant.StaticVairable.currentPageName;
        String currentActivityName = ADAppConstant.StaticVairable.currentActivityName;
        if (BaseApplication.isDebug()) {
            LogUtil.i("插屏广告是否立即显示,当前pageName：" + pageName);
            LogUtil.i("插屏广告是否立即显示,当前界面name：" + currentActivityName);
            if (adParameter != null) {
                LogUtil.i("插屏广告是否立即显示,当前广告位Tabname：" + adParameter.pageName);
            }
            LogUtil.i("插屏广告是否立即显示,当前广告位所在界面name：" + name);
        }
        // Returns true only when the current activity name is non-empty and equals name, and the
        // ad's pageName is empty or equals the current page. For example, activity "Main" with
        // name "Main", pageName "weather" and current page "news" gives false.
        if (adParameter == null
                || TextUtils.isEmpty(currentActivityName)
                || !currentActivityName.equals(name)
                || (!TextUtils.isEmpty(adParameter.pageName)
                && !adParameter.pageName.equals(pageName))
        ) {
            LogUtil.i("插屏广告 不能立即显示");
            return false;
        }
        LogUtil.i("插屏广告 需要立即显示");
        return true;
    }

    /**
     * 取消加载其他广告
     */
    private boolean isCancelLoadOtherAd(String tag) {
        // During the new-user window it calls loadFailed once and returns true; every caller then
        // returns, so no later loader runs and no second callback is made.
        if (NewUserConfigUtils.isNewUserByNewUserMins()) {
            //则不加载任何广告
            if (BaseApplication.isDebug()) {
                LogUtil.i(tag + "请求失败 NEW_USER_MINS 值 不加载广告");
            }
            if (onLoadAdListener != null) {
                onLoadAdListener.loadFailed();
            }
            return true;
        }
        return false;
    }
}
