/*
 * Builds NativeAdsInfo objects for each ad placement, along with the AdParameter request settings.
 * getNativeAdsInfo picks a layout and view-id set by ad type, and the per-page helpers build on
 * it. getSplashNativeAdsInfo only wraps views the caller supplies. getAdParameter starts from the
 * app-wide defaults from AdParameterUtils and overrides the fields the caller provides.
 */
package com.lu.ashionweather.ads;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.utils.Utils;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.sogou.SogouAdTypeUtils;
import com.lu.figerflyads.toutiao.ToutiaoAdTypeUtils;
import com.lu.figerflyads.utils.NativeAdsInfoHelp;
import com.lu.news.utils.NightDayUtils;
import com.lu.recommendapp.utils.AdParameterUtils;
import com.lu.figerflyads.utils.NativeAdsInfoUtils;
import com.lu.view.CountDownProgressView;

public class BannerAdUtils {


    /**
     * 获取广告实体类
     */
    public static NativeAdsInfo getNativeAdsInfo(AdParameter.Ad_Type defaultAd, Activity activity, String... pageNames) {
        // Returns null when activity is null or no info is produced. Toutiao uses its own layout,
        // Sogou and Baidu come from NativeAdsInfoUtils, and every other type uses the native layout with
        // a video container.
        NativeAdsInfo nativeAdsInfo = null;
        // A null activity skips all branches, so the method returns null.
        if (activity != null) {
            if (defaultAd == AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD) {
                // Toutiao ads inflate their own layout. The call passes view ids for the root,
                // title, content, picture, close button, download label and word mark, with 0 in
                // the three slots it leaves unset.
                NativeAdsInfoHelp nativeAdsInfoHelp = new NativeAdsInfoHelp
                        (activity, R.layout.layout_toutiao_ad, R.id.ll_toutiao_ads_root, R.id
                                .tv_title, R.id.tv_content
                                , R.id.iv_pic, 0, 0, 0
                                , R.id.iv_delte, R.id.tv_check_down, R.id.native_ads_word_mark_tv);
                nativeAdsInfo = nativeAdsInfoHelp.getNativeAdsInfo();
                // Caps the title width with two dimension resources, cast to int pixels, so
                // fractional values are truncated.
                AdUtils.setFragmntAdTitleMaxWidth(nativeAdsInfo, MyApplication

                        .getContextObject(), (int) activity.getResources().getDimension(R.dimen
                        .uc_detail_top_ad_title_has_down_width)
                        , (int) activity.getResources().getDimension(R.dimen
                        .uc_detail_top_ad_title_no_down_width));
            } else if(defaultAd == AdParameter.Ad_Type.LOAD_SOUGOU_BANNER_AD){
                // Sogou and Baidu banners take the first page name, or an empty string when none
                // is given.
                nativeAdsInfo = NativeAdsInfoUtils.getSouGouBannerAdsInfo(activity, pageNames.length > 0 ? pageNames[0] : "");
            } else if(defaultAd == AdParameter.Ad_Type.LOAD_BAIDU_BANNER_AD){
                nativeAdsInfo = NativeAdsInfoUtils.getBaiduBannerAdsInfo(activity, pageNames.length > 0 ? pageNames[0] : "");
            } else {
                // Every other ad type uses the native find layout, which includes a video
                // container.
                NativeAdsInfoHelp nativeAdsInfoHelp = new NativeAdsInfoHelp
                        (activity, R.layout.layout_find_native_ads, R.id.ll_native_ads_root
                                , R.id.tv_title_bar, R.id.tv_describtion
                                , R.id.iv_pic, 0, 0, R.id.fl_video
                                , R.id.iv_delte, R.id.tv_check, 0);
                nativeAdsInfo = nativeAdsInfoHelp.getNativeAdsInfo();
            }
            // Only the first page name is stored. The root background is made transparent so the
            // host view's background shows through.
            if (nativeAdsInfo != null) {
                if (pageNames != null && pageNames.length > 0) {
                    nativeAdsInfo.setPageName(pageNames[0]);
                }
                if (nativeAdsInfo.getRootViewRelativeLayout() != null) {
                    nativeAdsInfo.getRootViewRelativeLayout().setBackgroundColor(Color
                            .TRANSPARENT);
                }
            }
        }
        return nativeAdsInfo;
    }

