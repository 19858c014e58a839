package com.lu.figerflyads.utils;

import android.text.TextUtils;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.test.TestUtils;
import com.lu.utils.LogUtil;

/**
 * Builders that assemble AdParameter objects for the weather, word and life-suggestion ad placements.
 */
public class AdParameterUtils {

    /**
     * 查看15日天气广告位
     */
    public static AdParameter getMoreWeatherAdParameter(String appName) {
        AdParameter adParameter = getAdParameter(appName);
        adParameter.positionId = getAdValue("MEDIA_MANAGER_REWARDVIDEO_WATCH_MORE_WEATHER_POSID");
        adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_REWARDVIDEO_WATCH_MORE_WEATHER_POSITION");
        adParameter.touTiaoRewardMdId = getAdValue("AD_TOUTIAO_MD_REWARDVIDEO_WATCH_MORE_WEATHER_POSITION");
        adParameter.touTiaoRewardMdBottomId = getAdValue("TOUTIAO_WATCH_MORE_WEATHER_REWARDVIDEO_MB_BOTTOM");

        adParameter.touTiaofullScreenVideoCodeId = getAdValue("AD_TOUTIAO_FULLVIDEO_WATCH_MORE_WEATHER_POSITION");
        adParameter.touTiaoFullMdId = getAdValue("AD_TOUTIAO_MD_FULLVIDEO_WATCH_MORE_WEATHER_POSITION");

        adParameter.GDTposId = getAdValue("AD_GDT_REWARDVIDEO_WATCH_MORE_WEATHER_POSITION");
        adParameter.GDTFullScreenposId = getAdValue("AD_GDT_FULLSCREEN_MULTI_DAY_POSITION");
        adParameter.showType = AdParameter.Ad_Show_Type.REWARD_VIDEO_AD;
        adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_MUBAN_REWARDVIDEO_AD;
        adParameter.locationName = "查看15日天气";
        //用于测试模板
        if (BaseApplication.isDebug()) {
            // The literal template ids replace the configured ones only in debug builds with the
            // Toutiao test switch on. Release builds never reach this branch.
            if (TestUtils.isOpenToutiaoAdTest()) {
                adParameter.touTiaoRewardMdId = "948739926";
                adParameter.touTiaoFullMdId = "948739974";
            }
        }
        // Runs after the template block above, so a non-empty TestUtils id replaces both the
        // configured value and the literal template ids. A null or empty test id leaves the field
        // unchanged.
        if ((BaseApplication.isDebug())) {
            String jv = TestUtils.getTestCsjFullVideoId();
            if (!TextUtils.isEmpty(jv)) {
                adParameter.touTiaofullScreenVideoCodeId = jv;
            }
            String jmv = TestUtils.getTestCsjFullMbVideoId();
            if (!TextUtils.isEmpty(jmv)) {
                adParameter.touTiaoFullMdId = jmv;
            }
            String jvv = TestUtils.getTestCsjRewardVideoId();
            if (!TextUtils.isEmpty(jvv)) {
                adParameter.touTiaoCodeId = jvv;
            }
            String jvm= TestUtils.getTestCsjRewardMbVideoId();
            if (!TextUtils.isEmpty(jvm)) {
                adParameter.touTiaoRewardMdId = jvm;
            }

            String gfv = TestUtils.getTestGdtFullVideoId();
            if (!TextUtils.isEmpty(gfv)) {
                adParameter.GDTFullScreenposId = gfv;
            }
            String grv = TestUtils.getTestGdtRewardVideoId();
            if (!TextUtils.isEmpty(grv)) {
                adParameter.GDTposId = grv;
            }
            // These are logged after all overrides, so they show the ids this placement will
            // actually use.
            LogUtil.i("查看15日天气广告位 倍业 主 id：" + adParameter.positionId);
            LogUtil.i("查看15日天气广告位 头条模板激励视频 id：" + adParameter.touTiaoRewardMdId);
            LogUtil.i("查看15日天气广告位 头条模板激励视频打底 id：" + adParameter.touTiaoRewardMdBottomId);
            LogUtil.i("查看15日天气广告位 头条激励视频 id：" + adParameter.touTiaoCodeId);
            LogUtil.i("查看15日天气广告位 头条全屏视频 id：" + adParameter.touTiaofullScreenVideoCodeId);
            LogUtil.i("查看15日天气广告位 头条全屏模板 id：" + adParameter.touTiaoFullMdId);
            LogUtil.i("查看15日天气广告位 广点通激励视频 id：" + adParameter.GDTposId);
            LogUtil.i("查看15日天气广告位 广点通全屏视频 id：" + adParameter.GDTFullScreenposId);
        }
        return adParameter;
    }


