package com.lu.figerflyads.utils;

import android.text.TextUtils;
import android.view.Gravity;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.ReforceAdBean;
import com.lu.figerflyads.test.TestUtils;
import com.lu.utils.DeviceUtil;
import com.lu.utils.LogUtil;

/**
 * Builds the table-screen ad configurations for the voice, calendar, flash and screen tabs.
 */
public class AdParameterUtils {

    /**
     * Builds the voice tab config. The four tab builders set the same fields and differ only in
     * config keys, pageName, locationName and debug behaviour.
     */
    public static AdParameter getVoiceTabScreenAdParameter() {

        // All four tabs pass the same argument here. The tab is told apart only by the keys,
        // pageName and locationName set below.
        AdParameter adParameter = getAdParameter("天气预报");

        // Keys follow a slot name plus tab suffix, e.g. _VOICE here and _CALENDAR in the calendar
        // builder. The feed key adds _FEED after the suffix, and a key with the wrong suffix would
        // load another tab's id.
        adParameter.positionId = AdParameterUtils.getAdValue("MEDIA_MANAGER_TABLE_SCREEN_AD_VOICE");
        adParameter.GdtTemplatePosId = AdParameterUtils.getAdValue("AD_GDT_TABLE_SCREEN_POSITION_VOICE");
        adParameter.GDTposId = AdParameterUtils.getAdValue("AD_GDT_CUSTOM_TABLE_SCREEN_POSITION_VOICE");

        adParameter.touTiaoTemplateCodeId = AdParameterUtils.getAdValue("AD_TOUTIAO_TABLE_SCREEN_VOICE");
        adParameter.touTiaoTableCodeId = AdParameterUtils.getAdValue("AD_TOUTIAO_CUSTOM_TABLE_SCREEN_VOICE");
        adParameter.touTiaoCodeId = AdParameterUtils.getAdValue("AD_TOUTIAO_CUSTOM_TABLE_SCREEN_VOICE_FEED");
        adParameter.touTiaoFullMdId = AdParameterUtils.getAdValue("AD_TOUTIAO_TABLE_SCREEN_NEW_VOICE");
        adParameter.adBaiDuTableScreenPosId = AdParameterUtils.getAdValue("ADID_TABLE_SCREEN_BAIDU_VOICE");
        adParameter.adBaiduNativePosId = AdParameterUtils.getAdValue("ADID_CUSTOM_TABLE_SCREEN_BAIDU_VOICE");
        adParameter.showType = AdParameter.Ad_Show_Type.TABLE_SPLASH_AD;
        adParameter.defaultAd = AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_TOUTIAO_FEED;
        // Square 320 by 320 request size, the same in all four tabs.
        adParameter.toutiaoTableScreenWidth = 320;
        adParameter.toutiaoTableScreenHeight = 320;
        adParameter.locationType = AdParameter.Location_Type.NATIVE_BIG_IMG;
        // A new ReforceAdBean on every call, so two parameters never share one instance.
        adParameter.reforceAdBean = new ReforceAdBean();
        adParameter.isAddCache = true;
        adParameter.pageName = "VOICE_TABLE";
        //广告右上角角标
        adParameter.adTagGravity = Gravity.RIGHT | Gravity.TOP;
        // 215 dp converted to pixels for the current screen density, so the corner tag keeps the
        // same visual offset across devices.
        adParameter.adTagTopMargin = DeviceUtil.dip2px(BaseApplication.getContext(), 215.0F);

        adParameter.locationName = "音频Tab贴片广告";

        // Logging only; nothing in this block changes the returned parameter, and no test ids are
        // applied for this tab.
        if (BaseApplication.isDebug()){
            LogUtil.i("音频Tab 插屏广告 倍业 id："+adParameter.positionId);
            LogUtil.i("音频Tab 插屏广告 头条新模板插屏广告 id："+adParameter.touTiaoFullMdId);
            LogUtil.i("音频Tab 插屏广告 头条模板插屏广告 id："+adParameter.touTiaoTemplateCodeId);
            LogUtil.i("音频Tab 插屏广告 头条自渲染插屏广告 id："+adParameter.touTiaoTableCodeId);
            LogUtil.i("音频Tab 插屏广告 头条信息流插屏广告 id："+adParameter.touTiaoCodeId);
            LogUtil.i("音频Tab 插屏广告 广点通模板插屏 头条广告 id："+adParameter.GdtTemplatePosId);
            LogUtil.i("音频Tab 插屏广告 广点通信息流插屏广告 头条广告 id："+adParameter.GDTposId);
            LogUtil.i("音频Tab 插屏广告 百度插屏广告 头条广告 id："+adParameter.adBaiDuTableScreenPosId);
            LogUtil.i("音频Tab 插屏广告 百度信息流插屏广告 头条广告 id："+adParameter.adBaiduNativePosId);
        }
        return adParameter;
    }

