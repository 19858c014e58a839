/*
 * Builds ad parameters and AdDisplayController or SplashAdController objects for the app's
 * screens, wires theme, text size and click handling onto native ad views, and starts each load.
 * loadNativeAd and showNativeAdWithViews first check VpnAdState and hide their target views when
 * ads are blocked. Clicks on a loaded ad reach a secondary listener. Titles carrying the fixed
 * prefix are routed through handleAdClick, which either opens a deep link or shows a full-screen
 * video ad and posts the position on LiveEventBus under WeatherAdManager.TAG. Close buttons either
 * hide the container and tag it with AdHelper.markCloseTag, or open the removal dialog in
 * SplashAdHelper. Where a result listener is attached, it is set before the load starts.
 */
package ad.helper;

import ads.control.AdHelper;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.textsize.TextSizeManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lu.textsize.TextSizeUtils;
import app.util.Logger;
import app.util.ViewUtils;
import app.home.ads.WeatherAdManager;
import app.weather.common.ThemeColors;
import app.weather.ui.WebLauncher;
import com.lu.ashionweather.utils.WeatherUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.bidding.BiddingHelper;
import app.splash.ad.SplashAdController;
import app.ads.callback.ResultCallback;
import app.ads.callback.SplashAdListener;
import app.ads.callback.ValueCallback2;
import ads.banner.AdDisplayController;
import ads.banner.AdTypeDispatcher;
import ads.control.AdPositionFactory;
import ads.control.MediaInfoText;
import ads.control.NativeAdsFactory;
import ads.control.VpnAdState;

public class AdDisplayHelper {
    /**
     * Static entry used by the anonymous click listeners. It only forwards to handleClick on the
     * given instance.
     */
    public static void handleAdClick(AdDisplayHelper helper, Activity activity, String sensitiveAdPrefix, ViewGroup view, MediaInfo mediaInfo, String adPosition) {
        helper.handleClick(activity, sensitiveAdPrefix, view, mediaInfo, adPosition);
    }

    /**
     * Chooses between a deep link and a video ad by the prefix of sensitiveAdPrefix, which both
     * callers in this class fill from the clicked ad's title after checking that it is non-empty.
     * A null value would throw NullPointerException at startsWith.
     */
    public final void handleClick(final Activity activity, String sensitiveAdPrefix, final ViewGroup view, MediaInfo mediaInfo, String adPosition) {
        if (sensitiveAdPrefix.startsWith("aishangtianqi_wxminiprogram")) {
            // substring(14) removes exactly the 14-character prefix that ends in the underscore,
            // so the path handed to openDeeplinkNews starts with the rest of the matched text.
            String path = sensitiveAdPrefix.substring(14);
            WeatherUtils.openDeeplinkNews(activity, path);
        } else {
            // The title string is passed on as the position of the video ad parameter. The
            // listener's position goes to the event bus only after the show call has been issued.
            showAdWithInfo(activity, sensitiveAdPrefix, view, mediaInfo);
            LiveEventBus.get(WeatherAdManager.TAG).post(adPosition);
        }
    }


    /**
     * Loads a tools full-screen video ad with no container view and no native views. The
     * controller stays local and is not returned.
     */
    public static void showAd(Activity act, String position) {
        final AdParameter adParameter = AdPositionFactory.createToolsFullScreenVideoAd("爱尚天气", position);
        final AdDisplayController controller = new AdDisplayController(act, null, adParameter, null, null, adParameter.locationName);
        controller.startLoad();
    }

    /**
     * Shows a home full-screen video ad inside view. A given media item is reused only when its
     * link is recognised as a video URL; otherwise showAd(null) leaves the choice of content to
     * the controller.
     */
    public static void showAdWithInfo(Activity act, String position, final ViewGroup view, final MediaInfo mediaInfo) {
        final AdParameter adParameter = AdPositionFactory.createHomeRightMiddleFullVideoAd("爱尚天气", position);
        final AdDisplayController controller = new AdDisplayController(act, view, adParameter, null, null, null);
        if (mediaInfo != null && BiddingHelper.isVideoAdUrl(mediaInfo.getLink())) {
            // The description is overwritten on the caller's own MediaInfo object before it is
            // handed to the controller.
            mediaInfo.setDesc("aishangtianqi_");
            controller.showAd(mediaInfo);
        } else {
            controller.showAd(null);
        }

    }

