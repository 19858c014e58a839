/*
 * Builds and starts ad loads for the weather screens, wrapping each request in an AdLoader that is
 * given an AdParameter, zero to two NativeAdsInfo view templates and a location name. Most
 * view-bound entry points funnel into the nine-argument load. That load installs a click handler
 * that routes titles starting with "aishangtianqi_" to clickLoad, plus a close handler, and then
 * calls loader(). The three-argument banner load splits by region: users matched by
 * Utils.isChinaContainsTWUser get two templates styled here for read mode and text size, and
 * everyone else goes through loadBannerAd. Splash ads use LoadSplashAd instead of AdLoader.
 */
package com.lu.ashionweather.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.WeatherReadModeResource;
import com.lu.ashionweather.ads.weatherpager.loadAd.WeatherPageAdManager;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.utils.StartWebActivityUtils;
import com.lu.ashionweather.utils.Utils;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.admanager.AdLoader;
import ads.control.AdManager;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bidding.BiddingUtils;
import com.lu.figerflyads.listener.OnClickListener;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.listener.SpLashAdInteractionListener;
import com.lu.figerflyads.splashad.LoadSplashAd;
import com.lu.figerflyads.test.TestUtils;
import com.lu.figerflyads.utils.AdHideUtils;
import com.lu.figerflyads.utils.AdParameterUtils;
import com.lu.figerflyads.utils.MediaInfoAdUtils;
import com.lu.figerflyads.utils.NativeAdsInfoUtils;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.utils.LogUtil;
import com.lu.utils.ViewUtils;

/**
 * 各模块的广告加载
 */
public class BannerAd {

    /**
     * Loads the rain-forecast ad for a city into rootView and returns the template the ad is bound
     * to. The template's close view must be an ImageView, because it is cast to set the night
     * close icon. On failure the container is collapsed. On success it is shown, and it gets the
     * default background only when it has none, so a background set by the caller is kept.
     */
    public NativeAdsInfo loadWeatherRainForecastAd(Activity activity, ViewGroup rootView, String cityName) {
        NativeAdsInfo man = NativeAdsInfoUtils.getWeatherRainForecastAdInfo(activity, cityName);
        AdParameter adParameter = AdParameterUtils.getWeatherRainForecastAdParamter(cityName);
        ReadModeUtils.setImageResource(((ImageView) man.getDelteView()),
            R.drawable.ad_uc_close_night);
        // Goes through the nine-argument load with no extra click listener, no divider line and
        // caching on.
        load(activity, adParameter, man, rootView, new OnLoadAdListener<MediaInfo>() {
            @Override
            public void loadFailed() {
                rootView.setVisibility(View.GONE);
            }

            @Override
            public void loadSuccess(MediaInfo mediaInfo) {
                rootView.setVisibility(View.VISIBLE);
                if (rootView.getBackground() == null) {
                    rootView.setBackground(ContextCompat.getDrawable(MyApplication.getContextObject(), R.drawable.shape_weather_new_bg));
                }
                // Stores the success time in milliseconds under RAIN_AD_KEY, so a reader of the
                // same key can tell when a rain ad last loaded.
                SharedPreferenceUtils.saveLong(BaseApplication.getContext(), RAIN_AD_KEY, System.currentTimeMillis());
            }
        }, null, cityName);
        return man;
    }

    /**
     * Preference key shared by the saveLong call above and any reader of the last rain-ad success
     * time.
     */
    public static final String RAIN_AD_KEY = "rainAd";

    /**
     * 加载天气图标广告
     *
     * @param activity
     * @param adTopTopNativeAdsInfo
     * @param adParameter
     * @param pageName
     */
    public void loadWeatherIconAd(final Activity activity, final NativeAdsInfo adTopTopNativeAdsInfo, AdParameter adParameter, String pageName) {
        // The page name is written into both the parameter and the template, so the loader and the
        // bound views carry the same location.
        adParameter.locationName = pageName;
        adTopTopNativeAdsInfo.setPageName(pageName);
        // With a null rootView, the close handler in the nine-argument load hides the template's
        // own root layout. Caching is off for this slot. A failure leaves the current visibility
        // untouched.
        load(activity, adParameter, adTopTopNativeAdsInfo, null, new OnLoadAdListener<MediaInfo>() {
            @Override
            public void loadFailed() {
            }

            @Override
            public void loadSuccess(MediaInfo mediaInfo) {
                adTopTopNativeAdsInfo.getRootViewRelativeLayout().setVisibility(View.VISIBLE);
            }
        }, null, pageName, null, false);

    }