    /**
     * 获取设置页头条广告实体
     */
    public static NativeAdsInfo getSetFragmentNativeAdsInfo(Activity activity) {
        // The activity must not be null here, because the result is used directly. The white
        // background set next replaces the transparent one from getNativeAdsInfo.
        NativeAdsInfo nativeAdsInfo = getNativeAdsInfo(AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD,
                activity, "设置中心头条广告位模块");
        nativeAdsInfo.getRootViewRelativeLayout().setBackgroundColor(Color.parseColor("#ffffff"));

        //设置文字描述颜色
        nativeAdsInfo.getDescriptionView().setTextColor(Color.parseColor("#333333"));
        // Title and ad tag use the same semi-transparent grey, while the description is dark grey.
        // The close button gets the day-mode background.
        nativeAdsInfo.getTitleView().setTextColor(Color.parseColor("#80808080"));
        nativeAdsInfo.getAdTagView().setTextColor(Color.parseColor("#80808080"));

        //设置关闭按钮的背景
        NightDayUtils.setAdCloseViewDayBg((ImageView) nativeAdsInfo.getDelteView());
        return nativeAdsInfo;
    }

    /**
     * 获取启动页广告实体
     */
    public static NativeAdsInfo getSplashNativeAdsInfo(ImageView firstImageView,
                                                       FrameLayout containerFrameLayout, CountDownProgressView

            countDownProgressView, View adContainerView) {
        // Nothing is inflated for the splash ad. The caller's views are just attached to a new
        // object.
        NativeAdsInfo nativeAdsInfo = new NativeAdsInfo();
        nativeAdsInfo.setFirstImageView(firstImageView);
        nativeAdsInfo.setContainerFrameLayout(containerFrameLayout);
        nativeAdsInfo.setCountDownProgressView(countDownProgressView);
        nativeAdsInfo.setAdContainerView(adContainerView);
        return nativeAdsInfo;
    }

    /**
     * 获取天气页顶部自定义广告实体
     */
    public static NativeAdsInfo getWeatherTopAdNativeAdsInfo(Activity activity, String...


            pageNames) {
        // The text-only weather top ad passes the same content view id as both title and
        // description, and uses its own close icon and text background ids.
        NativeAdsInfoHelp nativeAdsInfoHelp = new NativeAdsInfoHelp(activity, R.layout
                .layout_ad_weather_top_banner
                , R.id.ll_weather_top_ad, R.id.tv_ad_content, R.id.tv_ad_content
                , R.id.iv_only_text_ad_tag, 0, 0, 0
                , R.id.iv_close_ad_only_text, 0, 0
                , 0, 0, R.id.ll_text_bg);
        NativeAdsInfo nativeAdsInfo = nativeAdsInfoHelp.getNativeAdsInfo();
        if (nativeAdsInfo != null && pageNames != null && pageNames.length > 0) {
            nativeAdsInfo.setPageName(pageNames[0]);
        }
        return nativeAdsInfo;
    }

    /**
     * 获取广告参数
     */
    public static AdParameter getAdParameter(String sogouMid, String baiduBanderId,
                                             String positionId, String touTiaoCodeId
            , AdParameter.Ad_Type defaultAd, SogouAdTypeUtils.SogouAdType type, SogouAdTypeUtils.SogouAdImageSize adImageSize

            , AdParameter.Location_Type locationType, AdParameter.Ad_Show_Type showType) {
        // Empty ids and null enum arguments keep the values from the shared defaults. positionId,
        // defaultAd, locationType and showType are always overwritten, even with null.
        AdParameter adParameter = AdParameterUtils.getAdParameter(MyApplication

                .getContextObject(), MyApplication.getContextObject().getString(R.string
                .type_ashion_weather));
        if (!TextUtils.isEmpty(sogouMid)) {
            adParameter.sogouMid = sogouMid;
        }
        if (!TextUtils.isEmpty(baiduBanderId)) {
            adParameter.adBaiduNativePosId = baiduBanderId;
        }
        if (!TextUtils.isEmpty(touTiaoCodeId)) {
            adParameter.touTiaoCodeId = touTiaoCodeId;
        }
        if (type != null) {
            adParameter.type = type;
        }
        if (adImageSize != null) {
            adParameter.adImageSize = adImageSize;
        }
        // The Toutiao image size is always set to 228x150, whatever the caller passes.
        adParameter.toutiaoAdImageSize = ToutiaoAdTypeUtils.ToutiaoAdImageSize.ImageSize_228_150;
        adParameter.positionId = positionId;
        adParameter.defaultAd = defaultAd;
        adParameter.locationType = locationType;
        adParameter.showType = showType;
        adParameter.isImmediateDownForWifi = Utils.isImmediateDown();//是不是wifi下自动下载
        return adParameter;
    }
}