    /**
     * 查看40日天气广告位
     */
    public static AdParameter getFortyWeatherAdParameter(String appName) {
        AdParameter adParameter = getAdParameter(appName);
        adParameter.positionId = getAdValue("MEDIA_MANAGER_REWARDVIDEO_WATCH_FORTY_WEATHER_POSID");

        adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_REWARDVIDEO_WATCH_FORTY_WEATHER_POSITION");
        adParameter.touTiaoRewardMdId = getAdValue("AD_TOUTIAO_MD_REWARDVIDEO_WATCH_FORTY_WEATHER_POSITION");
        adParameter.touTiaoRewardMdBottomId = getAdValue("TOUTIAO_WATCH_FORTY_WEATHER_REWARDVIDEO_MB_BOTTOM");

        adParameter.touTiaofullScreenVideoCodeId = getAdValue("AD_TOUTIAO_FULLVIDEO_WATCH_FORTY_WEATHER_POSITION");
        adParameter.touTiaoFullMdId = getAdValue("AD_TOUTIAO_MD_FULLVIDEO_WATCH_FORTY_WEATHER_POSITION");

        adParameter.GDTposId = getAdValue("AD_GDT_REWARDVIDEO_WATCH_FORTY_WEATHER_POSITION");
        adParameter.GDTFullScreenposId = getAdValue("AD_GDT_FULLSCREEN_FORTY_DAY_POSITION");
        adParameter.showType = AdParameter.Ad_Show_Type.REWARD_VIDEO_AD;
        adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_MUBAN_REWARDVIDEO_AD;
        adParameter.locationName = "查看40日天气";
        // This placement has no TestUtils overrides. Debug builds only log the configured ids.
        if (BaseApplication.isDebug()) {
            LogUtil.i("查看40日天气广告位 倍业 主 id：" + adParameter.positionId);
            LogUtil.i("查看40日天气广告位 头条激励模板广告id："  + adParameter.touTiaoRewardMdId);
            LogUtil.i("查看40日天气广告位 头条激励模板广告打底id："  + adParameter.touTiaoRewardMdBottomId);
            LogUtil.i("查看40日天气广告位 头条激励视频 id：" + adParameter.touTiaoCodeId);
            LogUtil.i("查看40日天气广告位 头条全屏广告id："  + adParameter.touTiaofullScreenVideoCodeId);
            LogUtil.i("查看40日天气广告位 头条全屏模板广告id："  + adParameter.touTiaoFullMdId);
            LogUtil.i("查看40日天气广告位 广点通激励视频 id：" + adParameter.GDTposId);
            LogUtil.i("查看40日天气广告位 广点通全屏视频 id：" + adParameter.GDTFullScreenposId);
        }
        return adParameter;
    }