    /**
     * 加载横幅广告
     *
     * @param adLayoutP
     */
    public AdLoader load(Activity activity, LinearLayout adLayoutP,
                         String locationName) {
        // Returns null without loading when all native ads are hidden or an argument is missing.
        // The container is collapsed only in the hide-all case, so a null activity alone leaves
        // its visibility as it was.
        if (AdHideUtils.getInstance().isHideAllNativeAd() || adLayoutP == null || activity == null) {
            if (AdHideUtils.getInstance().isHideAllNativeAd() && adLayoutP != null) {
                adLayoutP.setVisibility(View.GONE);
            }
            return null;
        }
        // Region split: these users get a two-template AdLoader that is built and returned here.
        // Everyone else goes through loadBannerAd, and this method then returns null.
        if (Utils.isChinaContainsTWUser()) {
            // nativeAdsInfo1 becomes the first template slot of the AdLoader below and
            // nativeAdsInfo2 the second. Each is styled only when it is non-null.
            NativeAdsInfo nativeAdsInfo1 = NativeAdsInfoUtils.getSouGouBannerBigAdsInfo(activity, "百度横幅失败加载搜狗广告");
            NativeAdsInfo nativeAdsInfo2=NativeAdsInfoUtils.getBaiduBannerAdsInfo(activity, "", locationName);
            AdParameter adParameter=AdParameterUtils.getBannerAdParameter(MyApplication.getContextObject().getString(R.string.type_ashion_weather));
            if(nativeAdsInfo2!=null){
                ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_BACKGROUND,nativeAdsInfo2.getRootViewRelativeLayout());
                ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR,nativeAdsInfo2.getDescriptionView());
                ReadModeUtils.setImageResource(WeatherReadModeResource.PIC_FORWARD, nativeAdsInfo2.getIntoView());
                ReadModeUtils.setImageResource((ImageView) nativeAdsInfo2.getDelteView(), ReadModeResource.READ_MODE_AD_COSLE);
                // Text size mapping: SMALL and MIDDLE share size 16, LARGE uses 18 and MAX uses
                // 20. Any other value keeps the template's default.
                switch (TextSizeManager.textSizeType) {
                    case SMALL:
                    case MIDDLE:
                        TextSizeUtils.setTextSize_16(nativeAdsInfo2.getDescriptionView());
                        break;
                    case LARGE:
                        TextSizeUtils.setTextSize_18(nativeAdsInfo2.getDescriptionView());
                        break;
                    case MAX:
                        TextSizeUtils.setTextSize_20(nativeAdsInfo2.getDescriptionView());
                        break;
                }
            }
            // Closing through the second template hides the whole banner container at once and
            // tags it as closed by the user.
            if (nativeAdsInfo2 != null && nativeAdsInfo2.getDelteView() != null) {
                nativeAdsInfo2.getDelteView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // FastClickUtil drops a rapid repeat tap, so the close action cannot run
                        // twice in a row.
                        if (FastClickUtil.isFastDoubleClick()) {
                            return;
                        }
                        adLayoutP.setVisibility(View.GONE);
                        com.lu.figerflyads.utils.Utils.setClickCloseAdViewTag(adLayoutP);
                    }
                });
            }
            if (nativeAdsInfo1 != null) {
                ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_BACKGROUND,nativeAdsInfo1.getRootViewRelativeLayout());
                ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR,nativeAdsInfo1.getDescriptionView());
                ReadModeUtils.setImageResource(WeatherReadModeResource.PIC_FORWARD, nativeAdsInfo1.getIntoView());
                ReadModeUtils.setImageResource((ImageView) nativeAdsInfo1.getDelteView(), ReadModeResource.READ_MODE_AD_COSLE);
                switch (TextSizeManager.textSizeType) {
                    case SMALL:
                    case MIDDLE:
                        TextSizeUtils.setTextSize_16(nativeAdsInfo1.getDescriptionView());
                        break;
                    case LARGE:
                        TextSizeUtils.setTextSize_18(nativeAdsInfo1.getDescriptionView());
                        break;
                    case MAX:
                        TextSizeUtils.setTextSize_20(nativeAdsInfo1.getDescriptionView());
                        break;
                }
            }
            // Closing through the first template tags the container and then opens the close
            // dialog instead of hiding the container directly.
            if (nativeAdsInfo1 != null && nativeAdsInfo1.getDelteView() != null) {
                nativeAdsInfo1.getDelteView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (FastClickUtil.isFastDoubleClick()) {
                            return;
                        }
                        com.lu.figerflyads.utils.Utils.setClickCloseAdViewTag(adLayoutP);
                        CloseAdUtis.showCloseDialog(activity,adLayoutP,"横幅广告位置");
                    }
                });
            }
            AdLoader adLoader = new AdLoader(activity, adLayoutP,adParameter,
                    nativeAdsInfo1, nativeAdsInfo2,
                    locationName);
            // A click with media info opens the ad link in the in-app web page, using the
            // screen-ad title as both title and description and passing the deeplink along. A null
            // media info does nothing.
            adLoader.setOnClickListener(new OnClickListener<MediaInfo>() {
                @Override
                public void onClick(MediaInfo mediaInfo) {
                    if (mediaInfo != null) {
                        String desc=MediaInfoAdUtils.getScreenAdTitle(mediaInfo);
                        StartWebActivityUtils.startWebActivity(MyApplication.getContextObject(), MediaInfoAdUtils.getLinkUrl(mediaInfo),desc, desc, mediaInfo.getDeeplink());
                    }
                }
            });
            // The listener is empty, so the banner keeps whatever visibility it had on success and
            // on failure.
            adLoader.setOnLoadAdListener(new OnLoadAdListener<MediaInfo>() {
                @Override
                public void loadFailed() {
                }

                @Override
                public void loadSuccess(MediaInfo mediaInfo) {
                }
            });
            adLoader.loader();

            return adLoader;
        }else{
            // This path does not hand back its loader, so callers on it always receive null.
            loadBannerAd(activity, adLayoutP,
                    locationName);
        }
        return null;
    }

    /**
     * 加载海外横幅广告
     *
     * @param activity
     * @param layout
     * @param locationName
     */
    public void loadBannerAd(Activity activity, LinearLayout layout,
                             String locationName) {
        // Only a null activity stops this load. A null layout is still passed on to build the
        // template.
        if (activity == null) {
            return;
        }
        // The template is built around the caller's layout.
        NativeAdsInfo nativeAdsInfo = NativeAdsInfoUtils.getNativeAdsInfoForRootView(layout, locationName);
        AdParameter adParameter = AdParameterUtils.getEnBannerAdParameter();
        // No container view is given, and the same template fills both slots, so the ad shows
        // inside the template's root.
        AdLoader adManager=new AdLoader(activity, null,adParameter,
                nativeAdsInfo, nativeAdsInfo,
                locationName);
        // Loading here is driven by setDataAd(null) rather than loader().
        // loadWeatherMiddleRewardAd uses the same call when it has no usable media info.
        adManager.setDataAd(null);
    }

    /**
     * Convenience overload with no divider line; isTwiceShow is passed through unchanged.
     */
    public void load(Activity activity, NativeAdsInfo man, AdParameter adParameter, ViewGroup rootView, boolean isTwiceShow, String locationName) {
        load(activity, man, adParameter, rootView, isTwiceShow, locationName, null);
    }

    /**
     * 加载
     *
     * @param nativeAdsInfo
     * @param adParameter
     * */
    public void load(Activity activity, NativeAdsInfo nativeAdsInfo, AdParameter adParameter, ViewGroup rootView, boolean isTwiceShow, String locationName, View lineView) {
        // A missing template or the global hide switch collapses both the container and the
        // divider and skips the load. This also keeps the core load, which reads the template's
        // delete view directly, from ever receiving a null template on this path.
        if (AdHideUtils.getInstance().isHideAllNativeAd() || nativeAdsInfo == null) {
            ViewUtils.setVisibility(rootView, View.GONE);
            ViewUtils.setVisibility(lineView, View.GONE);
            return;
        }
        load(activity, adParameter, nativeAdsInfo, rootView, new OnLoadAdListener<MediaInfo>() {
            @Override
            public void loadFailed() {
                // On failure the divider is hidden and the container collapsed. Without a
                // container, the template's own root is hidden instead.
                ViewUtils.setVisibility(lineView, View.GONE);
                if (rootView != null) {
                    rootView.setVisibility(View.GONE);
                } else if (nativeAdsInfo != null && nativeAdsInfo.getRootViewRelativeLayout() != null) {
                    nativeAdsInfo.getRootViewRelativeLayout().setVisibility(View.GONE);
                }
            }

            @Override
            public void loadSuccess(MediaInfo mediaInfo) {
                // On success the container, the divider and the template root are all made
                // visible. lineView is null when the call comes from the six-argument overload.
                ViewUtils.setVisibility(rootView, View.VISIBLE);
                ViewUtils.setVisibility(lineView, View.VISIBLE);
                if (nativeAdsInfo != null && nativeAdsInfo.getRootViewRelativeLayout() != null) {
                    nativeAdsInfo.getRootViewRelativeLayout().setVisibility(View.VISIBLE);
                }
            }
        }, null, locationName, lineView, true);

    }


    /**
     * Headless load: no container or template is given, so the caller's listener is the only way
     * to react to the result. Nothing is requested while all native ads are hidden.
     */
    public void load(Activity activity, AdParameter adParameter, boolean isTwiceShow, String locationName,

                     OnLoadAdListener<MediaInfo> adLoadListener) {
        if (AdHideUtils.getInstance().isHideAllNativeAd()) {
            return;
        }
        AdLoader adLoader = new AdLoader(activity, null, adParameter, null, null,
                locationName);
        adLoader.setOnLoadAdListener(adLoadListener);
        adLoader.loader();
    }

    public void load(Activity activity, AdParameter adParameter, NativeAdsInfo nativeAdsInfo,
                     ViewGroup rootView, OnLoadAdListener<MediaInfo> onLoadAdListener,
                     OnClickListener<MediaInfo> onClickListener, String locationName) {

        // Seven-argument form of the core load, with no divider line and caching on.
        load(activity, adParameter, nativeAdsInfo, rootView, onLoadAdListener, onClickListener, locationName, null, true);

    }

    /**
     * Core single-template load: the same NativeAdsInfo fills both slots. The template must be
     * non-null, because its delete view is read below. isCache is handed to setSaveOrUseCache
     * before loading starts.
     */
    public void load(final Activity activity, AdParameter adParameter, final NativeAdsInfo nativeAdsInfo, final ViewGroup rootView,
                     OnLoadAdListener<MediaInfo> onLoadAdListener, final OnClickListener<MediaInfo> onClickListener,
                     final String locationName, final View lineView, boolean isCache) {
        AdLoader adLoader = new AdLoader(activity,rootView,adParameter,
                nativeAdsInfo, nativeAdsInfo,
                locationName);
        adLoader.setSaveOrUseCache(isCache);
        adLoader.setOnClickListener(new OnClickListener<MediaInfo>() {
            @Override
            public void onClick(MediaInfo mediaInfo) {
                if (mediaInfo != null) {
                    String desc = MediaInfoAdUtils.getScreenAdTitle(mediaInfo);
                    // Only titles starting with "aishangtianqi_" trigger clickLoad. For example,
                    // "aishangtianqi_wxminiprogram…" takes its deep-link branch. The caller's
                    // listener runs afterwards in every case, even when mediaInfo is null.
                    if (!TextUtils.isEmpty(desc) && desc.startsWith("aishangtianqi_")) {
                        clickLoad(activity, desc, rootView, mediaInfo, locationName);
                    }
                }
                if (onClickListener != null) {
                    onClickListener.onClick(mediaInfo);
                }
            }
        });

        if (nativeAdsInfo.getDelteView() != null) {
            nativeAdsInfo.getDelteView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    // This close handler hides the ad directly, with no dialog. It hides the
                    // divider, then hides the container and tags it as user-closed. Without a
                    // container, only the template root is hidden and no tag is set.
                    ViewUtils.setVisibility(lineView, View.GONE);
                    if (rootView != null) {
                        rootView.setVisibility(View.GONE);
                        com.lu.figerflyads.utils.Utils.setClickCloseAdViewTag(rootView);
                    } else {
                        nativeAdsInfo.getRootViewRelativeLayout().setVisibility(View.GONE);
                    }
                }
            });
        }
        adLoader.setOnLoadAdListener(onLoadAdListener);
        adLoader.loader();
    }

    /**
     * 加载广告
     *
     * @param nativeAdsInfo
     * @param cloudViewNativeAdsInfo
     * @param adParameter
     * @param rootView
     * @param onClickListener
     * @param locationName
     */
    public void load(final Activity activity, AdParameter adParameter, NativeAdsInfo nativeAdsInfo,
                     NativeAdsInfo cloudViewNativeAdsInfo, final ViewGroup rootView,

                     OnLoadAdListener<MediaInfo> onLoadAdListener, final OnClickListener<MediaInfo> onClickListener,
                     final String locationName) {

        // Unlike the core load, two separate templates are passed here, and both must be non-null
        // because each one's delete view is read below. setSaveOrUseCache is not called, so the
        // loader's own default applies.
        AdLoader adLoader = new AdLoader(activity, rootView, adParameter, nativeAdsInfo, cloudViewNativeAdsInfo,
                locationName);
        adLoader.setOnClickListener(new OnClickListener<MediaInfo>() {
            @Override
            public void onClick(MediaInfo mediaInfo) {
                if (mediaInfo != null) {
                    String desc = MediaInfoAdUtils.getScreenAdTitle(mediaInfo);
                    if (!TextUtils.isEmpty(desc) && desc.startsWith("aishangtianqi_")) {
                        clickLoad(activity, desc, rootView, mediaInfo, locationName);
                    }
                }
                if (onClickListener != null) {
                    onClickListener.onClick(mediaInfo);
                }
            }
        });

        if (nativeAdsInfo.getDelteView() != null) {
            nativeAdsInfo.getDelteView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    // Closing asks through the confirmation dialog, targeting the container or,
                    // when none is given, this template's root layout.
                    if (rootView != null) {
                        CloseAdUtis.showCloseDialog(activity,rootView, locationName);
                    } else {
                        ViewGroup rootViewRelativeLayout = nativeAdsInfo.getRootViewRelativeLayout();
                        CloseAdUtis.showCloseDialog(activity,rootViewRelativeLayout, locationName);
                    }
                }
            });
        }

        // The second template closes the same way and falls back to its own root layout.
        if (cloudViewNativeAdsInfo.getDelteView() != null) {
            cloudViewNativeAdsInfo.getDelteView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    if (rootView != null) {
                        CloseAdUtis.showCloseDialog(activity,rootView, locationName);
                    } else {
                        ViewGroup rootViewRelativeLayout = cloudViewNativeAdsInfo.getRootViewRelativeLayout();
                        CloseAdUtis.showCloseDialog(activity,rootViewRelativeLayout, locationName);
                    }
                }
            });
        }
        adLoader.setOnLoadAdListener(onLoadAdListener);
        adLoader.loader();

    }


    /**
     * desc already starts with "aishangtianqi_" when this runs. In the mini-program case, the
     * 14-character prefix is cut off and the rest is passed as JSON to the deep-link detail page,
     * so "aishangtianqi_wxminiprogram…" becomes "wxminiprogram…".
     */
    private void clickLoad(Activity activity, String desc, final ViewGroup rootView, MediaInfo mediaInfo, String locationName) {
        if (desc.startsWith("aishangtianqi_wxminiprogram")) {
            String dataJson = desc.substring("aishangtianqi_".length());
            Utils.startNewsDetailActivityForDeepLink(activity, dataJson);
        } else {
            // Otherwise the full title becomes the location name of the right-middle interstitial,
            // which is rendered into rootView.
            loadWeatherMiddleRewardAd(activity,desc, rootView, mediaInfo);
            // The event payload is the location of the clicked ad, not its title, posted under the
            // HideRightMidleAd key.
            LiveEventBus.get(WeatherPageAdManager.HideRightMidleAd).post(locationName);
        }
    }


    /**
     * 加载开屏广告
     *
     * @param isNeedRequestBeiye
     * @param isBidding
     **/
    public LoadSplashAd loadOpenScreenAd(final Activity activity, NativeAdsInfo adSpLashNativeAdsInfo, boolean isNeedRequestBeiye, SpLashAdInteractionListener adSpLashInteractionListener, long bidingTime, boolean isBidding, OnLoadAdListener<MediaInfo> loadAdListener, boolean isFullAd) {
        // The order of steps matters. isFullAd is set first, then the bidding position id, then
        // the config-API override, then the debug overrides. bidingTime and the request flag are
        // written last, so later steps win over earlier ones.
        AdParameter openAdParameter = AdParameterUtils.getOpenScreenAdParameter("爱尚天气");
        openAdParameter.isFullAd = isFullAd;

        if (isBidding) {
            openAdParameter.positionId = AdParameterUtils.getAdValue("MEDIA_MANAGER_OPEN_SCREEN_AD_POSITION_BIDDING");
        }
        // If the caller did not ask for the Beiye request but the default ad type is
        // OPEN_SCREEN_AD_BeiYeAPI, positionId is replaced with the config-API value and the flag
        // is forced true. This also replaces a bidding position id set just above.
        if (!isNeedRequestBeiye && AdParameter.Ad_Type.OPEN_SCREEN_AD_BeiYeAPI.equals(openAdParameter.defaultAd)) {
            LogUtil.i("开屏 后台 指定使用新的倍业id 加载开屏");
            openAdParameter.positionId = AdParameterUtils.getAdValue("MEDIA_MANAGER_OPEN_SCREEN_AD_POSITION_CONFIG_API");
            isNeedRequestBeiye = true;
        }
        // In debug builds, test switches can set the feed splash ids and recompute
        // isNeedRequestBeiye from the chosen test type. This overrides both the caller's value and
        // the branch above: for example, type "oppo" gives true and "toutiao_feed_h" gives false.
        if (BaseApplication.isDebug()) {//测试包
            if (TestUtils.isLoadSplashAd()) {
                String openSplashAdType = TestUtils.getSplashAdType();
                if ("toutiao_feed_h_check".equals(openSplashAdType) || "toutiao_feed_h".equals(openSplashAdType)) {
                    openAdParameter.touTiaoFeedSplashId = "YOUR_TOUTIAO_FEED_SPLASH_ID";
                }
                isNeedRequestBeiye = "tanx".equals(openSplashAdType) || "oppo".equals(openSplashAdType) || "beiye".equals(openSplashAdType);
            }
            if (TestUtils.isOpenToutiaoAdTest()) {
                openAdParameter.touTiaoCodeId = "YOUR_TOUTIAO_TEST_CODE_ID";
                openAdParameter.touTiaoFeedSplashId = "YOUR_TOUTIAO_TEST_FEED_SPLASH_ID";
            }
        }
        // Both values are written last, so the request flag reflects every override above.
        openAdParameter.bidingTime = bidingTime;
        openAdParameter.isNeedRequestBeiye = isNeedRequestBeiye;
        // The loader is returned so the caller keeps a handle on the running splash request.
        LoadSplashAd loadSplashScreenAd = new LoadSplashAd(activity, adSpLashNativeAdsInfo, openAdParameter, adSpLashInteractionListener);
        loadSplashScreenAd.setLoadAdListener(loadAdListener);
        loadSplashScreenAd.load("开屏广告");
        return loadSplashScreenAd;
    }


    /**
     * 生活建议插屏广告
     *
     * @param activity
     * @param locationName
     */
    public static void loadLifeSuggestionRewardAd(Activity activity, String locationName) {

        // Fire-and-forget interstitial with no container, templates or listener. Its location name
        // is read back from the built parameter rather than from the argument.
        AdParameter suggestionAdParameter = AdParameterUtils.getLifeSuggestionRewardAdParameter("爱尚天气", locationName);

        AdLoader adLoader = new AdLoader(activity, null, suggestionAdParameter, null, null,
                suggestionAdParameter.locationName);
        adLoader.loader();

    }


    /**
     * 工具插屏广告
     *
     * @param activity
     * @param locationName
     */
    public static void loadToolsRewardAd(final Activity activity, String locationName) {
        // Same fire-and-forget pattern as the life-suggestion interstitial, with the tools
        // parameter.
        AdParameter toolsRewardAdParameter = AdParameterUtils.getToolsRewardAdParameter("爱尚天气", locationName);
        AdLoader adLoader = new AdLoader(activity, null, toolsRewardAdParameter, null, null,
                toolsRewardAdParameter.locationName);
        adLoader.loader();
    }

    /**
     * 右侧插屏广告
     *
     * @param activity
     * @param locationName
     */
    public static void loadWeatherMiddleRewardAd(Activity activity, String locationName,
                                                 ViewGroup middleAdLy, MediaInfo mediaInfo) {
        // When the call comes from clickLoad, locationName is the clicked ad's title rather than a
        // page name.
        AdParameter adParameter = AdParameterUtils.getWeatherRightMiddleAdParameter("爱尚天气", locationName);
        AdLoader weatherMiddleRewardloader = new AdLoader(
                activity, middleAdLy,
                adParameter, null,
                null, null);

        // The clicked media info is reused only when its link matches a new bidding reward id. In
        // that case its desc is reset to the bare "aishangtianqi_" prefix and passed in as data.
        // In every other case setDataAd(null) is used.
        if (mediaInfo != null) {
            if (BiddingUtils.ishaveNewBiddingRewardId(mediaInfo.getLink())) {
                mediaInfo.setDesc("aishangtianqi_");
                weatherMiddleRewardloader.setDataAd(mediaInfo);
            }else{
                weatherMiddleRewardloader.setDataAd(null);
            }
        } else {
            weatherMiddleRewardloader.setDataAd(null);
        }
    }
}
