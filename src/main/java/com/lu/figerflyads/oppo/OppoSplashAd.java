/*
 * Loads one splash ad for a placement, picks the best creative and renders it into the views held
 * by adsInfo, then reports show, click and video-progress tracking. requestAd either renders a
 * preset ad from adParameter or sends a JSON request through OppoAdService; processResult checks
 * the reply, chooses the highest-priced ad and either hands it to the loader (bidding) or renders
 * it at once. Rendering goes through handleMaterials to a video or an image path, and each path
 * ends in showAd, which chooses the interaction style and starts the countdown, logo, click and
 * touch handling and the exposure report. Failures before rendering go to loader.onFailure;
 * failures while rendering go to adStateListener.onAdTimeout. Display state lives in public fields
 * such as isVideo, timedOut and the reportedNN flags, which the callbacks read and change on the
 * main thread.
 */
package com.lu.figerflyads.oppo;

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
import android.view.MotionEvent;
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
import com.google.gson.Gson;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.R;
import com.lu.figerflyads.base.BaseAd;
import com.lu.figerflyads.bean.AdBasicInfo;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.AppComplianceInfo;
import com.lu.figerflyads.bean.BeiYeReportPositionBean;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bean.OppoResultBean;
import com.lu.figerflyads.bean.OppoUnionApiAdInfo;
import com.lu.figerflyads.view.SplashCoverView;
import com.lu.videoplay.newVideo.controller.AdVideoPlayerController;
import com.lu.videoplay.newVideo.videoPlayer.NiceVideoPlayer;
import com.lu.view.CountDownProgressView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.util.DeviceUtils;
import app.util.Logger;
import app.util.CrashHandler;
import app.stat.PrefsUtil;
import app.stat.PackageUtil;
import network.callback.CallbackAdapters.ResultListener;
import ads.api.OppoAdService;
import app.ads.callback.ResultCallback;
import app.ads.callback.SplashAdListener;
import app.ads.callback.TripleFloatCallback;
import app.splash.ad.AdReportUtil;
import ads.control.DeepLinkOpener;
import ads.control.AppInstallHelper;
import ads.control.NativeAdsFactory;
import ads.control.QuickAppUrlChecker;
import ads.control.ShakeDetector;
import ads.control.AdHelper;
import ads.control.MiniProgramLauncher;

public class OppoSplashAd extends BaseAd<OppoUnionApiAdInfo> {

    public String posId;
    /**
     * The card built by createAdView for the feed-style layouts; it is separate from the inherited
     * adsInfo, which holds the outer container, cover view and countdown.
     */
    public NativeAdsInfo splashAdsInfo;
    /**
     * Collects the tap coordinates sent with the click report; bindTouchTracker replaces it with a
     * fresh bean and refreshPositionBean may replace it again just before a click is reported.
     */
    public BeiYeReportPositionBean positionBean = new BeiYeReportPositionBean();
    public OppoUnionApiAdInfo adInfo;
    /**
     * The three reportedNN flags start true and are set false once that progress mark has been
     * sent, so true means the mark is still pending and each mark fires at most once per instance.
     */
    public boolean reported75 = true;
    public boolean reported50 = true;
    public boolean reported25 = true;
    /**
     * playStarted stops the start report from repeating; isVideo comes from the creative type in
     * showMediaAd or showImageAd and decides whether the 1800 ms timeout is armed.
     */
    public boolean playStarted = false, isVideo = false;
    public Handler timeoutHandler;
    public String showStyle;
    /**
     * shakeStarted and coverShown are only passed into the custom show and click reports, so they
     * must be set before reportExposure runs in showAd.
     */
    public boolean shakeStarted;
    public boolean coverShown;
    public ShakeDetector shakeDetector;
    public AdBasicInfo adBasicInfo;

    /**
     * Set by the timeout message; once true, the player status listener ignores all further status
     * changes, so no start or end report is sent after a timeout.
     */
    public boolean timedOut;
    /**
     * The gradient view found in createAdView; hideAdLogo hides it when there is no compliance
     * info to show over it.
     */
    public View gradientView;

