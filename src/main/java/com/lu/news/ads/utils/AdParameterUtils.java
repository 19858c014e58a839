/*
 * Builds the ad-request settings (AdParameter) for each ad slot of the news screens: the detail
 * page, the related-list slots, the news-list slots, the bottom banner and the splash screen.
 * Every slot starts from the base object of
 * com.lu.recommendapp.utils.AdParameterUtils.getAdParameter, either directly or through the
 * private getAdParameter helper at the end of the file, which first adds the detail-page ids. Each
 * slot then overwrites provider ids read by key through getAdValue, plus the ad-tag gravity and
 * margins and a locationName label. Some factories call another factory and then override a few
 * fields, so the last assignment to a field wins. The class holds no state of its own.
 */
package com.lu.news.ads.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import com.lu.utils.DeviceUtil;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.sogou.SogouAdTypeUtils;
import com.lu.figerflyads.splashad.SplashAdUtils;
import com.lu.figerflyads.toutiao.ToutiaoAdTypeUtils;
import com.lu.news.R;
import com.lu.news.utils.Utils;

public class AdParameterUtils {
	//获取ucnews广告请求参数
    public static AdParameter getUCNewsDetailTopAdParameter(Context context,
                                                                 String appName) {
        // The helper has already filled the detail-wide ids. positionId is then replaced with
        // whatever MEDIA_MANAGER_DETAIL_TOP_POSITION returns, even if that is empty. The Sogou and
        // Toutiao ids below replace the helper's values only when their slot-specific keys are
        // non-empty.
        AdParameter adParameter = getAdParameter(context, appName , AdParameter.Location_Type.NATIVE_SMALL_IMG, AdParameter.Ad_Show_Type.NATIVE_AD);
        adParameter.positionId = com.lu.recommendapp.utils.AdParameterUtils.getAdValue(context, "MEDIA_MANAGER_DETAIL_TOP_POSITION");

        String sogouMidId = com.lu.recommendapp.utils.AdParameterUtils.getAdValue(context, "SOGOU_MID_DETAIL_SMALL_POSITION");
        // An empty or null value keeps the SOGOU_MID_DETAIL value that the helper may have set.
        if (!TextUtils.isEmpty(sogouMidId)) {
        	adParameter.sogouMid = sogouMidId;
        }

        String touTiaoCodeId = com.lu.recommendapp.utils.AdParameterUtils.getAdValue(context, "AD_TOUTIAO_NATIVE_DETAIL_SMALL_POSITION");
        if (!TextUtils.isEmpty(touTiaoCodeId)) {
        	adParameter.touTiaoCodeId = touTiaoCodeId;
        }

        // Placeholder drawable for this slot; the video card variant clears it to 0.
        adParameter.ivDefaultId = R.drawable.loading_uc_news_small_default_weather_news;

        //广点通参数
        adParameter.GDTappId = com.lu.recommendapp.utils.AdParameterUtils.getAdValue(context, "AD_GDT_APPID");
        adParameter.GDTposId = com.lu.recommendapp.utils.AdParameterUtils.getAdValue(context, "AD_GDT_UCNEWS_DETAIL_TOP_SMALL_POSID");
        // The Gravity flags combine bitwise: BOTTOM (80) | LEFT (3) gives 83. The margins are
        // given in dp and passed through DeviceUtil.dip2px, so they scale with the screen.
        adParameter.adTagGravity = Gravity.BOTTOM | Gravity.LEFT;
        adParameter.adTagLeftMargin = DeviceUtil.dip2px(context, 16);
        adParameter.adTagBottomMargin = DeviceUtil.dip2px(context, 14);

        // Label for this slot; each factory sets its own text.
        adParameter.locationName = "详情页顶部小图";
        return adParameter;
    }

