package com.lu.figerflyads.utils;
import android.view.Gravity;

import com.lu.base.BaseApplication;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.ReforceAdBean;
import com.lu.utils.DeviceUtil;
import com.lu.utils.LogUtil;

/**
 * Builds the AdParameter configurations for the flashlight float, calendar star bar, calendar weather,
 * no-ad, and table screen placements, and logs their ad ids in debug mode.
 */
public class AdParameterUtils {

    /**
     * Builds the full-screen video parameters for the flashlight float. Only the three full-screen
     * ids are filled in, and adSource picks which network loads first.
     */
    public static AdParameter getFlashLightFloatAdParameter(String appName, String adSource) {
        AdParameter adParameter = getAdParameter(appName);
        adParameter.touTiaofullScreenVideoCodeId = getAdValue("AD_TOUTIAO_FULLVIDEO_FLASHLIGHT_FLOAT_POSITION");
        adParameter.touTiaoFullMdId = getAdValue("AD_TOUTIAO_MD_FULLVIDEO_FLASHLIGHT_FLOAT_POSITION");
        adParameter.GDTFullScreenposId = getAdValue("AD_GDT_FULLVIDEO_FLASHLIGHT_FLOAT_POSITION");
        adParameter.showType = AdParameter.Ad_Show_Type.REWARD_VIDEO_AD;
        // These full-screen placements never set positionId, and this flag is turned off alongside
        // that.
        adParameter.isNeedRequestBeiye = false;
        // The literal is on the left of equals, so a null adSource is harmless and falls through
        // to the else branch.
        if ("aishangtianqi_toutiao_fullscreen".equals(adSource)) {
            adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_FULLVIDEO_AD;
        } else if ("aishangtianqi_toutiao_fullscreen_muban".equals(adSource)) {
            adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_MUBAN_FULLVIDEO_AD;
        } else if ("aishangtianqi_tencent_fullscreen".equals(adSource)) {
            adParameter.defaultAd = AdParameter.Ad_Type.LOAD_GDT_FULLVIDEO_AD;
        } else {
            // Any unknown, empty or null adSource gets the same default as the plain full-screen
            // source, so a new source string needs its own branch here.
            adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_FULLVIDEO_AD;
        }
        adParameter.locationName = "手电筒悬浮球广告位";
        // Ad ids are logged only in debug builds.
        if (BaseApplication.isDebug()) {
            LogUtil.i("手电筒悬浮球广告位 头条全屏视频 id：" + adParameter.touTiaofullScreenVideoCodeId);
            LogUtil.i("手电筒悬浮球广告位 头条全屏模板 id：" + adParameter.touTiaoFullMdId);
            LogUtil.i("手电筒悬浮球广告位 广点通全屏视频 id：" + adParameter.GDTFullScreenposId);
        }
        return adParameter;
    }

    /**
     * 侧边栏右上
     */
    public static AdParameter getCalenderStarBarRightTopAdParameter() {
        // The no-argument overloads always use the app name "爱尚日历" and a native side ad. The
        // two-argument overloads below use the caller's app name and full-screen video instead.
        AdParameter adParameter = getAdParameter("爱尚日历");
        adParameter.positionId = getAdValue("MEDIA_MANAGER_HOME_RIGHT_TOP_POSITION");
        adParameter.locationType = AdParameter.Location_Type.SIDE_AD;
        adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;
        // Relative-ad reloading is switched off for this side slot.
        adParameter.isReloadRelativeAd = false;
        return adParameter;
    }

    /**
     * Same adSource mapping and fallback as the flashlight float. Only the config keys and
     * locationName differ, so a change to the mapping has to be repeated in all three full-screen
     * builders.
     */
    public static AdParameter getCalenderStarBarRightTopAdParameter(String appName, String adSource) {
        AdParameter adParameter = getAdParameter(appName);
        adParameter.touTiaofullScreenVideoCodeId = getAdValue("AD_TOUTIAO_FULLVIDEO_CALENDAR_RIGHT_TOP_POSITION");
        adParameter.touTiaoFullMdId = getAdValue("AD_TOUTIAO_MD_FULLVIDEO_CALENDAR_RIGHT_TOP_POSITION");
        adParameter.GDTFullScreenposId = getAdValue("AD_GDT_FULLVIDEO_CALENDAR_RIGHT_TOP_POSITION");
        adParameter.showType = AdParameter.Ad_Show_Type.REWARD_VIDEO_AD;
        adParameter.isNeedRequestBeiye = false;
        if ("aishangtianqi_toutiao_fullscreen".equals(adSource)) {
            adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_FULLVIDEO_AD;
        } else if ("aishangtianqi_toutiao_fullscreen_muban".equals(adSource)) {
            adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_MUBAN_FULLVIDEO_AD;
        } else if ("aishangtianqi_tencent_fullscreen".equals(adSource)) {
            adParameter.defaultAd = AdParameter.Ad_Type.LOAD_GDT_FULLVIDEO_AD;
        } else {
            adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_FULLVIDEO_AD;
        }
        adParameter.locationName = "日历悬浮球广告位";

        if (BaseApplication.isDebug()) {
            LogUtil.i("日历悬浮球广告位 头条全屏视频 id：" + adParameter.touTiaofullScreenVideoCodeId);
            LogUtil.i("日历悬浮球广告位 头条全屏模板 id：" + adParameter.touTiaoFullMdId);
            LogUtil.i("日历悬浮球广告位 广点通全屏视频 id：" + adParameter.GDTFullScreenposId);
        }
        return adParameter;
    }

