package com.lu.figerflyads.utils;

import android.view.Gravity;

import com.lu.base.BaseApplication;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.ReforceAdBean;
import com.lu.utils.DeviceUtil;
import com.lu.utils.LogUtil;

/**
 * Builds ad configuration objects for particular screens and logs them in debug builds.
 */
public class AdParameterUtils {

    /**
     * Interstitial setup for the More tab. The app name is fixed here, whereas the reward-video
     * builders take it from the caller.
     */
    public static AdParameter getMoreTabScreenAdParameter() {
        final AdParameter adParameter = getAdParameter("爱尚日历");


        //倍业插屏广告id
        adParameter.positionId = getAdValue("MEDIA_MANAGER_TABLE_SCREEN_CALENDAR_MORE_TAB");
        //百度插屏广告 id
        adParameter.adBaiDuTableScreenPosId = getAdValue("ADID_TABLE_SCREEN_BAIDU_CALENDAR_MORE_TAB");
        //百度信息流广告 id
        adParameter.adBaiduNativePosId = getAdValue("ADID_CUSTOM_TABLE_SCREEN_BAIDU_CALENDAR_MORE_TAB");
        //广点通模板插屏广告 id
        adParameter.GdtTemplatePosId = getAdValue("AD_GDT_TABLE_SCREEN_CALENDAR_MORE_TAB");
        //广点通信息流插屏广告id
        adParameter.GDTposId = getAdValue("AD_GDT_CUSTOM_TABLE_SCREEN_CALENDAR_MORE_TAB");
        //头条模板插屏广告 id
        adParameter.touTiaoTemplateCodeId = getAdValue("AD_TOUTIAO_TABLE_SCREEN_CALENDAR_MORE_TAB");
        //头条自渲染插屏广告 id
        adParameter.touTiaoTableCodeId = getAdValue("AD_TOUTIAO_FEED_CALENDAR_MORE_TAB");
        //头条信息流插屏广告 id
        adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_FEED_CALENDAR_MORE_TAB_FEED");
        //头条新模板插屏广告 id
        adParameter.touTiaoFullMdId = getAdValue("AD_TOUTIAO_NEW_TABLE_SCREEN_CALENDAR_MORE_TAB");
        //插屏广告参数
        adParameter.showType = AdParameter.Ad_Show_Type.TABLE_SPLASH_AD;
        // The default is the custom-rendered Toutiao feed interstitial. The flashlight end page
        // uses the same default, so change both together if they must stay alike.
        adParameter.defaultAd = AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_TOUTIAO_FEED;
        adParameter.locationType = AdParameter.Location_Type.NATIVE_BIG_IMG;
        adParameter.pageName = "MORE_TABLE";
        // Width and height are both 320, which gives a square Toutiao interstitial. The flashlight
        // builder uses the same size.
        adParameter.toutiaoTableScreenWidth = 320;
        adParameter.toutiaoTableScreenHeight = 320;
        // A new ReforceAdBean is created on every call, so two parameter objects never share one
        // instance.
        adParameter.reforceAdBean = new ReforceAdBean();
        adParameter.isAddCache = true;
        // The ad tag sits at the top-left here and at the top-right on the flashlight end page.
        adParameter.adTagGravity = Gravity.LEFT | Gravity.TOP;
        // The margin is given in dp and converted to pixels for the current device, so at density
        // 3.0, 44dp is roughly 132px. The application context is used because this static helper
        // has no context of its own.
        adParameter.adTagTopMargin = DeviceUtil.dip2px(BaseApplication.getContext(), 44f);
        adParameter.locationName = "更多Tab贴片广告";

        // The ids are only logged when the build is a debug build, so release builds print none of
        // them.
        if (BaseApplication.isDebug()) {
            LogUtil.i("更多Tab 插屏广告 倍业 id：" + adParameter.positionId);
            LogUtil.i("更多Tab 插屏广告 头条新模板插屏广告 id：" + adParameter.touTiaoFullMdId);
            LogUtil.i("更多Tab 插屏广告 头条模板插屏广告 id：" + adParameter.touTiaoTemplateCodeId);
            LogUtil.i("更多Tab 插屏广告 头条自渲染插屏广告 id：" + adParameter.touTiaoTableCodeId);
            LogUtil.i("更多Tab 插屏广告 头条信息流插屏广告 id：" + adParameter.touTiaoCodeId);
            LogUtil.i("更多Tab 插屏广告 广点通模板插屏 头条广告 id：" + adParameter.GdtTemplatePosId);
            LogUtil.i("更多Tab 插屏广告 广点通信息流插屏广告 头条广告 id：" + adParameter.GDTposId);
            LogUtil.i("更多Tab 插屏广告 百度插屏广告 头条广告 id：" + adParameter.adBaiDuTableScreenPosId);
            LogUtil.i("更多Tab 插屏广告 百度信息流插屏广告 头条广告 id：" + adParameter.adBaiduNativePosId);
        }

        return adParameter;
    }