    //黄历现代文广告位
    public static AdParameter getNormalWordsAdParameter(String appName) {
        // touTiaoRewardMdBottomId is not set for this placement, and debug builds get no TestUtils
        // overrides here.
        AdParameter adParameter = getAdParameter(appName);
        adParameter.positionId = getAdValue("BEIYE_WATCH_NORMAL_WORDS_REWARDVIDEO");

        adParameter.touTiaoCodeId = getAdValue("TOUTIAO_WATCH_NORMAL_WORDS_REWARDVIDEO");
        adParameter.touTiaoRewardMdId = getAdValue("TOUTIAO_WATCH_NORMAL_WORDS_REWARDVIDEO_TEMPLATE");

        adParameter.touTiaofullScreenVideoCodeId = getAdValue("TOUTIAO_WATCH_NORMAL_WORDS_FULLSCREENVIDEO");
        adParameter.touTiaoFullMdId = getAdValue("TOUTIAO_WATCH_NORMAL_WORDS_FULLSCREENVIDEO_TEMPLATE");

        adParameter.GDTposId = getAdValue("GDT_WATCH_NORMAL_WORDS_REWARDVIDEO");
        adParameter.GDTFullScreenposId = getAdValue("GDT_NORMAL_WORDS_FULLSCREENVIDEO");
        adParameter.showType = AdParameter.Ad_Show_Type.REWARD_VIDEO_AD;
        adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_MUBAN_REWARDVIDEO_AD;
        adParameter.locationName = "黄历现代文";
        if (BaseApplication.isDebug()) {
            LogUtil.i("黄历现代文广告位 倍业 主 id：" + adParameter.positionId);
            LogUtil.i("黄历现代文广告位 头条模板激励视频 id："  + adParameter.touTiaoRewardMdId);
            LogUtil.i("黄历现代文广告位 头条激励视频 id："  + adParameter.touTiaoCodeId);
            LogUtil.i("黄历现代文广告位 头条全屏视频 id："  + adParameter.touTiaofullScreenVideoCodeId);
            LogUtil.i("黄历现代文广告位 头条全屏模板 id："  + adParameter.touTiaoFullMdId);
            LogUtil.i("黄历现代文广告位 广点通激励视频 id："  + adParameter.GDTposId);
            LogUtil.i("黄历现代文广告位 广点通全屏视频 id："  + adParameter.GDTFullScreenposId);
        }
        return adParameter;
    }

    //生活指数全屏视频广告位
    public static AdParameter getLifeSuggestionRewardAdParameter(String appName, String positionId) {
        // touTiaoRewardMdId and GDTposId are never assigned in this method, so the debug log lines
        // below print whatever getAdParameter left in them.
        AdParameter adParameter = getAdParameter(appName);


        adParameter.touTiaofullScreenVideoCodeId = getAdValue("AD_TOUTIAO_FULLVIDEO_USE_VIP_VOICE_POSITION");
        adParameter.touTiaoFullMdId = getAdValue("AD_TOUTIAO_MD_FULLVIDEO_USE_VIP_VOICE_POSITION");
        // The life-suggestion id wins only when non-empty; otherwise the VIP voice full-video id
        // read just above stays as the fallback. For example, if this key yields nothing,
        // touTiaofullScreenVideoCodeId keeps the VIP voice value.
        String key = getAdValue("AD_TOUTIAO_FULLVIDEO_LIFE_SUGGESTION_POSITION");
        if (!TextUtils.isEmpty(key)) {
            adParameter.touTiaofullScreenVideoCodeId = key;
        }

        adParameter.GDTFullScreenposId = getAdValue("GDT_LIFE_SUGGESTION_FULLSCREENVIDEO");
        //主ID由调用方传入，为空时不请求倍业
        adParameter.positionId = positionId;
        // TextUtils.isEmpty treats null the same as empty, so a null positionId also turns the
        // Beiye request off.
        adParameter.isNeedRequestBeiye = !TextUtils.isEmpty(positionId);
        adParameter.showType = AdParameter.Ad_Show_Type.REWARD_VIDEO_AD;
        // Unlike the other placements, the default here is the template full-screen video, while
        // showType stays REWARD_VIDEO_AD.
        adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_MUBAN_FULLVIDEO_AD;
        adParameter.locationName = "生活指数全屏视频广告位";
        if (BaseApplication.isDebug()) {
            LogUtil.i("生活指数全屏视频广告位 倍业 主 id：" + adParameter.positionId);
            LogUtil.i("生活指数全屏视频广告位 头条模板激励视频 id："  + adParameter.touTiaoRewardMdId);
            LogUtil.i("生活指数全屏视频广告位 头条全屏视频 id："  + adParameter.touTiaofullScreenVideoCodeId);
            LogUtil.i("生活指数全屏视频广告位 头条全屏模板 id："  + adParameter.touTiaoFullMdId);
            LogUtil.i("生活指数全屏视频广告位 广点通激励视频 id："  + adParameter.GDTposId);
        }
        return adParameter;
    }

