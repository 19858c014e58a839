package com.lu.figerflyads.utils;

import android.view.Gravity;

import com.lu.base.BaseApplication;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.AdParameter.Ad_Show_Type;
import com.lu.figerflyads.bean.AdParameter.Ad_Type;
import com.lu.figerflyads.bean.AdParameter.Location_Type;
import com.lu.figerflyads.bean.ReforceAdBean;
import com.lu.figerflyads.test.TestUtils;
import com.lu.utils.DeviceUtil;
import com.lu.utils.LogUtil;

/**
 * 广告参数工具类
 *
 */
@SuppressWarnings("all")
public class AdParameterUtils {



    //返回城市管理界面底部广告  倍业、广点通、百度、头条
    public static AdParameter getManageCityParameter() {
        // All five methods start from getAdParameter with the same argument. Pages differ only in
        // the keys passed to getAdValue and in the fields set afterwards.
        AdParameter param = getAdParameter("天气预报");
        //城市管理广告位  倍业、广点通、百度、头条id
        param.positionId = getAdValue("BEIYE_CITY_MANAGE_BOTTOM");
        param.adBaiduNativePosId = getAdValue("BAIDU_CITY_MANAGE_BOTTOM");
        param.GDTposId = getAdValue("GDT_CITY_MANAGE_BOTTOM");
        //头条id
        param.touTiaoCodeId = getAdValue("TOUTIAO_CITY_MANAGE_BOTTOM");
        // The city page defaults to a Toutiao native ad in big-image layout. Unlike the
        // interstitial pages, it sets only four network ids.
        param.defaultAd = Ad_Type.LOAD_TOUTIAO_NATIVE_AD;
        param.locationType = Location_Type.NATIVE_BIG_IMG;
        param.showType = Ad_Show_Type.NATIVE_AD;

        //广告标识位置，距离右边、底部、广告内部两边的距离
        param.adTagGravity = Gravity.BOTTOM|Gravity.RIGHT;
        // Margins are given in dp and converted with the application context at call time, so the
        // pixel values follow the device density. The 32dp side distance applies to both inner
        // sides of the ad.
        param.adTagRightMargin = DeviceUtil.dip2px(BaseApplication.getContext(), 16f);
        param.adTagBottomMargin = DeviceUtil.dip2px(BaseApplication.getContext(), 50f);
        param.sidesDistance = DeviceUtil.dip2px(BaseApplication.getContext(), 32f);

        // Logging runs only in debug builds and after every id is assigned, so it shows the final
        // values.
        if (BaseApplication.isDebug()) {
            LogUtil.i("城市管理界面广告位 倍业 主 id：" + param.positionId);
            LogUtil.i("城市管理界面广告位 头条 id：" + param.touTiaoCodeId);
            LogUtil.i("城市管理界面广告位 广点通 id：" + param.GDTposId);
            LogUtil.i("城市管理界面广告位 百度 id：" + param.adBaiduNativePosId);
        }
        return param;
    }