    //获取ucnews广告请求参数
    public static AdParameter getUCNewsDetailShareBottomAdParameter(Context context,
                                                               String appName) {
    	 // No slot-specific positionId or Toutiao key is read here, so this slot keeps the
    	 // detail-wide MEDIA_MANAGER_DETAIL_POSITION and AD_TOUTIAO_NATIVE_DETAIL_POSID values
    	 // that the helper set when they were non-empty.
    	 AdParameter adParameter = getAdParameter(context, appName , AdParameter.Location_Type.NATIVE_BIG_IMG, AdParameter.Ad_Show_Type.NATIVE_AD);

        adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD;

        adParameter.ivDefaultId = R.drawable.loading_uc_news_big_default_weather_news;
        String sogouMidId = com.lu.recommendapp.utils.AdParameterUtils.getAdValue(context, "SOGOU_MID_DETAIL_BIG_POSITION");
        if (!TextUtils.isEmpty(sogouMidId)) {
        	adParameter.sogouMid = sogouMidId;
        }

        //广点通参数
        adParameter.GDTappId = com.lu.recommendapp.utils.AdParameterUtils.getAdValue(context, "AD_GDT_APPID");
        adParameter.GDTposId = com.lu.recommendapp.utils.AdParameterUtils.getAdValue(context, "AD_GDT_UCNEWS_DETAIL_BIG_POSID");
        // BOTTOM (80) | RIGHT (5) gives 85. A right margin is used here instead of the left margin
        // used by the top slot.
        adParameter.adTagGravity = Gravity.BOTTOM | Gravity.RIGHT;
        adParameter.adTagRightMargin = DeviceUtil.dip2px(context, 16);
        adParameter.adTagBottomMargin = DeviceUtil.dip2px(context, 50);
        // Whether GDT video ads may load is decided by Utils.isLoadGDTVideo for this context at
        // call time.
        adParameter.isLoadVideo = Utils.isLoadGDTVideo(context);

        adParameter.locationName = "详情页大图";

        return adParameter;
    }


    public static AdParameter getVideoPlayActivityVideoCardAdParameter(Context context, String appName) {
        // Takes every field of the detail big-image slot, including the GDT ids, the tag layout
        // and the video flag, and then changes only the position id and the placeholder.
        AdParameter adParameter = getUCNewsDetailShareBottomAdParameter(context, appName);
        adParameter.positionId = com.lu.recommendapp.utils.AdParameterUtils.getAdValue(context, "MEDIA_MANAGER_VIDEOPLAYACTIVITY_VIDEO_CARD_POSITION");
        // 0 is never a valid Android resource id, so no placeholder drawable is given for the
        // video card.
        adParameter.ivDefaultId = 0;
        return adParameter;
    }


    //获取ucnews广告请求参数
    public static AdParameter getUCNewsDetailRelativeThreeSmallPicAdParameter(Context context,
                                                                    String appName) {
        AdParameter adParameter = getAdParameter(context, appName, AdParameter.Location_Type.NATIVE_THREE_SMALL_IMG, AdParameter.Ad_Show_Type.NATIVE_AD);
        adParameter.positionId = com.lu.recommendapp.utils.AdParameterUtils.getAdValue(context, "MEDIA_MANAGER_DETAIL_RECOMMEND_LIST_THREE_PIC_POSITION");

        String sogouMidId = com.lu.recommendapp.utils.AdParameterUtils.getAdValue(context, "SOGOU_MID_DETAIL_THREE_POSITION");
        if (!TextUtils.isEmpty(sogouMidId)) {
            adParameter.sogouMid = sogouMidId;
        }
        // Selects the three-image Sogou template to match the NATIVE_THREE_SMALL_IMG location type
        // passed to the helper.
        adParameter.type = SogouAdTypeUtils.SogouAdType.THREE_IMG_TPL_ID;
        String touTiaoCodeId = com.lu.recommendapp.utils.AdParameterUtils.getAdValue(context, "AD_TOUTIAO_NATIVE_DETAIL_THREE_POSITION");
        if (!TextUtils.isEmpty(touTiaoCodeId)) {
            adParameter.touTiaoCodeId = touTiaoCodeId;
        }

        //广点通参数
        adParameter.GDTappId = com.lu.recommendapp.utils.AdParameterUtils.getAdValue(context, "AD_GDT_APPID");
        // Reads the same GDT key as the news-list small and three-picture slots further down.
        adParameter.GDTposId = com.lu.recommendapp.utils.AdParameterUtils.getAdValue(context, "AD_GDT_NEWS_LIST_SMALL_POSID");
        adParameter.adTagGravity = Gravity.BOTTOM | Gravity.RIGHT;
        // BOTTOM | RIGHT (85), with margins of 15 dp and 40 dp. The one-picture related slot and
        // the three news-list slots use the same values.
        adParameter.adTagRightMargin = DeviceUtil.dip2px(context, 15);
        adParameter.adTagBottomMargin = DeviceUtil.dip2px(context, 40);

        adParameter.locationName = "推荐位三图";
        return adParameter;
    }


