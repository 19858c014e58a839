/*
 * Static helpers that build NativeAdsInfo objects for many ad layouts and size the video and title
 * views inside them. Most factories follow one path. They construct a NativeAdViewBinder from an
 * activity, a layout resource, a root id and a fixed row of view ids, with 0 where a slot is left
 * empty. They register optional ids through setters, call getAdsInfo, and then patch the result
 * with a page name and background changes. A few factories skip the binder and wrap views the
 * caller already holds, and two themed variants recolor the result of a common big-picture
 * factory. The sizing methods work on an info that already exists: they look up children of its
 * root and rewrite their layout params in place.
 */
package ads.control;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.util.DeviceUtils;

import com.lu.base.BaseApplication;
import com.lu.figerflyads.R;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.view.SplashCoverView;
import com.lu.textsize.TextSizeManager;
import com.lu.view.CountDownProgressView;

/**
 * Has only static methods and no fields, so each call works only on the views and NativeAdsInfo
 * objects passed in or created during that call.
 */
public class WeatherBackgrounds {

    // 按给定宽高设置视频区域，并按字号限制标题最大宽度
    public static void resizeVideoLayout(NativeAdsInfo nativeAdsInfo, int width, int height) {
        // The info's root must be set and must contain fl_iv_video_content, because the result of
        // findViewById is dereferenced on the next line.
        View videoContent = nativeAdsInfo.getRootViewRelativeLayout().findViewById(R.id.fl_iv_video_content);
        // The params object is edited in place and is not handed back through setLayoutParams.
        ViewGroup.LayoutParams layoutParams1 = videoContent.getLayoutParams();
        layoutParams1.width = width;
        layoutParams1.height = height;
        // The first image, the blue image and the container frame all get the same size as the
        // video area, and setViewSize also zeroes their left and right margins.
        setViewSize(nativeAdsInfo.getFirstImageView(), width, height);
        setViewSize(nativeAdsInfo.getBlueImage(), width, height);
        setViewSize(nativeAdsInfo.getContainerFrameLayout(), width, height);

        // The right part only takes the video height; its width is left as the layout defined it.
        ViewGroup.LayoutParams layoutParams2 = nativeAdsInfo.getRootViewRelativeLayout().findViewById(R.id.rl_right_part).getLayoutParams();
        layoutParams2.height = height;
        // The title size starts at 12 and follows the global text size setting: LARGE gives 14,
        // MAX gives 16, and any other type keeps 12 through the default branch.
        int titleSize = 12;
        switch (TextSizeManager.textSizeType) {
            default:
                break;
            case LARGE:
                titleSize = 14;
                break;
            case MAX:
                titleSize = 16;
                break;

        }
        // The title limit is the given width minus a fixed 103dp and the measured width of the
        // download label at the chosen size. Example: with width 600, 103dp converting to 206 px
        // and the label measuring 96 px, the limit is 600 - 206 - 96 = 298 px. The result is not
        // clamped, so a narrow width can yield zero or a negative limit.
        int mAxWidth = width - DeviceUtils.dpToPx(103.0F) - DeviceUtils.getTextWidth(BaseApplication.getAppContext(), "点击下载", titleSize);
        nativeAdsInfo.getTitleView().setMaxWidth(mAxWidth);

    }

    /**
     * Delegates with isLay01 false, so the title loses no extra 16dp, and returns the computed
     * video width.
     */
    public static int layoutVideoWidth(float pd, int maxWidth, NativeAdsInfo nativeAdsInfo) {
        return layoutVideoAndTitle(pd,maxWidth,nativeAdsInfo, false);
    }

    // 视频区域占可用宽度的一半，高宽比 9:16
    public static int layoutVideoAndTitle(float pd, int maxWidth, NativeAdsInfo nativeAdsInfo, boolean isLay01) {
        // Subtracts twice the value from getCachedDimenWithSeed from the available width and then
        // halves it. Example: maxWidth 1080 with a value of 30 gives (1080 - 60) / 2 = 510.
        int adWidth = (maxWidth - DeviceUtils.getCachedDimenWithSeed(pd, maxWidth, 0) * 2) / 2;
        // Integer math truncates, so 510 * 9 / 16 = 4590 / 16 = 286 rather than 286.875.
        // Multiplying before dividing keeps the loss under one pixel, whereas adWidth * (9 / 16)
        // would always be 0.
        int adHeight = adWidth * 9 / 16;

        // This is the same resizing as in resizeVideoLayout, but it uses the derived width and
        // height instead of ones passed in.
        View videoContent = nativeAdsInfo.getRootViewRelativeLayout().findViewById(R.id.fl_iv_video_content);
        ViewGroup.LayoutParams layoutParams1 = videoContent.getLayoutParams();
        layoutParams1.width = adWidth;
        layoutParams1.height = adHeight;
        setViewSize(nativeAdsInfo.getFirstImageView(), adWidth, adHeight);
        setViewSize(nativeAdsInfo.getBlueImage(), adWidth, adHeight);
        setViewSize(nativeAdsInfo.getContainerFrameLayout(), adWidth, adHeight);

        // The right part takes the derived height, so it stays exactly as tall as the video area.
        ViewGroup.LayoutParams layoutParams2 = nativeAdsInfo.getRootViewRelativeLayout().findViewById(R.id.rl_right_part).getLayoutParams();
        layoutParams2.height = adHeight;
        // Uses the same 12, 14 or 16 choice as resizeVideoLayout, read from the global text size
        // setting at call time.
        int titleSize = 12;
        switch (TextSizeManager.textSizeType) {
            default:
                break;
            case LARGE:
                titleSize = 14;
                break;
            case MAX:
                titleSize = 16;
                break;

        }
        // Reserves 99dp here, where resizeVideoLayout reserves 103dp, so the two methods give
        // different title limits for the same width. Example: adWidth 510, 99dp as 198 px and a 96
        // px label give 510 - 198 - 96 = 216 px.
        int mAxWidth = adWidth - DeviceUtils.dpToPx(99.0F) - DeviceUtils.getTextWidth(BaseApplication.getAppContext(), "点击下载", titleSize);
        // isLay01 takes another 16dp off the limit. Where 16dp converts to 32 px, the 216 px
        // example drops to 184 px.
        if (isLay01) {
            mAxWidth = mAxWidth - DeviceUtils.dpToPx(16.0F);
        }
        nativeAdsInfo.getTitleView().setMaxWidth(mAxWidth);


        // Only the width is returned. A caller that needs the height must apply the same width * 9
        // / 16 rule to get the same truncated value.
        return adWidth;
    }

