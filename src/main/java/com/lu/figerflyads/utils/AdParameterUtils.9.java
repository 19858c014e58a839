package com.lu.figerflyads.utils;
import android.text.TextUtils;
import android.view.Gravity;

import com.lu.AppConstant;
import com.lu.autoupdate.utils.ApplicationUtils;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.ReforceAdBean;
import com.lu.figerflyads.splashad.SplashAdUtils;
import com.lu.figerflyads.test.TestUtils;
import com.lu.utils.DeviceUtil;
import com.lu.utils.LogUtil;

/**
 * Builds the AdParameter for each ad slot by reading per-network position ids from config keys
 * through getAdValue, then fixing the slot's display type, fallback ad type and ad-tag placement.
 */
public class AdParameterUtils {

    //获取黄历二级界面插屏广告位
    public static AdParameter getAlmanac2TableScreenAdParameter() {
        // The template, native and feed ids for each network are read separately, so the
        // interstitial can fall back across several formats. An unset key simply leaves that
        // format's id as returned by getAdValue.
        AdParameter adParameter = AdParameterUtils.getAdParameter("天气预报");
        adParameter.positionId = AdParameterUtils.getAdValue("BEIYE_ALMANAC2_INTERSTITIAL");
        adParameter.GdtTemplatePosId = AdParameterUtils.getAdValue("GDT_ALMANAC2_INTERSTITIAL_TEMPLATE");
        adParameter.GDTposId = AdParameterUtils.getAdValue("GDT_ALMANAC2_INTERSTITIAL_NATIVE");
        adParameter.touTiaoTemplateCodeId = AdParameterUtils.getAdValue("TOUTIAO_ALMANAC2_INTERSTITIAL_TEMPLATE");
        adParameter.touTiaoTableCodeId = AdParameterUtils.getAdValue("TOUTIAO_ALMANAC2_INTERSTITIAL_NATIVE");
        adParameter.touTiaoCodeId = AdParameterUtils.getAdValue("TOUTIAO_ALMANAC2_INTERSTITIAL_FEED");
        adParameter.touTiaoFullMdId = AdParameterUtils.getAdValue("TOUTIAO_ALMANAC2_INTERSTITIAL_NEW_TEMPLATE");
        adParameter.adBaiDuTableScreenPosId = AdParameterUtils.getAdValue("BAIDU_ALMANAC2_INTERSTITIAL_TEMPLATE");
        adParameter.adBaiduNativePosId = AdParameterUtils.getAdValue("BAIDU_ALMANAC2_INTERSTITIAL_NATIVE");
        adParameter.showType = AdParameter.Ad_Show_Type.TABLE_SPLASH_AD;
        adParameter.defaultAd = AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_TOUTIAO_FEED;
        adParameter.locationType = AdParameter.Location_Type.NATIVE_BIG_IMG;
        // The feed-style interstitial is requested at a fixed 320 x 320 size.
        adParameter.toutiaoTableScreenWidth = 320;
        adParameter.toutiaoTableScreenHeight = 320;
        // Each call attaches its own new ReforceAdBean, so no state is shared between interstitial
        // requests.
        adParameter.reforceAdBean = new ReforceAdBean();
        adParameter.isAddCache = true;
        adParameter.adTagGravity = Gravity.TOP | Gravity.RIGHT;//广告标签在右上角
        // Converting 215 dp to pixels here keeps the ad tag at the same physical offset across
        // screen densities. For example, at density 3.0 it becomes about 645 px.
        adParameter.adTagTopMargin = DeviceUtil.dip2px(BaseApplication.getContext(), 215);
        adParameter.isLoadVideo = true;
        // Bidding is enabled only when the running package name is exactly "com.lu.ashionweather";
        // every other package gets false, with the same config keys.
        adParameter.isSupportBiding = "com.lu.ashionweather".equals(BaseApplication.getContext().getPackageName());
        adParameter.locationName = "黄历二级界面插屏广告";
        // Slot ids are logged only in debug builds.
        if(BaseApplication.isDebug()) {
            LogUtil.i("黄历二级界面 插屏 倍业主 id：" + adParameter.positionId);
            LogUtil.i("黄历二级界面 头条模板插屏广告     id：" + adParameter.touTiaoTemplateCodeId);
            LogUtil.i("黄历二级界面 头条新模板插屏广告   id：" + adParameter.touTiaoFullMdId);
            LogUtil.i("黄历二级界面 头条自渲染插屏广告   id：" + adParameter.touTiaoTableCodeId);
            LogUtil.i("黄历二级界面 头条信息流自定义插屏广告 id：" + adParameter.touTiaoCodeId);
            LogUtil.i("黄历二级界面 百度信息流自定义插屏广告 id："+ adParameter.adBaiduNativePosId);
            LogUtil.i("黄历二级界面 百度模板插屏广告 id：" + adParameter.adBaiDuTableScreenPosId);
            LogUtil.i("黄历二级界面 广点通信息流自定义插屏广告 id："+ adParameter.GDTposId);
            LogUtil.i("黄历二级界面 广点通模板插屏广告 id："+ adParameter.GdtTemplatePosId);
        }
        return adParameter;
    }



