/*
 * Picks one splash ad for an activity and loads it, either from a deep-link key in the incoming
 * MediaInfo or from adParameter.defaultAd, and moves on to another ad network when one is switched
 * off, unsupported on the device, missing an id, or fails. loadAd chooses the route.
 * loadAdBeiyeControl and loadDefault write ids and display flags into the shared adParameter and
 * set currentType before calling one loader. Most loaders hand the request to a per-network
 * manager and act only on failure, since their loadSuccess bodies are empty. Fallbacks pass
 * through loadRelativeAd, which records the types already tried, and through isErrorLoadAd, which
 * allows only one fallback after an SDK failure.
 */
package com.lu.figerflyads.admanager;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alimm.tanx.core.ad.ad.template.rendering.splash.ITanxSplashExpressAd;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.SplashAd;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.baidu.BaiduAdsManager;
import com.lu.figerflyads.base.BaseAdManager;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bidding.BiddingUtils;
import com.lu.figerflyads.bidding.splashAd.BiddingNewSplashAd;
import com.lu.figerflyads.guangdiantong.GDTAdsManager;
import com.lu.figerflyads.huawei.HuaweiAdsManager;
import com.lu.figerflyads.listener.OnClickListener;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.listener.SpLashAdInteractionListener;
import com.lu.figerflyads.newUserconfig.NewUserConfigUtils;
import com.lu.figerflyads.splashad.SplashAdNativeInfoUtils;
import com.lu.figerflyads.splashad.SplashAdUtils;
import com.lu.figerflyads.tanx.TanxAdManager;
import com.lu.figerflyads.tanx.TanxUtils;
import com.lu.figerflyads.test.TestUtils;
import com.lu.figerflyads.toutiao.ToutiaoAdsManager;
import com.lu.figerflyads.utils.AdParameterUtils;
import com.lu.figerflyads.utils.ControlRequestChannelAd;
import com.lu.figerflyads.utils.Utils;
import com.lu.figerflyads.zhiKeAd.OpenScreenAd;
import com.lu.utils.DeviceUtil;
import com.lu.utils.LogUtil;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.splash.SplashAD;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * 开屏广告统一入口
 * 1、请求后台开屏广告控制
 * 2、请求字节跳动开屏
 * 3、请求腾讯广告开屏
 * 4、请求知客广告开屏
 */

public class AdSplashManager extends BaseAdManager {

    /**
     * Holds the manager built by loadTouTiaoSplashAd or loadTouTiaoFeedSplashAd so destroy() can
     * release it; each of those calls replaces any earlier value.
     */
    private ToutiaoAdsManager toutiaoAdsManager;

    /**
     * Holds the OpenScreenAd started by loadZhikeSplashAd so destroy() can release it.
     */
    private OpenScreenAd loadOpenScreenAd;

    /**
     * Set true by the first SDK failure callback that takes the fallback branch. Any later failure
     * callback sees it and reports loadFailed, so at most one SDK-failure fallback happens per
     * instance. Fallbacks taken before any request is made (channel switched off, empty id, old
     * Android) never set it.
     */
    private boolean isErrorLoadAd = false;

    /**
     * Every argument goes to BaseAdManager unchanged; softReferenceAc, adParameter,
     * soGouNativeAdsInfo, onLoadAdListener, spLashAdInteractionListener and currentType are used
     * below but are not declared in this class.
     */
    public AdSplashManager(SoftReference<Activity> softReferenceAc, ViewGroup mainView, AdParameter mAdParameter, NativeAdsInfo nativeAdsInfo, NativeAdsInfo mAdoNativeAdsInfo, String sougoCallback, OnLoadAdListener<MediaInfo> mOnloadListener, OnClickListener<MediaInfo> mOnClickListener, SpLashAdInteractionListener spLashAdInteractionListener) {
        super(softReferenceAc, mainView, mAdParameter, nativeAdsInfo,mAdoNativeAdsInfo, sougoCallback, mOnloadListener, mOnClickListener, spLashAdInteractionListener);
    }

    @Override
    public void loadAd(MediaInfo mMediaInfo) {
        // When the activity behind the soft reference is not usable or adParameter is null,
        // nothing is loaded and no listener is called.
        if(Utils.activityIsCanUse(softReferenceAc.get()) && adParameter!=null){
            if(adParameter.isNeedRequestBeiye){//使用倍业。。下发广告数据 加载开屏
                LogUtil.i("开屏广告 使用倍业。。下发广告数据 加载开屏。");
                loadAdBeiyeControl(mMediaInfo);
            }else{//请求后台
                LogUtil.i("开屏广告 请求后台控制逻辑。。");
                // This route ignores the deep link in mMediaInfo and decides from stored bidding
                // ids and adParameter.defaultAd.
                loadDefault(mMediaInfo);
            }
        }
    }


