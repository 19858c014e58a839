/*
 * Builds AdParameter objects that describe each ad placement, filling them with placement ids read
 * by key from one SharedPreferences file named "pref", which the class opens lazily from the
 * application context and holds in a static field. Most builders start from
 * getAdParameter(appName), which creates a fresh object with the app-level media and SDK app ids,
 * and then overwrite the per-placement ids, the show type, the first ad type to try, fallback
 * types, ad-tag placement and a display name. Because getAdValue returns "" for an absent key,
 * builders use TextUtils.isEmpty checks to fall back from one key to another or to keep a base
 * value. In debug builds many builders swap in test ids from TestUtils before logging, so the log
 * shows the ids the object finally carries. Each builder that returns an AdParameter creates a new
 * one, and the only state shared between calls is the preferences handle.
 */
package com.lu.figerflyads.utils;

import android.content.Context;
import android.content.SharedPreferences;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.utils.LogUtil;
import android.text.TextUtils;
import com.lu.figerflyads.test.TestUtils;
import android.view.Gravity;
import com.lu.autoupdate.utils.ApplicationUtils;
import com.lu.utils.DeviceUtil;
import com.lu.figerflyads.R;
import com.lu.figerflyads.bean.AdParameter.Ad_Show_Type;
import com.lu.figerflyads.bean.AdParameter.Ad_Type;
import com.lu.figerflyads.bean.AdParameter.Location_Type;
import com.lu.figerflyads.splashad.SplashAdUtils;
import com.lu.AppConstant;
import com.lu.figerflyads.bean.ReforceAdBean;

/**
 * 广告配置参数
 */
public class AdParameterUtils {

    /**
     * Lazily opened handle to the "pref" store, shared by every reader in this class. It stays
     * null until getAdSharedPreferences first runs and then keeps that instance for the life of
     * the process, so every getter must go through that method before touching the field.
     */
    private static SharedPreferences adPreferences;
	
	
	/**
	 * Reads a string placement id. An absent key yields "" rather than null, which is why callers
	 * test results with TextUtils.isEmpty instead of comparing with null.
	 * SharedPreferences.getString throws ClassCastException if the key was stored with a
	 * non-string type.
	 */
	public static String getAdValue(String key){
        // Called for its side effect of setting adPreferences. Without it, the first read after
        // process start would dereference a null field.
        getAdSharedPreferences();
	    return adPreferences.getString(key, "");
	}
	
	/**
	 * The default is returned only when the key is absent. A key stored as "" still yields "", so
	 * a caller passing "on" sees "on" for a missing key but "" for an explicitly empty one.
	 */
	public static String getAdValue(String key,String defValue){
        getAdSharedPreferences();
	    return adPreferences.getString(key, defValue);
	}
	
	
	/**
	 * The store is the application's, whatever context is given.
	 */
	public static String getAdValue(Context context, String key){
	    return getAdValue(key);
	}

	/**
	 * Numeric variant. An absent key reads as 0, so a caller cannot tell a missing value from a
	 * stored zero.
	 */
	public static long getLongValue(String key){
        getAdSharedPreferences();
	    return adPreferences.getLong(key, 0);
	}


	/**
	 * Double-checked lazy creation. The outer null test skips the lock on every call after the
	 * first, and the inner test stops a thread that waited on the class lock from replacing the
	 * handle another thread has just set. The store comes from BaseApplication.getContext(), so
	 * that context must be available before the first ad value is read. MODE_PRIVATE keeps the
	 * file private to the app.
	 */
	public static SharedPreferences getAdSharedPreferences() {
		if(adPreferences == null){
            synchronized (AdParameterUtils.class) {
                if(adPreferences == null){
                    adPreferences = BaseApplication.getContext().getSharedPreferences("pref",Context.MODE_PRIVATE);
                }
            }
		}
		
		return adPreferences;
	}

	/**
	 * Common starting point: a new AdParameter carrying the media manager id and key plus the app
	 * id for each SDK, so placement builders only add what differs. appName is stored exactly as
	 * passed; this method substitutes no default for null or empty, which several callers do
	 * themselves. The adBaiduNativePosId set here is the fallback for builders that overwrite it
	 * only with a non-empty value.
	 */
	public static AdParameter getAdParameter(String appName) {
		AdParameter adParameter = new AdParameter();
		adParameter.mediaId = getAdValue("MEDIA_MANAGER_ID");
		adParameter.mediaKey = getAdValue("MEDIA_MANAGER_KEY");
		adParameter.baiduAppid = getAdValue("ADID_BANNER_BAIDU");
		adParameter.adBaiduNativePosId = getAdValue("ADID_NATIVE_BANNER_BAIDU");
		adParameter.GDTappId = getAdValue("AD_GDT_APPID");
		adParameter.touTiaoId = getAdValue("AD_TOUTIAO_APPID");
		adParameter.appName = appName;
		return adParameter;
	}

	/**
	 * Delegates straight to the one-argument form; the context plays no part in the result.
	 */
	public static AdParameter getAdParameter(Context context, String appName) {
		return getAdParameter(appName);
	}




	
	/**
	 * 隐藏广告配置
	 */
	public static AdParameter getHideAdAdParameter(String appName) {
		// Reward-video placement used when hiding ads. It fills the main id, both plain and
		// template ids for touTiao reward and full-screen video, and the GDT reward and
		// full-screen ids, then names the template reward video type as defaultAd.
		AdParameter adParameter = getAdParameter(appName);
		adParameter.positionId = getAdValue("MEDIA_MANAGER_REWARDVIDEO_AD_CLOSE_POSID");
		adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_REWARDVIDEO_AD_CLOSE_POSITION");
		adParameter.touTiaoRewardMdId = getAdValue("AD_TOUTIAO_MD_REWARDVIDEO_AD_CLOSE_POSITION");
		adParameter.touTiaofullScreenVideoCodeId = getAdValue("AD_TOUTIAO_FULLVIDEO_AD_CLOSE_POSITION");
		adParameter.touTiaoFullMdId = getAdValue("AD_TOUTIAO_MD_FULLVIDEO_AD_CLOSE_POSITION");
		adParameter.GDTposId = getAdValue("AD_GDT_REWARDVIDEO_AD_CLOSE_POSITION");
		adParameter.GDTFullScreenposId = getAdValue("AD_GDT_FULLSCREEN_CLOSEAD_POSITION");
		adParameter.locationName = "隐藏广告";
		adParameter.showType = AdParameter.Ad_Show_Type.REWARD_VIDEO_AD;
		adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_MUBAN_REWARDVIDEO_AD;

		// Logging only. Nothing in this block changes the returned object, so release builds get
		// the same ids.
		if(BaseApplication.isDebug()){
			LogUtil.i("隐藏广告 倍业 主 id："+adParameter.positionId);
			LogUtil.i("隐藏广告 头条模板激励视频 id："+adParameter.touTiaoRewardMdId);
			LogUtil.i("隐藏广告 头条激励视频 id："+adParameter.touTiaoCodeId);
			LogUtil.i("隐藏广告 头条全屏视频 id："+adParameter.touTiaofullScreenVideoCodeId);
			LogUtil.i("隐藏广告 头条全屏模板 id："+adParameter.touTiaoFullMdId);
			LogUtil.i("隐藏广告 广点通激励视频 id："+adParameter.GDTposId);
			LogUtil.i("隐藏广告 广点通全屏视频 id："+adParameter.GDTFullScreenposId);
		}

		return adParameter;
	}

	
	/**
	 * 手电筒隐藏广告的广告位
	 * 
	 * 没有倍业，isNeedRequestBeiye = false,不请求
	 */
	public static AdParameter getFlashLightHideAdParameter(String appName) {
		// Reads only two of the hide-ad keys: the template reward id and the plain full-screen id.
		// positionId, touTiaoCodeId, touTiaoFullMdId and the GDT video ids are left as the base
		// object holds them.
		AdParameter adParameter = getAdParameter(appName);
		adParameter.touTiaoRewardMdId = getAdValue("AD_TOUTIAO_MD_REWARDVIDEO_AD_CLOSE_POSITION");
		adParameter.touTiaofullScreenVideoCodeId = getAdValue("AD_TOUTIAO_FULLVIDEO_AD_CLOSE_POSITION");
		adParameter.locationName = "隐藏广告";
		adParameter.isNeedRequestBeiye = false; // 没有倍业，不请求
		adParameter.showType = AdParameter.Ad_Show_Type.REWARD_VIDEO_AD;
		adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_MUBAN_REWARDVIDEO_AD;
		// Stores the plain full-screen type in the touTiao reward-video error field, matching the
		// plain full-screen id read above. The template full-screen id is not filled in this
		// builder.
		adParameter.TOUTIAO_REWARDVIDEO_LOAD_ERROR = AdParameter.Ad_Type.LOAD_TOUTIAO_FULLVIDEO_AD;

		if(BaseApplication.isDebug()){
			LogUtil.i("隐藏广告 头条模板激励视频 id："+adParameter.touTiaoRewardMdId);
			LogUtil.i("隐藏广告 头条全屏视频 id："+adParameter.touTiaofullScreenVideoCodeId);
		}

		return adParameter;
	}

