package com.lu.figerflyads.utils;
import android.text.TextUtils;
import android.view.Gravity;
import com.lu.autoupdate.utils.ApplicationUtils;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.test.TestUtils;
import com.lu.utils.DeviceUtil;
import com.lu.utils.LogUtil;

/**
 * Builds an AdParameter for each ad placement. Each getter starts from getAdParameter(appName) and
 * then overwrites the network ids, the default network, the show type and the layout values for
 * that placement.
 */
public class AdParameterUtils {

    /**
     * 天气右中部全屏视频广告位
     */
    public static AdParameter getWeatherRightMiddleAdParameter(String appName, String source) {
        AdParameter adParameter = getAdParameter(appName);

        adParameter.touTiaofullScreenVideoCodeId = getAdValue("TOUTIAO_HOME_RIGHT_MIDDLE_FULLSCREENVIDEO");//头条全屏
        adParameter.touTiaoFullMdId = getAdValue("TOUTIAO_HOME_RIGHT_MIDDLE_FULLSCREENVIDEO_MB");//头条全屏模板
        adParameter.touTiaoFullMdBottomId = getAdValue("TOUTIAO_HOME_RIGHT_MIDDLE_FULLSCREENVIDEO_MB_BOTTOM");//穿山甲全屏模板打底
        adParameter.GDTFullScreenposId = getAdValue("AD_GDT_FULLSCREEN_HOME_RIGHT_MIDDLE_POSITION");

        // The source is compared against fixed literals with equals on the literal, so a null or
        // unknown source falls through to the final else branch and gets the template default.
        if ("aishangtianqi_toutiao_fullscreen".equals(source)) {
            adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_FULLVIDEO_AD;
            // Only the plain full-screen path gets an error fallback. The template branches set no
            // fallback here.
            adParameter.TOUTIAO_FULLVIDEO_LOAD_ERROR = AdParameter.Ad_Type.LOAD_TOUTIAO_MUBAN_FULLVIDEO_AD;
        } else if ("aishangtianqi_toutiao_fullscreen_muban".equals(source)) {
            adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_MUBAN_FULLVIDEO_AD;
        } else if ("aishangtianqi_tencent_fullscreen".equals(source)) {
            adParameter.defaultAd = AdParameter.Ad_Type.LOAD_GDT_FULLVIDEO_AD;
            // Both error fallbacks point to the Pangle template, so a failure of the GDT ad, or of
            // a later plain Pangle ad, ends on the template ad.
            adParameter.GDT_FULLVIDEO_LOAD_ERROR = AdParameter.Ad_Type.LOAD_TOUTIAO_MUBAN_FULLVIDEO_AD;//广点通错误后，请求穿山甲模板
            adParameter.TOUTIAO_FULLVIDEO_LOAD_ERROR = AdParameter.Ad_Type.LOAD_TOUTIAO_MUBAN_FULLVIDEO_AD;//广点通和穿山甲普通全屏错误后，请求穿山甲模板
        } else if ("aishangtianqi_".equals(source)) {
            // For this source the configured bottom template id is moved up to become the main
            // template id and the bottom slot is cleared, so the same id is not requested twice.
            // When the bottom id is empty, the configured template id stays as it is.
            if (!TextUtils.isEmpty(adParameter.touTiaoFullMdBottomId)) {//用全屏模板打底 id 作为全屏模板 id
                adParameter.touTiaoFullMdId = adParameter.touTiaoFullMdBottomId;
                adParameter.touTiaoFullMdBottomId = null;
            }
            adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_MUBAN_FULLVIDEO_AD;
        } else {
            // 默认请求穿山甲的模板
            adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_MUBAN_FULLVIDEO_AD;
        }

        // This full-screen placement does not go through Beiye first. It starts directly at
        // defaultAd.
        adParameter.isNeedRequestBeiye = false;
        adParameter.showType = AdParameter.Ad_Show_Type.REWARD_VIDEO_AD;
        adParameter.locationName = "天气右中部全屏视频广告位";
        // These ids are logged only in debug builds.
        if (BaseApplication.isDebug()) {
            LogUtil.i("天气右中部全屏视频广告位 头条全屏视频 id：" + adParameter.touTiaofullScreenVideoCodeId);
            LogUtil.i("天气右中部全屏视频广告位 头条全屏模板 id：" + adParameter.touTiaoFullMdId);
            LogUtil.i("天气右中部全屏视频广告位 头条全屏模板打底 id：" + adParameter.touTiaoFullMdBottomId);
            LogUtil.i("天气右中部全屏视频广告位 广点通激励视频 id：" + adParameter.GDTposId);
            LogUtil.i("天气右中部全屏视频广告位 广点通全屏视频 id：" + adParameter.GDTFullScreenposId);
        }
        return adParameter;
    }


