package com.lu.figerflyads.utils;
import android.text.TextUtils;
import android.view.Gravity;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.R;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.AdParameter.Ad_Show_Type;
import com.lu.figerflyads.bean.AdParameter.Ad_Type;
import com.lu.figerflyads.bean.AdParameter.Location_Type;
import com.lu.figerflyads.splashad.SplashAdUtils;
import com.lu.utils.DeviceUtil;
import com.lu.utils.LogUtil;

/**
 * Each factory fills one ad slot's AdParameter. It reads the main (positionId), TouTiao, GDT and
 * Baidu ids from getAdValue keys and sets the slot's layout type, show type, default ad source and
 * ad tag placement.
 */
public class AdParameterUtils {

    //视频播放页视频模块角标
    public static AdParameter getVideoPlayActivityVideoCardAdParameter(String locationName) {
        // Builds on the share-bottom parameter. Only the three ids and the tag layout are
        // overridden below, so every other field, including any Baidu id and the layout type,
        // comes from that base.
        AdParameter adParameter = getUCNewsDetailShareBottomAdParameter(locationName);

        //媒体id
        adParameter.positionId = getAdValue("MEDIA_MANAGER_VIDEOPLAYACTIVITY_VIDEO_CARD_POSITION");
        //头条
        adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_VIDEOPLAYACTIVITY_VIDEO_CARD_POSITION");
        //广点通
        adParameter.GDTposId = getAdValue("AD_GDT_VIDEOPLAYACTIVITY_VIDEO_CARD_POSITION");


        //角标不显示
        adParameter.ivDefaultId = 0;

        //距离左边的位置
        adParameter.adTagGravity = Gravity.LEFT | Gravity.BOTTOM;
        adParameter.adTagLeftMargin = DeviceUtil.dip2px(BaseApplication.getContext(), 16f);
        adParameter.adTagBottomMargin = DeviceUtil.dip2px(BaseApplication.getContext(), 10f);
        // Set explicitly to 0 so that a right margin from the base parameter does not stay on a
        // left-aligned tag.
        adParameter.adTagRightMargin = 0;

        return adParameter;
    }

    public static AdParameter getUCNewsDetailRelativeThreeSmallPicAdParameter(String locationName, boolean isFromNewsLib) {
        AdParameter adParameter = getAdParameter(locationName, Location_Type.NATIVE_THREE_SMALL_IMG, Ad_Show_Type.NATIVE_AD);

        //主ID
        adParameter.positionId = getAdValue("MEDIA_MANAGER_DETAIL_RECOMMEND_LIST_THREE_PIC_POSITION");
        //头条ID
        if (isFromNewsLib) {
            // In the news-lib branch the value is always assigned, even when it is empty. The
            // other branch keeps the previous value in that case.
            adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_NATIVE_DETAIL_THREE_NEWS_LIB_POSITION");
        } else {
            String posAd = getAdValue("AD_TOUTIAO_NATIVE_DETAIL_THREE_POSITION");
            // Overwrites only when the key is non-empty, so the TouTiao id already set by
            // getAdParameter stays as the fallback.
            if (!TextUtils.isEmpty(posAd)) adParameter.touTiaoCodeId = posAd;
        }
        //广点通ID
        adParameter.GDTposId = getAdValue("AD_GDT_UCNEWS_DETAIL_THREE_POSID");
        // Falls back to the list small-picture GDT id when the detail id is empty. If both are
        // empty, GDTposId stays empty.
        if (TextUtils.isEmpty(adParameter.GDTposId)) adParameter.GDTposId = getAdValue("AD_GDT_NEWS_LIST_SMALL_POSID");
        //百度ID
        String posId = getAdValue("ADID_SECONDPAGE_SMALL_PIC_BAIDU");
        // An empty Baidu key keeps whatever Baidu id getAdParameter set.
        if (!TextUtils.isEmpty(posId)) adParameter.adBaiduNativePosId = posId;

        adParameter.adTagGravity = Gravity.RIGHT | Gravity.BOTTOM;
        adParameter.adTagRightMargin = DeviceUtil.dip2px(BaseApplication.getContext(), 15f);
        adParameter.adTagBottomMargin = DeviceUtil.dip2px(BaseApplication.getContext(), 40f);

        // The field is replaced with a fixed label, so the locationName argument only reaches
        // getAdParameter. The debug logs below print this label.
        adParameter.locationName = "推荐位三图";

        // The ids are logged only in debug builds.
        if (BaseApplication.isDebug()) {
            LogUtil.i("资讯详情页" + adParameter.locationName + "广告位 倍业 主 id：" + adParameter.positionId);
            LogUtil.i("资讯详情页" + adParameter.locationName + "广告位 头条 id：" + adParameter.touTiaoCodeId);
            LogUtil.i("资讯详情页" + adParameter.locationName + "广告位 广点通 id：" + adParameter.GDTposId);
            LogUtil.i("资讯详情页" + adParameter.locationName + "广告位 百度 id：" + adParameter.adBaiduNativePosId);
        }
        return adParameter;
    }