	/**
	 * 桌面皮肤广告配置
	 */
	public static AdParameter getWidgetSkinAdParameter(String appName) {
		// Widget-skin reward placement. Its keys are also read by getDrawAdParameter,
		// getCityLimitAdParameter and getToolsRewardAdParameter, so changing these entries in the
		// store affects those placements too.
		AdParameter adParameter = getAdParameter(appName);
		adParameter.positionId = getAdValue("MEDIA_MANAGER_REWARDVIDEO_WIDGE_SKIN_POSID");
		adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_REWARDVIDEO_WIDGE_SKIN_POSITION");
		adParameter.touTiaoRewardMdId = getAdValue("AD_TOUTIAO_MD_REWARDVIDEO_WIDGE_SKIN_POSITION");
		adParameter.touTiaofullScreenVideoCodeId = getAdValue("AD_TOUTIAO_FULLVIDEO_WIDGE_SKIN_POSITION");
		adParameter.touTiaoFullMdId = getAdValue("AD_TOUTIAO_MD_FULLVIDEO_WIDGE_SKIN_POSITION");
		adParameter.GDTposId = getAdValue("AD_GDT_REWARDVIDEO_WIDGE_SKIN_POSITION");
		adParameter.GDTFullScreenposId = getAdValue("AD_GDT_FULLSCREEN_WIDGET_SKIN_POSITION");

		adParameter.locationName = "桌面皮肤";
		adParameter.showType = AdParameter.Ad_Show_Type.REWARD_VIDEO_AD;
		adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_MUBAN_REWARDVIDEO_AD;

		if(BaseApplication.isDebug()){
			LogUtil.i("桌面皮肤广告位 倍业 主 id："+adParameter.positionId);
			LogUtil.i("桌面皮肤广告位 头条模板激励视频 id："+adParameter.touTiaoRewardMdId);
			LogUtil.i("桌面皮肤广告位 头条激励视频 id："+adParameter.touTiaoCodeId);
			LogUtil.i("桌面皮肤广告位 头条全屏视频 id："+adParameter.touTiaofullScreenVideoCodeId);
			LogUtil.i("桌面皮肤广告位 头条全屏模板 id："+adParameter.touTiaoFullMdId);
			LogUtil.i("桌面皮肤广告位 广点通激励视频 id："+adParameter.GDTposId);
			LogUtil.i("桌面皮肤广告位 广点通全屏视频 id："+adParameter.GDTFullScreenposId);
		}

		return adParameter;
	}


	/**
	 * 抽签激励视频
	 *
	 * 除倍业和头条模板激励视频外，和桌面皮肤一样的广告配置
	 */
	public static AdParameter getDrawAdParameter(String appName) {
		// Like the other reward builders, every field is assigned unconditionally. A key missing
		// from the store therefore overwrites the field with "" instead of leaving a base value in
		// place.
		AdParameter adParameter = getAdParameter(appName);
		adParameter.positionId = getAdValue("BEIYE_DRAWLOTS_REWARDVIDEO");
		adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_REWARDVIDEO_WIDGE_SKIN_POSITION");
		adParameter.touTiaoRewardMdId = getAdValue("AD_TOUTIAO_MD_REWARDVIDEO_DRAW_POSITION");
		adParameter.touTiaofullScreenVideoCodeId = getAdValue("AD_TOUTIAO_FULLVIDEO_WIDGE_SKIN_POSITION");
		adParameter.touTiaoFullMdId = getAdValue("AD_TOUTIAO_MD_FULLVIDEO_WIDGE_SKIN_POSITION");
		adParameter.GDTposId = getAdValue("AD_GDT_REWARDVIDEO_WIDGE_SKIN_POSITION");
		adParameter.GDTFullScreenposId = getAdValue("AD_GDT_FULLSCREEN_WIDGET_SKIN_POSITION");

		adParameter.locationName = "抽签激励视频";
		adParameter.showType = AdParameter.Ad_Show_Type.REWARD_VIDEO_AD;
		adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_MUBAN_REWARDVIDEO_AD;

		if(BaseApplication.isDebug()){
			LogUtil.i("抽签激励视频广告位 倍业 主 id："+adParameter.positionId);
			LogUtil.i("抽签激励视频广告位 头条模板激励视频 id："+adParameter.touTiaoRewardMdId);
			LogUtil.i("抽签激励视频广告位 头条激励视频 id："+adParameter.touTiaoCodeId);
			LogUtil.i("抽签激励视频广告位 头条全屏视频 id："+adParameter.touTiaofullScreenVideoCodeId);
			LogUtil.i("抽签激励视频广告位 头条全屏模板 id："+adParameter.touTiaoFullMdId);
			LogUtil.i("抽签激励视频广告位 广点通激励视频 id："+adParameter.GDTposId);
			LogUtil.i("抽签激励视频广告位 广点通全屏视频 id："+adParameter.GDTFullScreenposId);
		}

		return adParameter;
	}

	/**
	 * 城市管理
	 */
	public static AdParameter getCityLimitAdParameter(String appName) {
		// Mixes keys: touTiaoCodeId reuses the widget-skin reward key, while the template,
		// full-screen and GDT ids have their own city-limit keys.
		AdParameter adParameter = getAdParameter(appName);
		adParameter.positionId = getAdValue("BEIYE_CITYLIMIT_REWARDVIDEO");
		adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_REWARDVIDEO_WIDGE_SKIN_POSITION");
		adParameter.touTiaoRewardMdId = getAdValue("AD_TOUTIAO_MD_REWARDVIDEO_CITY_LIMIT_POSITION");
		adParameter.touTiaofullScreenVideoCodeId = getAdValue("TOUTIAO_CITYLIMIT_FULLSCREENVIDEO");
		adParameter.touTiaoFullMdId = getAdValue("TOUTIAO_CITYLIMIT_FULLSCREENVIDEO_TEMPLATE");
		adParameter.GDTposId = getAdValue("GDT_CITYLIMIT_REWARDVIDEO");
		adParameter.GDTFullScreenposId = getAdValue("GDT_CITYLIMIT_FULLSCREENVIDEO");
		adParameter.showType = AdParameter.Ad_Show_Type.REWARD_VIDEO_AD;
		adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_MUBAN_REWARDVIDEO_AD;
        adParameter.locationName = "城市管理";

        if(BaseApplication.isDebug()){
            LogUtil.i("城市管理广告位 倍业 主 id："+adParameter.positionId);
            LogUtil.i("城市管理广告位 头条模板激励视频 id："+adParameter.touTiaoRewardMdId);
            LogUtil.i("城市管理广告位 头条激励视频 id："+adParameter.touTiaoCodeId);
            LogUtil.i("城市管理广告位 头条全屏视频 id："+adParameter.touTiaofullScreenVideoCodeId);
            LogUtil.i("城市管理广告位 头条全屏模板 id："+adParameter.touTiaoFullMdId);
            LogUtil.i("城市管理广告位 广点通激励视频 id："+adParameter.GDTposId);
            LogUtil.i("城市管理广告位 广点通全屏视频 id："+adParameter.GDTFullScreenposId);
        }
		return adParameter;
	}

    /**
     * Vip语音
     */
    public static AdParameter getVipVoiceAdParameter(String appName) {
        // VIP voice placement. Its two touTiao full-screen keys also supply the starting ids in
        // getLifeSuggestionRewardAdParameter.
        AdParameter adParameter = getAdParameter(appName);
		adParameter.positionId = getAdValue("MEDIA_MANAGER_REWARDVIDEO_VIP_VOICE_POSID");
		adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_REWARDVIDEO_USE_VIP_VOICE_POSITION");
		adParameter.touTiaoRewardMdId = getAdValue("AD_TOUTIAO_MD_REWARDVIDEO_USE_VIP_VOICE_POSITION");
		adParameter.touTiaofullScreenVideoCodeId = getAdValue("AD_TOUTIAO_FULLVIDEO_USE_VIP_VOICE_POSITION");
		adParameter.touTiaoFullMdId = getAdValue("AD_TOUTIAO_MD_FULLVIDEO_USE_VIP_VOICE_POSITION");
		adParameter.GDTposId = getAdValue("AD_GDT_REWARDVIDEO_USE_VIP_VOICE_POSITION");
		adParameter.GDTFullScreenposId = getAdValue("AD_GDT_FULLSCREEN_VIP_VOICE_POSITION");
        adParameter.showType = AdParameter.Ad_Show_Type.REWARD_VIDEO_AD;
        adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_MUBAN_REWARDVIDEO_AD;
        adParameter.locationName = "Vip语音";

        if(BaseApplication.isDebug()){
			LogUtil.i("Vip语音广告位 倍业 主 id："+adParameter.positionId);
			LogUtil.i("Vip语音广告位 头条模板激励视频 id："+adParameter.touTiaoRewardMdId);
			LogUtil.i("Vip语音广告位 头条激励视频 id："+adParameter.touTiaoCodeId);
			LogUtil.i("Vip语音广告位 头条全屏视频 id："+adParameter.touTiaofullScreenVideoCodeId);
			LogUtil.i("Vip语音广告位 头条全屏模板 id："+adParameter.touTiaoFullMdId);
			LogUtil.i("Vip语音广告位 广点通激励视频 id："+adParameter.GDTposId);
			LogUtil.i("Vip语音广告位 广点通全屏视频 id："+adParameter.GDTFullScreenposId);
		}
        return adParameter;
    }

