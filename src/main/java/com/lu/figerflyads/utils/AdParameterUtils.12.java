package com.lu.figerflyads.utils;

import android.text.TextUtils;
import android.view.Gravity;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.utils.DeviceUtil;
import com.lu.utils.LogUtil;

/**
 * Factory methods that build the AdParameter settings for weather, browser, flashlight,
 * calendar and news screens.
 */
public class AdParameterUtils {

    /**
     * Three-small-image variant of the weather second-page slot. It reuses the base parameter and
     * overrides the location type, tag placement and name.
     */
    public static AdParameter getWeatherSecondPageThreeSmallAdParameter(String appName) {
        // Network ids and the remaining settings come from the base builder. The debug log below
        // therefore prints the base's ids, not ids chosen here.
        AdParameter adParameter = getWeatherSecondPageSmallAdParameter(appName);
        adParameter.locationType = AdParameter.Location_Type.NATIVE_THREE_SMALL_IMG;
        adParameter.adTagGravity = Gravity.BOTTOM | Gravity.RIGHT;
        adParameter.adTagRightMargin = DeviceUtil.dip2px(BaseApplication.getContext(), 15F);
        adParameter.adTagBottomMargin = DeviceUtil.dip2px(BaseApplication.getContext(), 40F);
        adParameter.locationName = "二级界面三个小图广告位";

        // Ids are logged only in debug builds.
        if (BaseApplication.isDebug()) {
            LogUtil.i("二级界面三个小图广告位" + "  倍业主 id：" + adParameter.positionId);
            LogUtil.i("二级界面三个小图广告位  头条广告 id：" + adParameter.touTiaoCodeId);
            LogUtil.i("二级界面三个小图广告位  百度广告 id：" + adParameter.adBaiduNativePosId);
            LogUtil.i("二级界面三个小图广告位  广点通广告 id：" + adParameter.GDTposId);
        }
        return adParameter;
    }

    /**
     * Same slot as the base, with the ad tag moved to the bottom left, 100 dp from the left edge
     * and 14 dp from the bottom.
     */
    public static AdParameter getWeatherSecondPageSmallAdParameter_picleft(String appName) {
        AdParameter adParameter = getWeatherSecondPageSmallAdParameter(appName);
        // The gravity now anchors the tag to the left. This method does not reset
        // adTagRightMargin, so any value the base method assigned stays on the object.
        adParameter.adTagGravity = Gravity.BOTTOM | Gravity.LEFT;
        adParameter.adTagLeftMargin = DeviceUtil.dip2px(100F);
        adParameter.adTagBottomMargin = DeviceUtil.dip2px(BaseApplication.getContext(), 14F);
        return adParameter;
    }

    /**
     * 爱尚浏览器 我的界面中间广告位
     */
    public static AdParameter getBrowserMeFragmentCenterAdParameter() {
        AdParameter adParameter = getAdParameter("爱尚浏览器");

        adParameter.positionId = getAdValue("MEDIA_MANAGER_SET_FRAGMENT_CENTER_POSITION");
        adParameter.adBaiduNativePosId = getAdValue("ADID_BANNER_POS_BAIDU_LIST");
        adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_ME_SMALL_POSID");
        adParameter.GDTposId = getAdValue("AD_GDT_ME_SMALL_POSID");

        adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD;
        adParameter.locationType = AdParameter.Location_Type.NATIVE_SMALL_IMG;
        adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;

        adParameter.adTagGravity = Gravity.BOTTOM | Gravity.RIGHT;
        // Integer arithmetic: multiplying before dividing keeps the fraction. On a 1000 px wide
        // screen, 1000 * 59 / 90 = 655 px, while 1000 / 90 * 59 would give 649 px. The margin
        // scales with screen width rather than being a fixed dp value.
        adParameter.adTagRightMargin = DeviceUtil.getScreenWidth(BaseApplication.getContext()) * 59 / 90;
        adParameter.adTagBottomMargin = DeviceUtil.dip2px(BaseApplication.getContext(), 14F);

        adParameter.locationName = "我的界面广告位";

        if (BaseApplication.isDebug()) {
            LogUtil.i("我的界面广告位" + "  倍业主 id：" + adParameter.positionId);
            LogUtil.i("我的界面广告位  头条广告 id：" + adParameter.touTiaoCodeId);
            LogUtil.i("我的界面广告位  百度广告 id：" + adParameter.adBaiduNativePosId);
            LogUtil.i("我的界面广告位  广点通广告 id：" + adParameter.GDTposId);
        }
        return adParameter;
    }