    public static AdParameter getUCNewsDetailRelativeOneSmallPicAdParameter(String locationName, boolean isFromNewsLib) {
        AdParameter adParameter = getAdParameter(locationName, Location_Type.NATIVE_SMALL_IMG, Ad_Show_Type.NATIVE_AD);

        //主ID
        adParameter.positionId = getAdValue("MEDIA_MANAGER_DETAIL_RECOMMEND_LIST_SMALL_PIC_POSITION");
        //头条ID
        if (isFromNewsLib) {
            // As with the three-picture slot, the news-lib id is assigned even when it is empty.
            adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_NATIVE_DETAIL_SMALL_NEWS_LIB_POSITION");
        } else {
            String posAd = getAdValue("AD_TOUTIAO_NATIVE_DETAIL_SMALL_POSITION");
            // Keeps the earlier TouTiao id when this key is empty.
            if (!TextUtils.isEmpty(posAd)) adParameter.touTiaoCodeId = posAd;
        }
        //广点通ID
        adParameter.GDTposId = getAdValue("AD_GDT_UCNEWS_DETAIL_SMALL_POSID");
        // Falls back to the detail top small-picture GDT id when the detail id is empty.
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
        // Always takes the non-news-lib branch, so an empty TouTiao key keeps the default id.
        return getUCNewsDetailRelativeOneSmallPicAdParameter(locationName, false);
    }

    public static AdParameter getBannerAdParameter(String locationName) {
        // A null or empty name is replaced before getAdParameter sees it.
        if (TextUtils.isEmpty(locationName)) locationName = "爱尚头条";
        AdParameter adParameter = getAdParameter(locationName);

        adParameter.positionId = getAdValue("MEDIA_MANAGER_BANNER_DETAIL_POSITION");
        adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_BANNER_DETAIL_POSID");
        adParameter.GDTposId = getAdValue("AD_GDT_BOTTOM_BANNER_POSID");
        // The banner stores its Baidu id in baiduBannerId, not in adBaiduNativePosId.
        adParameter.baiduBannerId = getAdValue("ADID_BANNER_POS_BAIDU");

        adParameter.locationType = Location_Type.BANNER_SMALL_IMG;
        adParameter.showType = Ad_Show_Type.BANNER_AD;

        adParameter.adTagGravity = Gravity.LEFT | Gravity.BOTTOM;

        adParameter.defaultAd = Ad_Type.LOAD_TOUTIAO_NATIVE_AD;

        // Replaces the name that was passed in or defaulted above.
        adParameter.locationName = "横幅";

        if (BaseApplication.isDebug()) {
            LogUtil.i(adParameter.locationName + "广告 倍业 主 id：" + adParameter.positionId);
            LogUtil.i(adParameter.locationName + "广告 头条 id：" + adParameter.touTiaoCodeId);
            LogUtil.i(adParameter.locationName + "广告 广点通 id：" + adParameter.GDTposId);
            LogUtil.i(adParameter.locationName + "广告 百度 id：" + adParameter.adBaiduNativePosId);
        }

        return adParameter;
    }


    public static AdParameter getNewsLibSplashAdParameter() {
        // No positionId is set here, so it keeps what getAdParameter gives.
        AdParameter adParameter = getAdParameter("头条新闻");
        //头条ID
        adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_OPEN_SCREEN_POSID");
        //广点通ID
        adParameter.GDTposId = getAdValue("AD_GDT_OPEN_SCREEN_POSID");

        // The splash ad type is chosen at run time by SplashAdUtils instead of being fixed like
        // the other slots.
        adParameter.defaultAd = SplashAdUtils.getSplashAdType();
        adParameter.showType = Ad_Show_Type.OPEN_SCREEN_AD;
        adParameter.locationType = Location_Type.NATIVE_BIG_IMG;

        // The bottom margin is taken from SplashAdUtils and applied dynamically, not from a
        // constant.
        adParameter.SplashAdIsDynamicSetMargin = true;
        adParameter.splashAdMarginBottom = SplashAdUtils.getSplashAdMarginBottomSpace();
        return adParameter;
    }