    /**
     * 查看15日天气广告位
     */
    public static AdParameter getMoreWeatherAdParameter(String appName) {
        // Fifteen-day weather placement. Besides the usual seven ids, it fills
        // touTiaoRewardMdBottomId from a key of its own and logs it next to the main template id.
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
            // When the touTiao test switch is on, fixed test ids replace both template ids. The
            // TestUtils overrides below run later, so any non-empty value from them wins over
            // these.
            if (TestUtils.isOpenToutiaoAdTest()) {
                adParameter.touTiaoRewardMdId = "948739926";
                adParameter.touTiaoFullMdId = "948739974";
            }
        }
        if ((BaseApplication.isDebug())) {
            // Each test value replaces its field only when non-empty, so an unset test entry keeps
            // the configured id. Example: with the switch above on and getTestCsjRewardMbVideoId
            // returning a value, touTiaoRewardMdId ends as that value, not the fixed one set
            // earlier.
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
            // Logged after every override, so the log shows the ids the object actually carries.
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
        // Forty-day weather placement. It has the same fields as the fifteen-day one but no debug
        // overrides, so debug builds log the configured ids unchanged.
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
        // Almanac modern-text placement. Every id has its own key and, as in the other reward
        // builders, is assigned even when empty.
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
        // Full-screen placement for life suggestions. The VIP voice full-screen ids are read first
        // as defaults, then a non-empty life-suggestion key replaces only the plain full-screen
        // id. Example: with AD_TOUTIAO_FULLVIDEO_LIFE_SUGGESTION_POSITION empty,
        // touTiaofullScreenVideoCodeId stays the VIP voice id; with a value there, that value is
        // used. touTiaoFullMdId stays the VIP voice template id in both cases.
        AdParameter adParameter = getAdParameter(appName);


        adParameter.touTiaofullScreenVideoCodeId = getAdValue("AD_TOUTIAO_FULLVIDEO_USE_VIP_VOICE_POSITION");
        adParameter.touTiaoFullMdId = getAdValue("AD_TOUTIAO_MD_FULLVIDEO_USE_VIP_VOICE_POSITION");
        String key = getAdValue("AD_TOUTIAO_FULLVIDEO_LIFE_SUGGESTION_POSITION");
        if (!TextUtils.isEmpty(key)) {
            adParameter.touTiaofullScreenVideoCodeId = key;
        }

        adParameter.GDTFullScreenposId = getAdValue("GDT_LIFE_SUGGESTION_FULLSCREENVIDEO");
        //主ID由调用方传入，为空时不请求倍业
        adParameter.positionId = positionId;
        // TextUtils.isEmpty is true for null as well as "", so a caller passing null also turns
        // the main request off.
        adParameter.isNeedRequestBeiye = !TextUtils.isEmpty(positionId);
        adParameter.showType = AdParameter.Ad_Show_Type.REWARD_VIDEO_AD;
        // Unlike the reward placements above, the first type tried is the template full-screen
        // video, even though showType stays REWARD_VIDEO_AD.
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
        // Radar weather placement. The store supplies no plain touTiao reward or plain full-screen
        // id here, so touTiaoCodeId and touTiaofullScreenVideoCodeId only change when the debug
        // overrides below supply values.
        AdParameter adParameter = getAdParameter(appName);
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
            // Same two-stage debug override as the fifteen-day placement: fixed template ids
            // first, then non-empty TestUtils values on top of them.
            if (TestUtils.isOpenToutiaoAdTest()) {
                adParameter.touTiaoRewardMdId = "948739926";
                adParameter.touTiaoFullMdId = "948739974";
            }
        }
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

