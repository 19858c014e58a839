package com.lu.figerflyads.utils;

import android.text.TextUtils;
import android.view.Gravity;
import com.lu.autoupdate.utils.ApplicationUtils;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.R;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.utils.DeviceUtil;
import com.lu.utils.LogUtil;

/**
 * Static factories that build one AdParameter per ad slot. Each starts from
 * getAdParameter(appName) and fills the per-network ids by looking up keys with getAdValue.
 */
public class AdParameterUtils {
    /**
     * 新闻列表大图 广告，头条id 使用内嵌式资源库的广告id
     */
    public static AdParameter getAdUcNewsVhStyleBigPicAdParameter_ShortCutStart(String appName) {
        // Only the Toutiao id is replaced, with the library id. Every other field comes from the
        // big-pic news builder.
        AdParameter adParameter = getAdUcNewsVhStyleBigPicAdParameter(appName);
        adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_NATIVE_LIST_BIG_PIC_NEWS_LIB_POSID");
        return adParameter;
    }

    /**
     * 视频 列表大图 广告
     *
     */
    public static AdParameter getAdQuickVideoStyleBigPicAdParameter(String appName) {
        // An empty or null appName falls back to the default name before the base parameter is
        // built.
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
        // The ids are logged only in debug builds.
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
        // The base call has already printed its debug logs, so they show the non-library Toutiao
        // id, not the one set here.
        AdParameter adParameter = getAdQuickVideoStyleBigPicAdParameter(appName);
        adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_NATIVE_LIST_BIG_PIC_NEWS_LIB_POSID");
        return adParameter;
    }

    /**
     * uc 或 微信  新闻列表小图 广告
     */
    public static AdParameter getAdUcNewsVhStyleSmallPicAdParameter(String appName) {
        if(TextUtils.isEmpty(appName))
            appName = "爱尚头条";
        AdParameter adParameter = getAdParameter(appName);
        adParameter.positionId = getAdValue("MEDIA_MANAGER_LIST_SMALL_POSITION");
        adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_NATIVE_LIST_POSID");
        adParameter.GDTposId = getAdValue("AD_GDT_NEWS_LIST_SMALL_POSID");
        // Flashlight builds always assign the third-banner Baidu key, even when it is empty. Other
        // builds try the list key first, then fall back to the third-banner key, and assign only a
        // non-empty result, so an empty pair keeps the Baidu id from getAdParameter.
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
        // The cache key must be set after positionId, since it copies it. Slots built with the
        // same position id share one ad cache.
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
        // Inherits every small-pic setting, including the cache key and isLoadListAd = false. Only
        // the tag margins and locationType differ.
        AdParameter adParameter = getAdUcNewsVhStyleSmallPicAdParameter(appName);
        adParameter.adTagRightMargin = DeviceUtil.dip2px(BaseApplication.getContext(),16);
        adParameter.adTagBottomMargin = DeviceUtil.dip2px(BaseApplication.getContext(),5);
        adParameter.locationType = AdParameter.Location_Type.TEXT_LIST_TEXT_ONLY;
        return adParameter;
    }

    /**
     * uc 或 微信  新闻列表小图 广告，头条id 使用内嵌式资源库的广告id
     */
    public static AdParameter getAdUcNewsVhStyleSmallPicAdParameter_ShortCut(String appName) {
        // Same as the small-pic builder, except the Toutiao id comes from the library key.
        AdParameter adParameter = getAdUcNewsVhStyleSmallPicAdParameter(appName);
        adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_NATIVE_LIST_NEWS_LIB_POSID");
        return adParameter;
    }

    /**
     * 点播音频，列表小图位
     */
    public static AdParameter getAudioListAdParameter(String appName) {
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
        // Tag is anchored top-left through the left and top margins. Caching and list flags are
        // not set here, so they stay at whatever getAdParameter(appName) gives.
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
        // The side distance is wider than on the video big-pic slot, 56 dp against 30 dp.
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
        // No tag margins or sidesDistance are set, so they keep the values from
        // getAdParameter(appName).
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
        if(TextUtils.isEmpty(appName))
            appName = "爱尚头条";
        // Shared detail-page setup. Callers override positionId and set GDTposId themselves,
        // because this method never sets a GDT id.
        AdParameter adParameter = getAdParameter(appName);
        adParameter.positionId = getAdValue("MEDIA_MANAGER_DETAIL_POSITION");
        adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_NATIVE_DETAIL_POSID");
        String adBaiduNativePosId = getAdValue("ADID_BANNER_POS_BAIDU_DETAIL");
        // Assigned only when non-empty, so an empty key keeps the Baidu id from
        // getAdParameter(appName).
        if (!TextUtils.isEmpty(adBaiduNativePosId)) {
            adParameter.adBaiduNativePosId = adBaiduNativePosId;
        }
        adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD;
        adParameter.locationType = locationType;
        adParameter.showType = showType;
        return adParameter;
    }