    /**
     * Builds the calendar tab config. It matches the voice tab except for keys and labels, and it
     * lets test ids replace configured ids in debug builds.
     */
    public static AdParameter getCalendarTableScreenAdParameter() {

        AdParameter adParameter = getAdParameter("天气预报");

        adParameter.positionId = AdParameterUtils.getAdValue("MEDIA_MANAGER_TABLE_SCREEN_AD_CALENDAR");
        adParameter.GdtTemplatePosId = AdParameterUtils.getAdValue("AD_GDT_TABLE_SCREEN_POSITION_CALENDAR");
        adParameter.GDTposId = AdParameterUtils.getAdValue("AD_GDT_CUSTOM_TABLE_SCREEN_POSITION_CALENDAR");

        adParameter.touTiaoTemplateCodeId = AdParameterUtils.getAdValue("AD_TOUTIAO_TABLE_SCREEN_CALENDAR");
        adParameter.touTiaoTableCodeId = AdParameterUtils.getAdValue("AD_TOUTIAO_CUSTOM_TABLE_SCREEN_CALENDAR");
        adParameter.touTiaoCodeId = AdParameterUtils.getAdValue("AD_TOUTIAO_CUSTOM_TABLE_SCREEN_CALENDAR_FEED");
        adParameter.touTiaoFullMdId = AdParameterUtils.getAdValue("AD_TOUTIAO_TABLE_SCREEN_NEW_CALENDAR");
        adParameter.adBaiDuTableScreenPosId = AdParameterUtils.getAdValue("ADID_TABLE_SCREEN_BAIDU_CALENDAR");
        adParameter.adBaiduNativePosId = AdParameterUtils.getAdValue("ADID_CUSTOM_TABLE_SCREEN_BAIDU_CALENDAR");
        adParameter.showType = AdParameter.Ad_Show_Type.TABLE_SPLASH_AD;
        adParameter.defaultAd = AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_TOUTIAO_FEED;
        adParameter.toutiaoTableScreenWidth = 320;
        adParameter.toutiaoTableScreenHeight = 320;
        adParameter.locationType = AdParameter.Location_Type.NATIVE_BIG_IMG;
        adParameter.reforceAdBean = new ReforceAdBean();
        adParameter.isAddCache = true;
        adParameter.pageName = "CALENDER_TABLE";
        //广告右上角角标
        adParameter.adTagGravity = Gravity.RIGHT | Gravity.TOP;
        adParameter.adTagTopMargin = DeviceUtil.dip2px(BaseApplication.getContext(), 215.0F);

        adParameter.locationName = "日历Tab贴片广告";
        // This block must stay after the getAdValue assignments. If it ran earlier, the configured
        // values would overwrite the test ids.
        if (BaseApplication.isDebug()){

            // 调试时用测试 id 覆盖线上配置
            String testCalendarTabScreenCsjId = TestUtils.getTestCalendarTabScreenCsjId();
            // TextUtils.isEmpty is true for null and for "", so a missing test id keeps the
            // configured value. Each id can be overridden on its own.
            if (!TextUtils.isEmpty(testCalendarTabScreenCsjId)){
                adParameter.touTiaoTemplateCodeId = testCalendarTabScreenCsjId;
            }
            String testCalendarTabScreenCsjNewId = TestUtils.getTestCalendarTabScreenCsjNewId();
            if (!TextUtils.isEmpty(testCalendarTabScreenCsjNewId)){
                adParameter.touTiaoFullMdId = testCalendarTabScreenCsjNewId;
            }
            String testCalendarTabScreenCsjNativeId = TestUtils.getTestCalendarTabScreenCsjNativeId();
            if (!TextUtils.isEmpty(testCalendarTabScreenCsjNativeId)){
                adParameter.touTiaoCodeId = testCalendarTabScreenCsjNativeId;
            }
            String testCalendarTabScreenGdtId = TestUtils.getTestCalendarTabScreenGdtId();
            if (!TextUtils.isEmpty(testCalendarTabScreenGdtId)){
                adParameter.GdtTemplatePosId = testCalendarTabScreenGdtId;
            }
            String testCalendarTabScreenGdtNativeId = TestUtils.getTestCalendarTabScreenGdtNativeId();
            if (!TextUtils.isEmpty(testCalendarTabScreenGdtNativeId)){
                adParameter.GDTposId = testCalendarTabScreenGdtNativeId;
            }
            String testCalendarTabScreenBaiduId = TestUtils.getTestCalendarTabScreenBaiduId();
            if (!TextUtils.isEmpty(testCalendarTabScreenBaiduId)){
                adParameter.adBaiDuTableScreenPosId = testCalendarTabScreenBaiduId;
            }
            String testCalendarTabScreenBaiduNativeId = TestUtils.getTestCalendarTabScreenBaiduNativeId();
            if (!TextUtils.isEmpty(testCalendarTabScreenBaiduNativeId)){
                adParameter.adBaiduNativePosId = testCalendarTabScreenBaiduNativeId;
            }
            // Logged after the overrides, so the output shows the ids actually used. In this block
            // positionId and touTiaoTableCodeId have no test override and always come from config.
            LogUtil.i("日历Tab 插屏广告 倍业 id："+adParameter.positionId);
            LogUtil.i("日历Tab 插屏广告 头条新模板插屏广告 id："+adParameter.touTiaoFullMdId);
            LogUtil.i("日历Tab 插屏广告 头条模板插屏广告 id："+adParameter.touTiaoTemplateCodeId);
            LogUtil.i("日历Tab 插屏广告 头条自渲染插屏广告 id："+adParameter.touTiaoTableCodeId);
            LogUtil.i("日历Tab 插屏广告 头条信息流插屏广告 id："+adParameter.touTiaoCodeId);
            LogUtil.i("日历Tab 插屏广告 广点通模板插屏 头条广告 id："+adParameter.GdtTemplatePosId);
            LogUtil.i("日历Tab 插屏广告 广点通信息流插屏广告 头条广告 id："+adParameter.GDTposId);
            LogUtil.i("日历Tab 插屏广告 百度插屏广告 头条广告 id："+adParameter.adBaiDuTableScreenPosId);
            LogUtil.i("日历Tab 插屏广告 百度信息流插屏广告 头条广告 id："+adParameter.adBaiduNativePosId);
        }
        return adParameter;
    }