    /**
     * 加载对应广告
     * @param mMediaInfo
     */
    private void loadAdBeiyeControl(MediaInfo mMediaInfo) {
        // In debug builds the value TestUtils returns replaces mMediaInfo for the rest of this
        // method, so a test can force a splash type.
        if(BaseApplication.isDebug()){
            mMediaInfo = TestUtils.getSplashAdType(adParameter, mMediaInfo);
        }
        // A null MediaInfo skips all deep-link handling and goes to the last else, which loads the
        // Toutiao splash unless isCancelLoadOtherAd stops it.
        if(mMediaInfo!=null && adParameter!=null){
            String deepLink = mMediaInfo.getDeeplink();
            String link = mMediaInfo.getLink();
            // posId stays null for the three bidding keys. For every other prefixed key it is the
            // numeric id parsed from link, or an empty string when link does not parse.
            String posId = null;
            //爱上天气 默认支持竞价
            boolean isAshionWeather = "com.lu.ashionweather".equals(BaseApplication.getContext().getPackageName());
            if(!TextUtils.isEmpty(deepLink) && deepLink.startsWith("aishangtianqi_")){
               if("aishangtianqi_bidding".equals(deepLink)
                       || "aishangtianqi_bidding_full".equals(deepLink)
                       || "aishangtianqi_bidding_check".equals(deepLink)){

               }else{
                   posId = getConfigPosiId(link);
                   if(BaseApplication.isDebug()) LogUtil.i("开屏广告 贝业指定类型 deepLink："+deepLink+".....下发广告位id："+posId);
               }
                // When neither the package check nor isSupportBiding holds, no bidding key matches
                // any branch and it falls through to the last else, so "aishangtianqi_bidding"
                // then loads a half-screen Toutiao splash. When bidding is allowed, link must
                // contain a new splash bidding id, or loadFailed is reported with no fallback.
                if (( isAshionWeather || adParameter.isSupportBiding)
                        && "aishangtianqi_bidding_full".equals(deepLink)) {
                    //全屏 竞价
                    LogUtil.i("开屏广告 请求 biddin模式全屏广告");
                    adParameter.isFullAd = true;
                    adParameter.isBiding = true;
                    // Adjusts soGouNativeAdsInfo's bottom margin for the screen mode just chosen.
                    // Every splash branch repeats this pair; the feed, full-screen video and Tanx
                    // branches leave the margin unchanged.
                    SplashAdNativeInfoUtils.setSplashAdBottomMargin(soGouNativeAdsInfo, adParameter.isFullAd);
                    if(BiddingUtils.ishaveNewSplashBiddingId(link)){
                        loadNewBiddingSplashAd(mMediaInfo);
                    }else{
                        if(onLoadAdListener!=null) onLoadAdListener.loadFailed();
                    }
                } else if ((isAshionWeather || adParameter.isSupportBiding)
                        && "aishangtianqi_bidding".equals(deepLink)) {
                    //半屏 竞价
                    LogUtil.i("开屏广告 请求 biddin模式半屏广告");
                    adParameter.isFullAd = false;
                    adParameter.isBiding = true;
                    SplashAdNativeInfoUtils.setSplashAdBottomMargin(soGouNativeAdsInfo, adParameter.isFullAd);
                    if(BiddingUtils.ishaveNewSplashBiddingId(link)){
                        loadNewBiddingSplashAd(mMediaInfo);
                    }else{
                        if(onLoadAdListener!=null) onLoadAdListener.loadFailed();
                    }
                } else if ((isAshionWeather || adParameter.isSupportBiding)
                        && "aishangtianqi_bidding_check".equals(deepLink)) {
                    //半屏 竞价  开屏合规
                    LogUtil.i("开屏广告 请求 biddin模式 显示 自定义热区");
                    // isShowClickTips is set before bidding starts so the bidding splash shows the
                    // custom click hot zone.
                    adParameter.isShowClickTips = true;
                    adParameter.isBiding = true;
                    adParameter.isFullAd = false;
                    SplashAdNativeInfoUtils.setSplashAdBottomMargin(soGouNativeAdsInfo, adParameter.isFullAd);
                    if(BiddingUtils.ishaveNewSplashBiddingId(link)){
                        loadNewBiddingSplashAd(mMediaInfo);
                    }else{
                        if(onLoadAdListener!=null) onLoadAdListener.loadFailed();
                    }
                } else if ("aishangtianqi_tencent".equals(deepLink)) {
                    //半屏 广点通
                    LogUtil.i("开屏广告 倍业控制 请求广点通 半屏广告");
                    // A parsed posId replaces the preset GDT id. An empty posId keeps whatever
                    // adParameter already held, and if that is also empty, loadGDTSplashAd falls
                    // back to another network without making a request.
                    if(!TextUtils.isEmpty(posId)){
                        adParameter.GDTposId = posId;
                    }
                    adParameter.isFullAd = false;
                    SplashAdNativeInfoUtils.setSplashAdBottomMargin(soGouNativeAdsInfo, adParameter.isFullAd);
                    // currentType is set before loading so that, if this load falls back,
                    // loadRelativeAd counts this type as already tried and will not request it
                    // again.
                    currentType = AdParameter.Ad_Type.OPEN_SCREEN_AD_GDT;
                    loadGDTSplashAd(mMediaInfo);
                } else if ("aishangtianqi_tencent_full".equals(deepLink)) {
                    //全屏 广点通
                    LogUtil.i("开屏广告 倍业控制 请求广点通 全屏广告");
                    if(!TextUtils.isEmpty(posId)){
                        adParameter.GDTposId = posId;
                    }
                    // Full and half screen differ only in isFullAd and the margin that follows
                    // from it; the same GDTposId is used for both.
                    adParameter.isFullAd = true;
                    SplashAdNativeInfoUtils.setSplashAdBottomMargin(soGouNativeAdsInfo, adParameter.isFullAd);
                    currentType = AdParameter.Ad_Type.OPEN_SCREEN_AD_GDT;
                    loadGDTSplashAd(mMediaInfo);
                } else if ("aishangtianqi_toutiao".equals(deepLink)) {
                    //半屏 穿山甲
                    LogUtil.i("开屏广告 倍业控制 请求穿山甲 半屏广告");
                    if(!TextUtils.isEmpty(posId)){
                        adParameter.touTiaoCodeId = posId;
                    }
                    adParameter.isFullAd = false;
                    SplashAdNativeInfoUtils.setSplashAdBottomMargin(soGouNativeAdsInfo, adParameter.isFullAd);
                    // isCheck is false, so loadTouTiaoSplashAd uses touTiaoCodeId as set just
                    // above, or as preset when posId is empty.
                    currentType = AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO;
                    loadTouTiaoSplashAd(mMediaInfo, false);
                } else if ("aishangtianqi_toutiao_full".equals(deepLink)) {
                    //全屏 穿山甲
                    LogUtil.i("开屏广告 倍业控制 请求穿山甲 全屏广告");
                    if(!TextUtils.isEmpty(posId)){
                        adParameter.touTiaoCodeId = posId;
                    }
                    adParameter.isFullAd = true;
                    SplashAdNativeInfoUtils.setSplashAdBottomMargin(soGouNativeAdsInfo, adParameter.isFullAd);
                    currentType = AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO;
                    loadTouTiaoSplashAd(mMediaInfo, false);
                } else if ("aishangtianqi_toutiao_check".equals(deepLink)) {
                    //半屏 穿山甲 开屏合规
                    LogUtil.i("开屏广告 倍业控制 请求穿山甲合规 半屏广告");
                    // The _check keys write the separate compliance id and pass isCheck = true.
                    // loadTouTiaoSplashAd then copies that id into touTiaoCodeId and, when it is
                    // non-empty, turns off fallback to other networks.
                    if(!TextUtils.isEmpty(posId)){
                        adParameter.touTiaoCodeSplashIdCheck = posId;
                    }
                    adParameter.isFullAd = false;
                    SplashAdNativeInfoUtils.setSplashAdBottomMargin(soGouNativeAdsInfo, adParameter.isFullAd);
                    currentType = AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO_CHECK;
                    loadTouTiaoSplashAd(mMediaInfo, true);
                } else if ("aishangtianqi_toutiao_full_check".equals(deepLink)) {
                    //全屏 穿山甲 开屏合规
                    LogUtil.i("开屏广告 倍业控制 请求穿山甲合规 全屏广告");
                    if(!TextUtils.isEmpty(posId)){
                        adParameter.touTiaoCodeSplashIdCheck = posId;
                    }
                    adParameter.isFullAd = true;
                    SplashAdNativeInfoUtils.setSplashAdBottomMargin(soGouNativeAdsInfo, adParameter.isFullAd);
                    currentType = AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO_CHECK;
                    loadTouTiaoSplashAd(mMediaInfo, true);
                } else if ("aishangtianqi_toutiao_check_custom".equals(deepLink)) {
                    //半屏 穿山甲 自定义合规
                    LogUtil.i("开屏广告 倍业控制 请求穿山甲自定义合规 半屏广告");
                    // The _check_custom keys store posId in touTiaoCodeSplashIdClickTips but load
                    // with isCheck = false, so the request itself still uses touTiaoCodeId.
                    if(!TextUtils.isEmpty(posId)){
                        adParameter.touTiaoCodeSplashIdClickTips = posId;
                    }
                    adParameter.isFullAd = false;
                    SplashAdNativeInfoUtils.setSplashAdBottomMargin(soGouNativeAdsInfo, adParameter.isFullAd);
                    currentType = AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO_CHECK_CUSTOM;
                    loadTouTiaoSplashAd(mMediaInfo, false);
                } else if ("aishangtianqi_toutiao_full_check_custom".equals(deepLink)) {
                    //全屏 穿山甲 自定义合规
                    LogUtil.i("开屏广告 倍业控制 请求穿山甲自定义合规 全屏广告");
                    if(!TextUtils.isEmpty(posId)){
                        adParameter.touTiaoCodeSplashIdClickTips = posId;
                    }
                    adParameter.isFullAd = true;
                    SplashAdNativeInfoUtils.setSplashAdBottomMargin(soGouNativeAdsInfo, adParameter.isFullAd);
                    currentType = AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO_CHECK_CUSTOM;
                    loadTouTiaoSplashAd(mMediaInfo, false);
                } else if ("aishangtianqi_baidu".equals(deepLink)) {
                    //半屏 百度
                    LogUtil.i("开屏广告 倍业控制 请求百度 半屏广告");
                    if(!TextUtils.isEmpty(posId)){
                        adParameter.adBaiDuSplashId = posId;
                    }
                    adParameter.isFullAd = false;
                    SplashAdNativeInfoUtils.setSplashAdBottomMargin(soGouNativeAdsInfo, adParameter.isFullAd);
                    currentType = AdParameter.Ad_Type.OPEN_SCREEN_AD_BAIDU;
                    loadBaiduSplashAd(mMediaInfo);
                } else if ("aishangtianqi_baidu_full".equals(deepLink)) {
                    //全屏 百度
                    LogUtil.i("开屏广告 倍业控制 请求百度 全屏广告");
                    if(!TextUtils.isEmpty(posId)){
                        adParameter.adBaiDuSplashId = posId;
                    }
                    adParameter.isFullAd = true;
                    SplashAdNativeInfoUtils.setSplashAdBottomMargin(soGouNativeAdsInfo, adParameter.isFullAd);
                    currentType = AdParameter.Ad_Type.OPEN_SCREEN_AD_BAIDU;
                    loadBaiduSplashAd(mMediaInfo);
                } else if("aishangtianqi_baidu_feed_splash".equals(deepLink)){
                    //百度信息流广告
                    LogUtil.i("开屏广告 倍业控制 请求百度 信息流广告");
                    if(!TextUtils.isEmpty(posId)){
                        adParameter.adBaiduNativePosId = posId;
                    }
                    // Feed (native) splash branches set neither isFullAd nor the bottom margin.
                    currentType = AdParameter.Ad_Type.OPEN_SCREEN_AD_BAIDU_NATIVE;
                    loadBaiduNativeSplashAd(mMediaInfo);
                } else if("aishangtianqi_baidu_feed_splash_check".equals(deepLink)){
                    //百度信息流广告  开屏合规
                    LogUtil.i("开屏广告 倍业控制 请求百度 信息流广告");
                    if(!TextUtils.isEmpty(posId)){
                        adParameter.adBaiduNativePosId = posId;
                    }
                    // This key and the other feed _check keys turn on isShowClickTips. The feed
                    // loaders reset it to false before any fallback, so the next network does not
                    // inherit the hot zone.
                    adParameter.isShowClickTips = true;
                    currentType = AdParameter.Ad_Type.OPEN_SCREEN_AD_BAIDU_NATIVE_CHECK;
                    loadBaiduNativeSplashAd(mMediaInfo);
                } else if("aishangtianqi_toutiao_feed_splash_check".equals(deepLink)){
                    //头条信息流广告 开屏合规
                    LogUtil.i("开屏广告 倍业控制  请求头条 信息流 显示合规");
                    if(!TextUtils.isEmpty(posId)){
                        adParameter.touTiaoFeedSplashId = posId;
                    }
                    adParameter.isShowClickTips = true;
                    // currentType keeps the _CHECK type, while loadRelativeAd routes both the
                    // check and plain Toutiao feed types to the same loadTouTiaoFeedSplashAd call.
                    currentType = AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO_FEED_CHECK;
                    loadTouTiaoFeedSplashAd(mMediaInfo);
                } else if("aishangtianqi_toutiao_feed_splash".equals(deepLink)){
                    //头条信息流广告
                    LogUtil.i("开屏广告 倍业控制 请求头条 信息流");
                    if(!TextUtils.isEmpty(posId)){
                        adParameter.touTiaoFeedSplashId = posId;
                    }
                    currentType = AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO_FEED;
                    loadTouTiaoFeedSplashAd(mMediaInfo);
                } else if("aishangtianqi_tencent_feed_splash_check".equals(deepLink)){
                    //广点通信息流 开屏合规
                    LogUtil.i("开屏广告 倍业控制 请求广点通 信息流");
                    if(!TextUtils.isEmpty(posId)){
                        adParameter.GDTNativeSplashId = posId;
                    }
                    adParameter.isShowClickTips = true;
                    // The id parsed from link goes to GDTNativeSplashId. loadGDTNativeSplashAd
                    // checks only the channel switch before requesting, not this id.
                    currentType = AdParameter.Ad_Type.OPEN_SCREEN_AD_GDT_NATIVE_CHECK;
                    loadGDTNativeSplashAd(mMediaInfo);
                } else if("aishangtianqi_tencent_feed_splash".equals(deepLink)){
                    //广点通信息流
                    LogUtil.i("开屏广告 倍业控制 请求广点通 信息流");
                    if(!TextUtils.isEmpty(posId)){
                        adParameter.GDTNativeSplashId = posId;
                    }
                    currentType = AdParameter.Ad_Type.OPEN_SCREEN_AD_GDT_NATIVE;
                    loadGDTNativeSplashAd(mMediaInfo);
                } else if("aishangtianqi_tencent_fullscreen".equals(deepLink)){
                    //广点通 全屏视频广告
                    LogUtil.i("开屏广告 倍业控制 请求广点通 全屏视频广告");
                    if(!TextUtils.isEmpty(posId)){
                        adParameter.GDTFullScreenposId = posId;
                    }
                    // If this GDT full-screen video fails in the SDK, the GDT splash is tried
                    // next; if the GDT channel is off, the Toutiao template full-screen video or
                    // Baidu is tried, depending on Android version.
                    currentType = AdParameter.Ad_Type.OPEN_SCREEN_AD_GDT_FULLSCREEN;
                    loadGdtFullVideo(mMediaInfo);
                } else if ("aishangtianqi_toutiao_fullscreen_muban".equals(deepLink)) {
                    //头条 模板全屏视频广告
                    LogUtil.i("开屏广告 倍业控制 请求头条 模板全屏视频广告");
                    if(!TextUtils.isEmpty(posId)){
                        adParameter.touTiaoFullMdId = posId;
                    }
                    // isMuban = true asks the Toutiao manager for the template full-screen video
                    // that uses touTiaoFullMdId.
                    currentType = AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO_FULLSCREEN_MUBAN;
                    loadToutiaoFullVideo(mMediaInfo, true);
                } else if ("aishangtianqi_toutiao_fullscreen".equals(deepLink)) {
                    //模板全屏视频广告 原来加载全屏视频广告，下发id不使用
                    LogUtil.i("开屏广告 倍业控制 请求头条 模板全屏视频广告（原来加载全屏视频广告，下发id不使用）");
                    // This key never reads posId: it loads the template full-screen video with the
                    // preset touTiaoFullMdId, the same as the _muban key when it has no override.
                    currentType = AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO_FULLSCREEN_MUBAN;
                    loadToutiaoFullVideo(mMediaInfo, true);
                } else if("aishangtianqi_tanx".equals(deepLink)){
                    LogUtil.i("开屏广告 倍业控制 请求Tanx广告");
                    if(!TextUtils.isEmpty(posId)){
                        // The Tanx id is the base prefix from TanxUtils with posId appended, so
                        // base B and posId "42" give B followed by "42". With no posId the preset
                        // tanxSplashId is kept, and it may already be a full id.
                        adParameter.tanxSplashId = TanxUtils.getBaseTanxId() + posId;
                    }
                    currentType = AdParameter.Ad_Type.OPEN_SCREEN_AD_TANX;
                    laodTanxSplashAd(mMediaInfo);
                }  else if ("aishangtianqi_noad".equals(deepLink)) {
                    //不加载广告
                    LogUtil.i("倍业配置返回 aishangtianqi_noad 不加载广告");
                    // This key reports loadFailed at once, with no fallback and no new-user check.
                    if(onLoadAdListener!=null) {
                        onLoadAdListener.loadFailed();
                    }
                } else {
                    // Reached by any unknown prefixed key, and by bidding keys when bidding is not
                    // allowed.
                    LogUtil.i("开屏广告 倍业控制 没有匹配到 默认 请求穿山甲 半屏广告");
                    adParameter.isFullAd = false;
                    SplashAdNativeInfoUtils.setSplashAdBottomMargin(soGouNativeAdsInfo, adParameter.isFullAd);
                    currentType = AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO;
                    loadTouTiaoSplashAd(mMediaInfo, false);
                }
            } else if(!TextUtils.isEmpty(link) && mMediaInfo.getImage()!=null){
                loadZhikeSplashAd(mMediaInfo);
            } else {
               if(onLoadAdListener!=null) onLoadAdListener.loadFailed();
            }
        }else{
            // Inside the new-user window loadFailed has already been sent, so the method returns
            // without loading.
            if(isCancelLoadOtherAd("开屏广告倍业控制 请求数据为空")) return;
            LogUtil.i("开屏广告 倍业控制 请求数据为空 加载头条广告");
            currentType = AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO;
            // mMediaInfo is null on this path, so the Toutiao manager receives null and works from
            // the ids in adParameter.
            loadTouTiaoSplashAd(mMediaInfo, false);
        }
    }

