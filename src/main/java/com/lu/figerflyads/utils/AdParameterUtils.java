package com.lu.figerflyads.utils;

import android.content.Context;
import android.content.SharedPreferences;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.utils.LogUtil;

/**
 * 广告配置参数
 */
public class AdParameterUtils {

    private static SharedPreferences adPreferences;
	
	
	public static String getAdValue(String key){
        // Called for its side effect of filling adPreferences. Its return value is not needed
        // because the field is read directly below.
        getAdSharedPreferences();
	    // A key that was never stored yields an empty string, not null, so every ad id built here
	    // is either a stored value or "".
	    return adPreferences.getString(key, "");
	}
	
	public static String getAdValue(String key,String defValue){
        getAdSharedPreferences();
	    // SharedPreferences throws ClassCastException if the key holds a non-string value. The
	    // default only covers an absent key.
	    return adPreferences.getString(key, defValue);
	}
	
	
	public static long getLongValue(String key){
        getAdSharedPreferences();
	    // An absent key reads as 0, so callers cannot tell a stored 0 from a key that was never
	    // stored.
	    return adPreferences.getLong(key, 0);
	}


	/**
	 * Creates the shared "pref" store on first use with double-checked locking, so later calls
	 * skip the lock. BaseApplication.getContext() must already return a context when the first
	 * read happens.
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
	 * Builds a new object on every call with the account-level ids shared by all ad locations. The
	 * location methods below start from it and then overwrite only their position fields, so a
	 * caller may change the result without affecting other callers.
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
	 * 隐藏广告配置
	 */
	public static AdParameter getHideAdAdParameter(String appName) {
		// The base ids must be filled first, and the lines after add the position ids for this
		// location on top.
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

		// Ids are logged only in debug builds, and unset ones print as empty text.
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
		// Only the two Toutiao ids are read here. Every other position field keeps the value
		// AdParameter gives it.
		AdParameter adParameter = getAdParameter(appName);
		adParameter.touTiaoRewardMdId = getAdValue("AD_TOUTIAO_MD_REWARDVIDEO_AD_CLOSE_POSITION");
		adParameter.touTiaofullScreenVideoCodeId = getAdValue("AD_TOUTIAO_FULLVIDEO_AD_CLOSE_POSITION");
		adParameter.locationName = "隐藏广告";
		adParameter.isNeedRequestBeiye = false; // 没有倍业，不请求
		adParameter.showType = AdParameter.Ad_Show_Type.REWARD_VIDEO_AD;
		adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_MUBAN_REWARDVIDEO_AD;
		// When the template reward video fails, this location falls back to the Toutiao
		// full-screen video. Its id is set above from the same key the hide-ad location uses.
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
		AdParameter adParameter = getAdParameter(appName);
		adParameter.positionId = getAdValue("BEIYE_DRAWLOTS_REWARDVIDEO");
		// Apart from positionId and touTiaoRewardMdId, the ids here come from the desktop skin
		// keys, so changing those stored values also changes this location.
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
		AdParameter adParameter = getAdParameter(appName);
		adParameter.positionId = getAdValue("BEIYE_CITYLIMIT_REWARDVIDEO");
		// Reuses the desktop skin reward video key, while the other ids of this location use their
		// own keys.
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
	
}