    public static AdParameter getMiniVideoListAdParameter() {
        // Only main and TouTiao ids are set. Draw ads take a second TouTiao id in touTiaoDrawMdId.
        AdParameter adParameter = getAdParameter("爱尚天气");

        adParameter.positionId = getAdValue("MEDIA_MANAGER_WEATHER_SMALL_VIDEO_DRAW_POSID");
        adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_MINIVIDEO_POSITION");
        adParameter.touTiaoDrawMdId = getAdValue("AD_TOUTIAO_MD_MINIVIDEO_POSITION");

        adParameter.defaultAd = Ad_Type.DRAW_AD_TOUTIAO;
        adParameter.showType = Ad_Show_Type.DRAW_AD;
        return adParameter;
    }

    public static AdParameter getWeatherTopOnlyTextAdParamter() {
        AdParameter adParameter = getAdParameter("爱尚天气");

        adParameter.positionId = getAdValue("MEDIA_MANAGER_WEATHER_TOP_NO_PIC_POSITION_NEW");
        adParameter.adBaiduNativePosId = getAdValue("ADID_BAIDU_WEATHER_TOP_NO_PIC_POSITION");
        adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_WEATHER_TOP_NO_PIC_POSITION");
        adParameter.GDTposId = getAdValue("AD_GDT_WEATHER_TOP_NO_PIC_POSID");

        adParameter.defaultAd = Ad_Type.LOAD_TOUTIAO_NATIVE_AD;
        adParameter.locationType = Location_Type.TEXT_ONLY;
        adParameter.showType = Ad_Show_Type.NATIVE_AD;


        adParameter.adTagGravity = Gravity.RIGHT | Gravity.BOTTOM;
        // The text-only slot shows a left tag image instead of a picture placeholder.
        adParameter.ivDefaultId = R.drawable.only_text_ad_left_tag;

        adParameter.locationName = "首页顶部纯文字";

        if (BaseApplication.isDebug()) {
            LogUtil.i(adParameter.locationName +"广告 倍业 主 id：" + adParameter.positionId);
            LogUtil.i(adParameter.locationName +"广告 头条 id：" + adParameter.touTiaoCodeId);
            LogUtil.i(adParameter.locationName +"广告 广点通 id：" + adParameter.GDTposId);
            LogUtil.i(adParameter.locationName +"广告 百度 id：" + adParameter.adBaiduNativePosId);
        }
        return adParameter;
    }

    public static AdParameter getWeatherTopBannerAdParamter() {
        AdParameter adParameter = getAdParameter("爱尚天气");

        // Uses the same positionId and GDT keys as the text-only top slot, so
        // AdTopPic2TextParamChange can leave these ids unchanged.
        adParameter.positionId = getAdValue("MEDIA_MANAGER_WEATHER_TOP_NO_PIC_POSITION_NEW");
        adParameter.adBaiduNativePosId = getAdValue("ADID_BAIDU_WEATHER_TOP_BANNER");
        adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_WEATHER_TOP_BANNER_POSITION");
        adParameter.GDTposId = getAdValue("AD_GDT_WEATHER_TOP_NO_PIC_POSID");
        adParameter.defaultAd = Ad_Type.LOAD_TOUTIAO_NATIVE_AD;
        adParameter.showType = Ad_Show_Type.NATIVE_AD;
        adParameter.ivDefaultId = R.drawable.loading_uc_news_small_default_weather_news;
        adParameter.locationType = Location_Type.NATIVE_SMALL_IMG;
        adParameter.adTagGravity = Gravity.LEFT | Gravity.BOTTOM;
        adParameter.adTagLeftMargin = DeviceUtil.dip2px(73f);
        adParameter.locationName = "首页顶部Banner广告";
        // Only this slot turns on isSupportBiding. AdTopPic2TextParamChange leaves it unchanged.
        adParameter.isSupportBiding = true;

        if (BaseApplication.isDebug()) {
            LogUtil.i(adParameter.locationName +" 倍业 主 id：" + adParameter.positionId);
            LogUtil.i(adParameter.locationName +" 头条 id：" + adParameter.touTiaoCodeId);
            LogUtil.i(adParameter.locationName +" 广点通 id：" + adParameter.GDTposId);
            LogUtil.i(adParameter.locationName +" 百度 id：" + adParameter.adBaiduNativePosId);
        }
        return adParameter;
    }

