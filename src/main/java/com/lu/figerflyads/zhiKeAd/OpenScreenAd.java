/*
 * Shows one splash-screen ad built from a MediaInfo and lays it out as either a full-screen
 * portrait creative or a wide card. loadAd records the position and whether the link is a market
 * link, then loadMedia picks video over image. The orientation test (width below height) picks the
 * full-screen or card layout. showSplashAd then sets up the cover view (tap tips, shake, or
 * full-screen tap), countdown, tag, click and touch tracking, and reports the show. Clicks go to a
 * market page, mini program, deep link or APK download dialog, and the download callbacks come
 * back to this object. Handler message 1 serves as a load timeout shared by image and video paths.
 */
package com.lu.figerflyads.zhiKeAd;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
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
import com.lu.base.BaseApplication;
import com.lu.downloadapp.entity.RecommendAppEntity;
import com.lu.figerflyads.R;
import com.lu.figerflyads.base.BaseAd;
import com.lu.figerflyads.bean.AdBasicInfo;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.AppComplianceInfo;
import com.lu.figerflyads.bean.BeiYeReportPositionBean;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.receiver.ApkInstallCompleteReceiver;
import com.lu.figerflyads.view.SplashCoverView;
import com.lu.videoplay.newVideo.controller.AdVideoPlayerController;
import com.lu.videoplay.newVideo.videoPlayer.NiceVideoPlayer;
import com.lu.view.CountDownProgressView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Random;

import app.ads.callback.ResultCallback;
import app.helper.MarketLauncher;
import app.ads.callback.SplashAdListener;
import app.ads.callback.TripleFloatCallback;
import app.market.util.MarketUrlUtil;
import app.recommend.download.AppUpdater;
import app.splash.ad.AdReportUtil;
import app.update.dialog.DownloadDialog;
import app.util.CrashHandler;
import app.util.DeviceUtils;
import com.lu.utils.SHAUtils;
import app.util.Logger;
import ads.beiye.AdReporter;
import ads.control.AdHelper;
import ads.control.AppInstallHelper;
import ads.control.DeepLinkOpener;
import ads.control.MediaInfoText;
import ads.control.MiniProgramLauncher;
import ads.control.NativeAdsFactory;
import ads.control.ShakeDetector;

/**
 * Implements the updater's install and download callbacks so that installCachedApk and
 * installOrDownload can pass this same instance and have their progress reported against
 * mediaInfo.
 */
public class OpenScreenAd extends BaseAd<MediaInfo> implements AppUpdater.InstallListener, AppUpdater.DownloadCallback {
    /**
     * Bound to the main looper, so timeout callbacks run on the UI thread. Message 1 is posted
     * with an 1800 ms delay for portrait image loads and full-screen videos, and is removed once
     * the image loads or fails or the video first reaches status 3.
     */
    private Handler handler;
    /**
     * Guards the status-3 handling in playVideo so that only its first report cancels the timeout.
     */
    private boolean videoStarted = false;
    /**
     * Set by loadImageAd or loadVideoAd. It is true only when the media width is positive and
     * smaller than the height, for example 1080x1920 is true and 1920x1080 or 0x1920 is false.
     */
    private boolean portrait = false;//竖版广告 横版广告

    private ShakeDetector shakeDetector;
    /**
     * Set only by startShakeDetection and passed to the custom show and click reports.
     */
    private boolean shaking;
    /**
     * Set by showSplashCover to true when the clickable layout is shown without bottom tips.
     */
    private boolean coverHidden;
    private String positionId;
    private String showStyle;

    private NativeAdsInfo wideAdInfo;
    private AdBasicInfo adBasicInfo;
    /**
     * Created by bindTouchTracking or lazily by the shake listener. It carries touch down/up
     * points or shake values plus the view size for click tracking.
     */
    private BeiYeReportPositionBean reportPosition;//统计坐标

    /**
     * Decided in loadAd from the link. It selects the market-opening click path and the source
     * name used in reports.
     */
    private boolean isSelfAd;

    /**
     * Only reassigned when the ad has a download_app object, so otherwise it keeps the value from
     * an earlier click.
     */
    private boolean needDownload = false;//直客广告是否需要直接下载

    /**
     * Taken when showSplashAd starts so reportShowWithDelay can measure from that point.
     */
    private long startTime2;
    /**
     * Created once on first need and reused on later download clicks.
     */
    private DownloadDialog appDialog;
    /**
     * Only assigned by createWideView, so it stays null for portrait layouts and hideAppCompliance
     * then does nothing.
     */
    private View gradientView;

    /**
     * Becomes true when the countdown ends or the dialog's download button is pressed. The
     * dialog's dismiss listener then ends the splash.
     */
    private boolean downloadFinished;

