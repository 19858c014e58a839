/*
 * Loads a native HMS ad for the splash screen and shows it either as a full-screen portrait
 * creative or as a landscape card inside a generated feed layout. loadAd reuses a preloaded native
 * ad from the parameters when one exists, otherwise it requests one through NativeAdLoader. In
 * bidding mode the loaded ad goes back to the loader callback, otherwise bindNativeAd shows it at
 * once. bindNativeAd wraps the inherited image, container and cover views in a NativeView, picks
 * the portrait or landscape path from the creative's shape, fills the views, and finally hands the
 * ad to the NativeView. Both paths end with a countdown, click and impression listeners and an ad
 * tag, and fields set during binding (clicked, isPortrait, adTypeLabel, coverTipsHidden) are read
 * later by reporting and lifecycle callbacks.
 */
package com.lu.figerflyads.huawei;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.AdSize;
import com.huawei.hms.ads.AppInfo;
import com.huawei.hms.ads.BiddingParam;
import com.huawei.hms.ads.Image;
import com.huawei.hms.ads.VideoConfiguration;
import com.huawei.hms.ads.VideoOperator;
import com.huawei.hms.ads.nativead.MediaView;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdConfiguration;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.ads.nativead.NativeView;
import com.huawei.hms.ads.utils.NativeListener;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.R;
import com.lu.figerflyads.base.BaseAd;
import com.lu.figerflyads.bean.AdBasicInfo;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.AppComplianceInfo;
import com.lu.figerflyads.bean.BeiYeReportPositionBean;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.view.SplashCoverView;
import com.lu.view.CountDownProgressView;

import java.lang.ref.SoftReference;
import java.util.List;
import java.util.Random;

import app.util.ActivityStack;
import app.util.CrashHandler;
import app.util.DeviceUtils;
import app.util.Logger;
import app.stat.AnalyticsUtil;
import app.splash.ad.AdReportUtil;
import ads.beiye.AdReporter;
import app.ads.callback.ResultCallback;
import ads.control.AdHelper;
import ads.control.NativeAdsFactory;
import app.image.ImageLoaderProxy;

/**
 * The NativeAd type argument is what the inherited loader callback receives, either on a bidding
 * success or not at all when the ad is bound here.
 */
public class HuaweiNativeSplashAd extends BaseAd<NativeAd> {
    /**
     * Ad currently being bound; set in bindNativeAd before any helper that reads it, so helpers
     * called earlier would hit a null.
     */
    public NativeAd nativeAd;
    /**
     * Created fresh by reparentViews on every bind; every asset view is registered on it before
     * setNativeAd is called.
     */
    public NativeView nativeView;
    public String showStyle;
    public AdBasicInfo adBasicInfo;
    /**
     * True when the click tips were shown without delay; passed to the custom click and show
     * reports.
     */
    public boolean coverTipsHidden;
    public boolean isPortrait;
    public String adTypeLabel;
    public String adPosition;
    /**
     * Only assigned by createAdsInfoView, so it stays null on the portrait path and
     * hideGradientIfNoCompliance then does nothing.
     */
    public View gradientBgView;
    /**
     * Set on the first click so onResume can end the splash when the user comes back from the
     * clicked destination.
     */
    public boolean clicked = false;
    /**
     * Feed layout built for the landscape path; setHorizontalLayout and bindLandscapeAd work on it
     * rather than on the inherited adsInfo.
     */
    public NativeAdsInfo adsInfo2;

    public HuaweiNativeSplashAd(SoftReference<Activity> activityRef, MediaInfo mediaInfo, AdParameter adParameter, NativeAdsInfo adsInfo, ResultCallback<NativeAd> loader) {
        super(activityRef, mediaInfo, adParameter, adsInfo, loader);
    }

    public final boolean isDownloadAd(NativeAd nativeAd) {
        // Counts as a download ad only when the creative type is one of six listed codes and the
        // ad carries an app name; any other type returns false without checking app info.
        int creativeType = nativeAd.getCreativeType();
        boolean hasAppInfo = creativeType == 101 || creativeType == 102 ||
                creativeType == 103 || creativeType == 106 ||
                creativeType == 107 || creativeType == 108;

        if (hasAppInfo) {
            // 检查应用信息
            boolean appInfoAvailable = nativeAd.getAppInfo() != null &&
                    !TextUtils.isEmpty(nativeAd.getAppInfo().getAppName());

            if (appInfoAvailable) {
                return true;
            } else {
                Logger.info("当前类型是下载类广告 但是要下载应用信息为空");
                return false;
            }
        }
        return false;
    }

