package com.lu.figerflyads.utils;

import android.view.Gravity;

import com.lu.base.BaseApplication;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.utils.DeviceUtil;
import com.lu.utils.LogUtil;

// Builds the AdParameter settings for the weather, almanac, negative screen, app exit and today-in-history ad slots.
public class AdParameterUtils {
    /**
     * 二级界面第一个大图广告位
     */
    public static AdParameter getWeatherSecondPageBigAdParameter(String appName) {
        // Starts from the base parameter for the caller's app; every field assigned below replaces
        // the base value, and fields not assigned keep it.
        AdParameter adParameter = getAdParameter(appName);

        // positionId is the only id read from a key unique to this slot; the Baidu, GDT and
        // Toutiao keys are the same ones the news-list big slot reads, so both slots request the
        // same network placements.
        adParameter.positionId = getAdValue("MEDIA_MANAGER_SECONDPAGE_FIRST_BIG_PIC_POSID");
        adParameter.adBaiduNativePosId = getAdValue("ADID_SECONDPAGE_BIG_PIC_BAIDU");
        adParameter.GDTposId = getAdValue("AD_GDT_SECONDPAGE_BIG_PIC_POSITION");
        adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_SECONDPAGE_BIG_PIC_POSID");
        // Every slot in this class defaults to the Toutiao native ad; only the ids, image size and
        // tag layout differ between slots.
        adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD;
        adParameter.locationType = AdParameter.Location_Type.NATIVE_BIG_IMG;
        adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;
        // The tag is anchored bottom-right, so the right and bottom margins are the ones set here;
        // the left margin keeps its base value.
        adParameter.adTagGravity = Gravity.BOTTOM | Gravity.RIGHT;
        adParameter.adTagRightMargin = DeviceUtil.dip2px(BaseApplication.getContext(), 15);
        adParameter.adTagBottomMargin = DeviceUtil.dip2px(BaseApplication.getContext(), 50);
        adParameter.sidesDistance = DeviceUtil.dip2px(BaseApplication.getContext(), 30);
        adParameter.locationName = "二级界面第一个大图广告位";
        // The four ids are logged only in debug builds, each prefixed with locationName so that
        // lines from different slots can be told apart.
        if (BaseApplication.isDebug()) {
            LogUtil.i(adParameter.locationName + " 倍业 主 id：" + adParameter.positionId);
            LogUtil.i(adParameter.locationName + " 头条 id：" + adParameter.touTiaoCodeId);
            LogUtil.i(adParameter.locationName + " 广点通 id：" + adParameter.GDTposId);
            LogUtil.i(adParameter.locationName + " 百度 id：" + adParameter.adBaiduNativePosId);
        }

        return adParameter;
    }

    /**
     * 二级界面新闻列表中间大图广告位
     */
    public static AdParameter getWeatherSecondPageNewsListBigAdParameter(String appName) {
        AdParameter adParameter = getAdParameter(appName);

        // Only this key differs from the first big slot on the page; the three network ids below
        // are shared with it.
        adParameter.positionId = getAdValue("MEDIA_MANAGER_SECONDPAGE_BIG_PIC_POSID");
        adParameter.adBaiduNativePosId = getAdValue("ADID_SECONDPAGE_BIG_PIC_BAIDU");
        adParameter.GDTposId = getAdValue("AD_GDT_SECONDPAGE_BIG_PIC_POSITION");
        adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_SECONDPAGE_BIG_PIC_POSID");
        adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD;
        adParameter.locationType = AdParameter.Location_Type.NATIVE_BIG_IMG;
        adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;
        adParameter.adTagGravity = Gravity.BOTTOM | Gravity.RIGHT;
        adParameter.adTagRightMargin = DeviceUtil.dip2px(BaseApplication.getContext(), 15);
        // The bottom margin is 40dp here, against 50dp on the first big slot of the same page; the
        // two are tuned separately.
        adParameter.adTagBottomMargin = DeviceUtil.dip2px(BaseApplication.getContext(), 40);
        adParameter.sidesDistance = DeviceUtil.dip2px(BaseApplication.getContext(), 30);
        adParameter.locationName = "二级界面新闻列表中大图广告位";
        if (BaseApplication.isDebug()) {
            LogUtil.i(adParameter.locationName + " 倍业 主 id：" + adParameter.positionId);
            LogUtil.i(adParameter.locationName + " 头条 id：" + adParameter.touTiaoCodeId);
            LogUtil.i(adParameter.locationName + " 广点通 id：" + adParameter.GDTposId);
            LogUtil.i(adParameter.locationName + " 百度 id：" + adParameter.adBaiduNativePosId);
        }

        return adParameter;
    }

