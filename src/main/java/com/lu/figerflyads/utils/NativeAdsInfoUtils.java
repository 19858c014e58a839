/*
 * Binds native-ad templates to their views and returns a NativeAdsInfo. Most static methods give a
 * NativeAdsInfoHelp an Activity, a layout resource and a positional row of view ids. They register
 * optional ids through its setters, which are always called before getNativeAdsInfo, and take the
 * result from that call. Each then stamps the caller's page name on the result when it is
 * non-empty and may restyle the root, text or close views. Several methods reuse others instead of
 * naming a layout, layering their colors on getCommonBigPicAdsInfo. A few fill a bare
 * NativeAdsInfo from views the caller owns, and the class has no fields, so calls share no state.
 */
package com.lu.figerflyads.utils;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lu.figerflyads.R;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.view.SplashCoverView;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.view.CountDownProgressView;

/**
 * The constructor is fed by position in every builder here: activity, layout, root, title,
 * description, first image, second image, third image, video container, delete, action button and
 * word mark. Up to three trailing ids follow, for example a divider (ad_detail_top_line, ivLine),
 * a bottom bar (rl_bottom) or an inner layout in the fifteenth slot (adLayout, ll_text_bg). A 0
 * fills a slot with no view id, since Android never issues 0 as a resource id. A maintainer adding
 * a template must keep this order, because shifting one id moves every later view into the wrong
 * role.
 */
public class NativeAdsInfoUtils {

    /**
     * Top small-picture template whose thirteenth argument is a divider id. Three image slots
     * follow the main image, and this template leaves the second and third and the video slot at
     * 0. Unlike getUcNewsAdSmallAds, this method sets no background color itself. The root
     * therefore keeps whatever getNativeAdsInfo and the layout gave it.
     */
    public static NativeAdsInfo getUcNewsTopSmallAds(Activity context, String pageName) {
        NativeAdsInfo nativeAdsInfo = null;
        NativeAdsInfoHelp nativeAdsInfoHelp = new NativeAdsInfoHelp(context, R.layout.ad_ucnews_top_small_pic, R.id.ad_detail_top_root, R.id.ad_detail_top_title_tv, R.id.ad_detail_top_describe_tv, R.id.ad_detail_top_iv, 0, 0, 0, R.id.ad_detail_top_delete_iv, R.id.ad_detail_top_check_tv,R.id.native_ads_word_mark_tv,R.id.ad_detail_top_line);
        // Logo, ad-tag container and progress bar are the three optional ids shared by nearly
        // every layout-based builder in this class. Each one is registered on the helper before
        // the result is produced.
        nativeAdsInfoHelp.setLogoId(R.id.iv_logo);
        nativeAdsInfoHelp.setAdTagLayoutId(R.id.ll_ad_tag);
        nativeAdsInfoHelp.setAdProgressBarId(R.id.progress_ad);
        nativeAdsInfo = nativeAdsInfoHelp.getNativeAdsInfo();
        // The result is null-checked before use here. TextUtils.isEmpty is true for both null and
        // "", so either kind of page name leaves the name as getNativeAdsInfo returned it.
        if (nativeAdsInfo!=null&&!TextUtils.isEmpty(pageName)){
            nativeAdsInfo.setPageName(pageName);
        }
        return nativeAdsInfo;
    }


    /**
     * Big-picture share template with a video container (fl_video) as well as the picture. It also
     * registers the app-detail group: company, version, permission, privacy, function description,
     * their container rl_ad_app_message and the click prompt. The same object can therefore show
     * download details next to the creative.
     */
    public static NativeAdsInfo getUcNewsShareBigAds(Activity activity, String pageName){
        NativeAdsInfoHelp helpUcNews = new NativeAdsInfoHelp(activity,R.layout.ad_ucnews_share_big_pic,R.id.ll_native_ads_root,R.id.tv_title_bar,R.id.tv_describtion,R.id.iv_pic,0,0,R.id.fl_video,R.id.iv_delte,R.id.tv_check,R.id.native_ads_word_mark_tv);
        helpUcNews.setLogoId(R.id.iv_logo);
        helpUcNews.setAdTagLayoutId(R.id.ll_ad_tag);
        helpUcNews.setAdProgressBarId(R.id.progress_ad);
        helpUcNews.setCompanyId(R.id.tv_company);
        helpUcNews.setAppVersionId(R.id.tv_version);
        helpUcNews.setPermissionViewId(R.id.tv_app_permission);
        helpUcNews.setPrivacyViewId(R.id.tv_app_privacy);
        helpUcNews.setFunctionDescViewId(R.id.tv_app_function_des);
        helpUcNews.setAppMessageRootViewId(R.id.rl_ad_app_message);
        helpUcNews.setClickPrompt(R.id.ll_click_prompt);
        NativeAdsInfo helpInfo = helpUcNews.getNativeAdsInfo();
        // The root is forced transparent right after the result is built, so the host screen's own
        // background shows through the card.
        helpInfo.getRootViewRelativeLayout().setBackgroundColor(Color.TRANSPARENT);
        if (!TextUtils.isEmpty(pageName)){
            helpInfo.setPageName(pageName);
        }
        return helpInfo;
    }
    /**
     * List small-picture template with fourteen arguments. The trailing two are the divider ivLine
     * and the bottom bar rl_bottom, placed after the word mark.
     */
    public static NativeAdsInfo getUcNewsAdSmallAds(Activity activity, String pageName){
        NativeAdsInfoHelp nativeAdsInfoHelp = new NativeAdsInfoHelp(activity, R.layout.ad_news_list_samll_pic, R.id.ad_root_view, R.id.tv_title, R.id.tv_content, R.id.iv_ad, 0, 0, 0, R.id.iv_close, R.id.tv_down,R.id.native_ads_word_mark_tv,R.id.ivLine,R.id.rl_bottom);
        nativeAdsInfoHelp.setLogoId(R.id.iv_logo);
        nativeAdsInfoHelp.setAdTagLayoutId(R.id.ll_ad_tag);
        nativeAdsInfoHelp.setAdProgressBarId(R.id.progress_ad);
        NativeAdsInfo nativeAdsInfo = nativeAdsInfoHelp.getNativeAdsInfo();
        // Only the root is null-checked before the transparent background is applied. The
        // page-name step below follows the same isEmpty rule as the other builders.
        if (nativeAdsInfo.getRootViewRelativeLayout() != null) {
            nativeAdsInfo.getRootViewRelativeLayout().setBackgroundColor(Color.TRANSPARENT);
        }
        if (!TextUtils.isEmpty(pageName)){
            nativeAdsInfo.setPageName(pageName);
        }
        return nativeAdsInfo;
    }


     /**
      * Three-picture list template, the only builder here that fills all three image slots
      * (iv_ad_1, iv_ad_2, iv_ad_3). The video slot is 0 and ivLine is the trailing divider.
      */
     public static NativeAdsInfo getUcNewsAdThreeSmallAds(Activity activity,String pageName){
        NativeAdsInfoHelp nativeAdsInfoHelp = new NativeAdsInfoHelp(activity, R.layout.ad_news_list_three_samll_pic, R.id.ad_root_view, R.id.tv_title, R.id.tv_content, R.id.iv_ad_1, R.id.iv_ad_2,R.id.iv_ad_3, 0, R.id.iv_close, R.id.tv_down,R.id.native_ads_word_mark_tv,R.id.ivLine);
        nativeAdsInfoHelp.setLogoId(R.id.iv_logo);
        nativeAdsInfoHelp.setAdTagLayoutId(R.id.ll_ad_tag);
        nativeAdsInfoHelp.setAdProgressBarId(R.id.progress_ad);
        NativeAdsInfo nativeAdsInfo = nativeAdsInfoHelp.getNativeAdsInfo();
         // The transparent background is applied only when a result came back. It is written to
         // the root returned by getRootViewRelativeLayout.
         if (nativeAdsInfo != null) {
             nativeAdsInfo.getRootViewRelativeLayout().setBackgroundColor(Color.TRANSPARENT);
         }
         if (!TextUtils.isEmpty(pageName)){
             nativeAdsInfo.setPageName(pageName);
        }
         return nativeAdsInfo;
    }


    /**
     * Passing "" as the color makes the three-argument overload skip the text-color step, because
     * TextUtils.isEmpty("") is true.
     */
    public static NativeAdsInfo getSouGouBannerAdsInfo(Activity activity, String pageName) {
        return getSouGouBannerAdsInfo(activity, "", pageName);
    }

    /**
     * Returns null at once for a null activity, before any layout work. The title and action slots
     * are 0, so the template uses only content text, image, close and word mark. setIntoId
     * registers an extra iv_into view.
     */
    public static NativeAdsInfo getSouGouBannerAdsInfo(Activity activity, String descriptionTextColor, String pageName) {
        if (activity == null) {
            return null;
        }

        NativeAdsInfoHelp nativeAdsInfoHelp = new NativeAdsInfoHelp(activity, R.layout.ad_sogou_banner_layout, R.id.rl_root, 0, R.id.tv_content, R.id.iv_ad, 0, 0, 0, R.id.iv_close, 0,R.id.native_ads_word_mark_tv);
        nativeAdsInfoHelp.setIntoId(R.id.iv_into);
        nativeAdsInfoHelp.setLogoId(R.id.iv_logo);
        nativeAdsInfoHelp.setAdTagLayoutId(R.id.ll_ad_tag);
        NativeAdsInfo nativeAdsInfo = nativeAdsInfoHelp.getNativeAdsInfo();

        // Color.parseColor accepts "#RRGGBB", "#AARRGGBB" or a color name and throws
        // IllegalArgumentException for anything else. A caller must pass such a string, or "" or
        // null, to skip this step. For example, "#ff0000" turns the description text red. The step
        // also runs only when the template produced a description view.
        if (!TextUtils.isEmpty(descriptionTextColor) && nativeAdsInfo.getDescriptionView() != null) {
            nativeAdsInfo.getDescriptionView().setTextColor(Color.parseColor(descriptionTextColor));
        }
        if (!TextUtils.isEmpty(pageName)){
            nativeAdsInfo.setPageName(pageName);
        }

        return nativeAdsInfo;
    }