    //获取ucnews广告请求参数
    public static AdParameter getUCNewsDetailRelativeOneSmallPicAdParameter(Context context,
                                                                    String appName) {
        // Uses the same Sogou, Toutiao and GDT keys as the detail top small slot, but a different
        // position key, a bottom-right tag and no placeholder drawable.
        AdParameter adParameter = getAdParameter(context, appName, AdParameter.Location_Type.NATIVE_SMALL_IMG, AdParameter.Ad_Show_Type.NATIVE_AD);
        adParameter.positionId = com.lu.recommendapp.utils.AdParameterUtils.getAdValue(context, "MEDIA_MANAGER_DETAIL_RECOMMEND_LIST_SMALL_PIC_POSITION");

        String sogouMidId = com.lu.recommendapp.utils.AdParameterUtils.getAdValue(context, "SOGOU_MID_DETAIL_SMALL_POSITION");
        if (!TextUtils.isEmpty(sogouMidId)) {
            adParameter.sogouMid = sogouMidId;
        }

        String touTiaoCodeId = com.lu.recommendapp.utils.AdParameterUtils.getAdValue(context, "AD_TOUTIAO_NATIVE_DETAIL_SMALL_POSITION");
        if (!TextUtils.isEmpty(touTiaoCodeId)) {
            adParameter.touTiaoCodeId = touTiaoCodeId;
        }

        //广点通参数
        adParameter.GDTappId = com.lu.recommendapp.utils.AdParameterUtils.getAdValue(context, "AD_GDT_APPID");
        adParameter.GDTposId = com.lu.recommendapp.utils.AdParameterUtils.getAdValue(context, "AD_GDT_UCNEWS_DETAIL_TOP_SMALL_POSID");
        adParameter.adTagGravity = Gravity.BOTTOM | Gravity.RIGHT;
        adParameter.adTagRightMargin = DeviceUtil.dip2px(context, 15);
        adParameter.adTagBottomMargin = DeviceUtil.dip2px(context, 40);

        adParameter.locationName = "推荐位小图";
        return adParameter;
    }


    public static AdParameter getVideoPlayOneSmallPicAdParameter(Context context, String appName) {
        // Uses the related one-picture settings as they are, so any change there also changes the
        // video-play small slot.
        return getUCNewsDetailRelativeOneSmallPicAdParameter(context, appName);
    }


