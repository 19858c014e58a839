/*
 * Loads one Tencent GDT native unified ad for a splash screen and lays it out over the splash
 * views held in adsInfo. requestAd first tries a prefetched ad from adParameter.reforceAdBean;
 * otherwise it asks NativeUnifiedAD for one ad, and in bidding mode passes the data to loader
 * instead of showing it. showAd wraps the splash views in a NativeAdContainer, then takes the
 * portrait path (picture height greater than a positive width) or the wide template path. Both
 * paths end in setupAdInteraction, which starts the skip countdown and registers the exposure and
 * click listeners. Those listeners report with the showStyle, materialType and flag fields set
 * earlier, and onResume ends the splash after a click.
 */
package com.lu.figerflyads.guangdiantong;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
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
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.util.AdError;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.ads.callback.ResultCallback;
import ads.control.AdHelper;
import ads.control.NativeAdsFactory;
import ads.beiye.AdReporter;
import app.splash.ad.AdReportUtil;
import app.image.ImageLoaderProxy;
import app.stat.AnalyticsUtil;
import app.util.ActivityStack;
import app.util.CrashHandler;
import app.util.DeviceUtils;
import app.util.Logger;

/**
 * 腾讯优量汇（广点通）原生开屏广告管理器。
 *
 * 继承 BaseAd<NativeUnifiedADData>，负责拉取并展示腾讯优量汇的信息流/原生 Splash 广告。
 * 支持竖版和横版两种展示模式，素材可为图片或视频。
 * 通过 ResultCallback 将加载成功/失败回调给调用方。
 */
public class GDTNativeSplashAd extends BaseAd<NativeUnifiedADData> {
    /**
     * The ad being shown, assigned by showAd before any layout work; buildAdBasicInfo,
     * fillTextContent, loadBlurBackground and setupCoverView all read this field, so they must run
     * after that assignment.
     */
    public NativeUnifiedADData nativeAdData;
    /**
     * Created by rebuildContainerLayout as the new parent of the splash views, and passed to
     * bindAdToView as the ad container.
     */
    public NativeAdContainer adContainer;
    /**
     * Inner layer inside adContainer, holding the first image, the feed container and the cover
     * view; setupCoverView makes it the default click target.
     */
    public FrameLayout frameLayout;
    /**
     * Wide template built by showWideAd; applyWideLayout reads this field, so it must be assigned
     * before that call.
     */
    public NativeAdsInfo wideAdInfo;
    /**
     * Copied from adParameter.GDTNativeSplashId in requestAd before the reuse check, so reused ads
     * also carry the id into the custom show and click reports.
     */
    public String gdtSplashId;
    /**
     * True only after showClickTips(false), that is when the cover shows a clickable guide rather
     * than a skip-only one.
     */
    public boolean isClickable;
    /**
     * Set when the SDK reports a click; onResume then ends the splash when the user returns.
     */
    public boolean isClicked = false;
    /**
     * Set when the cover view is switched to the shake layout in setupCoverView.
     */
    public boolean isShakeShown;
    /**
     * Chooses whether loadImageInto arms the 5 second timeout and whether a successful image load
     * starts the countdown; the two show paths set it before loading.
     */
    public boolean isPortraitAd;
    /**
     * Set by onNoAD so that a success callback arriving later is ignored.
     */
    public boolean isLoadFailed;
    /** 上报用的展示样式 */
    public String showStyle;
    //上报用的素材类型
    public String materialType;
    /**
     * Built by setupCoverView from nativeAdData; hideGradientIfNoCompliance checks it for
     * compliance data.
     */
    public AdBasicInfo adBasicInfo;
    /** 底部渐变色区域View，根据展示内容动态控制可见性 */
    public View gradientBgView;