    /**
     * Larger banner that uses the same ids as getSouGouBannerAdsInfo with a different layout. It
     * has no color parameter, so the description keeps the layout's text color, and a null
     * activity again yields null.
     */
    public static NativeAdsInfo getSouGouBannerBigAdsInfo(Activity activity, String pageName) {
        if (activity == null) {
            return null;
        }

        NativeAdsInfoHelp nativeAdsInfoHelp = new NativeAdsInfoHelp(activity, R.layout.ad_sogou_banner_layout_big, R.id.rl_root, 0, R.id.tv_content, R.id.iv_ad, 0, 0, 0, R.id.iv_close, 0,R.id.native_ads_word_mark_tv);
        nativeAdsInfoHelp.setIntoId(R.id.iv_into);
        nativeAdsInfoHelp.setLogoId(R.id.iv_logo);
        nativeAdsInfoHelp.setAdTagLayoutId(R.id.ll_ad_tag);
        NativeAdsInfo nativeAdsInfo = nativeAdsInfoHelp.getNativeAdsInfo();

        if (!TextUtils.isEmpty(pageName)){
            nativeAdsInfo.setPageName(pageName);
        }

        return nativeAdsInfo;
    }


    /**
     * Convenience overload: "" as the color disables the text-color step in the three-argument
     * version.
     */
    public static NativeAdsInfo getBaiduBannerAdsInfo(Activity activity, String pageName) {
        return getBaiduBannerAdsInfo(activity, "", pageName);
    }

    /**
     * Only three ids are passed: the wrapper root adWrapAdLayout, the close view tv_close_ad in
     * the delete slot, and adLayout in the fifteenth slot. Every text, image, action and word-mark
     * slot is 0. The optional description color below is therefore guarded by the null check on
     * getDescriptionView.
     */
    public static NativeAdsInfo getBaiduBannerAdsInfo(Activity activity, String descriptionTextColor, String pageName) {
        if (activity == null) {
            return null;
        }
        NativeAdsInfoHelp nativeAdsInfoHelp = new NativeAdsInfoHelp(activity, R.layout.ad_baidu_banner_layout, R.id.adWrapAdLayout, 0, 0, 0, 0, 0, 0, R.id.tv_close_ad, 0,0,0,0,R.id.adLayout);
        NativeAdsInfo nativeAdsInfo =  nativeAdsInfoHelp.getNativeAdsInfo();

        if (!TextUtils.isEmpty(descriptionTextColor) && nativeAdsInfo.getDescriptionView() != null) {
            nativeAdsInfo.getDescriptionView().setTextColor(Color.parseColor(descriptionTextColor));
        }

        if (!TextUtils.isEmpty(pageName)){
            nativeAdsInfo.setPageName(pageName);
        }
        return nativeAdsInfo;
    }


    /**
     * Video card template that carries only an image (iv_pic) and a video container (fl_video).
     * The delete, action, word-mark and divider slots are 0. It still registers the app-detail
     * group and click prompt, like the big-picture templates.
     */
    public static NativeAdsInfo getVideoCardAdsInfo(Activity activity, String pageName) {
        NativeAdsInfo nativeAdsInfo = null;
        NativeAdsInfoHelp nativeAdsInfoHelp = new NativeAdsInfoHelp(activity, R.layout.ad_video_card, R.id.video_ad_card_layout_root, 0, 0, R.id.iv_pic,
                0, 0, R.id.fl_video, 0, 0,0,0);
        nativeAdsInfoHelp.setLogoId(R.id.iv_logo);
        nativeAdsInfoHelp.setAdTagLayoutId(R.id.ll_ad_tag);
        nativeAdsInfoHelp.setCompanyId(R.id.tv_company);
        nativeAdsInfoHelp.setAppVersionId(R.id.tv_version);
        nativeAdsInfoHelp.setPermissionViewId(R.id.tv_app_permission);
        nativeAdsInfoHelp.setPrivacyViewId(R.id.tv_app_privacy);
        nativeAdsInfoHelp.setFunctionDescViewId(R.id.tv_app_function_des);
        nativeAdsInfoHelp.setAppMessageRootViewId(R.id.rl_ad_app_message);
        nativeAdsInfoHelp.setClickPrompt(R.id.ll_click_prompt);
        nativeAdsInfo = nativeAdsInfoHelp.getNativeAdsInfo();
        if (!TextUtils.isEmpty(pageName)){
            nativeAdsInfo.setPageName(pageName);
        }
        return nativeAdsInfo;
    }


    /**
     * Builds no layout and calls no helper. It stores the five views supplied by the caller, which
     * already owns and inflated them, on a new NativeAdsInfo. No page name is set, so the result
     * carries whatever default NativeAdsInfo has.
     */
    public static NativeAdsInfo getSplashNativeAdsInfo(ImageView firstImageView, FrameLayout containerFrameLayout, CountDownProgressView countDownProgressView, View adContainerView,SplashCoverView adSplashCoverView) {
        NativeAdsInfo nativeAdsInfo = new NativeAdsInfo();
        nativeAdsInfo.setFirstImageView(firstImageView);
        nativeAdsInfo.setContainerFrameLayout(containerFrameLayout);
        nativeAdsInfo.setCountDownProgressView(countDownProgressView);
        nativeAdsInfo.setAdContainerView(adContainerView);
        nativeAdsInfo.setAdSplashCoverView(adSplashCoverView);

        return nativeAdsInfo;
    }


    /**
     * 小图广告
     */
    public static NativeAdsInfo getTwentyFourSmallPicInfo(Activity activity,String pageName) {

        // Inflates ad_common_small_pic with the same ids and the same follow-up steps as
        // getCommonSmalPicInfo. The two methods therefore return equivalent objects.
        NativeAdsInfoHelp nativeAdsInfoHelp = new NativeAdsInfoHelp(activity, R.layout.ad_common_small_pic, R.id.ll_toutiao_ads_root, R.id.tv_title, R.id.tv_content, R.id.iv_pic, 0, 0, 0, R.id.iv_delte, R.id.tv_check_down,R.id.native_ads_word_mark_tv);
        nativeAdsInfoHelp.setLogoId(R.id.iv_logo);
        nativeAdsInfoHelp.setAdTagLayoutId(R.id.ll_ad_tag);
        nativeAdsInfoHelp.setAdProgressBarId(R.id.progress_ad);
        NativeAdsInfo nativeAdsInfo = nativeAdsInfoHelp.getNativeAdsInfo();
        // The page name and the transparent background are both applied only inside the null check
        // on the result. The background additionally requires a root view.
        if (nativeAdsInfo != null) {
            if (!TextUtils.isEmpty(pageName)) {
                nativeAdsInfo.setPageName(pageName);
            }
            if (nativeAdsInfo.getRootViewRelativeLayout() != null) {
                nativeAdsInfo.getRootViewRelativeLayout().setBackgroundColor(Color.TRANSPARENT);
            }
        }
        return nativeAdsInfo;
    }

    /**
     * 通用小图模板
     */
    public static NativeAdsInfo getCommonSmalPicInfo(Activity activity,String pageName) {

        // Small-picture template shared by several screens: title, content, picture, delete
        // (iv_delte), download button (tv_check_down) and word mark. The three remaining image or
        // video slots are 0.
        NativeAdsInfoHelp nativeAdsInfoHelp = new NativeAdsInfoHelp(activity, R.layout.ad_common_small_pic, R.id.ll_toutiao_ads_root, R.id.tv_title, R.id.tv_content, R.id.iv_pic, 0, 0, 0, R.id.iv_delte, R.id.tv_check_down,R.id.native_ads_word_mark_tv);
        nativeAdsInfoHelp.setLogoId(R.id.iv_logo);
        nativeAdsInfoHelp.setAdTagLayoutId(R.id.ll_ad_tag);
        nativeAdsInfoHelp.setAdProgressBarId(R.id.progress_ad);
        NativeAdsInfo nativeAdsInfo = nativeAdsInfoHelp.getNativeAdsInfo();
        if (nativeAdsInfo != null) {
            if (!TextUtils.isEmpty(pageName)) {
                nativeAdsInfo.setPageName(pageName);
            }
            if (nativeAdsInfo.getRootViewRelativeLayout() != null) {
                nativeAdsInfo.getRootViewRelativeLayout().setBackgroundColor(Color.TRANSPARENT);
            }
        }
        return nativeAdsInfo;
    }

    /**
     * 交通模块小图模板
     */
    public static NativeAdsInfo getTrafficSmalPicInfo(Activity activity,String pageName) {

        // Same ids and same follow-up as getCommonSmalPicInfo, but it inflates
        // ad_traffic_small_pic. Any change to the id list has to be kept in step with that layout.
        NativeAdsInfoHelp nativeAdsInfoHelp = new NativeAdsInfoHelp(activity, R.layout.ad_traffic_small_pic, R.id.ll_toutiao_ads_root, R.id.tv_title, R.id.tv_content, R.id.iv_pic, 0, 0, 0, R.id.iv_delte, R.id.tv_check_down,R.id.native_ads_word_mark_tv);
        nativeAdsInfoHelp.setLogoId(R.id.iv_logo);
        nativeAdsInfoHelp.setAdTagLayoutId(R.id.ll_ad_tag);
        nativeAdsInfoHelp.setAdProgressBarId(R.id.progress_ad);
        NativeAdsInfo nativeAdsInfo = nativeAdsInfoHelp.getNativeAdsInfo();
        if (nativeAdsInfo != null) {
            if (!TextUtils.isEmpty(pageName)) {
                nativeAdsInfo.setPageName(pageName);
            }
            if (nativeAdsInfo.getRootViewRelativeLayout() != null) {
                nativeAdsInfo.getRootViewRelativeLayout().setBackgroundColor(Color.TRANSPARENT);
            }
        }
        return nativeAdsInfo;
    }


    /**
     * 通用大图模板
     */

