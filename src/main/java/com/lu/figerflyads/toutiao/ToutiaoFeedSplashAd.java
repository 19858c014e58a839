/*
 * Loads one feed ad from the ad SDK and shows it as a full-screen splash, picking a vertical
 * video, vertical image or wide layout from the ad's image mode. requestAd shows a pre-fetched ad
 * from the parameters if one is there. Otherwise it requests one ad and either hands it to the
 * loader (bidding) or passes it to showAd. showAd stores the ad in feedAd, sets isVerticalAd, lays
 * out views in adsInfo and registers click handling. refreshCover then starts the countdown,
 * builds compliance info and sets up the cover view. The flags set during rendering (showStyle,
 * isVerticalAd, isCoverVisible, isShakeShown) tag every show and click report, and a delayed
 * handler message ends a vertical image splash whose picture has not loaded in time.
 */
package com.lu.figerflyads.toutiao;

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
import com.bytedance.sdk.openadsdk.ComplianceInfo;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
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
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;

/**
 * 头条(信息流)开屏广告
 */
public class ToutiaoFeedSplashAd extends BaseAd<TTFeedAd> {

    /**
     * Set by inflateSplashLayout to half the usable window height; hideComplianceView hides it
     * only when there is no compliance info to show over it.
     */
    public View gradientBgView;// 渐变view
    // 竖版图片广告 图片请求超过5秒则 直接放弃
    public Handler handler = new Handler() {
        // Only what == 1 is handled. showAd's vertical image branch posts it with a 5000 ms delay,
        // and both Glide callbacks in loadImageInto remove it. If it fires, the image never
        // arrived, so the splash is ended as a timeout and a load failure is logged.
        @Override
        public void handleMessage(Message msg) {
            // 广告超时
            if (msg.what == 1) {
                // The listener is optional; with none set, the timeout still produces the failure
                // analytics event below.
                if (adStateListener != null) {
                    adStateListener.onAdTimeout();
                }
                Logger.info("头条开屏(信息流)广告 请求图片超过5秒 未加载成功");
                reportLoadFailed("请求图片超过5秒 未加载成功");
            }
        }
    };
    /**
     * 广告加载
     */
    public TTAdNative feedAdLoader;

    // 广告Id
    public String touTiaoAdId;

    /**
     * 是否显示封面
     */
    public boolean isCoverVisible;
    /**
     * Rebuilt by refreshCover on each call; hideComplianceView reads it, so it is only meaningful
     * after refreshCover has run for the current feedAd.
     */
    public AdBasicInfo adBasicInfo;

    /**
     * 是否竖版广告 竖版广告有几个视图要设置
     */
    public boolean isVerticalAd;

    // 是否显示了摇一摇
    public boolean isShakeShown;

    // 展示样式
    public String showStyle;

    // 横版广告的布局
    public NativeAdsInfo wideAdsInfo;

    // 当前展示的广告
    public TTFeedAd feedAd;

    // 广告是否被点击过
    public boolean hasAdClicked = false;

    /**
     * feedAdLoader is used by requestAd without a null check, so it must be non-null whenever a
     * network request is made rather than a pre-fetched ad being reused.
     */
    public ToutiaoFeedSplashAd(TTAdNative feedAdLoader,
                               SoftReference<Activity> activity,
                               NativeAdsInfo adsInfo,
                               AdParameter adParameter,
                               MediaInfo mediaInfo,
                               ResultCallback<TTFeedAd> loader) {
        // The base class keeps the activity reference, parameters, container views and result
        // loader that every method here reads through activityRef, adParameter, adsInfo and
        // loader.
        super(activity, mediaInfo, adParameter, adsInfo, loader);
        this.feedAdLoader = feedAdLoader;
    }

