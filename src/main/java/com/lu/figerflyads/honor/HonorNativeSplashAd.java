/*
 * Requests one picture-text ad from the hihonor SDK, or reuses a ready ad stored in
 * adParameter.reforceAdBean, and lays it out as the splash screen inside the views that adsInfo
 * already holds. In bidding mode, requestAd hands the first loaded ad to loader.onSuccess.
 * Otherwise renderAd moves the existing splash views into a new PictureTextAdRootView and branches
 * on the media's aspect ratio. Portrait media is scaled to the available height; other media goes
 * into a generated card layout. The card path and the portrait-video path call finishSetup at
 * once, while a portrait image calls it only after Glide delivers the image. finishSetup starts
 * the countdown, binds the SDK callbacks and adds the logo tag, and fields such as pictureTextAd,
 * isVertical, adTypeLabel and posId carry state between these steps and into the analytics
 * reports.
 */
package com.lu.figerflyads.honor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.hihonor.adsdk.base.AdSlot;
import com.hihonor.adsdk.base.api.CustomVideo;
import com.hihonor.adsdk.base.api.feed.PictureTextAdLoadListener;
import com.hihonor.adsdk.base.api.feed.PictureTextExpressAd;
import com.hihonor.adsdk.base.callback.AdListener;
import com.hihonor.adsdk.picturetextad.PictureTextAdLoad;
import com.hihonor.adsdk.picturetextad.PictureTextAdRootView;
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
import com.lu.videoplay.newVideo.controller.AdVideoPlayerController;
import com.lu.videoplay.newVideo.videoPlayer.NiceVideoPlayer;
import com.lu.view.CountDownProgressView;

import java.lang.ref.SoftReference;
import java.util.List;
import java.util.Random;

import app.ads.callback.ResultCallback;
import app.ads.callback.SplashAdListener;
import ads.control.AdHelper;
import ads.control.ModuleDisplayControl;
import ads.control.NativeAdsFactory;
import app.ads.honor.ErrorMessageCleaner;
import ads.beiye.AdReporter;
import app.splash.ad.AdReportUtil;
import app.image.ImageLoaderProxy;
import app.stat.AnalyticsUtil;
import app.util.ActivityStack;
import app.util.DeviceUtils;
import app.util.CrashHandler;
import app.util.Logger;

/**
 * Shows an ad from the hihonor picture-text feed SDK as a splash screen. Vertical media is sized
 * to the available height inside the existing splash container. Anything else is wrapped in a wide
 * feed-style card. Failures before rendering go to loader.onFailure(); failures after rendering go
 * to adStateListener.onAdTimeout().
 */
public class HonorNativeSplashAd extends BaseAd<PictureTextExpressAd> {

    /**
     * Set by playVideoInto from the ad; the player's status listener uses it to send the video
     * start and end reports.
     */
    public CustomVideo customVideo;
    /**
     * The ad being shown, assigned near the start of renderAd; every later layout and reporting
     * step reads it, so none of them can run before renderAd.
     */
    public PictureTextExpressAd pictureTextAd;
    /**
     * Set when the SDK reports a click; onResume then ends the splash with onAdTimeout when the
     * user comes back.
     */
    public boolean clicked = false;