    public OpenScreenAd(MediaInfo mediaInfo, NativeAdsInfo adInfo,
                        ResultCallback<MediaInfo> adInfoCallback,
                        SoftReference<Activity> activityWeakReference,
                        AdParameter adParameter, SplashAdListener splashAdListener) {
        // The base class keeps the activity reference, media, parameters, view holder and
        // callback, which later methods read as activityRef, mediaInfo, adParameter and adsInfo.
        super(activityWeakReference, mediaInfo, adParameter, adInfo, adInfoCallback);
        this.adStateListener = splashAdListener;
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Only message 1 is handled. Any other what value is ignored.
                if (msg.what == 1) {
                    if (adStateListener != null) {
                        adStateListener.onAdTimeout();
                    }

                }
            }
        };

    }

    private void addTagView(FrameLayout frameLayout) {
        // Adds the ad tag at the bottom-right with 10 dp margins and hides its logo when no source
        // logo URL exists. Any exception leaves the tag out instead of stopping showSplashAd.
        try {
            frameLayout.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
            layoutParams.rightMargin = layoutParams.bottomMargin = DeviceUtils.dpToPx(10);
            View view = LayoutInflater.from(activityRef.get()).inflate(R.layout.ad_tag_layout, null);
            if (TextUtils.isEmpty(mediaInfo.getSource_logo())) {
                view.findViewById(R.id.iv_logo).setVisibility(View.GONE);
            } else {
                ImageView imageView = view.findViewById(R.id.iv_logo);
                Glide.with(activityRef.get()).load(mediaInfo.getSource_logo()).into(imageView);
            }
            frameLayout.addView(view, layoutParams);
        } catch (Exception e) {

        }

    }

    private void addContainerView(NativeAdsInfo nativeAdsInfo) {
        // Clears the shared container before adding the card root so that a second call does not
        // stack layouts. The root fills the container.
        adsInfo.getContainerFrameLayout().setVisibility(View.VISIBLE);

        adsInfo.getContainerFrameLayout().removeAllViews();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        adsInfo.getContainerFrameLayout().addView(nativeAdsInfo.getRootViewRelativeLayout(),
                layoutParams);
    }


    private void playVideo(String url, FrameLayout containerViewGroup) {
        // Each call builds a new player and controller with the seek bar hidden and adds the
        // player to fill the given container before starting playback.
        NiceVideoPlayer videoPlayer = new NiceVideoPlayer(activityRef.get());
        AdVideoPlayerController controller = new AdVideoPlayerController(activityRef.get());
        controller.setShowSeekBar(false);
        videoPlayer.setController(controller);
        controller.setStatusChangedListener(new AdVideoPlayerController.StatusListener() {
            @Override
            public void onStatusChanged(int status) {
                // The first report of status 3 sets videoStarted and later ones return early. In
                // portrait mode it also cancels the pending timeout message.
                if (3 == status) {
                    if (videoStarted) {
                        return;
                    }
                    videoStarted = true;
                    if (portrait) {//移除手动加载的蓝色背景
                        handler.removeMessages(1);
                    }
                }
            }
        });
        containerViewGroup.addView(videoPlayer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        videoPlayer.setUp(url, null);
        videoPlayer.start();
    }

    /**
     * 填充视频|图片-》尺寸
     */
    private void fitImageSize(ViewGroup.LayoutParams spaceLayoutParams, int spaceWidth, int spaceHeight, float width, float height) {
        // The height is the space minus the cover view's bottom margin, and the width follows the
        // media aspect ratio capped at the space width. For example, a 2000 px height with a 200
        // px margin gives 1800; media of 1080x1920 gives 1800*1080/1920 = 1012 px, kept because it
        // is under a 1080 px space width.
        int contentHeight = spaceHeight;
        if (adsInfo.getAdSplashCoverView() != null) {
            contentHeight = spaceHeight - adsInfo.getAdSplashCoverView().getSplashAdMarginBottomSpace();
        }
        int contentWidth = (int) (contentHeight * width / height);
        spaceLayoutParams.width = contentWidth > spaceWidth ? spaceWidth : contentWidth;
        spaceLayoutParams.height = contentHeight;
    }

    /**
     * 更新 坐标
     */
    private void updateReportPosition() {
        // Keeps real coordinates and shake data. A non-shake bean with any coordinate below 1,
        // such as an untouched 0, is replaced by one from
        // BeiYeReportPositionBean.createBean(adParameter).
        if (reportPosition != null && !reportPosition.isShake()
                && (reportPosition.getUp_x() < 1 || reportPosition.getUp_y() < 1 || reportPosition.getDown_x() < 1
                || reportPosition.getDown_y() < 1)) {
            reportPosition = BeiYeReportPositionBean.createBean(adParameter);

        }
    }

    /**
     * Notifies the listener and reports the click before routing, so both happen even when no
     * target opens. Market links go straight to the app or market. Other ads try, in order, a mini
     * program, then a deep link or web link, then an APK download.
     */
    private void handleAdClick(View view) {
        if (adStateListener != null) {
            adStateListener.onAdClick(adsInfo.getFirstImageView(), null, null);
        }
        reportClick();

        if (isSelfAd) {
            // Self-promoted market links pass on the package id.
            String param = MarketLauncher.extractAppId(mediaInfo.getLink());
            AdHelper.openAppOrMarket(activityRef.get(), param);
        } else {
            if (mediaInfo != null) {
                // Action 4 with ext data tries the mini program first. If that launch returns
                // false, the code falls through to the deep-link handling.
                if (4 == mediaInfo.getAction() && mediaInfo.getExt() != null) {
                    //跳转到小程序
                    MediaInfo.Ext ext = mediaInfo.getExt();
                    if (MiniProgramLauncher.launchMiniProgram(BaseApplication.getAppContext(), ext.getAppId(), ext.getUserName(), ext.getPath())) {
                        return;
                    }
                }

                String deepLink = mediaInfo.getDeeplink();
                String linkUrl = MediaInfoText.linkOrEmpty(mediaInfo);
                // Entered when a deep link exists, or when a link exists and the action is not 2.
                // With action 2 the link is emptied here, so the opener only gets the deep link,
                // and the download check below then finds linkUrl empty.
                if (!TextUtils.isEmpty(deepLink) || (!TextUtils.isEmpty(linkUrl) && mediaInfo.getAction() != 2)) {
                    if (mediaInfo.getAction() == 2) {
                        linkUrl = "";
                    }
                    MediaInfo.AppObject app = mediaInfo.getDownload_app();
                    if (app != null) {
                        String pkg = app.getBundle();
                        //有包名且app没装
                        needDownload = !TextUtils.isEmpty(pkg)
                                && !AppInstallHelper.isAppInstalled(BaseApplication.getAppContext(), pkg);
                    }
                    DeepLinkOpener opener = new DeepLinkOpener();
                    opener.setDeepLink(deepLink, linkUrl, needDownload, "beiyeAd", "");
                    // A successful open reports the deep link and ends the click. On failure the
                    // download branch below may still run.
                    if (opener.openDeepLink(activityRef.get())) {
                        //reportDeeplink
                        AdReporter.reportDeeplink(mediaInfo);
                        return;
                    }
                }
                // Reached for action 2 with a non-empty link, which means no deep link was tried,
                // since a deep link would have emptied linkUrl above.
                if (!TextUtils.isEmpty(linkUrl) && mediaInfo.getAction() == 2) {
                    handleAppDownload(mediaInfo.getPackage_name(), linkUrl);
                }
            }
        }
    }

    private void handleAppDownload(String pkgName, String downloadUrl) {
        // An empty package name counts as not installed. The install receiver is registered before
        // the download so it can pick up completion, and a cached APK is installed directly
        // instead of showing the dialog.
        if (TextUtils.isEmpty(pkgName) || !AppInstallHelper.isAppInstalled(activityRef.get(), pkgName)) {
            ApkInstallCompleteReceiver.register(BaseApplication.getAppContext(), mediaInfo);

            RecommendAppEntity entity = buildAppEntity(downloadUrl);
            if (AppUpdater.installCachedApk(activityRef.get(), entity, this)) {
                Logger.info("倍业开屏 本地已下载直接安装");
            } else {
                showAppDialog(entity);
            }
        } else {
            Logger.info("倍业开屏 已安装 直接打开");
            AppInstallHelper.launchApp(activityRef.get(), pkgName);
        }
    }

    private void reportClick() {
        // Fills in fallback coordinates first so the click tracks never carry a partly empty
        // non-shake position.
        updateReportPosition();
        AdReporter.reportClickTracks(mediaInfo, reportPosition, AdReporter.CLICK_REPORT_TAG);

        String sourceName = isSelfAd ? "自家广告" : "直客广告";
        AdReportUtil.reportLinkStart(BaseApplication.getAppContext(), sourceName, sourceName, adParameter.positionId);
    }

    private void bindAdClick() {
        // Clicks on the whole ad container run the routing first and then the custom click report,
        // labelled as a tap.
        adsInfo.getAdContainerView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleAdClick(v);

                AdReportUtil.reportCustomClick(showStyle, "倍业", portrait, coverHidden, shaking, "点击", positionId);
            }
        });

    }

    private void bindTouchTracking() {
        // A new bean replaces any earlier one each time this runs. Coordinates are view-relative
        // pixels truncated to int, and the view size is refreshed on every event.
        if (mediaInfo != null) {
            reportPosition = new BeiYeReportPositionBean();
            adsInfo.getAdContainerView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            float downX = event.getX();
                            float downY = event.getY();//获取触碰的纵坐标
                            if (reportPosition != null) {
                                reportPosition.setDown_x((int) downX);
                                reportPosition.setDown_y((int) downY);
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            float upX = event.getX();
                            float upY = event.getY();//获取触碰的纵坐标
                            if (reportPosition != null) {
                                reportPosition.setUp_x((int) upX);
                                reportPosition.setUp_y((int) upY);
                            }
                            break;
                    }
                    if (reportPosition != null) {
                        reportPosition.setWidth(v.getWidth());
                        reportPosition.setHeight(v.getHeight());
                    }
                    // Returning false leaves the event unconsumed, so the container's click
                    // listener still fires after the coordinates are recorded.
                    return false;
                }
            });
        }
    }

    private AdBasicInfo buildBasicInfo(MediaInfo.AppObject app) {
        // Icon priority is app icon, then media logo, then the first image, with later assignments
        // overwriting earlier ones. Compliance info is attached only when the app has a name, a
        // developer and a privacy URL.
        AdBasicInfo adBasicInfo = new AdBasicInfo();
        adBasicInfo.setAdChannel(AdBasicInfo.BEIYE);

        if (TextUtils.isEmpty(mediaInfo.getLogo())) {
            String url = getFirstImageUrl();
            if (!TextUtils.isEmpty(url)) {
                adBasicInfo.setAdIconUrl(url);
            }
        } else {
            adBasicInfo.setAdIconUrl(mediaInfo.getLogo());
        }

        if (app != null) {
            if (!TextUtils.isEmpty(app.getIcon())) {
                adBasicInfo.setAdIconUrl(app.getIcon());
            }

            if (TextUtils.isEmpty(app.getName()) || TextUtils.isEmpty(app.getDeveloper())
                    || TextUtils.isEmpty(app.getPrivacy_url())) {
                return adBasicInfo;
            }

            AppComplianceInfo appComplianceInfo = new AppComplianceInfo();
            appComplianceInfo.setAppName(app.getName());
            appComplianceInfo.setDeveloperName(app.getDeveloper());
            appComplianceInfo.setAppVersion(app.getAppver());

            // Uses the description text as the function description when no description URL is
            // given.
            if (TextUtils.isEmpty(app.getDesc_url())) {
                appComplianceInfo.setFunctionDescUrl(app.getDesc());
            } else {
                appComplianceInfo.setFunctionDescUrl(app.getDesc_url());
            }
            appComplianceInfo.setPermissionsMap(app.getPermissions_desc());
            appComplianceInfo.setPermissionUrl(app.getPermission_url());
            appComplianceInfo.setPrivacyUrl(app.getPrivacy_url());
            adBasicInfo.setAppComplianceInfo(appComplianceInfo);
        }

        return adBasicInfo;
    }

    private String getFirstImageUrl() {
        // Returns the first non-empty URL in the image list, or null when there is no media, no
        // list, or only empty entries.
        if (mediaInfo != null) {
            ArrayList<String> list = mediaInfo.getImage();
            if (list != null) {
                for (String url : list) {
                    if (!TextUtils.isEmpty(url)) {
                        return url;
                    }
                }
            }

        }
        return null;
    }

    private RecommendAppEntity buildAppEntity(String url) {
        // The id is derived from the download URL with SHAUtils. The entity is marked so that the
        // updater does not show its own dialog.
        RecommendAppEntity appEntity = new RecommendAppEntity();
        appEntity.setApkDownloadUrl(url);
        appEntity.setId(SHAUtils.getSHA256StrJava(url));
        appEntity.setShowDownloadDialog(false);
        return appEntity;
    }

    private void hideAppCompliance() {
        if (gradientView != null) {
            // Hides the gradient only when there is no compliance info to show over it.
            if (adBasicInfo == null || adBasicInfo.getAppComplianceInfo() == null) {
                gradientView.setVisibility(View.GONE);
            }

        }
    }

    private boolean isTallScreen() {
        // Uses the default display's pixel size with the ratio height/width, for example 2400/1080
        // ≈ 2.22, and DeviceUtils.isSmallRatio decides the card layout.
        WindowManager wm = (WindowManager) BaseApplication.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        float width = dm.widthPixels;
        float height = dm.heightPixels;

        return DeviceUtils.isSmallRatio(height * 1.0f / width);
    }

    public void loadAd() {
        // Does nothing when the activity is gone, so neither loader nor listener hears back in
        // that case.
        if (!AdHelper.isActivityAlive(activityRef)) {
            return;
        }
        positionId = adParameter.positionId;
        isSelfAd = MarketUrlUtil.isMarketLink(mediaInfo.getLink());
        loadMedia();
    }

    private void showBlueImage() {
        // Loads the first image into the backdrop view and shows it. It does nothing when the ad
        // has no image.
        String imageUrl = getFirstImageUrl();
        if (!TextUtils.isEmpty(imageUrl)) {
            loadGlideImage(imageUrl, adsInfo.getBlueImage());
            adsInfo.getBlueImage().setVisibility(View.VISIBLE);
        }

    }

    private NativeAdsInfo createWideView() {
        // One random index from 0 to 3 picks matching background, text colour and star drawable,
        // so the three always come from the same set.
        int index = (new Random()).nextInt(4);

        NativeAdsInfo nativeAdsInfo = NativeAdsFactory.createFeedSplashAd(activityRef.get(), "开屏");
        addContainerView(nativeAdsInfo);

        nativeAdsInfo.getRootViewRelativeLayout().setBackgroundResource(AdReportUtil.splashBackground(index));
        int txtColor = Color.parseColor(AdReportUtil.splashColor(index));

        ((TextView) nativeAdsInfo.getRootViewRelativeLayout().findViewById(R.id.tv_recommend)).setTextColor(txtColor);
        ((ImageView) nativeAdsInfo.getRootViewRelativeLayout().findViewById(R.id.iv_stars)).setImageResource(
                AdReportUtil.starsDrawable(index));

        gradientView = nativeAdsInfo.getRootViewRelativeLayout().findViewById(R.id.view_gradient_bg);
        // The gradient is half the window height after the non-portrait margin. For example, a
        // 2340 px window with a 340 px margin gives 1000 px.
        gradientView.getLayoutParams().height =
                (DeviceUtils.getWindowHeight(activityRef.get()) - AdReportUtil.marginFor(false)) / 2;

        return nativeAdsInfo;
    }

    @Override
    public void onSuccess() {
        Logger.info("倍业开屏 下载成功回调");
        AdReporter.reportDownloaded(mediaInfo);
    }

    @Override
    public void onError() {
        Logger.info("倍业开屏 下载失败回调");
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onPause() {
        super.onPause();
        if (shakeDetector != null) {
            shakeDetector.unregister();
        }
    }

    private void showSplashAd(boolean isAddBottomCover) {
        // May run before the media is ready. Wide ads call it right after starting the load, while
        // portrait images call it from the image-ready callback. Any exception ends the splash
        // through onAdTimeout.
        try {
            if (adParameter == null || adsInfo == null) {
                return;
            }
            if (AdHelper.isActivityAlive(activityRef)) {
                startTime2 = System.currentTimeMillis();
                if (adsInfo.getAdSplashCoverView() != null) {
                    // Compliance info and orientation go to the cover view before any cover mode
                    // is chosen, since the mode calls below refresh or show that view.
                    adBasicInfo = buildBasicInfo(mediaInfo.getDownload_app());
                    adsInfo.getAdSplashCoverView().setAdBasicInfo(adBasicInfo);
                    adsInfo.getAdSplashCoverView().setHorizontalType(isAddBottomCover);
                }

                showStyle = adParameter.showStyle;

                // Tap tips win over shake. Shake falls back to a partial tap area, a full-screen
                // tap with tips for non-default styles, or a plain full-screen tap when the device
                // cannot sense shakes.
                if (adParameter.isShowClickTips) {
                    showSplashCover(false);
                } else if (adParameter.isShowShake) {
                    shakeDetector = new ShakeDetector(adParameter.shakeAngle, adParameter.zCompareValue);
                    if (shakeDetector.isSupported()) {
                        Logger.info("倍业开屏广告 显示摇一摇");
                        startShakeDetection();
                    } else {
                        if (!adParameter.shakeFailFull) {
                            Logger.info("倍业开屏广告  设备不支持摇一摇 显示局部可点击");
                            showSplashCover(false);
                        } else {
                            if (!SplashCoverView.TYPE_DEFAULT.equals(adParameter.showStyle)) {
                                Logger.info("倍业开屏广告 设备不支持摇一摇 显示全屏可点击 显示点击引导样式");
                                showSplashCover(true);
                            } else {
                                Logger.info("倍业开屏广告  设备不支持摇一摇 显示全屏可点击");
                                hideAppCompliance();
                                if (adsInfo.getAdSplashCoverView() != null) {
                                    adsInfo.getAdSplashCoverView().refreshCompliance();
                                }
                            }
                        }
                    }
                } else {
                    if (!SplashCoverView.TYPE_DEFAULT.equals(showStyle)) {
                        Logger.info("倍业开屏广告 显示全屏可点击 显示点击引导样式");
                        showSplashCover(true);
                    } else {
                        hideAppCompliance();
                        if (adsInfo.getAdSplashCoverView() != null) {
                            adsInfo.getAdSplashCoverView().refreshCompliance();
                        }
                    }
                }

                if (adsInfo != null && adsInfo.getAdSplashCoverView() != null) {
                    adsInfo.getAdSplashCoverView().setSkipLocation(adParameter.skipLocation);
                }

                // The countdown, tag, click and touch listeners are set before the show report, so
                // reportAdShow sees the final showStyle, coverHidden and shaking values.
                setupCountdown();
                addTagView((FrameLayout) adsInfo.getAdContainerView());
                bindAdClick();
                bindTouchTracking();

                reportAdShow();
            }

        } catch (Exception e) {
            if (adStateListener != null) {
                adStateListener.onAdTimeout();
            }
        }
    }

    private void setupCountdown() {
        // Shows the countdown with a default of 4 seconds unless splashAdDisplayTimer is positive.
        // The skip click stops the countdown and calls onAdSkip only when a listener exists.
        if (adsInfo != null && adsInfo.getCountDownProgressView() != null) {
            ViewGroup parent = (ViewGroup) adsInfo.getCountDownProgressView().getParent();
            if (parent != null) {
                parent.setVisibility(View.VISIBLE);
            }
            int timeSecond = 4;
            if (adParameter != null && adParameter.splashAdDisplayTimer > 0) {
                timeSecond = adParameter.splashAdDisplayTimer;
            }
            adsInfo.getCountDownProgressView().setVisibility(View.VISIBLE);
            adsInfo.getCountDownProgressView().setTimeSecond(timeSecond);
            adsInfo.getCountDownProgressView().showJumpOnly();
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
                public void onProgress(int tick) {

                }

                @Override
                public void onFinish() {
                    // Setting this first lets the dialog's dismiss listener end the splash later
                    // if the dialog is open when time runs out.
                    downloadFinished = true;
                    clearHuaweiContainer();
                    //避免在dialog弹窗显示的时候 隐藏了开屏广告 导致下载机制失效
                    if (adStateListener != null && (appDialog == null || !appDialog.isShowing())) {
                        adStateListener.onAdTimeout();
                    }
                }
            });
            adsInfo.getCountDownProgressView().restartCountDown();

        }

    }

    private void showSplashCover(boolean isBottomTips) {
        // With bottom tips the whole area is clickable and coverHidden is false. Without them only
        // part of the cover is clickable and coverHidden is true.
        if (adsInfo != null && adsInfo.getAdSplashCoverView() != null) {
            adsInfo.getAdSplashCoverView().showClickableLayout(adParameter.showStyle, isBottomTips);
            coverHidden = !isBottomTips;
        }

    }

    @Override
    public void onInstall() {
        Logger.info("倍业开屏 开始安装回调");
        AdReporter.reportInstallStart(mediaInfo);
    }

    private void showAppDialog(RecommendAppEntity entity) {
        // The dismiss listener ends the splash only after the countdown finished or download
        // began. Otherwise closing the dialog leaves the splash and its countdown running.
        if (appDialog == null) {
            appDialog = new DownloadDialog(activityRef.get());
            appDialog.setClickListener(new DownloadDialog.DownloadListener() {
                @Override
                public void onDownload() {
                    // The download button stops the countdown so the splash does not time out
                    // during the download, then starts the install or download.
                    appDialog.dismiss();
                    adsInfo.getCountDownProgressView().stopCountDown();
                    downloadFinished = true;
                    startInstall(entity);
                }
            });
            appDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (downloadFinished && adStateListener != null) {
                        adStateListener.onAdTimeout();
                    }
                }
            });
        }
        appDialog.show();
    }

    private void showWideImageAd(String imageUrl) {
        //宽图广告
        NativeAdsInfo nativeAdsInfo = createWideAdInfo();
        nativeAdsInfo.getContainerFrameLayout().setVisibility(View.GONE);
        //宽图广告
        loadImageInto(nativeAdsInfo.getFirstImageView(), imageUrl);
        //显示开屏
        showSplashAd(true);
    }

    private void showWideVideoAd(String vurl) {
        // Clears any earlier video in the card container and hides the card image so the player
        // fills that area, then shows the splash without waiting for playback.
        NativeAdsInfo nativeAdsInfo = createWideAdInfo();
        //宽图视频广告
        nativeAdsInfo.getContainerFrameLayout().removeAllViews();
        nativeAdsInfo.getContainerFrameLayout().setVisibility(View.VISIBLE);
        nativeAdsInfo.getFirstImageView().setVisibility(View.GONE);
        playVideo(vurl, nativeAdsInfo.getContainerFrameLayout());

        showSplashAd(true);
    }

    private NativeAdsInfo createWideAdInfo() {
        // Applies the non-portrait margin before building the card. The card layout is chosen from
        // the screen ratio.
        AdReportUtil.applySplashMargin(false, adsInfo, adParameter);
        wideAdInfo = createWideView();

        setWideLayout(isTallScreen());

        MediaInfo.AppObject app = mediaInfo.getDownload_app();

        ImageView iv = wideAdInfo.getRootViewRelativeLayout().findViewById(R.id.iv_icon_wide);

        // Both logo views get the same icon, chosen as app icon, then media logo, then first
        // image. With none of them both stay unloaded.
        if (app != null && !TextUtils.isEmpty(app.getIcon())) {
            loadImage(app.getIcon(), wideAdInfo.getAdLogoIcon(), "倍业开屏广告logo");
            loadImage(app.getIcon(), iv, "倍业开屏广告logo");
        } else {
            if (!TextUtils.isEmpty(mediaInfo.getLogo())) {
                loadImage(mediaInfo.getLogo(), wideAdInfo.getAdLogoIcon(), "倍业开屏广告logo");
                loadImage(mediaInfo.getLogo(), iv, "倍业开屏广告logo");
            } else {
                String iconUrl = getFirstImageUrl();
                if (!TextUtils.isEmpty(iconUrl)) {
                    loadImage(getFirstImageUrl(), wideAdInfo.getAdLogoIcon(), "倍业开屏广告logo");
                    loadImage(getFirstImageUrl(), iv, "倍业开屏广告logo");
                }

            }

        }
        bindWideTexts(wideAdInfo);

        return wideAdInfo;
    }

    private void loadImageInto(ImageView imageView, String imageUrl) {
        // Only portrait ads use the 1800 ms timeout and the load callbacks. A failure ends the
        // splash, and success cancels the timeout and shows the splash.
        if (portrait) {
            handler.sendEmptyMessageDelayed(1, 1800);
        }
        imageView.setVisibility(View.VISIBLE);
        Glide.with(activityRef.get())
                .load(imageUrl)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        Logger.info("倍业开屏广告加载图片失败回调");
                        if (portrait) {
                            handler.removeMessages(1);
                            if (adStateListener != null) {
                                adStateListener.onAdTimeout();
                            }
                        }
                        // Returning false lets Glide still apply its normal result to the
                        // ImageView.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        Logger.info("倍业开屏广告 加载图片成功回调");
                        if (portrait) {
                            handler.removeMessages(1);
                            showSplashAd(false);
                        }
                        return false;
                    }
                })
                .into(imageView);
    }

    private void reportAdShow() {
        // Self ads and direct ads are reported under separate source names. The delayed show
        // report uses startTime2 from showSplashAd.
        String sourceName = isSelfAd ? "自家广告" : "直客广告";
        AdReportUtil.reportSplashShow(BaseApplication.getAppContext(), sourceName, sourceName, adParameter.positionId);
        AdReporter.reportShowWithDelay(mediaInfo, startTime2);

        AdReportUtil.reportCustomShow(showStyle, "倍业", portrait, coverHidden, shaking, positionId);
    }

    private void loadMedia() {
        // A non-empty video URL takes priority over images. With neither, the loader gets
        // onFailure as a no-fill result.
        try {
            String vurl = mediaInfo.getVurl();
            if (!TextUtils.isEmpty(vurl)) {
                //视频
                loadVideoAd(vurl);
            } else {
                //图片
                String firstImageUrl = getFirstImageUrl();
                if (TextUtils.isEmpty(firstImageUrl)) {
                    //返回无填充结果
                    if (loader != null) {
                        loader.onFailure();
                    }
                } else {
                    //图片广告
                    loadImageAd(firstImageUrl);
                }
            }

        } catch (Exception e) {
            // Logs only once the application is initialized, then ends the splash through
            // onAdTimeout.
            if (BaseApplication.isInitialized()) {
                Logger.info("倍业开屏广告 设置 出现异常了 " + CrashHandler.getStackTraceText(e));
            }
            //图片加载异常 直接返回
            if (adStateListener != null) {
                adStateListener.onAdTimeout();
            }
        }
    }

    private void loadImageAd(String firstImageUrl) {
        // Portrait images use the full-screen view with the portrait margin, and everything else
        // uses the wide card. onAdShown fires right after this setup, before the image finishes
        // loading.
        portrait = mediaInfo.getWidth() > 0 && mediaInfo.getWidth() < mediaInfo.getHeight();
        if (portrait) {
            //竖版图广告
            AdReportUtil.applySplashMargin(true, adsInfo, adParameter);
            showFullImage(firstImageUrl);
        } else {
            showWideImageAd(firstImageUrl);
        }
        if (adStateListener != null) {
            adStateListener.onAdShown(null, "倍业直客广告");
        }
    }

    private void showFullImage(String firstImageUrl) {
        // bigImage comes from DeviceUtils.isSmallRatio on the window ratio. Only then is the image
        // resized by fitImageSize and the backdrop image shown behind it.
        int windowWidth = DeviceUtils.getScreenWidth(activityRef.get());
        int windowHeight = DeviceUtils.getWindowHeight(activityRef.get());
        boolean bigImage = DeviceUtils.isSmallRatio(windowHeight * 1.0f / windowWidth);
        //图片填充高度
        if (bigImage) {
            fitImageSize(adsInfo.getFirstImageView().getLayoutParams(), windowWidth, windowHeight,
                    mediaInfo.getWidth(), mediaInfo.getHeight());
        }
        loadImageInto(adsInfo.getFirstImageView(), firstImageUrl);
        if (bigImage) {
            //背景图
            showBlueImage();
        }
    }

    private void setWideLayout(boolean bigImage) {
        // True switches the content row to horizontal, hides the title row and description, and
        // shows the wide block. False does the reverse. Any exception leaves the layout unchanged.
        try {
            if (bigImage) {
                // 宽屏
                ((LinearLayout) wideAdInfo.getRootViewRelativeLayout().findViewById(R.id.ll_content)).setOrientation(LinearLayout.HORIZONTAL);
                wideAdInfo.getRootViewRelativeLayout().findViewById(R.id.ll_title).setVisibility(View.GONE);
                wideAdInfo.getDescriptionView().setVisibility(View.GONE);
                wideAdInfo.getRootViewRelativeLayout().findViewById(R.id.rl_wide).setVisibility(View.VISIBLE);
            } else {
                // 窄屏
                ((LinearLayout) wideAdInfo.getRootViewRelativeLayout().findViewById(R.id.ll_content)).setOrientation(LinearLayout.VERTICAL);
                wideAdInfo.getRootViewRelativeLayout().findViewById(R.id.ll_title).setVisibility(View.VISIBLE);
                wideAdInfo.getDescriptionView().setVisibility(View.VISIBLE);
                wideAdInfo.getRootViewRelativeLayout().findViewById(R.id.rl_wide).setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }

    }

    private void bindWideTexts(NativeAdsInfo nativeAdsInfo) {
        String desc = mediaInfo.getDesc();
        String title = mediaInfo.getTitle();
        desc = desc == null ? "" : desc;
        title = title == null ? "" : title;
        // The longer text ends up in title and the shorter in desc, and equal lengths are swapped
        // too. For example, title "Game" and desc "Play now free" become title "Play now free" and
        // desc "Game".
        if (title.length() <= desc.length()) {
            String tempS = title;
            title = desc;
            desc = tempS;
        }

        MediaInfo.AppObject app = mediaInfo.getDownload_app();
        // A non-empty app name replaces the shorter text.
        if (app != null && !TextUtils.isEmpty(app.getName())) {
            desc = app.getName();
        }

        TextView tvDesc = nativeAdsInfo.getRootViewRelativeLayout().findViewById(R.id.tv_describtion_wide);
        TextView tvTitle = nativeAdsInfo.getRootViewRelativeLayout().findViewById(R.id.tv_title_wide);

        // desc fills the title views and title fills the description views. An empty value hides
        // only the main view and leaves the wide text view unset.
        if (TextUtils.isEmpty(desc)) {
            nativeAdsInfo.getTitleView().setVisibility(View.GONE);
        } else {
            nativeAdsInfo.getTitleView().setText(desc);
            tvTitle.setText(desc);
        }

        if (TextUtils.isEmpty(title)) {
            nativeAdsInfo.getDescriptionView().setVisibility(View.GONE);
        } else {
            nativeAdsInfo.getDescriptionView().setText(title);
            tvDesc.setText(title);
        }

    }

    private void loadVideoAd(String vUrl) {
        // Portrait videos play full-screen over the backdrop image, and others play in the wide
        // card. onAdShown fires right after setup, as for images.
        portrait = mediaInfo.getWidth() > 0 && mediaInfo.getWidth() < mediaInfo.getHeight();
        if (portrait) {
            AdReportUtil.applySplashMargin(true, adsInfo, adParameter);
            showFullVideo(vUrl);
            showBlueImage();
        } else {
            showWideVideoAd(vUrl);
        }
        if (adStateListener != null) {
            adStateListener.onAdShown(null, "倍业直客广告");
        }
    }

    private void showFullVideo(String vUrl) {
        int windowWidth = DeviceUtils.getScreenWidth(activityRef.get());
        int windowHeight = DeviceUtils.getWindowHeight(activityRef.get());

        //图片填充高度
        fitImageSize(adsInfo.getContainerFrameLayout().getLayoutParams(), windowWidth,
                windowHeight, mediaInfo.getWidth(),
                mediaInfo.getHeight());
        //视频广告
        adsInfo.getContainerFrameLayout().removeAllViews();
        adsInfo.getContainerFrameLayout().setVisibility(View.VISIBLE);
        playVideo(vUrl, adsInfo.getContainerFrameLayout());
        handler.sendEmptyMessageDelayed(1, 1800);
        showSplashAd(false);
    }

    private void startInstall(RecommendAppEntity appEntity) {
        Logger.info("倍业开屏 开始下载回调");
        // After a download starts mediaInfo is kept past destroy for the download reports.
        keepInfo = false;
        // The download-start track is reported before handing off. This object receives both the
        // install and download callbacks.
        AdReporter.reportDownloadStart(mediaInfo);
        AppUpdater.installOrDownload(activityRef.get(), appEntity, OpenScreenAd.this, OpenScreenAd.this);
    }

    public void startShakeDetection() {
        // shakeDetector must already exist, since showSplashAd creates it. The listener is set
        // before register so no callback arrives without it.
        shaking = true;
        if (adsInfo != null && adsInfo.getAdSplashCoverView() != null) {
            adsInfo.getAdSplashCoverView().showLayoutForType(adParameter.showStyle);
        }
        shakeDetector.setListener(new TripleFloatCallback() {
            @Override
            public void onValues(float x, float y, float z) {
                if (reportPosition == null) {
                    reportPosition = new BeiYeReportPositionBean();
                }
                reportPosition.setShake(true);
                // Sensor values are scaled by 100 and truncated, so 0.853 becomes 85. The size is
                // taken from the cover view instead of the container.
                reportPosition.setShakeX((int) (100 * x));
                reportPosition.setShakeY((int) (100 * y));
                reportPosition.setShakeZ((int) (100 * z));
                reportPosition.setWidth(adsInfo.getAdSplashCoverView().getWidth());
                reportPosition.setHeight(adsInfo.getAdSplashCoverView().getHeight());

                // A shake runs the same click routing as a tap, with the container passed as the
                // view, and then reports a shake click.
                handleAdClick(adsInfo.getContainerFrameLayout());
                AdReportUtil.reportCustomClick(showStyle, "倍业", portrait, coverHidden, shaking, "摇一摇", positionId);
            }
        });
        shakeDetector.register();
    }
}