    /***
     * 添加广告logo 通常为 广告
     */
    public final void addAdLogo(FrameLayout container, TTFeedAd d) {
        // Makes the container visible and appends a new ImageView with the SDK's ad logo bitmap,
        // 24 by 8 dp, pinned bottom-right with 10 dp right and bottom margins. Each call appends
        // another view.
        container.setVisibility(View.VISIBLE);
        ImageView imageView = new ImageView(activityRef.get());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DeviceUtils.dpToPx(24.0F), DeviceUtils.dpToPx(8.0F));
        layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        int padding = DeviceUtils.dpToPx(10.0F);
        layoutParams.rightMargin = layoutParams.bottomMargin = padding;
        container.addView(imageView, layoutParams);
        imageView.setImageBitmap(d.getAdLogo());
    }


    /**
     * 需要传入containerFrameLayout对象
     */
    public final void showContainer(NativeAdsInfo nativeAdContainerView) {
        // Clears the shared container before adding the new root so that only the freshly inflated
        // layout fills it, matching the parent in both directions.
        adsInfo.getContainerFrameLayout().setVisibility(View.VISIBLE);
        adsInfo.getContainerFrameLayout().removeAllViews();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        adsInfo.getContainerFrameLayout().addView(nativeAdContainerView.getRootViewRelativeLayout(), params);
    }

    /**
     * 适配高度 保持比例不变的情况下 适配宽度
     *
     * @param screenWidth       手机宽度
     * @param screenHeight      手机高度
     * @param originalWidthPx   广告实际宽度
     * @param originalHeightPx  广告实际高度
     */
    public final void fitLayoutSize(ViewGroup.LayoutParams layoutParams, int screenWidth, int screenHeight, int originalWidthPx,
                               int originalHeightPx) {
        // Scales the ad to the usable height and derives the width from the aspect ratio, capped
        // at the screen width. Example: screen 1080x2340 with a 240 px bottom space gives height
        // 2100; a 720x1280 ad gives 720*2100/1280 = 1181, capped to 1080, so the params become
        // 1080x2100. Callers only invoke this when height exceeds a positive width, so the divisor
        // is never zero.
        if (adsInfo.getAdSplashCoverView() != null) {
            // 减去底部预留的空间
            screenHeight -= adsInfo.getAdSplashCoverView().getSplashAdMarginBottomSpace();
        }

        int newWidth = (originalWidthPx * screenHeight) / originalHeightPx;

        // Capping the width may distort the ratio slightly on narrow screens, but the view never
        // overflows horizontally.
        layoutParams.width = newWidth > screenWidth ? screenWidth : newWidth;
        layoutParams.height = screenHeight;
    }

    /**
     * 上报 点击数据
     */
    public final void reportClick(MediaInfo mediaInfo, String type) {
        // The analytics event and the click report are sent only while the activity is alive and
        // parameters exist. The custom click report at the end is sent in every case.
        Logger.info("头条开屏(信息流)广告  点击上报");
        if (AdHelper.isActivityAlive(activityRef) && adParameter != null) {
            // 点击数据
            AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(),
                    "TouTiao_Flow_OpenScreen_Click",
                    "Click", type + adParameter.touTiaoFeedSplashId);

            if (mediaInfo != null) {
                // The position bean is derived from adParameter, which the surrounding check has
                // already ensured is non-null.
                AdReporter.reportClick(mediaInfo, BeiYeReportPositionBean.createBean(adParameter));
            }
        }
        AdReportUtil.reportCustomClick(showStyle, "头条", isVerticalAd, isCoverVisible, isShakeShown, "点击", touTiaoAdId);
    }

    /**
     * 构建 基础信息
     */
    public final AdBasicInfo buildBasicInfo() {
        // Returns null until showAd has stored an ad, and refreshCover passes that null straight
        // to the cover view.
        if (feedAd == null) {
            return null;
        }
        AdBasicInfo adBasicInfo = new AdBasicInfo();
        adBasicInfo.setAdChannel(AdBasicInfo.CSJ);

        // The icon URL falls back to the first entry of the image list when the ad has no icon
        // URL; with neither, the icon URL is left unset.
        if (TextUtils.isEmpty(feedAd.getIcon().getImageUrl())) {
            List<TTImage> images = feedAd.getImageList();
            if (images != null && images.size() > 0) {
                adBasicInfo.setAdIconUrl(images.get(0).getImageUrl());
            }
        } else {
            adBasicInfo.setAdIconUrl(feedAd.getIcon().getImageUrl());
        }

        ComplianceInfo cInfo = feedAd.getComplianceInfo();
        // 应用类广告 填充合规信息
        if (cInfo != null && feedAd.getInteractionType() == 4) {
            AppComplianceInfo appComplianceInfo = new AppComplianceInfo();
            appComplianceInfo.setAppName(cInfo.getAppName());
            appComplianceInfo.setDeveloperName(cInfo.getDeveloperName());
            appComplianceInfo.setAppVersion(cInfo.getAppVersion());
            appComplianceInfo.setFunctionDescUrl(cInfo.getFunctionDescUrl());
            appComplianceInfo.setPermissionUrl(cInfo.getPermissionUrl());
            appComplianceInfo.setPermissionsMap(cInfo.getPermissionsMap());
            appComplianceInfo.setPrivacyUrl(cInfo.getPrivacyUrl());
            adBasicInfo.setAppComplianceInfo(appComplianceInfo);
        }
        return adBasicInfo;
    }

    /**
     * 获取广告类型描述
     */
    public final String getAdTypeLabel(TTFeedAd d) {
        // Maps the same image modes that showAd branches on: 15 and 16 are the vertical cases, 5
        // is the wide video case, and every other mode is labelled as a wide image. Each label
        // ends in a space because the reports append the ad slot id directly after it.
        if (d.getImageMode() == 15) {
            return "竖版 视频 ";
        } else if (d.getImageMode() == 16) {
            return "竖版 图片 ";
        } else if (d.getImageMode() == 5) {
            return "横版 视频 ";
        } else {
            return "横版 图片 ";
        }
    }

    /**
     * 隐藏合规时渐变色背景
     */
    public final void hideComplianceView() {
        // 不需要显示
        if (gradientBgView != null) {
            // The gradient stays visible only when compliance info exists, as a backdrop for that
            // text; with none built, it is removed from layout.
            if (adBasicInfo == null || adBasicInfo.getAppComplianceInfo() == null) {
                gradientBgView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 重构数据存在
     */
    public final boolean hasReforceAd() {
        // 重构数据
        if (adParameter != null && adParameter.reforceAdBean != null &&
                adParameter.reforceAdBean.objectAd != null &&
                adParameter.reforceAdBean.objectAd instanceof TTFeedAd) {
            // True only when a pre-fetched object exists and is a TTFeedAd, so the cast in
            // tryUseReforceAd cannot fail.
            return true;
        }
        return false;
    }

    /**
     * 重构广告使用
     */
    public boolean tryUseReforceAd() {
        // Renders the pre-fetched ad directly, skipping the network request and the bidding path;
        // the loader gets no onSuccess call on this route.
        if (hasReforceAd()) {
            showAd((TTFeedAd) adParameter.reforceAdBean.objectAd);
            return true;
        }
        return false;
    }

    /**
     * 是否折叠屏 小比例
     */
    public final boolean isTallScreen() {
        // Uses the application context's default display, not the activity window, and passes the
        // height/width ratio to DeviceUtils.isSmallRatio. For example, a 1768x2208 display gives a
        // ratio of about 1.25.
        WindowManager windowManager =
                (WindowManager) BaseApplication.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        int screeWidth = outMetrics.widthPixels;
        int screeHeight = outMetrics.heightPixels;

        float ratio = screeHeight * 1.0f / screeWidth;
        // 判断屏幕比例
        return DeviceUtils.isSmallRatio(ratio);
    }


    /**
     * Returns silently, without any loader callback, when the activity is gone or parameters are
     * missing.
     */
    public void requestAd() {
        Logger.info("开始请求 头条开屏(信息流)广告。。。");
        if (!AdHelper.isActivityAlive(activityRef)) {
            return;
        }
        if (adParameter == null) {
            return;
        }
        // The slot id is stored before the pre-fetched check so that show and click reports carry
        // it on both routes.
        this.touTiaoAdId = adParameter.touTiaoFeedSplashId;
        // 重构数据存在
        if (tryUseReforceAd()) {
            return;
        }
        AdSlot.Builder builder = new AdSlot.Builder();
        // 设置广告位id
        builder.setCodeId(this.touTiaoAdId);
        builder.setSupportDeepLink(true);

        // 设置广告视图大小
        builder.setImageAcceptedSize(388, 690);

        // 广告需要的数量
        builder.setAdCount(1);
        // Only one ad is requested; the callback below uses just the first element in any case.
        builder.setAdLoadType(TTAdLoadType.LOAD);
        AdSlot request = builder.build();
        feedAdLoader.loadFeedAd(request, new TTAdNative.FeedAdListener() {
            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                Logger.info("头条开屏(信息流)广告 请求成功回调");
                // The SDK callback may arrive after the splash screen has closed; the result is
                // then dropped with no loader callback.
                if (!AdHelper.isActivityAlive(activityRef) || adParameter == null) {
                    Logger.info("头条开屏(信息流)广告 启动页已销毁 不可见");
                    return;
                }
                // An empty or null list is treated like a load error for the loader, but unlike
                // onError it logs no failure analytics event.
                if (ads != null && ads.size() != 0) {
                    // 竞价处理 不展示广告 仅回调
                    if (adParameter.isBiding) {
                        // In bidding mode the ad goes back to the loader unrendered, so none of
                        // the view setup or reporting here runs.
                        if (loader != null) loader.onSuccess(ads.get(0));
                        return;
                    }
                    showAd(ads.get(0));
                } else {
                    Logger.info("头条开屏(信息流)广告 下发数据为空");
                    if (loader != null) loader.onFailure();
                }
            }

            @Override
            public void onError(int code, String message) {
                Logger.info("头条开屏(信息流)广告 请求失败");

                // The loader is told first, then the failure event is logged with the message in
                // the form code..message followed by the slot id.
                if (loader != null) loader.onFailure();
                reportLoadFailed(code + ".." + message);
            }
        });

    }

    /**
     * 显示背景图片
     */
    public final void showBlueImage() {
        // Reads the feedAd field, so it must run after showAd has stored the ad. The first image
        // is loaded as the background behind a resized creative, and nothing is shown when the
        // list is empty.
        List<TTImage> images = feedAd.getImageList();
        if (images != null && images.size() > 0) {
            TTImage imgItem = images.get(0);

            loadGlideImage(imgItem.getImageUrl(), adsInfo.getBlueImage());
            adsInfo.getBlueImage().setVisibility(View.VISIBLE);
        }
    }


    /**
     * 上报失败
     */
    public final void reportLoadFailed(String msg) {
        // Skipped entirely once the activity is gone. Otherwise an empty message becomes a fixed
        // fallback text, and the slot id is appended with no separator; onError(20001, "no fill")
        // yields "20001..no fill" followed by the id.
        if (!AdHelper.isActivityAlive(activityRef) || adParameter == null) {
            return;
        }
        if (BaseApplication.isInitialized()) {
            Logger.info("头条开屏(信息流)广告 失败 " + adParameter.touTiaoFeedSplashId + msg);
        }
        if (TextUtils.isEmpty(msg)) {
            msg = "错误原因不明";
        }
        msg += adParameter.touTiaoFeedSplashId;
        AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(),
                "TouTiao_Flow_OpenScreen_LoadFailed",
                "Fail", msg);
    }

    /***
     * 折叠屏宽屏下的开屏 填充文字
     */
    public final NativeAdsInfo inflateSplashLayout() {
        // 随机选择一种背景样式
        int useIndex = new Random().nextInt(4);
        // useIndex, from 0 to 3, selects the background, text colour and stars drawable together
        // so they always match. The local adsInfo is the new wide layout; showContainer places it
        // inside the field adsInfo's container, replacing what was there.
        NativeAdsInfo adsInfo = NativeAdsFactory.createFeedSplashAd(activityRef.get(), "开屏");
        showContainer(adsInfo);

        // 要根据背景设置颜色
        adsInfo.getRootViewRelativeLayout().setBackgroundResource(AdReportUtil.splashBackground(useIndex));
        String color = AdReportUtil.splashColor(useIndex);

        TextView tvRecommend = adsInfo.getRootViewRelativeLayout().findViewById(R.id.tv_recommend);
        tvRecommend.setTextColor(Color.parseColor(color));

        ImageView ivStars = adsInfo.getRootViewRelativeLayout().findViewById(R.id.iv_stars);
        ivStars.setImageResource(AdReportUtil.starsDrawable(useIndex));

        gradientBgView = adsInfo.getRootViewRelativeLayout().findViewById(R.id.view_gradient_bg);
        int height = DeviceUtils.getWindowHeight(activityRef.get());
        height -= AdReportUtil.marginFor(false);
        // The gradient covers half of the window height left after the bottom margin: a 2340 px
        // window with a 240 px margin gives 1050 px.
        height /= 2;// 50% 渐变
        gradientBgView.getLayoutParams().height = height;
        return adsInfo;
    }

    /**
     * 加载图片到ImageView
     */
    public final void loadImageInto(ImageView imageView, TTFeedAd d) {
        // Uses the first image only. An empty list throws here, and because every caller runs
        // inside showAd's try block, that becomes a timeout plus a failure report.
        List<TTImage> images = d.getImageList();
        if (BaseApplication.isInitialized()) {
            Logger.info("头条开屏(信息流)广告 加载图片路径：" + images.get(0).getImageUrl());
        }
        imageView.setVisibility(View.VISIBLE);
        // Both listener methods return false, so Glide still applies the loaded drawable or its
        // error handling to the view.
        Glide.with(activityRef.get())
                .load(images.get(0).getImageUrl())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (BaseApplication.isInitialized()) {
                            Logger.info("头条开屏(信息流)广告 加载图片失败回调 原因："
                                    + CrashHandler.getStackTraceText(e));
                        }
                        // 竖版分支
                        if (isVerticalAd) {
                            // For vertical ads a failed image ends the splash at once, and
                            // removing message 1 first keeps the handler from reporting the same
                            // timeout again.
                            handler.removeMessages(1);// 清除定时器
                            if (adStateListener != null) {
                                adStateListener.onAdTimeout();
                            }
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        Logger.info("头条开屏(信息流)广告 加载图片成功回调");
                        // 竖版分支
                        if (isVerticalAd) {
                            // For vertical images refreshCover is deferred until the picture is
                            // ready, so the countdown and cover start only once something is
                            // visible. Wide ads have isVerticalAd false and refresh from
                            // showWideImageAd instead.
                            handler.removeMessages(1);// 清除定时器
                            refreshCover();// 图片显示成功后才刷新
                        }
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * 视频
     */
    public final void showVideoAd(FrameLayout frameLayout, TTFeedAd d) {
        // Replaces any previous children with the SDK-provided video view.
        frameLayout.setVisibility(View.VISIBLE);
        frameLayout.removeAllViews();
        frameLayout.addView(d.getAdView());
    }

    /***
     * 注册点击活动
     */
    public void registerInteraction(View clickView, final TTFeedAd d) {
        // Without an ad or container there is nothing to bind, so clicks and impressions for this
        // ad are never reported.
        if (d == null || adsInfo == null || adsInfo.getContainerFrameLayout() == null) {
            return;
        }
        List<View> clickViews = new ArrayList<>(1);
        clickViews.add(clickView);
        // Registration is on the ad container view, with the single given view as the clickable
        // area and no separate creative-click list.
        d.registerViewForInteraction((ViewGroup) adsInfo.getAdContainerView(), clickViews, null, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdCreativeClick(View view, TTNativeAd touTiaoAd) {
                // Both click callbacks do the same work: the countdown stops, click checking
                // begins, and hasAdClicked lets onResume end the splash when the user returns from
                // the landing page.
                hasAdClicked = true;
                adsInfo.getCountDownProgressView().stopCountDown();
                adsInfo.getCountDownProgressView().startClickCheck();
                reportClick(mediaInfo, getAdTypeLabel(d));
            }

            @Override
            public void onAdClicked(View view, TTNativeAd touTiaoAd) {
                hasAdClicked = true;
                adsInfo.getCountDownProgressView().stopCountDown();
                adsInfo.getCountDownProgressView().startClickCheck();
                reportClick(mediaInfo, getAdTypeLabel(d));
            }

            @Override
            public void onAdShow(TTNativeAd touTiaoAd) {
                // Impressions are reported only when the SDK signals the ad was shown, not when
                // the layout is built.
                reportShow(mediaInfo, getAdTypeLabel(d));
            }
        });
    }

    /**
     * 显示广告
     */
    public final void showAd(final TTFeedAd d) {
        // All rendering runs inside one try block; any exception ends the splash as a timeout and
        // logs a load failure.
        try {
            if (d == null || adsInfo == null || adsInfo.getContainerFrameLayout() == null) {
                if (loader != null) loader.onFailure();
                return;
            }
            // Stored before branching because showBlueImage, buildBasicInfo and addAdLogo read the
            // field rather than the parameter.
            this.feedAd = d;

            // The listener hears that an ad is shown before layout begins, so a later exception
            // follows this with onAdTimeout.
            if (adStateListener != null) {
                adStateListener.onAdShown(null, "穿山甲");
            }
            // 竖版视频
            if (d.getImageMode() == 15) {
                Logger.info("头条开屏(信息流)广告 竖版视频广告");
                isVerticalAd = true;

                // The margin call takes true for both vertical branches and false for the wide
                // path.
                AdReportUtil.applySplashMargin(true, adsInfo, adParameter);

                // Resizing applies only to portrait creatives with a positive width; otherwise the
                // container keeps its existing layout params.
                if (d.getAdViewHeight() > d.getAdViewWidth() && d.getAdViewWidth() > 0) {
                    int screenWidth = DeviceUtils.getScreenWidth(activityRef.get());
                    int screenHeight = DeviceUtils.getWindowHeight(activityRef.get());
                    fitLayoutSize(adsInfo.getContainerFrameLayout().getLayoutParams(), screenWidth, screenHeight,
                            d.getAdViewWidth(), d.getAdViewHeight());
                }

                // Order matters: the video view is added, the background fills any space left by
                // resizing, the cover and countdown are set up immediately since there is no image
                // to wait for, and only then are clicks bound.
                showVideoAd(adsInfo.getContainerFrameLayout(), d);
                showBlueImage();
                refreshCover();
                registerInteraction(adsInfo.getContainerFrameLayout(), d);
                return;
            }
            // 竖版图片
            if (d.getImageMode() == 16) {
                Logger.info("头条开屏(信息流)广告 竖版图片广告");
                // A five-second timer starts here, before layout, and is cleared by whichever
                // Glide callback runs first.
                isVerticalAd = true;

                // 开始计时 图片5秒未加载成功则放弃
                handler.sendEmptyMessageDelayed(1, 5 * 1000);

                AdReportUtil.applySplashMargin(true, adsInfo, adParameter);

                // The ratio is computed from the current screen only for portrait creatives; only
                // a small ratio resizes the image and shows the background.
                boolean isTallScreen = false;
                if (d.getAdViewHeight() > d.getAdViewWidth() && d.getAdViewWidth() > 0) {
                    int screenWidth = DeviceUtils.getScreenWidth(activityRef.get());
                    int screenHeight = DeviceUtils.getWindowHeight(activityRef.get());
                    isTallScreen = DeviceUtils.isSmallRatio(1.0f * screenHeight / screenWidth);
                    // 小比例需要拉伸
                    if (isTallScreen) {
                        fitLayoutSize(adsInfo.getFirstImageView().getLayoutParams(),
                                screenWidth, screenHeight,
                                d.getAdViewWidth(), d.getAdViewHeight());
                    }
                }

                // The cover is not refreshed in this branch; onResourceReady does it once the
                // image has loaded.
                loadImageInto(adsInfo.getFirstImageView(), d);
                // 小比例需要显示背景
                if (isTallScreen) {
                    showBlueImage();
                }
                registerInteraction(adsInfo.getFirstImageView(), d);
                return;
            }

            // Every mode other than 15 or 16, including wide video 5, goes through the wide
            // layout.
            isVerticalAd = false;
            showWideImageAd(d);
            registerInteraction(adsInfo.getContainerFrameLayout(), d);
        } catch (Exception e) {
            // Whatever layout was partly built stays as it is; only the listener and analytics
            // learn of the failure.
            if (BaseApplication.isInitialized()) {
                Logger.info("头条开屏(信息流)广告 设置 出现异常了 " + CrashHandler.getStackTraceText(e));
            }
            if (adStateListener != null) {
                adStateListener.onAdTimeout();
            }
            reportLoadFailed("设置出现异常了");
        }
    }

    /**
     * 折叠屏 设置容器的展示样式
     *
     * @param isTallScreen 是否小比例、折叠屏
     */
    public final void setWideLayout(boolean isTallScreen) {
        // Any exception, such as a view missing from the layout, is swallowed, leaving the layout
        // as inflated.
        try {
            if (isTallScreen) {
                // 小比例的显示样式
                LinearLayout rlContent = wideAdsInfo.getRootViewRelativeLayout().findViewById(R.id.ll_content);
                // The small-ratio style puts the content side by side, hides the title row and
                // description, and shows the rl_wide block that carries the wide title and
                // description texts.
                rlContent.setOrientation(LinearLayout.HORIZONTAL);
                // 隐藏应用名称占位
                wideAdsInfo.getRootViewRelativeLayout().findViewById(R.id.ll_title).setVisibility(View.GONE);
                wideAdsInfo.getDescriptionView().setVisibility(View.GONE);
                wideAdsInfo.getRootViewRelativeLayout().findViewById(R.id.rl_wide).setVisibility(View.VISIBLE);
            } else {
                // 正常比例展示
                LinearLayout rlContent = wideAdsInfo.getRootViewRelativeLayout().findViewById(R.id.ll_content);
                // The normal style stacks the content vertically and restores the title row and
                // description while hiding rl_wide.
                rlContent.setOrientation(LinearLayout.VERTICAL);
                // 显示应用名称占位
                wideAdsInfo.getRootViewRelativeLayout().findViewById(R.id.ll_title).setVisibility(View.VISIBLE);
                wideAdsInfo.getDescriptionView().setVisibility(View.VISIBLE);
                wideAdsInfo.getRootViewRelativeLayout().findViewById(R.id.rl_wide).setVisibility(View.GONE);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * 填充描述
     */
    public final void fillTitleDescription(NativeAdsInfo wideAdsInfo, TTFeedAd d) {
        // Null texts become empty, and the longer of the two always ends up as the description. A
        // title "Fast Reader App" with description "Read" is swapped, giving title "Read" and
        // description "Fast Reader App". For apps with compliance info, the title is then replaced
        // by the app name.
        String describtion = d.getDescription();
        String title = d.getTitle();
        if (describtion == null) {
            describtion = "";
        }
        if (title == null) {
            title = "";
        }
        if (title.length() > describtion.length()) {
            String temp = describtion;
            describtion = title;
            title = temp;
        }
        ComplianceInfo cInfo = d.getComplianceInfo();
        // 应用类广告 标题使用应用名称
        if (cInfo != null && d.getInteractionType() == 4) {
            title = cInfo.getAppName();
        }
        TextView describtion_wide = wideAdsInfo.getRootViewRelativeLayout().findViewById(R.id.tv_describtion_wide);
        TextView title_wide = wideAdsInfo.getRootViewRelativeLayout().findViewById(R.id.tv_title_wide);
        // 文案为空时隐藏
        if (TextUtils.isEmpty(title)) {
            // An empty text hides only the main view; the wide text view is left untouched.
            wideAdsInfo.getTitleView().setVisibility(View.GONE);
        } else {
            wideAdsInfo.getTitleView().setText(title);
            title_wide.setText(title);
        }
        if (TextUtils.isEmpty(describtion)) {
            wideAdsInfo.getDescriptionView().setVisibility(View.GONE);
        } else {
            wideAdsInfo.getDescriptionView().setText(describtion);
            describtion_wide.setText(describtion);
        }
    }


    /**
     * 设置倒计时
     */
    public final void setupCountDown() {
        // Without a countdown view there is no skip button and no timed end, so the splash relies
        // on other callbacks to close.
        if (adsInfo == null || adsInfo.getCountDownProgressView() == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) adsInfo.getCountDownProgressView().getParent();
        if (parent != null) {
            parent.setVisibility(View.VISIBLE);
        }

        // Four seconds unless the parameters give a positive value; zero or negative keeps the
        // default.
        int time = 4;
        if (adParameter != null && adParameter.splashAdDisplayTimer > 0) {
            time = adParameter.splashAdDisplayTimer;
        }

        adsInfo.getCountDownProgressView().setVisibility(View.VISIBLE);
        adsInfo.getCountDownProgressView().setTimeSecond(time);
        adsInfo.getCountDownProgressView().showJumpOnly();
        adsInfo.getCountDownProgressView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The skip click clears the container first; the countdown is stopped and the skip
                // reported only when a listener is set.
                clearHuaweiContainer();
                // 跳过
                if (adStateListener != null) {
                    adsInfo.getCountDownProgressView().stopCountDown();
                    adStateListener.onAdSkip();
                }
            }
        });
        adsInfo.getCountDownProgressView().setProgressListener(new CountDownProgressView.CountDownListener() {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onFinish() {
                // A finished countdown is reported as onAdTimeout, the same signal used for load
                // failures and returning after a click.
                clearHuaweiContainer();
                if (adStateListener != null) {
                    // 完成倒计时
                    adStateListener.onAdTimeout();
                }
            }
        });
        // Restarting on each call means every refreshCover resets the timer to the full duration.
        adsInfo.getCountDownProgressView().restartCountDown();
    }

    /**
     * 设置标记 保护可点击范围
     */
    public final void setCoverTips(boolean hideJump) {
        // adParameter.showStyle is read here without a null check. isCoverVisible records whether
        // the skip control is visible, and the reports include it.
        if (adsInfo == null || adsInfo.getAdSplashCoverView() == null) {
            return;
        }
        // 需要显示一组图标
        adsInfo.getAdSplashCoverView().showClickableLayout(adParameter.showStyle, hideJump);
        isCoverVisible = !hideJump;
    }

    /**
     * 折叠屏等比例大小屏幕 宽度开屏
     */
    public final void showWideImageAd(TTFeedAd d) {
        // The wide path always uses the horizontal margin and a freshly inflated layout that
        // replaces the container's contents.
        isVerticalAd = false;
        AdReportUtil.applySplashMargin(false, adsInfo, adParameter);
        // 这里需要展示较小的布局
        wideAdsInfo = inflateSplashLayout();

        // The screen ratio decides between the side-by-side style and the stacked style.
        boolean isTallSize = isTallScreen();
        // 这里已经分为 两个状态
        setWideLayout(isTallSize);

        // 显示图片样式
        ImageView  feedIconView = wideAdsInfo.getRootViewRelativeLayout().findViewById(R.id.iv_icon_wide);
        // Both the logo icon and the wide icon show the ad icon, or the first image when there is
        // no icon URL; with neither, both stay empty.
        if (!TextUtils.isEmpty(d.getIcon().getImageUrl())) {
            ImageLoaderProxy.getInstance().displayImage(d.getIcon().getImageUrl(), wideAdsInfo.getAdLogoIcon());
            ImageLoaderProxy.getInstance().displayImage(d.getIcon().getImageUrl(), feedIconView);
        } else {
            List<TTImage> images = d.getImageList();
            if (images != null && images.size() > 0) {
                ImageLoaderProxy.getInstance().displayImage(images.get(0).getImageUrl(), wideAdsInfo.getAdLogoIcon());
                ImageLoaderProxy.getInstance().displayImage(images.get(0).getImageUrl(), feedIconView);
            }
        }

        // 描述信息显示
        fillTitleDescription(wideAdsInfo, d);

        // 横版视频或图片
        if (d.getImageMode() == 5) {
            Logger.info("头条开屏(信息流)广告视频广告");
            // 显示视频
            wideAdsInfo.getFirstImageView().setVisibility(View.GONE);
            // For wide video the image view is hidden and the SDK video view goes into the wide
            // layout's own container.
            showVideoAd(wideAdsInfo.getContainerFrameLayout(), d);
        } else {
            Logger.info("头条开屏(信息流)广告横版图片广告");

            // For wide images the video container is hidden and only the first image is loaded.
            wideAdsInfo.getContainerFrameLayout().setVisibility(View.GONE);
            // 加载单张图片
            loadImageInto(wideAdsInfo.getFirstImageView(), d);
        }
        // Called right away because loadImageInto refreshes only vertical ads, so the wide cover
        // and countdown do not wait for the image.
        refreshCover();
    }

    /***
     * 上报开屏展示
     */
    public final void reportShow(MediaInfo mediaInfo, String type) {
        // As with clicks, the analytics and show reports need a live activity and parameters,
        // while the custom show report is always sent.
        Logger.info("头条开屏(信息流)广告 展示上报");
        if (AdHelper.isActivityAlive(activityRef) && adParameter != null) {
            // 上报展示数据
            AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(),
                    "TouTiao_Flow_OpenScreen_Show",
                    "Show", type + adParameter.touTiaoFeedSplashId);
            AdReporter.reportShow(mediaInfo);
        }
        AdReportUtil.reportCustomShow(showStyle, "头条", isVerticalAd, isCoverVisible, isShakeShown, touTiaoAdId);
    }

    /**
     * 刷新创建 设置倒计时 其它逻辑
     */
    public final void refreshCover() {
        // Order: restart the countdown, rebuild basic info, pass it to the cover, then choose
        // exactly one mode: click tips, shake, or the default or full-screen clickable style. Skip
        // placement and the ad logo come last.
        setupCountDown();
        adBasicInfo = buildBasicInfo();
        if (adsInfo.getAdSplashCoverView() != null) {
            adsInfo.getAdSplashCoverView().setHorizontalType(!isVerticalAd);
            adsInfo.getAdSplashCoverView().setAdBasicInfo(adBasicInfo);
        }

        // Captured here so that reports sent after rendering carry the style actually used.
        showStyle = adParameter.showStyle;
        if (adParameter.isShowClickTips) {
            setCoverTips(false);
        } else if (adParameter.isShowShake) {
            if (adsInfo != null && adsInfo.getAdSplashCoverView() != null) {
                // 需要显示一组图标
                adsInfo.getAdSplashCoverView().showLayoutForType(adParameter.showStyle);
                isShakeShown = true;
            }
        } else {
            // The default style shows compliance text instead of click guidance; any other style
            // shows the full-screen clickable guide with the skip control hidden.
            if (SplashCoverView.TYPE_DEFAULT.equals(showStyle)) {
                hideComplianceView();
                // 刷新合规图标
                if (adsInfo != null && adsInfo.getAdSplashCoverView() != null) {
                    adsInfo.getAdSplashCoverView().refreshCompliance();
                }
            } else {
                Logger.info("头条开屏(信息流)广告 显示全屏可点击 显示点击引导样式");
                // 第二种展示效果
                setCoverTips(true);
            }
        }

        // Applied after the mode choice so the skip position holds whichever cover layout was
        // shown.
        if (adsInfo != null && adsInfo.getAdSplashCoverView() != null) {
            adsInfo.getAdSplashCoverView().setSkipLocation(adParameter.skipLocation);
        }

        // adLogo
        addAdLogo((FrameLayout) adsInfo.getAdContainerView(), feedAd);
    }

    @Override
    public void onPause() {
        super.onPause();
        // When another activity is on top, such as a landing page opened by a click, the countdown
        // is told the click got a response.
        if (ActivityStack.getTop() != activityRef.get()) {
            // 标记点击到其它页面
            adsInfo.getCountDownProgressView().markClickResponded();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back after any ad click ends the splash through onAdTimeout instead of resuming
        // the countdown.
        if (hasAdClicked) {
            if (adStateListener != null) {
                adStateListener.onAdTimeout();
            }
        }
    }

}