    /**
     * 日历界面大图广告位
     */
    public static AdParameter WeatherCalendarBigAdParameter(String appName) {

        AdParameter adParameter = getAdParameter(appName);
        adParameter.positionId = getAdValue("MEDIA_MANAGER_WEATHER_CALENDER_BIG_PIC_POSID");
        adParameter.adBaiduNativePosId = getAdValue("ADID_WEATHER_CALENDER_BIG_PIC_BAIDU");
        adParameter.GDTposId = getAdValue("AD_GDT_WEATHER_CALENDER_BIG_PIC_POSITION");
        adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_WEATHER_CALENDER_BIG_PIC_POSID");
        adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD;
        adParameter.locationType = AdParameter.Location_Type.NATIVE_BIG_IMG;
        adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;
        adParameter.adTagGravity = Gravity.BOTTOM | Gravity.RIGHT;
        adParameter.adTagRightMargin = DeviceUtil.dip2px(BaseApplication.getContext(), 15);
        adParameter.adTagBottomMargin = DeviceUtil.dip2px(BaseApplication.getContext(), 50);
        adParameter.sidesDistance = DeviceUtil.dip2px(BaseApplication.getContext(), 30);
        adParameter.locationName = "日历界面大图广告位";
        if (BaseApplication.isDebug()) {
            LogUtil.i(adParameter.locationName + " 倍业 主 id：" + adParameter.positionId);
            LogUtil.i(adParameter.locationName + " 头条 id：" + adParameter.touTiaoCodeId);
            LogUtil.i(adParameter.locationName + " 广点通 id：" + adParameter.GDTposId);
            LogUtil.i(adParameter.locationName + " 百度 id：" + adParameter.adBaiduNativePosId);
        }
        return adParameter;
    }

    /**
     * 查看白话文下方大图广告位
     */
    public static AdParameter getAlmanacBigAdParameter() {
        // This slot always uses the fixed app name "天气预报" and ignores which app is calling, unlike
        // the second-page slots that take appName.
        AdParameter adParameter = getAdParameter("天气预报");

        adParameter.positionId = getAdValue("BEIYE_ALMANAC_BIG_FEED");
        adParameter.adBaiduNativePosId = getAdValue("BAIDU_ALMANAC_BIG_FEED");
        adParameter.GDTposId = getAdValue("GDT_ALMANAC_BIG_FEED");
        adParameter.touTiaoCodeId = getAdValue("TOUTIAO_ALMANAC_BIG_FEED");
        adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD;
        adParameter.locationType = AdParameter.Location_Type.NATIVE_BIG_IMG;
        adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;
        adParameter.adTagGravity = Gravity.BOTTOM | Gravity.RIGHT;
        // Margins are 16dp and 32dp here, slightly wider than the 15dp and 30dp used by the other
        // big-image slots.
        adParameter.adTagRightMargin = DeviceUtil.dip2px(BaseApplication.getContext(), 16);
        adParameter.adTagBottomMargin = DeviceUtil.dip2px(BaseApplication.getContext(), 50);
        adParameter.sidesDistance = DeviceUtil.dip2px(BaseApplication.getContext(), 32);
        adParameter.locationName = "查看白话文下方大图广告位";
        if (BaseApplication.isDebug()) {
            LogUtil.i(adParameter.locationName + "  倍业主 id：" + adParameter.positionId);
            LogUtil.i(adParameter.locationName + "  头条广告 id：" + adParameter.touTiaoCodeId);
            LogUtil.i(adParameter.locationName + "  百度广告 id：" + adParameter.adBaiduNativePosId);
            LogUtil.i(adParameter.locationName + "  广点通广告 id：" + adParameter.GDTposId);
        }
        return adParameter;
    }