    //会员页面-天气背景图
    public static AdParameter getVIPWeatherBgAdParameter(final String appName) {
        // Reward-video setup for the weather background on the member page. It matches the fishing
        // builder field for field; only the keys and the location name differ.
        final AdParameter adParameter = AdParameterUtils.getAdParameter(appName);
        //倍业激励视频id
        adParameter.positionId = getAdValue("BEIYE_VIP_WEATHER_BG_REWARDVIDEO");
        //头条模板激励视频id
        adParameter.touTiaoRewardMdId = getAdValue("TOUTIAO_WEATHER_BG_REWARDVIDEO_MB");
        //头条模板全屏视频id
        adParameter.touTiaoFullMdId = getAdValue("TOUTIAO_WEATHER_BG_FULLSCREENVIDEO_MB");
        //头条全屏视频id
        adParameter.touTiaofullScreenVideoCodeId = getAdValue("TOUTIAO_VIP_WEATHER_BG_FULLSCREENVIDEO");
        //广点通激励视频id
        adParameter.GDTposId = getAdValue("GDT_VIP_WEATHER_BG_REWARDVIDEO");
        //广点通全屏视频id
        adParameter.GDTFullScreenposId = getAdValue("GDT_VIP_WEATHER_BG_FULLSCREENVIDEO");

        adParameter.showType = AdParameter.Ad_Show_Type.REWARD_VIDEO_AD;
        // A Toutiao template reward video is the default, while the full-screen ids set above are
        // also filled in.
        adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_MUBAN_REWARDVIDEO_AD;
        adParameter.locationName = "天气背景";

        if (BaseApplication.isDebug()) {
            LogUtil.i("天气背景广告位 倍业 主 id：" + adParameter.positionId);
            LogUtil.i("天气背景广告位 头条模板激励视频 id：" + adParameter.touTiaoRewardMdId);
            LogUtil.i("天气背景广告位 头条全屏模板 id：" + adParameter.touTiaoFullMdId);
            LogUtil.i("天气背景广告位 头条激励视频 id：" + adParameter.touTiaoCodeId);
            LogUtil.i("天气背景广告位 头条全屏视频 id：" + adParameter.touTiaofullScreenVideoCodeId);
            LogUtil.i("天气背景广告位 广点通激励视频 id：" + adParameter.GDTposId);
            LogUtil.i("天气背景广告位 广点通全屏视频 id：" + adParameter.GDTFullScreenposId);
        }

        return adParameter;
    }
    //钓鱼天气
    public static AdParameter getFishingAdParameter(final String appName) {
        // Same shape as the weather-background builder, with fishing keys. Keep the two in step
        // when adding a network id.
        final AdParameter adParameter = AdParameterUtils.getAdParameter(appName);
        //倍业激励视频id
        adParameter.positionId = getAdValue("BEIYE_FISHING_REWARDVIDEO");
        //头条模板激励视频id
        adParameter.touTiaoRewardMdId = getAdValue("TOUTIAO_FISHING_REWARDVIDEO_MB");
        //头条模板全屏视频id
        adParameter.touTiaoFullMdId = getAdValue("TOUTIAO_FISHING_FULLSCREENVIDEO_MB");
        //头条全屏视频id
        adParameter.touTiaofullScreenVideoCodeId = getAdValue("TOUTIAO_FISHING_FULLSCREENVIDEO");
        //广点通激励视频id
        adParameter.GDTposId = getAdValue("GDT_FISHING_REWARDVIDEO");
        //广点通全屏视频id
        adParameter.GDTFullScreenposId = getAdValue("GDT_FISHING_FULLSCREENVIDEO");

        adParameter.showType = AdParameter.Ad_Show_Type.REWARD_VIDEO_AD;
        adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_MUBAN_REWARDVIDEO_AD;
        adParameter.locationName = "钓鱼天气";

        if (BaseApplication.isDebug()) {
            LogUtil.i("钓鱼天气广告位 倍业 主 id：" + adParameter.positionId);
            LogUtil.i("钓鱼天气广告位 头条模板激励视频 id：" + adParameter.touTiaoRewardMdId);
            LogUtil.i("钓鱼天气广告位 头条全屏模板 id：" + adParameter.touTiaoFullMdId);
            LogUtil.i("钓鱼天气广告位 头条全屏视频 id：" + adParameter.touTiaofullScreenVideoCodeId);
            LogUtil.i("钓鱼天气广告位 广点通激励视频 id：" + adParameter.GDTposId);
            LogUtil.i("钓鱼天气广告位 广点通全屏视频 id：" + adParameter.GDTFullScreenposId);
        }

        return adParameter;
    }