     public static NativeAdsInfo getCommonBigPicAdsInfo(Activity activity, String pageName){
        // Common big-picture template and the base for the weather, news, calendar, timer and
        // find-tab variants below. It is one of three builders that register the vertical
        // sub-layout ids and the blue image, together with getAppExitBigPicInfo and
        // getNewCustomTableScreenAdsInfo. Any change here reaches every method that wraps it.
        NativeAdsInfoHelp nativeAdsInfoHelp = new NativeAdsInfoHelp(activity, R.layout.ad_common_big_pic, R.id.ll_native_ads_root, R.id.tv_title_bar, R.id.tv_describtion, R.id.iv_pic, 0, 0, R.id.fl_video, R.id.iv_delte, R.id.tv_check,R.id.native_ads_word_mark_tv);
        nativeAdsInfoHelp.setLogoId(R.id.iv_logo);
        nativeAdsInfoHelp.setAdTagLayoutId(R.id.ll_ad_tag);
        nativeAdsInfoHelp.setAdProgressBarId(R.id.progress_ad);
        nativeAdsInfoHelp.setCompanyId(R.id.tv_company);
        nativeAdsInfoHelp.setAppVersionId(R.id.tv_version);
        nativeAdsInfoHelp.setPermissionViewId(R.id.tv_app_permission);
        nativeAdsInfoHelp.setPrivacyViewId(R.id.tv_app_privacy);
        nativeAdsInfoHelp.setFunctionDescViewId(R.id.tv_app_function_des);
        nativeAdsInfoHelp.setAppMessageRootViewId(R.id.rl_ad_app_message);
        nativeAdsInfoHelp.setClickPrompt(R.id.ll_click_prompt);
         nativeAdsInfoHelp.setVerticalViewId(R.id.rl_vertical);
         nativeAdsInfoHelp.setVerticalTitleId(R.id.title_vertical);
         nativeAdsInfoHelp.setVerticalDesId(R.id.des_vertical);
         nativeAdsInfoHelp.setVerticalIconId(R.id.icon_vertical);
         nativeAdsInfoHelp.setVerticalLayerId(R.id.iv_vertical_layer);
         nativeAdsInfoHelp.setBlueImageId(R.id.iv_pic_blue);
        NativeAdsInfo nativeAdsInfo =  nativeAdsInfoHelp.getNativeAdsInfo();
        // The result is used without a null check. The page name is set first and then the root is
        // made transparent, which the wrapping methods later recolor.
        if (!TextUtils.isEmpty(pageName)) {
            nativeAdsInfo.setPageName(pageName);
        }
        if (nativeAdsInfo.getRootViewRelativeLayout() != null) {
            nativeAdsInfo.getRootViewRelativeLayout().setBackgroundColor(Color.TRANSPARENT);
        }

        return nativeAdsInfo;
     }


    /**
     * 负一屏小图
     */

    public static NativeAdsInfo getNegativeScreenSmallPicAdInfo(Activity activity,String pageName) {

        // Negative-screen small template with no title and no action button, which are 0. It uses
        // iv_delete rather than iv_delte as the close view.
        NativeAdsInfoHelp nativeAdsInfoHelp = new NativeAdsInfoHelp(activity, R.layout.ad_negative_screen_small_pic, R.id.ll_toutiao_ads_root, 0, R.id.tv_content, R.id.iv_pic, 0, 0, 0, R.id.iv_delete, 0,R.id.native_ads_word_mark_tv);
        nativeAdsInfoHelp.setLogoId(R.id.iv_logo);
        nativeAdsInfoHelp.setAdTagLayoutId(R.id.ll_ad_tag);
        nativeAdsInfoHelp.setAdProgressBarId(R.id.progress_ad);
        NativeAdsInfo nativeAdsInfo = nativeAdsInfoHelp.getNativeAdsInfo();
        if (nativeAdsInfo != null) {
            if (!TextUtils.isEmpty(pageName)) {
                nativeAdsInfo.setPageName(pageName);
            }
            if (nativeAdsInfo.getRootViewRelativeLayout() != null) {
                nativeAdsInfo.getRootViewRelativeLayout().setBackgroundColor(Color.TRANSPARENT);
            }
        }
        return nativeAdsInfo;
    }





    /**
     * 负一屏大图
     */

    public static NativeAdsInfo getNegativeScreenBigPicAdInfo(Activity activity,String pageName) {

        // Big counterpart of getNegativeScreenSmallPicAdInfo: the same ids plus fl_video in the
        // video slot.
        NativeAdsInfoHelp nativeAdsInfoHelp = new NativeAdsInfoHelp(activity, R.layout.ad_negative_screen_big_pic, R.id.ll_toutiao_ads_root, 0, R.id.tv_content, R.id.iv_pic, 0, 0, R.id.fl_video, R.id.iv_delete, 0,R.id.native_ads_word_mark_tv);
        nativeAdsInfoHelp.setLogoId(R.id.iv_logo);
        nativeAdsInfoHelp.setAdTagLayoutId(R.id.ll_ad_tag);
        nativeAdsInfoHelp.setAdProgressBarId(R.id.progress_ad);
        NativeAdsInfo nativeAdsInfo = nativeAdsInfoHelp.getNativeAdsInfo();
        if (nativeAdsInfo != null) {
            if (!TextUtils.isEmpty(pageName)) {
                nativeAdsInfo.setPageName(pageName);
            }
            if (nativeAdsInfo.getRootViewRelativeLayout() != null) {
                nativeAdsInfo.getRootViewRelativeLayout().setBackgroundColor(Color.TRANSPARENT);
            }
        }
        return nativeAdsInfo;
    }


    /**
     * app退出大图
     */
    public static NativeAdsInfo getAppExitBigPicInfo(Activity activity, String pageName) {
           // Registers exactly the id set of getCommonBigPicAdsInfo, vertical and blue-image ids
           // included, but inflates ad_app_exit_big_pic. After the root is made transparent, it
           // tints the app-detail strip.
           NativeAdsInfoHelp nativeAdsInfoHelp = new NativeAdsInfoHelp(activity, R.layout.ad_app_exit_big_pic, R.id.ll_native_ads_root, R.id.tv_title_bar, R.id.tv_describtion, R.id.iv_pic, 0, 0, R.id.fl_video, R.id.iv_delte, R.id.tv_check,R.id.native_ads_word_mark_tv);
           nativeAdsInfoHelp.setLogoId(R.id.iv_logo);
           nativeAdsInfoHelp.setAdTagLayoutId(R.id.ll_ad_tag);
           nativeAdsInfoHelp.setAdProgressBarId(R.id.progress_ad);
           nativeAdsInfoHelp.setCompanyId(R.id.tv_company);
           nativeAdsInfoHelp.setAppVersionId(R.id.tv_version);
           nativeAdsInfoHelp.setPermissionViewId(R.id.tv_app_permission);
           nativeAdsInfoHelp.setPrivacyViewId(R.id.tv_app_privacy);
           nativeAdsInfoHelp.setFunctionDescViewId(R.id.tv_app_function_des);
           nativeAdsInfoHelp.setAppMessageRootViewId(R.id.rl_ad_app_message);
           nativeAdsInfoHelp.setClickPrompt(R.id.ll_click_prompt);
        nativeAdsInfoHelp.setVerticalViewId(R.id.rl_vertical);
       nativeAdsInfoHelp.setVerticalTitleId(R.id.title_vertical);
        nativeAdsInfoHelp.setVerticalDesId(R.id.des_vertical);
         nativeAdsInfoHelp.setVerticalIconId(R.id.icon_vertical);
        nativeAdsInfoHelp.setVerticalLayerId(R.id.iv_vertical_layer);
        nativeAdsInfoHelp.setBlueImageId(R.id.iv_pic_blue);
           NativeAdsInfo nativeAdsInfo = nativeAdsInfoHelp.getNativeAdsInfo();
           if (!TextUtils.isEmpty(pageName)) {
               nativeAdsInfo.setPageName(pageName);
           }
           if (nativeAdsInfo.getRootViewRelativeLayout() != null) {
               nativeAdsInfo.getRootViewRelativeLayout().setBackgroundColor(Color.TRANSPARENT);
               // The lookup goes through the root rather than the helper. The cast throws
               // ClassCastException if rl_ad_app_message is not a RelativeLayout, and a missing
               // view gives null, which is checked next.
               RelativeLayout rl = (RelativeLayout) nativeAdsInfo.getRootViewRelativeLayout().findViewById(R.id.rl_ad_app_message);
               if (rl != null) {
                   // parseColor reads "#80000000" as ARGB: alpha 0x80 = 128 of 255, about half
                   // opacity, over black. The app-detail text thus sits on a darkened band above
                   // the picture.
                   rl.setBackgroundColor(Color.parseColor("#80000000"));
               }
           }
           return nativeAdsInfo;
       }