    /**
     * 我的页面插屏广告
     */
    public static AdParameter getSetTableScreenAdParameter() {
        AdParameter param = getAdParameter("天气预报");
        //参数一次性适配传入
        param.positionId = getAdValue("MEDIA_MANAGER_TABLE_SCREEN_AD_ME");
        // Each interstitial page reads its own full set of keys. The Me page uses the plain keys
        // (with _ME only on the Baidu feed key), while the other tabs add _WEATHER, _NEWS or
        // _VIDEO. A new page needs one key for every field set here.
        param.GdtTemplatePosId = getAdValue("AD_GDT_TABLE_SCREEN_POSITION");   //广点通模板插屏广告位
        param.GDTposId = getAdValue("AD_GDT_CUSTOM_TABLE_SCREEN_POSITION");   //广点通信息流插屏广告位
        param.touTiaoTemplateCodeId = getAdValue("AD_TOUTIAO_TABLE_SCREEN"); //头条模板插屏广告
        param.touTiaoTableCodeId = getAdValue("AD_TOUTIAO_CUSTOM_TABLE_SCREEN"); //头条自渲染插屏广告
        param.touTiaoCodeId = getAdValue("AD_TOUTIAO_CUSTOM_TABLE_SCREEN_FEED"); //头条信息流插屏广告
        param.touTiaoFullMdId = getAdValue("AD_TOUTIAO_TABLE_SCREEN_NEW"); //头条新模板插屏广告
        param.adBaiDuTableScreenPosId = getAdValue("ADID_TABLE_SCREEN_BAIDU"); //百度插屏广告
        param.adBaiduNativePosId = getAdValue("ADID_CUSTOM_TABLE_SCREEN_BAIDU_ME");   //百度信息流插屏广告

        //广告类型 根据请求区分不同的插屏广告类型
        param.showType = Ad_Show_Type.TABLE_SPLASH_AD;
        // The show type is the interstitial type, while the default network choice is the Toutiao
        // feed interstitial. The two fields are set separately.
        param.defaultAd = Ad_Type.CUSTOM_TABLE_SPLASH_AD_TOUTIAO_FEED;
        param.locationType = Location_Type.NATIVE_BIG_IMG;

        //插屏规则类配置   页面名   头条宽高   插屏类型配置    是否添加本页广告到缓存
        param.pageName = "MY_TABLE";   //页面名
        // The Toutiao interstitial size is 320 by 320 on all four interstitial pages. Change them
        // together if they should stay alike.
        param.toutiaoTableScreenWidth = 320;
        param.toutiaoTableScreenHeight = 320;

        // A new ReforceAdBean is created on every call, so no two returned parameters share one
        // instance.
        param.reforceAdBean = new ReforceAdBean();
        // All four interstitial pages set isAddCache to true.
        param.isAddCache = true;

        //广告标识位置，距离顶部的距离
        param.adTagGravity = Gravity.TOP|Gravity.RIGHT;
        // The ad tag sits at the top right, 215dp down, on all four interstitial pages. The city
        // page puts it at the bottom right instead.
        param.adTagTopMargin = DeviceUtil.dip2px(BaseApplication.getContext(), 215f);
        param.locationName = "我的页面贴片广告";

        if (BaseApplication.isDebug()) {
            LogUtil.i("我的页面 插屏广告 倍业 id：" + param.positionId);
            LogUtil.i("我的页面 插屏广告 头条新模板插屏广告 id：" + param.touTiaoFullMdId);
            LogUtil.i("我的页面 插屏广告 头条模板插屏广告 id：" + param.touTiaoTemplateCodeId);
            LogUtil.i("我的页面 插屏广告 头条自渲染插屏广告 id：" + param.touTiaoTableCodeId);
            LogUtil.i("我的页面 插屏广告 头条信息流插屏广告 id：" + param.touTiaoCodeId);
            LogUtil.i("我的页面 插屏广告 广点通模板插屏 头条广告 id：" + param.GdtTemplatePosId);
            LogUtil.i("我的页面 插屏广告 广点通信息流插屏广告 头条广告 id：" + param.GDTposId);
            LogUtil.i("我的页面 插屏广告 百度插屏广告 头条广告 id：" + param.adBaiDuTableScreenPosId);
            LogUtil.i("我的页面 插屏广告 百度信息流插屏广告 头条广告 id：" + param.adBaiduNativePosId);
        }
        return param;
    }