    /**
     * 天气右中部全屏视频广告位
     */
    public static AdParameter getWeatherRightMiddleAdParameter(String appName, String source) {
        // Full-screen placement on the right middle of the weather page. source picks the first
        // type tried and its error fallbacks, while the ids read here are the same for every
        // source.
        AdParameter adParameter = getAdParameter(appName);

        adParameter.touTiaofullScreenVideoCodeId = getAdValue("TOUTIAO_HOME_RIGHT_MIDDLE_FULLSCREENVIDEO");//头条全屏
        adParameter.touTiaoFullMdId = getAdValue("TOUTIAO_HOME_RIGHT_MIDDLE_FULLSCREENVIDEO_MB");//头条全屏模板
        adParameter.touTiaoFullMdBottomId = getAdValue("TOUTIAO_HOME_RIGHT_MIDDLE_FULLSCREENVIDEO_MB_BOTTOM");//穿山甲全屏模板打底
        adParameter.GDTFullScreenposId = getAdValue("AD_GDT_FULLSCREEN_HOME_RIGHT_MIDDLE_POSITION");

        // Each comparison is written as literal.equals(source), so a null source raises no
        // exception and falls to the final else. Example: "aishangtianqi_toutiao_fullscreen"
        // starts with the plain full-screen type and names the template full-screen type for its
        // error case.
        if ("aishangtianqi_toutiao_fullscreen".equals(source)) {
            adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_FULLVIDEO_AD;
            adParameter.TOUTIAO_FULLVIDEO_LOAD_ERROR = AdParameter.Ad_Type.LOAD_TOUTIAO_MUBAN_FULLVIDEO_AD;
        } else if ("aishangtianqi_toutiao_fullscreen_muban".equals(source)) {
            adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_MUBAN_FULLVIDEO_AD;
        } else if ("aishangtianqi_tencent_fullscreen".equals(source)) {
            adParameter.defaultAd = AdParameter.Ad_Type.LOAD_GDT_FULLVIDEO_AD;
            adParameter.GDT_FULLVIDEO_LOAD_ERROR = AdParameter.Ad_Type.LOAD_TOUTIAO_MUBAN_FULLVIDEO_AD;//广点通错误后，请求穿山甲模板
            adParameter.TOUTIAO_FULLVIDEO_LOAD_ERROR = AdParameter.Ad_Type.LOAD_TOUTIAO_MUBAN_FULLVIDEO_AD;//广点通和穿山甲普通全屏错误后，请求穿山甲模板
        } else if ("aishangtianqi_".equals(source)) {
            if (!TextUtils.isEmpty(adParameter.touTiaoFullMdBottomId)) {//用全屏模板打底 id 作为全屏模板 id
                adParameter.touTiaoFullMdId = adParameter.touTiaoFullMdBottomId;
                adParameter.touTiaoFullMdBottomId = null;
            }
            adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_MUBAN_FULLVIDEO_AD;
        } else {
            // 默认请求穿山甲的模板
            adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_MUBAN_FULLVIDEO_AD;
        }

        // Set after the branch, so no source turns the main request on. This builder never fills
        // positionId.
        adParameter.isNeedRequestBeiye = false;
        adParameter.showType = AdParameter.Ad_Show_Type.REWARD_VIDEO_AD;
        adParameter.locationName = "天气右中部全屏视频广告位";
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
        // Tools and welfare full-screen placement. It starts from the widget-skin full-screen ids,
        // then a non-empty tools key replaces only the plain full-screen id, the same fallback
        // shape as the life-suggestion builder. Unlike that builder, it leaves isNeedRequestBeiye
        // untouched whatever positionId the caller passes.
        AdParameter adParameter = getAdParameter(appName);
        adParameter.touTiaofullScreenVideoCodeId = getAdValue("AD_TOUTIAO_FULLVIDEO_WIDGE_SKIN_POSITION");//挂件皮肤和壁纸皮肤穿山甲全屏广告位
        adParameter.touTiaoFullMdId = getAdValue("AD_TOUTIAO_MD_FULLVIDEO_WIDGE_SKIN_POSITION");//挂件皮肤和壁纸皮肤穿山甲全屏模板广告位
        String id = getAdValue("AD_TOUTIAO_FULLVIDEO_TOOLS_POSITION");
        if (!TextUtils.isEmpty(id))
            adParameter.touTiaofullScreenVideoCodeId = id;//常用工具和福利社广告位穿山甲全屏广告位
        adParameter.GDTFullScreenposId = getAdValue("GDT_TOOLS_FULLSCREENVIDEO");//常用工具和福利社广点通全屏视频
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
     * 小时天气激励视频广告位
     */
    public static AdParameter getHourWeatherAdParameter(String appName) {
        // Hour weather placement. Like the radar one, it reads no plain touTiao reward or
        // full-screen id from the store.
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
        // Both conditions in one test: fixed strings replace the two template ids only in debug
        // builds with the touTiao test switch on, and the TestUtils overrides that follow can
        // still replace them.
        if (BaseApplication.isDebug() && TestUtils.isOpenToutiaoAdTest()) {
            adParameter.touTiaoRewardMdId = "YOUR_CSJ_REWARD_MB_TEST_CODE_ID";
            adParameter.touTiaoFullMdId = "YOUR_CSJ_FULL_MB_TEST_CODE_ID";
        }
        // Non-empty TestUtils values override the fields one at a time. Each braceless if guards
        // only the single assignment that follows it.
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
        // Three-small-image news feed placement. An empty or null appName becomes the literal
        // default before the base builder runs, so the stored appName is never empty here.
        AdParameter adParameter = getAdParameter(TextUtils.isEmpty(appName) ? "爱尚头条" : appName);
        adParameter.positionId = getAdValue("MEDIA_MANAGER_LIST_THREE_POSITION");//倍业三小图主id
        adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_NATIVE_LIST_POSID");//穿山甲信息流三小图
        adParameter.GDTposId = getAdValue("AD_GDT_NEWS_LIST_THREE_POSID");//广点通信息流三图
        // GDT falls back to the small-image feed key when the three-image key is empty; with both
        // empty, GDTposId is "".
        if (TextUtils.isEmpty(adParameter.GDTposId))
            adParameter.GDTposId = getAdValue("AD_GDT_NEWS_LIST_SMALL_POSID");//广点通信息流小图
        // When ApplicationUtils.isFlashLight() is true, the three-image key is taken as is, even
        // when empty. Otherwise the list key is tried, then the three-image key, and the field is
        // replaced only by a non-empty result. With both empty, it keeps the base value from
        // ADID_NATIVE_BANNER_BAIDU.
        if (ApplicationUtils.isFlashLight()) {
            adParameter.adBaiduNativePosId = getAdValue("ADID_NATIVE_BANNER_3_BAIDU");//百度信息流三小图
        } else {
            String baiduId = getAdValue("ADID_BANNER_POS_BAIDU_LIST");//百度原生自渲染信息流
            if (TextUtils.isEmpty(baiduId))
                baiduId = getAdValue("ADID_NATIVE_BANNER_3_BAIDU");//百度信息流三小图
            if (!TextUtils.isEmpty(baiduId))
                adParameter.adBaiduNativePosId = baiduId;
        }
        // Feed placements start with the touTiao native type, and this one declares NATIVE_AD
        // display with the three-small-image layout.
        adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD;
        adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;
        adParameter.locationType = AdParameter.Location_Type.NATIVE_THREE_SMALL_IMG;
        // Caching is switched on and keyed by the main id, so the key assignment below must come
        // after positionId is read. An empty main id gives an empty cache key.
        adParameter.isUseAdCache = true;
        adParameter.userAdCacheKey = adParameter.positionId;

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
     * 天气底部的信息流广告,(原生广告列表大图)
     */
    public static AdParameter getAdUcNewsVhStyleBigPicAdParameter(String appName) {
        // Big-image feed at the bottom of the weather page. touTiaoCodeId uses the big-image key
        // and falls back to the shared list key when that key is empty.
        AdParameter adParameter = getAdParameter(TextUtils.isEmpty(appName) ? "爱尚头条" : appName);
        adParameter.positionId = getAdValue("MEDIA_MANAGER_LIST_BIG_POSITION");//倍业大图主id
        adParameter.GDTposId = getAdValue("AD_GDT_NEWS_LIST_BIG_POSID");//广点通信息流大图
        String touTiao = getAdValue("AD_TOUTIAO_NATIVE_LIST_BIG_PIC_POSID");//穿山甲信息流大图广告位
        adParameter.touTiaoCodeId = TextUtils.isEmpty(touTiao) ? getAdValue("AD_TOUTIAO_NATIVE_LIST_POSID") : touTiao;
        // With isFlashLight() true, the list key is assigned directly and may blank out the base
        // value. Other apps use the same non-empty fallback chain as the three-image builder.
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

        // The three-image feed builder leaves sidesDistance unset; here it is filled as for the
        // other big-image feeds.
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
        // News-tab big-image placement. Every id is assigned without fallback, so an empty Baidu
        // key here overwrites the base adBaiduNativePosId with "", unlike the two feed builders
        // above.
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

    /**
     * 视频 列表大图 广告
     *
     */
    public static AdParameter getAdQuickVideoStyleBigPicAdParameter(String appName) {
        // Video list big-image placement. The appName default is applied in place before the base
        // builder, with the same effect as the ternary used in the news builders.
        if(TextUtils.isEmpty(appName))
            appName = "爱尚头条";
        AdParameter adParameter = getAdParameter(appName);
        adParameter.positionId = getAdValue("MEDIA_MANAGER_VIDEO_LIST_BIG_POSITION");
        adParameter.GDTposId = getAdValue("AD_GDT_VIDEO_NEWS_LIST_BIG_POSID");
        adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_NATIVE_VIDEO_LIST_BIG_PIC_POSID");
        adParameter.adBaiduNativePosId = getAdValue("ADID_BANNER_POS_BAIDU_VIDEO_LIST_GIG");
        adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD;
        adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;
        adParameter.locationType = AdParameter.Location_Type.NATIVE_BIG_IMG;
        adParameter.isUseAdCache  = true;
        adParameter.userAdCacheKey = adParameter.positionId;
        adParameter.adTagGravity = Gravity.RIGHT | Gravity.BOTTOM;
        adParameter.adTagRightMargin = DeviceUtil.dip2px(BaseApplication.getContext(),15);
        adParameter.adTagBottomMargin = DeviceUtil.dip2px(BaseApplication.getContext(),40);
        adParameter.sidesDistance=DeviceUtil.dip2px(BaseApplication.getContext(),30);
        adParameter.isNewListAd = true;
        adParameter.locationName = "资讯大图";
        if(BaseApplication.isDebug()) {
            LogUtil.i("视频新闻列表大图广告 倍业 主 id：" + adParameter.positionId);
            LogUtil.i("视频新闻列表大图广告 头条 id：" + adParameter.touTiaoCodeId);
            LogUtil.i("视频新闻列表大图广告 广点通 id：" + adParameter.GDTposId);
            LogUtil.i("视频新闻列表大图广告 百度 id：" + adParameter.adBaiduNativePosId);
        }
        return adParameter;
    }

    /**
     * 视频 列表大图 广告，头条id 使用内嵌式资源库的广告id
     */
    public static AdParameter getAdQuickVideoStyleBigPicAdParameter_ShortCut(String appName) {
        // Starts from the video builder, then replaces touTiaoCodeId with the news-library key
        // unconditionally, so an empty key leaves it "" even when the video key had a value. All
        // other fields are kept, and the video builder's debug log shows the id from before this
        // replacement.
        AdParameter adParameter = getAdQuickVideoStyleBigPicAdParameter(appName);
        adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_NATIVE_LIST_BIG_PIC_NEWS_LIB_POSID");
        return adParameter;
    }

    /**
     * uc 或 微信  新闻列表小图 广告
     */
    public static AdParameter getAdUcNewsVhStyleSmallPicAdParameter(String appName) {
        // Small-image news list placement. The ids and the adBaiduNativePosId fallback chain match
        // the three-image builder, except that GDT reads the small-image key with no fallback.
        if(TextUtils.isEmpty(appName))
            appName = "爱尚头条";
        AdParameter adParameter = getAdParameter(appName);
        adParameter.positionId = getAdValue("MEDIA_MANAGER_LIST_SMALL_POSITION");
        adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_NATIVE_LIST_POSID");
        adParameter.GDTposId = getAdValue("AD_GDT_NEWS_LIST_SMALL_POSID");
        if(ApplicationUtils.isFlashLight()){
            adParameter.adBaiduNativePosId = getAdValue("ADID_NATIVE_BANNER_3_BAIDU");
        }else {
            String baiduId1 = getAdValue("ADID_BANNER_POS_BAIDU_LIST");
            if (TextUtils.isEmpty(baiduId1)) {
                baiduId1 = getAdValue("ADID_NATIVE_BANNER_3_BAIDU");
            }
            if (!TextUtils.isEmpty(baiduId1)) {
                adParameter.adBaiduNativePosId = baiduId1;
            }
        }
        adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD;
        adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;
        adParameter.locationType = AdParameter.Location_Type.NATIVE_SMALL_IMG;
        adParameter.isUseAdCache = true;
        //新闻列表小图不加载列表广告
        adParameter.isLoadListAd = false;
        // The cache key copies the main id read at the top of this method.
        adParameter.userAdCacheKey = adParameter.positionId;
        adParameter.adTagGravity = Gravity.RIGHT | Gravity.BOTTOM;
        adParameter.adTagRightMargin = DeviceUtil.dip2px(BaseApplication.getContext(),15);
        adParameter.adTagBottomMargin = DeviceUtil.dip2px(BaseApplication.getContext(),40);
        adParameter.isNewListAd = true;
        adParameter.locationName = "资讯小图";
        if(BaseApplication.isDebug()) {
            LogUtil.i("资讯列表小图广告位 倍业 主 id：" + adParameter.positionId);
            LogUtil.i("资讯列表小图广告位 头条 id：" + adParameter.touTiaoCodeId);
            LogUtil.i("资讯列表小图广告位 广点通 id：" + adParameter.GDTposId);
            LogUtil.i("资讯列表小图广告位 百度 id：" + adParameter.adBaiduNativePosId);
        }
        return adParameter;
    }

    /**
     * 搜索展示 搜索界面推广位 广告
     */
    public static AdParameter getAdSearchPicAdParameter(String appName) {
        // The search promotion slot reuses the small-image feed and changes only the tag margins
        // and locationType. Ids, cache settings, isLoadListAd false and the small-image
        // locationName carry over, and the debug log comes from that builder.
        AdParameter adParameter = getAdUcNewsVhStyleSmallPicAdParameter(appName);
        adParameter.adTagRightMargin = DeviceUtil.dip2px(BaseApplication.getContext(),16);
        adParameter.adTagBottomMargin = DeviceUtil.dip2px(BaseApplication.getContext(),5);
        adParameter.locationType = AdParameter.Location_Type.TEXT_LIST_TEXT_ONLY;
        return adParameter;
    }

    /**
     * 点播音频，列表小图位
     */
    public static AdParameter getAudioListAdParameter(String appName) {
        // Audio list small-image placement. Unlike the news feeds, it does not switch on the ad
        // cache or set isNewListAd, and it anchors the tag on the left with left and top margins.
        if(TextUtils.isEmpty(appName))
            appName = "爱尚头条";
        AdParameter adParameter = getAdParameter(appName);
        adParameter.positionId = getAdValue("MEDIA_MANAGER_AUDIO_LIST_AD_POSID");
        adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_AUDIO_LIST_AD_POSID");
        adParameter.GDTposId = getAdValue("AD_GDT_AUDIO_LIST_AD_POSID");
        adParameter.adBaiduNativePosId = getAdValue("ADID_AUDIO_LIST");
        adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD;
        adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;
        adParameter.locationType = AdParameter.Location_Type.NATIVE_SMALL_IMG;
        adParameter.adTagGravity = Gravity.LEFT;
        adParameter.adTagLeftMargin = DeviceUtil.dip2px(BaseApplication.getContext(),75);
        adParameter.adTagTopMargin = DeviceUtil.dip2px(BaseApplication.getContext(),75);
        adParameter.locationName = "音频列表小图";
        if(BaseApplication.isDebug()) {
            LogUtil.i("音频列表小图 倍业 主 id：" + adParameter.positionId);
            LogUtil.i("音频列表小图 头条 id：" + adParameter.touTiaoCodeId);
            LogUtil.i("音频列表小图 广点通 id：" + adParameter.GDTposId);
            LogUtil.i("音频列表小图 百度 id：" + adParameter.adBaiduNativePosId);
        }
        return adParameter;
    }

    /**
     * 点播音频，列表大图位
     */
    public static AdParameter getAudioListBigAdParameter(String appName){
        // Audio list big-image placement. All four ids have their own keys with no fallback, and
        // the right margin and side distance passed to dip2px are larger than those of the news
        // big-image feed.
        if(TextUtils.isEmpty(appName))
            appName = "爱尚头条";
        AdParameter adParameter = getAdParameter(appName);
        adParameter.positionId = getAdValue("BEIYE_AUDIO_LIST_BIG_FEED");
        adParameter.touTiaoCodeId = getAdValue("TOUTIAO_AUDIO_LIST_BIG_FEED");
        adParameter.GDTposId = getAdValue("GDT_AUDIO_LIST_BIG_FEED");
        adParameter.adBaiduNativePosId = getAdValue("BAIDU_AUDIO_LIST_BIG_FEED");
        adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD;
        adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;
        adParameter.locationType = AdParameter.Location_Type.NATIVE_BIG_IMG;
        adParameter.adTagGravity = Gravity.RIGHT | Gravity.BOTTOM;
        adParameter.adTagRightMargin = DeviceUtil.dip2px(BaseApplication.getContext(),31);
        adParameter.adTagBottomMargin = DeviceUtil.dip2px(BaseApplication.getContext(),40);
        adParameter.sidesDistance=DeviceUtil.dip2px(BaseApplication.getContext(),56);
        adParameter.locationName = "音频列表大图";
        if(BaseApplication.isDebug()) {
            LogUtil.i("音频列表大图 倍业 主 id：" + adParameter.positionId);
            LogUtil.i("音频列表大图 头条 id：" + adParameter.touTiaoCodeId);
            LogUtil.i("音频列表大图 广点通 id：" + adParameter.GDTposId);
            LogUtil.i("音频列表大图 百度 id：" + adParameter.adBaiduNativePosId);
        }
        return adParameter;
    }

    /**
     * 音频推荐 顶部焦点 大图
     */
    public static AdParameter getAnnounceHeaderAdParameter(String appName) {
        // Audio recommendation header. Tag gravity is set but no tag margins, so they keep
        // whatever the base object holds.
        if(TextUtils.isEmpty(appName))
            appName = "爱尚头条";
        AdParameter adParameter = getAdParameter(appName);
        adParameter.positionId = getAdValue("MEDIA_MANAGER_AUDIO_BANNER_BIG_AD_POSID");
        adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_AUDIO_BANNER_BIG_AD_POSID");
        adParameter.GDTposId = getAdValue("AD_GDT_AUDIO_BANNER_BIG_AD_POSID");
        adParameter.adBaiduNativePosId = getAdValue("ADID_AUDIO_BANNER_BIG");
        adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD;
        adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;
        adParameter.locationType = AdParameter.Location_Type.NATIVE_BIG_IMG;
        adParameter.adTagGravity = Gravity.RIGHT | Gravity.BOTTOM;
        adParameter.locationName = "音频推荐顶部焦点大图";
        if(BaseApplication.isDebug()) {
            LogUtil.i("音频推荐顶部焦点大图 倍业 主 id：" + adParameter.positionId);
            LogUtil.i("音频推荐顶部焦点大图 头条 id：" + adParameter.touTiaoCodeId);
            LogUtil.i("音频推荐顶部焦点大图 广点通 id：" + adParameter.GDTposId);
            LogUtil.i("音频推荐顶部焦点大图 百度 id：" + adParameter.adBaiduNativePosId);
        }
        return adParameter;
    }

    /**
     * 详情页广告的公共参数
     */
    private static AdParameter getAdParameter(String appName, AdParameter.Location_Type locationType, AdParameter.Ad_Show_Type showType) {
        // Private three-argument overload shared by the detail-page builders; the call inside it
        // resolves to the one-argument getAdParameter by arity. It sets the detail main and
        // touTiao ids, keeps the base adBaiduNativePosId unless the detail key is non-empty, and
        // takes locationType and showType from the caller. GDTposId is left for the caller to
        // fill.
        if(TextUtils.isEmpty(appName))
            appName = "爱尚头条";
        AdParameter adParameter = getAdParameter(appName);
        adParameter.positionId = getAdValue("MEDIA_MANAGER_DETAIL_POSITION");
        adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_NATIVE_DETAIL_POSID");
        String adBaiduNativePosId = getAdValue("ADID_BANNER_POS_BAIDU_DETAIL");
        if (!TextUtils.isEmpty(adBaiduNativePosId)) {
            adParameter.adBaiduNativePosId = adBaiduNativePosId;
        }
        adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD;
        adParameter.locationType = locationType;
        adParameter.showType = showType;
        return adParameter;
    }

    /**
     * 详情页  底部  大图
     */
    public static AdParameter getUCNewsDetailShareBottomAdParameter(String appName) {
        // Detail-page bottom big image. The touTiao id and adBaiduNativePosId replace the detail
        // defaults only when their big-image keys are non-empty, while GDTposId is assigned
        // directly. ivDefaultId is set to a drawable resource from the module's R class.
        AdParameter adParameter = getAdParameter(appName, AdParameter.Location_Type.NATIVE_BIG_IMG, AdParameter.Ad_Show_Type.NATIVE_AD);
        adParameter.GDTposId = getAdValue("AD_GDT_UCNEWS_DETAIL_BIG_POSID");
        String touTiaoCodeId1 = getAdValue("AD_TOUTIAO_NATIVE_DETAIL_BIG_PIC_POSID");
        if (!TextUtils.isEmpty(touTiaoCodeId1)) {
            adParameter.touTiaoCodeId = touTiaoCodeId1;
        }
        String adBaiduNativePosId1 = getAdValue("ADID_NATIVE_BANNER_4_BAIDU");
        if (!TextUtils.isEmpty(adBaiduNativePosId1)) {
            adParameter.adBaiduNativePosId = adBaiduNativePosId1;
        }
        adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD;
        adParameter.ivDefaultId = R.drawable.loading_uc_news_big_default_weather_news;
        adParameter.adTagGravity = Gravity.RIGHT | Gravity.BOTTOM;
        adParameter.adTagRightMargin = DeviceUtil.dip2px(BaseApplication.getContext(),16);
        adParameter.adTagBottomMargin = DeviceUtil.dip2px(BaseApplication.getContext(),50);
        adParameter.sidesDistance = DeviceUtil.dip2px(BaseApplication.getContext(),32);
        adParameter.locationName = "详情页大图";
        if(BaseApplication.isDebug()) {
            LogUtil.i("详情页大图广告位 倍业 主 id：" + adParameter.positionId);
            LogUtil.i("详情页大图广告位 头条 id：" + adParameter.touTiaoCodeId);
            LogUtil.i("详情页大图广告位 广点通 id：" + adParameter.GDTposId);
            LogUtil.i("详情页大图广告位 百度 id：" + adParameter.adBaiduNativePosId);
        }
        return adParameter;
    }

    public static AdParameter getUCNewsDetailRelativeThreeSmallPicAdParameter(String locationName, boolean isFromNewsLib) {
        // The first argument, named locationName, reaches the base builder as the appName, while
        // the locationName field is overwritten with a fixed label further down.
        AdParameter adParameter = getAdParameter(locationName, Location_Type.NATIVE_THREE_SMALL_IMG, Ad_Show_Type.NATIVE_AD);

        //主ID
        adParameter.positionId = getAdValue("MEDIA_MANAGER_DETAIL_RECOMMEND_LIST_THREE_PIC_POSITION");
        //头条ID
        if (isFromNewsLib) {
            // News-library callers get the library key even when it is empty. Other callers keep
            // the detail touTiao id unless the three-image key is non-empty. Example:
            // isFromNewsLib false with an empty three-image key leaves the
            // AD_TOUTIAO_NATIVE_DETAIL_POSID value in effect.
            adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_NATIVE_DETAIL_THREE_NEWS_LIB_POSITION");
        } else {
            String posAd = getAdValue("AD_TOUTIAO_NATIVE_DETAIL_THREE_POSITION");
            if (!TextUtils.isEmpty(posAd)) adParameter.touTiaoCodeId = posAd;
        }
        //广点通ID
        adParameter.GDTposId = getAdValue("AD_GDT_UCNEWS_DETAIL_THREE_POSID");
        // An empty three-image GDT key falls back to the small-image news list key.
        if (TextUtils.isEmpty(adParameter.GDTposId)) adParameter.GDTposId = getAdValue("AD_GDT_NEWS_LIST_SMALL_POSID");
        //百度ID
        String posId = getAdValue("ADID_SECONDPAGE_SMALL_PIC_BAIDU");
        if (!TextUtils.isEmpty(posId)) adParameter.adBaiduNativePosId = posId;

        adParameter.adTagGravity = Gravity.RIGHT | Gravity.BOTTOM;
        adParameter.adTagRightMargin = DeviceUtil.dip2px(BaseApplication.getContext(), 15f);
        adParameter.adTagBottomMargin = DeviceUtil.dip2px(BaseApplication.getContext(), 40f);

        adParameter.locationName = "推荐位三图";

        if (BaseApplication.isDebug()) {
            LogUtil.i("资讯详情页" + adParameter.locationName + "广告位 倍业 主 id：" + adParameter.positionId);
            LogUtil.i("资讯详情页" + adParameter.locationName + "广告位 头条 id：" + adParameter.touTiaoCodeId);
            LogUtil.i("资讯详情页" + adParameter.locationName + "广告位 广点通 id：" + adParameter.GDTposId);
            LogUtil.i("资讯详情页" + adParameter.locationName + "广告位 百度 id：" + adParameter.adBaiduNativePosId);
        }
        return adParameter;
    }

    public static AdParameter getUCNewsDetailRelativeOneSmallPicAdParameter(String locationName, boolean isFromNewsLib) {
        // One-small-image counterpart of the builder above. Its GDT fallback is the detail top
        // small-image key rather than the list key, and it uses the same second-page small key for
        // adBaiduNativePosId.
        AdParameter adParameter = getAdParameter(locationName, Location_Type.NATIVE_SMALL_IMG, Ad_Show_Type.NATIVE_AD);

        //主ID
        adParameter.positionId = getAdValue("MEDIA_MANAGER_DETAIL_RECOMMEND_LIST_SMALL_PIC_POSITION");
        //头条ID
        if (isFromNewsLib) {
            adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_NATIVE_DETAIL_SMALL_NEWS_LIB_POSITION");
        } else {
            String posAd = getAdValue("AD_TOUTIAO_NATIVE_DETAIL_SMALL_POSITION");
            if (!TextUtils.isEmpty(posAd)) adParameter.touTiaoCodeId = posAd;
        }
        //广点通ID
        adParameter.GDTposId = getAdValue("AD_GDT_UCNEWS_DETAIL_SMALL_POSID");
        if (TextUtils.isEmpty(adParameter.GDTposId)) adParameter.GDTposId = getAdValue("AD_GDT_UCNEWS_DETAIL_TOP_SMALL_POSID");
        //百度ID
        String posId = getAdValue("ADID_SECONDPAGE_SMALL_PIC_BAIDU");
        if (!TextUtils.isEmpty(posId)) adParameter.adBaiduNativePosId = posId;

        adParameter.adTagGravity = Gravity.RIGHT | Gravity.BOTTOM;
        adParameter.adTagRightMargin = DeviceUtil.dip2px(BaseApplication.getContext(), 15f);
        adParameter.adTagBottomMargin = DeviceUtil.dip2px(BaseApplication.getContext(), 40f);

        adParameter.locationName = "推荐位小图";

        if (BaseApplication.isDebug()) {
            LogUtil.i("资讯详情页" + adParameter.locationName + "广告 倍业 主 id：" + adParameter.positionId);
            LogUtil.i("资讯详情页" + adParameter.locationName + "广告 头条 id：" + adParameter.touTiaoCodeId);
            LogUtil.i("资讯详情页" + adParameter.locationName + "广告 广点通 id：" + adParameter.GDTposId);
            LogUtil.i("资讯详情页" + adParameter.locationName + "广告 百度 id：" + adParameter.adBaiduNativePosId);
        }
        return adParameter;
    }

    //视频播放页 小图详情页
    public static AdParameter getVideoPlayOneSmallPicAdParameter(String locationName) {
        // The video play page reuses the detail small-image placement on the non-library touTiao
        // key path.
        return getUCNewsDetailRelativeOneSmallPicAdParameter(locationName, false);
    }

    /**
     * Banner placement. An empty locationName becomes the default name and is used as the appName,
     * and the banner key fills baiduBannerId rather than adBaiduNativePosId.
     */
    public static AdParameter getBannerAdParameter(String locationName) {
        if (TextUtils.isEmpty(locationName)) locationName = "爱尚头条";
        AdParameter adParameter = getAdParameter(locationName);

        adParameter.positionId = getAdValue("MEDIA_MANAGER_BANNER_DETAIL_POSITION");
        adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_BANNER_DETAIL_POSID");
        adParameter.GDTposId = getAdValue("AD_GDT_BOTTOM_BANNER_POSID");
        adParameter.baiduBannerId = getAdValue("ADID_BANNER_POS_BAIDU");

        // Banner layout with the BANNER_AD show type. The tag goes bottom-left, and no tag margins
        // are set here.
        adParameter.locationType = Location_Type.BANNER_SMALL_IMG;
        adParameter.showType = Ad_Show_Type.BANNER_AD;

        adParameter.adTagGravity = Gravity.LEFT | Gravity.BOTTOM;

        adParameter.defaultAd = Ad_Type.LOAD_TOUTIAO_NATIVE_AD;

        adParameter.locationName = "横幅";

        if (BaseApplication.isDebug()) {
            LogUtil.i(adParameter.locationName + "广告 倍业 主 id：" + adParameter.positionId);
            LogUtil.i(adParameter.locationName + "广告 头条 id：" + adParameter.touTiaoCodeId);
            LogUtil.i(adParameter.locationName + "广告 广点通 id：" + adParameter.GDTposId);
            LogUtil.i(adParameter.locationName + "广告 百度 id：" + adParameter.adBaiduNativePosId);
        }

        return adParameter;
    }

    public static AdParameter getWeatherRightTopAdParamter() {
        // Top-right icon on the home page. appName is fixed, locationType is SIDE_AD, and only the
        // tag's top margin is set, leaving gravity as the base object holds it.
        AdParameter adParameter = getAdParameter("天气预报");

        adParameter.positionId = getAdValue("MEDIA_MANAGER_HOME_RIGHT_TOP_POSITION");
        adParameter.adBaiduNativePosId = getAdValue("ADID_NATIVE_HOME_RIGHT_TOP_BAIDU");
        adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_NATIVE_HOME_RIGHT_TOP_POSITION");
        adParameter.GDTposId = getAdValue("AD_GDT_HOME_RIGHT_TOP_POSID");
        adParameter.defaultAd = Ad_Type.LOAD_TOUTIAO_NATIVE_AD;
        adParameter.locationType = Location_Type.SIDE_AD;
        adParameter.showType = Ad_Show_Type.NATIVE_AD;
        adParameter.adTagTopMargin = DeviceUtil.dip2px(BaseApplication.getContext(), 7f);

        adParameter.locationName = "首页右上角ICON";

        if (BaseApplication.isDebug()) {
            LogUtil.i(adParameter.locationName +"广告 倍业 主 id：" + adParameter.positionId);
            LogUtil.i(adParameter.locationName +"广告 头条 id：" + adParameter.touTiaoCodeId);
            LogUtil.i(adParameter.locationName +"广告 广点通 id：" + adParameter.GDTposId);
            LogUtil.i(adParameter.locationName +"广告 百度 id：" + adParameter.adBaiduNativePosId);
        }
        return adParameter;
    }

    public static AdParameter getWeatherRightMiddleAdParamter(){
        // Right-middle home slot built from the main id alone: isSimulateData is on,
        // isReloadRelativeAd is off and no defaultAd is set, so the per-SDK ids are only those of
        // the base builder.
        AdParameter adParameter = getAdParameter("天气预报");
        adParameter.positionId = getAdValue("MEDIA_MANAGER_HOME_RIGHT_MIDDLE_POSITION1");

        adParameter.locationType = AdParameter.Location_Type.NATIVE_SMALL_IMG;
        adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;
        adParameter.isSimulateData = true;
        adParameter.isReloadRelativeAd = false;

        return adParameter;
    }

    public static AdParameter getWeatherRainForecastAdParamter(String locationName){
        AdParameter adParameter = getAdParameter("天气预报");
        // Minute-level rain forecast big image. defaultAd is not set here, and sidesDistance gets
        // -1 rather than a dip2px value.
        adParameter.positionId = getAdValue("MEDIA_MANAGER_WEATHER_RAIN_FORECAST_BIG_PIC_POSID");
        adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_WEATHER_RAIN_FORECAST");
        adParameter.GDTposId = getAdValue("AD_GDT_WEATHER_RAIN_FORECAST_BIG_PIC_POSITION");
        adParameter.adBaiduNativePosId = getAdValue("ADID_WEATHER_RAIN_FORECAST_BIG_PIC_BAIDU");

        adParameter.locationType = AdParameter.Location_Type.NATIVE_BIG_IMG;
        adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;

        adParameter.adTagGravity = Gravity.RIGHT | Gravity.BOTTOM;
        adParameter.adTagRightMargin = DeviceUtil.dip2px(BaseApplication.getContext(), 10);
        adParameter.adTagBottomMargin = DeviceUtil.dip2px(BaseApplication.getContext(),10) ;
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
        // Multi-day forecast side slot with the tag at bottom-left. The bottom margin is a literal
        // 0, while the left margin goes through dip2px.
        AdParameter adParameter = getAdParameter("天气预报");
        adParameter.positionId = getAdValue("MEDIA_MANAGER_MULTI_DAY_FORECAST");
        adParameter.adBaiduNativePosId = getAdValue("ADID_NATIVE_MULTI_DAY_FORECAST_BAIDU");
        adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_MEDIA_MANAGER_MULTI_DAY_FORECAST_POSITION");
        adParameter.GDTposId = getAdValue("AD_GDT_MULTI_DAY_FORECAST_POSITION");

        adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD;
        adParameter.locationType = AdParameter.Location_Type.SIDE_AD;
        adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;

        adParameter.adTagGravity = Gravity.LEFT|Gravity.BOTTOM;
        adParameter.adTagLeftMargin = DeviceUtil.dip2px(BaseApplication.getContext(),40);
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

        adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD;
        adParameter.locationType = AdParameter.Location_Type.NATIVE_SMALL_IMG;
        adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;

        adParameter.adTagGravity = Gravity.RIGHT | Gravity.BOTTOM;
        // The right margin is 59/90 of the screen width, multiplied before dividing so integer
        // division loses less. For a width of 1000, 1000*59/90 gives 655, whereas dividing first
        // would give 11*59 = 649. A width of 1080 gives exactly 708.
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
        // Big image between the 24-hour and multi-day forecasts, with isSupportBiding on.
        // useHour2MultDayWeatherCarouselAdParameter can later rewrite three of its ids in place.
        AdParameter adParameter = getAdParameter("天气预报");
        adParameter.positionId = getAdValue("MEDIA_MANAGER_24HOUR_MULTSDAYSCUST_BIG_POSID");
        adParameter.adBaiduNativePosId = getAdValue("ADID_NATIVE_24HOUR_MULTSDAYSCUST_BIG_BAIDU");
        adParameter.GDTposId = getAdValue("AD_GDT_24HOUR_MULTSDAYSCUST_BIG_POSID");
        adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_24HOUR_MULTSDAYSCUST_BIG_POSID");

        // In debug builds with the touTiao test switch on, a fixed string replaces the touTiao id
        // before it is logged.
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
     * Mutates the given object in place and returns nothing. The three SDK ids, the tag bottom
     * margin and the name are replaced, while positionId, the show and location types and every
     * other field stay as they were. Each id is assigned even when its key is empty, and a null
     * argument throws NullPointerException at the first assignment.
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
        // Big image between the multi-day forecast and current conditions; its name comes from the
        // caller.
        AdParameter adParameter = getAdParameter("天气预报");
        adParameter.positionId = getAdValue("MEDIA_MANAGER_POSITION1");
        adParameter.adBaiduNativePosId = getAdValue("ADID_NATIVE_BANNER_BAIDU");
        adParameter.GDTposId = getAdValue("AD_GDT_MULTSDAYSCUST_CURRENT_AQI_POSID");
        adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_NATIVE_POSID1");

        // When the low-phone flag is set, a non-empty _VIDEO_NOPLAY key replaces the touTiao id;
        // an empty one keeps the regular id.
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
        // Home big image 2, with the same low-phone swap as the middle slot but using the POSID2
        // keys.
        AdParameter adParameter = getAdParameter("天气预报");
        adParameter.positionId = getAdValue("MEDIA_MANAGER_POSITION2");
        adParameter.adBaiduNativePosId = getAdValue("ADID_NATIVE_BANNER_2_BAIDU");
        adParameter.GDTposId = getAdValue("AD_GDT_LIFEINDEX_NEWS_POSID");
        adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_NATIVE_POSID2");

        if(AppConstant.StaticVairable.isLowPhone){
            String touTiaoCodeId = getAdValue("AD_TOUTIAO_NATIVE_POSID2_VIDEO_NOPLAY");
            if(!TextUtils.isEmpty(touTiaoCodeId)){
                adParameter.touTiaoCodeId = touTiaoCodeId;
            }
        }

        // defaultAd comes from the store through getWeatherInformationToNewsDefaultAD, so it can
        // be the GDT, Baidu or touTiao native type, or null when the stored value is empty.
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
            LogUtil.i(adParameter.locationName+" 头条 id："+adParameter.touTiaoCodeId);
            LogUtil.i(adParameter.locationName+" 广点通 id："+adParameter.GDTposId);
            LogUtil.i(adParameter.locationName+" 百度 id："+adParameter.adBaiduNativePosId);
        }

        return adParameter;
    }

    /**
     * 我的页面插屏广告
     */
    public static AdParameter getSetTableScreenAdParameter() {
        // Interstitial for the my page: nine ids spread over the template, custom and feed slots
        // of each SDK, with showType TABLE_SPLASH_AD and the touTiao feed custom interstitial
        // named as defaultAd. The weather, news, video, voice, calendar and almanac interstitial
        // builders below repeat this layout and differ in keys, pageName and debug overrides.
        AdParameter param = getAdParameter("天气预报");
        //参数一次性适配传入
        param.positionId = getAdValue("MEDIA_MANAGER_TABLE_SCREEN_AD_ME");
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
        param.defaultAd = Ad_Type.CUSTOM_TABLE_SPLASH_AD_TOUTIAO_FEED;
        param.locationType = Location_Type.NATIVE_BIG_IMG;

        //插屏规则类配置   页面名   头条宽高   插屏类型配置    是否添加本页广告到缓存
        param.pageName = "MY_TABLE";   //页面名
        // The touTiao interstitial size is a fixed 320 by 320 in every interstitial builder in
        // this class.
        param.toutiaoTableScreenWidth = 320;
        param.toutiaoTableScreenHeight = 320;

        // A new ReforceAdBean is created on each call, so no two placements share that object.
        param.reforceAdBean = new ReforceAdBean();
        // isAddCache is true in every interstitial builder in this class.
        param.isAddCache = true;

        //广告标识位置，距离顶部的距离
        param.adTagGravity = Gravity.TOP|Gravity.RIGHT;
        // Tag anchored top-right with dip2px of 215 as the top margin, the same in every
        // interstitial builder here.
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
        // Weather tab interstitial. It has the same layout as the my-page builder with the
        // _WEATHER keys and pageName WEATHER_TABLE. pageName is set here after the cache flag, an
        // order that has no effect on the result.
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
        // News tab interstitial. It is the only builder in this group whose debug path swaps in a
        // fixed test touTiao template id.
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
            // The braceless if guards only the assignment below it, which runs in debug builds
            // with the touTiao test switch on.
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
        // Video tab interstitial with the _VIDEO keys. Its fields are assigned in a different
        // order from the others, but the resulting values follow the same layout.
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

    public static AdParameter getVoiceTabScreenAdParameter() {

        // Voice tab interstitial. Its calls are qualified with AdParameterUtils but reach the same
        // getAdValue as the unqualified calls elsewhere.
        AdParameter adParameter = getAdParameter("天气预报");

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
        adParameter.toutiaoTableScreenWidth = 320;
        adParameter.toutiaoTableScreenHeight = 320;
        adParameter.locationType = AdParameter.Location_Type.NATIVE_BIG_IMG;
        adParameter.reforceAdBean = new ReforceAdBean();
        adParameter.isAddCache = true;
        adParameter.pageName = "VOICE_TABLE";
        //广告右上角角标
        adParameter.adTagGravity = Gravity.RIGHT | Gravity.TOP;
        adParameter.adTagTopMargin = DeviceUtil.dip2px(BaseApplication.getContext(), 215.0F);

        adParameter.locationName = "音频Tab贴片广告";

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

    public static AdParameter getCalendarTableScreenAdParameter() {

        // Calendar tab interstitial; its page name is the literal CALENDER_TABLE exactly as
        // written.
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
        if (BaseApplication.isDebug()){

            // 调试时用测试 id 覆盖线上配置
            String testCalendarTabScreenCsjId = TestUtils.getTestCalendarTabScreenCsjId();
            // Seven TestUtils values can replace ids, each only when non-empty. positionId and
            // touTiaoTableCodeId have no override.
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

    //获取黄历二级界面插屏广告位
    public static AdParameter getAlmanac2TableScreenAdParameter() {
        // Almanac second-level interstitial. Unlike the tab builders, it sets no pageName, turns
        // isLoadVideo on and sets isSupportBiding from the package name.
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
        adParameter.toutiaoTableScreenWidth = 320;
        adParameter.toutiaoTableScreenHeight = 320;
        adParameter.reforceAdBean = new ReforceAdBean();
        adParameter.isAddCache = true;
        adParameter.adTagGravity = Gravity.TOP | Gravity.RIGHT;//广告标签在右上角
        adParameter.adTagTopMargin = DeviceUtil.dip2px(BaseApplication.getContext(), 215);
        adParameter.isLoadVideo = true;
        // True only when the running package name equals this literal exactly; any other app built
        // from this module gets false.
        adParameter.isSupportBiding = "com.lu.ashionweather".equals(BaseApplication.getContext().getPackageName());
        adParameter.locationName = "黄历二级界面插屏广告";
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
     * 获取开屏广告参数
     * @param appName 应用名
     */
    public static AdParameter getOpenScreenAdParameter(String appName) {
        // Splash placement collecting plain, feed, check, click-tips and full-screen ids for the
        // SDKs. defaultAd and the bottom margin come from SplashAdUtils rather than from fixed
        // values here.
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
        // The starting type is asked from SplashAdUtils on every call rather than stored in this
        // class.
        adParameter.defaultAd = SplashAdUtils.getSplashAdType();
        adParameter.locationType = AdParameter.Location_Type.NATIVE_BIG_IMG;
        adParameter.showType = AdParameter.Ad_Show_Type.OPEN_SCREEN_AD;
        // The backup switch defaults to "on" when the key is absent, so isReloadRelativeAd is true
        // by default. A stored "off", an empty string or a different case such as "ON" gives
        // false.
        adParameter.isReloadRelativeAd = "on".equals(AdParameterUtils.getAdValue("AD_SPLASH_BACKUP", "on"));
        adParameter.SplashAdIsDynamicSetMargin = true;//默认动态底部间距
        adParameter.splashAdMarginBottom = SplashAdUtils.getSplashAdMarginBottomSpace();
        adParameter.locationName = "开屏广告";
        // The background color string is applied only when ApplicationUtils.isWeather() is true;
        // otherwise the field keeps the base object's value.
        if(ApplicationUtils.isWeather()){//给天气用的  设置开屏广告底色为白色
            adParameter.splashAdContentBgColor = "#ffffff";
        }


        // Debug overrides for eight ids, each applied only when its test value is non-empty. The
        // check and click-tips ids and positionId are never overridden.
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
        // Returns the raw stored string, or "" when absent. This method does not parse or split
        // it.
        return getAdValue("SPLASH_BIDDING_IDS");
    }

    /**
     * 获取预加载广点通开屏广告需要的参数
     */
    public static AdParameter getPreLoadGDTOpenScreenAdParameter() {
        // Minimal object for preloading the GDT splash. It skips getAdParameter, so appName, the
        // media ids and the other SDK app ids are whatever a new AdParameter holds. Only the GDT
        // app id, the splash position id and preloadSplashAd are set.
        AdParameter adParameter = new AdParameter();
        adParameter.GDTappId = AdParameterUtils.getAdValue("AD_GDT_APPID");
        adParameter.GDTposId = AdParameterUtils.getAdValue("AD_GDT_OPEN_SCREEN_POSID");
        adParameter.preloadSplashAd = true;
        return adParameter;
    }

    /**
     * 二级界面第一个大图广告位
     */
    public static AdParameter getWeatherSecondPageBigAdParameter(String appName) {
        // First big image on second-level pages. It reads the same four keys as the news-list
        // big-image builder below; the two differ only in the bottom tag margin (50 against 40)
        // and the name.
        AdParameter adParameter = getAdParameter(appName);

        adParameter.positionId = getAdValue("MEDIA_MANAGER_SECONDPAGE_FIRST_BIG_PIC_POSID");
        adParameter.adBaiduNativePosId = getAdValue("ADID_SECONDPAGE_BIG_PIC_BAIDU");
        adParameter.GDTposId = getAdValue("AD_GDT_SECONDPAGE_BIG_PIC_POSITION");
        adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_SECONDPAGE_BIG_PIC_POSID");
        adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD;
        adParameter.locationType = AdParameter.Location_Type.NATIVE_BIG_IMG;
        adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;
        adParameter.adTagGravity = Gravity.BOTTOM | Gravity.RIGHT;
        adParameter.adTagRightMargin = DeviceUtil.dip2px(BaseApplication.getContext(), 15);
        adParameter.adTagBottomMargin = DeviceUtil.dip2px(BaseApplication.getContext(), 50);
        adParameter.sidesDistance = DeviceUtil.dip2px(BaseApplication.getContext(), 30);
        adParameter.locationName = "二级界面第一个大图广告位";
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
        // Shares all four keys with the first big-image builder above, so a key change applies to
        // both placements.
        AdParameter adParameter = getAdParameter(appName);

        adParameter.positionId = getAdValue("MEDIA_MANAGER_SECONDPAGE_BIG_PIC_POSID");
        adParameter.adBaiduNativePosId = getAdValue("ADID_SECONDPAGE_BIG_PIC_BAIDU");
        adParameter.GDTposId = getAdValue("AD_GDT_SECONDPAGE_BIG_PIC_POSITION");
        adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_SECONDPAGE_BIG_PIC_POSID");
        adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD;
        adParameter.locationType = AdParameter.Location_Type.NATIVE_BIG_IMG;
        adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;
        adParameter.adTagGravity = Gravity.BOTTOM | Gravity.RIGHT;
        adParameter.adTagRightMargin = DeviceUtil.dip2px(BaseApplication.getContext(), 15);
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
     * 退出app大图广告位
     */
    public static AdParameter getAppExitAdParameter() {
        // Exit-app big image. The tag right margin is a literal 0, no bottom margin is set, and
        // sidesDistance is -1.
        AdParameter adParameter = getAdParameter("天气预报");

        adParameter.positionId = getAdValue("BEIYE_APP_EXIT_FEED");
        adParameter.adBaiduNativePosId = getAdValue("BAIDU_APP_EXIT_FEED");
        adParameter.GDTposId = getAdValue("GDT_APP_EXIT_FEED");
        adParameter.touTiaoCodeId = getAdValue("TOUTIAO_APP_EXIT_FEED");
        adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD;
        adParameter.locationType = AdParameter.Location_Type.NATIVE_BIG_IMG;
        adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;
        adParameter.adTagGravity = Gravity.BOTTOM | Gravity.RIGHT;
        adParameter.adTagRightMargin = 0;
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
        // Second-level small image. The three-image and picture-left variants below start from
        // this builder, so its ids and tag settings carry over to them.
        AdParameter adParameter = getAdParameter(appName);
        adParameter.positionId = getAdValue("MEDIA_MANAGER_SECONDPAGE_SMALL_PIC_POSID");
        adParameter.adBaiduNativePosId = getAdValue("ADID_SECONDPAGE_SMALL_PIC_BAIDU");
        adParameter.GDTposId = getAdValue("AD_GDT_SECONDPAGE_SMALL_PIC_POSITION");
        adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_SECONDPAGE_SMALL_PIC_POSID");
        adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD;
        adParameter.locationType = AdParameter.Location_Type.NATIVE_SMALL_IMG;
        adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;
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
        // The left margin uses the single-argument dip2px overload, and the bottom margin uses the
        // overload that takes a context.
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

    public static AdParameter getWeatherSecondPageThreeSmallAdParameter(String appName) {
        // Changes locationType and the name, and sets bottom-right gravity again with 15 and 40
        // passed as floats. The ids are unchanged. The small-image builder has already logged
        // under its own name before this one logs.
        AdParameter adParameter = getWeatherSecondPageSmallAdParameter(appName);
        adParameter.locationType = AdParameter.Location_Type.NATIVE_THREE_SMALL_IMG;
        adParameter.adTagGravity = Gravity.BOTTOM | Gravity.RIGHT;
        adParameter.adTagRightMargin = DeviceUtil.dip2px(BaseApplication.getContext(), 15F);
        adParameter.adTagBottomMargin = DeviceUtil.dip2px(BaseApplication.getContext(), 40F);
        adParameter.locationName = "二级界面三个小图广告位";

        if (BaseApplication.isDebug()) {
            LogUtil.i("二级界面三个小图广告位" + "  倍业主 id：" + adParameter.positionId);
            LogUtil.i("二级界面三个小图广告位  头条广告 id：" + adParameter.touTiaoCodeId);
            LogUtil.i("二级界面三个小图广告位  百度广告 id：" + adParameter.adBaiduNativePosId);
            LogUtil.i("二级界面三个小图广告位  广点通广告 id：" + adParameter.GDTposId);
        }
        return adParameter;
    }

    public static AdParameter getWeatherSecondPageSmallAdParameter_picleft(String appName) {
        // Moves the tag to bottom-left with new left and bottom margins. The right margin set by
        // the small-image builder remains in the object.
        AdParameter adParameter = getWeatherSecondPageSmallAdParameter(appName);
        adParameter.adTagGravity = Gravity.BOTTOM | Gravity.LEFT;
        adParameter.adTagLeftMargin = DeviceUtil.dip2px(100F);
        adParameter.adTagBottomMargin = DeviceUtil.dip2px(BaseApplication.getContext(), 14F);
        return adParameter;
    }

    /**
     * 爱尚日历外国英文banner广告
     */
    public static AdParameter getEnBannerAdParameter() {
        // Bare banner object with no ids and no appName; only showType is set.
        AdParameter adParameter = new AdParameter();
        adParameter.showType = AdParameter.Ad_Show_Type.BANNER_AD;
        return adParameter;
    }

    /**
     * 获取天气信息到新闻界面的默认广告类型，未配置时默认头条
     */
    private static AdParameter.Ad_Type getWeatherInformationToNewsDefaultAD() {
        // When the key is absent, the name "toutiao" is used, which maps to the touTiao native
        // type. A stored empty string instead yields null from getNativeAdDefaultType.
        String defaultAd = getAdValue("WEATHER_INFORMATION_NEWS_DEFAULT_AD", "toutiao");//实时曝光位发送的默认sdk名字
        return getNativeAdDefaultType(defaultAd);
    }

    /**
     * Maps an SDK name to its native ad type: "tencent" gives LOAD_GDT_NATIVE_AD, "baidu" gives
     * LOAD_BAIDU_NATIVE_AD, and any other non-empty string, including "toutiao" or a mistyped
     * name, gives the touTiao native type. Matching is exact and case-sensitive, so "Baidu" also
     * falls to the default.
     */
    private static AdParameter.Ad_Type getNativeAdDefaultType(String defaultAd) {
        // Empty or null returns null here, before the switch, which would throw on a null String.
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
                sdkType = AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD;
                break;
        }

        return sdkType;
    }

    //会员页面-天气背景图
    public static AdParameter getVIPWeatherBgAdParameter(final String appName) {
        // VIP weather-background reward placement. touTiaoCodeId is not read here, so it keeps the
        // base object's value, as the debug log shows.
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
        // Fishing weather reward placement with its own key for each of its six ids. Like the
        // background placement, it leaves touTiaoCodeId as the base object holds it.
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
}