    /**
     * 黄历小图广告位
     */
    public static AdParameter getAlmanacSmallAdParameter() {
        AdParameter adParameter = getAdParameter("天气预报");

        adParameter.positionId = getAdValue("BEIYE_ALMANAC_SMALL_FEED");
        adParameter.adBaiduNativePosId = getAdValue("BAIDU_ALMANAC_SMALL_FEED");
        adParameter.GDTposId = getAdValue("GDT_ALMANAC_SMALL_FEED");
        adParameter.touTiaoCodeId = getAdValue("TOUTIAO_ALMANAC_SMALL_FEED");
        adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD;
        adParameter.locationType = AdParameter.Location_Type.NATIVE_SMALL_IMG;
        adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;
        // Small-image slots of the almanac and negative screen anchor the tag bottom-left and set
        // only a left margin; the right and bottom margins keep whatever the base holds.
        adParameter.adTagGravity = Gravity.BOTTOM | Gravity.LEFT;
        // This calls the dip2px overload without a Context, while the big-image slots pass
        // BaseApplication.getContext(); both forms are in use in this class.
        adParameter.adTagLeftMargin = DeviceUtil.dip2px(76);
        adParameter.locationName = "黄历小图广告位";
        if (BaseApplication.isDebug()) {
            LogUtil.i(adParameter.locationName + "  倍业主 id：" + adParameter.positionId);
            LogUtil.i(adParameter.locationName + "  头条广告 id：" + adParameter.touTiaoCodeId);
            LogUtil.i(adParameter.locationName + "  百度广告 id：" + adParameter.adBaiduNativePosId);
            LogUtil.i(adParameter.locationName + "  广点通广告 id：" + adParameter.GDTposId);
        }
        return adParameter;
    }

    /**
     * 负一屏小图广告位
     */
    public static AdParameter getNegativeScreenAdParameter() {
        AdParameter adParameter = getAdParameter("天气预报");

        adParameter.positionId = getAdValue("BEIYE_NEGATIVE_SCREEN_FEED");
        adParameter.adBaiduNativePosId = getAdValue("BAIDU_NEGATIVE_SCREEN_FEED");
        adParameter.GDTposId = getAdValue("GDT_NEGATIVE_SCREEN_FEED");
        adParameter.touTiaoCodeId = getAdValue("TOUTIAO_NEGATIVE_SCREEN_FEED");
        adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD;
        adParameter.locationType = AdParameter.Location_Type.NATIVE_SMALL_IMG;
        adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;
        adParameter.adTagGravity = Gravity.BOTTOM | Gravity.LEFT;
        adParameter.adTagLeftMargin = DeviceUtil.dip2px(76);
        adParameter.locationName = "负一屏小图广告位";
        if (BaseApplication.isDebug()) {
            LogUtil.i(adParameter.locationName + "  倍业主 id：" + adParameter.positionId);
            LogUtil.i(adParameter.locationName + "  头条广告 id：" + adParameter.touTiaoCodeId);
            LogUtil.i(adParameter.locationName + "  百度广告 id：" + adParameter.adBaiduNativePosId);
            LogUtil.i(adParameter.locationName + "  广点通广告 id：" + adParameter.GDTposId);
        }
        return adParameter;
    }

    /**
     * 退出app大图广告位
     */
    public static AdParameter getAppExitAdParameter() {
        // Same fixed app name as the almanac and negative-screen slots; callers cannot choose
        // another.
        AdParameter adParameter = getAdParameter("天气预报");

        adParameter.positionId = getAdValue("BEIYE_APP_EXIT_FEED");
        adParameter.adBaiduNativePosId = getAdValue("BAIDU_APP_EXIT_FEED");
        adParameter.GDTposId = getAdValue("GDT_APP_EXIT_FEED");
        adParameter.touTiaoCodeId = getAdValue("TOUTIAO_APP_EXIT_FEED");
        adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD;
        adParameter.locationType = AdParameter.Location_Type.NATIVE_BIG_IMG;
        adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;
        adParameter.adTagGravity = Gravity.BOTTOM | Gravity.RIGHT;
        // Zero needs no density conversion, so it is assigned directly; no bottom margin is set
        // here, so that field keeps whatever the base parameter held.
        adParameter.adTagRightMargin = 0;
        // sidesDistance is set to -1, not to a dp-derived size as on the other big-image slots; it
        // is a raw value that density does not scale, and what -1 means rests with whatever reads
        // the field.
        adParameter.sidesDistance = -1;
        adParameter.locationName = "退出app大图广告位";
        if (BaseApplication.isDebug()) {
            LogUtil.i(adParameter.locationName + "  倍业主 id：" + adParameter.positionId);
            LogUtil.i(adParameter.locationName + "  头条广告 id：" + adParameter.touTiaoCodeId);
            LogUtil.i(adParameter.locationName + "  百度广告 id：" + adParameter.adBaiduNativePosId);
            LogUtil.i(adParameter.locationName + "  广点通广告 id：" + adParameter.GDTposId);
        }
        return adParameter;
    }