    /**
     * 空气质量信息界面大图广告
     */
    public static AdParameter getAqiBigAdParameter() {
        AdParameter adParameter = AdParameterUtils.getAdParameter("天气预报");
        adParameter.positionId = AdParameterUtils.getAdValue("MEDIA_MANAGER_POSITION1");
        adParameter.adBaiduNativePosId = AdParameterUtils.getAdValue("ADID_NATIVE_BANNER_BAIDU");
        adParameter.GDTposId = AdParameterUtils.getAdValue("AD_GDT_MULTSDAYSCUST_CURRENT_AQI_POSID");
        adParameter.touTiaoCodeId = AdParameterUtils.getAdValue("AD_TOUTIAO_NATIVE_POSID1");
        // On low-end phones the separate no-autoplay video id replaces the normal one. If that key
        // is empty, the standard touTiaoCodeId read above is kept, so this slot is never left
        // without an id because of this step.
        if (AppConstant.StaticVairable.isLowPhone) {
            String touTiaoCodeLowPhone = AdParameterUtils.getAdValue("AD_TOUTIAO_NATIVE_POSID1_VIDEO_NOPLAY");
            if (!TextUtils.isEmpty(touTiaoCodeLowPhone)) {
                adParameter.touTiaoCodeId = touTiaoCodeLowPhone;
            }
        }
        adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD;
        adParameter.locationType = AdParameter.Location_Type.NATIVE_BIG_IMG;
        adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;
        adParameter.adTagGravity = Gravity.BOTTOM | Gravity.RIGHT;//广告标签在右下角
        // The right and bottom margins are given in dp and converted per device, so the tag sits
        // 16 dp from the right and 50 dp from the bottom edge.
        adParameter.adTagRightMargin = DeviceUtil.dip2px(BaseApplication.getContext(), 16);
        adParameter.adTagBottomMargin =  DeviceUtil.dip2px(BaseApplication.getContext(), 50);
        adParameter.locationName = "空气质量信息界面大图广告";
        if(BaseApplication.isDebug()){
            LogUtil.i("空气质量信息界面大图广告 倍业 主 id：" + adParameter.positionId);
            LogUtil.i("空气质量信息界面大图广告 头条 id：" + adParameter.touTiaoCodeId);
            LogUtil.i("空气质量信息界面大图广告 广点通 id：" + adParameter.GDTposId);
            LogUtil.i("空气质量信息界面大图广告 百度 id：" + adParameter.adBaiduNativePosId);
        }
        return adParameter;
    }