    /**
     * 根据link 解析 配置广告位id
     * 带http://    判断  是不是全数字
     * 拿去后面的。
     * @param link
     * @return
     */
    private String getConfigPosiId(String link){
        String id = "";
        try{
            if(!TextUtils.isEmpty(link) && link.startsWith("http://")){
                id = link.substring("http://".length()).trim();
                // The pattern is compiled on each call; matches() needs the whole string to be
                // digits, so "12a" is rejected.
                Pattern pattern = Pattern.compile("[0-9]*");
                if(pattern.matcher(id).matches()){
                   return id;
                }
            }
        }catch (Exception e){

        }
        return "";
    }

    /**
     * 后台控制， 默认
     * @param mMediaInfo
     */
    private void loadDefault(MediaInfo mMediaInfo) {
        // The bidding ids come from AdParameterUtils, not from mMediaInfo. Bidding takes priority
        // over defaultAd whenever the same package-or-flag rule as in loadAdBeiyeControl holds and
        // the ids contain a new splash bidding id.
        String splashBiddingIds = AdParameterUtils.getSplashBiddingIds();
        if(("com.lu.ashionweather".equals(BaseApplication.getContext().getPackageName())
                || adParameter.isSupportBiding)
                && !TextUtils.isEmpty(splashBiddingIds)
                && BiddingUtils.ishaveNewSplashBiddingId(splashBiddingIds)){
            // Only these two compliance defaults carry their click hot zone into bidding; every
            // other defaultAd value is ignored once bidding is chosen.
            if(AdParameter.Ad_Type.OPEN_SCREEN_AD_GDT_NATIVE_CHECK.equals(adParameter.defaultAd)
                    || AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO_FEED_CHECK.equals(adParameter.defaultAd)){
                adParameter.isShowClickTips = true;
            }
            adParameter.isBiding = true;
            // The bidding loader reads its ids from the link of this new MediaInfo; the incoming
            // mMediaInfo is not passed on, and currentType is left unchanged on this path.
            MediaInfo newMediaInfo = new MediaInfo();
            newMediaInfo.setLink(splashBiddingIds);
            LogUtil.i("开屏广告 后台接口控制 请求Bidding模式");
            loadNewBiddingSplashAd(newMediaInfo);
        }else{
            if(AdParameter.Ad_Type.OPEN_SCREEN_AD_GDT.equals(adParameter.defaultAd)){
                LogUtil.i("开屏广告 后台接口控制 请求广点通广告");
                currentType = AdParameter.Ad_Type.OPEN_SCREEN_AD_GDT;
                loadGDTSplashAd(mMediaInfo);
            }else if(AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO.equals(adParameter.defaultAd)){
                LogUtil.i("开屏广告 后台接口控制 请求穿山甲广告");
                currentType = AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO;
                loadTouTiaoSplashAd(mMediaInfo, false);
            }else if(AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO_CHECK.equals(adParameter.defaultAd)){
                LogUtil.i("开屏广告 后台接口控制 请求穿山甲广告  加载合规");
                currentType = AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO_CHECK;
                // isCheck is true only when a compliance id exists. Without one, touTiaoCodeId
                // loads as a plain Toutiao splash and fallback stays enabled.
                loadTouTiaoSplashAd(mMediaInfo, !TextUtils.isEmpty(adParameter.touTiaoCodeSplashIdCheck));
            }else if(AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO_CHECK_CUSTOM.equals(adParameter.defaultAd)){
                LogUtil.i("开屏广告 后台接口控制 请求穿山甲广告  加载自定义合规");
                currentType = AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO_CHECK_CUSTOM;
                loadTouTiaoSplashAd(mMediaInfo, false);
            }else if(AdParameter.Ad_Type.OPEN_SCREEN_AD_BAIDU.equals(adParameter.defaultAd)){
                LogUtil.i("开屏广告 后台接口控制 请求百度广告");
                currentType = AdParameter.Ad_Type.OPEN_SCREEN_AD_BAIDU;
                loadBaiduSplashAd(mMediaInfo);
            } else if(AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO_FEED_CHECK.equals(adParameter.defaultAd)){
                LogUtil.i("开屏广告 后台接口控制 请求头条信息流开屏 显示自定义热区广告");
                adParameter.isShowClickTips = true;
                currentType = AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO_FEED_CHECK;
                loadTouTiaoFeedSplashAd(mMediaInfo);
            } else if(AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO_FEED.equals(adParameter.defaultAd)){
                LogUtil.i("开屏广告 后台接口控制 请求头条信息流开屏 广告");
                currentType = AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO_FEED;
                loadTouTiaoFeedSplashAd(mMediaInfo);
            } else if(AdParameter.Ad_Type.OPEN_SCREEN_AD_GDT_NATIVE_CHECK.equals(adParameter.defaultAd)){
                LogUtil.i("开屏广告 后台接口控制 请求广点通信息流开屏 显示自定义热区广告");
                adParameter.isShowClickTips = true;
                // currentType here is OPEN_SCREEN_AD_GDT_NATIVE, so that is the type
                // loadRelativeAd marks as tried if this load falls back.
                currentType = AdParameter.Ad_Type.OPEN_SCREEN_AD_GDT_NATIVE;
                loadGDTNativeSplashAd(mMediaInfo);
            } else if(AdParameter.Ad_Type.OPEN_SCREEN_AD_GDT_NATIVE.equals(adParameter.defaultAd)){
                LogUtil.i("开屏广告 后台接口控制 请求广点通信息流开屏 广告");
                currentType = AdParameter.Ad_Type.OPEN_SCREEN_AD_GDT_NATIVE;
                loadGDTNativeSplashAd(mMediaInfo);
            } else if(AdParameter.Ad_Type.OPEN_SCREEN_AD_BAIDU_NATIVE_CHECK.equals(adParameter.defaultAd)){
                LogUtil.i("开屏广告 后台接口控制 请求百度信息流开屏 显示自定义热区广告");
                adParameter.isShowClickTips = true;
                currentType = AdParameter.Ad_Type.OPEN_SCREEN_AD_BAIDU_NATIVE_CHECK;
                loadBaiduNativeSplashAd(mMediaInfo);
            }else if(AdParameter.Ad_Type.OPEN_SCREEN_AD_BAIDU_NATIVE.equals(adParameter.defaultAd)){
                LogUtil.i("开屏广告 后台接口控制 请求百度信息流开屏 广告");
                currentType = AdParameter.Ad_Type.OPEN_SCREEN_AD_BAIDU_NATIVE;
                loadBaiduNativeSplashAd(mMediaInfo);
            }else if(AdParameter.Ad_Type.OPEN_SCREEN_AD_GDT_FULLSCREEN.equals(adParameter.defaultAd)){
                LogUtil.i("开屏广告 后台接口控制 请求广点通 全屏视频广告");
                currentType = AdParameter.Ad_Type.OPEN_SCREEN_AD_GDT_FULLSCREEN;
                loadGdtFullVideo(mMediaInfo);
            }else if(AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO_FULLSCREEN_MUBAN.equals(adParameter.defaultAd)){
                LogUtil.i("开屏广告 后台接口控制 请求头条 模板全屏视频广告");
                currentType = AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO_FULLSCREEN_MUBAN;
                loadToutiaoFullVideo(mMediaInfo, true);
            }else if(AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO_FULLSCREEN.equals(adParameter.defaultAd)){
                LogUtil.i("开屏广告 后台接口控制 请求头条 全屏视频广告");
                currentType = AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO_FULLSCREEN;
                // isMuban = false is passed only here; every other full-screen video call in this
                // class passes true.
                loadToutiaoFullVideo(mMediaInfo, false);
            }else if(AdParameter.Ad_Type.OPEN_SCREEN_AD_HUAWEI.equals(adParameter.defaultAd)){
                LogUtil.i("开屏广告 后台接口控制 请求华为开屏广告");
                currentType = AdParameter.Ad_Type.OPEN_SCREEN_AD_HUAWEI;
                // The Huawei loader supplies its own slot id and checks the phone brand before
                // requesting.
                laodHuaweiSplashAd(mMediaInfo);
            }else{
                LogUtil.i("开屏广告 后台接口控制 没有匹配到 默认请求穿山甲广告");
                currentType = AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO;
                // An unmatched or null defaultAd ends here with a half-screen Toutiao splash.
                loadTouTiaoSplashAd(mMediaInfo, false);
            }
        }
    }