    /**
     * The banner path runs only when shouldBlockAds() returns false and both layout and activity are
     * non-null. The controller is returned only from that path. In every other case the result is
     * null.
     */
    public AdDisplayController loadNativeAd(final Activity act, final LinearLayout layout, String locationName) {
        if (!VpnAdState.getInstance().shouldBlockAds() && layout != null && act != null) {
            // Outside a Chinese locale the banner path is replaced by showFallbackAd, and the
            // method returns no controller.
            if (!WeatherUtils.isChineseLocale()) {
                showFallbackAd(act, layout, locationName);
                return null;
            }

            // Two native banner views are built, and either may be null. Both go to the
            // controller, so each gets its theming and close handling below only if it exists.
            NativeAdsInfo sogouBannerBigAd = NativeAdsFactory.createSogouBannerBigAd(act, "百度横幅失败加载搜狗广告");
            NativeAdsInfo baiduBannerBigAd = NativeAdsFactory.createBaiduBannerAd(act, "", locationName);

            // The banner parameter is keyed by the app_name string resource.
            final AdParameter bannerAdParameter = AdPositionFactory.createBannerAd(MyApplication.getAppContext2().getString(R.string.app_name));

            // Applies the read-mode background, the title colour, the theme drawable and the close
            // icon. The close view is cast to ImageView, so a close view of any other type would
            // throw ClassCastException here.
            if (baiduBannerBigAd != null) {
                ThemeHelper.applyBackgroundColor(ReadModeTheme.bgColor, baiduBannerBigAd.getRootViewRelativeLayout());
                ThemeHelper.applyTextColor(ReadModeTheme.titleColor, baiduBannerBigAd.getDescriptionView());
                ThemeHelper.applyThemeDrawable(ThemeColors.themeDrawableP, baiduBannerBigAd.getIntoView());
                ThemeHelper.applyCloseIcon((ImageView) baiduBannerBigAd.getDelteView(), ReadModeTheme.adCloseIcon);
                // SMALL and MIDDLE share the small size. Any textSizeType value without a case
                // leaves the description at its layout size.
                switch (TextSizeManager.textSizeType) {
                    case SMALL:
                    case MIDDLE:
                        TextSizeUtils.applyTextSizeSmall(baiduBannerBigAd.getDescriptionView());
                        break;
                    case LARGE:
                        TextSizeUtils.applyTextSizeLarge(baiduBannerBigAd.getDescriptionView());
                        break;
                    case MAX:
                        TextSizeUtils.applyTextSizeMax(baiduBannerBigAd.getDescriptionView());
                        break;
                }
            }

            // Closing this banner hides the whole layout and tags it as closed. The fast-click
            // guard drops a repeated tap that isFastDoubleClick reports.
            if (baiduBannerBigAd != null && baiduBannerBigAd.getDelteView() != null) {
                baiduBannerBigAd.getDelteView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (FastClickUtil.isFastDoubleClick()) return;
                        layout.setVisibility(View.GONE);
                        AdHelper.markCloseTag(layout);
                    }
                });
            }

            // Same theming and text sizing as above, applied to the other banner view.
            if (sogouBannerBigAd != null) {
                ThemeHelper.applyBackgroundColor(ReadModeTheme.bgColor, sogouBannerBigAd.getRootViewRelativeLayout());
                ThemeHelper.applyTextColor(ReadModeTheme.titleColor, sogouBannerBigAd.getDescriptionView());
                ThemeHelper.applyThemeDrawable(ThemeColors.themeDrawableP, sogouBannerBigAd.getIntoView());
                ThemeHelper.applyCloseIcon((ImageView) sogouBannerBigAd.getDelteView(), ReadModeTheme.adCloseIcon);
                switch (TextSizeManager.textSizeType) {
                    case SMALL:
                    case MIDDLE:
                        TextSizeUtils.applyTextSizeSmall(sogouBannerBigAd.getDescriptionView());
                        break;
                    case LARGE:
                        TextSizeUtils.applyTextSizeLarge(sogouBannerBigAd.getDescriptionView());
                        break;
                    case MAX:
                        TextSizeUtils.applyTextSizeMax(sogouBannerBigAd.getDescriptionView());
                        break;
                }
            }

            // Unlike the first close handler, this one tags the layout but does not hide it. It
            // opens the removal dialog through SplashAdHelper instead.
            if (sogouBannerBigAd != null && sogouBannerBigAd.getDelteView() != null) {
                sogouBannerBigAd.getDelteView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (FastClickUtil.isFastDoubleClick()) return;
                        AdHelper.markCloseTag(layout);
                        SplashAdHelper.showSplashExitAd(act, layout, "横幅广告位置");
                    }
                });
            }

            final AdDisplayController controller = new AdDisplayController(act, layout, bannerAdParameter, sogouBannerBigAd, baiduBannerBigAd, locationName);
            // A click on a non-null media item opens its link in the in-app web view, using the
            // title for both title arguments and passing the deep link. A null item is ignored.
            controller.setSecondaryListener(new ValueCallback2<MediaInfo>() {
                @Override
                public void onValue(MediaInfo mediaInfo) {
                    if (mediaInfo != null) {
                        String title = MediaInfoText.titleOrEmpty(mediaInfo);
                        WebLauncher.openWeb(MyApplication.getAppContext2(), MediaInfoText.linkOrEmpty(mediaInfo), title, title, mediaInfo.getDeeplink());
                    }
                }
            });
            // Both callbacks are empty, so load success or failure changes none of this method's
            // views.
            controller.setAdListener(new ResultCallback<MediaInfo>() {
                @Override
                public void onFailure() {
                }

                @Override
                public void onSuccess(MediaInfo mediaInfo) {
                }
            });
            controller.startLoad();
            return controller;
        } else if (VpnAdState.getInstance().shouldBlockAds() && layout != null) {
            layout.setVisibility(View.GONE);
        }
        return null;
    }

    /**
     * Shorthand for showNativeAdFull with no extra views to hide and the Beiye request flag set to
     * true.
     */
    public void showNativeAd(Activity activity, AdParameter adParameter, final NativeAdsInfo nativeAdsInfo, final ViewGroup viewGroup, ResultCallback<MediaInfo> resultCallback, final ValueCallback2<MediaInfo> clickListener, String locationName) {
        showNativeAdFull(activity, adParameter, nativeAdsInfo, viewGroup, resultCallback, clickListener, locationName, null, null, true);
    }

    /**
     * The same NativeAdsInfo fills both native slots of the controller. nativeAdsInfo must be
     * non-null, because its close view is read without a check. tVWea and guideBottom are touched
     * only when the ad is closed.
     */
    public void showNativeAdFull(final Activity activity, AdParameter adParameter, final NativeAdsInfo nativeAdsInfo, final ViewGroup viewGroup, ResultCallback<MediaInfo> resultCallback, final ValueCallback2<MediaInfo> clickListener, final String locationName, final View tVWea, final View guideBottom, boolean isNeedRequestBeiye) {
        AdDisplayController controller = new AdDisplayController(activity, viewGroup, adParameter, nativeAdsInfo, nativeAdsInfo, locationName);
        controller.setNeedRequestBeiye(isNeedRequestBeiye);
        controller.setSecondaryListener(new ValueCallback2<MediaInfo>() {
            @Override
            public void onValue(MediaInfo mediaInfo) {
                // A click whose title starts with the fixed prefix goes through handleAdClick; any
                // other click is only forwarded. The caller's clickListener is called in every
                // case, including with a null item.
                if (mediaInfo != null) {
                    String sensitiveAdPrefix = MediaInfoText.titleOrEmpty(mediaInfo);
                    if (!TextUtils.isEmpty(sensitiveAdPrefix) && sensitiveAdPrefix.startsWith("aishangtianqi_")) {
                        handleAdClick(AdDisplayHelper.this, activity, sensitiveAdPrefix, viewGroup, mediaInfo, locationName);
                    }
                }
                if (clickListener != null) {
                    clickListener.onValue(mediaInfo);
                }
            }
        });

        // Closing hides the two extra views, then either hides the container and tags it as closed
        // or, when viewGroup is null, hides only the ad's root layout.
        if (nativeAdsInfo.getDelteView() != null) {
            nativeAdsInfo.getDelteView().setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (FastClickUtil.isFastDoubleClick()) return;
                    ViewUtils.setVisibilityIfChanged(tVWea, View.GONE);
                    ViewUtils.setVisibilityIfChanged(guideBottom, View.GONE);
                    if (viewGroup != null) {
                        viewGroup.setVisibility(View.GONE);
                        AdHelper.markCloseTag(viewGroup);
                    } else {
                        nativeAdsInfo.getRootViewRelativeLayout().setVisibility(View.GONE);
                    }
                }
            });
        }

        // The caller's listener is attached before startLoad so it can observe onFailure.
        controller.setAdListener(resultCallback);
        controller.startLoad();

    }


    public void showDoubleNativeAd(final Activity act, AdParameter adParameter, NativeAdsInfo nativeAdsInfo, NativeAdsInfo nativeAdsInfo1, final ViewGroup view, ResultCallback<MediaInfo> resultCallback, final ValueCallback2<MediaInfo> clickListener, final String locationName) {
        // Two different native views share one controller. Both nativeAdsInfo and nativeAdsInfo1
        // must be non-null, since each close view is read without a check.
        AdDisplayController controller = new AdDisplayController(act, view, adParameter, nativeAdsInfo, nativeAdsInfo1, locationName);
        controller.setSecondaryListener(new ValueCallback2<MediaInfo>() {
            @Override
            public void onValue(MediaInfo mediaInfo) {
                // Same click routing as in showNativeAdFull: prefixed titles go through
                // handleAdClick, and clickListener always receives the item.
                if (mediaInfo != null) {
                    String sensitiveAdPrefix = MediaInfoText.titleOrEmpty(mediaInfo);
                    if (!TextUtils.isEmpty(sensitiveAdPrefix) && sensitiveAdPrefix.startsWith("aishangtianqi_")) {
                        handleAdClick(AdDisplayHelper.this, act, sensitiveAdPrefix, view, mediaInfo, locationName);
                    }
                }
                if (clickListener != null) {
                    clickListener.onValue(mediaInfo);
                }
            }
        });

        // The close button opens the removal dialog over the container, or over this ad's own root
        // when view is null. Nothing is hidden directly.
        if (nativeAdsInfo.getDelteView() != null) {
            nativeAdsInfo.getDelteView().setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (FastClickUtil.isFastDoubleClick()) return;
                    if (view != null) {
                        SplashAdHelper.showSplashExitAd(act, view, locationName);
                    } else {
                        ViewGroup viewGroup = nativeAdsInfo.getRootViewRelativeLayout();
                        SplashAdHelper.showSplashExitAd(act, viewGroup, locationName);
                    }
                }
            });
        }

        // Same close handling for the second ad view, falling back to that view's own root layout.
        if (nativeAdsInfo1.getDelteView() != null) {
            nativeAdsInfo1.getDelteView().setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (FastClickUtil.isFastDoubleClick()) return;
                    if (view != null) {
                        SplashAdHelper.showSplashExitAd(act, view, locationName);
                    } else {
                        ViewGroup viewGroup = nativeAdsInfo1.getRootViewRelativeLayout();
                        SplashAdHelper.showSplashExitAd(act, viewGroup, locationName);
                    }
                }
            });
        }

        // The caller's callback is attached before startLoad, so it is in place when the first
        // result arrives.
        controller.setAdListener(resultCallback);
        controller.startLoad();
    }

    /**
     * Passes no extra views, so only componentLayout or the ad's root is shown or hidden.
     */
    public void showNativeAdSimple(Activity activity, NativeAdsInfo nativeAdsInfo, AdParameter adParameter, ViewGroup componentLayout, boolean isNeedRequestBeiye, String locationName) {
        showNativeAdWithViews(activity, nativeAdsInfo, adParameter, componentLayout, isNeedRequestBeiye, locationName, null, null);
    }

    public void showNativeAdWithViews(final Activity activity, final NativeAdsInfo nativeAdsInfo, AdParameter adParameter, final ViewGroup componentLayout, boolean isNeedRequestBeiye, final String locationName, final View tVWea, final View gBTtitle) {
        // Everything stays hidden from onFailure until onSuccess shows it. If this branch is not
        // taken, the views are hidden and no load starts.
        if (!VpnAdState.getInstance().shouldBlockAds() && nativeAdsInfo != null) {
            // No click listener is passed, so clicks only go through the prefix check in
            // showNativeAdFull.
            showNativeAdFull(activity, adParameter, nativeAdsInfo, componentLayout, new ResultCallback<MediaInfo>() {
                @Override
                public void onFailure() {
                    ViewUtils.setVisibilityIfChanged(tVWea, View.GONE);
                    ViewUtils.setVisibilityIfChanged(gBTtitle, View.GONE);
                    if (componentLayout != null) {
                        componentLayout.setVisibility(View.GONE);
                    } else {
                        if (nativeAdsInfo != null && nativeAdsInfo.getRootViewRelativeLayout() != null) {
                            nativeAdsInfo.getRootViewRelativeLayout().setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onSuccess(MediaInfo mediaInfo) {
                    // On success the container, both extra views and the ad's root are made
                    // visible, undoing any earlier hide.
                    ViewUtils.setVisibilityIfChanged(componentLayout, View.VISIBLE);
                    ViewUtils.setVisibilityIfChanged(tVWea, View.VISIBLE);
                    ViewUtils.setVisibilityIfChanged(gBTtitle, View.VISIBLE);
                    if (nativeAdsInfo != null && nativeAdsInfo.getRootViewRelativeLayout() != null) {
                        nativeAdsInfo.getRootViewRelativeLayout().setVisibility(View.VISIBLE);
                    }
                }
            }, null, locationName, tVWea, gBTtitle, true);
        } else {
            ViewUtils.setVisibilityIfChanged(componentLayout, View.GONE);
            ViewUtils.setVisibilityIfChanged(tVWea, View.GONE);
            ViewUtils.setVisibilityIfChanged(gBTtitle, View.GONE);
        }
    }

    /**
     * Builds a native info rooted in layout and an empty banner parameter, then loads through
     * AdTypeDispatcher with no container view. A null activity skips all of this; layout is not
     * checked here.
     */
    public void showFallbackAd(Activity activity, final LinearLayout layout, String locationName) {
        if (activity != null) {
            NativeAdsInfo baiduBannerBigAd = NativeAdsFactory.createRootedAd(layout, locationName);
            AdParameter bannerAdParameter = AdPositionFactory.createEmptyBannerAd();
            AdTypeDispatcher controller = new AdTypeDispatcher(activity, null, bannerAdParameter, baiduBannerBigAd, baiduBannerBigAd, locationName, null, null, null);
            controller.load(null);
        }
    }

    /**
     * Builds the open-screen parameter, adjusts its position id and flags, then creates, starts
     * and returns a SplashAdController.
     */
    public SplashAdController requestOpenScreenAd(final Activity activity, NativeAdsInfo nativeAdsInfo, boolean isNeedRequestBeiye, SplashAdListener splashAdListener, long bidingTime, boolean isBiding, final ResultCallback<MediaInfo> resultCallback, boolean isFullAd) {
        AdParameter openScreenAdParameter = AdPositionFactory.createOpenScreenAd("爱尚天气");
        openScreenAdParameter.isFullAd = isFullAd;
        // With bidding on, the position id is read from the bidding config key.
        if (isBiding) {
            openScreenAdParameter.positionId = AdPositionFactory.getAdConfigString("MEDIA_MANAGER_OPEN_SCREEN_AD_POSITION_BIDDING");
        }
        // When the caller did not ask for the Beiye request but the default ad type is
        // OPEN_SCREEN_AD_BeiYeAPI, the request is forced on and the position id is replaced by the
        // config API key. This step runs after the bidding step, so it overrides a bidding id.
        if (!isNeedRequestBeiye && AdParameter.Ad_Type.OPEN_SCREEN_AD_BeiYeAPI.equals(openScreenAdParameter.defaultAd)) {
            Logger.info("开屏 后台 指定使用新的倍业id 加载开屏");
            isNeedRequestBeiye = true;
            openScreenAdParameter.positionId = AdPositionFactory.getAdConfigString("MEDIA_MANAGER_OPEN_SCREEN_AD_POSITION_CONFIG_API");
        }
        // bidingTime and the final Beiye flag are set before the parameter is handed to the
        // controller.
        openScreenAdParameter.bidingTime = bidingTime;
        openScreenAdParameter.isNeedRequestBeiye = isNeedRequestBeiye;
        SplashAdController splashAdController = new SplashAdController(activity, nativeAdsInfo, openScreenAdParameter, splashAdListener);
        // The result listener is set before load, the same order as in the banner paths.
        splashAdController.setListener(resultCallback);
        splashAdController.load("开屏广告");
        return splashAdController;
    }
}