    /**
     * 小图
     */
    public static AdParameter getMinuteRainSmallPicAdParameter() {
        AdParameter adParameter = getAdParameter("爱尚天气");

        // Radar keys follow a different naming scheme from the MEDIA_MANAGER_/AD_ keys above.
        adParameter.positionId = getAdValue("BEIYE_RADAR_TOP_FEED");
        adParameter.adBaiduNativePosId = getAdValue("BAIDU_RADAR_TOP_FEED");
        adParameter.touTiaoCodeId = getAdValue("TOUTIAO_RADAR_TOP_FEED");
        adParameter.GDTposId = getAdValue("GDT_RADAR_TOP_FEED");
        adParameter.defaultAd = Ad_Type.LOAD_TOUTIAO_NATIVE_AD;
        adParameter.showType = Ad_Show_Type.NATIVE_AD;
        adParameter.ivDefaultId = R.drawable.loading_uc_news_small_default_weather_news;
        adParameter.locationType = Location_Type.NATIVE_SMALL_IMG;
        adParameter.adTagGravity = Gravity.LEFT | Gravity.BOTTOM;
        adParameter.adTagLeftMargin = DeviceUtil.dip2px(73f);
        adParameter.locationName = "降雨雷达图顶部广告";

        if (BaseApplication.isDebug()) {
            LogUtil.i("降水雷达图顶部广告 倍业 主 id：" + adParameter.positionId);
            LogUtil.i("降水雷达图顶部广告 头条 id：" + adParameter.touTiaoCodeId);
            LogUtil.i("降水雷达图顶部广告 广点通 id：" + adParameter.GDTposId);
            LogUtil.i("降水雷达图顶部广告 百度 id：" + adParameter.adBaiduNativePosId);
        }
        return adParameter;
    }
    /**
     * 小图
     */
    public static AdParameter getMoonTopBannerAdParamter() {
        AdParameter adParameter = getAdParameter("爱尚天气");

        adParameter.positionId = getAdValue("BEIYE_MOON_TOP_FEED");
        adParameter.adBaiduNativePosId = getAdValue("BAIDU_MOON_TOP_FEED");
        adParameter.touTiaoCodeId = getAdValue("TOUTIAO_MOON_TOP_FEED");
        adParameter.GDTposId = getAdValue("GDT_MOON_TOP_FEED");
        adParameter.defaultAd = Ad_Type.LOAD_TOUTIAO_NATIVE_AD;
        adParameter.showType = Ad_Show_Type.NATIVE_AD;
        adParameter.ivDefaultId = R.drawable.loading_uc_news_small_default_weather_news;
        adParameter.locationType = Location_Type.NATIVE_SMALL_IMG;
        adParameter.adTagGravity = Gravity.LEFT | Gravity.BOTTOM;
        adParameter.adTagLeftMargin = DeviceUtil.dip2px(73f);
        adParameter.locationName = "月相顶部Banner广告";

        if (BaseApplication.isDebug()) {
            LogUtil.i(adParameter.locationName +" 倍业 主 id：" + adParameter.positionId);
            LogUtil.i(adParameter.locationName +" 头条 id：" + adParameter.touTiaoCodeId);
            LogUtil.i(adParameter.locationName +" 广点通 id：" + adParameter.GDTposId);
            LogUtil.i(adParameter.locationName +" 百度 id：" + adParameter.adBaiduNativePosId);
        }
        return adParameter;
    }

    /**
     * Changes an existing parameter in place from the top banner form to the text-only form. Only
     * the Baidu and TouTiao ids, the placeholder, the layout type, the tag position and the label
     * change. positionId, GDTposId, defaultAd and showType stay as they are, because both
     * weather-top factories already set the same values for them.
     */
    public static void AdTopPic2TextParamChange(AdParameter adParameter) {
        adParameter.adBaiduNativePosId = getAdValue("ADID_BAIDU_WEATHER_TOP_NO_PIC_POSITION");
        adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_WEATHER_TOP_NO_PIC_POSITION");
        adParameter.ivDefaultId = R.drawable.only_text_ad_left_tag;
        adParameter.locationType = Location_Type.TEXT_ONLY;
        adParameter.adTagGravity = Gravity.RIGHT | Gravity.BOTTOM;
        // The gravity is now RIGHT, so the 73dp left margin from the banner form is cleared to
        // keep it from shifting the tag.
        adParameter.adTagLeftMargin = 0;
        adParameter.locationName = "首页顶部纯文字";
    }

    public static AdParameter getWeatherRightTopAdParamter() {
        // Unlike the other weather slots, this one passes "天气预报" to getAdParameter.
        AdParameter adParameter = getAdParameter("天气预报");

        adParameter.positionId = getAdValue("MEDIA_MANAGER_HOME_RIGHT_TOP_POSITION");
        adParameter.adBaiduNativePosId = getAdValue("ADID_NATIVE_HOME_RIGHT_TOP_BAIDU");
        adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_NATIVE_HOME_RIGHT_TOP_POSITION");
        adParameter.GDTposId = getAdValue("AD_GDT_HOME_RIGHT_TOP_POSID");
        adParameter.defaultAd = Ad_Type.LOAD_TOUTIAO_NATIVE_AD;
        adParameter.locationType = Location_Type.SIDE_AD;
        adParameter.showType = Ad_Show_Type.NATIVE_AD;
        // Only a top margin is set for the side icon. Gravity and the other margins come from
        // getAdParameter.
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
}