    /**
     * 日历天气页右中
     */
    public static AdParameter getCalenderWeatherRightMiddleAdParameter() {
        AdParameter adParameter = getAdParameter("爱尚日历");
        adParameter.positionId = getAdValue("MEDIA_MANAGER_CALENDER_WEATHER_RIGHT_TOP_POSITION");
        adParameter.locationType = AdParameter.Location_Type.SIDE_AD;
        adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;
        adParameter.isReloadRelativeAd = false;
        return adParameter;
    }

    /**
     * The keys say RIGHT_TOP even though the method and location name say right middle. Go by the
     * keys when changing configuration.
     */
    public static AdParameter getCalenderWeatherRightMiddleAdParameter(String appName, String adSource) {
        AdParameter adParameter = getAdParameter(appName);
        adParameter.touTiaofullScreenVideoCodeId = getAdValue("AD_TOUTIAO_FULLVIDEO_CALENDAR_WEATHER_RIGHT_TOP_POSITION");
        adParameter.touTiaoFullMdId = getAdValue("AD_TOUTIAO_MD_FULLVIDEO_CALENDAR_WEATHER_RIGHT_TOP_POSITION");
        adParameter.GDTFullScreenposId = getAdValue("AD_GDT_FULLVIDEO_CALENDAR_WEATHER_RIGHT_TOP_POSITION");
        adParameter.showType = AdParameter.Ad_Show_Type.REWARD_VIDEO_AD;
        adParameter.isNeedRequestBeiye = false;
        if ("aishangtianqi_toutiao_fullscreen".equals(adSource)) {
            adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_FULLVIDEO_AD;
        } else if ("aishangtianqi_toutiao_fullscreen_muban".equals(adSource)) {
            adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_MUBAN_FULLVIDEO_AD;
        } else if ("aishangtianqi_tencent_fullscreen".equals(adSource)) {
            adParameter.defaultAd = AdParameter.Ad_Type.LOAD_GDT_FULLVIDEO_AD;
        } else {
            adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_FULLVIDEO_AD;
        }
        adParameter.locationName = "日历天气页右中部广告位";
        if (BaseApplication.isDebug()) {
            LogUtil.i("日历天气页右中部广告位 头条全屏视频 id：" + adParameter.touTiaofullScreenVideoCodeId);
            LogUtil.i("日历天气页右中部广告位 头条全屏模板 id：" + adParameter.touTiaoFullMdId);
            LogUtil.i("日历天气页右中部广告位 广点通全屏视频 id：" + adParameter.GDTFullScreenposId);
        }
        return adParameter;
    }

    /**
     * The no-ad screen fills both reward-video and full-screen ids for each network, plus a
     * positionId. The first attempt is the Toutiao template reward video.
     */
    public static AdParameter getNoAdAdParameter(String appName) {
        AdParameter adParameter = getAdParameter(appName);
        adParameter.positionId = getAdValue("MEDIA_MANAGER_NO_AD_POSID");
        adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_REWARD_NO_AD_POSID");
        adParameter.touTiaoRewardMdId = getAdValue("AD_TOUTIAO_MD_REWARD_NO_AD_POSID");
        adParameter.touTiaofullScreenVideoCodeId = getAdValue("AD_TOUTIAO_FULLVIDEO_NO_AD_POSID");
        adParameter.touTiaoFullMdId = getAdValue("AD_TOUTIAO_MD_FULLVIDEO_NO_AD_POSID");
        adParameter.GDTposId = getAdValue("AD_GDT_REWARD_NO_AD");
        adParameter.GDTFullScreenposId = getAdValue("AD_GDT_FULLSCREEN_NO_AD");
        adParameter.showType = AdParameter.Ad_Show_Type.REWARD_VIDEO_AD;
        adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_MUBAN_REWARDVIDEO_AD;
        adParameter.locationName = "免广告";
        if (BaseApplication.isDebug()) {
            LogUtil.i("免广告界面 倍业 主 id：" + adParameter.positionId);
            LogUtil.i("免广告界面 头条模板激励视频 id：" + adParameter.touTiaoRewardMdId);
            LogUtil.i("免广告界面 头条激励视频 id：" + adParameter.touTiaoCodeId);
            LogUtil.i("免广告界面 头条全屏视频 id：" + adParameter.touTiaofullScreenVideoCodeId);
            LogUtil.i("免广告界面 头条全屏模板 id：" + adParameter.touTiaoFullMdId);
            LogUtil.i("免广告界面 广点通激励视频 id：" + adParameter.GDTposId);
            LogUtil.i("免广告界面 广点通全屏视频 id：" + adParameter.GDTFullScreenposId);
        }
        return adParameter;
    }