    /**
     * 天气Tab插屏广告
     */
    public static AdParameter getWeatherTabScreenAdParameter() {
        AdParameter param = getAdParameter("天气预报");
        //参数一次性适配传入
        param.positionId = getAdValue("MEDIA_MANAGER_TABLE_SCREEN_AD_WEATHER");
        param.GdtTemplatePosId = getAdValue("AD_GDT_TABLE_SCREEN_POSITION_WEATHER");   //广点通模板插屏广告位
        param.GDTposId = getAdValue("AD_GDT_CUSTOM_TABLE_SCREEN_POSITION_WEATHER");   //广点通信息流插屏广告位
        param.touTiaoTemplateCodeId = getAdValue("AD_TOUTIAO_TABLE_SCREEN_WEATHER"); //头条模板插屏广告
        param.touTiaoTableCodeId = getAdValue("AD_TOUTIAO_CUSTOM_TABLE_SCREEN_WEATHER"); //头条自渲染插屏广告
        param.touTiaoCodeId = getAdValue("AD_TOUTIAO_CUSTOM_TABLE_SCREEN_WEATHER_FEED"); //头条信息流插屏广告
        param.touTiaoFullMdId = getAdValue("AD_TOUTIAO_TABLE_SCREEN_NEW_WEATHER"); //头条新模板插屏广告
        param.adBaiDuTableScreenPosId = getAdValue("ADID_TABLE_SCREEN_BAIDU_WEATHER"); //百度插屏广告
        param.adBaiduNativePosId = getAdValue("ADID_CUSTOM_TABLE_SCREEN_BAIDU_WEATHER");   //百度信息流插屏广告

        //广告类型 根据请求区分不同的插屏广告类型
        param.showType = Ad_Show_Type.TABLE_SPLASH_AD;
        param.defaultAd = Ad_Type.CUSTOM_TABLE_SPLASH_AD_TOUTIAO_FEED;
        param.locationType = Location_Type.NATIVE_BIG_IMG;

        //插屏规则类配置   页面名   头条宽高   插屏类型配置    是否添加本页广告到缓存
        param.toutiaoTableScreenWidth = 320;
        param.toutiaoTableScreenHeight = 320;

        param.reforceAdBean = new ReforceAdBean();
        param.isAddCache = true;
        // Here pageName is set after the cache fields, while the Me page sets it first. These are
        // plain field writes, so the order has no effect.
        param.pageName = "WEATHER_TABLE";   //页面名

        //广告标识位置，距离顶部的距离
        param.adTagGravity = Gravity.TOP|Gravity.RIGHT;
        param.adTagTopMargin = DeviceUtil.dip2px(BaseApplication.getContext(), 215f);
        param.locationName = "天气Tab贴片广告";

        if (BaseApplication.isDebug()) {
            LogUtil.i("天气Tab 插屏广告 倍业 id：" + param.positionId);
            LogUtil.i("天气Tab 插屏广告 头条新模板插屏广告 id：" + param.touTiaoFullMdId);
            LogUtil.i("天气Tab 插屏广告 头条模板插屏广告 id：" + param.touTiaoTemplateCodeId);
            LogUtil.i("天气Tab 插屏广告 头条自渲染插屏广告 id：" + param.touTiaoTableCodeId);
            LogUtil.i("天气Tab 插屏广告 头条信息流插屏广告 id：" + param.touTiaoCodeId);
            LogUtil.i("天气Tab 插屏广告 广点通模板插屏 头条广告 id：" + param.GdtTemplatePosId);
            LogUtil.i("天气Tab 插屏广告 广点通信息流插屏广告 头条广告 id：" + param.GDTposId);
            LogUtil.i("天气Tab 插屏广告 百度插屏广告 头条广告 id：" + param.adBaiDuTableScreenPosId);
            LogUtil.i("天气Tab 插屏广告 百度信息流插屏广告 头条广告 id：" + param.adBaiduNativePosId);
        }
        return param;
    }