    /**
     * Interstitial setup for the flashlight end page, with the app name fixed. Unlike the More
     * tab, it turns on bidding, uses page name FLASH_TABLE and places the tag lower and on the
     * right.
     */
    public static AdParameter getLightingEndsAdParameter() {
        final AdParameter adParameter = getAdParameter("手电筒");


        //倍业插屏广告id
        adParameter.positionId = getAdValue("BEIYE_LIGHTINGENDS_INTERSTITIAL");
        //百度插屏广告 id
        adParameter.adBaiDuTableScreenPosId = getAdValue("BAIDU_LIGHTINGENDS_INTERSTITIAL");
        //百度信息流广告 id
        adParameter.adBaiduNativePosId = getAdValue("BAIDU_LIGHTINGENDS_INTERSTITIAL_FEED");
        //广点通模板插屏广告 id
        adParameter.GdtTemplatePosId = getAdValue("GDT_LIGHTINGENDS_INTERSTITIAL_TEMPLATE");
        //广点通信息流插屏广告id
        adParameter.GDTposId = getAdValue("GDT_LIGHTINGENDS_INTERSTITIAL_FEED");
        //头条模板插屏广告 id
        adParameter.touTiaoTemplateCodeId = getAdValue("TOUTIAO_LIGHTINGENDS_INTERSTITIAL_TEMPLATE");
        //头条自渲染插屏广告 id
        adParameter.touTiaoTableCodeId = getAdValue("TOUTIAO_LIGHTINGENDS_INTERSTITIAL_NATIVE");
        //头条信息流插屏广告 id
        adParameter.touTiaoCodeId = getAdValue("TOUTIAO_LIGHTINGENDS_INTERSTITIAL_FEED");
        //头条新模板插屏广告 id
        adParameter.touTiaoFullMdId = getAdValue("TOUTIAO_LIGHTINGENDS_INTERSTITIAL_NEW_TEMPLATE");
        //插屏广告参数
        adParameter.showType = AdParameter.Ad_Show_Type.TABLE_SPLASH_AD;
        adParameter.defaultAd = AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_TOUTIAO_FEED;
        adParameter.locationType = AdParameter.Location_Type.NATIVE_BIG_IMG;
        adParameter.pageName = "FLASH_TABLE";
        // Only this builder sets isSupportBiding. The other screens keep whatever getAdParameter
        // gave them.
        adParameter.isSupportBiding = true;
        adParameter.toutiaoTableScreenWidth = 320;
        adParameter.toutiaoTableScreenHeight = 320;
        adParameter.reforceAdBean = new ReforceAdBean();
        adParameter.isAddCache = true;
        adParameter.adTagGravity = Gravity.RIGHT | Gravity.TOP;
        // 215dp places the tag far below the top edge, about 645px at density 3.0.
        adParameter.adTagTopMargin = DeviceUtil.dip2px(BaseApplication.getContext(), 215f);
        adParameter.locationName = "照明结束页 插屏广告";

        if (BaseApplication.isDebug()) {
            LogUtil.i("照明结束页 插屏广告 倍业 id：" + adParameter.positionId);
            LogUtil.i("照明结束页 插屏广告 头条新模板插屏广告 id：" + adParameter.touTiaoFullMdId);
            LogUtil.i("照明结束页 插屏广告 头条模板插屏广告 id：" + adParameter.touTiaoTemplateCodeId);
            LogUtil.i("照明结束页 插屏广告 头条自渲染插屏广告 id：" + adParameter.touTiaoTableCodeId);
            LogUtil.i("照明结束页 插屏广告 头条信息流插屏广告 id：" + adParameter.touTiaoCodeId);
            LogUtil.i("照明结束页 插屏广告 广点通模板插屏 头条广告 id：" + adParameter.GdtTemplatePosId);
            LogUtil.i("照明结束页 插屏广告 广点通信息流插屏广告 头条广告 id：" + adParameter.GDTposId);
            LogUtil.i("照明结束页 插屏广告 百度插屏广告 头条广告 id：" + adParameter.adBaiDuTableScreenPosId);
            LogUtil.i("照明结束页 插屏广告 百度信息流插屏广告 头条广告 id：" + adParameter.adBaiduNativePosId);
        }

        return adParameter;
    }
}