    public final AdBasicInfo buildAdBasicInfo() {
        AdBasicInfo info = new AdBasicInfo();
        info.setAdChannel(AdBasicInfo.HUAWEI);

        // Compliance info is attached only for download ads, so a non-download ad gets an info
        // object with just the channel set.
        AppInfo appInfo = nativeAd.getAppInfo();
        if (appInfo != null) {
            // 是下载类广告才设置合规信息
            if (isDownloadAd(nativeAd)) {
                AppComplianceInfo complianceInfo = new AppComplianceInfo();
                complianceInfo.setAppName(appInfo.getAppName());
                complianceInfo.setDeveloperName(appInfo.getDeveloperName());
                String version = appInfo.getVersionName();
                // Normalises the version label, e.g. "3.2.1" becomes "V3.2.1" while "v3.2" stays
                // as is; a null or empty version is passed through unchanged.
                if (!TextUtils.isEmpty(version)) {
                    if (!version.startsWith("v") && !version.startsWith("V")) {
                        version = "V" + version;
                    }
                }

                complianceInfo.setAppVersion(version);
                complianceInfo.setFunctionDescUrl(appInfo.getAppDetailUrl());
                complianceInfo.setPermissionUrl(appInfo.getPermissionUrl());
                complianceInfo.setPrivacyUrl(appInfo.getPrivacyLink());
                info.setAppComplianceInfo(complianceInfo);
            }
        }
        return info;
    }

    public final void hideGradientIfNoCompliance() {
        if (gradientBgView != null) {
            // The gradient is kept only when compliance details exist to be drawn over it.
            if (adBasicInfo == null || adBasicInfo.getAppComplianceInfo() == null) {
                gradientBgView.setVisibility(View.GONE);
            }
        }
    }

    public final boolean hasReforceNativeAd() {
        // Returns true only when the parameters hold a preloaded object that is a NativeAd; any
        // other object type is ignored and a normal request follows.
        return adParameter != null
                && adParameter.reforceAdBean != null
                && adParameter.reforceAdBean.objectAd != null
                && adParameter.reforceAdBean.objectAd instanceof NativeAd;
    }

    public boolean tryShowReforceAd() {
        if (hasReforceNativeAd()) {
            NativeAd ad = (NativeAd) adParameter.reforceAdBean.objectAd;
            // Binds the preloaded ad directly, so no network request and no bidding callback
            // happen on this path.
            bindNativeAd(ad);
            return true;
        }
        return false;
    }

    public final boolean isPortraitAd() {
        VideoOperator videoOperator = nativeAd.getVideoOperator();
        if (videoOperator != null && videoOperator.hasVideo()) {
            // A video counts as portrait only when its aspect ratio is strictly between 0 and 1,
            // e.g. 0.5625 gives true and 1.78 gives false; a ratio of 0 falls through to false.
            return videoOperator.getAspectRatio() < 1.0f && videoOperator.getAspectRatio() > 0;
        } else {
            List<Image> images = nativeAd.getImages();
            if (images != null && images.size() > 0) {
                // Only the first image is checked: 1080x1920 is portrait, while a square or wider
                // image is landscape; no video and no images gives false.
                return images.get(0).getHeight() > images.get(0).getWidth();
            }
        }
        return false;
    }

    public final boolean isTallScreen() {
        WindowManager wm = (WindowManager) BaseApplication.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // Returns DeviceUtils.isSmallRatio for height divided by width; the 1.0f forces float
        // division, so 2340x1080 yields 2.17 instead of the integer 2.
        return DeviceUtils.isSmallRatio(1.0f * metrics.heightPixels / metrics.widthPixels);
    }