    /**
     * 黄历TAB界面
     */
    public static AdParameter getAlmanacTabScreenAdParameter() {
        // Interstitial (table splash) parameters for the almanac tab. The tools-tab builder below
        // mirrors it field for field. Only the config keys, pageName and locationName differ, so
        // edits usually belong in both.
        AdParameter adParameter = getAdParameter("爱尚日历");
        adParameter.positionId = getAdValue("MEDIA_MANAGER_TABLE_SCREEN_CALENDAR_ALMANAC_TAB");
        adParameter.adBaiDuTableScreenPosId = getAdValue("ADID_TABLE_SCREEN_BAIDU_CALENDAR_ALMANAC_TAB");
        adParameter.adBaiduNativePosId = getAdValue("ADID_CUSTOM_TABLE_SCREEN_BAIDU_CALENDAR_ALMANAC_TAB");
        adParameter.GdtTemplatePosId = getAdValue("AD_GDT_TABLE_SCREEN_CALENDAR_ALMANAC_TAB");
        adParameter.GDTposId = getAdValue("AD_GDT_CUSTOM_TABLE_SCREEN_CALENDAR_ALMANAC_TAB");
        adParameter.touTiaoTemplateCodeId = getAdValue("AD_TOUTIAO_TABLE_SCREEN_CALENDAR_ALMANAC_TAB");
        // touTiaoTableCodeId and touTiaoCodeId read two different keys, the second with an extra
        // _FEED suffix. Swapping them changes which id the self-rendered and feed interstitials
        // use.
        adParameter.touTiaoTableCodeId = getAdValue("AD_TOUTIAO_FEED_CALENDAR_ALMANAC_TAB");
        adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_FEED_CALENDAR_ALMANAC_TAB_FEED");
        adParameter.touTiaoFullMdId = getAdValue("AD_TOUTIAO_NEW_TABLE_SCREEN_CALENDAR_ALMANAC_TAB");
        // Toutiao interstitial size is a fixed 320 by 320, the same for both tabs.
        adParameter.toutiaoTableScreenWidth = 320;
        adParameter.toutiaoTableScreenHeight = 320;
        adParameter.pageName = "ALMANAC_TABLE";
        adParameter.showType = AdParameter.Ad_Show_Type.TABLE_SPLASH_AD;
        adParameter.defaultAd = AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_TOUTIAO_FEED;
        adParameter.locationType = AdParameter.Location_Type.NATIVE_BIG_IMG;
        // Anchors the ad tag at the top-left corner. The margin below pushes it 44 dp down from
        // the top.
        adParameter.adTagGravity = Gravity.LEFT | Gravity.TOP;
        // The 44 dp is turned into pixels here using the application context, so the stored margin
        // is already in pixels and depends on the device's screen density.
        adParameter.adTagTopMargin = DeviceUtil.dip2px(BaseApplication.getContext(), 44.0F);
        // Each call creates its own ReforceAdBean, so the two tabs and repeated calls never share
        // one instance.
        adParameter.reforceAdBean = new ReforceAdBean();
        // Only the two tab interstitials in this class turn caching on.
        adParameter.isAddCache = true;
        adParameter.locationName = "黄历Tab贴片广告";
        if (BaseApplication.isDebug()) {
            LogUtil.i("黄历Tab 插屏广告 倍业 id：" + adParameter.positionId);
            LogUtil.i("黄历Tab 插屏广告 头条新模板插屏广告 id：" + adParameter.touTiaoFullMdId);
            LogUtil.i("黄历Tab 插屏广告 头条模板插屏广告 id：" + adParameter.touTiaoTemplateCodeId);
            LogUtil.i("黄历Tab 插屏广告 头条自渲染插屏广告 id：" + adParameter.touTiaoTableCodeId);
            LogUtil.i("黄历Tab 插屏广告 头条信息流插屏广告 id：" + adParameter.touTiaoCodeId);
            LogUtil.i("黄历Tab 插屏广告 广点通模板插屏 头条广告 id：" + adParameter.GdtTemplatePosId);
            LogUtil.i("黄历Tab 插屏广告 广点通信息流插屏广告 头条广告 id：" + adParameter.GDTposId);
            LogUtil.i("黄历Tab 插屏广告 百度插屏广告 头条广告 id：" + adParameter.adBaiDuTableScreenPosId);
            LogUtil.i("黄历Tab 插屏广告 百度信息流插屏广告 头条广告 id：" + adParameter.adBaiduNativePosId);
        }
        return adParameter;
    }

