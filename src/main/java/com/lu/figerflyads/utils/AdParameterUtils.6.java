package com.lu.figerflyads.utils;
import android.text.TextUtils;
import android.view.Gravity;

import com.lu.AppConstant;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.test.TestUtils;
import com.lu.utils.DeviceUtil;
import com.lu.utils.LogUtil;

/**
 * Builds the ad parameter objects for weather, calendar and settings screens.
 * Each method fills in the ad position ids, layout and display options for
 * one placement.
 */
public class AdParameterUtils {

    /**
     * Unlike the other placements in this class, this one sets isSimulateData. It fills only the
     * main positionId and no third-party ids.
     */
    public static AdParameter getWeatherRightMiddleAdParamter(){
        AdParameter adParameter = getAdParameter("天气预报");
        adParameter.positionId = getAdValue("MEDIA_MANAGER_HOME_RIGHT_MIDDLE_POSITION1");

        // No tag gravity, margins or defaultAd are set here, so they stay as getAdParameter left
        // them.
        adParameter.locationType = AdParameter.Location_Type.NATIVE_SMALL_IMG;
        adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;
        adParameter.isSimulateData = true;
        adParameter.isReloadRelativeAd = false;

        return adParameter;
    }

    /**
     * Icon placement built like the right-middle one, but isSimulateData is left at its default.
     */
    public static AdParameter getWeatherRightTopIconAdParamter(){
        AdParameter adParameter = getAdParameter("天气预报");
        adParameter.positionId = getAdValue("MEDIA_MANAGER_HOME_RIGHT_TOP_ICON_POSITION");

        adParameter.locationType = AdParameter.Location_Type.NATIVE_SMALL_IMG;
        adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;
        adParameter.isReloadRelativeAd = false;

        return adParameter;
    }

    /**
     * This calendar placement passes the same name to getAdParameter as the weather ones; every
     * method in this class does.
     */
    public static AdParameter getCalendarCenterRightAdParamter(){
        AdParameter adParameter = getAdParameter("天气预报");
        adParameter.positionId = getAdValue("MEDIA_MANAGER_CALENDAR_CENTER_RIGHT_ICON_POSITION");

        adParameter.locationType = AdParameter.Location_Type.NATIVE_SMALL_IMG;
        adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;
        adParameter.isReloadRelativeAd = false;

        return adParameter;
    }




    public static AdParameter getWeatherRainForecastAdParamter(String locationName){
        AdParameter adParameter = getAdParameter("天气预报");
        adParameter.positionId = getAdValue("MEDIA_MANAGER_WEATHER_RAIN_FORECAST_BIG_PIC_POSID");
        adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_WEATHER_RAIN_FORECAST");
        adParameter.GDTposId = getAdValue("AD_GDT_WEATHER_RAIN_FORECAST_BIG_PIC_POSITION");
        adParameter.adBaiduNativePosId = getAdValue("ADID_WEATHER_RAIN_FORECAST_BIG_PIC_BAIDU");

        adParameter.locationType = AdParameter.Location_Type.NATIVE_BIG_IMG;
        adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;

        // The tag is anchored to the right and bottom edges, so only the right and bottom margins
        // apply.
        adParameter.adTagGravity = Gravity.RIGHT | Gravity.BOTTOM;
        adParameter.adTagRightMargin = DeviceUtil.dip2px(BaseApplication.getContext(), 10);
        adParameter.adTagBottomMargin = DeviceUtil.dip2px(BaseApplication.getContext(),10) ;
        // The caller supplies the location name, unlike the placements below that use a fixed
        // name.
        adParameter.locationName = locationName;

        adParameter.sidesDistance = -1;

        if(BaseApplication.isDebug()){
            LogUtil.i("分钟级降雨位置广告 倍业 主 id："+adParameter.positionId);
            LogUtil.i("分钟级降雨位置广告 头条 id："+adParameter.touTiaoCodeId);
            LogUtil.i("分钟级降雨位置广告 广点通 id："+adParameter.GDTposId);
            LogUtil.i("分钟级降雨位置广告 百度 id："+adParameter.adBaiduNativePosId);
        }

        return adParameter;
    }