    // message 1: the vertical image did not load within the timeout
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Only loadImageInto posts this message, and only for portrait ads; both Glide
            // callbacks remove it, so it fires only if neither arrives within 5000 ms.
            if (msg.what == 1) {
                reportLoadFailure("荣耀开屏(信息流)广告 请求图片超过5秒 未加载成功");
                if (adStateListener != null) {
                    adStateListener.onAdTimeout();
                }
            }
        }
    };

    /**
     * Copied from adParameter.showStyle in setupCoverView and passed to the custom show and click
     * reports.
     */
    public String showStyle;
    /**
     * Holds the opposite of the flag passed to showCoverTips; it stays false when the default
     * style skips that call.
     */
    public boolean clickTipsHidden;
    /**
     * Built in setupCoverView; hideTagIfNoCompliance checks whether it carries compliance info.
     */
    public AdBasicInfo adBasicInfo;
    /**
     * True in the portrait branch; it makes loadImageInto arm the timeout and call finishSetup on
     * success, and it is sent with the custom reports.
     */
    public boolean isVertical;
    /**
     * Created in setupRootView to wrap all splash views, then given the ad through setAd.
     */
    public PictureTextAdRootView mAdRootView;
    /**
     * Slot id read from adParameter.honorPosId in requestAd; it is appended to the failure, show
     * and click event values.
     */
    public String posId;
    /**
     * Gradient view of the card layout, found in createWideAdInfo; it is not assigned in the
     * portrait branch, so hideTagIfNoCompliance has nothing to hide unless a card was built.
     */
    public View iv_bg;

    public HonorNativeSplashAd(SoftReference<Activity> activityRef, MediaInfo mediaInfo, AdParameter adParameter, NativeAdsInfo adsInfo, ResultCallback<PictureTextExpressAd> loader) {
        super(activityRef, mediaInfo, adParameter, adsInfo, loader);
    }

    /**
     * Does nothing when the activity is gone or adParameter is null. Otherwise a stored ready ad
     * takes priority over a network request; the request uses render type 1, and loadAd answers
     * asynchronously through the listener.
     */
    public void requestAd() {
        try {
            if (AdHelper.isActivityAlive(activityRef)) {
                if (adParameter != null) {
                    posId = adParameter.honorPosId;
                    // posId is set before this call because the stored ad's show and click reports
                    // append it.
                    if (tryShowReforceAd()) {
                        return;
                    }
                    AdSlot adSlot = new AdSlot.Builder()
                            .setSlotId(posId)
                            .setRenderType(1)
                            .build();
                    PictureTextAdLoad loadSplashAd = new PictureTextAdLoad.Builder()
                            .setAdSlot(adSlot)
                            .setPictureTextAdLoadListener(new PictureTextAdLoadListener() {
                                @Override
                                public void onFailed(String error, String message) {
                                    reportLoadFailure("错误码：" + error + " 错误信息：" + ErrorMessageCleaner.trimMessage(message));
                                    if (loader != null) {
                                        // Each failure path here ends with loader.onFailure() after
                                        // reporting, so that call is how the caller hears that
                                        // this request produced nothing.
                                        loader.onFailure();
                                    }
                                }

                                @Override
                                public void onAdLoaded(List<PictureTextExpressAd> nativeAds) {
                                    Logger.info("荣耀开屏(信息流)广告 请求成功回调");
                                    // The result can arrive after the splash screen has closed, so
                                    // it is dropped without calling the loader.
                                    if (!AdHelper.isActivityAlive(activityRef) || adParameter == null) {
                                        Logger.info("荣耀开屏(信息流)广告 启动页已销毁 不可见");
                                        return;
                                    }

                                    if (nativeAds == null || nativeAds.size() == 0) {
                                        reportLoadFailure("请求数据为空");
                                        if (loader != null) {
                                            loader.onFailure();
                                        }
                                    } else {
                                        // Only the first element of the list is ever used; in
                                        // bidding mode it goes back to the caller instead of being
                                        // shown.
                                        if (adParameter.isBiding) {
                                            if (loader != null) {
                                                loader.onSuccess(nativeAds.get(0));
                                            }
                                        } else {
                                            renderAd(nativeAds.get(0));
                                        }
                                    }


                                }
                            })
                            .build();
                    loadSplashAd.loadAd();
                }
            }
        } catch (Exception e) {
            // An exception while building or starting the request is reported the same way as a
            // load failure.
            reportLoadFailure("异常了");
            if (loader != null) {
                loader.onFailure();
            }
        }
    }

    /**
     * Sends one analytics event whose value is the message followed by posId. For example, message
     * "timeout" with posId "1001" sends "timeout1001". A null or empty message is replaced by
     * fallback text first, and nothing is logged or sent once the activity is no longer alive.
     */
    public final void reportLoadFailure(String errorMessage) {
        if (!AdHelper.isActivityAlive(activityRef)) {
            return;
        }
        if (BaseApplication.isInitialized()) {
            Logger.info("荣耀开屏(信息流)广告 失败 " + errorMessage);
        }

        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = "错误原因不明";
        }
        errorMessage = errorMessage + posId;
        AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Honor_Flow_OpenScreen_LoadFailed", "Fail", errorMessage);
    }

    /**
     * True only when a stored ad object exists and is a PictureTextExpressAd; a stored object of
     * any other type is ignored, and requestAd makes a fresh request.
     */
    public final boolean hasReforceAd() {
        if (adParameter != null && adParameter.reforceAdBean != null && adParameter.reforceAdBean.objectAd != null && adParameter.reforceAdBean.objectAd instanceof PictureTextExpressAd) {
            return true;
        }
        return false;
    }

    /**
     * Renders the stored ad directly, skipping both the SDK request and the bidding branch.
     */
    public boolean tryShowReforceAd() {
        if (hasReforceAd()) {
            renderAd((PictureTextExpressAd) adParameter.reforceAdBean.objectAd);
            return true;
        } else {
            return false;
        }
    }

    public final void renderAd(PictureTextExpressAd mAd) {
        try {
            if (mAd == null || adsInfo == null || adsInfo.getContainerFrameLayout() == null) {
                if (loader != null) {
                    loader.onFailure();
                }
                return;
            }

            pictureTextAd = mAd;

            // Fired before any view work, so the caller has already heard onAdShown even when the
            // layout below throws and it then receives onAdTimeout.
            if (adStateListener != null) {
                adStateListener.onAdShown(null, "荣耀");
            }

            // Must run before setAd and before either branch, because both branches size and fill
            // the views it re-parents.
            setupRootView();
            mAdRootView.setAd(pictureTextAd);
            if (isVerticalMedia()) {
                renderVerticalAd();
            } else {
                renderHorizontalAd();
            }

        } catch (Exception e) {
            if (BaseApplication.isInitialized()) {
                Logger.info("荣耀开屏(信息流)广告 设置 出现异常了 " + CrashHandler.getStackTraceText(e));
            }
            if (adStateListener != null) {
                adStateListener.onAdTimeout();
            }
        }
    }


    /**
     * Removes the container, the first image view and the cover view from their shared parent. It
     * then re-adds them inside a full-size FrameLayout held by a new PictureTextAdRootView, which
     * goes back into that same parent. The removals come first because a view can have only one
     * parent. The order of the addView calls sets the stacking, with the first image at the bottom
     * and the cover view on top. The method assumes the container currently has a ViewGroup parent
     * and that the activity reference is still set.
     */
    public final void setupRootView() {
        ViewGroup parent = (ViewGroup) adsInfo.getContainerFrameLayout().getParent();
        parent.removeView(adsInfo.getContainerFrameLayout());
        parent.removeView(adsInfo.getFirstImageView());
        parent.removeView(adsInfo.getAdSplashCoverView());
        mAdRootView = new PictureTextAdRootView(activityRef.get());
        FrameLayout.LayoutParams linearlayoutLP = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        parent.addView(mAdRootView, linearlayoutLP);
        linearlayoutLP = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        FrameLayout realContainerFrameLayout = new FrameLayout(activityRef.get());
        mAdRootView.addView(realContainerFrameLayout, linearlayoutLP);

        linearlayoutLP = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        linearlayoutLP.gravity = Gravity.CENTER;
        realContainerFrameLayout.addView(adsInfo.getFirstImageView(), linearlayoutLP);

        linearlayoutLP = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        linearlayoutLP.gravity = Gravity.CENTER;
        realContainerFrameLayout.addView(adsInfo.getContainerFrameLayout(), linearlayoutLP);

        linearlayoutLP = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        linearlayoutLP.gravity = Gravity.CENTER;
        realContainerFrameLayout.addView(adsInfo.getAdSplashCoverView(), linearlayoutLP);
    }

    /**
     * Uses the video size when the ad has video and the image size otherwise. Portrait means
     * height greater than width with a positive width, so 720x1280 is portrait, while 1280x720, a
     * square or a zero width are not.
     */
    public final boolean isVerticalMedia() {
        if (pictureTextAd.hasVideo()) {
            return pictureTextAd.getVideoHeight() > pictureTextAd.getVideoWidth() && pictureTextAd.getVideoWidth() > 0;
        }
        return pictureTextAd.getImgHeight() > pictureTextAd.getImgWidth() && pictureTextAd.getImgWidth() > 0;
    }

    /**
     * Set in each branch and prefixed to posId in the show and click event values.
     */
    public String adTypeLabel;
    /**
     * Card layout used by the non-portrait branch; setWideLayout reads it, and renderHorizontalAd
     * stores the result of createWideAdInfo here.
     */
    public NativeAdsInfo wideAdInfo;
    /**
     * Builds the card layout and attaches it to the splash container. One random index from 0 to 3
     * picks the background, text colour and stars drawable, so the three always belong to the same
     * variant. The gradient view's height is set to half of the window height minus the horizontal
     * margin. The method ends by setting up the cover view in horizontal mode; iv_bg is assigned
     * before that, so the default-style check in setupCoverView can hide it.
     */
    public final NativeAdsInfo createWideAdInfo() {
        int index = new Random().nextInt(4);
        NativeAdsInfo wideAdInfo = NativeAdsFactory.createFeedSplashAd(activityRef.get(), "开屏");
        attachWideContainer(wideAdInfo);
        wideAdInfo.getRootViewRelativeLayout().setBackgroundResource(AdReportUtil.splashBackground(index));
        int textColor = Color.parseColor(AdReportUtil.splashColor(index));
        TextView tvRecommend = wideAdInfo.getRootViewRelativeLayout().findViewById(R.id.tv_recommend);
        tvRecommend.setTextColor(textColor);
        ImageView stars = wideAdInfo.getRootViewRelativeLayout().findViewById(R.id.iv_stars);
        stars.setImageResource(AdReportUtil.starsDrawable(index));

        iv_bg = wideAdInfo.getRootViewRelativeLayout().findViewById(R.id.view_gradient_bg);
        int realHeight = DeviceUtils.getWindowHeight(activityRef.get()) - AdReportUtil.marginFor(false);
        ViewGroup.LayoutParams layoutParams = iv_bg.getLayoutParams();
        layoutParams.height = realHeight / 2;

        setupCoverView(true);
        return wideAdInfo;
    }

    /**
     * Clears whatever the container held and fills it with the card's root view at full size.
     */
    public final void attachWideContainer(NativeAdsInfo mNativeAdsInfo) {
        adsInfo.getContainerFrameLayout().setVisibility(View.VISIBLE);
        adsInfo.getContainerFrameLayout().removeAllViews();
        FrameLayout.LayoutParams linearlayoutLP = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        adsInfo.getContainerFrameLayout().addView(mNativeAdsInfo.getRootViewRelativeLayout(), linearlayoutLP);
    }

    /**
     * Scales media to fill the height left after the cover view's bottom space, keeping its aspect
     * ratio, so the width follows from the height. For example, a window 2200 high with a bottom
     * space of 280 leaves 1920; media of 720x1920 would stay, while media of 720x1280 gives a
     * ratio of 1.5, a width of 1080 and a height of 1920. screenWidth is only logged. originHeight
     * must be positive, which the portrait check guarantees for the dimensions passed in.
     */
    public final void adjustAdSize(ViewGroup.LayoutParams layoutParams, int screenWidth, int screenHeight, int originWidth, int originHeight) {
        int realHeight = screenHeight;
        if (adsInfo.getAdSplashCoverView() != null) {
            realHeight = screenHeight - adsInfo.getAdSplashCoverView().getSplashAdMarginBottomSpace();
        }
        float widthRatio = realHeight * 1.0f / (float) originHeight;
        int width = (int) (originWidth * widthRatio);
        int height = realHeight;
        layoutParams.width = width;
        layoutParams.height = height;
        if (BaseApplication.isInitialized()) {
            Logger.info("荣耀开屏(信息流)广告 屏幕宽：" + screenWidth + "屏幕高：" + screenHeight + " 显示最大高度：" + realHeight + " 广告宽度：" + originWidth + " 广告高度：" + originHeight + "计算后显示的宽度：" + width + "显示的高度：" + height);
        }
    }

    /**
     * Stops the start report from being sent twice, and stops the end report from being sent
     * before a start.
     */
    public boolean videoStartReported;

    /**
     * Replaces the target container's children with a new player for the ad's video URL. The video
     * loops when the part-click switch or shake mode is on, and the URL read assumes
     * getCustomVideo returned an object.
     */
    public final void playVideoInto(FrameLayout videoContainer) {
        customVideo = pictureTextAd.getCustomVideo();
        videoContainer.setVisibility(View.VISIBLE);
        videoContainer.removeAllViews();
        NiceVideoPlayer mVideoPlayer = new NiceVideoPlayer(activityRef.get());
        AdVideoPlayerController controller = new AdVideoPlayerController(activityRef.get());
        mVideoPlayer.setIsLooping(ModuleDisplayControl.getInstance().isPartClickOn() || adParameter.isShowShake);
        mVideoPlayer.setController(controller);
        controller.setStatusChangedListener(new AdVideoPlayerController.StatusListener() {
            @Override
            public void onStatusChanged(int status) {
                if (customVideo != null) {
                    // Status 3 sends the start report once; status 7 sends the end report only
                    // after a start, and only when the ad gives a positive duration.
                    if (3 == status && !videoStartReported) {
                        videoStartReported = true;
                        customVideo.reportVideoStart();
                    } else if (7 == status && videoStartReported && pictureTextAd.getVideoDuration() > 0) {
                        customVideo.reportVideoEnd();
                    }
                }
            }
        });
        videoContainer.addView(mVideoPlayer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mVideoPlayer.setDataSource(customVideo.getVideoUrl(), null);
        mVideoPlayer.start();
    }

    /**
     * For portrait ads, a 5000 ms timeout is posted before the request and removed by either Glide
     * callback; success then runs finishSetup, and failure ends the splash with onAdTimeout. For
     * the card layout the callbacks only log, because renderHorizontalAd calls finishSetup itself.
     * Both callbacks return false, so Glide still updates the target as usual.
     */
    public final void loadImageInto(ImageView imageView, String url) {
        if (isVertical) {
            mHandler.sendEmptyMessageDelayed(1, 5000L);
        }
        imageView.setVisibility(View.VISIBLE);
        Glide.with(activityRef.get())
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        Logger.info("荣耀开屏(信息流)广告 加载图片失败回调");

                        if (isVertical) {
                            mHandler.removeMessages(1);
                            if (adStateListener != null) {
                                adStateListener.onAdTimeout();
                            }
                        }

                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        Logger.info("荣耀开屏(信息流)广告 加载图片成功回调");

                        if (isVertical) {
                            mHandler.removeMessages(1);
                            finishSetup();
                        }
                        return false;
                    }
                }).into(imageView);

    }

    /**
     * Treats a null brand or title as empty before comparing. Equal lengths also swap: brand
     * "Shop" with title "Sale" shows "Sale" as the title and "Shop" as the description. When
     * promotion purpose is 0, the title goes back to the raw brand, and a null or empty brand then
     * hides the title view. An empty value hides only the narrow view, while the wide text view
     * keeps its earlier content.
     */
    public final void fillTitleAndDescription(NativeAdsInfo mNativeAdsInfo) {

        String title = pictureTextAd.getBrand();
        String desc = pictureTextAd.getTitle();
        title = title == null ? "" : title;
        desc = desc == null ? "" : desc;
        // the shorter text becomes the title, the longer one the description
        if (desc.length() <= title.length()) {
            String temp = desc;
            desc = title;
            title = temp;
        }

        if (pictureTextAd.getPromotionPurpose() == 0) {
            title = pictureTextAd.getBrand();
        }

        TextView describeWide = mNativeAdsInfo.getRootViewRelativeLayout().findViewById(R.id.tv_describtion_wide);
        TextView titleWide = mNativeAdsInfo.getRootViewRelativeLayout().findViewById(R.id.tv_title_wide);

        if (TextUtils.isEmpty(title)) {
            mNativeAdsInfo.getTitleView().setVisibility(View.GONE);
        } else {
            mNativeAdsInfo.getTitleView().setText(title);
            titleWide.setText(title);
        }

        if (TextUtils.isEmpty(desc)) {
            mNativeAdsInfo.getDescriptionView().setVisibility(View.GONE);
        } else {
            mNativeAdsInfo.getDescriptionView().setText(desc);
            describeWide.setText(desc);
        }
    }

    /**
     * true switches the card to a horizontal row that shows the wide block and hides the title row
     * and description; false restores the vertical form. An exception from a view lookup is
     * caught, and any remaining changes are not applied.
     */
    public final void setWideLayout(boolean isWide) {
        try {
            if (isWide) {
                LinearLayout contentLayout = wideAdInfo.getRootViewRelativeLayout().findViewById(R.id.ll_content);
                contentLayout.setOrientation(LinearLayout.HORIZONTAL);
                wideAdInfo.getRootViewRelativeLayout().findViewById(R.id.ll_title).setVisibility(View.GONE);
                wideAdInfo.getDescriptionView().setVisibility(View.GONE);
                wideAdInfo.getRootViewRelativeLayout().findViewById(R.id.rl_wide).setVisibility(View.VISIBLE);
            } else {
                LinearLayout contentLayout = wideAdInfo.getRootViewRelativeLayout().findViewById(R.id.ll_content);
                contentLayout.setOrientation(LinearLayout.VERTICAL);
                wideAdInfo.getRootViewRelativeLayout().findViewById(R.id.ll_title).setVisibility(View.VISIBLE);
                wideAdInfo.getDescriptionView().setVisibility(View.VISIBLE);
                wideAdInfo.getRootViewRelativeLayout().findViewById(R.id.rl_wide).setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    public final void renderHorizontalAd() {
        isVertical = false;
        AdReportUtil.applySplashMargin(isVertical, adsInfo, adParameter);

        wideAdInfo = createWideAdInfo();

        // The wide row form is used when DeviceUtils.isSmallRatio accepts the display's
        // height-to-width ratio.
        setWideLayout(isScreenTall());

        ImageView adIconWide = wideAdInfo.getRootViewRelativeLayout().findViewById(R.id.iv_icon_wide);

        // The logo goes into both the narrow icon and the wide icon, because setWideLayout may
        // show either one.
        if (!TextUtils.isEmpty(pictureTextAd.getLogo())) {
            ImageLoaderProxy.getInstance().displayImage(pictureTextAd.getLogo(), wideAdInfo.getAdLogoIcon());
            ImageLoaderProxy.getInstance().displayImage(pictureTextAd.getLogo(), adIconWide);
        }

        fillTitleAndDescription(wideAdInfo);

        // A video plays in the card's container with the image hidden; otherwise the container is
        // hidden and the cover image loads. In both cases finishSetup runs right away, without
        // waiting for the image.
        if (pictureTextAd.hasVideo()) {
            Logger.info("荣耀开屏(信息流)广告 横版视频广告");

            adTypeLabel = "视频";

            wideAdInfo.getFirstImageView().setVisibility(View.GONE);
            playVideoInto(wideAdInfo.getContainerFrameLayout());
        } else {
            Logger.info("荣耀开屏(信息流)广告 横版图片广告");

            adTypeLabel = "横屏图片";

            wideAdInfo.getContainerFrameLayout().setVisibility(View.GONE);
            loadImageInto(wideAdInfo.getFirstImageView(), getCoverImageUrl());
        }


        finishSetup();
    }

    /**
     * Divides the display height by its width, for example 2400/1080 ≈ 2.22, and returns what
     * DeviceUtils.isSmallRatio says about that ratio.
     */
    public final boolean isScreenTall() {
        WindowManager windowManager = (WindowManager) BaseApplication.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        int with = dm.widthPixels;
        int heighth = dm.heightPixels;
        float whq = heighth * 1.0f / with;
        return DeviceUtils.isSmallRatio(whq);
    }

    /**
     * For video, the container is sized to the video, playback starts, the cover URL loads into
     * the getBlueImage view and finishSetup runs at once. For an image, finishSetup waits for the
     * success callback in loadImageInto.
     */
    public final void renderVerticalAd() {
        isVertical = true;
        AdReportUtil.applySplashMargin(isVertical, adsInfo, adParameter);
        setupCoverView(false);
        if (pictureTextAd.hasVideo()) {
            Logger.info("荣耀开屏(信息流)广告竖版视频广告");

            if (BaseApplication.isInitialized() && pictureTextAd.getCustomVideo() != null) {
                Logger.info("荣耀开屏(信息流)广告竖版视频广告 url" + pictureTextAd.getCustomVideo().getVideoUrl());
            }
            adTypeLabel = "竖屏视频";

            adjustAdSize(adsInfo.getContainerFrameLayout().getLayoutParams(), DeviceUtils.getScreenWidth(activityRef.get()), DeviceUtils.getWindowHeight(activityRef.get()), pictureTextAd.getVideoWidth(), pictureTextAd.getVideoHeight());
            playVideoInto(adsInfo.getContainerFrameLayout());
            loadCoverImage(pictureTextAd.getCoverUrl());
            finishSetup();

        } else {
            Logger.info("荣耀开屏(信息流)广告竖版图片广告");
            adTypeLabel = "竖屏图片";

            int screenWidth = DeviceUtils.getScreenWidth(activityRef.get());
            int screenHeight = DeviceUtils.getWindowHeight(activityRef.get());

            // The image is rescaled, and the background image is shown, only when isSmallRatio
            // accepts height divided by width; otherwise the image view keeps its existing layout
            // params.
            float whRadio = screenHeight * 1.0f / screenWidth;
            boolean realSmall = DeviceUtils.isSmallRatio(whRadio);

            if (realSmall) {
                adjustAdSize(adsInfo.getFirstImageView().getLayoutParams(), screenWidth, screenHeight, pictureTextAd.getImgWidth(), pictureTextAd.getImgHeight());
            }

            // Same choice as getCoverImageUrl: the first image URL when the list has one, else the
            // cover URL.
            String bgUrl = pictureTextAd.getCoverUrl();
            List<String> imageUrls = pictureTextAd.getImages();
            if (imageUrls != null && imageUrls.size() > 0) {
                bgUrl = imageUrls.get(0);
            }
            loadImageInto(adsInfo.getFirstImageView(), getCoverImageUrl());

            if (realSmall) {
                loadCoverImage(bgUrl);
            }
        }
    }

    /**
     * Prefers the first entry of getImages; it returns the cover URL, possibly null, when the list
     * is null or empty.
     */
    public final String getCoverImageUrl() {
        String realImgUrl = pictureTextAd.getCoverUrl();
        List<String> imageUrls = pictureTextAd.getImages();
        if (imageUrls != null && imageUrls.size() > 0) {
            realImgUrl = imageUrls.get(0);
        }

        return realImgUrl;
    }

    /**
     * The view is made visible after the inherited loadGlideImage request is started.
     */
    public final void loadCoverImage(String coverUrl) {
        loadGlideImage(coverUrl, adsInfo.getBlueImage());
        adsInfo.getBlueImage().setVisibility(View.VISIBLE);
    }

    /**
     * Inflates the tag layout with the brand logo 24 dp wide and pins it 10 dp in from the
     * bottom-right corner of the ad container; each call adds another tag view.
     */
    public final void addTagLayout(FrameLayout adContainerView) {
        adContainerView.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        layoutParams.rightMargin = layoutParams.bottomMargin = DeviceUtils.dpToPx(10.0F);
        View tagView = LayoutInflater.from(activityRef.get()).inflate(R.layout.ad_tag_layout, null);
        ImageView imageView = tagView.findViewById(R.id.iv_logo);
        imageView.getLayoutParams().width = DeviceUtils.dpToPx(24.0F);
        imageView.setImageResource(R.drawable.honor_logo);
        adContainerView.addView(tagView, layoutParams);
    }

    /**
     * Compliance info is attached only when promotion purpose is 0. The version gets an uppercase
     * V prefix unless it already starts with v or V, so "2.1" becomes "V2.1" and "v2.1" stays as
     * it is.
     */
    public final AdBasicInfo buildBasicInfo() {
        AdBasicInfo info = new AdBasicInfo();
        info.setAdChannel(AdBasicInfo.HONOR);
        if (!TextUtils.isEmpty(pictureTextAd.getLogo())) {
            info.setAdIconUrl(pictureTextAd.getLogo());
        }

        if (pictureTextAd.getPromotionPurpose() == 0) {
            AppComplianceInfo appCompliance = new AppComplianceInfo();
            appCompliance.setAppName(pictureTextAd.getBrand());
            appCompliance.setDeveloperName(pictureTextAd.getDeveloperName());
            String appVersion = pictureTextAd.getAppVersion();
            if (!TextUtils.isEmpty(appVersion) && !appVersion.startsWith("v") && !appVersion.startsWith("V")) {
                appVersion = "V" + appVersion;
            }
            appCompliance.setAppVersion(appVersion);
            appCompliance.setFunctionDescUrl(pictureTextAd.getIntroUrl());
            appCompliance.setPermissionUrl(pictureTextAd.getPermissionsUrl());
            appCompliance.setPrivacyUrl(pictureTextAd.getPrivacyAgreementUrl());
            info.setAppComplianceInfo(appCompliance);
        }

        return info;
    }

    /**
     * There are three cases. When click tips are enabled, the clickable layout is shown. With the
     * default style, the gradient view is hidden when there is no compliance info and the cover
     * refreshes its compliance display. Any other style shows the tips with the clickable part
     * hidden. The skip position is applied in every case.
     */
    public final void setupCoverView(boolean isHorizontal) {
        adBasicInfo = buildBasicInfo();
        if (adsInfo.getAdSplashCoverView() != null) {
            adsInfo.getAdSplashCoverView().setHorizontalType(isHorizontal);
            adsInfo.getAdSplashCoverView().setAdBasicInfo(adBasicInfo);
        }
        showStyle = adParameter.showStyle;
        boolean hideClickLayout;
        if (adParameter.isShowClickTips) {
            hideClickLayout = false;
            showCoverTips(hideClickLayout);
        } else if (SplashCoverView.TYPE_DEFAULT.equals(showStyle)) {
            hideTagIfNoCompliance();
            if (adsInfo != null && adsInfo.getAdSplashCoverView() != null) {
                adsInfo.getAdSplashCoverView().refreshCompliance();
            }
        } else {
            hideClickLayout = true;
            showCoverTips(hideClickLayout);
        }

        if (adsInfo != null && adsInfo.getAdSplashCoverView() != null) {
            adsInfo.getAdSplashCoverView().setSkipLocation(adParameter.skipLocation);
        }
    }

    /**
     * iv_bg is only assigned in createWideAdInfo, so this can only act on the card layout.
     */
    public final void hideTagIfNoCompliance() {
        if (iv_bg != null && (adBasicInfo == null || adBasicInfo.getAppComplianceInfo() == null)) {
            iv_bg.setVisibility(View.GONE);
        }
    }

    public final void showCoverTips(boolean hideClickLayout) {
        // Returns without changing clickTipsHidden when there is no cover view.
        if (adsInfo == null || adsInfo.getAdSplashCoverView() == null) {
            return;
        }

        adsInfo.getAdSplashCoverView().showClickableLayout(adParameter.showStyle, hideClickLayout);
        clickTipsHidden = !hideClickLayout;
    }

    /**
     * Shows the countdown view and its parent. It counts adParameter.splashAdDisplayTimer seconds
     * when that is positive and 4 otherwise, so a timer of 0 gives 4 and a timer of 6 gives 6. A
     * tap reports onAdSkip, and reaching the end reports onAdTimeout.
     */
    public final void setupCountDown() {
        if (adsInfo != null && adsInfo.getCountDownProgressView() != null) {
            ViewGroup parent = (ViewGroup) adsInfo.getCountDownProgressView().getParent();
            if (parent != null) {
                parent.setVisibility(View.VISIBLE);
            }
            int countDownTimeStr = 4;
            if (adParameter != null && adParameter.splashAdDisplayTimer > 0) {
                countDownTimeStr = adParameter.splashAdDisplayTimer;
            }

            adsInfo.getCountDownProgressView().setVisibility(View.VISIBLE);
            adsInfo.getCountDownProgressView().setTimeSecond(countDownTimeStr);
            adsInfo.getCountDownProgressView().showJumpOnly();
            adsInfo.getCountDownProgressView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The container-clearing call runs even without a listener, while
                    // stopCountDown runs only together with onAdSkip.
                    clearHuaweiContainer();
                    if (adStateListener != null) {
                        adsInfo.getCountDownProgressView().stopCountDown();
                        adStateListener.onAdSkip();
                    }
                }
            });

            adsInfo.getCountDownProgressView().setProgressListener(new CountDownProgressView.CountDownListener() {
                @Override
                public void onProgress(int time) {
                }

                @Override
                public void onFinish() {
                    clearHuaweiContainer();
                    if (adStateListener != null) {
                        adStateListener.onAdTimeout();
                    }
                }
            });

            adsInfo.getCountDownProgressView().restartCountDown();
        }
    }

    /**
     * Needs pictureTextAd to be set, because bindAdListener attaches to it, and the cast requires
     * getAdContainerView to return a FrameLayout.
     */
    public final void finishSetup() {
        setupCountDown();
        bindAdListener();

        addTagLayout((FrameLayout) adsInfo.getAdContainerView());
    }

    /**
     * An impression triggers the show reports. A click stops the countdown, starts the click check
     * and marks clicked so that onResume can end the splash. A close is only logged, and a mini
     * program launch sends its own event.
     */
    public final void bindAdListener() {

        pictureTextAd.setAdListener(new AdListener() {
            @Override
            public void onAdImpression() {
                super.onAdImpression();
                Logger.info("荣耀开屏(信息流)广告 曝光回调");

                reportShow();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                Logger.info("荣耀开屏(信息流)广告 点击回调");
                clicked = true;
                // Relies on the countdown view being present, which setupCountDown checks but this
                // callback does not.
                adsInfo.getCountDownProgressView().stopCountDown();
                adsInfo.getCountDownProgressView().startClickCheck();

                reportClick();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Logger.info("荣耀开屏(信息流)广告 关闭回调");
            }

            @Override
            public void onMiniAppStarted() {
                super.onMiniAppStarted();
                Logger.info("荣耀开屏(信息流)广告 成功跳转小程序时回调");
                AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "Honor_FlowAD_Jump");
            }
        });
    }

    /**
     * The analytics event and the AdReporter call need a live activity and adParameter, while the
     * custom show report is sent regardless. The event value is adTypeLabel followed by posId.
     */
    public final void reportShow() {
        if (AdHelper.isActivityAlive(activityRef) && adParameter != null) {
            AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Honor_Flow_OpenScreen_Show",
                    "Show", adTypeLabel + posId);

            AdReporter.reportShow(mediaInfo);
        }

        AdReportUtil.reportCustomShow(showStyle, "荣耀", isVertical, clickTipsHidden, false, posId);
    }


    /**
     * Works like reportShow, but the AdReporter click also needs mediaInfo and carries a position
     * bean built from adParameter.
     */
    public final void reportClick() {
        if (AdHelper.isActivityAlive(activityRef) && adParameter != null) {
            AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Honor_Flow_OpenScreen_Click",
                    "Click", adTypeLabel + posId);
            if (mediaInfo != null) {
                AdReporter.reportClick(mediaInfo, BeiYeReportPositionBean.createBean(adParameter));
            }
        }

        AdReportUtil.reportCustomClick(showStyle, "荣耀", isVertical, clickTipsHidden, false, "点击", posId);
    }

    @Override
    public void onPause() {
        super.onPause();
        // When this activity is no longer the top of ActivityStack, the countdown view is marked
        // as having its click responded to.
        if (ActivityStack.getTop() != activityRef.get()) {
            adsInfo.getCountDownProgressView().markClickResponded();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a click, coming back here ends the splash through onAdTimeout; the click handler
        // has already stopped the countdown.
        if (clicked && adStateListener != null) {
            adStateListener.onAdTimeout();
        }
    }

}