    /**
     * 二级界面小图广告位
     */
    public static AdParameter getWeatherSecondPageSmallAdParameter(String appName) {
        AdParameter adParameter = getAdParameter(appName);
        adParameter.positionId = getAdValue("MEDIA_MANAGER_SECONDPAGE_SMALL_PIC_POSID");
        adParameter.adBaiduNativePosId = getAdValue("ADID_SECONDPAGE_SMALL_PIC_BAIDU");
        adParameter.GDTposId = getAdValue("AD_GDT_SECONDPAGE_SMALL_PIC_POSITION");
        adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_SECONDPAGE_SMALL_PIC_POSID");
        adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD;
        adParameter.locationType = AdParameter.Location_Type.NATIVE_SMALL_IMG;
        adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;
        // Unlike the other small-image slots, this one anchors its tag bottom-right with right and
        // bottom margins, and sets no sidesDistance.
        adParameter.adTagGravity = Gravity.BOTTOM | Gravity.RIGHT;
        adParameter.adTagRightMargin = DeviceUtil.dip2px(BaseApplication.getContext(), 15);
        adParameter.adTagBottomMargin = DeviceUtil.dip2px(BaseApplication.getContext(), 40);
        adParameter.locationName = "二级界面小图广告位";
        if (BaseApplication.isDebug()) {
            LogUtil.i(adParameter.locationName + "  倍业主 id：" + adParameter.positionId);
            LogUtil.i(adParameter.locationName + "  头条广告 id：" + adParameter.touTiaoCodeId);
            LogUtil.i(adParameter.locationName + "  百度广告 id：" + adParameter.adBaiduNativePosId);
            LogUtil.i(adParameter.locationName + "  广点通广告 id：" + adParameter.GDTposId);
        }
        return adParameter;
    }

    /**
     * 历史上的今天小图广告位
     */
    public static AdParameter getTodayHistoryAdParameter(String appName){
        AdParameter adParameter = getAdParameter(appName);
        adParameter.positionId = getAdValue("BEIYE_TODAYHISTORY_FEED");
        adParameter.adBaiduNativePosId = getAdValue("BAIDU_TODAYHISTORY_FEED");
        adParameter.GDTposId = getAdValue("GDT_TODAYHISTORY_FEED");
        adParameter.touTiaoCodeId = getAdValue("TOUTIAO_TODAYHISTORY_FEED");
        adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD;
        adParameter.locationType = AdParameter.Location_Type.NATIVE_SMALL_IMG;
        adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;
        adParameter.adTagGravity = Gravity.BOTTOM | Gravity.LEFT;
        // The left margin is 100dp here, wider than the 76dp of the almanac and negative-screen
        // slots; this is the only bottom-left slot that also sets a bottom margin.
        adParameter.adTagLeftMargin = DeviceUtil.dip2px(100);
        adParameter.adTagBottomMargin = DeviceUtil.dip2px(BaseApplication.getContext(),14);
        adParameter.locationName = "历史上的今天广告位";
        if (BaseApplication.isDebug()) {
            LogUtil.i(adParameter.locationName + "  倍业主 id：" + adParameter.positionId);
            LogUtil.i(adParameter.locationName + "  头条广告 id：" + adParameter.touTiaoCodeId);
            LogUtil.i(adParameter.locationName + "  百度广告 id：" + adParameter.adBaiduNativePosId);
            LogUtil.i(adParameter.locationName + "  广点通广告 id：" + adParameter.GDTposId);
        }
        return adParameter;
    }

    
}