    public static AdParameter getWeatherMultiDayForecastAdParamter(String locationName){
        AdParameter adParameter = getAdParameter("天气预报");
        adParameter.positionId = getAdValue("MEDIA_MANAGER_MULTI_DAY_FORECAST");
        adParameter.adBaiduNativePosId = getAdValue("ADID_NATIVE_MULTI_DAY_FORECAST_BAIDU");
        adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_MEDIA_MANAGER_MULTI_DAY_FORECAST_POSITION");
        adParameter.GDTposId = getAdValue("AD_GDT_MULTI_DAY_FORECAST_POSITION");

        adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD;
        // Unlike the other placements here, this one uses SIDE_AD layout and also names a default
        // ad.
        adParameter.locationType = AdParameter.Location_Type.SIDE_AD;
        adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;

        // With LEFT gravity the left margin applies, and adTagRightMargin is not set.
        adParameter.adTagGravity = Gravity.LEFT|Gravity.BOTTOM;
        adParameter.adTagLeftMargin = DeviceUtil.dip2px(BaseApplication.getContext(),40);
        // A zero bottom margin keeps the tag flush with the bottom edge.
        adParameter.adTagBottomMargin = 0 ;
        adParameter.locationName = locationName;

        if(BaseApplication.isDebug()){
            LogUtil.i("多天预报顶部右侧广告 倍业 主 id："+adParameter.positionId);
            LogUtil.i("多天预报顶部右侧广告 头条 id："+adParameter.touTiaoCodeId);
            LogUtil.i("多天预报顶部右侧广告 广点通 id："+adParameter.GDTposId);
            LogUtil.i("多天预报顶部右侧广告 百度 id："+adParameter.adBaiduNativePosId);
        }

        return adParameter;
    }

    public static AdParameter getWeatherTopAdParameter(){
        AdParameter adParameter = getAdParameter("天气预报");
        adParameter.positionId = getAdValue("MEDIA_MANAGER_POSITION3");
        adParameter.adBaiduNativePosId = getAdValue("ADID_NATIVE_BANNER_5_BAIDU");
        adParameter.GDTposId = getAdValue("AD_GDT_24HOUR_MULTSDAYSCUST_POSID");
        adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_NATIVE_POSID0");

        // The Toutiao native ad is the default for this placement.
        adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD;
        adParameter.locationType = AdParameter.Location_Type.NATIVE_SMALL_IMG;
        adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;

        adParameter.adTagGravity = Gravity.RIGHT | Gravity.BOTTOM;
        // Multiply before dividing so integer division keeps precision; 59/90 alone would be 0.
        // For a 1080 px wide screen, 1080*59/90 = 708 px, about two thirds of the width from the
        // right edge.
        adParameter.adTagRightMargin = DeviceUtil.getScreenWidth(BaseApplication.getContext())*59/90;
        adParameter.adTagBottomMargin = DeviceUtil.dip2px(BaseApplication.getContext(),14) ;
        adParameter.locationName = "首页原生小图0";

        if(BaseApplication.isDebug()){
            LogUtil.i("首页原生小图0广告 倍业 主 id："+adParameter.positionId);
            LogUtil.i("首页原生小图0广告 头条 id："+adParameter.touTiaoCodeId);
            LogUtil.i("首页原生小图0广告 广点通 id："+adParameter.GDTposId);
            LogUtil.i("首页原生小图0广告 百度 id："+adParameter.adBaiduNativePosId);
        }

        return adParameter;
    }

    public static AdParameter getHour2MultDayWeatherAdParameter(){
        AdParameter adParameter = getAdParameter("天气预报");
        adParameter.positionId = getAdValue("MEDIA_MANAGER_24HOUR_MULTSDAYSCUST_BIG_POSID");
        adParameter.adBaiduNativePosId = getAdValue("ADID_NATIVE_24HOUR_MULTSDAYSCUST_BIG_BAIDU");
        adParameter.GDTposId = getAdValue("AD_GDT_24HOUR_MULTSDAYSCUST_BIG_POSID");
        adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_24HOUR_MULTSDAYSCUST_BIG_POSID");

        // This override applies only when both the debug build and the Toutiao test switch are on.
        // It runs before the logging below, so the log shows the id actually used.
        if(BaseApplication.isDebug() && TestUtils.isOpenToutiaoAdTest()){
            adParameter.touTiaoCodeId = "YOUR_TOUTIAO_TEST_CODE_ID";
        }

        adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD;
        adParameter.locationType = AdParameter.Location_Type.NATIVE_BIG_IMG;
        adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;

        adParameter.adTagGravity = Gravity.RIGHT | Gravity.BOTTOM;
        adParameter.adTagRightMargin = DeviceUtil.dip2px(BaseApplication.getContext(),16);
        adParameter.adTagBottomMargin = DeviceUtil.dip2px(BaseApplication.getContext(),50) ;
        adParameter.sidesDistance = DeviceUtil.dip2px(BaseApplication.getContext(),32);
        adParameter.locationName = "首页24小时和多天预报之间大图广告位";

        // Each of the big-image placements with a 32 dp side distance also sets isSupportBiding.
        adParameter.isSupportBiding = true;

        if(BaseApplication.isDebug()){
            LogUtil.i("首页24小时和多天预报之间广告 倍业 主 id："+adParameter.positionId);
            LogUtil.i("首页24小时和多天预报之间广告 头条 id："+adParameter.touTiaoCodeId);
            LogUtil.i("首页24小时和多天预报之间广告 广点通 id："+adParameter.GDTposId);
            LogUtil.i("首页24小时和多天预报之间广告 百度 id："+adParameter.adBaiduNativePosId);
        }

        return adParameter;
    }