    public void loadAd() {
        // Nothing is requested once the activity is gone, and adParameter must be non-null because
        // later steps read its fields without checks.
        if (!AdHelper.isActivityAlive(activityRef) || adParameter == null) return;

        if (tryShowReforceAd()) return;

        // 1. 注册广告加载工具，并开始加载
        NativeAdLoader.Builder builder = new NativeAdLoader.Builder(activityRef.get(), adParameter.huaweiPosId);
        builder.setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(final NativeAd nativeAd) {
                Logger.info("华为开屏(信息流)广告 请求成功回调");
                // The load callback arrives asynchronously, so the activity and parameters are
                // checked again before using them.
                if (!AdHelper.isActivityAlive(activityRef) || adParameter == null) return;

                if (nativeAd == null) {
                    if (loader != null) loader.onFailure();
                    return;
                }

                // In bidding mode the ad is only handed to the loader, which decides later whether
                // to show it; otherwise it is shown immediately.
                if (adParameter.isBiding) {
                    if (loader != null) {
                        loader.onSuccess(nativeAd);
                    }
                } else {
                    bindNativeAd(nativeAd);
                }
            }
        });
        builder.setAdListener(new AdListener() {
            @Override
            public void onAdFailed(int errorCode) {
                // Load errors only log and send an analytics event; the loader callback is not
                // told here.
                onLoadFailed("错误码：" + errorCode);
            }
        });

        // Videos start muted, and the requested ad size is 690 by 388.
        VideoConfiguration videoConfiguration = new VideoConfiguration.Builder()
                .setStartMuted(true)
                .build();
        NativeAdConfiguration nativeAdConfiguration = new NativeAdConfiguration.Builder()
                .setVideoConfiguration(videoConfiguration)
                .setAdSize(new AdSize(690, 388))
                .build();
        builder.setNativeAdOptions(nativeAdConfiguration);
        NativeAdLoader nativeAdLoader = builder.build();

        AdParam.Builder adParamBuilder = new AdParam.Builder();

        BiddingParam biddingParam = new BiddingParam();
        // Registers an empty bidding parameter under the same slot id used for the loader.
        adParamBuilder.addBiddingParamMap(adParameter.huaweiPosId, biddingParam);
        adParamBuilder.setRequestLocation(false);
        // Passes 5000 as the request's maximum time value and turns off location in the request.
        adParamBuilder.setTMax(5000);
        AdParam adParam = adParamBuilder.build();
        nativeAdLoader.loadAd(adParam);
    }

    public final void onLoadFailed(String reason) {
        if (AdHelper.isActivityAlive(activityRef)) {
            if (BaseApplication.isInitialized())
                Logger.info("华为开屏(信息流)广告 失败 " + reason);
            if (TextUtils.isEmpty(reason)) {
                reason = "错误原因不明";
            }
            // The ad position is appended so failures can be split by placement in analytics.
            reason += adPosition;
            AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Huawei_Flow_OpenScreen_LoadFailed", "Fail", reason);
        }
    }

    /**
     * 创建自定义信息流广告视图
     */
    public final NativeAdsInfo createAdsInfoView() {
        // One random index in 0..3 selects a matching background, text colour and star drawable,
        // so all three stay consistent for a given display.
        int i = new Random().nextInt(4);
        NativeAdsInfo adsInfo = NativeAdsFactory.createFeedSplashAd(activityRef.get(), "开屏");
        // 广告视图添加到容器中
        attachNativeViewToContainer(adsInfo);
        adsInfo.getRootViewRelativeLayout().setBackgroundResource(AdReportUtil.splashBackground(i));
        int strokeColor = Color.parseColor(AdReportUtil.splashColor(i));
        ((TextView) adsInfo.getRootViewRelativeLayout().findViewById(R.id.tv_recommend)).setTextColor(strokeColor);
        ((ImageView) adsInfo.getRootViewRelativeLayout().findViewById(R.id.iv_stars))
                .setImageResource(AdReportUtil.starsDrawable(i));
        gradientBgView = adsInfo.getRootViewRelativeLayout().findViewById(R.id.view_gradient_bg);
        // Gradient height is half of the window height minus the landscape margin, e.g. (2000 -
        // 200) / 2 = 900 pixels with integer division.
        gradientBgView.getLayoutParams().height = (DeviceUtils.getWindowHeight(activityRef.get()) - AdReportUtil.marginFor(false)) / 2;

        // Configures the inherited cover view for the horizontal style; it needs nativeAd to be
        // set already because it builds the compliance info.
        setupCoverView(true);
        return adsInfo;
    }

    public final void playVideo(FrameLayout frameLayout) {
        frameLayout.setVisibility(View.VISIBLE);
        // Clearing first keeps a single MediaView in the frame.
        frameLayout.removeAllViews();
        MediaView adMediaView = new MediaView(activityRef.get());
        // The MediaView fills the frame and is registered on the NativeView, which then renders
        // the video in it.
        frameLayout.addView(adMediaView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        nativeView.setMediaView(adMediaView);
    }

    public final void bindNativeAd(NativeAd ad) {
        try {
            // A missing ad or missing inherited container ends the attempt through the loader's
            // failure callback.
            if (ad == null || adsInfo == null || adsInfo.getContainerFrameLayout() == null) {
                if (loader != null) loader.onFailure();
                return;
            }

            nativeAd = ad;
            if (adStateListener != null) {
                adStateListener.onAdShown(null, "荣耀");
            }

            // Must run before either binding path, because both register views on the nativeView
            // created here.
            reparentViews();

            if (isPortraitAd()) {
                bindPortraitAd();
            } else {
                bindLandscapeAd();
            }

            // Called last, after every asset view has been registered on the NativeView.
            nativeView.setNativeAd(nativeAd);
        } catch (Exception e) {
            if (BaseApplication.isInitialized())
                Logger.info("华为开屏(信息流)广告 设置 出现异常了 " + CrashHandler.getStackTraceText(e));
            if (adStateListener != null) {
                // Any exception during binding is logged and reported as a timeout, so the splash
                // flow moves on instead of staying on a broken ad.
                adStateListener.onAdTimeout();
            }
        }
    }

    /**
     * 设置布局方向
     *
     * @param horizontal ，为true时，横向布局，否则纵向
     */
    public final void setHorizontalLayout(boolean horizontal) {
        try {
            // Horizontal mode lays the content row out side by side, hides the title block and
            // description and shows the wide block; the other mode reverses each of these; an
            // exception from a missing view stops the switch partway and is ignored.
            if (horizontal) {
                LinearLayout contentButtonLayout = adsInfo2.getRootViewRelativeLayout().findViewById(R.id.ll_content);
                contentButtonLayout.setOrientation(LinearLayout.HORIZONTAL);
                View titleContentView = adsInfo2.getRootViewRelativeLayout().findViewById(R.id.ll_title);
                titleContentView.setVisibility(View.GONE);
                adsInfo2.getDescriptionView().setVisibility(View.GONE);
                adsInfo2.getRootViewRelativeLayout().findViewById(R.id.rl_wide).setVisibility(View.VISIBLE);
            } else {
                LinearLayout contentButtonLayout = adsInfo2.getRootViewRelativeLayout().findViewById(R.id.ll_content);
                contentButtonLayout.setOrientation(LinearLayout.VERTICAL);
                adsInfo2.getRootViewRelativeLayout().findViewById(R.id.ll_title).setVisibility(View.VISIBLE);
                adsInfo2.getDescriptionView().setVisibility(View.VISIBLE);
                adsInfo2.getRootViewRelativeLayout().findViewById(R.id.rl_wide).setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    public final void fillTitleAndDescription(NativeAdsInfo adsInfo) {
        String description = nativeAd.getDescription();
        String title = nativeAd.getTitle();

        if (description == null) {
            description = "";
        }
        if (title == null) {
            title = "";
        }

        // 较短的文字作为标题显示
        if (title.length() <= description.length()) {
            String temp = title;
            title = description;
            description = temp;
        }

        AppInfo appInfo = nativeAd.getAppInfo();
        if (null != appInfo) {
            // A non-empty app name replaces the headline text, so download ads show the app name.
            if (!TextUtils.isEmpty(appInfo.getAppName())) {
                description = appInfo.getAppName();
            }
        }

        TextView sloganTextView = adsInfo.getRootViewRelativeLayout().findViewById(R.id.tv_describtion_wide);
        TextView wideTitleView = adsInfo.getRootViewRelativeLayout().findViewById(R.id.tv_title_wide);
        // Headline text goes to the title view and the wide title; an empty headline only hides
        // the title view and registers nothing.
        if (TextUtils.isEmpty(description)) {
            adsInfo.getTitleView().setVisibility(View.GONE);
        } else {
            adsInfo.getTitleView().setText(description);
            wideTitleView.setText(description);
            nativeView.setDescriptionView(wideTitleView);
            nativeView.setTitleView(adsInfo.getTitleView());
        }
        if (TextUtils.isEmpty(title)) {
            adsInfo.getDescriptionView().setVisibility(View.GONE);
        } else {
            adsInfo.getDescriptionView().setText(title);
            sloganTextView.setText(title);

            // When both texts are present these registrations replace the ones made just above, so
            // the slogan view and the description view end up registered.
            nativeView.setDescriptionView(sloganTextView);
            nativeView.setTitleView(adsInfo.getDescriptionView());
        }
    }

    /**
     * 注册广告点击与曝光回调
     */
    public final void registerNativeListener() {
        NativeListener nativeAdListener = new NativeListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                Logger.info("华为开屏(信息流)广告 点击回调");
                // Stopping the countdown keeps the splash from closing while the click is handled,
                // and clicked lets onResume finish it later.
                clicked = true;
                // 此处表示开屏广告已被点击
                adsInfo.getCountDownProgressView().stopCountDown();
                adsInfo.getCountDownProgressView().startClickCheck();
                reportClick();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                Logger.info("华为开屏(信息流)广告 可见上报");
                reportShow();
            }
        };
        nativeAd.setNativeListener(nativeAdListener);
    }

    public final void setupCoverView(boolean horizontalType) {
        // Compliance info is rebuilt on each call from the current nativeAd.
        adBasicInfo = buildAdBasicInfo();

        if (adsInfo.getAdSplashCoverView() != null) {
            adsInfo.getAdSplashCoverView().setHorizontalType(horizontalType);
            adsInfo.getAdSplashCoverView().setAdBasicInfo(adBasicInfo);
        }
        showStyle = adParameter.showStyle;
        // Click tips win first and show without delay; any non-default style shows them after a
        // delay; the default style shows no tips and only adjusts the gradient and compliance
        // display.
        if (adParameter.isShowClickTips) {
            showCoverTips(false);
        } else if (!SplashCoverView.TYPE_DEFAULT.equals(showStyle)) {
            showCoverTips(true);
        } else {
            hideGradientIfNoCompliance();

            if (adsInfo != null && adsInfo.getAdSplashCoverView() != null) {
                adsInfo.getAdSplashCoverView().refreshCompliance();
            }
        }

        if (adsInfo != null && adsInfo.getAdSplashCoverView() != null) {
            // The skip position is applied on every branch.
            adsInfo.getAdSplashCoverView().setSkipLocation(adParameter.skipLocation);
        }
    }

    public final void setupCountDown() {
        if (adsInfo != null && adsInfo.getCountDownProgressView() != null) {
            ViewGroup parent = (ViewGroup) adsInfo.getCountDownProgressView().getParent();
            if (parent != null) {
                parent.setVisibility(View.VISIBLE);
            }
            // Display time defaults to 4 seconds; a configured value is used only when positive,
            // e.g. 0 or -1 keeps 4 and 6 gives 6.
            int timer = 4;
            if (null != adParameter) {
                int temp = adParameter.splashAdDisplayTimer;
                if (temp > 0) {
                    timer = temp;
                }
            }
            adsInfo.getCountDownProgressView().setVisibility(View.VISIBLE);
            adsInfo.getCountDownProgressView().setTimeSecond(timer);
            adsInfo.getCountDownProgressView().showJumpOnly();
            // 点击可跳过
            adsInfo.getCountDownProgressView().setOnClickListener(v -> {
                // Skipping clears the ad container and then reports a skip; the countdown is
                // stopped only when a listener is present.
                clearHuaweiContainer();
                if (adStateListener != null) {
                    adsInfo.getCountDownProgressView().stopCountDown();
                    adStateListener.onAdSkip();
                }
            });
            adsInfo.getCountDownProgressView().setProgressListener(
                    new CountDownProgressView.CountDownListener() {
                        @Override
                        public void onProgress(int progress) {
                        }

                        @Override
                        public void onFinish() {
                            // When the countdown runs out the container is cleared and the end is
                            // reported through the timeout callback.
                            clearHuaweiContainer();
                            if (adStateListener != null) {
                                adStateListener.onAdTimeout();
                            }
                        }
                    });
            // The countdown starts only after the skip and finish listeners are attached, so
            // neither event can be missed.
            adsInfo.getCountDownProgressView().restartCountDown();
        }
    }

    /**
     * 显示遮罩层的点击提示
     *
     * @param delay 是否需要延迟显示
     */
    public final void showCoverTips(boolean delay) {
        if (adsInfo != null && adsInfo.getAdSplashCoverView() != null) {
            adsInfo.getAdSplashCoverView().showClickableLayout(adParameter.showStyle, delay);
            // Shown without delay means coverTipsHidden becomes true; a delayed display leaves it
            // false.
            coverTipsHidden = !delay;
        }
    }

    public final void reportClick() {
        if (AdHelper.isActivityAlive(activityRef)) {
            if (adParameter != null) {
                // 统计点击事件
                AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Huawei_Flow_OpenScreen_Click", "Click", adTypeLabel + adPosition);

                // 上报广告点击事件
                if (mediaInfo != null) {
                    AdReporter.reportClick(mediaInfo, BeiYeReportPositionBean.createBean(adParameter));
                }
            }
        }

        // 上报自定义点击事件
        AdReportUtil.reportCustomClick(showStyle, "华为", isPortrait, coverTipsHidden, false, "点击", adPosition);
    }

    public final void reportShow() {
        if (AdHelper.isActivityAlive(activityRef)) {
            if (adParameter != null) {
                // 统计曝光事件
                AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Huawei_Flow_OpenScreen_Show", "Show", adTypeLabel + adPosition);

                // 上报广告曝光事件
                AdReporter.reportShow(mediaInfo);
            }
        }

        // 上报自定义曝光事件
        AdReportUtil.reportCustomShow(showStyle, "华为", isPortrait, coverTipsHidden, false, adPosition);
    }

    public final void setupAdViews() {
        // Shared ending of both binding paths: countdown, then the click and impression listeners,
        // then the ad tag.
        setupCountDown();
        registerNativeListener();
        // The ad container view must be a FrameLayout, or the cast throws and bindNativeAd reports
        // a timeout.
        addAdTag((FrameLayout) adsInfo.getAdContainerView());
    }

    public final void bindLandscapeAd() {
        isPortrait = false;
        // The landscape path builds its own feed layout, and the cover view is configured inside
        // createAdsInfoView with the horizontal style.
        AdReportUtil.applySplashMargin(false, adsInfo, adParameter);
        adsInfo2 = createAdsInfoView();
        boolean zoomOut = isTallScreen();
        // The result of isTallScreen chooses between the side-by-side and the stacked layout.
        setHorizontalLayout(zoomOut);
        ImageView zoomImageView = adsInfo2.getRootViewRelativeLayout().findViewById(R.id.iv_icon_wide);

        // 3. 设置广告应用的图标
        AppInfo appInfo = nativeAd.getAppInfo();
        if (null != appInfo && !TextUtils.isEmpty(appInfo.getAppIconUrl())) {
            ImageLoaderProxy.getInstance().displayCenterCrop(appInfo.getAppIconUrl(), adsInfo2.getAdLogoIcon());
            // The same icon is loaded into the standard logo and the wide-layout icon, because
            // only one of them is visible depending on the layout mode.
            ImageLoaderProxy.getInstance().displayCenterCrop(appInfo.getAppIconUrl(), zoomImageView);
        }

        fillTitleAndDescription(adsInfo2);

        VideoOperator videoOperator = nativeAd.getVideoOperator();
        if (videoOperator != null && videoOperator.hasVideo()) {
            // 如果广告资产中包含视频素材，则播放视频
            Logger.info("华为开屏(信息流)广告 横版视频广告");
            adTypeLabel = "视频";
            adsInfo2.getFirstImageView().setVisibility(View.GONE);
            // The video plays in the feed layout's own container, not in the inherited one.
            playVideo(adsInfo2.getContainerFrameLayout());
        } else {
            // 未包含视频素材则处理大图素材展示
            Logger.info("华为开屏(信息流)广告 横版图片广告");
            adTypeLabel = "横屏图片";
            adsInfo2.getContainerFrameLayout().setVisibility(View.GONE);
            List<Image> imgs = nativeAd.getImages();
            ImageView adImage = adsInfo2.getFirstImageView();
            adImage.setVisibility(View.VISIBLE);
            nativeView.setImageView(adImage);
            adImage.setScaleType(ImageView.ScaleType.FIT_XY);
            adImage.setAdjustViewBounds(true);
            // Only the first image is shown, stretched to fill the view with FIT_XY; an empty
            // image list would throw here and be caught in bindNativeAd.
            adImage.setImageDrawable(imgs.get(0).getDrawable());
        }

        setupAdViews();
    }

    public final void bindPortraitAd() {
        isPortrait = true;
        // The portrait path reuses the inherited views directly, and the cover view is configured
        // with the vertical style.
        AdReportUtil.applySplashMargin(false, adsInfo, adParameter);
        setupCoverView(false);

        VideoOperator videoOperator = nativeAd.getVideoOperator();
        if (videoOperator != null && videoOperator.hasVideo()) {
            //视频广告
            Logger.info("华为开屏(信息流)广告" + "竖版视频广告");
            adTypeLabel = "竖屏视频";
            adsInfo.getFirstImageView().setVisibility(View.GONE);
            playVideo(adsInfo.getContainerFrameLayout());
        } else {
            //仅大图广告
            Logger.info("华为开屏(信息流)广告" + "竖版图片广告");
            adTypeLabel = "竖屏图片";
            adsInfo.getContainerFrameLayout().setVisibility(View.GONE);
            List<Image> imgs = nativeAd.getImages();
            ImageView adImage = adsInfo.getFirstImageView();
            adImage.setVisibility(View.VISIBLE);
            nativeView.setImageView(adImage);
            adImage.setScaleType(ImageView.ScaleType.FIT_XY);
            adImage.setAdjustViewBounds(true);
            adImage.setImageDrawable(imgs.get(0).getDrawable());
        }
        setupAdViews();
    }

    @Override
    public void onPause() {
        super.onPause();
        // When another activity is on top while pausing, the countdown view is told the click got
        // a response.
        if (ActivityStack.getTop() != activityRef.get()) {
            adsInfo.getCountDownProgressView().markClickResponded();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning after a click ends the splash through the timeout callback.
        if (clicked) {
            if (adStateListener != null) {
                adStateListener.onAdTimeout();
            }
        }
    }

    public final void addAdTag(FrameLayout adTagContainer) {
        adTagContainer.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        // The tag sits at the bottom-right corner with 10 dp margins, and its logo is forced to 8
        // dp wide.
        layoutParams.rightMargin = layoutParams.bottomMargin = DeviceUtils.dpToPx(10.0f);

        View adTag = LayoutInflater.from(activityRef.get()).inflate(R.layout.ad_tag_layout, null);

        ImageView iconView = adTag.findViewById(R.id.iv_logo);
        iconView.getLayoutParams().width = DeviceUtils.dpToPx(8.0f);
        iconView.setImageResource(R.drawable.huawei_ad);

        adTagContainer.addView(adTag, layoutParams);
    }

    public final void reparentViews() {
        // The container frame, first image and cover view are assumed to share one parent, since
        // all three are removed from it.
        ViewGroup fatherLayout = (ViewGroup) adsInfo.getContainerFrameLayout().getParent();
        fatherLayout.removeView(adsInfo.getContainerFrameLayout());
        fatherLayout.removeView(adsInfo.getFirstImageView());
        fatherLayout.removeView(adsInfo.getAdSplashCoverView());

        // 创建原生广告
        nativeView = new NativeView(activityRef.get());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Added after the removals, so the NativeView fills the parent and sits above the siblings
        // that remain.
        fatherLayout.addView(nativeView, layoutParams);

        // 增加中间布局，存放图片控件和视频控件
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout frameLayout = new FrameLayout(activityRef.get());
        nativeView.addView(frameLayout, lp);

        // 第一张图片
        FrameLayout.LayoutParams layoutParams21 = new FrameLayout.LayoutParams(
                -1, -1);
        layoutParams21.gravity = Gravity.CENTER;
        // Children are added bottom to top: image, then media container, then cover view, so the
        // cover stays above both creatives; -1 means match parent.
        frameLayout.addView(adsInfo.getFirstImageView(), layoutParams21);

        // 容器
        FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(
                -1, -1);
        layoutParams3.gravity = Gravity.CENTER;
        frameLayout.addView(adsInfo.getContainerFrameLayout(), layoutParams3);

        // 遮罩层放在上面
        FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(
                -1, -1);
        layoutParams4.gravity = Gravity.CENTER;
        frameLayout.addView(adsInfo.getAdSplashCoverView(), layoutParams4);
    }

    /**
     * 将布局加到广告容器中
     */
    public final void attachNativeViewToContainer(NativeAdsInfo adsInfo) {
        // The parameter shadows the field: this.adsInfo supplies the target container, which is
        // cleared, and the new layout's root is added to it filling the frame.
        this.adsInfo.getContainerFrameLayout().setVisibility(View.VISIBLE);
        this.adsInfo.getContainerFrameLayout().removeAllViews();

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                -1, -1);
        this.adsInfo.getContainerFrameLayout().addView(adsInfo.getRootViewRelativeLayout(), layoutParams);

    }
}