    //多天预报详情界面广告位
    public  static AdParameter getMultDayWeatherDetailAdParameter(){
        AdParameter adParameter = AdParameterUtils.getAdParameter("天气预报");
        adParameter.positionId = AdParameterUtils.getAdValue("MEDIA_MANAGER_MULTI_DAY_WEATHER_DETAIL_POSID");
        adParameter.adBaiduNativePosId = AdParameterUtils.getAdValue("ADID_NATIVE_MULTI_DAY_WEATHER_DETAIL_FORECAST_BAIDU");
        adParameter.GDTposId = AdParameterUtils.getAdValue("AD_GDT_MULTI_DAY_WEATHER_DETAIL_POSITION");
        adParameter.touTiaoCodeId = AdParameterUtils.getAdValue("AD_TOUTIAO_MULTI_DAY_WEATHER_DETAIL_POSID");
        adParameter.defaultAd =  AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD;//默认头条
        adParameter.locationType = AdParameter.Location_Type.NATIVE_BIG_IMG;
        adParameter.showType =  AdParameter.Ad_Show_Type.NATIVE_AD;
        adParameter.adTagGravity= Gravity.BOTTOM | Gravity.RIGHT;//广告标签在右下角
        adParameter.adTagRightMargin = DeviceUtil.dip2px(BaseApplication.getContext(), 16);
        adParameter.adTagBottomMargin =  DeviceUtil.dip2px(BaseApplication.getContext(), 50);
        adParameter.sidesDistance = DeviceUtil.dip2px(BaseApplication.getContext(),32);
        adParameter.locationName = "多天预报详情界面广告位";
        if(BaseApplication.isDebug()){
            LogUtil.i("多天预报详情界面广告位 倍业 主 id：" + adParameter.positionId);
            LogUtil.i("多天预报详情界面广告位 头条 id：" + adParameter.touTiaoCodeId);
            LogUtil.i("多天预报详情界面广告位 广点通 id：" + adParameter.GDTposId);
            LogUtil.i("多天预报详情界面广告位 百度 id：" + adParameter.adBaiduNativePosId);
        }
        return adParameter;
    }

    //声音播放详情界面广告位
    public  static AdParameter getAudioPlayDetailAdParameter(){
        AdParameter adParameter = AdParameterUtils.getAdParameter("天气预报");
        adParameter.positionId = AdParameterUtils.getAdValue("MEDIA_MANAGER_AUDIO_PLAY_DETAIL_POSID");
        adParameter.adBaiduNativePosId = AdParameterUtils.getAdValue("ADID_NATIVE_AUDIO_PLAY_DETAIL_FORECAST_BAIDU");
        adParameter.GDTposId = AdParameterUtils.getAdValue("ADID_GDT_AUDIO_PLAY_DETAIL_POSITION");
        adParameter.touTiaoCodeId = AdParameterUtils.getAdValue("AD_TOUTIAO_AUDIO_PLAY_DETAIL_POSID");
        adParameter.defaultAd =  AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD;//默认头条
        adParameter.locationType = AdParameter.Location_Type.NATIVE_BIG_IMG;
        adParameter.showType =  AdParameter.Ad_Show_Type.NATIVE_AD;
        adParameter.adTagGravity= Gravity.BOTTOM | Gravity.RIGHT;//广告标签在右下角
        adParameter.adTagRightMargin = DeviceUtil.dip2px(BaseApplication.getContext(), 16);
        adParameter.adTagBottomMargin =  DeviceUtil.dip2px(BaseApplication.getContext(), 50);
        adParameter.sidesDistance = DeviceUtil.dip2px(BaseApplication.getContext(),32);
        adParameter.locationName = "声音播放详情界面广告位";
        if(BaseApplication.isDebug()){
            LogUtil.i("声音播放详情界面广告位 倍业 主 id：" + adParameter.positionId);
            LogUtil.i("声音播放详情界面广告位 头条 id：" + adParameter.touTiaoCodeId);
            LogUtil.i("声音播放详情界面广告位 广点通 id：" + adParameter.GDTposId);
            LogUtil.i("声音播放详情界面广告位 百度 id：" + adParameter.adBaiduNativePosId);
        }
        return adParameter;
    }