    public static AdParameter getAdUcNewsVhStyleBigPicAdParameter(Context context,String appName) {
        // The news-list slots skip the private helper, so none of the detail-page ids
        // (MEDIA_MANAGER_DETAIL_POSITION, SOGOU_MID_DETAIL, and so on) are applied. The empty-name
        // default is therefore repeated inline.
        AdParameter adParameter = com.lu.recommendapp.utils.AdParameterUtils.getAdParameter(context, TextUtils.isEmpty(appName) ? "爱尚头条" : appName);
        // Falls back to the banner Baidu key when the list key is empty. The fallback value is
        // assigned even if it is empty too.
        String baiduPosId = com.lu.recommendapp.utils.AdParameterUtils.getAdValue(context, "ADID_BANNER_POS_BAIDU_LIST");
        if (!TextUtils.isEmpty(baiduPosId)) {
            adParameter.adBaiduNativePosId = baiduPosId;
        } else {
            adParameter.adBaiduNativePosId = com.lu.recommendapp.utils.AdParameterUtils.getAdValue(context, "ADID_NATIVE_BANNER_3_BAIDU");
        }

        //加载原生列表广告
        adParameter.positionId = com.lu.recommendapp.utils.AdParameterUtils.getAdValue(context, "MEDIA_MANAGER_LIST_BIG_POSITION");
        String touTiaoCodeId = com.lu.recommendapp.utils.AdParameterUtils.getAdValue(context,"AD_TOUTIAO_NATIVE_LIST_BIG_PIC_POSID");

        // Same fallback pattern for Toutiao: the big-picture list key first, then the general list
        // key. For example, an empty AD_TOUTIAO_NATIVE_LIST_BIG_PIC_POSID and "x" for
        // AD_TOUTIAO_NATIVE_LIST_POSID give "x".
        if (TextUtils.isEmpty(touTiaoCodeId)) {
            adParameter.touTiaoCodeId = com.lu.recommendapp.utils.AdParameterUtils.getAdValue(context, "AD_TOUTIAO_NATIVE_LIST_POSID");
        } else {
            adParameter.touTiaoCodeId = touTiaoCodeId;
        }
        // Assigned without an emptiness check, so an empty value replaces whatever the base object
        // had.
        adParameter.sogouMid = com.lu.recommendapp.utils.AdParameterUtils.getAdValue(context, "SOGOU_MID_LIST");
        adParameter.type = SogouAdTypeUtils.SogouAdType.BIG_IMG_TPL_ID;
        // The Sogou template and image size must agree: big-image template with the 480x360 size.
        adParameter.adImageSize = SogouAdTypeUtils.SogouAdImageSize.ImageSize_480_360;
        adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD;
        adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;
        adParameter.locationType = AdParameter.Location_Type.NATIVE_BIG_IMG;

        //启用缓存，一次请求多则广告
        adParameter.isUseAdCache = true;
        // Marks this as a list ad that is served from a cache holding several ads fetched by one
        // request.
        adParameter.isLoadListAd = true;
        // The cache is keyed by the slot's position id, so each list style caches separately only
        // while the MEDIA_MANAGER_LIST_* keys return different values. If the position id is
        // empty, the cache key is empty too.
        adParameter.userAdCacheKey = adParameter.positionId;

        //广点通参数
        adParameter.GDTappId = com.lu.recommendapp.utils.AdParameterUtils.getAdValue(context, "AD_GDT_APPID");
        adParameter.GDTposId = com.lu.recommendapp.utils.AdParameterUtils.getAdValue(context, "AD_GDT_NEWS_LIST_BIG_POSID");
        adParameter.adTagGravity = Gravity.BOTTOM | Gravity.RIGHT;
        adParameter.adTagRightMargin = DeviceUtil.dip2px(context, 15);
        adParameter.adTagBottomMargin = DeviceUtil.dip2px(context, 40);
        // Only the big-picture list slot enables GDT video; the small and three-picture list slots
        // leave isLoadVideo as the base object set it.
        adParameter.isLoadVideo = Utils.isLoadGDTVideo(context);

        // Only the big-picture list slot sets this flag.
        adParameter.isNewListAd = true;
        adParameter.locationName = "资讯大图";
        return adParameter;
    }