    /**
     * Changes the given object in place instead of building a new one. Only the three third-party
     * ids, the bottom margin and the location name change; positionId, gravity, side distance and
     * the rest keep what the caller set. A null argument throws.
     */
    public static void useHour2MultDayWeatherCarouselAdParameter(AdParameter adParameter){
        adParameter.adBaiduNativePosId = getAdValue("ADID_NATIVE_24HOUR_MULTSDAYSCUST_CAROUSEL_BAIDU");

        adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_24HOUR_MULTSDAYSCUST_CAROUSEL_POSID");
        adParameter.GDTposId = getAdValue("AD_GDT_24HOUR_MULTSDAYSCUST_CAROUSEL_POSID");

        adParameter.adTagBottomMargin = DeviceUtil.dip2px(BaseApplication.getContext(),55) ;

        adParameter.locationName = "24小时底部轮播广告位";

        if(BaseApplication.isDebug()){
            LogUtil.i("首页24小时和多天预报之间广告 需要展示轮播广告样式 需要替换 百度，头条，广点通id");
            LogUtil.i("首页24小时和多天预报之间轮播广告位 头条 id："+adParameter.touTiaoCodeId);
            LogUtil.i("首页24小时和多天预报之间轮播广告位 广点通 id："+adParameter.GDTposId);
            LogUtil.i("首页24小时和多天预报之间轮播广告位 百度 id："+adParameter.adBaiduNativePosId);
        }

    }

    public static AdParameter getWeatherMiddleAdParameter(String locationName){
        AdParameter adParameter = getAdParameter("天气预报");
        adParameter.positionId = getAdValue("MEDIA_MANAGER_POSITION1");
        adParameter.adBaiduNativePosId = getAdValue("ADID_NATIVE_BANNER_BAIDU");
        adParameter.GDTposId = getAdValue("AD_GDT_MULTSDAYSCUST_CURRENT_AQI_POSID");
        adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_NATIVE_POSID1");

        // On low-end phones a separate Toutiao id is preferred. If it is null or empty, the
        // regular id from above is kept.
        if(AppConstant.StaticVairable.isLowPhone){
            String touTiaoCodeId = getAdValue("AD_TOUTIAO_NATIVE_POSID1_VIDEO_NOPLAY");
            if(!TextUtils.isEmpty(touTiaoCodeId)){
                adParameter.touTiaoCodeId = touTiaoCodeId;
            }
        }

        adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD;
        adParameter.locationType = AdParameter.Location_Type.NATIVE_BIG_IMG;
        adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;

        adParameter.adTagGravity = Gravity.RIGHT | Gravity.BOTTOM;
        adParameter.adTagRightMargin = DeviceUtil.dip2px(BaseApplication.getContext(),16);
        adParameter.adTagBottomMargin = DeviceUtil.dip2px(BaseApplication.getContext(),50) ;
        adParameter.sidesDistance = DeviceUtil.dip2px(BaseApplication.getContext(),32);
        adParameter.locationName = locationName;
        adParameter.isSupportBiding = true;

        if(BaseApplication.isDebug()){
            LogUtil.i("多天预报和 当前气象信息之间广告 倍业 主 id："+adParameter.positionId);
            LogUtil.i("多天预报和 当前气象信息之间广告 头条 id："+adParameter.touTiaoCodeId);
            LogUtil.i("多天预报和 当前气象信息之间广告 广点通 id："+adParameter.GDTposId);
            LogUtil.i("多天预报和 当前气象信息之间广告 百度 id："+adParameter.adBaiduNativePosId);
        }

        return adParameter;
    }