    /** 加载字节跳动开屏 **/
    private void loadTouTiaoSplashAd(MediaInfo mMediaInfo, boolean isCheck) {
        try {
            if(adParameter==null) return;
            // The Toutiao SDK path needs Android 7.0 (API 24) or later and the channel switch on.
            // Otherwise GDT is tried through loadRelativeAd, and isErrorLoadAd stays unset.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N
                    || !ControlRequestChannelAd.getInstance().isRequestSplashCsj()){//sdk 最低版本
                if(isCancelLoadOtherAd("头条开屏广告")) return;
                loadRelativeAd(AdParameter.Ad_Type.OPEN_SCREEN_AD_GDT);
                return;
            }
            if(isCheck){
                // Compliance mode overwrites touTiaoCodeId with the compliance id even when that
                // id is empty, so an empty compliance id leads to the empty-id fallback below. A
                // non-empty one clears isReloadRelativeAd, so a later SDK failure reports
                // loadFailed instead of trying GDT.
                adParameter.touTiaoCodeId = adParameter.touTiaoCodeSplashIdCheck;
                if(!TextUtils.isEmpty(adParameter.touTiaoCodeSplashIdCheck)){
                    adParameter.isReloadRelativeAd = false;
                }
            }
            if(TextUtils.isEmpty(adParameter.touTiaoCodeId)){
                if(isCancelLoadOtherAd("头条开屏广告")) return;
                loadRelativeAd(AdParameter.Ad_Type.OPEN_SCREEN_AD_GDT);
                return;
            }
            LogUtil.i("开屏  开始加载  头条。。");
            // Kept in the field, replacing any earlier manager, so destroy() can release it.
            toutiaoAdsManager = new ToutiaoAdsManager(softReferenceAc, adParameter, soGouNativeAdsInfo);
            toutiaoAdsManager.loadSplashAd(mMediaInfo, new OnLoadAdListener<CSJSplashAd>() {
                @Override
                public void loadSuccess(CSJSplashAd csjSplashAd) {

                }

                @Override
                public void loadFailed() {
                    // The new-user check runs first, so a cancelled request reports loadFailed
                    // only once.
                    if(isCancelLoadOtherAd("头条开屏广告")) return;
                    // A fallback happens only on the first SDK failure while isReloadRelativeAd is
                    // true. Utils.toutiaoErrorIsLoadOther() then decides whether to try GDT or
                    // report loadFailed.
                    if(adParameter!=null && adParameter.isReloadRelativeAd && !isErrorLoadAd){//请求穿山甲失败，请求广点通开屏
                        isErrorLoadAd = true;
                        if(Utils.toutiaoErrorIsLoadOther()){
                            LogUtil.i("开屏  头条。。失败 。。开始加载广点通开屏。");
                            loadRelativeAd(AdParameter.Ad_Type.OPEN_SCREEN_AD_GDT);
                        }else{
                            LogUtil.i("开屏  头条。。失败 。。不加载其它广告。");
                            if(onLoadAdListener!=null) onLoadAdListener.loadFailed();
                        }
                    }else {
                        if(onLoadAdListener!=null) {
                            if(BaseApplication.isDebug()) LogUtil.i("开屏  头条。。失败 。。不加载其它广告。"+isErrorLoadAd+"..."+(adParameter==null ? "null" : adParameter.isReloadRelativeAd));
                            onLoadAdListener.loadFailed();
                        }
                    }
                }
            }, spLashAdInteractionListener);
        }catch (Exception e){

        }
    }

    /** 加载字节跳动信息流开屏 **/
    private void loadTouTiaoFeedSplashAd(MediaInfo mMediaInfo) {
        try {
            if(adParameter==null) return;
            // Unlike the splash loader, this precheck also treats an empty touTiaoFeedSplashId as
            // a reason to skip, and the fallback is the GDT splash.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N
                    || !ControlRequestChannelAd.getInstance().isRequestSplashCsj()
                    || TextUtils.isEmpty(adParameter.touTiaoFeedSplashId)){//sdk 最低版本
                if(isCancelLoadOtherAd("头条信息流开屏")) return;
                // Clearing isShowClickTips stops the compliance hot zone from carrying over to the
                // GDT splash tried next.
                adParameter.isShowClickTips = false;
                loadRelativeAd(AdParameter.Ad_Type.OPEN_SCREEN_AD_GDT);
                return;
            }
            LogUtil.i("开屏  开始加载  头条信息流开屏。。");
            toutiaoAdsManager = new ToutiaoAdsManager(softReferenceAc, adParameter, soGouNativeAdsInfo);
            toutiaoAdsManager.loadFeedSplashAd(mMediaInfo, new OnLoadAdListener<TTFeedAd>() {
                @Override
                public void loadSuccess(TTFeedAd ttFeedAd) {

                }

                @Override
                public void loadFailed() {
                    if(isCancelLoadOtherAd("头条信息流开屏广告")) return;
                    if(adParameter!=null && adParameter.isReloadRelativeAd && !isErrorLoadAd){//请求穿山甲失败，请求广点通开屏
                        isErrorLoadAd = true;
                        // The flag is cleared before the fallback decision, so it is false even
                        // when no other ad is loaded.
                        adParameter.isShowClickTips = false;
                        LogUtil.i("开屏  头条 信息流。。加载失败 。");
                        if(Utils.toutiaoErrorIsLoadOther()){
                            loadRelativeAd(AdParameter.Ad_Type.OPEN_SCREEN_AD_GDT);
                        }else{
                            LogUtil.i("开屏  头条 信息流。。加载失败 。..不加载其它广告");
                            if(onLoadAdListener!=null) onLoadAdListener.loadFailed();
                        }
                    }else {
                        if(onLoadAdListener!=null) onLoadAdListener.loadFailed();
                    }
                }
            }, spLashAdInteractionListener);
        }catch (Exception e){

        }
    }

    /** 加载广点通开屏广告 **/
    private void loadGDTSplashAd(MediaInfo mMediaInfo) {
        try {
            if(adParameter==null) return;
            //如果是非wifi下，第一次不加载。
            if(!ControlRequestChannelAd.getInstance().isRequestSplashGdt() || SplashAdUtils.isFirstLoadGDTUseMobileNet(softReferenceAc.get()) || TextUtils.isEmpty(adParameter.GDTposId)){
                if(isCancelLoadOtherAd("广点通开屏")) return;
                // Below Android 7.0 the Toutiao SDK path is not used, so Baidu is the fallback
                // there; from 7.0 on, Toutiao is.
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
                    loadRelativeAd(AdParameter.Ad_Type.OPEN_SCREEN_AD_BAIDU);
                }else{
                    loadRelativeAd(AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO);
                }
                return;
            }
            LogUtil.i("开屏  开始加载  广点通。。。。。");
            // A new GDTAdsManager is built for each request and shares adParameter and
            // soGouNativeAdsInfo with this class.
            GDTAdsManager gdtAdsManager = new GDTAdsManager(softReferenceAc,adParameter,soGouNativeAdsInfo);
            gdtAdsManager.loadSplashAd(mMediaInfo, new OnLoadAdListener<SplashAD>() {
                @Override
                public void loadSuccess(SplashAD splashAD) {

                }

                @Override
                public void loadFailed() {
                    if(isCancelLoadOtherAd("广点通开屏广告")) return;
                    if(adParameter!=null && adParameter.isReloadRelativeAd && !isErrorLoadAd){//如果广点通开屏加载失败，请求穿山甲开屏
                        // Setting isErrorLoadAd before the call means that if the fallback network
                        // also fails in the SDK, it reports loadFailed instead of falling back
                        // again.
                        isErrorLoadAd = true;
                        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N){//穿山甲 仅支持 7.0以上，加载百度开屏
                            loadRelativeAd(AdParameter.Ad_Type.OPEN_SCREEN_AD_BAIDU);
                        }else{
                            LogUtil.i("开屏  广点通。。失败 。。开始加载头条开屏。");
                            loadRelativeAd(AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO);
                        }
                    }else{
                        if(onLoadAdListener!=null) onLoadAdListener.loadFailed();
                    }
                }
            }, spLashAdInteractionListener);
        }catch (Exception e){

        }
    }


    /** 加载广点通信息流开屏广告 **/
    private void loadGDTNativeSplashAd(MediaInfo mMediaInfo){
        try {
            if(adParameter==null) return;
            // Only the channel switch is checked before requesting.
            if(!ControlRequestChannelAd.getInstance().isRequestSplashGdt()){
                if(isCancelLoadOtherAd("广点通信息流开屏")) return;
                // The hot zone flag is reset so the splash tried next does not show it.
                adParameter.isShowClickTips = false;
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
                    loadRelativeAd(AdParameter.Ad_Type.OPEN_SCREEN_AD_BAIDU);
                }else{
                    loadRelativeAd(AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO);
                }
                return;
            }
            GDTAdsManager gdtAdsManager = new GDTAdsManager(softReferenceAc,adParameter,soGouNativeAdsInfo);
            gdtAdsManager.loadNativeSplashAd(mMediaInfo, new OnLoadAdListener<NativeUnifiedADData>() {
                @Override
                public void loadSuccess(NativeUnifiedADData nativeUnifiedAD) {

                }

                @Override
                public void loadFailed() {
                    LogUtil.i("广点通信息流开屏  加载失败 。");
                    if(isCancelLoadOtherAd("广点通信息流开屏广告")) return;
                    if(adParameter!=null && adParameter.isReloadRelativeAd && !isErrorLoadAd){//如果广点通开屏加载失败，请求穿山甲开屏
                        isErrorLoadAd = true;
                        adParameter.isShowClickTips = false;
                        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N){//穿山甲 仅支持 7.0以上，加载百度开屏
                            loadRelativeAd(AdParameter.Ad_Type.OPEN_SCREEN_AD_BAIDU);
                        }else{
                            loadRelativeAd(AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO);
                        }
                    }else{
                        if(onLoadAdListener!=null) onLoadAdListener.loadFailed();
                    }
                }
            }, spLashAdInteractionListener);
        }catch (Exception e){

        }
    }

    /**
     * 加载bidding开屏
     */
    private void loadNewBiddingSplashAd(MediaInfo mMediaInfo) {
        // Bidding has no fallback and no new-user check: its failure goes straight to
        // onLoadAdListener.loadFailed. The link of mMediaInfo carries the bidding ids that
        // BiddingUtils accepted.
        BiddingNewSplashAd biddingNewSplashAd = new BiddingNewSplashAd(softReferenceAc, mMediaInfo, adParameter, soGouNativeAdsInfo, new OnLoadAdListener<MediaInfo>() {
            @Override
            public void loadSuccess(MediaInfo mediaInfo) {

            }

            @Override
            public void loadFailed() {
                if(onLoadAdListener!=null) onLoadAdListener.loadFailed();
            }
        }, spLashAdInteractionListener);
        // Nothing is requested until startBidding is called; the BiddingNewSplashAd is not kept in
        // a field.
        biddingNewSplashAd.startBidding();
    }


    /** 加载百度开屏广告 **/
    private void loadBaiduSplashAd(MediaInfo mMediaInfo) {
        try {
            if(adParameter==null) return;
            // Baidu is skipped when its channel is off or adBaiDuSplashId is empty. The fallback
            // is GDT below Android 7.0 and Toutiao from 7.0 on.
            if(!ControlRequestChannelAd.getInstance().isRequestSplashBaidu() || TextUtils.isEmpty(adParameter.adBaiDuSplashId)){
                if(isCancelLoadOtherAd("百度开屏")) return;
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
                    loadRelativeAd(AdParameter.Ad_Type.OPEN_SCREEN_AD_GDT);
                }else{
                    loadRelativeAd(AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO);
                }
                return;
            }
            BaiduAdsManager baiduAdsManager = new BaiduAdsManager(softReferenceAc, soGouNativeAdsInfo, adParameter);
            baiduAdsManager.loadSplashAd(mMediaInfo, new OnLoadAdListener<SplashAd>() {
                @Override
                public void loadSuccess(SplashAd splashAd) {

                }

                @Override
                public void loadFailed() {
                    if(isCancelLoadOtherAd("百度开屏广告")) return;
                    if(adParameter!=null && adParameter.isReloadRelativeAd && !isErrorLoadAd){//请求百度失败，请求其它开屏
                        // After this flag is set, the network tried next reports loadFailed if it
                        // also fails in the SDK.
                        isErrorLoadAd = true;
                        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
                            loadRelativeAd(AdParameter.Ad_Type.OPEN_SCREEN_AD_GDT);
                        }else{
                            LogUtil.i("开屏  百度。。失败 。。开始加载头条开屏。");
                            loadRelativeAd(AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO);
                        }
                    }else{
                        if(onLoadAdListener!=null) onLoadAdListener.loadFailed();
                    }
                }
            }, spLashAdInteractionListener);
        }catch (Exception e){

        }
    }


    /** 加载百度信息流。**/
    private void loadBaiduNativeSplashAd(MediaInfo mMediaInfo){
        try {
            if(adParameter==null) return;
            // The native loader checks adBaiduNativePosId instead and clears isShowClickTips
            // before falling back.
            if(!ControlRequestChannelAd.getInstance().isRequestSplashBaidu() || TextUtils.isEmpty(adParameter.adBaiduNativePosId)){
                if(isCancelLoadOtherAd("百度信息流开屏")) return;
                adParameter.isShowClickTips = false;
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
                    loadRelativeAd(AdParameter.Ad_Type.OPEN_SCREEN_AD_GDT);
                }else{
                    loadRelativeAd(AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO);
                }
                return;
            }
            BaiduAdsManager baiduAdsManager = new BaiduAdsManager(softReferenceAc, soGouNativeAdsInfo, adParameter);
            baiduAdsManager.loadNativeSplashAd(mMediaInfo, new OnLoadAdListener<NativeResponse>() {
                @Override
                public void loadSuccess(NativeResponse nativeResponse) {

                }

                @Override
                public void loadFailed() {
                    LogUtil.i("开屏  百度开屏(信息流)广告。。失败 。");
                    if(isCancelLoadOtherAd("百度信息流开屏广告")) return;
                    if(adParameter!=null && adParameter.isReloadRelativeAd && !isErrorLoadAd){//请求百度失败，请求其它开屏
                        isErrorLoadAd = true;
                        // The hot zone flag is cleared only on the fallback branch; when
                        // loadFailed is reported instead, it is left as it was.
                        adParameter.isShowClickTips = false;
                        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
                            loadRelativeAd(AdParameter.Ad_Type.OPEN_SCREEN_AD_GDT);
                        }else{
                            loadRelativeAd(AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO);
                        }
                    }else{
                        if(onLoadAdListener!=null) onLoadAdListener.loadFailed();
                    }
                }
            }, spLashAdInteractionListener);
        }catch (Exception e){

        }
    }

    /**
     * 加载广点通 全屏视频广告(开屏)
     * @param mMediaInfo
     */
    private void loadGdtFullVideo(MediaInfo mMediaInfo) {
        // With the GDT channel off, the fallback is Baidu below Android 7.0 and the Toutiao
        // template full-screen video otherwise. That video's own fallback is GDT full-screen,
        // which loadRelativeAd refuses once it is in the tried list.
        if(!ControlRequestChannelAd.getInstance().isRequestSplashGdt()){
            if(isCancelLoadOtherAd("广点通全屏视频广告(开屏)")) return;
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
                loadRelativeAd(AdParameter.Ad_Type.OPEN_SCREEN_AD_BAIDU);
            }else{
                loadRelativeAd(AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO_FULLSCREEN_MUBAN);
            }
            return;
        }
        GDTAdsManager gdtAdsManager = new GDTAdsManager(softReferenceAc,adParameter,soGouNativeAdsInfo);
        gdtAdsManager.loadFullScreenVideoAd(mMediaInfo, new OnLoadAdListener<UnifiedInterstitialAD>() {
            @Override
            public void loadSuccess(UnifiedInterstitialAD unifiedInterstitialAD) {

            }

            @Override
            public void loadFailed() {
                LogUtil.i("广点通全屏视频广告(开屏)  加载失败 。");
                if(isCancelLoadOtherAd("广点通全屏视频广告(开屏)")) return;
                if(adParameter!=null && adParameter.isReloadRelativeAd && !isErrorLoadAd){//全屏视频加载失败，请求广点通开屏
                    isErrorLoadAd = true;
                    // The retry is the GDT splash, which reads GDTposId and may fall back further
                    // through its own precheck.
                    loadRelativeAd(AdParameter.Ad_Type.OPEN_SCREEN_AD_GDT);
                }else{
                    if(onLoadAdListener!=null) onLoadAdListener.loadFailed();
                }
            }
        }, spLashAdInteractionListener);
    }

    /**
     * 加载穿山甲的模板全屏视频广告
     * @param mMediaInfo
     */
    private void loadToutiaoFullVideo(MediaInfo mMediaInfo, boolean isMuban) {
        if(adParameter==null) return;
        // Same Android 7.0 and channel rule as the Toutiao splash, but here the fallback is the
        // GDT full-screen video.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N
                || !ControlRequestChannelAd.getInstance().isRequestSplashCsj()){//sdk 最低版本
            if(isCancelLoadOtherAd("头条全屏视频广告(开屏)")) return;
            loadRelativeAd(AdParameter.Ad_Type.OPEN_SCREEN_AD_GDT_FULLSCREEN);
            return;
        }

        // isMuban selects the template variant. loadAdBeiyeControl and loadRelativeAd always pass
        // true; loadDefault passes false only for OPEN_SCREEN_AD_TOUTIAO_FULLSCREEN.
        ToutiaoAdsManager toutiaoAdsManager = new ToutiaoAdsManager(softReferenceAc,adParameter,soGouNativeAdsInfo);
        toutiaoAdsManager.loadFullScreenVideoAd(mMediaInfo, isMuban, new OnLoadAdListener<TTFullScreenVideoAd>() {
            @Override
            public void loadSuccess(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }

            @Override
            public void loadFailed() {
                LogUtil.i("头条全屏视频广告(开屏)  加载失败 。");
                if(isCancelLoadOtherAd("头条全屏视频广告(开屏)")) return;
                if(adParameter!=null && adParameter.isReloadRelativeAd && !isErrorLoadAd){//全屏视频加载失败，请求穿山甲开屏
                    isErrorLoadAd = true;
                    // An SDK failure moves to the plain Toutiao splash, which uses touTiaoCodeId
                    // rather than the full-screen video id.
                    loadRelativeAd(AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO);
                }else {
                    if(onLoadAdListener!=null) onLoadAdListener.loadFailed();
                }
            }
        }, spLashAdInteractionListener);
    }


    /**
     * 加载Tanx广告
     * @param mMediaInfo
     */
    private void laodTanxSplashAd(MediaInfo mMediaInfo) {
        if(adParameter==null) return;
        // Tanx needs Android 5.0 (API 21) or later and its channel switch on. The fallback is GDT
        // below 7.0 and Toutiao from 7.0 on.
        if(!ControlRequestChannelAd.getInstance().isRequestSplashTanx() || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ){
            if(isCancelLoadOtherAd("Tanx开屏广告")) return;
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
                loadRelativeAd(AdParameter.Ad_Type.OPEN_SCREEN_AD_GDT);
            }else{
                loadRelativeAd(AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO);
            }
            return;
        }

        // An empty id takes the same fallback. loadRelativeAd has no Tanx branch, so Tanx is
        // reached only through its deep-link key.
        if(TextUtils.isEmpty(adParameter.tanxSplashId)){
            if(isCancelLoadOtherAd("Tanx开屏广告")) return;
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
                loadRelativeAd(AdParameter.Ad_Type.OPEN_SCREEN_AD_GDT);
            }else{
                loadRelativeAd(AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO);
            }
            return;
        }

        TanxAdManager tanxAdManager = new TanxAdManager(softReferenceAc,adParameter, soGouNativeAdsInfo);
        tanxAdManager.loadSplashAd(mMediaInfo, new OnLoadAdListener<ITanxSplashExpressAd>() {
            @Override
            public void loadSuccess(ITanxSplashExpressAd iTanxSplashExpressAd) {

            }

            @Override
            public void loadFailed() {
                LogUtil.i("Tanx开屏广告  加载失败 。");
                if(isCancelLoadOtherAd("Tanx开屏广告")) return;
                if(adParameter!=null && adParameter.isReloadRelativeAd && !isErrorLoadAd){//如果Tanx开屏加载失败，请求穿山甲开屏
                    isErrorLoadAd = true;
                    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        loadRelativeAd(AdParameter.Ad_Type.OPEN_SCREEN_AD_GDT);
                    }else{
                        loadRelativeAd(AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO);
                    }
                }else{
                    if(onLoadAdListener!=null) onLoadAdListener.loadFailed();
                }
            }
        }, spLashAdInteractionListener);

    }

    /**
     * 华为开屏广告
     * @param mMediaInfo
     */
    private void laodHuaweiSplashAd(MediaInfo mMediaInfo) {
        if(adParameter==null) return;
        // DeviceUtil.isPhone receives the brand names. On other phones Toutiao loads straight
        // away, without the new-user check that other fallbacks make first.
        if(!DeviceUtil.isPhone(new String[]{"huawei","honor"})){//非华为手机
            loadRelativeAd(AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO);
            return;
        }
        //华为开屏广告位ID
        String huaweiId = "r3q17534uy";
        if(BaseApplication.isDebug()){
            String testHuaweiId = TestUtils.getTestSplashAdHuaweiId();
            if(!TextUtils.isEmpty(testHuaweiId)){
                huaweiId = testHuaweiId;
            }
        }
        // Written into adParameter before the manager is built, because HuaweiAdsManager is given
        // adParameter.
        adParameter.huaweiPosId = huaweiId;
        HuaweiAdsManager huaweiAdsManager = new HuaweiAdsManager(softReferenceAc, adParameter, soGouNativeAdsInfo);
        huaweiAdsManager.loadSplashAd(mMediaInfo, new OnLoadAdListener<com.huawei.hms.ads.splash.SplashAd>() {
            @Override
            public void loadSuccess(com.huawei.hms.ads.splash.SplashAd splashAd) {

            }

            @Override
            public void loadFailed() {
                LogUtil.i("华为开屏广告  加载失败 。");
                if(isCancelLoadOtherAd("华为开屏广告")) return;
                if(adParameter!=null && adParameter.isReloadRelativeAd && !isErrorLoadAd){//如果华为开屏加载失败，请求穿山甲开屏
                    isErrorLoadAd = true;
                    loadRelativeAd(AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO);
                }else{
                    if(onLoadAdListener!=null) onLoadAdListener.loadFailed();
                }
            }
        }, spLashAdInteractionListener);

    }


    /**
     * Ad types already tried in this load. The list is created on the first fallback, seeded with
     * currentType, and never cleared in this class, so each listed type loads at most once per
     * instance.
     */
    private ArrayList<AdParameter.Ad_Type> loadRelativeAdList;

    /**
     * 加载相互补充广告
     * 穿山甲 -》广点通
     * @param ad_type
     */
    private void loadRelativeAd(AdParameter.Ad_Type ad_type){
        // Seeding with currentType stops the chain from looping back to the ad that started it.
        // Example: currentType is GDT, GDTposId is empty and Android is 7.0 or later, so
        // loadRelativeAd(TOUTIAO) runs. The list is [GDT], TOUTIAO is added and Toutiao loads. If
        // touTiaoCodeId is also empty, loadRelativeAd(GDT) finds GDT in the list and reports
        // loadFailed.
        if(loadRelativeAdList==null){
            loadRelativeAdList = new ArrayList<>();
            if(currentType!=null) loadRelativeAdList.add(currentType);
        }
        // A repeated type ends the chain with one loadFailed instead of a second request.
        if(loadRelativeAdList.contains(ad_type)){
            if(onLoadAdListener!=null) onLoadAdListener.loadFailed();
            return;
        }
        // The type is recorded before loading, so a loader that falls back straight from its
        // precheck cannot call back into the same type.
        loadRelativeAdList.add(ad_type);//避免重复加载。

        // Fallback loads pass a null MediaInfo, so they use only the ids already held in
        // adParameter.
        if(AdParameter.Ad_Type.OPEN_SCREEN_AD_GDT.equals(ad_type)){
            loadGDTSplashAd(null);
        }else if(AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO.equals(ad_type)){//加载头条开屏
            loadTouTiaoSplashAd(null, false);
        }else if(AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO_CHECK.equals(ad_type)){//加载头条开屏
            loadTouTiaoSplashAd(null, true);
        }else if(AdParameter.Ad_Type.OPEN_SCREEN_AD_BAIDU.equals(ad_type)){
            loadBaiduSplashAd(null);
        }else if(AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO_FEED_CHECK.equals(ad_type)
                || AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO_FEED.equals(ad_type)){
            loadTouTiaoFeedSplashAd(null);
        }else if(AdParameter.Ad_Type.OPEN_SCREEN_AD_GDT_NATIVE_CHECK.equals(ad_type)
                || AdParameter.Ad_Type.OPEN_SCREEN_AD_GDT_NATIVE.equals(ad_type)){
            loadGDTNativeSplashAd(null);
        }else if(AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO_FULLSCREEN_MUBAN.equals(ad_type)){
            loadToutiaoFullVideo(null, true);
        }else if(AdParameter.Ad_Type.OPEN_SCREEN_AD_GDT_FULLSCREEN.equals(ad_type)){
            loadGdtFullVideo(null);
        }
    }

    /**
     * 知客联盟开屏广告
     * @param mMediaInfo
     */
    private void loadZhikeSplashAd(MediaInfo mMediaInfo){
        try {
            // OpenScreenAd receives the caller's onLoadAdListener directly, so its success or
            // failure reaches the caller with no fallback. The instance is kept for destroy().
            loadOpenScreenAd = new OpenScreenAd(mMediaInfo, soGouNativeAdsInfo,onLoadAdListener, softReferenceAc, adParameter, spLashAdInteractionListener);
            loadOpenScreenAd.loadAd();
        }catch (Exception e){

        }
    }

    @Override
    public void destroy() {
        // The base class is torn down first, then the two objects this class keeps. Both fields
        // are nulled so a second destroy() skips them.
        super.destroy();
        if(toutiaoAdsManager!=null){
            toutiaoAdsManager.destroy();
            toutiaoAdsManager = null;
        }
        if(loadOpenScreenAd!=null){
            loadOpenScreenAd.destroy();
            loadOpenScreenAd = null;
        }
    }

    /**
     * 如果设置了 NEW_USER_MINS  不加载广告
     * @param tips
     * @return
     */
    private boolean isCancelLoadOtherAd(String tips) {
        // While NewUserConfigUtils reports the new-user minutes window, this sends loadFailed and
        // returns true. A caller that gets true must return at once, or it would load an ad after
        // failure has already been reported.
        if(NewUserConfigUtils.isNewUserByNewUserMins()){
            if(BaseApplication.isDebug()) LogUtil.i(tips+"请求失败 NEW_USER_MINS 值 不加载广告");
            // loadFailed is sent here, so callers must not send it again.
            if(onLoadAdListener!=null) onLoadAdListener.loadFailed();
            return true;
        }
        return false;
    }
}