    /**
     * uc 详情页 顶部  小图
     */
    public static AdParameter getUCNewsDetailTopAdParameter(String appName) {
        AdParameter adParameter = getAdParameter(appName, AdParameter.Location_Type.NATIVE_SMALL_IMG, AdParameter.Ad_Show_Type.NATIVE_AD);
        // Replaces the generic detail position id set by the shared helper. The Toutiao and Baidu
        // ids below fall back to the shared detail values when their keys are empty.
        adParameter.positionId = getAdValue("MEDIA_MANAGER_DETAIL_TOP_POSITION");
        adParameter.GDTposId = getAdValue("AD_GDT_UCNEWS_DETAIL_TOP_SMALL_POSID");
        String touTiaoCodeId1 = getAdValue("AD_TOUTIAO_NATIVE_DETAIL_SMALL_POSITION");
        if (!TextUtils.isEmpty(touTiaoCodeId1)) {
            adParameter.touTiaoCodeId = touTiaoCodeId1;
        }
        String adBaiduNativePosId1 = getAdValue("ADID_SECONDPAGE_SMALL_PIC_BAIDU");
        if (!TextUtils.isEmpty(adBaiduNativePosId1)) {
            adParameter.adBaiduNativePosId = adBaiduNativePosId1;
        }
        adParameter.ivDefaultId = R.drawable.loading_uc_news_small_default_weather_news;
        adParameter.adTagGravity = Gravity.RIGHT | Gravity.BOTTOM;
        // Right margin is 59/90 of the raw screen width in pixels, not a dp value. For example,
        // 1080 px gives 1080 * 59 / 90 = 708 px, and integer division drops any fraction.
        adParameter.adTagRightMargin = DeviceUtil.getScreenWidth(BaseApplication.getContext()) * 59 / 90;
        adParameter.adTagBottomMargin = DeviceUtil.dip2px(BaseApplication.getContext(),14);
        adParameter.locationName = "详情页顶部小图";
        if(BaseApplication.isDebug()) {
            LogUtil.i("详情页顶部小图广告位 倍业 主 id：" + adParameter.positionId);
            LogUtil.i("详情页顶部小图广告位 头条 id：" + adParameter.touTiaoCodeId);
            LogUtil.i("详情页顶部小图广告位 广点通 id：" + adParameter.GDTposId);
            LogUtil.i("详情页顶部小图广告位 百度 id：" + adParameter.adBaiduNativePosId);
        }
        return adParameter;
    }

    /**
     * uc 详情页 顶部  小图，头条id 使用内嵌式资源库的广告id
     */
    public static AdParameter getUCNewsDetailTopAdParameter_ShortCut(String appName) {
        // The detail-top settings are kept. Only the Toutiao id is swapped, and it is assigned
        // even if empty.
        AdParameter adParameter = getUCNewsDetailTopAdParameter( appName);
        adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_NATIVE_DETAIL_SMALL_NEWS_LIB_POSITION");
        return adParameter;
    }

    /**
     * 详情页  底部  大图
     */
    public static AdParameter getUCNewsDetailShareBottomAdParameter(String appName) {
        // positionId is left as the generic detail position id from the shared helper.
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

    /**
     * 详情页  底部  大图，头条id 使用内嵌式资源库的广告id
     */
    public static AdParameter getUCNewsDetailShareBottomAdParameter_shortCut(String appName) {
        // The Toutiao id is replaced unconditionally, so an empty library key yields an empty id.
        AdParameter adParameter = getUCNewsDetailShareBottomAdParameter(appName);
        adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_NATIVE_DETAIL_NEWS_LIB_POSID");
        return adParameter;
    }


}