    public static AdParameter getAdUcNewsVhStyleSmallPicAdParameter(Context context,String appName) {
        AdParameter adParameter = com.lu.recommendapp.utils.AdParameterUtils.getAdParameter(context, TextUtils.isEmpty(appName) ? "爱尚头条" : appName);
        String baiduPosId = com.lu.recommendapp.utils.AdParameterUtils.getAdValue(context, "ADID_BANNER_POS_BAIDU_LIST");
        if (!TextUtils.isEmpty(baiduPosId)) {
            adParameter.adBaiduNativePosId = baiduPosId;
        } else {
            adParameter.adBaiduNativePosId = com.lu.recommendapp.utils.AdParameterUtils.getAdValue(context, "ADID_NATIVE_BANNER_3_BAIDU");
        }

        //加载原生列表广告
        adParameter.positionId = com.lu.recommendapp.utils.AdParameterUtils.getAdValue(context, "MEDIA_MANAGER_LIST_SMALL_POSITION");
        // Unlike the big-picture slot, there is no slot-specific Toutiao key with a fallback; the
        // general list key is used directly.
        adParameter.touTiaoCodeId = com.lu.recommendapp.utils.AdParameterUtils.getAdValue(context, "AD_TOUTIAO_NATIVE_LIST_POSID");
        adParameter.sogouMid = com.lu.recommendapp.utils.AdParameterUtils.getAdValue(context, "SOGOU_MID_LIST");
        // The Sogou template and image size are the same as in the big-picture list slot; only
        // locationType marks this slot as small.
        adParameter.type = SogouAdTypeUtils.SogouAdType.BIG_IMG_TPL_ID;
        adParameter.adImageSize = SogouAdTypeUtils.SogouAdImageSize.ImageSize_480_360;
        adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD;
        adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;
        adParameter.locationType = AdParameter.Location_Type.NATIVE_SMALL_IMG;
        //启用缓存，一次请求多则广告
        adParameter.isUseAdCache = true;
        adParameter.isLoadListAd = true;
        // Keyed by MEDIA_MANAGER_LIST_SMALL_POSITION, so this slot keeps a cache separate from the
        // big-picture slot as long as the two keys return different ids.
        adParameter.userAdCacheKey = adParameter.positionId;

        //广点通参数
        adParameter.GDTappId = com.lu.recommendapp.utils.AdParameterUtils.getAdValue(context, "AD_GDT_APPID");
        adParameter.GDTposId = com.lu.recommendapp.utils.AdParameterUtils.getAdValue(context, "AD_GDT_NEWS_LIST_SMALL_POSID");
        adParameter.adTagGravity = Gravity.BOTTOM | Gravity.RIGHT;
        adParameter.adTagRightMargin = DeviceUtil.dip2px(context, 15);
        adParameter.adTagBottomMargin = DeviceUtil.dip2px(context, 40);

        adParameter.locationName = "资讯小图";
        return adParameter;
    }

    public static AdParameter getAdUcNewsVhStyleThreeSmallPicAdParameter(Context context,String appName) {
        AdParameter adParameter = com.lu.recommendapp.utils.AdParameterUtils.getAdParameter(context, TextUtils.isEmpty(appName) ? "爱尚头条" : appName);
        String baiduPosId = com.lu.recommendapp.utils.AdParameterUtils.getAdValue(context, "ADID_BANNER_POS_BAIDU_LIST");
        if (!TextUtils.isEmpty(baiduPosId)) {
            adParameter.adBaiduNativePosId = baiduPosId;
        } else {
            adParameter.adBaiduNativePosId = com.lu.recommendapp.utils.AdParameterUtils.getAdValue(context, "ADID_NATIVE_BANNER_3_BAIDU");
        }

        //加载原生列表广告
        adParameter.positionId = com.lu.recommendapp.utils.AdParameterUtils.getAdValue(context, "MEDIA_MANAGER_LIST_THREE_POSITION");
        adParameter.touTiaoCodeId = com.lu.recommendapp.utils.AdParameterUtils.getAdValue(context, "AD_TOUTIAO_NATIVE_LIST_POSID");
        adParameter.sogouMid = com.lu.recommendapp.utils.AdParameterUtils.getAdValue(context, "SOGOU_MID_LIST");
        // The three-image Sogou template matches the NATIVE_THREE_SMALL_IMG location type set
        // below.
        adParameter.type = SogouAdTypeUtils.SogouAdType.THREE_IMG_TPL_ID;
        adParameter.adImageSize = SogouAdTypeUtils.SogouAdImageSize.ImageSize_480_360;
        adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD;
        adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;
        adParameter.locationType = AdParameter.Location_Type.NATIVE_THREE_SMALL_IMG;
        //启用缓存，一次请求多则广告
        adParameter.isUseAdCache = true;
        adParameter.isLoadListAd = true;
        // The cache key comes from MEDIA_MANAGER_LIST_THREE_POSITION, following the same pattern
        // as the other two list slots.
        adParameter.userAdCacheKey = adParameter.positionId;

        //广点通参数
        adParameter.GDTappId = com.lu.recommendapp.utils.AdParameterUtils.getAdValue(context, "AD_GDT_APPID");
        adParameter.GDTposId = com.lu.recommendapp.utils.AdParameterUtils.getAdValue(context, "AD_GDT_NEWS_LIST_SMALL_POSID");
        adParameter.adTagGravity = Gravity.BOTTOM | Gravity.RIGHT;
        adParameter.adTagRightMargin = DeviceUtil.dip2px(context, 15);
        adParameter.adTagBottomMargin = DeviceUtil.dip2px(context, 40);

        adParameter.locationName = "资讯三图";

        return adParameter;
    }