    //生活指数详情界面广告位，沿用首页顶部广告参数
    public static AdParameter getLifeIndexDetailAdParameter(){
        // This slot reuses every setting of the home top ad. Only locationName is replaced, so
        // changes to getWeatherTopAdParameter also change this slot.
        AdParameter adParameter = AdParameterUtils.getWeatherTopAdParameter();
        adParameter.locationName = "首页原生小图0";
        return adParameter;
    }


    /**
     * 获取开屏广告参数
     * @param appName 应用名
     */
    public static AdParameter getOpenScreenAdParameter(String appName) {
        // Unlike the other slots, which always pass the fixed name "天气预报", the app name here comes
        // from the caller.
        AdParameter adParameter = AdParameterUtils.getAdParameter(appName);
        adParameter.positionId = AdParameterUtils.getAdValue("MEDIA_MANAGER_OPEN_SCREEN_AD_POSITION");
        adParameter.touTiaoCodeId = AdParameterUtils.getAdValue("AD_TOUTIAO_OPEN_SCREEN_POSID");
        adParameter.touTiaoCodeSplashIdCheck = AdParameterUtils.getAdValue("AD_TOUTIAO_OPEN_SCREEN_POSID_CHECK");
        adParameter.touTiaoCodeSplashIdClickTips = AdParameterUtils.getAdValue("AD_TOUTIAO_OPEN_SCREEN_POSID_CLICKTIPS");
        adParameter.touTiaoFeedSplashId = AdParameterUtils.getAdValue("TOUTIAO_SPLASH_FEED");
        adParameter.GDTposId = AdParameterUtils.getAdValue("AD_GDT_OPEN_SCREEN_POSID");
        adParameter.GDTNativeSplashId = AdParameterUtils.getAdValue("GDT_SPLASH_NATIVE");
        adParameter.adBaiDuSplashId = AdParameterUtils.getAdValue("ADID_OPEN_SCREEN_BAIDU");
        adParameter.adBaiduNativePosId = AdParameterUtils.getAdValue("BAIDU_SPLASH_NATIVE");
        adParameter.GDTFullScreenposId = AdParameterUtils.getAdValue("GDT_SPLASH_FULLSCREENVIDEO");
        adParameter.touTiaoFullMdId = AdParameterUtils.getAdValue("TOUTIAO_SPLASH_FULLSCREENVIDEO_TEMPLATE");
        // The fallback ad type is not fixed here but chosen at runtime by SplashAdUtils.
        adParameter.defaultAd = SplashAdUtils.getSplashAdType();
        adParameter.locationType = AdParameter.Location_Type.NATIVE_BIG_IMG;
        adParameter.showType = AdParameter.Ad_Show_Type.OPEN_SCREEN_AD;
        // The default "on" applies when the key is absent, so reloading the related ad is enabled
        // unless config sets another value. The comparison is case-sensitive, so "ON" turns it
        // off.
        adParameter.isReloadRelativeAd = "on".equals(AdParameterUtils.getAdValue("AD_SPLASH_BACKUP", "on"));
        adParameter.SplashAdIsDynamicSetMargin = true;//默认动态底部间距
        adParameter.splashAdMarginBottom = SplashAdUtils.getSplashAdMarginBottomSpace();
        adParameter.locationName = "开屏广告";
        // The white background is set only for the weather app. Otherwise splashAdContentBgColor
        // keeps whatever getAdParameter left in it.
        if(ApplicationUtils.isWeather()){//给天气用的  设置开屏广告底色为白色
            adParameter.splashAdContentBgColor = "#ffffff";
        }


        // The test ids override the config ids only in debug builds, and only when they are
        // non-empty. An empty test id keeps the value read from config. The overrides run before
        // the logging so the log shows the ids actually used.
        if (BaseApplication.isDebug()) {//如果是测试环境
            String testTocuAdPosId = TestUtils.getTestSplashAdCsjId();//修改为测试值
            if(!TextUtils.isEmpty(testTocuAdPosId)){
                adParameter.touTiaoCodeId =testTocuAdPosId;
            }
            String testTocuFeedPosId = TestUtils.getTestSplashAdCsjNativeId();//修改为测试值
            if(!TextUtils.isEmpty(testTocuFeedPosId)){
                adParameter.touTiaoFeedSplashId =testTocuFeedPosId;
            }
            String toutiaoFullScreenvideoId = TestUtils.getTestSplashAdCsjMbFullVideoId();//修改为测试值
            if(!TextUtils.isEmpty(toutiaoFullScreenvideoId)){
                adParameter.touTiaoFullMdId =toutiaoFullScreenvideoId;
            }
            String gdtPosId = TestUtils.getTestSplashAdGdtId();//修改为测试值
            if(!TextUtils.isEmpty(gdtPosId)){
                adParameter.GDTposId = gdtPosId;
            }
            String gdtNativePosId = TestUtils.getTestSplashAdGdtNativeId();//修改为测试值
            if(!TextUtils.isEmpty(gdtNativePosId)){
                adParameter.GDTNativeSplashId = gdtNativePosId;
            }
            String gdtFillScreenvideoPosId = TestUtils.getTestSplashAdGdtFullVideoId();//修改为测试值
            if(!TextUtils.isEmpty(gdtFillScreenvideoPosId)){
                adParameter.GDTFullScreenposId = gdtFillScreenvideoPosId;
            }
            String baiduId = TestUtils.getTestSplashAdBaiduId();//修改为测试值
            if(!TextUtils.isEmpty(baiduId)){
                adParameter.adBaiDuSplashId = baiduId;
            }
            String baiduNativeId = TestUtils.getTestSplashAdBaiduNativeId();//修改为测试值
            if(!TextUtils.isEmpty(baiduNativeId)){
                adParameter.adBaiduNativePosId = baiduNativeId;
            }

            LogUtil.i("开屏广告位 倍业 主 id：" + adParameter.positionId);
            LogUtil.i("开屏广告位 头条 id：" + adParameter.touTiaoCodeId);
            LogUtil.i("开屏广告位 头条信息流开屏 id：" + adParameter.touTiaoFeedSplashId);
            LogUtil.i("开屏广告位 头条广告 合规 id：" + adParameter.touTiaoCodeSplashIdCheck);
            LogUtil.i("开屏广告位 头条广告 自定义合规 id：" + adParameter.touTiaoCodeSplashIdClickTips);
            LogUtil.i("开屏广告位 头条模板全屏视频广告 id：" + adParameter.touTiaoFullMdId);
            LogUtil.i("开屏广告位 广点通 id：" + adParameter.GDTposId);
            LogUtil.i("开屏广告位 广点通信息流开屏 id：" + adParameter.GDTNativeSplashId);
            LogUtil.i("开屏广告位 广点通全屏视频广告 id：" + adParameter.GDTFullScreenposId);
            LogUtil.i("开屏广告位 百度 id：" + adParameter.adBaiDuSplashId);
            LogUtil.i("开屏广告位 百度信息流开屏 id：" + adParameter.adBaiduNativePosId);
        }
        return adParameter;
    }

    //开屏广告位竞价id
    public static String getSplashBiddingIds(){
        // This returns the raw config value for the splash bidding ids without parsing it.
        return getAdValue("SPLASH_BIDDING_IDS");
    }

    /**
     * 获取预加载广点通开屏广告需要的参数
     */
    public static AdParameter getPreLoadGDTOpenScreenAdParameter() {
        // This uses a bare AdParameter instead of getAdParameter, so only the GDT app id, the
        // open-screen position id and the preload flag are set. The position key is the same one
        // the full open-screen parameters read (before any debug override), so preloading and
        // showing target the same id in release builds.
        AdParameter adParameter = new AdParameter();
        adParameter.GDTappId = AdParameterUtils.getAdValue("AD_GDT_APPID");
        adParameter.GDTposId = AdParameterUtils.getAdValue("AD_GDT_OPEN_SCREEN_POSID");
        adParameter.preloadSplashAd = true;
        return adParameter;
    }


}