    public OppoSplashAd(SoftReference<Activity> ctxRef, MediaInfo mediaInfo, AdParameter adParameter, NativeAdsInfo adsInfo,
            ResultCallback<OppoUnionApiAdInfo> loader, SplashAdListener adStateListener) {
        super(ctxRef, mediaInfo, adParameter, adsInfo, loader);
        this.adStateListener = adStateListener;
        // Runs on the main looper, so the timeout callback and the UI callbacks that remove
        // message 1 never race each other. Only message 1 is handled; it is posted with an 1800 ms
        // delay and removed once the image or video is ready.
        timeoutHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == 1) {
                    timedOut = true;
                    Logger.info("OPPO广告 开屏广告视频1.8秒内未加载成功。。。");
                    if (OppoSplashAd.this.adStateListener != null) {
                        OppoSplashAd.this.adStateListener.onAdTimeout();
                    }
                }
            }
        };
    }

    /**
     * Does nothing when the activity is gone or adParameter is null, so neither the loader nor the
     * listener is called in that case.
     */
    public void requestAd() {
        if (AdHelper.isActivityAlive(activityRef) && adParameter != null) {
            posId = adParameter.oppoPosId;
            // A preset ad in adParameter.reforceAdBean is rendered straight away, skipping both
            // the network call and the bidding hand-off in processResult.
            if (tryReforceAd()) {// 加载强制广告
                return;
            }
            String requestJson = new Gson().toJson(OppoAdUtils.getRequestSplashAdBean(posId));
            if (BaseApplication.isInitialized()) {
                Logger.info("OPPO广告 开屏广告请求参数" + requestJson);
            }
            // The callbacks arrive later, so success checks the activity and adParameter again
            // before processing the reply.
            OppoAdService.getInstance().requestOppoAd(requestJson, new ResultListener<OppoResultBean>() {

                @Override
                public void success(OppoResultBean oppoResultBean) {
                    if (BaseApplication.isInitialized()) {
                        Logger.info("OPPO广告 开屏广告数据：" + new Gson().toJson(oppoResultBean));
                    }
                    if (AdHelper.isActivityAlive(activityRef) && adParameter != null) {
                        processResult(oppoResultBean);
                    }
                }

                @Override
                public void fail(String errorMsg) {
                    if (BaseApplication.isInitialized()) {
                        Logger.info("OPPO广告 开屏广告请求失败" + errorMsg);
                    }
                    // Every failure path in this class reports the failure and then calls
                    // loader.onFailure(). Keep that pair together when adding new failure exits.
                    reportFailure(errorMsg);
                    if (loader != null) {
                        loader.onFailure();
                    }
                }
            });
        }
    }

    /**
     * Logs the reason and sends the error event for this placement; callers still have to call
     * loader.onFailure themselves.
     */
    public final void reportFailure(String errorMsg) {
        if (BaseApplication.isInitialized()) {
            Logger.info("OPPO广告 开屏广告请求失败：" + errorMsg);
        }
        OppoAdEvents.splashAdError(errorMsg, adParameter);
    }

    /**
     * Order of checks: null reply, then a non-zero code or empty list, then no usable ad, then a
     * quick-app link or tag in the deep link, title or description. Each rejection reports and
     * fails, and only an ad that passes all four reaches the success branch.
     */
    public final void processResult(OppoResultBean oppoResultBean) {
        if (oppoResultBean == null) {
            reportFailure("返回数据为null");
            if (loader != null) {
                loader.onFailure();
            }
            return;
        }
        if (oppoResultBean.getCode() != 0 || oppoResultBean.getAdList() == null
                || oppoResultBean.getAdList().size() == 0) {
            // The failure text is the code and message joined by a space, for example code 1001
            // with message "no fill" gives "1001 no fill".
            reportFailure(oppoResultBean.getCode() + " " + oppoResultBean.getMsg());
            if (loader != null) {
                loader.onFailure();
            }
        } else {
            OppoUnionApiAdInfo oppoUnionAdInfo = pickHighestPriceAd(oppoResultBean);
            if (oppoUnionAdInfo == null) {
                reportFailure("返回的广告素材为空");
                if (loader != null) {
                    loader.onFailure();
                }
                return;
            }
            if (QuickAppUrlChecker.isQuickAppUrl(oppoUnionAdInfo.getDeepLink())
                    || QuickAppUrlChecker.hasQuickAppTag(oppoUnionAdInfo.getTitle())
                    || QuickAppUrlChecker.hasQuickAppTag(oppoUnionAdInfo.getDesc())) {
                reportFailure("快应用 " + oppoUnionAdInfo.getDeepLink());
                if (loader != null) {
                    loader.onFailure();
                }
                return;
            }
            // In bidding mode the chosen ad is only returned to the loader and nothing is drawn
            // here; outside bidding it is rendered immediately.
            if (adParameter.isBiding) {
                if (loader != null) {
                    loader.onSuccess(oppoUnionAdInfo);
                }
            } else {
                startWithAdInfo(oppoUnionAdInfo);
            }
        }
    }

    /**
     * Null entries are skipped and a later ad replaces the current pick only when its price is
     * strictly higher, so ties keep the earliest. Prices [5, null, 8, 8] pick index 2; a list of
     * only nulls returns null.
     */
    public final OppoUnionApiAdInfo pickHighestPriceAd(OppoResultBean oppoResultBean) {
        ArrayList<OppoUnionApiAdInfo> ads = oppoResultBean.getAdList();
        OppoUnionApiAdInfo target = null;
        for (int i = 0; i < ads.size(); i++) {
            OppoUnionApiAdInfo info = ads.get(i);
            if (info != null) {
                if (target == null) {
                    target = info;
                } else {
                    if (info.getPrice() > target.getPrice()) {
                        target = info;
                    }
                }
            }
        }
        return target;
    }

    /**
     * Any exception while choosing or laying out materials is logged and ends the splash through
     * onAdTimeout instead of propagating.
     */
    public void startWithAdInfo(OppoUnionApiAdInfo adInfo) {
        try {
            this.adInfo = adInfo;
            handleMaterials();
        } catch (Exception ex) {
            if (BaseApplication.isInitialized()) {
                Logger.info("OPPO开屏广告 设置 出现异常了 " + CrashHandler.getStackTraceText(ex));
            }
            if (adStateListener != null) {
                adStateListener.onAdTimeout();
            }
        }
    }

    /**
     * Only the first URL of each kind is used. File type 1 goes to the image list and type 2 to
     * the video list; other types are ignored.
     */
    public final void handleMaterials() {
        List<OppoUnionApiAdInfo.MaterialFile> materialFileList = adInfo.getFileList();
        if (materialFileList != null && materialFileList.size() > 0) {
            ArrayList<String> imagList = new ArrayList<>(3);
            ArrayList<String> videoList = new ArrayList<>(3);
            for (OppoUnionApiAdInfo.MaterialFile materialFile : materialFileList) {
                if (materialFile.getFileType() == 1) {
                    imagList.add(materialFile.getUrl());
                } else if (materialFile.getFileType() == 2) {
                    videoList.add(materialFile.getUrl());
                }
            }
            // A video is shown only when the container frame exists; otherwise the first image is
            // used, and with neither the loader is told the load failed.
            if (adsInfo.getContainerFrameLayout() != null && videoList.size() > 0) {
                showMediaAd(videoList.get(0), imagList);
                return;
            }
            if (imagList.size() > 0) {
                showImageAd(imagList.get(0));
                return;
            }
        }
        if (loader != null) {
            loader.onFailure();
        }
    }

    /**
     * The first image, or an empty string, is passed on for the icon, the cover info and the
     * background image.
     */
    public final void showMediaAd(String videoUrl, ArrayList<String> imagList) {
        int type = adInfo.getCreativeType();
        // The creative type alone chooses between the full-screen sized layout and the feed-style
        // card.
        isVideo = type == 19 || type == 18 || type == 2 || type == 11;
        String firstImage = "";
        if (imagList != null && imagList.size() > 0) {
            firstImage = imagList.get(0);
        }
        // The sized path centres a portrait video and shows the image behind it through
        // showBlueImage.
        if (isVideo) {
            AdReportUtil.applySplashMargin(true, adsInfo, adParameter);
            showVideoSplashSized(videoUrl, firstImage);
            showBlueImage(firstImage);
        } else {
            showVideoSplash(videoUrl, firstImage);
        }
        // onAdShown is sent as soon as playback is set up, before the video has loaded.
        if (adStateListener != null) {
            adStateListener.onAdShown(null, "OPPO开屏广告");
        }
    }

    /**
     * Does nothing for an empty URL, so the blue image stays as it was.
     */
    public final void showBlueImage(String imageUrl) {
        if (!TextUtils.isEmpty(imageUrl)) {
            loadGlideImage(imageUrl, adsInfo.getBlueImage());
            adsInfo.getBlueImage().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Nothing happens for an empty URL, and then showAd is not called either.
     */
    public final void showVideoSplashSized(String url, final String imageUrl) {
        if (!TextUtils.isEmpty(url)) {
            final ViewGroup.LayoutParams params = adsInfo.getContainerFrameLayout().getLayoutParams();
            int width = DeviceUtils.getScreenWidth(activityRef.get());
            int height = DeviceUtils.getWindowHeight(activityRef.get());
            // The container is resized to a 9:16 box that fits the window before the player is
            // added.
            fitVideoSize(params, width, height);
            adsInfo.getContainerFrameLayout().removeAllViews();
            adsInfo.getContainerFrameLayout().setVisibility(View.VISIBLE);
            playVideo(url, adsInfo.getContainerFrameLayout());
            if (BaseApplication.isInitialized()) {
                Logger.info("OPPO广告 开屏广告 加载视频广告最大等待时间1.8秒加载");
            }
            // Playback reaching its first playing status removes this message; if it does not
            // happen within 1800 ms the handler ends the splash.
            timeoutHandler.sendEmptyMessageDelayed(1, 1800);// 视频广告等待1.8秒未加载成功
            // Passing false tells the cover view this is not the horizontal layout.
            showAd(false, imageUrl);
        }
    }

    /**
     * Handles image-only ads; any exception ends the splash through onAdTimeout.
     */
    public final void showImageAd(String imageUrl) {
        try {
            final int type = adInfo.getCreativeType();
            isVideo = type == 19 || type == 18 || type == 2 || type == 11;
            if (isVideo) {
                AdReportUtil.applySplashMargin(true, adsInfo, adParameter);
                // On this path showAd runs only from the Glide ready callback in loadSplashImage,
                // so nothing is shown or reported until the image loads.
                showImageSplashSized(imageUrl);
            } else {
                // Here showAd runs right after the image load starts, without waiting for it.
                showImageSplash(imageUrl);
            }
            if (adStateListener != null) {
                adStateListener.onAdShown(null, "OPPO开屏广告");
            }
        } catch (Exception ex) {
            if (BaseApplication.isInitialized()) {
                Logger.info("OPPO广告 开屏广告 " + " 异常了 " + CrashHandler.getStackTraceText(ex));
            }
            if (adStateListener != null) {
                adStateListener.onAdTimeout();
            }
        }
    }

    public final void showImageSplash(String imageUrl) {
        // This local adsInfo is the new card from prepareAdView and hides the field of the same
        // name; showAd below still works on the field.
        NativeAdsInfo adsInfo = prepareAdView(imageUrl);

        adsInfo.getContainerFrameLayout().setVisibility(View.GONE);
        loadSplashImage(adsInfo.getFirstImageView(), imageUrl);
        showAd(true, imageUrl);
    }

    /**
     * Same card layout as showImageSplash, but the image view is hidden and the card's container
     * plays the video.
     */
    public final void showVideoSplash(String videoUrl, String imageUrl) {
        NativeAdsInfo adsInfo = prepareAdView(imageUrl);

        adsInfo.getContainerFrameLayout().removeAllViews();
        adsInfo.getContainerFrameLayout().setVisibility(View.VISIBLE);
        adsInfo.getFirstImageView().setVisibility(View.GONE);
        playVideo(videoUrl, adsInfo.getContainerFrameLayout());
        showAd(true, imageUrl);
    }

    /**
     * The order matters: the margin is applied, the card is created and attached, the wide or
     * narrow layout is chosen, and only then are icons and texts filled into views that may now be
     * hidden.
     */
    public final NativeAdsInfo prepareAdView(String imageUrl) {
        AdReportUtil.applySplashMargin(false, adsInfo, adParameter);
        splashAdsInfo = createAdView();
        layoutWide(isTallScreen());

        final ImageView ivIconWide = splashAdsInfo.getRootViewRelativeLayout().findViewById(R.id.iv_icon_wide);
        OppoUnionApiAdInfo.App app = adInfo.getApp();
        // The app icon is preferred for both icon views; without one the ad image itself is used,
        // and with neither the icons stay empty.
        if (app != null && !TextUtils.isEmpty(app.getAppIconUrl())) {
            loadImage(app.getAppIconUrl(), splashAdsInfo.getAdLogoIcon(), "oppo开屏广告Icon");
            loadImage(app.getAppIconUrl(), ivIconWide, "oppo开屏广告Icon");
        } else if (!TextUtils.isEmpty(imageUrl)) {
            loadImage(imageUrl, splashAdsInfo.getAdLogoIcon(), "oppo开屏广告Icon");
            loadImage(imageUrl, ivIconWide, "oppo开屏广告Icon");
        }
        fillWideTexts(splashAdsInfo);

        return splashAdsInfo;
    }

    /**
     * Empty or null texts hide their view; both the normal and the wide text views are filled so
     * either layout can show them.
     */
    public final void fillWideTexts(NativeAdsInfo adsInfo) {
        String desc = adInfo.getDesc();
        String title = adInfo.getTitle();
        if (desc == null) {
            desc = "";
        }
        if (title == null) {
            title = "";
        }
        // After the swap, title holds the longer text and desc the shorter; equal lengths also
        // swap. Title "Buy" and desc "Great game" become title "Great game", desc "Buy".
        if (title.length() <= desc.length()) {
            String temp = desc;
            desc = title;
            title = temp;
        }
        OppoUnionApiAdInfo.App app = adInfo.getApp();
        // A non-null app name always replaces the shorter text, so it becomes the headline.
        if (app != null && app.getAppName() != null) {
            desc = app.getAppName();
        }
        TextView tvDescribtionWide = adsInfo.getRootViewRelativeLayout().findViewById(R.id.tv_describtion_wide);
        TextView tvTityeWide = adsInfo.getRootViewRelativeLayout().findViewById(R.id.tv_title_wide);
        if (TextUtils.isEmpty(desc)) {
            adsInfo.getTitleView().setVisibility(View.GONE);
        } else {
            // The shorter text, or the app name, goes into the title views and the longer text
            // into the description views.
            adsInfo.getTitleView().setText(desc);
            tvTityeWide.setText(desc);
        }
        if (TextUtils.isEmpty(title)) {
            adsInfo.getDescriptionView().setVisibility(View.GONE);
        } else {
            adsInfo.getDescriptionView().setText(title);
            tvDescribtionWide.setText(title);
        }
    }

    /**
     * true lays out the content row horizontally and shows only the wide block; false does the
     * opposite. Any exception, such as a missing view id, is swallowed, so the layout may stop
     * part way through.
     */
    public final void layoutWide(boolean wide) {
        try {
            if (wide) {
                ((LinearLayout) splashAdsInfo.getRootViewRelativeLayout().findViewById(R.id.ll_content))
                        .setOrientation(LinearLayout.HORIZONTAL);
                splashAdsInfo.getRootViewRelativeLayout().findViewById(R.id.ll_title)
                        .setVisibility(View.GONE);
                splashAdsInfo.getDescriptionView().setVisibility(View.GONE);
                splashAdsInfo.getRootViewRelativeLayout().findViewById(R.id.rl_wide)
                        .setVisibility(View.VISIBLE);
            } else {
                ((LinearLayout) splashAdsInfo.getRootViewRelativeLayout().findViewById(R.id.ll_content))
                        .setOrientation(LinearLayout.VERTICAL);
                splashAdsInfo.getRootViewRelativeLayout().findViewById(R.id.ll_title)
                        .setVisibility(View.VISIBLE);
                splashAdsInfo.getDescriptionView().setVisibility(View.VISIBLE);
                splashAdsInfo.getRootViewRelativeLayout().findViewById(R.id.rl_wide)
                        .setVisibility(View.GONE);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Uses the application context's default display metrics. For 1080x2400 the ratio passed to
     * DeviceUtils.isSmallRatio is about 2.22.
     */
    public final boolean isTallScreen() {
        WindowManager wm = (WindowManager) BaseApplication.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;
        return DeviceUtils.isSmallRatio(height * 1.0f / width);
    }

    /**
     * Builds a fresh card each time and attaches it to the container, removing whatever was there.
     */
    public final NativeAdsInfo createAdView() {
        // One random index from 0 to 3 chooses the background, text colour and stars drawable
        // together, so the three always match.
        int index = new Random().nextInt(4);
        NativeAdsInfo adsInfo = NativeAdsFactory.createFeedSplashAd(activityRef.get(), "开屏");
        addContainerView(adsInfo);
        adsInfo.getRootViewRelativeLayout().setBackgroundResource(AdReportUtil.splashBackground(index));
        int color = Color.parseColor(AdReportUtil.splashColor(index));
        TextView tvRecommend = adsInfo.getRootViewRelativeLayout().findViewById(R.id.tv_recommend);
        tvRecommend.setTextColor(color);
        ImageView ivStars = adsInfo.getRootViewRelativeLayout().findViewById(R.id.iv_stars);
        ivStars.setImageResource(AdReportUtil.starsDrawable(index));
        gradientView = adsInfo.getRootViewRelativeLayout().findViewById(R.id.view_gradient_bg);
        // The gradient covers half the height left after the margin: a 2000 px window with
        // marginFor(false) giving 200 gives 900 px.
        gradientView.getLayoutParams().height = (DeviceUtils.getWindowHeight(activityRef.get()) - AdReportUtil.marginFor(false)) / 2;
        return adsInfo;
    }

    /**
     * The image is resized and given a blurred backdrop only when isSmallRatio is true; otherwise
     * it keeps its layout size.
     */
    public final void showImageSplashSized(String imageUrl) {
        int width = DeviceUtils.getScreenWidth(activityRef.get());
        int height = DeviceUtils.getWindowHeight(activityRef.get());
        boolean shortScreen = DeviceUtils.isSmallRatio(height * 1.0f / width);
        if (shortScreen) {
            fitVideoSize(adsInfo.getFirstImageView().getLayoutParams(), width, height);
        }
        loadSplashImage(adsInfo.getFirstImageView(), imageUrl);
        if (shortScreen) {
            showBlueImage(imageUrl);
        }
    }

    /**
     * For video-type creatives this also arms the timeout and defers showAd until the image is
     * ready; for other creatives a load failure is only logged.
     */
    public final void loadSplashImage(final ImageView imageView, final String imageUrl) {
        if (isVideo) {
            timeoutHandler.sendEmptyMessageDelayed(1, 1800);// 视频广告等待1.8秒未加载成功
        }
        imageView.setVisibility(View.VISIBLE);
        Glide.with(activityRef.get())
                .load(imageUrl)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                            boolean isFirstResource) {
                        Logger.info("倍业开屏广告加载图片失败回调");
                        if (isVideo) {
                            timeoutHandler.removeMessages(1);
                            if (adStateListener != null) {
                                adStateListener.onAdTimeout();
                            }
                        }
                        // Returning false lets Glide go on with its usual handling of the target
                        // after this listener.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model,
                            Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        Logger.info("倍业开屏广告 加载图片成功回调");
                        if (isVideo) {
                            timeoutHandler.removeMessages(1);
                            // Removing the timeout first means the handler cannot end the splash
                            // after it has been shown.
                            showAd(false, imageUrl);
                        }
                        return false;
                    }
                }).into(imageView);
    }

    /**
     * instanceof makes sure the cast in tryReforceAd cannot fail.
     */
    public final boolean hasReforceAd() {
        return adParameter != null && adParameter.reforceAdBean != null &&
                adParameter.reforceAdBean.objectAd != null && adParameter.reforceAdBean.objectAd instanceof OppoUnionApiAdInfo;
    }

    public boolean tryReforceAd() {
        if (hasReforceAd()) {
            startWithAdInfo((OppoUnionApiAdInfo) adParameter.reforceAdBean.objectAd);
            return true;
        }
        return false;
    }

    /**
     * Stops shake detection when the activity pauses, so a shake in the background cannot trigger
     * a click.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (shakeDetector != null) {
            shakeDetector.unregister();
        }
    }

    /**
     * The card root fills the container, and removeAllViews makes sure only one card is attached.
     */
    public final void addContainerView(NativeAdsInfo adsInfo) {
        adsInfo.getContainerFrameLayout().setVisibility(View.VISIBLE);
        adsInfo.getContainerFrameLayout().removeAllViews();
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        adsInfo.getContainerFrameLayout().addView(adsInfo.getRootViewRelativeLayout(), params);
    }

    /**
     * A new player and controller are created on each call and the video loops. Status and
     * progress callbacks send the tracking reports through OppoAdUtils.
     */
    public final void playVideo(String videoUrl, final FrameLayout frameLayout) {
        NiceVideoPlayer niceVideoPlayer = new NiceVideoPlayer(activityRef.get());
        // 设置控制器
        AdVideoPlayerController controller = new AdVideoPlayerController(activityRef.get());
        controller.setShowSeekBar(false);
        niceVideoPlayer.setController(controller);
        controller.setStatusChangedListener(new AdVideoPlayerController.StatusListener() {
            @Override
            public void onStatusChanged(int oldStatus) {
                // Status 3 counts only the first time, because playStarted blocks later repeats;
                // the end report needs both a start and a positive duration.
                if (!timedOut) {
                    // 3: playing, 7: completed
                    if (3 == oldStatus && !playStarted) {
                        playStarted = true;
                        if (isVideo) {
                            timeoutHandler.removeMessages(1);
                        }
                        OppoAdUtils.videoStartPlayReport(adInfo.getTrackingList());
                    } else if (7 == oldStatus) {
                        if (playStarted && adInfo.getVideoDuration() > 0) {
                            OppoAdUtils.videoPlayEndReport(adInfo.getTrackingList(), adInfo.getVideoDuration());
                        }
                    }
                }
            }
        });
        controller.setProgressListener(new AdVideoPlayerController.ProgressListener() {

            @Override
            public void onProgress(int currentPercent, long position, long duration) {
                // The bands are checked from the top, so each call reports at most one mark. A
                // first callback at 80 % sends only the 75 % mark, and the 50 % and 25 % marks are
                // never sent.
                if (currentPercent >= 75) {
                    if (reported75) {
                        reported75 = false;
                        OppoAdUtils.videoPlay75Report(adInfo.getTrackingList(), position);
                    }
                } else if (currentPercent >= 50) {
                    if (reported50) {
                        reported50 = false;
                        OppoAdUtils.videoPlay50Report(adInfo.getTrackingList(), position);
                    }
                } else if (currentPercent >= 25) {
                    if (reported25) {
                        reported25 = false;
                        OppoAdUtils.videoPlay25Report(adInfo.getTrackingList(), position);
                    }
                }
            }
        });
        // The player is added before setUp and start, so it has a parent view when playback
        // begins.
        frameLayout.addView(niceVideoPlayer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        niceVideoPlayer.setUp(videoUrl, null);
        niceVideoPlayer.setIsLooping(true);
        niceVideoPlayer.start();
    }

    /**
     * True only when a package and a positive APK size are given, the package is not installed,
     * and both permission and privacy URLs are present. The result is passed to DeepLinkOpener.
     */
    public final boolean isAppNotInstalled() {
        OppoUnionApiAdInfo.App app = adInfo.getApp();
        return app != null && !TextUtils.isEmpty(app.getAppPackage()) &&
                app.getApkSize() > 0 &&
                !AppInstallHelper.isAppInstalled(BaseApplication.getAppContext(), app.getAppPackage()) &&
                !TextUtils.isEmpty(app.getPermissionUrl()) &&
                !TextUtils.isEmpty(app.getPrivacyUrl());
    }

    /**
     * Fills the height and uses a 9:16 width capped at the screen width. Height 2000 with a 200
     * bottom margin gives 1800, width 1800*9/16 = 1012, which is kept on a 1080 screen; on a 900
     * screen the width becomes 900.
     */
    public final void fitVideoSize(ViewGroup.LayoutParams params, int width, int height) {
        if (adsInfo.getAdSplashCoverView() != null) {
            height = height - adsInfo.getAdSplashCoverView().getSplashAdMarginBottomSpace();
        }
        int videoWidth = height * 9 / 16;
        params.width = videoWidth > width ? width : videoWidth;
        params.height = height;
    }

    /**
     * This is the single place that finishes a shown ad: cover info, interaction style, skip
     * position, countdown, logo, click and touch listeners, then the exposure report. It runs on
     * every render path, and exceptions end the splash through onAdTimeout.
     */
    public final void showAd(boolean loadImage, final String imageUrl) {
        try {
            // Returns quietly if the activity has gone, so no exposure is reported for a splash
            // that cannot be seen.
            if (adParameter == null || adsInfo == null || !AdHelper.isActivityAlive(activityRef)) {
                return;
            }
            // The cover view gets the basic info before any style is chosen, because hideAdLogo
            // and refreshCompliance read it.
            if (adsInfo.getAdSplashCoverView() != null) {
                adBasicInfo = buildBasicInfo(adInfo.getApp(), imageUrl);
                adsInfo.getAdSplashCoverView().setAdBasicInfo(adBasicInfo);
                adsInfo.getAdSplashCoverView().setHorizontalType(loadImage);
            }
            showStyle = adParameter.showStyle;
            // Click tips take priority over shake. Shake falls back to a full or partial clickable
            // cover when the sensor is not supported, and with neither option the style decides
            // between a full cover and no cover.
            if (adParameter.isShowClickTips) {
                showCover(false);
            } else if (adParameter.isShowShake) {
                // Kept in a field so onPause can unregister it.
                shakeDetector = new ShakeDetector(adParameter.shakeAngle, adParameter.zCompareValue);
                if (shakeDetector.isSupported()) {
                    Logger.info("OPPO广告 开屏广告 显示摇一摇");
                    startShake();
                } else {
                    // shakeFailFull chooses the full-screen fallback; without it only part of the
                    // screen is clickable.
                    if (adParameter.shakeFailFull) {
                        if (!SplashCoverView.TYPE_DEFAULT.equals(adParameter.showStyle)) {
                            Logger.info("OPPO广告 开屏广告 设备不支持摇一摇 显示全屏可点击 显示点击引导样式");
                            showCover(true);
                        } else {
                            Logger.info("OPPO广告 开屏广告 设备不支持摇一摇 显示全屏可点击");
                            hideAdLogo();
                            if (adsInfo.getAdSplashCoverView() != null) {
                                adsInfo.getAdSplashCoverView().refreshCompliance();
                            }
                        }
                    } else {
                        Logger.info("OPPO广告 开屏广告 设备不支持摇一摇 显示局部可点击");
                        showCover(false);
                    }
                }
            } else {
                if (!SplashCoverView.TYPE_DEFAULT.equals(showStyle)) {
                    Logger.info("OPPO广告 开屏广告 显示全屏可点击 显示点击引导样式");
                    showCover(true);
                } else {
                    hideAdLogo();
                    if (adsInfo.getAdSplashCoverView() != null) {
                        adsInfo.getAdSplashCoverView().refreshCompliance();
                    }
                }
            }
            if (adsInfo != null && adsInfo.getAdSplashCoverView() != null) {
                adsInfo.getAdSplashCoverView().setSkipLocation(adParameter.skipLocation);
            }
            // The steps after the style choice run in every branch, so the countdown, logo and
            // reports never depend on the interaction style.
            startCountDown();
            addOppoLogo((FrameLayout) adsInfo.getAdContainerView());
            bindClickListener();
            bindTouchTracker();
            reportExposure();
        } catch (Exception ex) {
            if (BaseApplication.isInitialized()) {
                Logger.info("OPPO广告 开屏广告 " + " 异常了 " + CrashHandler.getStackTraceText(ex));
            }
            if (adStateListener != null) {
                adStateListener.onAdTimeout();
            }
        }
    }

    /**
     * Hides only the gradient, and only when there is no compliance info to display.
     */
    public final void hideAdLogo() {
        if (gradientView != null && (adBasicInfo == null || adBasicInfo.getAppComplianceInfo() == null)) {
            gradientView.setVisibility(View.GONE);
        }
    }

    /**
     * shakeStarted is set before the listener is registered, so the show report made later in
     * showAd already reflects it.
     */
    public void startShake() {
        shakeStarted = true;
        if (adsInfo != null && adsInfo.getAdSplashCoverView() != null) {
            adsInfo.getAdSplashCoverView().showLayoutForType(adParameter.showStyle);
        }
        shakeDetector.setListener(new TripleFloatCallback() {
            @Override
            public void onValues(float x, float y, float z) {
                // Sensor values are scaled by 100 and truncated, so x = 1.234 is reported as 123.
                onAdClick(true, (int) (x * 100), (int) (y * 100), (int) (z * 100));
                AdReportUtil.reportCustomClick(showStyle, "OPPO", isVideo, coverShown, shakeStarted, "摇一摇", posId);
            }
        });
        shakeDetector.register();
    }

    /**
     * coverShown is true only for the partial cover; a full cover or a missing cover view leaves
     * it false or unchanged.
     */
    public final void showCover(boolean full) {
        if (adsInfo != null && adsInfo.getAdSplashCoverView() != null) {
            adsInfo.getAdSplashCoverView().showClickableLayout(adParameter.showStyle, full);
            coverShown = !full;
        }
    }

    /**
     * Runs only when a countdown view exists; its parent is made visible too, because it may start
     * hidden.
     */
    public final void startCountDown() {
        if (adsInfo != null && adsInfo.getCountDownProgressView() != null) {
            ViewGroup parent = (ViewGroup) adsInfo.getCountDownProgressView().getParent();
            if (parent != null) {
                parent.setVisibility(View.VISIBLE);
            }
            // The default is 4 seconds; a positive splashAdDisplayTimer overrides it, while zero
            // or a negative value keeps 4.
            int time = 4;
            if (adParameter != null && adParameter.splashAdDisplayTimer > 0) {
                time = adParameter.splashAdDisplayTimer;
            }
            adsInfo.getCountDownProgressView().setVisibility(View.VISIBLE);
            adsInfo.getCountDownProgressView().setTimeSecond(time);
            adsInfo.getCountDownProgressView().showJumpOnly();
            // Skip stops the countdown and calls onAdSkip only when a listener is set.
            // clearHuaweiContainer runs either way.
            adsInfo.getCountDownProgressView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearHuaweiContainer();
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
                    // The end of the countdown closes the splash through onAdTimeout, the same
                    // callback used for load failures.
                    clearHuaweiContainer();
                    if (adStateListener != null) {
                        adStateListener.onAdTimeout();
                    }
                }
            });
            // restartCountDown runs after both listeners are set, so the first tick and the finish
            // are not missed.
            adsInfo.getCountDownProgressView().restartCountDown();
        }
    }

    /**
     * Touches are tracked into a fresh positionBean only when mediaInfo is non-null; otherwise the
     * bean keeps unknown coordinates. Width and height are refreshed on every touch event.
     */
    public final void bindTouchTracker() {
        // The listener is set on the ad container view, the same view that carries the click
        // listener.
        if (mediaInfo != null) {
            positionBean = new BeiYeReportPositionBean();
            adsInfo.getAdContainerView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            float x = motionEvent.getX();
                            float y = motionEvent.getY();
                            if (positionBean != null) {
                                positionBean.setDown_x((int) x);
                                positionBean.setDown_y((int) y);
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            float upX = motionEvent.getX();
                            float upY = motionEvent.getY();
                            if (positionBean != null) {
                                positionBean.setUp_x((int) upX);
                                positionBean.setUp_y((int) upY);
                            }
                    }
                    if (positionBean != null) {
                        positionBean.setWidth(view.getWidth());
                        positionBean.setHeight(view.getHeight());
                    }
                    // Returning false lets the event continue, so the click listener on the same
                    // view still fires.
                    return false;
                }
            });
        }
    }

    /**
     * Adds a 24x8 dp logo 10 dp from the bottom-right corner of the ad container and hides the
     * word mark. Any exception is swallowed, so a missing view only drops the logo.
     */
    public final void addOppoLogo(FrameLayout frameLayout) {
        try {
            frameLayout.setVisibility(View.VISIBLE);
            int oppo_logoWidth = DeviceUtils.dpToPx(24);
            int oppo_logoHeight = DeviceUtils.dpToPx(8);
            View content = LayoutInflater.from(activityRef.get()).inflate(R.layout.ad_tag_layout, null);
            content.findViewById(R.id.native_ads_word_mark_tv).setVisibility(View.GONE);
            ImageView ivLogo = content.findViewById(R.id.iv_logo);
            ivLogo.setImageResource(R.drawable.oppo_ad_logo);
            LinearLayout.LayoutParams logoParams = (LinearLayout.LayoutParams) ivLogo.getLayoutParams();
            logoParams.height = oppo_logoHeight;
            logoParams.width = oppo_logoWidth;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(oppo_logoWidth, oppo_logoHeight);
            params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            params.rightMargin = params.bottomMargin = DeviceUtils.dpToPx(10);
            frameLayout.addView(content, params);
        } catch (Exception ex) {

        }
    }

    /**
     * The icon defaults to the image URL and is replaced by the app icon when one exists.
     */
    public final AdBasicInfo buildBasicInfo(OppoUnionApiAdInfo.App app, String imageUrl) {
        AdBasicInfo adBasicInfo = new AdBasicInfo();
        adBasicInfo.setAdChannel(AdBasicInfo.OPPO);
        adBasicInfo.setAdIconUrl(imageUrl);
        if (app != null && !TextUtils.isEmpty(app.getAppIconUrl())) {
            adBasicInfo.setAdIconUrl(app.getAppIconUrl());
        }
        // Compliance info is attached only when name, package, developer and privacy URL are all
        // present. Version, description URL and permission URL are copied even if empty.
        if (app != null && !TextUtils.isEmpty(app.getAppName()) &&
                !TextUtils.isEmpty(app.getAppPackage()) &&
                !TextUtils.isEmpty(app.getDeveloperName()) &&
                !TextUtils.isEmpty(app.getPrivacyUrl())) {
            AppComplianceInfo appComplianceInfo = new AppComplianceInfo();
            appComplianceInfo.setAppName(app.getAppName());
            appComplianceInfo.setDeveloperName(app.getDeveloperName());
            appComplianceInfo.setAppVersion(app.getVersionName());
            appComplianceInfo.setFunctionDescUrl(app.getAppDescUrl());
            appComplianceInfo.setPermissionUrl(app.getPermissionUrl());
            appComplianceInfo.setPrivacyUrl(app.getPrivacyUrl());

            adBasicInfo.setAppComplianceInfo(appComplianceInfo);
        }
        return adBasicInfo;
    }

    /**
     * The order is: notify the listener, fix up the tap coordinates, report the click, then open
     * the target, so the click is reported even if opening fails.
     */
    public final void onAdClick(boolean isShake, int x, int y, int z) {
        if (adStateListener != null) {
            adStateListener.onAdClick(adsInfo.getFirstImageView(), null, null);
        }
        // Shake clicks keep the bean as it is, because they have no tap coordinates.
        if (!isShake) {
            refreshPositionBean();
        }
        reportClick(isShake, x, y, z);
        boolean miniProgramed = false;
        // A mini program is tried only when the ad gives an id and a path, a stored app key
        // exists, PackageUtil.getWeChatVersionCode is above zero and the launch returns true. Any
        // other case falls through to openLanding.
        if (!TextUtils.isEmpty(adInfo.getMiniProgramId()) && !TextUtils.isEmpty(adInfo.getMiniProgramPath())) {
            String appId = PrefsUtil.getString(BaseApplication.getAppContext(), "WX_APP_KEY_ID", "");
            if (!TextUtils.isEmpty(appId) && PackageUtil.getWeChatVersionCode() > 0 &&
                    MiniProgramLauncher.launchMiniProgram(BaseApplication.getAppContext(),
                            appId, adInfo.getMiniProgramId(), adInfo.getMiniProgramPath())) {
                miniProgramed = true;
            }
        }
        if (!miniProgramed) {
            openLanding(adInfo.getDeepLink(), adInfo.getTargetUrl());
        }
    }

    /**
     * For taps, any coordinate below 1 counts as not tracked, and the bean is rebuilt from
     * adParameter. A down point of (0, 0) therefore replaces the whole bean, including a valid up
     * point.
     */
    public final void refreshPositionBean() {
        if (positionBean != null && !positionBean.isShake()) {
            if (positionBean.getUp_x() < 1 || positionBean.getUp_y() < 1 ||
                    positionBean.getDown_x() < 1 || positionBean.getDown_y() < 1) {
                positionBean = BeiYeReportPositionBean.createBean(adParameter);
            }
        }
    }

    /**
     * The size sent with the click comes from the container frame, not from the bean's touch-time
     * width and height.
     */
    public final void reportClick(boolean isShake, int x, int y, int z) {
        int containerHeight = adsInfo.getContainerFrameLayout().getHeight();
        int containerWidth = adsInfo.getContainerFrameLayout().getWidth();

        if (BaseApplication.isInitialized()) {
            Logger.info("OPPO广告 开屏广告点击 控件宽高：" + containerWidth + "__" + containerHeight + ">>>" + positionBean.getWidth() + ">>>" + positionBean.getHeight() + ">>>" + positionBean.getDown_x() +
                    ">>" + positionBean.getDown_y() + ">>>" + positionBean.getUp_x() + ">>>>" + positionBean.getUp_y());
            if (isShake) {
                Logger.info("OPPO广告 开屏广告 摇一摇触发点击 " + x + ">>>" + y + ">>>" + z);
            }
        }

        OppoAdUtils.clickReport(adInfo.getTrackingList(),
                positionBean.getDown_x(), positionBean.getDown_y(),
                positionBean.getUp_x(), positionBean.getUp_y(), containerWidth, containerHeight,
                isShake, x, y, z);
        OppoAdEvents.splashAdClick(mediaInfo, adParameter);
    }

    /**
     * Sends the tracking show report with the ad price, the placement show event and the custom
     * report, which uses the style flags set earlier in showAd.
     */
    public final void reportExposure() {
        Logger.info("OPPO广告 开屏广告展示上报");
        OppoAdUtils.showReport(adInfo.getTrackingList(), adInfo.getPrice());
        OppoAdEvents.splashAdShow(mediaInfo, adParameter);
        AdReportUtil.reportCustomShow(showStyle, "OPPO", isVideo, coverShown, shakeStarted, posId);
    }

    /**
     * Taps go through onAdClick with zero sensor values, and the custom click report follows the
     * click handling.
     */
    public final void bindClickListener() {
        adsInfo.getAdContainerView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAdClick(false, 0, 0, 0);
                AdReportUtil.reportCustomClick(showStyle, "OPPO", isVideo, coverShown, shakeStarted, "点击", posId);
            }
        });
    }

    /**
     * The placement id falls back to an empty string when adParameter is null.
     */
    public final void openLanding(String url, String landingUrl) {
        DeepLinkOpener deepLinkOpener = new DeepLinkOpener();
        deepLinkOpener.setDeepLink(url, landingUrl, isAppNotInstalled(), "oppoAd", adParameter != null ? adParameter.oppoPosId : "");
        deepLinkOpener.openDeepLink(activityRef.get());
    }

}