    /**
     * 常用工具和福利社全屏视频广告位
     */
    public static AdParameter getToolsRewardAdParameter(String appName, String positionId) {
        AdParameter adParameter = getAdParameter(appName);
        adParameter.touTiaofullScreenVideoCodeId = getAdValue("AD_TOUTIAO_FULLVIDEO_WIDGE_SKIN_POSITION");//挂件皮肤和壁纸皮肤穿山甲全屏广告位
        adParameter.touTiaoFullMdId = getAdValue("AD_TOUTIAO_MD_FULLVIDEO_WIDGE_SKIN_POSITION");//挂件皮肤和壁纸皮肤穿山甲全屏模板广告位
        // The widget skin ids set above act as the default. The tools id replaces the full-screen
        // id only when it is configured.
        String id = getAdValue("AD_TOUTIAO_FULLVIDEO_TOOLS_POSITION");
        if (!TextUtils.isEmpty(id))
            adParameter.touTiaofullScreenVideoCodeId = id;//常用工具和福利社广告位穿山甲全屏广告位
        adParameter.GDTFullScreenposId = getAdValue("GDT_TOOLS_FULLSCREENVIDEO");//常用工具和福利社广点通全屏视频
        // Unlike the other getters, the primary id comes from the caller rather than from a config
        // key.
        adParameter.positionId = positionId;//常用工具和福利社里面的广告位

        adParameter.showType = AdParameter.Ad_Show_Type.REWARD_VIDEO_AD;
        adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_MUBAN_FULLVIDEO_AD;
        adParameter.locationName = "常用工具和福利社全屏视频广告位";
        if (BaseApplication.isDebug()) {
            LogUtil.i("常用工具和福利社全屏视频广告位 头条模板激励视频 id：" + adParameter.touTiaoRewardMdId);
            LogUtil.i("常用工具和福利社全屏视频广告位 头条全屏视频 id：" + adParameter.touTiaofullScreenVideoCodeId);
            LogUtil.i("常用工具和福利社全屏视频广告位 头条全屏模板 id：" + adParameter.touTiaoFullMdId);
            LogUtil.i("常用工具和福利社全屏视频广告位 广点通全屏视频 id：" + adParameter.GDTFullScreenposId);
        }
        return adParameter;
    }


    /**
     * 手电筒首页顶部全屏视频广告位
     */
    public static AdParameter getFlashlightHomeTopFullScreenAd(String appName) {
        AdParameter adParameter = getAdParameter(appName);
        adParameter.touTiaofullScreenVideoCodeId = getAdValue("AD_TOUTIAO_FULLVIDEO_FLASHLIGHT_HOMETOP_POSITION");//手电筒首页顶部全屏视频
        adParameter.isNeedRequestBeiye = false;
        adParameter.showType = AdParameter.Ad_Show_Type.REWARD_VIDEO_AD;
        adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_FULLVIDEO_AD;
        adParameter.locationName = "手电筒首页顶部全屏视频广告位";
        if (BaseApplication.isDebug()) {
            LogUtil.i("手电筒首页顶部全屏视频广告位 头条全屏视频 id：" + adParameter.touTiaofullScreenVideoCodeId);
        }
        return adParameter;
    }