    /**
     * Builds the flash tab config, with the same fields and layout as the voice tab under FLASH
     * keys.
     */
    public static AdParameter getFlashTabScreenAdParameter() {

        AdParameter adParameter = getAdParameter("天气预报");

        adParameter.positionId = AdParameterUtils.getAdValue("MEDIA_MANAGER_TABLE_SCREEN_AD_FLASH");
        adParameter.GdtTemplatePosId = AdParameterUtils.getAdValue("AD_GDT_TABLE_SCREEN_POSITION_FLASH");
        adParameter.GDTposId = AdParameterUtils.getAdValue("AD_GDT_CUSTOM_TABLE_SCREEN_POSITION_FLASH");

        adParameter.touTiaoTemplateCodeId = AdParameterUtils.getAdValue("AD_TOUTIAO_TABLE_SCREEN_FLASH");
        adParameter.touTiaoTableCodeId = AdParameterUtils.getAdValue("AD_TOUTIAO_CUSTOM_TABLE_SCREEN_FLASH");
        adParameter.touTiaoCodeId = AdParameterUtils.getAdValue("AD_TOUTIAO_CUSTOM_TABLE_SCREEN_FLASH_FEED");
        adParameter.touTiaoFullMdId = AdParameterUtils.getAdValue("AD_TOUTIAO_TABLE_SCREEN_NEW_FLASH");
        adParameter.adBaiDuTableScreenPosId = AdParameterUtils.getAdValue("ADID_TABLE_SCREEN_BAIDU_FLASH");
        adParameter.adBaiduNativePosId = AdParameterUtils.getAdValue("ADID_CUSTOM_TABLE_SCREEN_BAIDU_FLASH");
        adParameter.showType = AdParameter.Ad_Show_Type.TABLE_SPLASH_AD;
        adParameter.defaultAd = AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_TOUTIAO_FEED;
        adParameter.toutiaoTableScreenWidth = 320;
        adParameter.toutiaoTableScreenHeight = 320;
        adParameter.locationType = AdParameter.Location_Type.NATIVE_BIG_IMG;
        adParameter.reforceAdBean = new ReforceAdBean();
        adParameter.isAddCache = true;
        adParameter.pageName = "FLASH_TABLE";
        //广告右上角角标
        adParameter.adTagGravity = Gravity.RIGHT | Gravity.TOP;
        adParameter.adTagTopMargin = DeviceUtil.dip2px(BaseApplication.getContext(), 215.0F);
        adParameter.locationName = "闪光灯Tab贴片广告";
        // As in the voice tab, debug only logs here and the configured ids are used unchanged.
        if (BaseApplication.isDebug()){
            LogUtil.i("闪光灯Tab 插屏广告 倍业 id："+adParameter.positionId);
            LogUtil.i("闪光灯Tab 插屏广告 头条新模板插屏广告 id："+adParameter.touTiaoFullMdId);
            LogUtil.i("闪光灯Tab 插屏广告 头条模板插屏广告 id："+adParameter.touTiaoTemplateCodeId);
            LogUtil.i("闪光灯Tab 插屏广告 头条自渲染插屏广告 id："+adParameter.touTiaoTableCodeId);
            LogUtil.i("闪光灯Tab 插屏广告 头条信息流插屏广告 id："+adParameter.touTiaoCodeId);
            LogUtil.i("闪光灯Tab 插屏广告 广点通模板插屏 头条广告 id："+adParameter.GdtTemplatePosId);
            LogUtil.i("闪光灯Tab 插屏广告 广点通信息流插屏广告 头条广告 id："+adParameter.GDTposId);
            LogUtil.i("闪光灯Tab 插屏广告 百度插屏广告 头条广告 id："+adParameter.adBaiDuTableScreenPosId);
            LogUtil.i("闪光灯Tab 插屏广告 百度信息流插屏广告 头条广告 id："+adParameter.adBaiduNativePosId);
        }
        return adParameter;
    }