    /**
     * Writes exact pixel sizes over whatever the layout XML set, including MATCH_PARENT or
     * WRAP_CONTENT. The view must be non-null and already attached to layout params, since both
     * are dereferenced.
     */
    public static void setViewSize(View view, int width, int height) {
        ViewGroup.LayoutParams layoutParams1 = view.getLayoutParams();
        layoutParams1.width = width;
        layoutParams1.height = height;
        clearHorizontalMargins(layoutParams1);
    }

    /**
     * Only MarginLayoutParams carry margins, so for plain LayoutParams this does nothing. Top and
     * bottom margins are never touched.
     */
    public static void clearHorizontalMargins(ViewGroup.LayoutParams layoutParams1) {
        if (layoutParams1 instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams1).leftMargin = 0;
            ((ViewGroup.MarginLayoutParams) layoutParams1).rightMargin = 0;
        }
    }

    /**
     * Binds the big-picture layout with its root, description, image, video, close and word-mark
     * ids, with 0 in the title and other unused slots. It then registers the logo, tag, progress
     * and other-tag ids before reading the info.
     */
    public static NativeAdsInfo createNegativeScreenBigPicAd(Activity activity, String pageName) {
        NativeAdViewBinder adViewBinder = new NativeAdViewBinder(activity, R.layout.ad_negative_screen_big_pic, R.id.ll_toutiao_ads_root, 0, R.id.tv_content, R.id.iv_pic, 0, 0, R.id.fl_video, R.id.iv_delete, 0, R.id.native_ads_word_mark_tv);
        adViewBinder.setLogoId(R.id.iv_logo);
        adViewBinder.setAdTagLayoutId(R.id.ll_ad_tag);
        adViewBinder.setProgressBarId(R.id.progress_ad);
        adViewBinder.setOtherAdTagId(R.id.tv_adTag_other);

        NativeAdsInfo nativeAdsInfo = adViewBinder.getAdsInfo();
        // A null result from getAdsInfo skips both changes below and is returned to the caller as
        // is.
        if (nativeAdsInfo != null) {
            // A null or empty page name leaves whatever page name the info already carried.
            if (!TextUtils.isEmpty(pageName)) {
                nativeAdsInfo.setPageName(pageName);
            }

            if (nativeAdsInfo.getRootViewRelativeLayout() != null) {
                // Clears the layout's own background color so the host screen shows through behind
                // the ad.
                nativeAdsInfo.getRootViewRelativeLayout().setBackgroundColor(Color.TRANSPARENT);
            }
        }
        return nativeAdsInfo;
    }

    /**
     * Follows the same steps as the big-picture variant, but binds no video id and registers no
     * other-tag id.
     */
    public static NativeAdsInfo createNegativeScreenSmallPicAd(Activity activity, String pageName) {
        NativeAdViewBinder adViewBinder = new NativeAdViewBinder(activity, R.layout.ad_negative_screen_small_pic, R.id.ll_toutiao_ads_root, 0, R.id.tv_content, R.id.iv_pic, 0, 0, 0, R.id.iv_delete, 0, R.id.native_ads_word_mark_tv);
        adViewBinder.setLogoId(R.id.iv_logo);
        adViewBinder.setAdTagLayoutId(R.id.ll_ad_tag);
        adViewBinder.setProgressBarId(R.id.progress_ad);

        NativeAdsInfo nativeAdsInfo = adViewBinder.getAdsInfo();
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
     * 创建原生广告信息，可设置描述文字颜色
     */
    public static NativeAdsInfo createBaiduBannerAd(Activity activity, String titleColor, String pageName) {
        // A null activity returns null at once and no binder is created.
        if (null == activity) {
            return null;
        }
        // Uses the 15-argument form, which fills only the wrapper root, the close id and adLayout
        // in the last slot; every other slot is 0.
        NativeAdViewBinder adViewBinder = new NativeAdViewBinder(activity, R.layout.ad_baidu_banner_layout, R.id.adWrapAdLayout, 0, 0, 0, 0, 0, 0, R.id.tv_close_ad, 0, 0, 0, 0, R.id.adLayout);
        NativeAdsInfo nativeAdsInfo = adViewBinder.getAdsInfo();
        // The color string goes to the description view, not to a title, and only when that view
        // exists. Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        if (!TextUtils.isEmpty(titleColor)) {
            if (nativeAdsInfo.getDescriptionView() != null) {
                nativeAdsInfo.getDescriptionView().setTextColor(Color.parseColor(titleColor));
            }
        }
        // The page name is written only when it is non-empty, as in the other binder factories.
        if (!TextUtils.isEmpty(pageName)) {
            nativeAdsInfo.setPageName(pageName);
        }
        return nativeAdsInfo;
    }

    /**
     * Binds the horizontal table-screen layout with title, content, image, video, close, download
     * and word-mark ids. It also registers the app-info ids (company, version, permission, privacy
     * and function), the shake layout and background, and the click prompt. Unlike the horizontal8
     * variant, it sets no shake image id.
     */
    public static NativeAdsInfo createTableScreenAdHorizontal7(Activity activity, String pageName) {
        // A null activity returns null before the layout is bound.
        if (null == activity) {
            return null;
        }

        NativeAdViewBinder adViewBinder = new NativeAdViewBinder(activity,
                R.layout.layout_table_screen_ad_horizontal7,
                R.id.rlv_tableScreenAd_root,
                R.id.tv_title_ad,
                R.id.tv_ad_content_TableScreenAd,
                R.id.iv_content_ad,
                0, 0,
                R.id.rl_video_ad,
                R.id.iv_close_tableScreenAd,
                R.id.tv_download_now_ad,
                R.id.native_ads_word_mark_tv,
                0);

        adViewBinder.setLogoId(R.id.iv_logo);
        adViewBinder.setAdTagLayoutId(R.id.ll_ad_tag);
        adViewBinder.setAdLogoIconId(R.id.iv_logo_icon);
        adViewBinder.setCompanyId(R.id.tv_company);
        adViewBinder.setAppVersionId(R.id.tv_version);
        adViewBinder.setPermissionId(R.id.tv_app_permission);
        adViewBinder.setPrivacyId(R.id.tv_app_privacy);
        adViewBinder.setFunctionDescId(R.id.tv_app_function_des);
        adViewBinder.setAppMessageRootId(R.id.rl_ad_app_message);
        adViewBinder.setShakeLayoutId(R.id.ll_shake);
        adViewBinder.setShakeBgId(R.id.bg_shake_bottom);
        adViewBinder.setClickPromptId(R.id.ll_click_prompt);

        adViewBinder.setOtherAdTagId(R.id.tv_adTag_other);

        NativeAdsInfo nativeAdsInfo = adViewBinder.getAdsInfo();
        // The binder result is used directly; the page name is set only when non-empty.
        if (!TextUtils.isEmpty(pageName)) {
            nativeAdsInfo.setPageName(pageName);
        }

        return nativeAdsInfo;
    }

    /**
     * Identical to the horizontal7 factory apart from the layout resource and one extra shake
     * image id.
     */
    public static NativeAdsInfo createTableScreenAdHorizontal8(Activity activity, String pageName) {
        // A null activity returns null before the layout is bound.
        if (null == activity) {
            return null;
        }

        NativeAdViewBinder adViewBinder = new NativeAdViewBinder(activity,
                R.layout.layout_table_screen_ad_horizontal8,
                R.id.rlv_tableScreenAd_root,
                R.id.tv_title_ad,
                R.id.tv_ad_content_TableScreenAd,
                R.id.iv_content_ad,
                0, 0,
                R.id.rl_video_ad,
                R.id.iv_close_tableScreenAd,
                R.id.tv_download_now_ad,
                R.id.native_ads_word_mark_tv,
                0);
        adViewBinder.setLogoId(R.id.iv_logo);
        adViewBinder.setAdTagLayoutId(R.id.ll_ad_tag);
        adViewBinder.setAdLogoIconId(R.id.iv_logo_icon);
        adViewBinder.setCompanyId(R.id.tv_company);
        adViewBinder.setAppVersionId(R.id.tv_version);
        adViewBinder.setPermissionId(R.id.tv_app_permission);
        adViewBinder.setPrivacyId(R.id.tv_app_privacy);
        adViewBinder.setFunctionDescId(R.id.tv_app_function_des);
        adViewBinder.setAppMessageRootId(R.id.rl_ad_app_message);
        adViewBinder.setShakeLayoutId(R.id.ll_shake);
        adViewBinder.setShakeImageId(R.id.iv_shake);
        adViewBinder.setShakeBgId(R.id.bg_shake_bottom);
        adViewBinder.setClickPromptId(R.id.ll_click_prompt);

        adViewBinder.setOtherAdTagId(R.id.tv_adTag_other);

        NativeAdsInfo nativeAdsInfo = adViewBinder.getAdsInfo();
        if (!TextUtils.isEmpty(pageName)) {
            nativeAdsInfo.setPageName(pageName);
        }

        return nativeAdsInfo;
    }

    /**
     * Binds the exit big-picture layout with the same id set that createCommonBigPicAd registers,
     * including the vertical-mode views and the blue image.
     */
    public static NativeAdsInfo createAppExitAd(Activity activity, String pageName) {
        NativeAdViewBinder adViewBinder = new NativeAdViewBinder(activity, R.layout.ad_app_exit_big_pic, R.id.ll_native_ads_root, R.id.tv_title_bar, R.id.tv_describtion, R.id.iv_pic, 0, 0, R.id.fl_video, R.id.iv_delte, R.id.tv_check, R.id.native_ads_word_mark_tv);
        adViewBinder.setLogoId(R.id.iv_logo);
        adViewBinder.setAdTagLayoutId(R.id.ll_ad_tag);
        adViewBinder.setProgressBarId(R.id.progress_ad);
        adViewBinder.setCompanyId(R.id.tv_company);
        adViewBinder.setAppVersionId(R.id.tv_version);
        adViewBinder.setPermissionId(R.id.tv_app_permission);
        adViewBinder.setPrivacyId(R.id.tv_app_privacy);
        adViewBinder.setFunctionDescId(R.id.tv_app_function_des);
        adViewBinder.setAppMessageRootId(R.id.rl_ad_app_message);
        adViewBinder.setClickPromptId(R.id.ll_click_prompt);
        adViewBinder.setVerticalViewId(R.id.rl_vertical);
        adViewBinder.setVerticalTitleId(R.id.title_vertical);
        adViewBinder.setVerticalDesId(R.id.des_vertical);
        adViewBinder.setVerticalIconId(R.id.icon_vertical);
        adViewBinder.setVerticalLayerId(R.id.iv_vertical_layer);
        adViewBinder.setBlueImageId(R.id.iv_pic_blue);
        adViewBinder.setOtherAdTagId(R.id.tv_adTag_other);

        NativeAdsInfo nativeAdsInfo = adViewBinder.getAdsInfo();
        if (!TextUtils.isEmpty(pageName)) {
            nativeAdsInfo.setPageName(pageName);
        }
        // Both background changes below run only when the info has a root view.
        if (nativeAdsInfo.getRootViewRelativeLayout() != null) {
            nativeAdsInfo.getRootViewRelativeLayout().setBackgroundColor(Color.TRANSPARENT);

            // The cast requires rl_ad_app_message to be a RelativeLayout in this layout; any other
            // view class would throw ClassCastException.
            RelativeLayout rlMessage = (RelativeLayout) nativeAdsInfo.getRootViewRelativeLayout().findViewById(R.id.rl_ad_app_message);
            if (rlMessage != null) {
                // #80000000 is black in ARGB form at about half opacity, so the app-info row shows
                // as a dimmed strip while the root around it is transparent.
                rlMessage.setBackgroundColor(Color.parseColor("#80000000"));
            }
        }
        return nativeAdsInfo;
    }

    /**
     * 创建原生广告信息
     *
     * @param activity activity
     * @return 广告信息
     */
    public static NativeAdsInfo createCommonBigPicAd(Activity activity, String pageName) {
        //第一步：new NativeAdViewBinder(创建与广告的id绑定)
        NativeAdViewBinder adViewBinder = new NativeAdViewBinder(activity, R.layout.ad_common_big_pic, R.id.ll_native_ads_root, R.id.tv_title_bar, R.id.tv_describtion, R.id.iv_pic,
                0, 0, R.id.fl_video, R.id.iv_delte, R.id.tv_check, R.id.native_ads_word_mark_tv);

        //设置Logo的id
        adViewBinder.setLogoId(R.id.iv_logo);
        //设置标签的id
        adViewBinder.setAdTagLayoutId(R.id.ll_ad_tag);
        //设置进度条
        adViewBinder.setProgressBarId(R.id.progress_ad);
        // Besides the logo, tag and progress ids, this registers the app-info ids, the click
        // prompt, the five vertical-mode views and the blue image. createCommonBigPicBoundAd
        // builds on the info this returns.
        adViewBinder.setCompanyId(R.id.tv_company);
        adViewBinder.setAppVersionId(R.id.tv_version);
        adViewBinder.setPermissionId(R.id.tv_app_permission);
        adViewBinder.setPrivacyId(R.id.tv_app_privacy);
        adViewBinder.setFunctionDescId(R.id.tv_app_function_des);
        adViewBinder.setAppMessageRootId(R.id.rl_ad_app_message);
        adViewBinder.setClickPromptId(R.id.ll_click_prompt);
        adViewBinder.setVerticalViewId(R.id.rl_vertical);
        adViewBinder.setVerticalTitleId(R.id.title_vertical);
        adViewBinder.setVerticalDesId(R.id.des_vertical);
        adViewBinder.setVerticalIconId(R.id.icon_vertical);
        adViewBinder.setVerticalLayerId(R.id.iv_vertical_layer);
        adViewBinder.setBlueImageId(R.id.iv_pic_blue);
        adViewBinder.setOtherAdTagId(R.id.tv_adTag_other);

        //得到第一步的数据
        NativeAdsInfo nativeAdsInfo = adViewBinder.getAdsInfo();
        // A null or empty page name keeps the page name the binder produced.
        if (!TextUtils.isEmpty(pageName)) {
            nativeAdsInfo.setPageName(pageName);
        }

        // The transparent background set here is later replaced by a theme color in
        // createCommonBigPicBoundAd.
        if (nativeAdsInfo.getRootViewRelativeLayout() != null) {
            nativeAdsInfo.getRootViewRelativeLayout().setBackgroundColor(Color.TRANSPARENT);
        }

        return nativeAdsInfo;
    }


    /**
     * Same as createCommonBigPicAd but with the wide layout and no progress bar id.
     */
    public static NativeAdsInfo createCommonBigPicWideAd(Activity activity, String pageName) {
        //第一步：new NativeAdViewBinder(创建与广告的id绑定)
        NativeAdViewBinder adViewBinder = new NativeAdViewBinder(activity, R.layout.ad_common_big_pic_wide, R.id.ll_native_ads_root, R.id.tv_title_bar, R.id.tv_describtion, R.id.iv_pic,
                0, 0, R.id.fl_video, R.id.iv_delte, R.id.tv_check, R.id.native_ads_word_mark_tv);

        //设置Logo的id
        adViewBinder.setLogoId(R.id.iv_logo);
        //设置标签的id
        adViewBinder.setAdTagLayoutId(R.id.ll_ad_tag);
        adViewBinder.setCompanyId(R.id.tv_company);
        adViewBinder.setAppVersionId(R.id.tv_version);
        adViewBinder.setPermissionId(R.id.tv_app_permission);
        adViewBinder.setPrivacyId(R.id.tv_app_privacy);
        adViewBinder.setFunctionDescId(R.id.tv_app_function_des);
        adViewBinder.setAppMessageRootId(R.id.rl_ad_app_message);
        adViewBinder.setClickPromptId(R.id.ll_click_prompt);
        adViewBinder.setVerticalViewId(R.id.rl_vertical);
        adViewBinder.setVerticalTitleId(R.id.title_vertical);
        adViewBinder.setVerticalDesId(R.id.des_vertical);
        adViewBinder.setVerticalIconId(R.id.icon_vertical);
        adViewBinder.setVerticalLayerId(R.id.iv_vertical_layer);
        adViewBinder.setBlueImageId(R.id.iv_pic_blue);
        adViewBinder.setOtherAdTagId(R.id.tv_adTag_other);
        //得到第一步的数据
        NativeAdsInfo nativeAdsInfo = adViewBinder.getAdsInfo();
        // The page name is written only when non-empty.
        if (!TextUtils.isEmpty(pageName)) {
            nativeAdsInfo.setPageName(pageName);
        }

        // The transparent root background set here is later replaced in createWideBigPicBoundAd.
        if (nativeAdsInfo.getRootViewRelativeLayout() != null) {
            nativeAdsInfo.getRootViewRelativeLayout().setBackgroundColor(Color.TRANSPARENT);
        }

        return nativeAdsInfo;
    }

    /**
     * 创建原生广告信息
     */
    public static NativeAdsInfo createFeedSplashAd(Activity activity, String pageName) {
        // Binds only the root, title, description, image and video ids. The close, download and
        // word-mark slots are 0, so this layout has no close or download view bound through the
        // binder.
        NativeAdViewBinder adViewBinder = new NativeAdViewBinder(activity, R.layout.ad_feed_splash, R.id.ll_native_ads_root, R.id.tv_title, R.id.tv_describtion, R.id.iv_pic, 0, 0, R.id.fl_video, 0, 0, 0);
        //设置logo位置
        adViewBinder.setAdLogoIconId(R.id.iv_icon);
        // Only the ad logo icon id is registered before the info is read; no logo, tag or app-info
        // ids are set.
        NativeAdsInfo nativeAdsInfo = adViewBinder.getAdsInfo();

        if (!TextUtils.isEmpty(pageName)) {
            nativeAdsInfo.setPageName(pageName);
        }

        return nativeAdsInfo;
    }

    /**
     * 创建表屏广告信息
     */
    public static NativeAdsInfo createTableScreenAd(Activity activity, String pageName) {
        // The fullest table-screen binding: the horizontal8 id set plus the five vertical-mode
        // views and the blue image.
        if (null == activity) {
            return null;
        }

        // The constructor row matches the other table-screen factories; only the layout resource
        // differs.
        NativeAdViewBinder adViewBinder = new NativeAdViewBinder(activity,
                R.layout.layout_table_screen_ad,
                R.id.rlv_tableScreenAd_root,
                R.id.tv_title_ad,
                R.id.tv_ad_content_TableScreenAd,
                R.id.iv_content_ad,
                0, 0,
                R.id.rl_video_ad,
                R.id.iv_close_tableScreenAd,
                R.id.tv_download_now_ad,
                R.id.native_ads_word_mark_tv,
                0);
        adViewBinder.setLogoId(R.id.iv_logo);
        adViewBinder.setAdTagLayoutId(R.id.ll_ad_tag);
        adViewBinder.setAdLogoIconId(R.id.iv_logo_icon);
        adViewBinder.setCompanyId(R.id.tv_company);
        adViewBinder.setAppVersionId(R.id.tv_version);
        adViewBinder.setPermissionId(R.id.tv_app_permission);
        adViewBinder.setPrivacyId(R.id.tv_app_privacy);
        adViewBinder.setFunctionDescId(R.id.tv_app_function_des);
        adViewBinder.setAppMessageRootId(R.id.rl_ad_app_message);
        adViewBinder.setShakeLayoutId(R.id.ll_shake);
        adViewBinder.setShakeImageId(R.id.iv_shake);
        adViewBinder.setShakeBgId(R.id.bg_shake_bottom);
        adViewBinder.setClickPromptId(R.id.ll_click_prompt);
        adViewBinder.setVerticalViewId(R.id.rl_vertical);
        adViewBinder.setVerticalTitleId(R.id.title_vertical);
        adViewBinder.setVerticalDesId(R.id.des_vertical);
        adViewBinder.setVerticalIconId(R.id.icon_vertical);
        adViewBinder.setVerticalLayerId(R.id.iv_vertical_layer);
        adViewBinder.setBlueImageId(R.id.iv_pic_blue);
        adViewBinder.setOtherAdTagId(R.id.tv_adTag_other);


        // The info is read only after every setter above has run.
        NativeAdsInfo nativeAdsInfo = adViewBinder.getAdsInfo();
        if (!TextUtils.isEmpty(pageName)) {
            nativeAdsInfo.setPageName(pageName);
        }

        return nativeAdsInfo;
    }

    /**
     * A banner with root, content, image and close ids plus an extra into-view id. It binds no
     * title, video or download id.
     */
    public static NativeAdsInfo createSogouBannerBigAd(Activity activity, String pageName) {
        if (null == activity) {
            return null;
        }

        NativeAdViewBinder nativeAdViewBinder = new NativeAdViewBinder(activity,
                R.layout.ad_sogou_banner_layout_big,
                R.id.rl_root,
                0,
                R.id.tv_content,
                R.id.iv_ad,
                0, 0, 0,
                R.id.iv_close,
                0,
                R.id.native_ads_word_mark_tv);
        // This id is set through a setter that no other factory here calls.
        nativeAdViewBinder.setIntoViewId(R.id.iv_into);
        nativeAdViewBinder.setLogoId(R.id.iv_logo);
        nativeAdViewBinder.setAdTagLayoutId(R.id.ll_ad_tag);

        NativeAdsInfo nativeAdsInfo = nativeAdViewBinder.getAdsInfo();
        if (!TextUtils.isEmpty(pageName)) {
            nativeAdsInfo.setPageName(pageName);
        }

        return nativeAdsInfo;
    }

    /**
     * Binds only the root, image and video in the constructor, with 0 for title, description,
     * close, download and word mark. The app-info and click-prompt ids are added after it.
     */
    public static NativeAdsInfo createVideoCardAd(Activity activity, String pageName) {
        //第一步：new NativeAdViewBinder(创建与广告的id绑定)
        NativeAdViewBinder adViewBinder = new NativeAdViewBinder(activity, R.layout.ad_video_card, R.id.video_ad_card_layout_root, 0, 0, R.id.iv_pic,
                0, 0, R.id.fl_video, 0, 0, 0, 0);

        //设置Logo的id
        adViewBinder.setLogoId(R.id.iv_logo);

        //设置标签的id
        adViewBinder.setAdTagLayoutId(R.id.ll_ad_tag);

        adViewBinder.setCompanyId(R.id.tv_company);
        adViewBinder.setAppVersionId(R.id.tv_version);
        adViewBinder.setPermissionId(R.id.tv_app_permission);
        adViewBinder.setPrivacyId(R.id.tv_app_privacy);
        adViewBinder.setFunctionDescId(R.id.tv_app_function_des);
        adViewBinder.setAppMessageRootId(R.id.rl_ad_app_message);
        adViewBinder.setClickPromptId(R.id.ll_click_prompt);

        //得到第一步的数据
        NativeAdsInfo nativeAdsInfo = adViewBinder.getAdsInfo();
        // The page name is written only when non-empty.
        if (!TextUtils.isEmpty(pageName)) {
            nativeAdsInfo.setPageName(pageName);
        }
        return nativeAdsInfo;
    }

    /**
     * A small-picture layout with title, content, image, close, download and word-mark ids but no
     * video id.
     */
    public static NativeAdsInfo createCommonSmallPicAd(Activity activity, String pageName) {
        //第一步：new NativeAdViewBinder(创建与广告的id绑定)
        NativeAdViewBinder adViewBinder = new NativeAdViewBinder(activity, R.layout.ad_common_small_pic, R.id.ll_toutiao_ads_root, R.id.tv_title, R.id.tv_content, R.id.iv_pic,
                0, 0, 0, R.id.iv_delte, R.id.tv_check_down, R.id.native_ads_word_mark_tv);

        //设置Logo的id
        adViewBinder.setLogoId(R.id.iv_logo);
        //设置标签的id
        adViewBinder.setAdTagLayoutId(R.id.ll_ad_tag);
        //设置进度条
        adViewBinder.setProgressBarId(R.id.progress_ad);

        //得到第一步的数据
        NativeAdsInfo nativeAdsInfo = adViewBinder.getAdsInfo();
        // A null result from getAdsInfo is returned without any changes.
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
     * Uses the same constructor row as the common big-picture factory, with a share-specific
     * layout and without the vertical-mode or blue-image ids.
     */
    public static NativeAdsInfo createUcnewsShareBigPicAd(Activity activity, String pageName) {
        //第一步：new NativeAdViewBinder(创建与广告的id绑定)
        NativeAdViewBinder adViewBinder = new NativeAdViewBinder(activity, R.layout.ad_ucnews_share_big_pic, R.id.ll_native_ads_root, R.id.tv_title_bar, R.id.tv_describtion, R.id.iv_pic, 0, 0, R.id.fl_video, R.id.iv_delte, R.id.tv_check, R.id.native_ads_word_mark_tv);

        //设置Logo的id
        adViewBinder.setLogoId(R.id.iv_logo);
        //设置标签的id
        adViewBinder.setAdTagLayoutId(R.id.ll_ad_tag);
        //设置进度条
        adViewBinder.setProgressBarId(R.id.progress_ad);
        adViewBinder.setCompanyId(R.id.tv_company);
        adViewBinder.setAppVersionId(R.id.tv_version);
        adViewBinder.setPermissionId(R.id.tv_app_permission);
        adViewBinder.setPrivacyId(R.id.tv_app_privacy);
        adViewBinder.setFunctionDescId(R.id.tv_app_function_des);
        adViewBinder.setAppMessageRootId(R.id.rl_ad_app_message);
        adViewBinder.setClickPromptId(R.id.ll_click_prompt);

        //得到第一步的数据
        NativeAdsInfo nativeAdsInfo = adViewBinder.getAdsInfo();
        // This runs before the page name is set and without a root check, so this layout must
        // yield an info that has a root view.
        nativeAdsInfo.getRootViewRelativeLayout().setBackgroundColor(Color.TRANSPARENT);

        if (!TextUtils.isEmpty(pageName)) {
            nativeAdsInfo.setPageName(pageName);
        }

        return nativeAdsInfo;
    }

    /**
     * Registers the same id set as horizontal7 for the vertical2 layout, so it sets no shake image
     * id.
     */
    public static NativeAdsInfo createTableScreenAdVertical2(Activity activity, String pageName) {
        // A null activity returns null before the layout is bound.
        if (null == activity) {
            return null;
        }
        NativeAdViewBinder adViewBinder = new NativeAdViewBinder(activity,
                R.layout.layout_table_screen_ad_vertical2,
                R.id.rlv_tableScreenAd_root,
                R.id.tv_title_ad,
                R.id.tv_ad_content_TableScreenAd,
                R.id.iv_content_ad,
                0, 0,
                R.id.rl_video_ad,
                R.id.iv_close_tableScreenAd,
                R.id.tv_download_now_ad,
                R.id.native_ads_word_mark_tv,
                0);
        adViewBinder.setLogoId(R.id.iv_logo);//广告平台logo
        adViewBinder.setAdTagLayoutId(R.id.ll_ad_tag);//广告标签
        adViewBinder.setAdLogoIconId(R.id.iv_logo_icon);//广告logo
        adViewBinder.setCompanyId(R.id.tv_company);//开发者信息
        adViewBinder.setAppVersionId(R.id.tv_version);
        adViewBinder.setPermissionId(R.id.tv_app_permission);
        adViewBinder.setPrivacyId(R.id.tv_app_privacy);
        adViewBinder.setFunctionDescId(R.id.tv_app_function_des);
        adViewBinder.setAppMessageRootId(R.id.rl_ad_app_message);
        adViewBinder.setShakeLayoutId(R.id.ll_shake);
        adViewBinder.setShakeBgId(R.id.bg_shake_bottom);
        adViewBinder.setClickPromptId(R.id.ll_click_prompt);//广告点击提示


        adViewBinder.setOtherAdTagId(R.id.tv_adTag_other);


        NativeAdsInfo nativeAdsInfo = adViewBinder.getAdsInfo();
        if (!TextUtils.isEmpty(pageName)) {
            nativeAdsInfo.setPageName(pageName);
        }
        return nativeAdsInfo;
    }

    /**
     * Wraps a root the caller already holds and records day colors and a close image on the info.
     * setCloseAdImageViewId receives a drawable resource here, not a view id. Nothing in this
     * method applies these values to any view.
     */
    public static NativeAdsInfo createUcDayAd(ViewGroup rootViewRelativeLayout, String pageName) {
        NativeAdsInfo nativeAdsInfo = createRootedAd(rootViewRelativeLayout, pageName);
        nativeAdsInfo.setRootBgColor("#ffffff");
        nativeAdsInfo.setTitleColor("#646464");
        nativeAdsInfo.setDescripeColor("#646464");
        nativeAdsInfo.setCloseAdImageViewId(R.drawable.ad_uc_close_day);
        return nativeAdsInfo;
    }

    /**
     * Creates a bare info around an existing root with no binder, so no child views are bound.
     * Unlike the binder factories, the page name is set even when it is null or empty.
     */
    public static NativeAdsInfo createRootedAd(ViewGroup rootViewRelativeLayout, String pageName) {
        NativeAdsInfo nativeAdsInfo = new NativeAdsInfo();
        nativeAdsInfo.setRootViewRelativeLayout(rootViewRelativeLayout);
        nativeAdsInfo.setPageName(pageName);
        return nativeAdsInfo;
    }

    /**
     * Builds on createRootedAd and only records a root color string.
     */
    public static NativeAdsInfo createTintedRootAd(android.view.ViewGroup rootViewRelativeLayout, String pageName) {
        NativeAdsInfo nativeAdsInfo = createRootedAd(rootViewRelativeLayout, pageName);
        // Only the root background is recorded; title and description colors are left unset here.
        nativeAdsInfo.setRootBgColor("#33000824");
        return nativeAdsInfo;
    }

    /**
     * Registers the same id set as vertical2 and horizontal7 for the vertical7 layout, without a
     * shake image id.
     */
    public static NativeAdsInfo createTableScreenAdVertical7(Activity activity, String pageName) {
        // A null activity returns null before the layout is bound.
        if (null == activity) {
            return null;
        }

        NativeAdViewBinder adViewBinder = new NativeAdViewBinder(activity,
                R.layout.layout_table_screen_ad_vertical7,
                R.id.rlv_tableScreenAd_root,
                R.id.tv_title_ad,
                R.id.tv_ad_content_TableScreenAd,
                R.id.iv_content_ad,
                0, 0,
                R.id.rl_video_ad,
                R.id.iv_close_tableScreenAd,
                R.id.tv_download_now_ad,
                R.id.native_ads_word_mark_tv,
                0);
        adViewBinder.setLogoId(R.id.iv_logo);
        adViewBinder.setAdTagLayoutId(R.id.ll_ad_tag);
        adViewBinder.setAdLogoIconId(R.id.iv_logo_icon);
        adViewBinder.setCompanyId(R.id.tv_company);
        adViewBinder.setAppVersionId(R.id.tv_version);
        adViewBinder.setPermissionId(R.id.tv_app_permission);
        adViewBinder.setPrivacyId(R.id.tv_app_privacy);
        adViewBinder.setFunctionDescId(R.id.tv_app_function_des);
        adViewBinder.setAppMessageRootId(R.id.rl_ad_app_message);
        adViewBinder.setShakeLayoutId(R.id.ll_shake);
        adViewBinder.setShakeBgId(R.id.bg_shake_bottom);
        adViewBinder.setClickPromptId(R.id.ll_click_prompt);

        adViewBinder.setOtherAdTagId(R.id.tv_adTag_other);

        NativeAdsInfo nativeAdsInfo = adViewBinder.getAdsInfo();
        if (!TextUtils.isEmpty(pageName)) {
            nativeAdsInfo.setPageName(pageName);
        }

        return nativeAdsInfo;
    }


    /**
     * Registers the same id set as horizontal8, including the shake image, for the vertical8
     * layout.
     */
    public static NativeAdsInfo createTableScreenAdVertical8(Activity activity, String pageName) {
        // A null activity returns null before the layout is bound.
        if (null == activity) {
            return null;
        }

        NativeAdViewBinder adViewBinder = new NativeAdViewBinder(activity,
                R.layout.layout_table_screen_ad_vertical8,
                R.id.rlv_tableScreenAd_root,
                R.id.tv_title_ad,
                R.id.tv_ad_content_TableScreenAd,
                R.id.iv_content_ad,
                0, 0,
                R.id.rl_video_ad,
                R.id.iv_close_tableScreenAd,
                R.id.tv_download_now_ad,
                R.id.native_ads_word_mark_tv,
                0);

        adViewBinder.setLogoId(R.id.iv_logo);
        adViewBinder.setAdTagLayoutId(R.id.ll_ad_tag);
        adViewBinder.setAdLogoIconId(R.id.iv_logo_icon);
        adViewBinder.setCompanyId(R.id.tv_company);
        adViewBinder.setAppVersionId(R.id.tv_version);
        adViewBinder.setPermissionId(R.id.tv_app_permission);
        adViewBinder.setPrivacyId(R.id.tv_app_privacy);
        adViewBinder.setFunctionDescId(R.id.tv_app_function_des);
        adViewBinder.setAppMessageRootId(R.id.rl_ad_app_message);
        adViewBinder.setShakeLayoutId(R.id.ll_shake);
        adViewBinder.setShakeImageId(R.id.iv_shake);
        adViewBinder.setShakeBgId(R.id.bg_shake_bottom);
        adViewBinder.setClickPromptId(R.id.ll_click_prompt);

        adViewBinder.setOtherAdTagId(R.id.tv_adTag_other);

        NativeAdsInfo nativeAdsInfo = adViewBinder.getAdsInfo();
        if (!TextUtils.isEmpty(pageName)) {
            nativeAdsInfo.setPageName(pageName);
        }

        return nativeAdsInfo;
    }

    /**
     * 功能：创建按主题着色的大图原生广告信息
     */
    public static NativeAdsInfo createCommonBigPicBoundAd(Activity activity, String pageName) {
        // Builds through createCommonBigPicAd, so the whole id set and the transparent root come
        // from there before the theme colors are applied. Theme values are read from ReadModeTheme
        // once, at call time.
        NativeAdsInfo nativeAdsInfo = createCommonBigPicAd(activity, pageName);

        //设置底色
        ThemeHelper.setViewBackgroundColor(ReadModeTheme.popupBgColor, nativeAdsInfo.getRootViewRelativeLayout());

        //设置描述文字颜色
        int color = ReadModeTheme.titleColor;
        // The description takes the theme title color, while the title and other-tag views take
        // the picker selected color on the next step.
        ThemeHelper.setTextViewTextColor(color, nativeAdsInfo.getDescriptionView());

        int textColor = ReadModeTheme.pickerSelectedColor;
        ThemeHelper.setTextViewTextColor(textColor, nativeAdsInfo.getTitleView(), nativeAdsInfo.getOtherAdTagTextView());

        ///设置关闭icon
        ImageView aDelte = (ImageView) nativeAdsInfo.getDelteView();
        // The line above casts the close view to ImageView, so iv_delte in this layout must be an
        // ImageView.
        ThemeHelper.setImageViewIcon(aDelte, ReadModeTheme.adCloseIcon);

        return nativeAdsInfo;
    }

    /**
     * 功能：创建按主题着色的宽版大图原生广告信息
     */
    public static NativeAdsInfo createWideBigPicBoundAd(Activity activity, String pageName) {
        // Applies the same recoloring as createCommonBigPicBoundAd, but to the wide layout from
        // createCommonBigPicWideAd.
        NativeAdsInfo nativeAdsInfo = createCommonBigPicWideAd(activity, pageName);

        //设置底色
        ThemeHelper.setViewBackgroundColor(ReadModeTheme.popupBgColor, nativeAdsInfo.getRootViewRelativeLayout());

        //设置描述文字颜色
        int color = ReadModeTheme.titleColor;
        // As in the non-wide variant, the description takes the theme title color.
        ThemeHelper.setTextViewTextColor(color, nativeAdsInfo.getDescriptionView());

        int textColor = ReadModeTheme.pickerSelectedColor;
        ThemeHelper.setTextViewTextColor(textColor, nativeAdsInfo.getTitleView(), nativeAdsInfo.getOtherAdTagTextView());

        ///设置关闭icon
        ImageView aDelte = (ImageView) nativeAdsInfo.getDelteView();
        // The close view is cast to ImageView on the line above, so the wide layout's iv_delte
        // must also be an ImageView.
        ThemeHelper.setImageViewIcon(aDelte, ReadModeTheme.adCloseIcon);

        return nativeAdsInfo;

    }

    /**
     * The title slot is 0 and tv_title_adVoice fills the slot that the other factories use for a
     * description. The close slot is also 0, so no close view is bound.
     */
    public static NativeAdsInfo createVoiceDetailBigPicAd(Activity activity, String pageName) {
        //第一步：new NativeAdViewBinder(创建与广告的id绑定)
        NativeAdViewBinder adViewBinder = new NativeAdViewBinder(activity, R.layout.ad_voice_detail_big_pic, R.id.rl_ad_root_voiceDetail, 0, R.id.tv_title_adVoice, R.id.iv_pic, 0, 0, R.id.fl_video, 0, R.id.tv_details, R.id.native_ads_word_mark_tv);

        //设置Logo的id
        adViewBinder.setLogoId(R.id.iv_logo);
        //设置标签的id
        adViewBinder.setAdTagLayoutId(R.id.ll_ad_tag);
        //设置进度条
        adViewBinder.setProgressBarId(R.id.progress_ad);
        adViewBinder.setClickPromptId(R.id.ll_click_prompt);
        //得到第一步的数据
        NativeAdsInfo nativeAdsInfo = adViewBinder.getAdsInfo();
        if (!TextUtils.isEmpty(pageName)) {
            nativeAdsInfo.setPageName(pageName);
        }

        // The root background is cleared only when a root exists.
        if (nativeAdsInfo.getRootViewRelativeLayout() != null) {
            nativeAdsInfo.getRootViewRelativeLayout().setBackgroundColor(Color.TRANSPARENT);
        }

        return nativeAdsInfo;
    }

    /**
     * Builds an info from views the caller already holds, with no binder and no page name. The
     * first image and container frame set here are among the views that resizeVideoLayout and
     * layoutVideoAndTitle resize.
     */
    public static NativeAdsInfo createSplashAdInfo(ImageView firstImageView, FrameLayout containerFrameLayout,
                                                   CountDownProgressView countDownProgressView, View adContainerView, SplashCoverView adSplashCover) {
        // A plain new info is created; only the five setters below fill it.
        NativeAdsInfo info = new NativeAdsInfo();
        info.setFirstImageView(firstImageView);
        info.setContainerFrameLayout(containerFrameLayout);
        info.setCountDownProgressView(countDownProgressView);
        info.setAdContainerView(adContainerView);
        info.setAdSplashCoverView(adSplashCover);
        return info;
    }

    /**
     * 天气view上的文字信息流
     */
    public static NativeAdsInfo createWeatherTopTextAd(Activity activity, String pageName) {
        // Uses the 15-argument form. tv_ad_source fills the slot that other factories use for a
        // title, and tv_ad_title fills the description slot. There is no video or close id.
        NativeAdViewBinder adViewBinder = new NativeAdViewBinder(activity, R.layout.ad_weather_top_text_small, R.id.rl_weather_top_ad,
                R.id.tv_ad_source, R.id.tv_ad_title, R.id.iv_ad_img, 0, 0, 0, 0, R.id.tv_download_now,
                R.id.native_ads_word_mark_tv, 0, 0, 0);
        adViewBinder.setLogoId(R.id.iv_logo);
        adViewBinder.setAdTagLayoutId(R.id.ll_ad_tag);
        // Registers a banner image id, which no other factory here sets.
        adViewBinder.setBannerImageId(R.id.iv_banner);
        NativeAdsInfo nativeAdsInfo = adViewBinder.getAdsInfo();
        // The null check and the page-name test are combined, so a null info is returned unchanged
        // and an empty name keeps the existing one.
        if (null != nativeAdsInfo && !TextUtils.isEmpty(pageName)) {
            nativeAdsInfo.setPageName(pageName);
        }
        return nativeAdsInfo;
    }
}