    /**
     * 新闻Tab插屏广告
     */
    public static AdParameter getNewsTableScreenAdParameter() {
        AdParameter param = getAdParameter("天气预报");
        //参数一次性适配传入
        param.positionId = getAdValue("MEDIA_MANAGER_TABLE_SCREEN_AD_NEWS");
        param.GdtTemplatePosId = getAdValue("AD_GDT_TABLE_SCREEN_POSITION_NEWS");   //广点通模板插屏广告位
        param.GDTposId = getAdValue("AD_GDT_CUSTOM_TABLE_SCREEN_POSITION_NEWS");   //广点通信息流插屏广告位
        param.touTiaoTemplateCodeId = getAdValue("AD_TOUTIAO_TABLE_SCREEN_NEWS"); //头条模板插屏广告
        param.touTiaoTableCodeId = getAdValue("AD_TOUTIAO_CUSTOM_TABLE_SCREEN_NEWS"); //头条自渲染插屏广告
        param.touTiaoCodeId = getAdValue("AD_TOUTIAO_CUSTOM_TABLE_SCREEN_NEWS_FEED"); //头条信息流插屏广告
        param.touTiaoFullMdId = getAdValue("AD_TOUTIAO_TABLE_SCREEN_NEW_NEWS"); //头条新模板插屏广告
        param.adBaiDuTableScreenPosId = getAdValue("ADID_TABLE_SCREEN_BAIDU_NEWS"); //百度插屏广告
        param.adBaiduNativePosId = getAdValue("ADID_CUSTOM_TABLE_SCREEN_BAIDU_NEWS");   //百度信息流插屏广告

        //广告类型 根据请求区分不同的插屏广告类型
        param.showType = Ad_Show_Type.TABLE_SPLASH_AD;
        param.defaultAd = Ad_Type.CUSTOM_TABLE_SPLASH_AD_TOUTIAO_FEED;
        param.locationType = Location_Type.NATIVE_BIG_IMG;

        //插屏规则类配置   页面名   头条宽高   插屏类型配置    是否添加本页广告到缓存
        param.toutiaoTableScreenWidth = 320;
        param.toutiaoTableScreenHeight = 320;

        param.reforceAdBean = new ReforceAdBean();
        param.isAddCache = true;
        param.pageName = "NEWS_TABLE";   //页面名
        //广告标识位置，距离顶部的距离
        param.adTagGravity = Gravity.TOP|Gravity.RIGHT;
        param.adTagTopMargin = DeviceUtil.dip2px(BaseApplication.getContext(), 215f);
        param.locationName = "新闻Tab贴片广告";

        if(BaseApplication.isDebug()){
            // Only in debug builds with the Toutiao test switch on, the configured template code
            // id is replaced by a fixed one. This runs before the log block below, so the log
            // prints the id actually used. No other page method has this override.
            if (TestUtils.isOpenToutiaoAdTest())  //是否开启头条测试广告
                param.touTiaoTemplateCodeId = "948739980";
        }

        if (BaseApplication.isDebug()) {
            LogUtil.i("新闻Tab 插屏广告 倍业 id：" + param.positionId);
            LogUtil.i("新闻Tab 插屏广告 头条新模板插屏广告 id：" + param.touTiaoFullMdId);
            LogUtil.i("新闻Tab 插屏广告 头条模板插屏广告 id：" + param.touTiaoTemplateCodeId);
            LogUtil.i("新闻Tab 插屏广告 头条自渲染插屏广告 id：" + param.touTiaoTableCodeId);
            LogUtil.i("新闻Tab 插屏广告 头条信息流插屏广告 id：" + param.touTiaoCodeId);
            LogUtil.i("新闻Tab 插屏广告 广点通模板插屏 头条广告 id：" + param.GdtTemplatePosId);
            LogUtil.i("新闻Tab 插屏广告 广点通信息流插屏广告 头条广告 id：" + param.GDTposId);
            LogUtil.i("新闻Tab 插屏广告 百度插屏广告 头条广告 id：" + param.adBaiDuTableScreenPosId);
            LogUtil.i("新闻Tab 插屏广告 百度信息流插屏广告 头条广告 id：" + param.adBaiduNativePosId);
        }
        return param;
    }