    /**
     * 天气、日历模块大图
     * */
    public static NativeAdsInfo getWeatherCalendarBigPicAdsInfo(Activity activity, String pageName) {
        // Starts from the common big-picture result, whose root is already transparent. It then
        // applies the read-mode background, text colors and close icon. The title gets
        // READ_MODE_TEXT_COLOR_99 and the description READ_MODE_TEXT_COLOR. The cast requires the
        // delete view to be an ImageView.
        NativeAdsInfo nativeAdsInfo = NativeAdsInfoUtils.getCommonBigPicAdsInfo(activity, pageName);
        ReadModeUtils.setBackgroundResource(ReadModeResource.BACKGROUND_AD, nativeAdsInfo.getRootViewRelativeLayout());
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR,nativeAdsInfo.getDescriptionView());
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_99,nativeAdsInfo.getTitleView());
        ReadModeUtils.setImageResource((ImageView) nativeAdsInfo.getDelteView(),ReadModeResource.READ_MODE_AD_COSLE);
        return nativeAdsInfo;
    }


    /**
     * 天气、日历模块小图
     *
     * */

    public static NativeAdsInfo getWeatherCalendarSmallPicAdsInfo(Activity activity,String pageName){
        // Almanac small template: the tv_ad_source view fills the title slot and tv_ad_title fills
        // the description slot. The read-mode calls below color those two views by slot, not by id
        // name. A banner image is registered separately through setBannerImageId.
        NativeAdsInfoHelp weatherAdsHelp = new NativeAdsInfoHelp(activity, R.layout.ad_almanac_small_pic, R.id.rl_weather_top_ad, R.id.tv_ad_source, R.id.tv_ad_title, R.id.iv_ad_img, 0, 0, 0, R.id.iv_close_ad, R.id.tv_download_now,R.id.native_ads_word_mark_tv,0,0,0);
        weatherAdsHelp.setLogoId(R.id.iv_logo);
        weatherAdsHelp.setAdTagLayoutId(R.id.ll_ad_tag);
        weatherAdsHelp.setBannerImageId(R.id.iv_banner);
        NativeAdsInfo nativeAdsInfo =  weatherAdsHelp.getNativeAdsInfo();
        if (nativeAdsInfo!=null){
            if (!TextUtils.isEmpty(pageName)){
                nativeAdsInfo.setPageName(pageName);
            }
        }
        // These read-mode calls sit outside the null check above and act on the root, description,
        // title and delete views of the result.
        ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_BACKGROUND,nativeAdsInfo.getRootViewRelativeLayout());
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR,nativeAdsInfo.getDescriptionView());
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_99,nativeAdsInfo.getTitleView());
        ReadModeUtils.setImageResource((ImageView) nativeAdsInfo.getDelteView(),ReadModeResource.READ_MODE_AD_COSLE);
        return nativeAdsInfo;

    }


    /**
     * 语音详情大图
     *
     * */

    public static NativeAdsInfo getVoiceDetailBigPicAdsInfo(Activity activity,String pageName){
        // Voice-detail big picture: the title slot is 0, tv_title_adVoice fills the description
        // slot, the delete slot is 0 and tv_details is the action button. The click prompt is the
        // only extra beyond logo, tag and progress bar.
        NativeAdsInfoHelp helpVoiceDetail = new NativeAdsInfoHelp(activity,R.layout.ad_voice_detail_big_pic,R.id.rl_ad_root_voiceDetail,0,R.id.tv_title_adVoice,R.id.iv_pic,0,0,R.id.fl_video,0,R.id.tv_details,R.id.native_ads_word_mark_tv);
        helpVoiceDetail.setLogoId(R.id.iv_logo);
        helpVoiceDetail.setAdTagLayoutId(R.id.ll_ad_tag);
        helpVoiceDetail.setAdProgressBarId(R.id.progress_ad);
        helpVoiceDetail.setClickPrompt(R.id.ll_click_prompt);
        NativeAdsInfo helpDetailInfo = helpVoiceDetail.getNativeAdsInfo();
        if (!TextUtils.isEmpty(pageName)){
            helpDetailInfo.setPageName(pageName);
        }
        if (helpDetailInfo.getRootViewRelativeLayout() != null) {
            helpDetailInfo.getRootViewRelativeLayout().setBackgroundColor(Color.TRANSPARENT);
        }
        return helpDetailInfo;
    }


    /**
     * 天气设置页中部大图
     */
    public static NativeAdsInfo getWeatherSetFragmentCenterAdsInfo(Activity activity, String pageName) {
        // Performs the same steps as getWeatherCalendarBigPicAdsInfo.
        // getNewsSetFragmentCenterAdsInfo and getCalendarMoreFragmentCenterAdsInfo both build on
        // this method, so changes here reach them too.
        NativeAdsInfo nativeAdsInfo = NativeAdsInfoUtils.getCommonBigPicAdsInfo(activity, pageName);
        ReadModeUtils.setBackgroundResource(ReadModeResource.BACKGROUND_AD, nativeAdsInfo.getRootViewRelativeLayout());
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR,nativeAdsInfo.getDescriptionView());
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_99,nativeAdsInfo.getTitleView());
        ReadModeUtils.setImageResource((ImageView) nativeAdsInfo.getDelteView(),ReadModeResource.READ_MODE_AD_COSLE);
        return nativeAdsInfo;
    }

    /**
     * 新闻模块大图
     */
    public static NativeAdsInfo getNewsSetFragmentCenterAdsInfo(Activity activity, String pageName) {
        // Delegates completely: a news-page ad is styled exactly like the weather settings center
        // ad.
        return getWeatherSetFragmentCenterAdsInfo(activity,pageName);
    }




    /**
     * 天气首页顶部文字广告
     *
     * */

    public static NativeAdsInfo getWeatherTopAdNativeAdsInfo(Activity activity,String pageName){
        // Text-only template: tv_ad_content fills both the title and description slots, and the
        // image slot holds iv_only_text_ad_tag. The delete, action and video slots are 0. The
        // fifteenth argument is the text background ll_text_bg.
        NativeAdsInfoHelp nativeAdsInfoHelp = new NativeAdsInfoHelp(activity,R.layout.ad_weather_top_text,R.id.ll_weather_top_ad,R.id.tv_ad_content,R.id.tv_ad_content,R.id.iv_only_text_ad_tag,0,0,0,0,0,R.id.native_ads_word_mark_tv,0,0,R.id.ll_text_bg);
        nativeAdsInfoHelp.setLogoId(R.id.iv_logo);
        nativeAdsInfoHelp.setAdTagLayoutId(R.id.ll_ad_tag);
        NativeAdsInfo nativeAdsInfo = nativeAdsInfoHelp.getNativeAdsInfo();
        if (nativeAdsInfo!=null){
            if (!TextUtils.isEmpty(pageName)){
                nativeAdsInfo.setPageName(pageName);
            }
        }
        return nativeAdsInfo;
    }

    /**
     * 天气首页顶部广告（图片+文字）
     *
     * */

    public static NativeAdsInfo getWeatherTopAdNativeAdsInfoWithPic(Activity activity,String pageName){
        // Picture-plus-text variant that uses the almanac ids (source in the title slot, title in
        // the description slot, banner image) with a different layout. Its delete slot is 0 and,
        // unlike getWeatherCalendarSmallPicAdsInfo, it applies no read-mode styling.
        NativeAdsInfoHelp weatherAdsHelp = new NativeAdsInfoHelp(activity, R.layout.ad_weather_top_text_small, R.id.rl_weather_top_ad, R.id.tv_ad_source, R.id.tv_ad_title, R.id.iv_ad_img, 0, 0, 0, 0, R.id.tv_download_now,R.id.native_ads_word_mark_tv,0,0,0);
        weatherAdsHelp.setLogoId(R.id.iv_logo);
        weatherAdsHelp.setAdTagLayoutId(R.id.ll_ad_tag);
        weatherAdsHelp.setBannerImageId(R.id.iv_banner);
        NativeAdsInfo nativeAdsInfo =  weatherAdsHelp.getNativeAdsInfo();
        if (nativeAdsInfo!=null){
            if (!TextUtils.isEmpty(pageName)){
                nativeAdsInfo.setPageName(pageName);
            }
        }
        return nativeAdsInfo;
    }


    /**
     * 天气查询页顶部文字广告
     * */

    public static NativeAdsInfo getWeatherSearchActTextAdInfo(Activity activity, String pageName) {
        // Search-page text ad: tv_content fills both text slots, iv_ad_searchText is the image and
        // iv_close_ad_only_text is the close view. There is no action button.
        NativeAdsInfoHelp nativeAdsInfoHelp = new NativeAdsInfoHelp(activity, R.layout.ad_search_text, R.id.rl_search_top_ad, R.id.tv_content, R.id.tv_content, R.id.iv_ad_searchText, 0, 0, 0, R.id.iv_close_ad_only_text, 0,R.id.native_ads_word_mark_tv,0,0,0);
        nativeAdsInfoHelp.setLogoId(R.id.iv_logo);
        nativeAdsInfoHelp.setAdTagLayoutId(R.id.ll_ad_tag);
        NativeAdsInfo nativeAdsInfo = nativeAdsInfoHelp.getNativeAdsInfo();
        if (nativeAdsInfo != null) {
            if (!TextUtils.isEmpty(pageName)) {
                nativeAdsInfo.setPageName(pageName);
            }
        }
        return nativeAdsInfo;
    }


    /**
     * 天气降雨预报详情页大图
     * */


    public static NativeAdsInfo getWeatherRainForecastAdInfo(Activity activity, String pageName) {
        // Rain-forecast template: one text view in both text slots, a picture, a video container
        // and a close view. Only logo and ad tag are registered on top.
        NativeAdsInfoHelp nativeAdsInfoHelp = new NativeAdsInfoHelp(activity, R.layout.ad_weather_rainforecast, R.id.ll_out_adRain, R.id.tv_content_adRain, R.id.tv_content_adRain, R.id.iv_content_adRain, 0, 0, R.id.fl_video, R.id.iv_close_adRain, 0,R.id.native_ads_word_mark_tv,0,0,0);
        nativeAdsInfoHelp.setLogoId(R.id.iv_logo);
        nativeAdsInfoHelp.setAdTagLayoutId(R.id.ll_ad_tag);
        NativeAdsInfo nativeAdsInfo = nativeAdsInfoHelp.getNativeAdsInfo();
        if (nativeAdsInfo != null) {
            if (!TextUtils.isEmpty(pageName)) {
                nativeAdsInfo.setPageName(pageName);
            }
        }
        return nativeAdsInfo;
    }





    /**
     * 桌面屏广告
     */
    public static NativeAdsInfo getCustomTableScreenAdsInfo(Activity activity, String pageName) {
        // Every desktop-screen builder from here to getVertical8TableScreenAdsInfo returns null
        // for a null activity. Each one uses the same root, text, image, video (rl_video_ad),
        // close and download ids with a trailing 0, and differs in layout and a few setters. This
        // default template registers the icon logo, the app-detail group, the shake container, its
        // background and iv_shake. iv_shake is registered only by this builder and by
        // getNewCustomTableScreenAdsInfo, getHorizontal8TableScreenAdsInfo and
        // getVertical8TableScreenAdsInfo.
        if (activity == null) {
            return null;
        }
        NativeAdsInfoHelp nativeAdsInfoHelp = new NativeAdsInfoHelp(activity, R.layout.layout_table_screen_ad_default, R.id.rlv_tableScreenAd_root, R.id.tv_title_ad, R.id.tv_ad_content_TableScreenAd, R.id.iv_content_ad, 0, 0, R.id.rl_video_ad,
                R.id.iv_close_tableScreenAd, R.id.tv_download_now_ad,R.id.native_ads_word_mark_tv,0);
        nativeAdsInfoHelp.setLogoId(R.id.iv_logo);
        nativeAdsInfoHelp.setAdTagLayoutId(R.id.ll_ad_tag);
        nativeAdsInfoHelp.setIconLogoId(R.id.iv_logo_icon);
        //以下为Ad app的信息展示控件、摇一摇
        nativeAdsInfoHelp.setCompanyId(R.id.tv_company);
        nativeAdsInfoHelp.setAppVersionId(R.id.tv_version);
        nativeAdsInfoHelp.setPermissionViewId(R.id.tv_app_permission);
        nativeAdsInfoHelp.setPrivacyViewId(R.id.tv_app_privacy);
        nativeAdsInfoHelp.setFunctionDescViewId(R.id.tv_app_function_des);
        nativeAdsInfoHelp.setAppMessageRootViewId(R.id.rl_ad_app_message);
        nativeAdsInfoHelp.setLlShakeView(R.id.ll_shake);
        nativeAdsInfoHelp.setIvShakeView(R.id.iv_shake);
        nativeAdsInfoHelp.setViewShakeBg(R.id.bg_shake_bottom);
        nativeAdsInfoHelp.setClickPrompt(R.id.ll_click_prompt);
        NativeAdsInfo nativeAdsInfo = nativeAdsInfoHelp.getNativeAdsInfo();
        if (!TextUtils.isEmpty(pageName)) {
            nativeAdsInfo.setPageName(pageName);
        }
        return nativeAdsInfo;
    }



    /**
     * 桌面屏广告   New
     */

    public static NativeAdsInfo getNewCustomTableScreenAdsInfo(Activity activity, String pageName) {
        if (activity == null) {
            return null;
        }
         // Same id row as the default desktop template, but it inflates layout_table_screen_ad.
         NativeAdsInfoHelp nativeAdsInfoHelp = new NativeAdsInfoHelp(activity, R.layout.layout_table_screen_ad, R.id.rlv_tableScreenAd_root, R.id.tv_title_ad, R.id.tv_ad_content_TableScreenAd, R.id.iv_content_ad, 0, 0, R.id.rl_video_ad, R.id.iv_close_tableScreenAd, R.id.tv_download_now_ad,R.id.native_ads_word_mark_tv,0);
        nativeAdsInfoHelp.setLogoId(R.id.iv_logo);
        nativeAdsInfoHelp.setAdTagLayoutId(R.id.ll_ad_tag);
        nativeAdsInfoHelp.setIconLogoId(R.id.iv_logo_icon);
        //以下为Ad app的信息展示控件、摇一摇
         nativeAdsInfoHelp.setCompanyId(R.id.tv_company);
         nativeAdsInfoHelp.setAppVersionId(R.id.tv_version);
         nativeAdsInfoHelp.setPermissionViewId(R.id.tv_app_permission);
         nativeAdsInfoHelp.setPrivacyViewId(R.id.tv_app_privacy);
         nativeAdsInfoHelp.setFunctionDescViewId(R.id.tv_app_function_des);
         nativeAdsInfoHelp.setAppMessageRootViewId(R.id.rl_ad_app_message);
         nativeAdsInfoHelp.setLlShakeView(R.id.ll_shake);
         nativeAdsInfoHelp.setIvShakeView(R.id.iv_shake);
         nativeAdsInfoHelp.setViewShakeBg(R.id.bg_shake_bottom);
         nativeAdsInfoHelp.setClickPrompt(R.id.ll_click_prompt);

        // Beyond the default desktop template, this builder adds the vertical sub-layout ids and
        // the blue image, matching the big-picture templates.
        nativeAdsInfoHelp.setVerticalViewId(R.id.rl_vertical);
        nativeAdsInfoHelp.setVerticalTitleId(R.id.title_vertical);
        nativeAdsInfoHelp.setVerticalDesId(R.id.des_vertical);
        nativeAdsInfoHelp.setVerticalIconId(R.id.icon_vertical);
        nativeAdsInfoHelp.setVerticalLayerId(R.id.iv_vertical_layer);
        nativeAdsInfoHelp.setBlueImageId(R.id.iv_pic_blue);

         NativeAdsInfo nativeAdsInfo = nativeAdsInfoHelp.getNativeAdsInfo();
        if (!TextUtils.isEmpty(pageName)) {
            nativeAdsInfo.setPageName(pageName);
        }
        return nativeAdsInfo;
    }


    /**
     * 桌面屏广告  横向模板三
     */

    public static NativeAdsInfo getHorizontal3TableScreenAdsInfo(Activity activity, String pageName) {
        // Differs from the default desktop template in its layout and in not registering iv_shake.
        // The shake container and its background are still set.
        if (activity == null) {
            return null;
        }
        NativeAdsInfoHelp nativeAdsInfoHelp = new NativeAdsInfoHelp(activity, R.layout.layout_table_screen_ad_horizontal3, R.id.rlv_tableScreenAd_root, R.id.tv_title_ad, R.id.tv_ad_content_TableScreenAd, R.id.iv_content_ad, 0, 0, R.id.rl_video_ad,
                R.id.iv_close_tableScreenAd, R.id.tv_download_now_ad,R.id.native_ads_word_mark_tv,0);
        nativeAdsInfoHelp.setLogoId(R.id.iv_logo);
        nativeAdsInfoHelp.setAdTagLayoutId(R.id.ll_ad_tag);
        nativeAdsInfoHelp.setIconLogoId(R.id.iv_logo_icon);
        //以下为Ad app的信息展示控件、摇一摇
        nativeAdsInfoHelp.setCompanyId(R.id.tv_company);
        nativeAdsInfoHelp.setAppVersionId(R.id.tv_version);
        nativeAdsInfoHelp.setPermissionViewId(R.id.tv_app_permission);
        nativeAdsInfoHelp.setPrivacyViewId(R.id.tv_app_privacy);
        nativeAdsInfoHelp.setFunctionDescViewId(R.id.tv_app_function_des);
        nativeAdsInfoHelp.setAppMessageRootViewId(R.id.rl_ad_app_message);
        nativeAdsInfoHelp.setLlShakeView(R.id.ll_shake);
        nativeAdsInfoHelp.setViewShakeBg(R.id.bg_shake_bottom);
        nativeAdsInfoHelp.setClickPrompt(R.id.ll_click_prompt);
        NativeAdsInfo nativeAdsInfo = nativeAdsInfoHelp.getNativeAdsInfo();
        if (!TextUtils.isEmpty(pageName)) {
            nativeAdsInfo.setPageName(pageName);
        }
        return nativeAdsInfo;
    }

    /**
     * 桌面屏广告  横向模板四
     */

    public static NativeAdsInfo getHorizontal4TableScreenAdsInfo(Activity activity, String pageName) {
        // Same setters as getHorizontal3TableScreenAdsInfo, without iv_shake; only the layout
        // differs.
        if (activity == null) {
            return null;
        }
        NativeAdsInfoHelp nativeAdsInfoHelp = new NativeAdsInfoHelp(activity, R.layout.layout_table_screen_ad_horizontal4, R.id.rlv_tableScreenAd_root, R.id.tv_title_ad, R.id.tv_ad_content_TableScreenAd, R.id.iv_content_ad, 0, 0, R.id.rl_video_ad,
                R.id.iv_close_tableScreenAd, R.id.tv_download_now_ad,R.id.native_ads_word_mark_tv,0);
        nativeAdsInfoHelp.setLogoId(R.id.iv_logo);
        nativeAdsInfoHelp.setAdTagLayoutId(R.id.ll_ad_tag);
        nativeAdsInfoHelp.setIconLogoId(R.id.iv_logo_icon);
        //以下为Ad app的信息展示控件、摇一摇
        nativeAdsInfoHelp.setCompanyId(R.id.tv_company);
        nativeAdsInfoHelp.setAppVersionId(R.id.tv_version);
        nativeAdsInfoHelp.setPermissionViewId(R.id.tv_app_permission);
        nativeAdsInfoHelp.setPrivacyViewId(R.id.tv_app_privacy);
        nativeAdsInfoHelp.setFunctionDescViewId(R.id.tv_app_function_des);
        nativeAdsInfoHelp.setAppMessageRootViewId(R.id.rl_ad_app_message);
        nativeAdsInfoHelp.setLlShakeView(R.id.ll_shake);
        nativeAdsInfoHelp.setViewShakeBg(R.id.bg_shake_bottom);
        nativeAdsInfoHelp.setClickPrompt(R.id.ll_click_prompt);
        NativeAdsInfo nativeAdsInfo = nativeAdsInfoHelp.getNativeAdsInfo();
        if (!TextUtils.isEmpty(pageName)) {
            nativeAdsInfo.setPageName(pageName);
        }
        return nativeAdsInfo;
    }

    /**
     * 桌面屏广告  横向模板五
     */

    public static NativeAdsInfo getHorizontal5TableScreenAdsInfo(Activity activity, String pageName) {
        // Same setters as getHorizontal3TableScreenAdsInfo; only
        // layout_table_screen_ad_horizontal5 differs.
        if (activity == null) {
            return null;
        }
        NativeAdsInfoHelp nativeAdsInfoHelp = new NativeAdsInfoHelp(activity, R.layout.layout_table_screen_ad_horizontal5, R.id.rlv_tableScreenAd_root, R.id.tv_title_ad, R.id.tv_ad_content_TableScreenAd, R.id.iv_content_ad, 0, 0, R.id.rl_video_ad,
                R.id.iv_close_tableScreenAd, R.id.tv_download_now_ad,R.id.native_ads_word_mark_tv,0);
        nativeAdsInfoHelp.setLogoId(R.id.iv_logo);
        nativeAdsInfoHelp.setAdTagLayoutId(R.id.ll_ad_tag);
        nativeAdsInfoHelp.setIconLogoId(R.id.iv_logo_icon);
        //以下为Ad app的信息展示控件、摇一摇
        nativeAdsInfoHelp.setCompanyId(R.id.tv_company);
        nativeAdsInfoHelp.setAppVersionId(R.id.tv_version);
        nativeAdsInfoHelp.setPermissionViewId(R.id.tv_app_permission);
        nativeAdsInfoHelp.setPrivacyViewId(R.id.tv_app_privacy);
        nativeAdsInfoHelp.setFunctionDescViewId(R.id.tv_app_function_des);
        nativeAdsInfoHelp.setAppMessageRootViewId(R.id.rl_ad_app_message);
        nativeAdsInfoHelp.setLlShakeView(R.id.ll_shake);
        nativeAdsInfoHelp.setViewShakeBg(R.id.bg_shake_bottom);
        nativeAdsInfoHelp.setClickPrompt(R.id.ll_click_prompt);
        NativeAdsInfo nativeAdsInfo = nativeAdsInfoHelp.getNativeAdsInfo();
        if (!TextUtils.isEmpty(pageName)) {
            nativeAdsInfo.setPageName(pageName);
        }
        return nativeAdsInfo;
    }

    /**
     * 桌面屏广告  横向模板六
     *
     */
    public static NativeAdsInfo getHorizontal6TableScreenAdsInfo(Activity activity, String pageName) {
        // Same setters as getHorizontal3TableScreenAdsInfo; only
        // layout_table_screen_ad_horizontal6 differs.
        if (activity == null) {
            return null;
        }
        NativeAdsInfoHelp nativeAdsInfoHelp = new NativeAdsInfoHelp(activity, R.layout.layout_table_screen_ad_horizontal6, R.id.rlv_tableScreenAd_root, R.id.tv_title_ad, R.id.tv_ad_content_TableScreenAd, R.id.iv_content_ad, 0, 0, R.id.rl_video_ad,
                R.id.iv_close_tableScreenAd, R.id.tv_download_now_ad,R.id.native_ads_word_mark_tv,0);
        nativeAdsInfoHelp.setLogoId(R.id.iv_logo);
        nativeAdsInfoHelp.setAdTagLayoutId(R.id.ll_ad_tag);
        nativeAdsInfoHelp.setIconLogoId(R.id.iv_logo_icon);
        //以下为Ad app的信息展示控件、摇一摇
        nativeAdsInfoHelp.setCompanyId(R.id.tv_company);
        nativeAdsInfoHelp.setAppVersionId(R.id.tv_version);
        nativeAdsInfoHelp.setPermissionViewId(R.id.tv_app_permission);
        nativeAdsInfoHelp.setPrivacyViewId(R.id.tv_app_privacy);
        nativeAdsInfoHelp.setFunctionDescViewId(R.id.tv_app_function_des);
        nativeAdsInfoHelp.setAppMessageRootViewId(R.id.rl_ad_app_message);
        nativeAdsInfoHelp.setLlShakeView(R.id.ll_shake);
        nativeAdsInfoHelp.setViewShakeBg(R.id.bg_shake_bottom);
        nativeAdsInfoHelp.setClickPrompt(R.id.ll_click_prompt);
        NativeAdsInfo nativeAdsInfo = nativeAdsInfoHelp.getNativeAdsInfo();
        if (!TextUtils.isEmpty(pageName)) {
            nativeAdsInfo.setPageName(pageName);
        }
        return nativeAdsInfo;
    }

    /**
     * 桌面屏广告  横向模板七
     */
    public static NativeAdsInfo getHorizontal7TableScreenAdsInfo(Activity activity, String pageName) {
        // Same setters as getHorizontal3TableScreenAdsInfo; only
        // layout_table_screen_ad_horizontal7 differs.
        if (activity == null) {
            return null;
        }
        NativeAdsInfoHelp nativeAdsInfoHelp = new NativeAdsInfoHelp(activity, R.layout.layout_table_screen_ad_horizontal7, R.id.rlv_tableScreenAd_root, R.id.tv_title_ad, R.id.tv_ad_content_TableScreenAd, R.id.iv_content_ad, 0, 0, R.id.rl_video_ad,
                R.id.iv_close_tableScreenAd, R.id.tv_download_now_ad,R.id.native_ads_word_mark_tv,0);
        nativeAdsInfoHelp.setLogoId(R.id.iv_logo);
        nativeAdsInfoHelp.setAdTagLayoutId(R.id.ll_ad_tag);
        nativeAdsInfoHelp.setIconLogoId(R.id.iv_logo_icon);
        //以下为Ad app的信息展示控件、摇一摇
        nativeAdsInfoHelp.setCompanyId(R.id.tv_company);
        nativeAdsInfoHelp.setAppVersionId(R.id.tv_version);
        nativeAdsInfoHelp.setPermissionViewId(R.id.tv_app_permission);
        nativeAdsInfoHelp.setPrivacyViewId(R.id.tv_app_privacy);
        nativeAdsInfoHelp.setFunctionDescViewId(R.id.tv_app_function_des);
        nativeAdsInfoHelp.setAppMessageRootViewId(R.id.rl_ad_app_message);
        nativeAdsInfoHelp.setLlShakeView(R.id.ll_shake);
        nativeAdsInfoHelp.setViewShakeBg(R.id.bg_shake_bottom);
        nativeAdsInfoHelp.setClickPrompt(R.id.ll_click_prompt);
        NativeAdsInfo nativeAdsInfo = nativeAdsInfoHelp.getNativeAdsInfo();
        if (!TextUtils.isEmpty(pageName)) {
            nativeAdsInfo.setPageName(pageName);
        }
        return nativeAdsInfo;
    }

    /**
     * 桌面屏广告  横向模板八
     */

    public static NativeAdsInfo getHorizontal8TableScreenAdsInfo(Activity activity, String pageName) {
        // The only horizontal template that also registers iv_shake, like the default desktop
        // template.
        if (activity == null) {
            return null;
        }
        NativeAdsInfoHelp nativeAdsInfoHelp = new NativeAdsInfoHelp(activity, R.layout.layout_table_screen_ad_horizontal8, R.id.rlv_tableScreenAd_root, R.id.tv_title_ad, R.id.tv_ad_content_TableScreenAd, R.id.iv_content_ad, 0, 0, R.id.rl_video_ad,
                R.id.iv_close_tableScreenAd, R.id.tv_download_now_ad,R.id.native_ads_word_mark_tv,0);
        nativeAdsInfoHelp.setLogoId(R.id.iv_logo);
        nativeAdsInfoHelp.setAdTagLayoutId(R.id.ll_ad_tag);
        nativeAdsInfoHelp.setIconLogoId(R.id.iv_logo_icon);
        //以下为Ad app的信息展示控件、摇一摇
        nativeAdsInfoHelp.setCompanyId(R.id.tv_company);
        nativeAdsInfoHelp.setAppVersionId(R.id.tv_version);
        nativeAdsInfoHelp.setPermissionViewId(R.id.tv_app_permission);
        nativeAdsInfoHelp.setPrivacyViewId(R.id.tv_app_privacy);
        nativeAdsInfoHelp.setFunctionDescViewId(R.id.tv_app_function_des);
        nativeAdsInfoHelp.setAppMessageRootViewId(R.id.rl_ad_app_message);
        nativeAdsInfoHelp.setLlShakeView(R.id.ll_shake);
        nativeAdsInfoHelp.setIvShakeView(R.id.iv_shake);
        nativeAdsInfoHelp.setViewShakeBg(R.id.bg_shake_bottom);
        nativeAdsInfoHelp.setClickPrompt(R.id.ll_click_prompt);
        NativeAdsInfo nativeAdsInfo = nativeAdsInfoHelp.getNativeAdsInfo();
        if (!TextUtils.isEmpty(pageName)) {
            nativeAdsInfo.setPageName(pageName);
        }
        return nativeAdsInfo;
    }


    /**
     * 桌面屏广告  竖版模板一
     */
    public static NativeAdsInfo getVertical1TableScreenAdsInfo(Activity activity, String pageName) {
        // Vertical desktop template, with the same setters as the horizontal ones and no iv_shake.
        if (activity == null) {
            return null;
        }
        NativeAdsInfoHelp nativeAdsInfoHelp = new NativeAdsInfoHelp(activity, R.layout.layout_table_screen_ad_vertical1, R.id.rlv_tableScreenAd_root, R.id.tv_title_ad, R.id.tv_ad_content_TableScreenAd, R.id.iv_content_ad, 0, 0, R.id.rl_video_ad,
                R.id.iv_close_tableScreenAd, R.id.tv_download_now_ad,R.id.native_ads_word_mark_tv,0);
        nativeAdsInfoHelp.setLogoId(R.id.iv_logo);
        nativeAdsInfoHelp.setAdTagLayoutId(R.id.ll_ad_tag);
        nativeAdsInfoHelp.setIconLogoId(R.id.iv_logo_icon);
        //以下为Ad app的信息展示控件、摇一摇
        nativeAdsInfoHelp.setCompanyId(R.id.tv_company);
        nativeAdsInfoHelp.setAppVersionId(R.id.tv_version);
        nativeAdsInfoHelp.setPermissionViewId(R.id.tv_app_permission);
        nativeAdsInfoHelp.setPrivacyViewId(R.id.tv_app_privacy);
        nativeAdsInfoHelp.setFunctionDescViewId(R.id.tv_app_function_des);
        nativeAdsInfoHelp.setAppMessageRootViewId(R.id.rl_ad_app_message);
        nativeAdsInfoHelp.setLlShakeView(R.id.ll_shake);
        nativeAdsInfoHelp.setViewShakeBg(R.id.bg_shake_bottom);
        nativeAdsInfoHelp.setClickPrompt(R.id.ll_click_prompt);
        NativeAdsInfo nativeAdsInfo = nativeAdsInfoHelp.getNativeAdsInfo();
        if (!TextUtils.isEmpty(pageName)) {
            nativeAdsInfo.setPageName(pageName);
        }
        return nativeAdsInfo;
    }

    /**
     * 桌面屏广告  竖版模板二
     */
    public static NativeAdsInfo getVertical2TableScreenAdsInfo(Activity activity, String pageName) {
        // Same setters as getVertical1TableScreenAdsInfo; only the layout differs.
        if (activity == null) {
            return null;
        }
        NativeAdsInfoHelp nativeAdsInfoHelp = new NativeAdsInfoHelp(activity, R.layout.layout_table_screen_ad_vertical2, R.id.rlv_tableScreenAd_root, R.id.tv_title_ad, R.id.tv_ad_content_TableScreenAd, R.id.iv_content_ad, 0, 0, R.id.rl_video_ad,
                R.id.iv_close_tableScreenAd, R.id.tv_download_now_ad,R.id.native_ads_word_mark_tv,0);
        nativeAdsInfoHelp.setLogoId(R.id.iv_logo);
        nativeAdsInfoHelp.setAdTagLayoutId(R.id.ll_ad_tag);
        nativeAdsInfoHelp.setIconLogoId(R.id.iv_logo_icon);
        //以下为Ad app的信息展示控件、摇一摇
        nativeAdsInfoHelp.setCompanyId(R.id.tv_company);
        nativeAdsInfoHelp.setAppVersionId(R.id.tv_version);
        nativeAdsInfoHelp.setPermissionViewId(R.id.tv_app_permission);
        nativeAdsInfoHelp.setPrivacyViewId(R.id.tv_app_privacy);
        nativeAdsInfoHelp.setFunctionDescViewId(R.id.tv_app_function_des);
        nativeAdsInfoHelp.setAppMessageRootViewId(R.id.rl_ad_app_message);
        nativeAdsInfoHelp.setLlShakeView(R.id.ll_shake);
        nativeAdsInfoHelp.setViewShakeBg(R.id.bg_shake_bottom);
        nativeAdsInfoHelp.setClickPrompt(R.id.ll_click_prompt);
        NativeAdsInfo nativeAdsInfo = nativeAdsInfoHelp.getNativeAdsInfo();
        if (!TextUtils.isEmpty(pageName)) {
            nativeAdsInfo.setPageName(pageName);
        }
        return nativeAdsInfo;
    }

    /**
     * 桌面屏广告  竖版模板三
     */
    public static NativeAdsInfo getVertical3TableScreenAdsInfo(Activity activity, String pageName) {
        // The only desktop template that passes 0 for both title and description and skips
        // setIconLogoId. Its result has no title, description or icon-logo id registered.
        if (activity == null) {
            return null;
        }
        NativeAdsInfoHelp nativeAdsInfoHelp = new NativeAdsInfoHelp(activity, R.layout.layout_table_screen_ad_vertical3, R.id.rlv_tableScreenAd_root, 0, 0, R.id.iv_content_ad, 0, 0, R.id.rl_video_ad,
                R.id.iv_close_tableScreenAd, R.id.tv_download_now_ad,R.id.native_ads_word_mark_tv,0);
        nativeAdsInfoHelp.setLogoId(R.id.iv_logo);
        nativeAdsInfoHelp.setAdTagLayoutId(R.id.ll_ad_tag);
        //以下为Ad app的信息展示控件、摇一摇
        nativeAdsInfoHelp.setCompanyId(R.id.tv_company);
        nativeAdsInfoHelp.setAppVersionId(R.id.tv_version);
        nativeAdsInfoHelp.setPermissionViewId(R.id.tv_app_permission);
        nativeAdsInfoHelp.setPrivacyViewId(R.id.tv_app_privacy);
        nativeAdsInfoHelp.setFunctionDescViewId(R.id.tv_app_function_des);
        nativeAdsInfoHelp.setAppMessageRootViewId(R.id.rl_ad_app_message);
        nativeAdsInfoHelp.setLlShakeView(R.id.ll_shake);
        nativeAdsInfoHelp.setViewShakeBg(R.id.bg_shake_bottom);
        nativeAdsInfoHelp.setClickPrompt(R.id.ll_click_prompt);
        NativeAdsInfo nativeAdsInfo = nativeAdsInfoHelp.getNativeAdsInfo();
        if (!TextUtils.isEmpty(pageName)) {
            nativeAdsInfo.setPageName(pageName);
        }
        return nativeAdsInfo;
    }

    /**
     * 桌面屏广告  竖版模板四
     */



    public static NativeAdsInfo getVertical4TableScreenAdsInfo(Activity activity, String pageName) {
        if (activity == null) {
            return null;
        }
        // Same id row and setters as getVertical1TableScreenAdsInfo, with
        // layout_table_screen_ad_vertical4.
        NativeAdsInfoHelp nativeAdsInfoHelp = new NativeAdsInfoHelp(activity, R.layout.layout_table_screen_ad_vertical4, R.id.rlv_tableScreenAd_root, R.id.tv_title_ad, R.id.tv_ad_content_TableScreenAd, R.id.iv_content_ad, 0, 0, R.id.rl_video_ad,
                R.id.iv_close_tableScreenAd, R.id.tv_download_now_ad,R.id.native_ads_word_mark_tv,0);
        nativeAdsInfoHelp.setLogoId(R.id.iv_logo);
        nativeAdsInfoHelp.setAdTagLayoutId(R.id.ll_ad_tag);
        nativeAdsInfoHelp.setIconLogoId(R.id.iv_logo_icon);
        //以下为Ad app的信息展示控件、摇一摇
        nativeAdsInfoHelp.setCompanyId(R.id.tv_company);
        nativeAdsInfoHelp.setAppVersionId(R.id.tv_version);
        nativeAdsInfoHelp.setPermissionViewId(R.id.tv_app_permission);
        nativeAdsInfoHelp.setPrivacyViewId(R.id.tv_app_privacy);
        nativeAdsInfoHelp.setFunctionDescViewId(R.id.tv_app_function_des);
        nativeAdsInfoHelp.setAppMessageRootViewId(R.id.rl_ad_app_message);
        nativeAdsInfoHelp.setLlShakeView(R.id.ll_shake);
        nativeAdsInfoHelp.setViewShakeBg(R.id.bg_shake_bottom);
        nativeAdsInfoHelp.setClickPrompt(R.id.ll_click_prompt);
        NativeAdsInfo nativeAdsInfo = nativeAdsInfoHelp.getNativeAdsInfo();
        if (!TextUtils.isEmpty(pageName)) {
            nativeAdsInfo.setPageName(pageName);
        }
        return nativeAdsInfo;
    }


    /**
     * 桌面屏广告  竖板模板五
     */
    public static NativeAdsInfo getVertical5TableScreenAdsInfo(Activity activity, String pageName) {
        // Same setters as getVertical1TableScreenAdsInfo; only layout_table_screen_ad_vertical5
        // differs.
        if (activity == null) {
            return null;
        }
        NativeAdsInfoHelp nativeAdsInfoHelp = new NativeAdsInfoHelp(activity, R.layout.layout_table_screen_ad_vertical5, R.id.rlv_tableScreenAd_root, R.id.tv_title_ad, R.id.tv_ad_content_TableScreenAd, R.id.iv_content_ad, 0, 0, R.id.rl_video_ad,
                R.id.iv_close_tableScreenAd, R.id.tv_download_now_ad,R.id.native_ads_word_mark_tv,0);
        nativeAdsInfoHelp.setLogoId(R.id.iv_logo);
        nativeAdsInfoHelp.setAdTagLayoutId(R.id.ll_ad_tag);
        nativeAdsInfoHelp.setIconLogoId(R.id.iv_logo_icon);
        //以下为Ad app的信息展示控件、摇一摇
        nativeAdsInfoHelp.setCompanyId(R.id.tv_company);
        nativeAdsInfoHelp.setAppVersionId(R.id.tv_version);
        nativeAdsInfoHelp.setPermissionViewId(R.id.tv_app_permission);
        nativeAdsInfoHelp.setPrivacyViewId(R.id.tv_app_privacy);
        nativeAdsInfoHelp.setFunctionDescViewId(R.id.tv_app_function_des);
        nativeAdsInfoHelp.setAppMessageRootViewId(R.id.rl_ad_app_message);
        nativeAdsInfoHelp.setLlShakeView(R.id.ll_shake);
        nativeAdsInfoHelp.setViewShakeBg(R.id.bg_shake_bottom);
        nativeAdsInfoHelp.setClickPrompt(R.id.ll_click_prompt);
        NativeAdsInfo nativeAdsInfo = nativeAdsInfoHelp.getNativeAdsInfo();
        if (!TextUtils.isEmpty(pageName)) {
            nativeAdsInfo.setPageName(pageName);
        }
        return nativeAdsInfo;
    }

    /**
     * 桌面屏广告  竖板模板六
     */
    public static NativeAdsInfo getVertical6TableScreenAdsInfo(Activity activity, String pageName) {
        // Same setters as getVertical1TableScreenAdsInfo; only layout_table_screen_ad_vertical6
        // differs.
        if (activity == null) {
            return null;
        }
        NativeAdsInfoHelp nativeAdsInfoHelp = new NativeAdsInfoHelp(activity, R.layout.layout_table_screen_ad_vertical6, R.id.rlv_tableScreenAd_root, R.id.tv_title_ad, R.id.tv_ad_content_TableScreenAd, R.id.iv_content_ad, 0, 0, R.id.rl_video_ad,
                R.id.iv_close_tableScreenAd, R.id.tv_download_now_ad,R.id.native_ads_word_mark_tv,0);
        nativeAdsInfoHelp.setLogoId(R.id.iv_logo);
        nativeAdsInfoHelp.setAdTagLayoutId(R.id.ll_ad_tag);
        nativeAdsInfoHelp.setIconLogoId(R.id.iv_logo_icon);
        //以下为Ad app的信息展示控件、摇一摇
        nativeAdsInfoHelp.setCompanyId(R.id.tv_company);
        nativeAdsInfoHelp.setAppVersionId(R.id.tv_version);
        nativeAdsInfoHelp.setPermissionViewId(R.id.tv_app_permission);
        nativeAdsInfoHelp.setPrivacyViewId(R.id.tv_app_privacy);
        nativeAdsInfoHelp.setFunctionDescViewId(R.id.tv_app_function_des);
        nativeAdsInfoHelp.setAppMessageRootViewId(R.id.rl_ad_app_message);
        nativeAdsInfoHelp.setLlShakeView(R.id.ll_shake);
        nativeAdsInfoHelp.setViewShakeBg(R.id.bg_shake_bottom);
        nativeAdsInfoHelp.setClickPrompt(R.id.ll_click_prompt);
        NativeAdsInfo nativeAdsInfo = nativeAdsInfoHelp.getNativeAdsInfo();
        if (!TextUtils.isEmpty(pageName)) {
            nativeAdsInfo.setPageName(pageName);
        }
        return nativeAdsInfo;
    }

    /**
     * 桌面屏广告  竖版模板七
     */
    public static NativeAdsInfo getVertical7TableScreenAdsInfo(Activity activity, String pageName) {
        // Same setters as getVertical1TableScreenAdsInfo; only layout_table_screen_ad_vertical7
        // differs.
        if (activity == null) {
            return null;
        }
        NativeAdsInfoHelp nativeAdsInfoHelp = new NativeAdsInfoHelp(activity, R.layout.layout_table_screen_ad_vertical7, R.id.rlv_tableScreenAd_root, R.id.tv_title_ad, R.id.tv_ad_content_TableScreenAd, R.id.iv_content_ad, 0, 0, R.id.rl_video_ad,
                R.id.iv_close_tableScreenAd, R.id.tv_download_now_ad,R.id.native_ads_word_mark_tv,0);
        nativeAdsInfoHelp.setLogoId(R.id.iv_logo);
        nativeAdsInfoHelp.setAdTagLayoutId(R.id.ll_ad_tag);
        nativeAdsInfoHelp.setIconLogoId(R.id.iv_logo_icon);
        //以下为Ad app的信息展示控件、摇一摇
        nativeAdsInfoHelp.setCompanyId(R.id.tv_company);
        nativeAdsInfoHelp.setAppVersionId(R.id.tv_version);
        nativeAdsInfoHelp.setPermissionViewId(R.id.tv_app_permission);
        nativeAdsInfoHelp.setPrivacyViewId(R.id.tv_app_privacy);
        nativeAdsInfoHelp.setFunctionDescViewId(R.id.tv_app_function_des);
        nativeAdsInfoHelp.setAppMessageRootViewId(R.id.rl_ad_app_message);
        nativeAdsInfoHelp.setLlShakeView(R.id.ll_shake);
        nativeAdsInfoHelp.setViewShakeBg(R.id.bg_shake_bottom);
        nativeAdsInfoHelp.setClickPrompt(R.id.ll_click_prompt);
        NativeAdsInfo nativeAdsInfo = nativeAdsInfoHelp.getNativeAdsInfo();
        if (!TextUtils.isEmpty(pageName)) {
            nativeAdsInfo.setPageName(pageName);
        }
        return nativeAdsInfo;
    }

    /**
     * 桌面屏广告  竖版模板八
     */
    public static NativeAdsInfo getVertical8TableScreenAdsInfo(Activity activity, String pageName) {
        // The only vertical template that registers iv_shake as well, matching
        // getHorizontal8TableScreenAdsInfo.
        if (activity == null) {
            return null;
        }
        NativeAdsInfoHelp nativeAdsInfoHelp = new NativeAdsInfoHelp(activity, R.layout.layout_table_screen_ad_vertical8, R.id.rlv_tableScreenAd_root, R.id.tv_title_ad, R.id.tv_ad_content_TableScreenAd, R.id.iv_content_ad, 0, 0, R.id.rl_video_ad,
                R.id.iv_close_tableScreenAd, R.id.tv_download_now_ad,R.id.native_ads_word_mark_tv,0);
        nativeAdsInfoHelp.setLogoId(R.id.iv_logo);
        nativeAdsInfoHelp.setAdTagLayoutId(R.id.ll_ad_tag);
        nativeAdsInfoHelp.setIconLogoId(R.id.iv_logo_icon);
        //以下为Ad app的信息展示控件、摇一摇
        nativeAdsInfoHelp.setCompanyId(R.id.tv_company);
        nativeAdsInfoHelp.setAppVersionId(R.id.tv_version);
        nativeAdsInfoHelp.setPermissionViewId(R.id.tv_app_permission);
        nativeAdsInfoHelp.setPrivacyViewId(R.id.tv_app_privacy);
        nativeAdsInfoHelp.setFunctionDescViewId(R.id.tv_app_function_des);
        nativeAdsInfoHelp.setAppMessageRootViewId(R.id.rl_ad_app_message);
        nativeAdsInfoHelp.setLlShakeView(R.id.ll_shake);
        nativeAdsInfoHelp.setIvShakeView(R.id.iv_shake);
        nativeAdsInfoHelp.setViewShakeBg(R.id.bg_shake_bottom);
        nativeAdsInfoHelp.setClickPrompt(R.id.ll_click_prompt);
        NativeAdsInfo nativeAdsInfo = nativeAdsInfoHelp.getNativeAdsInfo();
        if (!TextUtils.isEmpty(pageName)) {
            nativeAdsInfo.setPageName(pageName);
        }
        return nativeAdsInfo;
    }

    /**
     * 日历更多页中部大图
     */
    public static NativeAdsInfo getCalendarMoreFragmentCenterAdsInfo(Activity activity, String pageName) {
        // Builds through getWeatherSetFragmentCenterAdsInfo, so the read-mode styling runs first
        // and the fixed colors below are written last on the same views. For example, the root
        // ends up white ("#ffffff") whatever the read-mode background was. The title takes
        // "#80808080", which is gray at alpha 0x80, about half opacity.
        NativeAdsInfo nativeAdsInfo = NativeAdsInfoUtils.getWeatherSetFragmentCenterAdsInfo(activity, pageName);
        nativeAdsInfo.getRootViewRelativeLayout().setBackgroundColor(Color.parseColor("#ffffff"));
        nativeAdsInfo.getDescriptionView().setTextColor(Color.parseColor("#333333"));
        nativeAdsInfo.getTitleView().setTextColor(Color.parseColor("#80808080"));
        return nativeAdsInfo;
    }


    /**
     * UseTimer计时界面广告
     */
    public static NativeAdsInfo getUseTimerActivityNativeAdsInfo(Activity activity, String pageName) {
        // Wraps the common big picture and keeps its transparent root. The null check on the
        // result guards the read-mode text colors and close icon.
        NativeAdsInfo nativeAdsInfo = NativeAdsInfoUtils.getCommonBigPicAdsInfo(activity, pageName);
        if (nativeAdsInfo != null) {
            ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_99,nativeAdsInfo.getTitleView());
            ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR,nativeAdsInfo.getDescriptionView());
            ReadModeUtils.setImageResource((ImageView) nativeAdsInfo.getDelteView(),ReadModeResource.READ_MODE_AD_COSLE);
            // The divider is recolored from the color resource color_ebebeb only when the result
            // exposes a line view. The base template passes no divider slot of its own.
            if(nativeAdsInfo.getLineView()!=null){
                nativeAdsInfo.getLineView().setBackgroundColor(activity.getResources().getColor(R.color.color_ebebeb));
            }
        }
        return nativeAdsInfo;
    }

    /**
     * 底部“发现”tab的广告
     */
    public  static NativeAdsInfo getFindeNativeAdsInfo(Activity activity, String pageName){
        // Chain: getCommonBigPicAdsInfo makes the root transparent,
        // getUseTimerActivityNativeAdsInfo applies the text and close styling, and this method
        // paints the root white last. Reordering these calls would let the transparent background
        // win.
        NativeAdsInfo nativeAdsInfo = getUseTimerActivityNativeAdsInfo(activity,pageName);
        if (nativeAdsInfo!=null && nativeAdsInfo.getRootViewRelativeLayout()!=null){
            nativeAdsInfo.getRootViewRelativeLayout().setBackgroundColor(Color.parseColor("#ffffff"));
        }
        return nativeAdsInfo;
    }