    //查看雷达天气广告位
    public static AdParameter getRadarWeatherAdParameter(String appName) {
        AdParameter adParameter = getAdParameter(appName);
        // touTiaoCodeId and touTiaofullScreenVideoCodeId are not read from config here. Outside
        // the debug overrides below, they keep whatever getAdParameter set.
        adParameter.positionId = getAdValue("BEIYE_CONTROL_RADAR_WEATHER_REWARD_VIDEO_AD");

        adParameter.touTiaoRewardMdId = getAdValue("AD_TOUTIAO_MD_REWARDVIDEO_WATCH_RADAR_WEATHER_POSITION");
        adParameter.touTiaoRewardMdBottomId = getAdValue("TOUTIAO_WATCH_RADAR_WEATHER_REWARDVIDEO_MB_BOTTOM");
        adParameter.touTiaoFullMdId = getAdValue("AD_TOUTIAO_MD_FULLVIDEO_WATCH_RADAR_WEATHER_POSITION");

        adParameter.GDTposId = getAdValue("AD_GDT_REWARDVIDEO_WATCH_RADAR_WEATHER_POSITION");
        adParameter.GDTFullScreenposId = getAdValue("AD_GDT_FULLSCREEN_RADAR_DAY_POSITION");
        adParameter.showType = AdParameter.Ad_Show_Type.REWARD_VIDEO_AD;
        adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_MUBAN_REWARDVIDEO_AD;
        adParameter.locationName = "查看雷达天气";
        //用于测试模板
        if (BaseApplication.isDebug()) {
            if (TestUtils.isOpenToutiaoAdTest()) {
                adParameter.touTiaoRewardMdId = "948739926";
                adParameter.touTiaoFullMdId = "948739974";
            }
        }
        // Same order as the 15-day builder: a non-empty test id wins over both the configured
        // value and the literal template ids set just above.
        if ((BaseApplication.isDebug())) {
            String jv = TestUtils.getTestCsjFullVideoId();
            if (!TextUtils.isEmpty(jv)) {
                adParameter.touTiaofullScreenVideoCodeId = jv;
            }
            String jmv = TestUtils.getTestCsjFullMbVideoId();
            if (!TextUtils.isEmpty(jmv)) {
                adParameter.touTiaoFullMdId = jmv;
            }
            String jvv = TestUtils.getTestCsjRewardVideoId();
            if (!TextUtils.isEmpty(jvv)) {
                adParameter.touTiaoCodeId = jvv;
            }
            String jvm= TestUtils.getTestCsjRewardMbVideoId();
            if (!TextUtils.isEmpty(jvm)) {
                adParameter.touTiaoRewardMdId = jvm;
            }

            String gfv = TestUtils.getTestGdtFullVideoId();
            if (!TextUtils.isEmpty(gfv)) {
                adParameter.GDTFullScreenposId = gfv;
            }
            String grv = TestUtils.getTestGdtRewardVideoId();
            if (!TextUtils.isEmpty(grv)) {
                adParameter.GDTposId = grv;
            }
            LogUtil.i("查看雷达天气广告位 倍业 主 id：" + adParameter.positionId);
            LogUtil.i("查看雷达天气广告位 头条模板激励视频 id：" + adParameter.touTiaoRewardMdId);
            LogUtil.i("查看雷达天气广告位 头条模板激励视频打底 id：" + adParameter.touTiaoRewardMdBottomId);
            LogUtil.i("查看雷达天气广告位 头条全屏模板 id：" + adParameter.touTiaoFullMdId);
            LogUtil.i("查看雷达天气广告位 广点通激励视频 id：" + adParameter.GDTposId);
            LogUtil.i("查看雷达天气广告位 广点通全屏视频 id：" + adParameter.GDTFullScreenposId);
        }
        return adParameter;
    }

}