    /**
     * Bound to the looper of the thread that constructs this object, so that thread needs a
     * Looper; message 1 is sent by loadImageInto and removed by either Glide callback.
     */
    public Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message 1 is handled, so a message that arrives means the portrait image was
            // neither ready nor failed within 5000 ms.
            if (msg.what == 1) {
                // 竖版图片加载超时
                if (adStateListener != null){
                    adStateListener.onAdTimeout();
                }
                Logger.info("广点通开屏(信息流)广告 请求图片超过5秒 未加载成功");
                reportLoadFailure("请求图片超过5秒 未加载成功");
            }
        }
    };
    /**
     * 初始化 GDT 信息流开屏广告。
     * @param activitySoftReference 宿主 Activity 软引用
     * @param mediaInfo 媒体层级信息，用于上报
     * @param adParameter 广告位参数，包含 GDTNativeSplashId、展示策略等
     * @param adsInfo 展示容器引用
     * @param loadCallback 加载结果回调
     */

    public GDTNativeSplashAd(SoftReference<Activity> activitySoftReference, MediaInfo mediaInfo,
                             AdParameter adParameter,
                             NativeAdsInfo adsInfo, ResultCallback<NativeUnifiedADData> loadCallback
    ) {
        super(activitySoftReference,mediaInfo,adParameter,adsInfo,loadCallback);
    }


    /**
     * 重建 adsInfo 的容器层级结构。
     * 将外层 FrameLayout 替换为 NativeAdContainer > 内层 FrameLayout，
     * 内层包含：首图 + containerFrameLayout(Feed 容器) + AdSplashCoverView(遮罩层)。
     */
    public final void rebuildContainerLayout() {
        // The container, first image and cover view are assumed to share this one parent; all
        // three are detached before being re-added under the new NativeAdContainer.
        ViewGroup parent = (ViewGroup) adsInfo.getContainerFrameLayout().getParent();
        parent.removeView(adsInfo.getContainerFrameLayout());
        parent.removeView(adsInfo.getFirstImageView());
        parent.removeView(adsInfo.getAdSplashCoverView());
        // The new container fills the old parent, so the ad views keep covering the same area.
        adContainer = new NativeAdContainer(activityRef.get());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        );

        parent.addView(adContainer, params);

        //重建View
        FrameLayout.LayoutParams childParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        );
        frameLayout = new FrameLayout(activityRef.get());
        adContainer.addView(frameLayout, childParams);

        FrameLayout.LayoutParams centeredParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        );
        centeredParams.gravity = Gravity.CENTER;
        // Children of a FrameLayout are drawn in the order they are added: the first image lies at
        // the bottom, the feed container above it, and the cover view last, on top.
        frameLayout.addView(adsInfo.getFirstImageView(), centeredParams);

        FrameLayout.LayoutParams fv = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        );
        fv.gravity = Gravity.CENTER;
        frameLayout.addView(adsInfo.getContainerFrameLayout(), fv);


        FrameLayout.LayoutParams cp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        );
        cp.gravity = Gravity.CENTER;
        // The cover view goes in last so its skip button and guides stay above the image or video.
        frameLayout.addView(adsInfo.getAdSplashCoverView(), cp);
    }

    /**
     * 清空 containerFrameLayout 并放入横版模板的根布局。
     */
    public final void bindRootView(NativeAdsInfo wideAdInfo) {
        // Anything left from an earlier show is removed, so the container holds only the wide
        // template root, which fills it.
        adsInfo.getContainerFrameLayout().setVisibility(View.VISIBLE);
        adsInfo.getContainerFrameLayout().removeAllViews();
        FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        adsInfo.getContainerFrameLayout().addView(wideAdInfo.getRootViewRelativeLayout(), rootParams);

    }

    /**
     * Only clickView is registered as clickable; the adContainer parameter takes the place of the
     * field of the same name.
     */
    public final void bindAdToCoverView(NativeUnifiedADData nativeUnifiedADData, View clickView, NativeAdContainer adContainer) {
        // 把广告数据绑定到UI
        List<View> clickableViews = new ArrayList<View>(1);
        clickableViews.add(clickView);
        // 广告标识放在右下角
        FrameLayout.LayoutParams params;
        // The ad mark is 24 by 8 dp, pinned to the bottom right with 10 dp margins inside the
        // container.
        params = new FrameLayout.LayoutParams(DeviceUtils.dpToPx(24.0F), DeviceUtils.dpToPx(8.0F));
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        params.bottomMargin = DeviceUtils.dpToPx(10.0F);
        params.rightMargin = DeviceUtils.dpToPx(10.0F);

        nativeUnifiedADData.bindAdToView(activityRef.get(),
                adContainer,
                params,
                clickableViews);
    }

    /**
     * Shrinks the height by the cover view's bottom space, then scales the width by the picture
     * ratio and caps it at the screen width. Example: screen 1080x2340 with 240 bottom space gives
     * height 2100; a 600x1280 picture gives width 600*2100/1280 = 984 (integer division), and a
     * 720x1280 picture gives 1181, capped to 1080. Callers check that the picture width is
     * positive and the height is larger, so adHeight is never zero here.
     */
    public final void computeImageSize(ViewGroup.LayoutParams layoutParams, int screenWidth, int screenHeight, int adWidth, int adHeight) {
        int marginBottom = 0;
        if (adsInfo.getAdSplashCoverView()!=null){
            marginBottom = adsInfo.getAdSplashCoverView().getSplashAdMarginBottomSpace();
            screenHeight = screenHeight - marginBottom;
        }

        // 按素材宽高比计算宽度，不超过屏宽
        int imageWidth =  adWidth* screenHeight/adHeight;

        // The height always becomes the full reduced screen height; only the width is limited.
        layoutParams.width = imageWidth <= screenWidth ? imageWidth : screenWidth;
        layoutParams.height = screenHeight;
    }

    /**
     * The analytics event and the AdReporter click are sent only while the activity is alive and
     * adParameter exists; AdReporter also needs a non-null mediaInfo.
     */
    public final void reportAdClick(MediaInfo mediaInfo, String adType) {
        Logger.info("广点通开屏(信息流)广告 点击上报");
        if (AdHelper.isActivityAlive(activityRef) && adParameter != null) {
            // 用户点击上报数据
            AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Tencent_Flow_OpenScreen_Click", "Click", adType + adParameter.GDTNativeSplashId);

            // 北野上报数据
            if (mediaInfo != null) {
                AdReporter.reportClick(mediaInfo,
                        BeiYeReportPositionBean.createBean(adParameter));
            }
        }

            // The custom click report is sent in every case, using the style and flags recorded
            // during setup.
            AdReportUtil.reportCustomClick(showStyle, "广点通",
                    isPortraitAd, isClickable, isShakeShown, "点击", gdtSplashId);

    }

    /**
     * 从NativeUnifiedADData获取数据并封装到AdBasicInfo中
     *
     * @param nativeUnifiedADData 广告数据
     * @return AdBasicInfo对象，广告数据为null时返回null
     */
    public final AdBasicInfo buildAdBasicInfo(NativeUnifiedADData nativeUnifiedADData) {
        if (nativeUnifiedADData == null) {
            return null;
        }
        AdBasicInfo info = new AdBasicInfo();
        info.setAdChannel(AdBasicInfo.GDT);
        // When the icon URL is empty, the main image URL stands in as the icon.
        if (TextUtils.isEmpty(nativeUnifiedADData.getIconUrl())) {
            info.setAdIconUrl(nativeUnifiedADData.getImgUrl());
        } else {
            info.setAdIconUrl(nativeUnifiedADData.getIconUrl());
        }
        // The compliance data come from the nativeAdData field, not from the parameter, and are
        // filled only for app ads that have this info.
        NativeUnifiedADAppMiitInfo appMiitInfo = nativeAdData.getAppMiitInfo();
        if (appMiitInfo != null && nativeUnifiedADData.isAppAd()) {
            // 应用名称
            AppComplianceInfo complianceInfo = new AppComplianceInfo();
            complianceInfo.setAppName(appMiitInfo.getAppName());
            // 开发者名称
            complianceInfo.setDeveloperName(appMiitInfo.getAuthorName());
            // 应用版本号
            complianceInfo.setAppVersion(appMiitInfo.getVersionName());
            // 功能介绍链接
            complianceInfo.setFunctionDescUrl(appMiitInfo.getDescriptionUrl());
            // 权限链接
            complianceInfo.setPermissionUrl(appMiitInfo.getPermissionsUrl());
            // 隐私政策链接
            complianceInfo.setPrivacyUrl(appMiitInfo.getPrivacyAgreement());
            info.setAppComplianceInfo(complianceInfo);
        }

        return info;
    }

    /**
     * Only the plain default cover style calls this; the gradient is hidden when there is no basic
     * info or no compliance info to show over it.
     */
    public final void hideGradientIfNoCompliance(){
        if (gradientBgView != null){
            // 无 AppComplianceInfo 时隐藏渐变背景
            if (adBasicInfo==null || adBasicInfo.getAppComplianceInfo()==null){
                gradientBgView.setVisibility(View.GONE);
            }
        }
    }
    // ========== 预载复用 ==========

    public final boolean hasReusableAd() {
        // A prefetched ad counts only if it is a NativeUnifiedADData and the SDK still reports it
        // valid; the instanceof test also fails on null.
        return adParameter != null
                && adParameter.reforceAdBean != null
                && adParameter.reforceAdBean.objectAd != null
                && adParameter.reforceAdBean.objectAd instanceof NativeUnifiedADData
                && ((NativeUnifiedADData) adParameter.reforceAdBean.objectAd).isValid();
    }

    /**
     * 尝试复用已缓存的 GDT 广告。先检查 reforceAdBean 中是否存有有效的 NativeUnifiedADData，
     * 有则直接展示并返回 true，否则返回 false 由调用者走正常请求流程。
     */
    public boolean tryReuseAd() {
        // A reused ad goes straight to showAd, even in bidding mode, so loader.onSuccess is not
        // called for it.
        if (hasReusableAd()) {
            NativeUnifiedADData cachedAd = (NativeUnifiedADData) adParameter.reforceAdBean.objectAd;
            showAd(cachedAd);
            return true;
        }
        return false;
    }

    /**
     * 按屏幕高宽比判断设备是否为"瘦高屏"。
     *
     * @return 瘦高屏返回 true
     */
    public final boolean isScreenTall() {
        // Uses the application context's default display rather than the host activity window.
        WindowManager windowManager = (WindowManager) BaseApplication.getAppContext()
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        int realScreenWidthPixels = metrics.widthPixels;
        int realScreenHeightPixels = metrics.heightPixels;
        // Height over width, e.g. 2340/1080 ≈ 2.17, is passed to DeviceUtils.isSmallRatio, whose
        // answer is returned as is.
        float mHeightWidthRate = 1.0f * realScreenHeightPixels / realScreenWidthPixels;
        if (DeviceUtils.isSmallRatio(mHeightWidthRate)) return true;
        return false;
    }
    // ========== 广告请求与展示 ==========
    public void requestAd() {
        // Nothing is requested when the activity is gone or adParameter is null, and no callback
        // fires in that case.
        Logger.info("开始请求广点通开屏(信息流)广告。。。");

        if (AdHelper.isActivityAlive(activityRef)&&adParameter!=null) {
            gdtSplashId = adParameter.GDTNativeSplashId;
            //尝试使用预取的广告
            if (tryReuseAd())return;

            // Callbacks may arrive after the splash is gone, so each one checks the activity and
            // the failure flag again before acting.
            NativeADUnifiedListener nativeUnifiedADListener = new NativeADUnifiedListener() {
                @Override
                public void onADLoaded(List<NativeUnifiedADData> adList) {
                    Logger.info("广点通开屏(信息流)广告请求成功回调");
                    if (!AdHelper.isActivityAlive(activityRef) || adParameter == null) {
                        Logger.info("广点通信息流开屏 启动页已销毁 不可见");
                        return;
                    }
                    // onNoAD may already have reported failure, and a later success must not show
                    // an ad or call loader a second time.
                    if (isLoadFailed) {
                        Logger.info("广告加载失败后又回调加载成功，当前广告回调有问题");
                        return;
                    }
                    // An empty result is handled like onNoAD: loader.onFailure() is the path used
                    // here for every no-ad outcome.
                    if (adList == null || adList.size() == 0) {
                        Logger.info("广点通开屏(信息流)广告下发数据为空");
                        if (loader != null) {
                            loader.onFailure();
                        }
                        return;
                    }
                    // Only the first ad of the list is used in both modes, since one ad is
                    // requested.
                    if (adParameter.isBiding){
                        //竞价模式：只回传广告数据，不展示
                        if (loader != null) {
                            loader.onSuccess(adList.get(0));
                        }
                    } else {
                        //请求广告后直接展示
                        showAd(adList.get(0));
                    }


                }

                @Override
                public void onNoAD(AdError adError) {
                    Logger.info("广点通开屏(信息流)广告请求失败");
                    // Set before reporting, so a success callback arriving later is ignored.
                    isLoadFailed = true;
                    reportLoadFailure(adError.getErrorMsg() + ".." + adError.getErrorCode());
                    if (loader != null) {
                        loader.onFailure();
                    }
                }
            };
            // The SDK gets the splash ad id and this listener; loadData(1) asks for a single ad.
            NativeUnifiedAD nativeUnifiedAD = new NativeUnifiedAD(activityRef.get(), gdtSplashId, nativeUnifiedADListener);
            nativeUnifiedAD.loadData(1);
        }
    }

    /**
     * The blur image uses the main image URL and falls back to the first entry of the image list;
     * when both are empty the empty value is still passed to loadGlideImage.
     */
    public final void loadBlurBackground() {
        //背景模糊图
        String blurred = nativeAdData.getImgUrl();
        if (TextUtils.isEmpty(blurred)) {
            List<String> imgList = nativeAdData.getImgList();
            if (imgList != null && imgList.size() > 0) {
                blurred = imgList.get(0);
            }
        }
        loadGlideImage(blurred, adsInfo.getBlueImage());
        adsInfo.getBlueImage().setVisibility(View.VISIBLE);
    }

    /**
     * 广告请求失败/加载失败时统一上报埋点。
     * 仅在 Activity 仍存活且 adParameter 非空时执行；Application 已初始化时另打日志。
     */
    public final void reportLoadFailure(String errorMsg) {
        // Nothing is recorded once the activity is gone or adParameter is null.
        if (!AdHelper.isActivityAlive(activityRef) || adParameter == null) {
            return;
        }
        if (BaseApplication.isInitialized()) {
            Logger.info("广点通开屏(信息流)广告 失败 " + adParameter.GDTNativeSplashId + errorMsg);
        }
        // The event value is the message followed by the ad id, with a fixed text in place of an
        // empty message.
        String errorMessage = TextUtils.isEmpty(errorMsg) ? "错误原因不明" : errorMsg;
        String message = errorMessage + adParameter.GDTNativeSplashId;
        AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Tencent_Flow_OpenScreen_LoadFailed", "Fail", message);
    }

    /**
     * One random index from 0 to 3 selects the background, the recommend text color and the stars
     * image, so the three always match.
     */
    public final NativeAdsInfo createRootView() {
        // 随机选取一种背景样式
        int styleIndex = new Random().nextInt(4);
        // bindRootView puts the new template into the feed container before its views are styled.
        NativeAdsInfo wideAdInfo = NativeAdsFactory.createFeedSplashAd(activityRef.get(), "开屏");
        bindRootView(wideAdInfo);
        wideAdInfo.getRootViewRelativeLayout().setBackgroundResource(AdReportUtil.splashBackground(styleIndex));
        int recommendColor = Color.parseColor(AdReportUtil.splashColor(styleIndex));
        //推荐文字颜色
        ((TextView) wideAdInfo.getRootViewRelativeLayout().findViewById(R.id.tv_recommend)).setTextColor(recommendColor);
        //星星图片
        ((ImageView) wideAdInfo.getRootViewRelativeLayout().findViewById(R.id.iv_stars)).setImageResource(AdReportUtil.starsDrawable(styleIndex));

        // 底部渐变色区域 View
        gradientBgView = wideAdInfo.getRootViewRelativeLayout().findViewById(R.id.view_gradient_bg);
        // Example: with a 2340 px window and a 240 px bottom margin, the gradient is (2340 - 240)
        // / 2 = 1050 px tall.
        int spaceBottom = AdReportUtil.marginFor(false);
        int windowHeight = DeviceUtils.getWindowHeight(activityRef.get());
        ViewGroup.LayoutParams lm = gradientBgView.getLayoutParams();
        // 渐变色区域高度为剩余屏高的一半
        lm.height = ( windowHeight - spaceBottom) / 2;

        // The cover is set up as horizontal only after the template is attached, because
        // setupCoverView binds the ad to the container.
        setupCoverView(true);
        return wideAdInfo;
    }

    /**
     * 用 Glide 加载广告图片；竖版广告附加5秒超时计时。
     */
    public final void loadImageInto(ImageView imageView, String imgUrl) {
        // The timeout is armed only for portrait ads; wide ads start their countdown in showWideAd
        // instead.
        if (isPortraitAd) {
            timeoutHandler.sendEmptyMessageDelayed(1, 5000); //开始计时,持续5s
        }
        imageView.setVisibility(View.VISIBLE);
        Glide.with(activityRef.get()).load(imgUrl)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        Logger.info("广点通开屏(信息流)广告加载图片失败回调");
                        // For portrait ads a failed load cancels the timer and ends the splash
                        // through onAdTimeout, the same outcome as a timeout but without the
                        // failure report.
                        if (isPortraitAd) {
                            timeoutHandler.removeMessages(1);
                            if (adStateListener != null) {
                                adStateListener.onAdTimeout();
                            }
                        }

                        return false;
                    }
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        Logger.info("广点通开屏(信息流)广告 加载图片成功回调");
                        // For portrait images the countdown and listeners start only once the
                        // picture is ready, which keeps setupAdInteraction from running twice.
                        if (isPortraitAd) {
                            timeoutHandler.removeMessages(1);
                            setupAdInteraction(false);
                        }
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * Any earlier content is cleared, and a fresh MediaView fills the given layout.
     */
    public final void playVideo(NativeUnifiedADData nativeUnifiedADData, FrameLayout filed){
        filed.setVisibility(View.VISIBLE);
        filed.removeAllViews();
        MediaView mediaView = new MediaView(activityRef.get());
        filed.addView(mediaView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        VideoOption.Builder builder = new VideoOption.Builder();
        // "wifi" and "always" map to the matching SDK policies; any other value, null included,
        // turns autoplay off.
        String setting = AdHelper.getVideoAutoplayPolicy();
        if ("wifi".equals(setting)) {
            builder.setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI);
        } else if ("always".equals(setting)) {
            builder.setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS);
        } else {
            builder.setAutoPlayPolicy(VideoOption.AutoPlayPolicy.NEVER);
        }

        // The video always starts muted.
        builder.setAutoPlayMuted(true);

        nativeUnifiedADData.bindMediaView(mediaView,
                builder.build(), null);
    }

    // 根据广告类型展示不同的ui
    public final void showAd(NativeUnifiedADData nativeUnifiedADData) {
        // Any exception during layout is logged and turned into onAdTimeout so the splash still
        // ends.
        try {
            // A missing ad or container falls back through loader.onFailure().
            if (nativeUnifiedADData == null || adsInfo==null||adsInfo.getContainerFrameLayout() ==null) {
                if (loader != null) {
                    loader.onFailure();
                }
                return;
            }
            // Stored before the listener call and the layout work, because the later steps read
            // the field.
            nativeAdData = nativeUnifiedADData;
            if (adStateListener != null) {
                adStateListener.onAdShown(null,"广点通");
            }

            // Must run before either show path, since setupCoverView binds to adContainer and
            // frameLayout.
            rebuildContainerLayout();
            // Portrait requires a positive width and a larger height; a square picture or a zero
            // width uses the wide path.
            if (nativeUnifiedADData.getPictureWidth() > 0 && nativeUnifiedADData.getPictureHeight() > nativeUnifiedADData.getPictureWidth()) {
                // 竖版图片/视频
                showPortraitAd(nativeUnifiedADData);
            } else {
                // 横版图片/视频
                showWideAd(nativeUnifiedADData);
            }

        } catch (Exception e) {
            if (BaseApplication.isInitialized()){
                Logger.info("广点通(信息流)开屏广告 设置 出现异常了 " + CrashHandler.getStackTraceText(e));
            }
            if (adStateListener != null) {
                adStateListener.onAdTimeout();
            }
        }
    }

    //  根据屏幕比例切换横版模板的排列方式
    public final void applyWideLayout(boolean isVideo) {
        // showWideAd passes the tall-screen result here: true gives horizontal content with the
        // title block and description hidden and rl_wide shown; false gives the reverse.
        // Exceptions, for example a missing view, are ignored.
        try {
            if (isVideo) {
                // 内容横向排列，隐藏标题区和描述，显示 rl_wide
                ((LinearLayout) wideAdInfo.getRootViewRelativeLayout()
                        .findViewById(R.id.ll_content))
                        .setOrientation(LinearLayout.HORIZONTAL);
                wideAdInfo.getRootViewRelativeLayout()
                        .findViewById(R.id.ll_title)
                        .setVisibility(View.GONE);
                wideAdInfo.getDescriptionView().setVisibility(View.GONE);
                wideAdInfo.getRootViewRelativeLayout()
                        .findViewById(R.id.rl_wide)
                        .setVisibility(View.VISIBLE);
            } else {
                // 内容竖向排列，显示标题区和描述，隐藏 rl_wide
                ((LinearLayout) wideAdInfo.getRootViewRelativeLayout()
                        .findViewById(R.id.ll_content))
                        .setOrientation(LinearLayout.VERTICAL);

                wideAdInfo.getRootViewRelativeLayout()
                        .findViewById(R.id.ll_title)
                        .setVisibility(View.VISIBLE);
                wideAdInfo.getDescriptionView().setVisibility(View.VISIBLE);
                wideAdInfo.getRootViewRelativeLayout()
                        .findViewById(R.id.rl_wide)
                        .setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

    }


    // 拼接title以及描述文案
    public final void fillTextContent(NativeAdsInfo wideAdInfo) {
        // Null title or description are treated as empty strings.
        String desc = nativeAdData.getDesc();
        String title = nativeAdData.getTitle();
        if (desc == null) {
            desc = "";
        }
        if (title == null) {
            title = "";
        }

        //较长的文字放入title
        if (title.length() <= desc.length()) {
            // Example: title "ab" and desc "abcd" swap, so title becomes "abcd" and desc "ab";
            // equal lengths also swap.
            String text = desc;
            desc = title;
            title = text;
        }
        // For app ads the shorter text is replaced by the app name.
        NativeUnifiedADAppMiitInfo appMiitInfo = nativeAdData.getAppMiitInfo();
        if (appMiitInfo != null && nativeAdData.isAppAd()) {
            // 应用类广告展示应用名称
            desc = appMiitInfo.getAppName();
        }
        TextView wideDescView = wideAdInfo.getRootViewRelativeLayout().findViewById(R.id.tv_describtion_wide);
        TextView wideTitleView = wideAdInfo.getRootViewRelativeLayout().findViewById(R.id.tv_title_wide);

        // The shorter text goes into the title views and the longer into the description views; an
        // empty text hides the template view, but the wide view keeps its old text.
        if (TextUtils.isEmpty(desc)) {
            wideAdInfo.getTitleView().setVisibility(View.GONE);
        } else {
            wideAdInfo.getTitleView().setText(desc);
            wideTitleView.setText(desc);
        }

        if (TextUtils.isEmpty(title)) {
            wideAdInfo.getDescriptionView().setVisibility(View.GONE);
        } else {
            wideAdInfo.getDescriptionView().setText(title);
            wideDescView.setText(title);
        }
    }

    // 销毁广告
    @Override
    public void destroy() {
        // The ad data are destroyed and the feed container emptied; errors are ignored so
        // super.destroy always runs.
        try {
            if (nativeAdData != null) {
                nativeAdData.destroy();
            }
            if (adsInfo!=null && adsInfo.getContainerFrameLayout()!=null){
                adsInfo.getContainerFrameLayout().removeAllViews();
            }

        } catch (Exception e) {
        }
        super.destroy();
    }

    /**
     * Replaces any listener set before; errors and status changes are ignored.
     */
    public final void bindInteractionListener(NativeUnifiedADData nativeUnifiedADData ) {
        // 设置广告交互监听
        nativeUnifiedADData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                // Exposure is reported with the material type that the show path recorded.
                reportShow(mediaInfo,materialType);
            }

            @Override
            public void onADClicked() {
                // A click stops the countdown and starts the click check, so the splash does not
                // time out while the landing page opens.
                isClicked = true;
                adsInfo.getCountDownProgressView().stopCountDown();
                adsInfo.getCountDownProgressView().startClickCheck();
                reportAdClick(mediaInfo, materialType);
            }

            @Override
            public void onADError(AdError adError) {
            }

            @Override
            public void onADStatusChanged() {
            }

        });
    }

    /**
     * 设置广告覆盖层的展示参数（横/竖、品牌信息、引导样式、跳过位置等）并绑定点击区域。
     * @param horizontalType 是否为横版广告
     */
    public final void setupCoverView(boolean horizontalType) {
        // Compliance data are built first so that the cover view shows them.
        adBasicInfo = buildAdBasicInfo(nativeAdData);
        if (adsInfo.getAdSplashCoverView() != null) {
            adsInfo.getAdSplashCoverView().setHorizontalType(horizontalType);
            adsInfo.getAdSplashCoverView().setAdBasicInfo(adBasicInfo);
        }

        showStyle =  adParameter.showStyle; //上报需要
        // The guide style is chosen in order of priority: click tips, then shake, then any
        // non-default style as a skip-only guide, and only the default style shows compliance
        // info.
        if (adParameter.isShowClickTips) {
            this.showClickTips(false);
        } else if (adParameter.isShowShake) {
            if (adsInfo!=null&&adsInfo.getAdSplashCoverView()!=null){
                adsInfo.getAdSplashCoverView().showLayoutForType(adParameter.showStyle);
                isShakeShown = true;
            }
        } else if (!SplashCoverView.TYPE_DEFAULT.equals(showStyle)) {
            Logger.info("广点通开屏(信息流)广告 显示全屏可点击 显示点击引导样式");
            this.showClickTips(true);
        }else {
            hideGradientIfNoCompliance();
            if (adsInfo!=null&&adsInfo.getAdSplashCoverView()!=null){
                adsInfo.getAdSplashCoverView().refreshCompliance();
            }
        }

        if (adsInfo!=null&&adsInfo.getAdSplashCoverView()!=null){
            adsInfo.getAdSplashCoverView().setSkipLocation(adParameter.skipLocation);
        }

        // When click tips or shake are on and the cover supplies a click view, only that view is
        // clickable; otherwise the whole inner layer is.
        View clickView = frameLayout; //默认整个内层容器响应点击
        if (adParameter.isShowClickTips || adParameter.isShowShake) {
            //覆盖层提供了点击区域时改用它
            View returnView = adsInfo.getAdSplashCoverView().getClickView();
            if (returnView != null){
                clickView = returnView;
            }
        }
        bindAdToCoverView(nativeAdData,
                clickView,
                adContainer);
    }


    /**
     * 显示倒计时控件，设置时长、跳过点击与倒计时结束回调后启动倒计时
     */
    public final void setupCountDown() {
        // Nothing starts when the countdown view is missing, and then no interaction listener is
        // set either.
        if (adsInfo != null && adsInfo.getCountDownProgressView() != null) {
            ViewGroup parent = (ViewGroup) adsInfo.getCountDownProgressView().getParent();
            if (parent != null) {
                parent.setVisibility(View.VISIBLE);
            }

            // 默认4秒，广告位配置了正数时长则用配置值
            int splashTimer = 4;
            // A value of zero or below falls back to the 4 second default.
            if (adParameter != null && adParameter.splashAdDisplayTimer > 0) {
                splashTimer = adParameter.splashAdDisplayTimer;
            }
            adsInfo.getCountDownProgressView().setVisibility(View.VISIBLE);
            adsInfo.getCountDownProgressView().setTimeSecond(splashTimer);

            adsInfo.getCountDownProgressView().showJumpOnly();

            // clearHuaweiContainer runs on every skip click; the countdown is stopped and onAdSkip
            // called only when a listener exists.
            adsInfo.getCountDownProgressView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        clearHuaweiContainer();
                    if (adStateListener != null) {
                        // 点击了跳过
                        adsInfo.getCountDownProgressView().stopCountDown();
                        adStateListener.onAdSkip();
                    }
                }
            });
            // Reaching the end of the countdown ends the splash through onAdTimeout.
            adsInfo.getCountDownProgressView().setProgressListener(new CountDownProgressView.CountDownListener() {
                @Override
                public void onProgress(int progress) {
                }

                @Override
                public void onFinish() {
                        clearHuaweiContainer();
                    if (adStateListener != null) {
                        adStateListener.onAdTimeout();
                    }
                }
            });
            // Starts counting only after the time, skip handler and finish handler are all set.
            adsInfo.getCountDownProgressView().restartCountDown();
        }
    }

    /**
     * 在覆盖层显示点击引导样式，并记录是否为可点击引导。
     */
    public final void showClickTips(boolean isOnlyJump) {
        // isClickable is the opposite of isOnlyJump and changes only when the cover view exists.
        if (adsInfo!=null&&adsInfo.getAdSplashCoverView()!=null){
            adsInfo.getAdSplashCoverView().showClickableLayout(adParameter.showStyle, isOnlyJump);
            isClickable = !isOnlyJump;
        }
    }

    /**
     * 横版Feed：图标、标题、描述 + 视频或大图
     */
    public final void showWideAd(NativeUnifiedADData nativeUnifiedADData) {
        // Cleared before any image load so loadImageInto does not arm the portrait timeout.
        isPortraitAd = false;
        AdReportUtil.applySplashMargin(false, adsInfo, adParameter);

        //宽屏的配置
        wideAdInfo = createRootView();


        // The wide template is stored in the field first, because applyWideLayout and the text
        // setup read it.
        applyWideLayout(isScreenTall());
        ImageView iconWide = ((ImageView) wideAdInfo.getRootViewRelativeLayout().findViewById(R.id.iv_icon_wide));
        // 有图标用图标，否则用广告图
        if (!TextUtils.isEmpty(nativeAdData.getIconUrl())) {
            // The logo and the wide icon show the same picture, the icon URL when there is one and
            // the main image otherwise.
            ImageLoaderProxy.getInstance().displayCenterCrop(nativeAdData.getIconUrl(), wideAdInfo.getAdLogoIcon());
            ImageLoaderProxy.getInstance().displayCenterCrop(nativeAdData.getIconUrl(), iconWide);
        } else if (!TextUtils.isEmpty(nativeUnifiedADData.getImgUrl())) {
            ImageLoaderProxy.getInstance().displayCenterCrop(nativeAdData.getImgUrl(), wideAdInfo.getAdLogoIcon());
            ImageLoaderProxy.getInstance().displayCenterCrop(nativeAdData.getImgUrl(), iconWide);
        }
        fillTextContent(wideAdInfo);

        // Video goes into the template's own container and hides its image; a picture does the
        // reverse.
        if (nativeUnifiedADData.getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
            Logger.info("广点通开屏(信息流)广告视频广告");
            //记录------------------------------------------------
            materialType = "视频";

            wideAdInfo.getFirstImageView().setVisibility(View.GONE);
            playVideo(nativeUnifiedADData, wideAdInfo.getContainerFrameLayout());
        } else {
            Logger.info("广点通开屏(信息流)广告横版图片广告");
            //记录------------------------------------------------
            materialType = "横屏图片";

            // The template container is hidden so only the template's first image shows.
            wideAdInfo.getContainerFrameLayout().setVisibility(View.GONE);

            loadImageInto(wideAdInfo.getFirstImageView(), nativeUnifiedADData.getImgUrl());
        }

        // Wide ads always start the countdown here, without waiting for the image.
        setupAdInteraction(true);
    }

    /**
     * 触发广告展示上报：统计埋点 + AdReporter 曝光上报
     */
    public final void reportShow(MediaInfo mediaInfo,String adType) {
        // Analytics and AdReporter exposure are sent only while the activity is alive and
        // adParameter exists.
        Logger.info("广点通开屏(信息流)广告 展示上报");
        if (AdHelper.isActivityAlive(activityRef) && adParameter != null){
            /* 用户展示上报数据 */
            AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Tencent_Flow_OpenScreen_Show", "Show",adType +adParameter.GDTNativeSplashId);
            AdReporter.reportShow(mediaInfo);
        }

            // The custom show report is sent in every case.
            AdReportUtil.reportCustomShow(showStyle, "广点通",
                    isPortraitAd, isClickable, isShakeShown, gdtSplashId);

    }


    /**
     * 启动倒计时并设置点击/曝光监听
     */
    public final void setupAdInteraction(boolean horizontalType) {
        // Countdown first, then the exposure and click listeners; the boolean parameter is not
        // used.
        setupCountDown();
        bindInteractionListener(nativeAdData);
    }

    /**
     * 竖版原生广告（封面模式）。
     * 视频放入 containerFrameLayout，图片放入 FirstImageView；
     * 竖版素材在需要时按宽高比调整尺寸并加载背景模糊图。
     */
    public final void showPortraitAd(NativeUnifiedADData nativeUnifiedADData) {
        // Must be set before loadImageInto so the image gets the 5 second timeout.
        isPortraitAd = true;

        AdReportUtil.applySplashMargin(true, adsInfo, adParameter);

        // The cover is set up first, so the ad is bound before the material loads.
        setupCoverView(false);

        if (nativeUnifiedADData.getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
            Logger.info("广点通开屏(信息流)广告竖版视频广告");
            //记录------------------------------------------------
            materialType = "竖屏视频";

            // The video container is resized only for a true portrait picture; otherwise it keeps
            // its layout size.
            if (nativeUnifiedADData.getPictureHeight() > nativeUnifiedADData.getPictureWidth() && nativeUnifiedADData.getPictureWidth() > 0){
                computeImageSize(
                        adsInfo.getContainerFrameLayout().getLayoutParams(),
                        DeviceUtils.getScreenWidth(activityRef.get()),
                        DeviceUtils.getWindowHeight(activityRef.get()),
                        nativeUnifiedADData.getPictureWidth(),
                        nativeUnifiedADData.getPictureHeight());
            }
            // Video shows at once with a blurred backdrop, and the countdown starts without
            // waiting for playback.
            playVideo(nativeUnifiedADData, adsInfo.getContainerFrameLayout());

            loadBlurBackground();
            setupAdInteraction(false);
        } else {
            Logger.info("广点通开屏(信息流)广告竖版图片广告");
            //记录------------------------------------------------
            materialType = "竖屏图片";

            // The image is resized, and the blur backdrop shown, only when the picture is portrait
            // and the screen ratio passes isSmallRatio.
            boolean isTall = false;
            if (nativeUnifiedADData.getPictureHeight() > nativeUnifiedADData.getPictureWidth() && nativeUnifiedADData.getPictureWidth() > 0) {
                int screenWidth = DeviceUtils.getScreenWidth(activityRef.get());
                int screenHeight = DeviceUtils.getWindowHeight(activityRef.get());
                // Example: a 1080x2340 window gives 2340/1080 ≈ 2.17 as the ratio checked.
                isTall = DeviceUtils.isSmallRatio(1.0f * screenHeight / screenWidth);
                if (isTall) {
                    computeImageSize(
                            adsInfo.getFirstImageView().getLayoutParams(),
                            screenWidth,
                            screenHeight,
                            nativeUnifiedADData.getPictureWidth(),
                            nativeUnifiedADData.getPictureHeight());
                }
            }

            // The countdown for this path starts in the Glide success callback, or the splash ends
            // on failure or after 5 seconds.
            loadImageInto(adsInfo.getFirstImageView(), nativeUnifiedADData.getImgUrl());

            // On other screens the image keeps its layout size and no blur is loaded.
            if (isTall) {
                loadBlurBackground();
            }
        }
    }

    @Override
    public void onPause(){
        super.onPause();
        // When another activity, such as an ad landing page, is on top, the countdown view is
        // marked as having answered the click.
        if (ActivityStack.getTop()!=activityRef.get()) {
            adsInfo.getCountDownProgressView().markClickResponded();
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        // Returning after an ad click ends the splash through onAdTimeout instead of resuming the
        // countdown.
        if (isClicked) {
            if (adStateListener != null) {
                adStateListener.onAdTimeout();
            }
        }
    }
    
}