//------------------------Weather相关------------------------------
    /**
     * Weather相关，获取通用的NativeAdsInfo, 主要用于单纯的设置辅助对象
     */
    public static NativeAdsInfo getNativeAdsInfoForRootView(ViewGroup vg, String pageName){
       // Wraps a ViewGroup the caller already holds; no layout is built and no view ids are
       // registered. Unlike the layout builders, it sets the page name unconditionally, including
       // a null or empty one.
       NativeAdsInfo nativeAdsInfo = new NativeAdsInfo();
       nativeAdsInfo.setRootViewRelativeLayout(vg);
       nativeAdsInfo.setPageName(pageName);
       return nativeAdsInfo;
    }

    /**
     * Weather 天气页的 NativeAdsInfo
     */
    public static NativeAdsInfo getWeatherEnWeatherPageNativeAdsInfoFor(ViewGroup vg,String pageName){
        NativeAdsInfo nativeAdsInfo = getNativeAdsInfoForRootView(vg ,pageName);
        // Only the color string is stored; nothing is parsed here. In "#33000824" the alpha byte
        // 0x33 = 51 of 255, roughly 20% opacity.
        nativeAdsInfo.setRootBgColor("#33000824");
        return nativeAdsInfo;
    }

    /**
     * Weather 我的页的 NativeAdsInfo
     */
    public static NativeAdsInfo getWeatherEnMeNativeAdsInfoFor(ViewGroup vg,String pageName){
        // Stores string colors for the root, title and description, plus a close image. The value
        // passed to setCloseAdImageViewId is the drawable resource ad_uc_close_day, not a view id.
        NativeAdsInfo nativeAdsInfo = getNativeAdsInfoForRootView(vg ,pageName);
        nativeAdsInfo.setRootBgColor("#ffffff");
        nativeAdsInfo.setTitleColor("#646464");
        nativeAdsInfo.setDescripeColor("#646464");
        nativeAdsInfo.setCloseAdImageViewId(R.drawable.ad_uc_close_day);
        return nativeAdsInfo;
    }


    /**
     * 自推广闪屏广告的 NativeAdsInfo
     */
    public static NativeAdsInfo getFeedSplashAdInfo(Activity activity, String pageName) {
        // Feed splash template: title, description, picture and video container, with the delete,
        // action and word-mark slots at 0. The icon comes from setIconLogoId(iv_icon), and no
        // logo, ad tag or progress bar ids are registered.
        NativeAdsInfoHelp nativeAdsInfoHelp = new NativeAdsInfoHelp(activity, R.layout.ad_feed_splash, R.id.ll_native_ads_root, R.id.tv_title, R.id.tv_describtion, R.id.iv_pic, 0, 0, R.id.fl_video, 0, 0, 0);
        nativeAdsInfoHelp.setIconLogoId(R.id.iv_icon);
        NativeAdsInfo nativeAdsInfo = nativeAdsInfoHelp.getNativeAdsInfo();
        if (!TextUtils.isEmpty(pageName)){
            nativeAdsInfo.setPageName(pageName);
        }
        return nativeAdsInfo;
    }

}