    /**
     * 小时天气激励视频广告位
     */
    public static AdParameter getHourWeatherAdParameter(String appName) {
        AdParameter adParameter = getAdParameter(appName);
        adParameter.positionId = getAdValue("BEIYE_CONTROL_HOUR_WEATHER_REWARD_VIDEO_AD");//小时天气激励视频广告位主id
        adParameter.touTiaoRewardMdId = getAdValue("AD_TOUTIAO_MD_REWARDVIDEO_WATCH_HOUR_WEATHER_POSITION");//穿山甲模板激励视频
        adParameter.touTiaoRewardMdBottomId = getAdValue("TOUTIAO_WATCH_HOUR_WEATHER_REWARDVIDEO_MB_BOTTOM");//穿山甲激励视频模板打底
        adParameter.touTiaoFullMdId = getAdValue("AD_TOUTIAO_MD_FULLVIDEO_WATCH_HOUR_WEATHER_POSITION");//穿山甲全屏视频模板
        adParameter.GDTposId = getAdValue("AD_GDT_REWARDVIDEO_WATCH_HOUR_WEATHER_POSITION");//广点通激励视频
        adParameter.GDTFullScreenposId = getAdValue("AD_GDT_FULLSCREEN_HOUR_DAY_POSITION");//广点通全屏视频
        adParameter.showType = AdParameter.Ad_Show_Type.REWARD_VIDEO_AD;
        adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_MUBAN_REWARDVIDEO_AD;
        adParameter.locationName = "查看小时天气";
        // These fixed test ids apply only in debug builds with the Pangle test switch on. Any
        // non-empty id from TestUtils below is applied later, so it replaces them.
        if (BaseApplication.isDebug() && TestUtils.isOpenToutiaoAdTest()) {
            adParameter.touTiaoRewardMdId = "YOUR_CSJ_REWARD_MB_TEST_CODE_ID";
            adParameter.touTiaoFullMdId = "YOUR_CSJ_FULL_MB_TEST_CODE_ID";
        }
        // Each TestUtils id replaces the configured one only when it is non-empty. Empty test ids
        // leave the values from the config keys in place.
        if (BaseApplication.isDebug()) {
            String testCsjFullVideoId = TestUtils.getTestCsjFullVideoId();
            if (!TextUtils.isEmpty(testCsjFullVideoId))
                adParameter.touTiaofullScreenVideoCodeId = testCsjFullVideoId;
            String testCsjFullMbVideoId = TestUtils.getTestCsjFullMbVideoId();
            if (!TextUtils.isEmpty(testCsjFullMbVideoId))
                adParameter.touTiaoFullMdId = testCsjFullMbVideoId;

            String testCsjRewardVideoId = TestUtils.getTestCsjRewardVideoId();
            if (!TextUtils.isEmpty(testCsjRewardVideoId))
                adParameter.touTiaoCodeId = testCsjRewardVideoId;
            String testCsjRewardMbVideoId = TestUtils.getTestCsjRewardMbVideoId();
            if (!TextUtils.isEmpty(testCsjRewardMbVideoId))
                adParameter.touTiaoRewardMdId = testCsjRewardMbVideoId;

            String testGdtFullVideoId = TestUtils.getTestGdtFullVideoId();
            if (!TextUtils.isEmpty(testGdtFullVideoId))
                adParameter.GDTFullScreenposId = testGdtFullVideoId;
            String testGdtRewardVideoId = TestUtils.getTestGdtRewardVideoId();
            if (!TextUtils.isEmpty(testGdtRewardVideoId))
                adParameter.GDTposId = testGdtRewardVideoId;


            LogUtil.i("查看小时天气广告位 倍业 主 id：" + adParameter.positionId);
            LogUtil.i("查看小时天气广告位 头条模板激励视频 id：" + adParameter.touTiaoRewardMdId);
            LogUtil.i("查看小时天气广告位 头条模板激励视频打底 id：" + adParameter.touTiaoRewardMdBottomId);
            LogUtil.i("查看小时天气广告位 头条全屏模板 id：" + adParameter.touTiaoFullMdId);
            LogUtil.i("查看小时天气广告位 广点通激励视频 id：" + adParameter.GDTposId);
            LogUtil.i("查看小时天气广告位 广点通全屏视频 id：" + adParameter.GDTFullScreenposId);
        }
        return adParameter;
    }