    /**
     * 爱尚浏览器 清理应用详情界面广告位
     */
    public static AdParameter getBrowserGarbageCleanDetailAdParameter() {
        AdParameter adParameter = getAdParameter("爱尚浏览器");

        adParameter.positionId = getAdValue("MANAGER_GARBAGE_CLEAN_DETAIL_MAIN");
        adParameter.adBaiduNativePosId = getAdValue("ADID_BANNER_POS_BAIDU_LIST");
        adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_GARBAGE_CLEAN_DETAIL_MAIN");
        adParameter.GDTposId = getAdValue("AD_GDT_GARBAGE_CLEAN_DETAIL_MAIN");

        adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD;
        adParameter.locationType = AdParameter.Location_Type.NATIVE_SMALL_IMG;
        adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;

        adParameter.adTagGravity = Gravity.BOTTOM | Gravity.RIGHT;
        // Same 59/90-of-screen-width right margin as the browser "me" slot.
        adParameter.adTagRightMargin = DeviceUtil.getScreenWidth(BaseApplication.getContext()) * 59 / 90;
        adParameter.adTagBottomMargin = DeviceUtil.dip2px(BaseApplication.getContext(), 14F);
        // Unlike the neighbouring slots, no locationName is set and nothing is logged in debug
        // builds.
        return adParameter;
    }

    /**
     * 爱尚浏览器 照明结束页大图广告位
     */
    public static AdParameter getFlashUseTimerAcitivityCenterAdParameter() {
        AdParameter adParameter = getAdParameter("爱尚浏览器");

        adParameter.positionId = getAdValue("MEDIA_MANAGER_FLASH_USE_TIMER_BOTTOM_POSITION");
        adParameter.adBaiduNativePosId = getAdValue("ADID_NATIVE_FLASH_USE_TIMER_MIDDLE_BAIDU");
        adParameter.GDTposId = getAdValue("AD_GDT_NATIVE_FLASH_USE_TIMER_MIDDLE");
        adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_FLASH_USE_TIMER_BOTTOM_POSITION");

        adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD;
        adParameter.locationType = AdParameter.Location_Type.NATIVE_BIG_IMG;
        adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;

        adParameter.adTagGravity = Gravity.BOTTOM | Gravity.RIGHT;
        adParameter.adTagRightMargin = DeviceUtil.dip2px(BaseApplication.getContext(), 16F);
        adParameter.adTagBottomMargin = DeviceUtil.dip2px(BaseApplication.getContext(), 50F);
        // Among these builders, only the two big-image slots set sidesDistance, at 32 dp.
        adParameter.sidesDistance = DeviceUtil.dip2px(BaseApplication.getContext(), 32F);

        adParameter.locationName = "照明结束页大图广告位";

        if (BaseApplication.isDebug()) {
            LogUtil.i("照明结束页大图广告位" + "  倍业主 id：" + adParameter.positionId);
            LogUtil.i("照明结束页大图广告位  头条广告 id：" + adParameter.touTiaoCodeId);
            LogUtil.i("照明结束页大图广告位  百度广告 id：" + adParameter.adBaiduNativePosId);
            LogUtil.i("照明结束页大图广告位  广点通广告 id：" + adParameter.GDTposId);
        }

        return adParameter;
    }

    /**
     * 爱尚浏览器 发现界面中间广告位
     */
    public static AdParameter getFlashFindListViewCenterAdParameter() {
        AdParameter adParameter = getAdParameter("爱尚浏览器");

        // Reads the same position key as the flash-use-timer slot, and the GDT key two lines down
        // is shared with it too. Changing either key affects both slots.
        adParameter.positionId = getAdValue("MEDIA_MANAGER_FLASH_USE_TIMER_BOTTOM_POSITION");
        adParameter.adBaiduNativePosId = getAdValue("ADID_NATIVE_BANNER_BAIDU");
        adParameter.GDTposId = getAdValue("AD_GDT_NATIVE_FLASH_USE_TIMER_MIDDLE");
        adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_NATIVE_POSID0");

        adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD;
        adParameter.locationType = AdParameter.Location_Type.NATIVE_BIG_IMG;
        adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;

        adParameter.adTagGravity = Gravity.BOTTOM | Gravity.RIGHT;
        adParameter.adTagRightMargin = DeviceUtil.dip2px(BaseApplication.getContext(), 16F);
        adParameter.adTagBottomMargin = DeviceUtil.dip2px(BaseApplication.getContext(), 50F);
        adParameter.sidesDistance = DeviceUtil.dip2px(BaseApplication.getContext(), 32F);

        adParameter.locationName = "发现界面中间广告位";

        if (BaseApplication.isDebug()) {
            LogUtil.i("发现界面中间广告位" + "  倍业主 id：" + adParameter.positionId);
            LogUtil.i("发现界面中间广告位  头条广告 id：" + adParameter.touTiaoCodeId);
            LogUtil.i("发现界面中间广告位  百度广告 id：" + adParameter.adBaiduNativePosId);
            LogUtil.i("发现界面中间广告位  广点通广告 id：" + adParameter.GDTposId);
        }
        return adParameter;
    }