    /**
     * Builds the screen tab config under SCREEN keys.
     */
    public static AdParameter getScreenTabScreenAdParameter() {

        AdParameter adParameter = getAdParameter("天气预报");

        adParameter.positionId = AdParameterUtils.getAdValue("MEDIA_MANAGER_TABLE_SCREEN_AD_SCREEN");
        adParameter.GdtTemplatePosId = AdParameterUtils.getAdValue("AD_GDT_TABLE_SCREEN_POSITION_SCREEN");
        adParameter.GDTposId = AdParameterUtils.getAdValue("AD_GDT_CUSTOM_TABLE_SCREEN_POSITION_SCREEN");

        adParameter.touTiaoTemplateCodeId = AdParameterUtils.getAdValue("AD_TOUTIAO_TABLE_SCREEN_SCREEN");
        adParameter.touTiaoTableCodeId = AdParameterUtils.getAdValue("AD_TOUTIAO_CUSTOM_TABLE_SCREEN_SCREEN");
        adParameter.touTiaoCodeId = AdParameterUtils.getAdValue("AD_TOUTIAO_CUSTOM_TABLE_SCREEN_SCREEN_FEED");
        adParameter.touTiaoFullMdId = AdParameterUtils.getAdValue("AD_TOUTIAO_TABLE_SCREEN_NEW_SCREEN");
        adParameter.adBaiDuTableScreenPosId = AdParameterUtils.getAdValue("ADID_TABLE_SCREEN_BAIDU_SCREEN");
        adParameter.adBaiduNativePosId = AdParameterUtils.getAdValue("ADID_CUSTOM_TABLE_SCREEN_BAIDU_SCREEN");
        adParameter.showType = AdParameter.Ad_Show_Type.TABLE_SPLASH_AD;
        adParameter.defaultAd = AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_TOUTIAO_FEED;
        // These assignments come in a different order from the other tabs, but they set
        // independent fields, so the result matches.
        adParameter.locationType = AdParameter.Location_Type.NATIVE_BIG_IMG;
        adParameter.toutiaoTableScreenWidth = 320;
        adParameter.toutiaoTableScreenHeight = 320;
        adParameter.pageName = "SCREEN_TABLE";
        adParameter.reforceAdBean = new ReforceAdBean();
        adParameter.isAddCache = true;
        //广告右上角角标
        adParameter.adTagGravity = Gravity.RIGHT | Gravity.TOP;
        adParameter.adTagTopMargin = DeviceUtil.dip2px(BaseApplication.getContext(), 215.0F);
        adParameter.locationName = "屏幕光Tab贴片广告";
        // No test id overrides for this tab; the logged ids are the configured ones.
        if (BaseApplication.isDebug()){
            LogUtil.i("屏幕光Tab 插屏 倍业主 id："+adParameter.positionId);
            LogUtil.i("屏幕光Tab 头条模板插屏广告     id："+adParameter.touTiaoTemplateCodeId);
            LogUtil.i("屏幕光Tab 头条新模板插屏广告   id："+adParameter.touTiaoFullMdId);
            LogUtil.i("屏幕光Tab 头条自渲染插屏广告   id："+adParameter.touTiaoTableCodeId);
            LogUtil.i("屏幕光Tab 头条信息流自定义插屏广告 id："+adParameter.touTiaoCodeId);
            LogUtil.i("屏幕光Tab 百度信息流自定义插屏广告 id："+adParameter.adBaiduNativePosId);
            LogUtil.i("屏幕光Tab 百度模板插屏广告 id："+adParameter.adBaiDuTableScreenPosId);
            LogUtil.i("屏幕光Tab 广点通信息流自定义插屏广告 id："+adParameter.GDTposId);
            LogUtil.i("屏幕光Tab 广点通模板插屏广告 id："+adParameter.GdtTemplatePosId);
        }

        return adParameter;
    }

}