    /**
     * 资讯信息流广告,(原生广告列表三小图)
     */
    public static AdParameter getAdUcNewsVhStyleThreeSmallPicAdParameter(String appName) {
        // A null or empty appName is replaced by the fixed default app name before the base
        // parameter is built.
        AdParameter adParameter = getAdParameter(TextUtils.isEmpty(appName) ? "爱尚头条" : appName);
        adParameter.positionId = getAdValue("MEDIA_MANAGER_LIST_THREE_POSITION");//倍业三小图主id
        adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_NATIVE_LIST_POSID");//穿山甲信息流三小图
        adParameter.GDTposId = getAdValue("AD_GDT_NEWS_LIST_THREE_POSID");//广点通信息流三图
        // When no three-image GDT id is configured, this falls back to the small-image id.
        if (TextUtils.isEmpty(adParameter.GDTposId))
            adParameter.GDTposId = getAdValue("AD_GDT_NEWS_LIST_SMALL_POSID");//广点通信息流小图
        // The flashlight app takes the three-image Baidu id directly, even when it is empty. Other
        // apps prefer the list id, fall back to the three-image id, and assign only a non-empty
        // result.
        if (ApplicationUtils.isFlashLight()) {
            adParameter.adBaiduNativePosId = getAdValue("ADID_NATIVE_BANNER_3_BAIDU");//百度信息流三小图
        } else {
            String baiduId = getAdValue("ADID_BANNER_POS_BAIDU_LIST");//百度原生自渲染信息流
            if (TextUtils.isEmpty(baiduId))
                baiduId = getAdValue("ADID_NATIVE_BANNER_3_BAIDU");//百度信息流三小图
            if (!TextUtils.isEmpty(baiduId))
                adParameter.adBaiduNativePosId = baiduId;
        }
        adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD;
        adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;
        adParameter.locationType = AdParameter.Location_Type.NATIVE_THREE_SMALL_IMG;
        adParameter.isUseAdCache = true;
        // The ad cache is keyed by the Beiye main id. Placements that resolve to the same main id
        // therefore share cached ads.
        adParameter.userAdCacheKey = adParameter.positionId;

        // The ad tag sits at the bottom-right. Margins are given in dp and converted to px, so at
        // density 2.0, 15dp becomes 30px and 40dp becomes 80px.
        adParameter.adTagGravity = Gravity.BOTTOM | Gravity.RIGHT;
        adParameter.adTagRightMargin = DeviceUtil.dip2px(BaseApplication.getContext(), 15);
        adParameter.adTagBottomMargin = DeviceUtil.dip2px(BaseApplication.getContext(), 40);

        adParameter.isNewListAd = true;
        adParameter.locationName = "资讯三图";
        if (BaseApplication.isDebug()) {
            LogUtil.i("资讯三小图广告位 倍业 主 id：" + adParameter.positionId);
            LogUtil.i("资讯三小图广告位 头条 id：" + adParameter.touTiaoCodeId);
            LogUtil.i("资讯三小图广告位 广点通 id：" + adParameter.GDTposId);
            LogUtil.i("资讯三小图广告位 百度 id：" + adParameter.adBaiduNativePosId);
        }
        return adParameter;
    }

    /**
     * 原生广告列表三小图，穿山甲使用新闻库广告位
     */
    public static AdParameter getAdUcNewsVhStyleThreeSmallPicAdParameter_ShortCut(String appName) {
        // This reuses every setting of the three-image placement and swaps only the Pangle id. The
        // swap is unconditional, so an empty news-library id replaces a configured one.
        AdParameter adUcNewsVhStyleThreeSmallPicAdParameter = getAdUcNewsVhStyleThreeSmallPicAdParameter(appName);
        adUcNewsVhStyleThreeSmallPicAdParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_NATIVE_LIST_NEWS_LIB_POSID");//穿山甲信息流广告位
        return adUcNewsVhStyleThreeSmallPicAdParameter;
    }