    /**
     * 新闻我的界面中心广告位
     */
    public static AdParameter getNewsMeFragmentCenterAdParameter() {
        AdParameter adParameter = getAdParameter("头条新闻");

        // Same position key and GDT key as the browser "me" slot, so edits to those keys reach
        // both apps' "me" screens.
        adParameter.positionId = getAdValue("MEDIA_MANAGER_SET_FRAGMENT_CENTER_POSITION");
        adParameter.adBaiduNativePosId = getAdValue("ADID_BANNER_POS_BAIDU_LIST");
        adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_NATIVE_LIST_POSID");
        adParameter.GDTposId = getAdValue("AD_GDT_ME_SMALL_POSID");//广点通和新闻的公用一个小图

        adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD;
        adParameter.locationType = AdParameter.Location_Type.NATIVE_SMALL_IMG;
        adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;

        adParameter.adTagGravity = Gravity.BOTTOM | Gravity.LEFT;
        adParameter.adTagLeftMargin = DeviceUtil.dip2px(BaseApplication.getContext(), 93F);
        adParameter.adTagBottomMargin = DeviceUtil.dip2px(BaseApplication.getContext(), 14F);

        adParameter.locationName = "我的界面中心广告位";

        if (BaseApplication.isDebug()) {
            LogUtil.i("我的界面中心广告位" + "  倍业主 id：" + adParameter.positionId);
            LogUtil.i("我的界面中心广告位  头条广告 id：" + adParameter.touTiaoCodeId);
            LogUtil.i("我的界面中心广告位  百度广告 id：" + adParameter.adBaiduNativePosId);
            LogUtil.i("我的界面中心广告位  广点通广告 id：" + adParameter.GDTposId);
        }
        return adParameter;
    }

    public static AdParameter getNewsHomeTitleSearchRightAdParameter() {
        AdParameter adParameter = getAdParameter("头条新闻");

        adParameter.positionId = getAdValue("MEDIA_MANAGER_HOMEPAGE_TITLE_SEARCH_RIGHT_POSITION");
        adParameter.locationType = AdParameter.Location_Type.NATIVE_SMALL_IMG;
        adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;
        // Only positionId is set, with no network ids, default ad or ad tag placement.
        adParameter.isReloadRelativeAd = false;

        return adParameter;
    }


    /**
     * 爱尚日历外国英文版插页广告位
     */
    public static AdParameter getWeatherEnInterstitialAdParameter() {
        // Every field keeps its AdParameter default; no ids and no show type are set.
        AdParameter adParameter = new AdParameter();
        return adParameter;
    }


    /**
     * 爱尚日历天气英文版 今天tomorrow 2小时预报下的native广告
     */
    public static AdParameter getWeatherEnTodayTommor2HourAdParameter() {
        AdParameter adParameter = new AdParameter();
        adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;

        return adParameter;
    }


    /**
     * 天气界面右上角native广告
     */
    public static AdParameter getWeatherTopRightAdParameter() {
        AdParameter adParameter = new AdParameter();
        adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;
        adParameter.isReloadRelativeAd = false;
        return adParameter;
    }


    /**
     * 爱尚日历天气英文版 日历界面下面广告位
     */
    public static AdParameter getWeatherEnBottomAdParameter() {
        AdParameter adParameter = new AdParameter();
        adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;
        return adParameter;
    }

    /**
     * 爱尚日历天气英文版 7天 15小时之后 空气质量上面native大图广告位
     */
    public static AdParameter getWeatherEnMultyDay2AqiAdParameter() {
        AdParameter adParameter = new AdParameter();
        adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;

        return adParameter;
    }


    /**
     * 爱尚日历天气英文版 我的界面广告位
     */
    public static AdParameter getWeatherEnMeAdParameter() {
        AdParameter adParameter = new AdParameter();
        adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;

        return adParameter;
    }

    /**
     * 爱尚日历天气英文版 新闻界面广告位
     */
    public static AdParameter getWeatherEnNewsAdParameter() {
        AdParameter adParameter = new AdParameter();
        adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;
        return adParameter;
    }

    /**
     * 爱尚日历外国英文banner广告
     */
    public static AdParameter getEnBannerAdParameter() {
        AdParameter adParameter = new AdParameter();
        adParameter.showType = AdParameter.Ad_Show_Type.BANNER_AD;
        return adParameter;
    }