    /**
     * 工具TAB界面
     */
    public static AdParameter getToolsTabScreenAdParameter() {
        // Tools-tab twin of the almanac-tab builder. Keep the sizes, gravity, margin and defaultAd
        // in step with it.
        AdParameter adParameter = getAdParameter("爱尚日历");
        adParameter.positionId = getAdValue("MEDIA_MANAGER_TABLE_SCREEN_CALENDAR_TOOLS_TAB");
        adParameter.adBaiDuTableScreenPosId = getAdValue("ADID_TABLE_SCREEN_BAIDU_CALENDAR_TOOLS_TAB");
        adParameter.adBaiduNativePosId = getAdValue("ADID_CUSTOM_TABLE_SCREEN_BAIDU_CALENDAR_TOOLS_TAB");
        adParameter.GdtTemplatePosId = getAdValue("AD_GDT_TABLE_SCREEN_CALENDAR_TOOLS_TAB");
        adParameter.GDTposId = getAdValue("AD_GDT_CUSTOM_TABLE_SCREEN_CALENDAR_TOOLS_TAB");
        adParameter.touTiaoTemplateCodeId = getAdValue("AD_TOUTIAO_TABLE_SCREEN_CALENDAR_TOOLS_TAB");
        adParameter.touTiaoTableCodeId = getAdValue("AD_TOUTIAO_FEED_CALENDAR_TOOLS_TAB");
        adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_FEED_CALENDAR_TOOLS_TAB_FEED");
        adParameter.touTiaoFullMdId = getAdValue("AD_TOUTIAO_NEW_TABLE_SCREEN_CALENDAR_TOOLS_TAB");
        adParameter.toutiaoTableScreenWidth = 320;
        adParameter.toutiaoTableScreenHeight = 320;
        // pageName must differ from the almanac tab's "ALMANAC_TABLE", since it is the only page
        // field that tells the two tab parameters apart.
        adParameter.pageName = "TOOLS_TABLE";
        adParameter.showType = AdParameter.Ad_Show_Type.TABLE_SPLASH_AD;
        adParameter.defaultAd = AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_TOUTIAO_FEED;
        adParameter.locationType = AdParameter.Location_Type.NATIVE_BIG_IMG;
        adParameter.adTagGravity = Gravity.LEFT | Gravity.TOP;
        adParameter.adTagTopMargin = DeviceUtil.dip2px(BaseApplication.getContext(), 44.0F);
        adParameter.reforceAdBean = new ReforceAdBean();
        adParameter.isAddCache = true;
        adParameter.locationName = "工具Tab贴片广告";
        if (BaseApplication.isDebug()) {
            LogUtil.i("工具Tab 插屏广告 倍业 id：" + adParameter.positionId);
            LogUtil.i("工具Tab 插屏广告 头条新模板插屏广告 id：" + adParameter.touTiaoFullMdId);
            LogUtil.i("工具Tab 插屏广告 头条模板插屏广告 id：" + adParameter.touTiaoTemplateCodeId);
            LogUtil.i("工具Tab 插屏广告 头条自渲染插屏广告 id：" + adParameter.touTiaoTableCodeId);
            LogUtil.i("工具Tab 插屏广告 头条信息流插屏广告 id：" + adParameter.touTiaoCodeId);
            LogUtil.i("工具Tab 插屏广告 广点通模板插屏 头条广告 id：" + adParameter.GdtTemplatePosId);
            LogUtil.i("工具Tab 插屏广告 广点通信息流插屏广告 头条广告 id：" + adParameter.GDTposId);
            LogUtil.i("工具Tab 插屏广告 百度插屏广告 头条广告 id：" + adParameter.adBaiDuTableScreenPosId);
            LogUtil.i("工具Tab 插屏广告 百度信息流插屏广告 头条广告 id：" + adParameter.adBaiduNativePosId);
        }

        return adParameter;
    }


}