    /**
     * 天气底部的信息流广告,(原生广告列表大图)
     */
    public static AdParameter getAdUcNewsVhStyleBigPicAdParameter(String appName) {
        AdParameter adParameter = getAdParameter(TextUtils.isEmpty(appName) ? "爱尚头条" : appName);
        adParameter.positionId = getAdValue("MEDIA_MANAGER_LIST_BIG_POSITION");//倍业大图主id
        adParameter.GDTposId = getAdValue("AD_GDT_NEWS_LIST_BIG_POSID");//广点通信息流大图
        String touTiao = getAdValue("AD_TOUTIAO_NATIVE_LIST_BIG_PIC_POSID");//穿山甲信息流大图广告位
        // When no big-image Pangle id is configured, this falls back to the generic native list
        // id.
        adParameter.touTiaoCodeId = TextUtils.isEmpty(touTiao) ? getAdValue("AD_TOUTIAO_NATIVE_LIST_POSID") : touTiao;
        // For the flashlight app the list Baidu id is used with no fallback. Other apps fall back
        // to the three-image id and keep the prior value when both are empty.
        if (ApplicationUtils.isFlashLight()) {
            adParameter.adBaiduNativePosId = getAdValue("ADID_BANNER_POS_BAIDU_LIST");//百度原生自渲染信息流
        } else {
            String baiduId = getAdValue("ADID_BANNER_POS_BAIDU_LIST");//百度原生自渲染信息流
            if (TextUtils.isEmpty(baiduId))
                baiduId = getAdValue("ADID_NATIVE_BANNER_3_BAIDU");//百度信息流三小图
            if (!TextUtils.isEmpty(baiduId))
                adParameter.adBaiduNativePosId = baiduId;
        }
        adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD;
        adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;
        adParameter.locationType = AdParameter.Location_Type.NATIVE_BIG_IMG;
        adParameter.isUseAdCache = true;
        adParameter.userAdCacheKey = adParameter.positionId;

        adParameter.adTagGravity = Gravity.BOTTOM | Gravity.RIGHT;
        adParameter.adTagRightMargin = DeviceUtil.dip2px(BaseApplication.getContext(), 15);
        adParameter.adTagBottomMargin = DeviceUtil.dip2px(BaseApplication.getContext(), 40);

        // The side distance is 30dp, which is 60px at density 2.0.
        adParameter.sidesDistance = DeviceUtil.dip2px(BaseApplication.getContext(), 30);
        adParameter.isNewListAd = true;
        adParameter.locationName = "天气底部新闻大图广告位";
        if (BaseApplication.isDebug()) {
            LogUtil.i(adParameter.locationName + " 倍业 主 id：" + adParameter.positionId);
            LogUtil.i(adParameter.locationName + " 头条 id：" + adParameter.touTiaoCodeId);
            LogUtil.i(adParameter.locationName + " 广点通 id：" + adParameter.GDTposId);
            LogUtil.i(adParameter.locationName + " 百度 id：" + adParameter.adBaiduNativePosId);
        }
        return adParameter;
    }

    /**
     * 获取天气新闻Tab的信息流广告,(原生广告列表大图)
     */
    public static AdParameter getWeatherNewsAdUcNewsVhStyleBigPicAdParameter(String appName) {
        // Every id here is read from its own news-tab key with no fallback, so an unconfigured key
        // leaves that network's id as getAdValue returns it.
        AdParameter adParameter = getAdParameter(TextUtils.isEmpty(appName) ? "爱尚头条" : appName);
        adParameter.positionId = getAdValue("MEDIA_MANAGER_WEATHER_HOTNEWS_LIST_BIG_POSITION");//倍业大图主id
        adParameter.GDTposId = getAdValue("AD_GDT_WEATHER_HOTNEWS_LIST_BIG_POSID");//广点通信息流大图
        adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_WEATHER_HOTNEWS_LIST_BIG_POSID");//穿山甲信息流大图广告位
        adParameter.adBaiduNativePosId = getAdValue("AD_WEATHER_HOTNEWS_LIST_BIG_BAIDU");//百度原生自渲染信息流
        adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD;
        adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;
        adParameter.locationType = AdParameter.Location_Type.NATIVE_BIG_IMG;
        adParameter.isUseAdCache = true;
        adParameter.userAdCacheKey = adParameter.positionId;
        adParameter.adTagGravity = Gravity.BOTTOM | Gravity.RIGHT;
        adParameter.adTagRightMargin = DeviceUtil.dip2px(BaseApplication.getContext(), 15);
        adParameter.adTagBottomMargin = DeviceUtil.dip2px(BaseApplication.getContext(), 40);
        adParameter.sidesDistance = DeviceUtil.dip2px(BaseApplication.getContext(), 30);
        adParameter.isNewListAd = true;
        adParameter.locationName = "新闻Tab大图广告位";
        if (BaseApplication.isDebug()) {
            LogUtil.i(adParameter.locationName + " 倍业 主 id：" + adParameter.positionId);
            LogUtil.i(adParameter.locationName + " 头条 id：" + adParameter.touTiaoCodeId);
            LogUtil.i(adParameter.locationName + " 广点通 id：" + adParameter.GDTposId);
            LogUtil.i(adParameter.locationName + " 百度 id：" + adParameter.adBaiduNativePosId);
        }
        return adParameter;
    }

}