    /**
     * Builds a native parameter carrying only the Baidu app id and position id. No default ad or
     * location type is set.
     */
    public static AdParameter getWeatherMultBaiduNativeAdParameter() {
        AdParameter adParameter = new AdParameter();

        adParameter.baiduAppid = getAdValue("ADID_BANNER_BAIDU");
        adParameter.adBaiduNativePosId = getAdValue("ADID_NATIVE_HOME_NEWS_BAIDU");

        adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;
        return adParameter;
    }

    /**
     * 获取天气信息到新闻界面的默认广告类型，未配置时默认头条
     */
    private static AdParameter.Ad_Type getWeatherInformationToNewsDefaultAD() {
        // When the key is not configured, the fallback "toutiao" is passed on and lands in the
        // default branch of the switch.
        String defaultAd = getAdValue("WEATHER_INFORMATION_NEWS_DEFAULT_AD", "toutiao");//实时曝光位发送的默认sdk名字
        return getNativeAdDefaultType(defaultAd);
    }

    /**
     * Maps a configured SDK name to the native Ad_Type. "tencent" maps to GDT, "baidu" to Baidu,
     * and anything else non-empty to Toutiao.
     */
    private static AdParameter.Ad_Type getNativeAdDefaultType(String defaultAd) {
        // Null or empty input yields null rather than a default type, so callers must handle a
        // null Ad_Type. This check must stay before the switch, because switching on a null String
        // throws NullPointerException.
        if (TextUtils.isEmpty(defaultAd)) return null;

        AdParameter.Ad_Type sdkType;

        switch (defaultAd) {
            case "tencent":
                sdkType = AdParameter.Ad_Type.LOAD_GDT_NATIVE_AD;
                break;
            case "baidu":
                sdkType = AdParameter.Ad_Type.LOAD_BAIDU_NATIVE_AD;
                break;
            default:
                // Any unrecognised name, including "toutiao" itself, maps to the Toutiao native
                // ad.
                sdkType = AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD;
                break;
        }

        return sdkType;
    }


    /**
     * 爱尚日历 首页菜单悬浮按钮
     **/
    public static AdParameter getCalenderFloatAdParameter() {
        AdParameter adParameter = getAdParameter("爱尚日历");

        // The calendar and flashlight float slots read the same position key.
        adParameter.positionId = getAdValue("MEDIA_MANAGER_HOME_RIGHT_MIDDLE_POSITION1");
        adParameter.locationType = AdParameter.Location_Type.SIDE_AD;
        adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;
        adParameter.isReloadRelativeAd = false;

        return adParameter;
    }


    /**
     * 手电筒
     **/
    public static AdParameter getFlashLightFloatAdParameter() {
        AdParameter adParameter = getAdParameter("手电筒");

        adParameter.positionId = getAdValue("MEDIA_MANAGER_HOME_RIGHT_MIDDLE_POSITION1");
        adParameter.locationType = AdParameter.Location_Type.SIDE_AD;
        adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;
        // Among these builders, isSimulateData is turned off only for the flashlight float slot.
        adParameter.isSimulateData = false;
        adParameter.isReloadRelativeAd = false;

        return adParameter;
    }

    //日历悬浮球全屏视频广告位
    public static AdParameter getCalenderFloatAdParameter(String appName, String adSource) {
        AdParameter adParameter = getAdParameter(appName);


        // positionId is never assigned in this method; only the full-screen video ids are filled.
        adParameter.touTiaofullScreenVideoCodeId = getAdValue("AD_TOUTIAO_FULLVIDEO_CALENDAR_FLOAT_POSITION");//全屏视频请求头条
        adParameter.touTiaoFullMdId = getAdValue("AD_TOUTIAO_MD_FULLVIDEO_CALENDAR_FLOAT_POSITION");//全屏视频mdid
        adParameter.GDTFullScreenposId = getAdValue("AD_GDT_FULLVIDEO_CALENDAR_FLOAT_POSITION");//全屏视频请求广点通

        adParameter.showType = AdParameter.Ad_Show_Type.REWARD_VIDEO_AD;
        adParameter.isNeedRequestBeiye = false;//不需要请求倍业主

        // The constant is the receiver of equals, so a null adSource falls through to the else
        // branch instead of throwing.
        if ("aishangtianqi_toutiao_fullscreen".equals(adSource)) {//头条全屏视频广告
            adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_FULLVIDEO_AD;
        } else if ("aishangtianqi_toutiao_fullscreen_muban".equals(adSource)) {//头条全屏模板广告
            adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_MUBAN_FULLVIDEO_AD;
        } else if ("aishangtianqi_tencent_fullscreen".equals(adSource)) {//腾讯全屏视频广告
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

}