    public static AdParameter getWeatherBottomAdParameter(){
        AdParameter adParameter = getAdParameter("天气预报");
        adParameter.positionId = getAdValue("MEDIA_MANAGER_POSITION2");
        adParameter.adBaiduNativePosId = getAdValue("ADID_NATIVE_BANNER_2_BAIDU");
        adParameter.GDTposId = getAdValue("AD_GDT_LIFEINDEX_NEWS_POSID");
        adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_NATIVE_POSID2");

        // Same rule as the middle placement: the low-end id replaces the regular one only when it
        // is non-empty.
        if(AppConstant.StaticVairable.isLowPhone){
            String touTiaoCodeId = getAdValue("AD_TOUTIAO_NATIVE_POSID2_VIDEO_NOPLAY");
            if(!TextUtils.isEmpty(touTiaoCodeId)){
                adParameter.touTiaoCodeId = touTiaoCodeId;
            }
        }

        // Unlike the other placements, the default ad comes from a helper instead of a fixed
        // constant.
        adParameter.defaultAd = getWeatherInformationToNewsDefaultAD();
        adParameter.locationType = AdParameter.Location_Type.NATIVE_BIG_IMG;
        adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;

        adParameter.adTagGravity = Gravity.RIGHT | Gravity.BOTTOM;
        adParameter.adTagRightMargin = DeviceUtil.dip2px(BaseApplication.getContext(),16);
        adParameter.adTagBottomMargin = DeviceUtil.dip2px(BaseApplication.getContext(),50) ;
        adParameter.sidesDistance = DeviceUtil.dip2px(BaseApplication.getContext(),32);
        adParameter.locationName = "首页原生大图2";
        adParameter.isSupportBiding = true;

        if(BaseApplication.isDebug()){
            LogUtil.i("首页原生大图2 倍业 主 id："+adParameter.positionId);
            // These log lines read locationName, so it has to be assigned before this block.
            LogUtil.i(adParameter.locationName+" 头条 id："+adParameter.touTiaoCodeId);
            LogUtil.i(adParameter.locationName+" 广点通 id："+adParameter.GDTposId);
            LogUtil.i(adParameter.locationName+" 百度 id："+adParameter.adBaiduNativePosId);
        }

        return adParameter;
    }

    /**
     * This settings placement never sets locationName, so it keeps whatever getAdParameter gave
     * it.
     */
    public static AdParameter getSetMiddleAdParameter(){
        AdParameter adParameter = getAdParameter("天气预报");
        adParameter.positionId = getAdValue("MEDIA_MANAGER_SET_FRAGMENT_CENTER_POSITION");
        adParameter.adBaiduNativePosId = getAdValue("ADID_AUDIO_SET_FRAGMENT");
        adParameter.GDTposId = getAdValue("AD_GDT_SET_FRAGMENT_AD_POSID");
        adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_SET_FRAGMENT_CENTER_AD_POSID");


        adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD;
        adParameter.locationType = AdParameter.Location_Type.NATIVE_BIG_IMG;
        adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;

        adParameter.adTagGravity = Gravity.RIGHT | Gravity.BOTTOM;
        adParameter.adTagRightMargin = DeviceUtil.dip2px(BaseApplication.getContext(),16);
        adParameter.adTagBottomMargin = DeviceUtil.dip2px(BaseApplication.getContext(),50) ;
        adParameter.sidesDistance = DeviceUtil.dip2px(BaseApplication.getContext(),32);

        if(BaseApplication.isDebug()){
            // Test ids, when set, override the configured ones in debug builds
            String csj_id = TestUtils.getTestMyPageNativeCsjId();
            String gdt_id = TestUtils.getTestMyPageNativeGdtId();
            String baidu_id = TestUtils.getTestMyPageNativeBaiduId();
            if(!TextUtils.isEmpty(csj_id))adParameter.touTiaoCodeId = csj_id;
            if(!TextUtils.isEmpty(gdt_id))adParameter.GDTposId = gdt_id;
            if(!TextUtils.isEmpty(baidu_id))adParameter.adBaiduNativePosId = baidu_id;

            // The overrides run before these log lines, so the logged ids are the ones in effect.
            LogUtil.i("我的界面广告位 倍业 主 id："+adParameter.positionId);
            LogUtil.i("我的界面广告位 头条 id："+adParameter.touTiaoCodeId);
            LogUtil.i("我的界面广告位 广点通 id："+adParameter.GDTposId);
            LogUtil.i("我的界面广告位 百度 id："+adParameter.adBaiduNativePosId);
        }

        return adParameter;
    }

}