    /**
     * 视频Tab插屏广告
     */
    public static AdParameter getVideoTableScreenAdParameter() {
        AdParameter param = getAdParameter("天气预报");
        //参数一次性适配传入
        param.positionId = getAdValue("MEDIA_MANAGER_TABLE_SCREEN_AD_VIDEO");
        param.GdtTemplatePosId = getAdValue("AD_GDT_TABLE_SCREEN_POSITION_VIDEO");   //广点通模板插屏广告位
        param.GDTposId = getAdValue("AD_GDT_CUSTOM_TABLE_SCREEN_POSITION_VIDEO");   //广点通信息流插屏广告位
        param.touTiaoTemplateCodeId = getAdValue("AD_TOUTIAO_TABLE_SCREEN_VIDEO"); //头条模板插屏广告
        param.touTiaoTableCodeId = getAdValue("AD_TOUTIAO_CUSTOM_TABLE_SCREEN_VIDEO"); //头条自渲染插屏广告
        param.touTiaoCodeId = getAdValue("AD_TOUTIAO_CUSTOM_TABLE_SCREEN_VIDEO_FEED"); //头条信息流插屏广告
        param.touTiaoFullMdId = getAdValue("AD_TOUTIAO_TABLE_SCREEN_NEW_VIDEO"); //头条新模板插屏广告
        param.adBaiDuTableScreenPosId = getAdValue("ADID_TABLE_SCREEN_BAIDU_VIDEO"); //百度插屏广告
        param.adBaiduNativePosId = getAdValue("ADID_CUSTOM_TABLE_SCREEN_BAIDU_VIDEO");   //百度信息流插屏广告

        //广告类型 根据请求区分不同的插屏广告类型
        param.showType = Ad_Show_Type.TABLE_SPLASH_AD;
        param.defaultAd = Ad_Type.CUSTOM_TABLE_SPLASH_AD_TOUTIAO_FEED;
        param.toutiaoTableScreenWidth = 320;
        param.toutiaoTableScreenHeight = 320;
        param.locationType = Location_Type.NATIVE_BIG_IMG;

        //插屏规则类配置   页面名   头条宽高   插屏类型配置    是否添加本页广告到缓存
        param.reforceAdBean = new ReforceAdBean();
        param.isAddCache = true;

        param.pageName = "VIDEO_TABLE";   //页面名
        //广告标识位置，距离顶部的距离
        param.adTagGravity = Gravity.TOP|Gravity.RIGHT;
        param.adTagTopMargin = DeviceUtil.dip2px(BaseApplication.getContext(), 215f);
        param.locationName = "视频Tab贴片广告";

        if (BaseApplication.isDebug()) {
            LogUtil.i("视频Tab 插屏广告 倍业 id：" + param.positionId);
            LogUtil.i("视频Tab 插屏广告 头条新模板插屏广告 id：" + param.touTiaoFullMdId);
            LogUtil.i("视频Tab 插屏广告 头条模板插屏广告 id：" + param.touTiaoTemplateCodeId);
            LogUtil.i("视频Tab 插屏广告 头条自渲染插屏广告 id：" + param.touTiaoTableCodeId);
            LogUtil.i("视频Tab 插屏广告 头条信息流插屏广告 id：" + param.touTiaoCodeId);
            LogUtil.i("视频Tab 插屏广告 广点通模板插屏 头条广告 id：" + param.GdtTemplatePosId);
            LogUtil.i("视频Tab 插屏广告 广点通信息流插屏广告 头条广告 id：" + param.GDTposId);
            LogUtil.i("视频Tab 插屏广告 百度插屏广告 头条广告 id：" + param.adBaiDuTableScreenPosId);
            LogUtil.i("视频Tab 插屏广告 百度信息流插屏广告 头条广告 id：" + param.adBaiduNativePosId);
        }
        return param;
    }

}