    public static AdParameter getNewsDetailBottomBannerAdParameter(Context context, String appName) {
        // The empty-name default is also applied again inside the helper, so passing either an
        // empty or a null name ends up with the fixed default name.
        AdParameter adParameter = getAdParameter(context, TextUtils.isEmpty(appName) ? "爱尚头条" : appName, AdParameter.Location_Type.BANNER_SMALL_IMG, AdParameter.Ad_Show_Type.BANNER_AD);
        // Replaces the helper's detail Toutiao id without an emptiness check, and the 600x100 size
        // fits the banner shape.
        adParameter.touTiaoCodeId = com.lu.recommendapp.utils.AdParameterUtils.getAdValue(context, "AD_TOUTIAO_BANNER_DETAIL_POSID");
        adParameter.toutiaoAdImageSize = ToutiaoAdTypeUtils.ToutiaoAdImageSize.ImageSize_600_100;
        // Also assigned unconditionally, replacing the detail-wide position id the helper may have
        // set.
        adParameter.positionId = com.lu.recommendapp.utils.AdParameterUtils.getAdValue(context, "MEDIA_MANAGER_BANNER_DETAIL_POSITION");
        String sogouMidId = com.lu.recommendapp.utils.AdParameterUtils.getAdValue(context, "SOGOU_MID_BOTTOM_BANNER_POSITION");
        if (!TextUtils.isEmpty(sogouMidId)) {
            adParameter.sogouMid = sogouMidId;
        }

        //广点通参数
        adParameter.GDTappId = com.lu.recommendapp.utils.AdParameterUtils.getAdValue(context, "AD_GDT_APPID");
        adParameter.GDTposId = com.lu.recommendapp.utils.AdParameterUtils.getAdValue(context, "AD_GDT_BOTTOM_BANNER_POSID");
        // Only the tag gravity is set here, BOTTOM | LEFT (83); the margins stay at whatever the
        // base object holds.
        adParameter.adTagGravity = Gravity.BOTTOM | Gravity.LEFT;

        adParameter.locationName = "横幅";

        return adParameter;
    }


    public static AdParameter getNewsLibSplashAdParameter(Activity activity) {
        // Starts from the banner slot under a fixed app name. The Baidu, Sogou and GDT app ids,
        // the tag gravity and locationName carry over from it unless they are overwritten below.
        AdParameter adParameter = getNewsDetailBottomBannerAdParameter(activity, "头条新闻");
        adParameter.positionId = com.lu.recommendapp.utils.AdParameterUtils.getAdValue(activity, "MEDIA_MANAGER_OPEN_SCREEN_AD_POSITION");
        // positionId_back is read from its own key and is left unchanged by the override below.
        adParameter.positionId_back = com.lu.recommendapp.utils.AdParameterUtils.getAdValue(activity, "MEDIA_MANAGER_OPEN_SCREEN_AD_POSITION_BACK");
        String pisitionId_new = com.lu.recommendapp.utils.AdParameterUtils.getAdValue(activity, "MEDIA_MANAGER_OPEN_SCREEN_AD_POSITION_NEW");
        // The NEW key wins when it is non-empty. For example, OPEN_SCREEN "a" with an empty NEW
        // keeps "a", while NEW "b" gives "b".
        if (!TextUtils.isEmpty(pisitionId_new)) {
            adParameter.positionId = pisitionId_new;
        }
        String touTiaoCodeId = com.lu.recommendapp.utils.AdParameterUtils.getAdValue(activity, "AD_TOUTIAO_OPEN_SCREEN_POSID");
        // Replaces the banner Toutiao id even when the open-screen key is empty.
        adParameter.touTiaoCodeId = touTiaoCodeId;
        adParameter.defaultAd = AdParameter.Ad_Type.OPEN_SCREEN_AD;
        adParameter.showType = AdParameter.Ad_Show_Type.OPEN_SCREEN_AD;
        // The show type is open-screen, but the location type is the big native image, and the
        // Toutiao image size is the tall 1242x1863.
        adParameter.locationType = AdParameter.Location_Type.NATIVE_BIG_IMG;
        adParameter.toutiaoAdImageSize = ToutiaoAdTypeUtils.ToutiaoAdImageSize.ImageSize_1242_1863;

        adParameter.SplashAdIsDynamicSetMargin = true;
        // The bottom margin is computed from the Activity by SplashAdUtils, which is why this
        // factory needs an Activity rather than a plain Context.
        adParameter.splashAdMarginBottom = SplashAdUtils.getSplashAdMarginBottomSpace(activity);
        String weatherUrl = com.lu.recommendapp.utils.AdParameterUtils.getAdValue(activity, "WEATHER_SPLASH_ADS");
        // The configured WEATHER_SPLASH_ADS value gets "news" appended as a suffix; there is no
        // separator or emptiness check.
        adParameter.loadSelfSplashAdUrl = weatherUrl + "news";

        //广点通参数
        adParameter.GDTappId = com.lu.recommendapp.utils.AdParameterUtils.getAdValue(activity, "AD_GDT_APPID");
        // Replaces the banner GDT position id, while the GDT app id is read again from the same
        // key.
        adParameter.GDTposId = com.lu.recommendapp.utils.AdParameterUtils.getAdValue(activity, "AD_GDT_OPEN_SCREEN_POSID");
        return adParameter;
    }
    /**
     * Base for the detail, related and banner slots. Each detail-wide id replaces the base
     * object's value only when its key is non-empty, so missing keys keep the base values. The
     * method then fixes the default provider to the Toutiao native ad and applies the location and
     * show types passed in. Callers set their slot-specific fields after this call, so those
     * values override the ones set here.
     */
    private static AdParameter getAdParameter(Context context, String appName, AdParameter.Location_Type locationType, AdParameter.Ad_Show_Type show_type) {
        AdParameter adParameter = com.lu.recommendapp.utils.AdParameterUtils.getAdParameter(context, TextUtils.isEmpty(appName) ? "爱尚头条" : appName);
        String positionId = com.lu.recommendapp.utils.AdParameterUtils.getAdValue(context, "MEDIA_MANAGER_DETAIL_POSITION");
        if (!TextUtils.isEmpty(positionId)) {
            adParameter.positionId = positionId;
        }
        String sogouMidId = com.lu.recommendapp.utils.AdParameterUtils.getAdValue(context, "SOGOU_MID_DETAIL");
        if (!TextUtils.isEmpty(sogouMidId)) {
            adParameter.sogouMid = sogouMidId;
        }

        String baiduPosId = com.lu.recommendapp.utils.AdParameterUtils.getAdValue(context, "ADID_BANNER_POS_BAIDU_DETAIL");
        if (!TextUtils.isEmpty(baiduPosId)) {
            adParameter.adBaiduNativePosId = baiduPosId;
        }

        String touTiaoCodeId = com.lu.recommendapp.utils.AdParameterUtils.getAdValue(context, "AD_TOUTIAO_NATIVE_DETAIL_POSID");
        if (!TextUtils.isEmpty(touTiaoCodeId)) {
            adParameter.touTiaoCodeId = touTiaoCodeId;
        }
        adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD;
        adParameter.locationType = locationType;
        adParameter.showType = show_type;
        return adParameter;

    }
}
