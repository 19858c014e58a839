/*
 * Renders one self-rendered ad, either inline in a container or, when the show type is the
 * table-splash interstitial, inside a TableScreenAdDialog, and then handles its clicks, shake
 * triggers, impression and click reporting, and app download or install. renderAd is the entry
 * point: it picks the mode, gets the view holder, fills media, texts, icons and app details, binds
 * click listeners, and finally attachToContainer inserts the view, arms the impression tracker and
 * shows the dialog. Fields such as linkAd, needDownload, reportPosition, videoAd and adKey are set
 * while rendering and read later by the click listener and reporters, so the render order matters.
 * AppUpdater's download and install callbacks land here and are forwarded to AdReporter.
 */
package com.lu.figerflyads.zhiKeAd;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lu.base.BaseApplication;
import com.lu.downloadapp.entity.RecommendAppEntity;
import com.lu.figerflyads.R;
import com.lu.figerflyads.base.BaseAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.BeiYeReportPositionBean;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bean.ReforceAdBean;
import com.lu.figerflyads.permission.activity.AdPermissionsActivity;
import com.lu.figerflyads.permission.activity.PrivacyActivity;
import com.lu.figerflyads.receiver.ApkInstallCompleteReceiver;
import com.lu.figerflyads.view.EmptyView;
import com.lu.figerflyads.view.roll.VerticalRollingTextView;
import com.lu.videoplay.newVideo.controller.AdVideoPlayerController;
import com.lu.videoplay.newVideo.videoPlayer.NiceVideoPlayer;
import com.lu.view.CircleImageView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Map;

import ads.beiye.AdReporter;
import ads.beiye.BeiYeRequestBuilder;
import app.ads.callback.DataCallback;
import app.helper.MarketLauncher;
import app.ads.callback.ResultCallback;
import app.ads.callback.TripleFloatCallback;
import app.ads.callback.ValueCallback2;
import ads.control.AdHelper;
import ads.control.AppInstallHelper;
import ads.control.DeepLinkOpener;
import ads.control.MiniProgramLauncher;
import ads.control.ModuleDisplayControl;
import ads.control.SelfRenderAdReporter;
import ads.control.ShakeDetector;
import ad.tablescreen.TableScreenAdDialog;
import ads.banner.TableScreenAdLoader;
import app.market.util.MarketUrlUtil;
import app.update.dialog.DownloadDialog;
import app.recommend.download.AppUpdater;
import app.image.ImageLoaderProxy;
import app.stat.AnalyticsUtil;
import app.util.CrashHandler;
import app.util.DeviceUtils;
import com.lu.utils.SHAUtils;
import app.util.Logger;
import app.util.ViewUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * 倍业 自渲染（包括信息流和插屏）
 */
public class ZhiKeAd extends BaseAd<MediaInfo> implements AppUpdater.InstallListener, AppUpdater.DownloadCallback {

    /**
     * Hands the core objects to BaseAd and keeps the container and click callback. adParameter
     * must be non-null because its reinforcement bean is read directly. If that bean exists but
     * has no ad object yet, the media info is stored as both its objectAd and its mediaInfo. A
     * bean that already holds an object is left as it is.
     */
    public ZhiKeAd(MediaInfo object,
                    NativeAdsInfo adsInfo,
                    AdParameter adParameter,
                    SoftReference<Activity> activityReference,
                    ViewGroup container,
                    ValueCallback2<MediaInfo> clickCallback,
                    ResultCallback<MediaInfo> loaderListener) {
        super(activityReference, object, adParameter, adsInfo, loaderListener);
        this.container = container;
        this.clickCallback = clickCallback;
        ReforceAdBean reforceAdBean = adParameter.reforceAdBean;
        if (reforceAdBean != null && reforceAdBean.objectAd == null && object != null) {
            reforceAdBean.objectAd = object;
            reforceAdBean.mediaInfo = object;
        }
    }

    /**
     * Touch or shake data sent with click tracking. bindClickListeners sets it from
     * trackTouchPosition, the shake listener fills its shake fields, and updateReportPosition
     * replaces it when its touch coordinates are missing.
     */
    public BeiYeReportPositionBean reportPosition;

    /**
     * Set in renderAd when the media link is a market link. When true, the button text and the
     * click handling both work from the app id taken from that link.
     */
    public boolean linkAd;

    /**
     * Set as soon as the download confirmation dialog is shown. While it is true, a click no
     * longer marks the ad ready or dismisses the interstitial dialog.
     */
    public boolean downloadStarted;
    /**
     * Exists only while shake is enabled and supported. It is released on a click or when the
     * dialog is dismissed.
     */
    public ShakeDetector shakeSensor;
    /**
     * Used with adKey as "tag_key" in self-render show and click reports. When empty at report
     * time it falls back to adParameter.positionId.
     */
    public String positionTag;
    public DownloadDialog downloadDialog;
    /**
     * Recomputed by updateDownloadButtonText. It is true when the button shows the download text,
     * and the deep-link fallback receives it.
     */
    public boolean needDownload = false;
    public ValueCallback2<MediaInfo> clickCallback;
    public EmptyView emptyView;
    /**
     * Layout key of the interstitial dialog, read in attachToContainer before the dialog is shown.
     */
    public String adKey;
    /**
     * Set by renderVideo. It chooses the "视频" rather than the "图片" ADType value in show and click
     * analytics.
     */
    public boolean videoAd;
    /**
     * When set, only the interstitial dialog layout is built from this object. Text, media,
     * reporting and clicks still use mediaInfo.
     */
    public MediaInfo overrideMediaInfo;
    public ViewGroup container;

    /**
     * 更新下载按钮文案
     */
    public final void updateDownloadButtonText() {
        // The flag is reset first so that a true value from an earlier render cannot reach the
        // click handler. For a market link, the app id taken from the link decides the text:
        // installed gives "check", otherwise "download" and needDownload becomes true. Otherwise a
        // complete download_app block decides in the same way through its bundle, and with no such
        // block the text is always "check". Any exception is swallowed, leaving the button text
        // unchanged.
        try {
            needDownload = false;
            if (adsInfo.getCheckOrDownTextView() != null) {
                String strDownText;
                if (linkAd) {
                    String url = mediaInfo.getLink();
                    String packageName = MarketLauncher.extractAppId(url);
                    if (AppInstallHelper.isAppInstalled(BaseApplication.getAppContext(), packageName)) {
                        strDownText = BaseApplication.getAppContext().getResources().getString(R.string.ad_check_immediately);
                    } else {
                        strDownText = BaseApplication.getAppContext().getResources().getString(R.string.ad_download_immediately);
                        needDownload = true;
                    }
                } else {
                    if (hasDownloadAppInfo()) {
                        String download_app_bundle = mediaInfo.getDownload_app().getBundle();
                        if (!TextUtils.isEmpty(download_app_bundle) && AppInstallHelper.isAppInstalled(BaseApplication.getAppContext(), download_app_bundle)) {
                            strDownText = BaseApplication.getAppContext().getResources().getString(R.string.ad_check_immediately);
                        } else {
                            strDownText = BaseApplication.getAppContext().getResources().getString(R.string.ad_download_immediately);
                            needDownload = true;
                        }
                    } else {
                        strDownText = BaseApplication.getAppContext().getResources().getString(R.string.ad_check_immediately);
                    }
                }
                // Cleared on every path, whichever text was chosen.
                adParameter.isDownLoadAd = false;
                adsInfo.getCheckOrDownTextView().setText(strDownText);
            }
        } catch (Exception ignore) {
        }
    }

    public void setOverrideMediaInfo(MediaInfo overrideMediaInfo) {
        this.overrideMediaInfo = overrideMediaInfo;
    }

    /**
     * 显示描述和说明
     */
    public final void fillDescription() {
        // The text is whatever AdHelper.pickLongestText returns for the title and the description.
        // In TEXT_ONLY layouts it is written only when the view is still empty, so text that is
        // already there is kept. A VerticalRollingTextView gets the text through its rollingText
        // field instead of setText. Other layouts always overwrite the text and mirror it into the
        // vertical description view.
        if (adsInfo == null) {
            return;
        }
        if (adsInfo.getDescriptionView() != null) {
            String descriptionTest = AdHelper.pickLongestText(mediaInfo.getTitle(), mediaInfo.getDesc());
            if (adParameter.locationType == AdParameter.Location_Type.TEXT_ONLY) {
                String test = adsInfo.getDescriptionView().getText().toString();
                if (TextUtils.isEmpty(test) && !TextUtils.isEmpty(descriptionTest)) {
                    if (adsInfo.getDescriptionView() instanceof VerticalRollingTextView) {
                        ((VerticalRollingTextView) adsInfo.getDescriptionView()).rollingText = descriptionTest;
                    } else {
                        adsInfo.getDescriptionView().setText(descriptionTest);
                    }
                }
            } else {
                adsInfo.getDescriptionView().setText(descriptionTest);
                if (adsInfo.getVerticalDes() != null) {
                    adsInfo.getVerticalDes().setText(descriptionTest);
                }
            }
        }
    }

    /**
     * 设置弹窗关闭的监听
     */
    public final void setDialogDismissListener() {
        // Unregisters the shake sensor when the dialog closes, so a shake after dismissal cannot
        // fire a click.
        adsInfo.getDialog().setDismissListener(new TableScreenAdDialog.DismissListener() {
            @Override
            public void dismiss() {
                releaseShakeSensor();
            }
        });
    }

    /**
     * 设置点击事件
     */
    public final void bindClickListeners() {
        // One listener instance is shared by every bound view. In partial-click mode only the
        // check/download button and the click prompt respond. When both exist, reportPosition ends
        // up tracking the prompt because it is bound last. In full-area mode the whole ad root
        // responds, using the dialog root for the interstitial and the root layout for the feed.
        View.OnClickListener clickListener = createClickListener();
        if (ModuleDisplayControl.getInstance().isPartClickOn()) {
            // 部分点击SDK
            AdHelper.setCheckButtonClickable(adsInfo, true);
            if (adsInfo.getCheckOrDownTextView() != null) {
                adsInfo.getCheckOrDownTextView().setOnClickListener(clickListener);
                reportPosition = BeiYeRequestBuilder.trackTouchPosition(adsInfo.getCheckOrDownTextView());
            }
            if (adsInfo.getViewClickPrompt() != null) {
                adsInfo.getViewClickPrompt().setVisibility(View.VISIBLE);
                adsInfo.getViewClickPrompt().setOnClickListener(clickListener);
                reportPosition = BeiYeRequestBuilder.trackTouchPosition(adsInfo.getViewClickPrompt());
            }
        } else {
            // 全区域点击SDK
            AdHelper.setCheckButtonClickable(adsInfo, false);
            // 自渲染插屏
            if (skipHide) {
                // If the dialog or its ad root is missing, no listener is bound and reportPosition
                // keeps its earlier value.
                if (adsInfo.getDialog() != null && adsInfo.getDialog().getAdRoot() != null) {
                    adsInfo.getDialog().getAdRoot().setOnClickListener(clickListener);
                    reportPosition = BeiYeRequestBuilder.trackTouchPosition(adsInfo.getDialog().getAdRoot());
                }
            } else {
                adsInfo.getRootViewRelativeLayout().setOnClickListener(clickListener);
                // 自渲染信息流
                reportPosition = BeiYeRequestBuilder.trackTouchPosition(adsInfo.getRootViewRelativeLayout());
            }

        }
    }

    /**
     * 显示上报
     */
    public final void initImpressionTracker() {
        // Without impression URLs no visibility tracking is set up, so no show report or show
        // analytics is ever sent.
        ArrayList<String> impTkList = mediaInfo.getImptk();
        if (impTkList == null || impTkList.size() == 0) {
            return;
        }
        // The EmptyView calls onShow once it sees the ad; all show reporting happens in that
        // callback.
        emptyView = getOrCreateEmptyView(adsInfo, container);
        emptyView.setListener(new EmptyView.ShowListener() {
            @Override
            public void onShow() {
                if (BaseApplication.isInitialized()) {
                    ArrayList<String> impTkList = mediaInfo.getImptk();
                    Logger.info("倍业广告：" + mediaInfo.getDesc()
                            + "  可见了上报  "
                            + ((impTkList != null && impTkList.size() > 0) ? impTkList.get(0) : "   上报链接为null  ")
                    );
                }
                // Only the interstitial also sends the self-render show report keyed by
                // positionTag and adKey.
                if (skipHide) {
                    if (TextUtils.isEmpty(positionTag)) {
                        positionTag = adParameter.positionId;
                    }
                    SelfRenderAdReporter.reportSelfRenderShow(positionTag + "_" + adKey);
                }
                AdReporter.reportShow(mediaInfo);
                AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), skipHide ? "BeiyeSDK_Screen_Show" : "BeiyeSDK_Flow_Show", "ADType", videoAd ? "视频" : "图片");
                // Turns off checking and drops the listener so that the show is reported at most
                // once per render.
                emptyView.setNeedCheckingShow(false);
                emptyView.setListener(null);
            }

        });
        // Checking is turned on only after the listener is in place, so the first visibility check
        // already has someone to notify.
        emptyView.setNeedCheckingShow(true);
    }

    /**
     * 加载插屏弹窗的背景图
     */
    public final void loadDialogImage(String imageUrl, boolean isVideo) {
        // Does nothing outside interstitial mode. The dialog's background image is preferred. Only
        // for video does it fall back to the first image view. An empty URL shows the ad_bg
        // drawable instead of loading an image.
        if (skipHide) {
            if (adsInfo.getDialog() != null && adsInfo.getDialog().getBlueImage() != null) {
                // 自渲染插屏
                adsInfo.getDialog().getBlueImage().setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(imageUrl)) {
                    adsInfo.getDialog().getBlueImage().setBackgroundResource(R.drawable.ad_bg);
                } else {
                    loadGlideImage(imageUrl, adsInfo.getDialog().getBlueImage());
                }
            } else if (isVideo && adsInfo.getFirstImageView() != null) {
                adsInfo.getFirstImageView().setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(imageUrl)) {
                    adsInfo.getFirstImageView().setBackgroundResource(R.drawable.ad_bg);
                } else {
                    loadGlideImage(imageUrl, adsInfo.getFirstImageView());
                }
            }
        }
    }

    /**
     * 显示标题
     */
    public final void fillTitle() {
        // Uses whatever AdHelper.pickShortestText returns for the title and the description.
        // bindAppMessage runs later in renderAd and may replace it with the app name.
        String titleText = AdHelper.pickShortestText(mediaInfo.getTitle(), mediaInfo.getDesc());
        if (adsInfo.getTitleView() != null) {
            adsInfo.getTitleView().setText(titleText);
        }
        if (adsInfo.getVerticalTitle() != null) {
            adsInfo.getVerticalTitle().setText(titleText);
        }
    }

    /**
     * 把广告布局放入容器并展示，插屏时弹出弹窗
     */
    public final void attachToContainer() {
        // The container's previous children are removed so that only this ad is shown. The
        // impression URL list is stored as a tag on the container, or on the root when there is no
        // container.
        if (adsInfo != null && adsInfo.getRootViewRelativeLayout() != null) {
            if (container != null) {
                container.removeAllViews();
                container.addView(adsInfo.getRootViewRelativeLayout());
                container.setTag(mediaInfo.getImptk());
            } else {
                adsInfo.getRootViewRelativeLayout().setTag(mediaInfo.getImptk());
            }
            adsInfo.getRootViewRelativeLayout().setVisibility(View.VISIBLE);
            // 各种上报
            initImpressionTracker();
            // The loader is notified after the impression tracker is armed.
            if (loader != null) {
                loader.onSuccess(mediaInfo);
            }
        }
        // The interstitial steps run in a fixed order. createShakeSensor may turn isShowShake off
        // on devices without support, so it runs before the dialog reads the flag. adKey is read
        // before show. Listening starts after show, and the flag is then cleared so that later
        // renders using this parameter start with shake off.
        if (skipHide) {
            // 插屏兼容摇一摇
            createShakeSensor();
            adsInfo.getDialog().setShowShake(adParameter.isShowShake);
            adKey = adsInfo.getDialog().getLayoutKey();
            setDialogDismissListener();
            adsInfo.getDialog().show();
            startShakeListening();
            adParameter.isShowShake = false;

            // Copied to a local before the null check and the call.
            DataCallback<AdParameter> dataCallback = adParamListener;
            if (dataCallback != null) {
                dataCallback.onData(adParameter);
            }
        }
    }

    /**
     * The download starts only when the dialog's download button is pressed, and that press also
     * dismisses the dialog. downloadStarted is set right after showing, so later ad clicks keep
     * the interstitial open.
     */
    public final void startDownloadDialog(final RecommendAppEntity entity) {
        downloadDialog = new DownloadDialog(activityRef.get());
        downloadDialog.setClickListener(new DownloadDialog.DownloadListener() {
            @Override
            public void onDownload() {
                downloadDialog.dismiss();
                downloadApp(entity);
            }
        });
        downloadDialog.show();
        downloadStarted = true;
    }

    /**
     * Reports the download start before handing the entity to AppUpdater. This object receives
     * both the install and the download callbacks.
     */
    public final void downloadApp(final RecommendAppEntity entity) {
        Logger.info("倍业下载类广告 开始下载回调");
        keepInfo = false;
        AdReporter.reportDownloadStart(mediaInfo);
        AppUpdater.installOrDownload(activityRef.get(), entity, this, this);
    }

    /**
     * Can be called repeatedly; after the first call the field is null and later calls do nothing.
     */
    public final void releaseShakeSensor() {
        if (shakeSensor != null) {
            shakeSensor.unregister();
            shakeSensor = null;
        }
    }

    @Override
    public void onCancel() {
    }

    /**
     * Called when the download finishes. It sends the downloaded report.
     */
    @Override
    public void onSuccess() {
        Logger.info("倍业下载类广告 下载成功回调");
        AdReporter.reportDownloaded(mediaInfo);
    }

    @Override
    public void onError() {
        Logger.info("倍业下载类广告 下载失败回调");
    }

    /**
     * Called when installation begins. It sends the install-start report.
     */
    @Override
    public void onInstall() {
        Logger.info("倍业下载类广告 开始安装回调");
        AdReporter.reportInstallStart(mediaInfo);
    }

    /**
     * Only touch positions are checked; shake positions are kept as they are. If any touch
     * coordinate is below 1, the bean is rebuilt from adParameter. For example, down_x 0 with the
     * other coordinates at 120 still triggers the rebuild.
     */
    public final void updateReportPosition() {
        if (reportPosition != null && !reportPosition.isShake()) {
            if (reportPosition.getUp_x() < 1 || reportPosition.getUp_y() < 1 || reportPosition.getDown_x() < 1 || reportPosition.getDown_y() < 1) {
                reportPosition = BeiYeReportPositionBean.createBean(adParameter);
            }
        }
    }

    /**
     * Leaves isShowShake true only when the new detector reports support, so unsupported devices
     * quietly lose shake mode.
     */
    public final void createShakeSensor() {
        if (adParameter.isShowShake) {
            shakeSensor = new ShakeDetector(adParameter.shakeAngle, adParameter.zCompareValue);
            adParameter.isShowShake = shakeSensor.isSupported();
        }
    }

    /**
     * An installed package is launched directly. Otherwise an install-complete receiver is
     * registered for this media. A cached APK is installed at once, and only when none exists does
     * the download confirmation dialog appear.
     */
    public final void installOrOpenApp(String packageName, String download_link) {
        if (!TextUtils.isEmpty(packageName) && AppInstallHelper.isAppInstalled(activityRef.get(), packageName)) {
            Logger.info("倍业下载类广告 已安装 直接打开");
            AppInstallHelper.launchApp(activityRef.get(), packageName);
        } else {
            ApkInstallCompleteReceiver.register(BaseApplication.getAppContext(), mediaInfo);
            final RecommendAppEntity entity = buildDownloadEntity(download_link);
            if (AppUpdater.installCachedApk(activityRef.get(), entity, this)) {
                Logger.info("倍业下载类广告 本地已下载直接安装");
            } else {
                startDownloadDialog(entity);
            }
        }
    }

    /**
     * Each call builds a new listener; the shake handler also calls it to simulate a click on the
     * root. The branches are checked in this order: market link, then download action, then
     * mini-program action, then title prefix, then deep link. Click tracking and the custom event
     * run after every branch.
     */
    public final View.OnClickListener createClickListener() {
        View.OnClickListener reclickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), skipHide ? "BeiyeSDK_Screen_Click" : "BeiyeSDK_Flow_Click", "ADType", videoAd ? "视频" : "图片");
                if (linkAd) {
                    String packageName = MarketLauncher.extractAppId(mediaInfo.getLink());
                    AdHelper.openAppOrMarket(activityRef.get(), packageName);
                    if (clickCallback != null) {
                        clickCallback.onValue(null);
                    }
                } else {
                    // Action 2 leads to the download path only when there is no deep link and
                    // there is a link to download from. With a deep link present, the final branch
                    // is used instead.
                    if (TextUtils.isEmpty(mediaInfo.getDeeplink()) && mediaInfo.getAction() == 2 && !TextUtils.isEmpty(mediaInfo.getLink())) {
                        //广告素材明确要求下载 并且要下载地址文件
                        installOrOpenApp(mediaInfo.getPackage_name(), mediaInfo.getLink());
                    } else if (mediaInfo.getAction() == 4 && null != mediaInfo.getExt()) {
                        MediaInfo.Ext ext = mediaInfo.getExt();
                        MiniProgramLauncher.launchMiniProgram(BaseApplication.getAppContext(), ext.getAppId(), ext.getUserName(), ext.getPath());
                        if (clickCallback != null) {
                            clickCallback.onValue(null);
                        }
                    } else if (!TextUtils.isEmpty(mediaInfo.getTitle()) && mediaInfo.getTitle().startsWith("aishangtianqi_")) {
                        if (clickCallback != null) {
                            clickCallback.onValue(mediaInfo);
                        }
                    } else {
                        // A deep link that MiniProgramLauncher handles is reported straight away.
                        // Otherwise DeepLinkOpener is given the link as a fallback and the
                        // needDownload flag, and the deep-link report is sent only when opening
                        // succeeds.
                        String link = mediaInfo.getDeeplink();
                        if (MiniProgramLauncher.handleMiniProgramUrl(link)){
                            AdReporter.reportDeeplink(mediaInfo);
                        }else {
                            DeepLinkOpener opener = new DeepLinkOpener();
                            opener.setDeepLink(link, mediaInfo.getLink(),needDownload,"beiyeAd","");
                            if (opener.openDeepLink(activityRef.get())){
                                AdReporter.reportDeeplink(mediaInfo);
                            }
                        }
                        if (clickCallback != null) {
                            clickCallback.onValue(null);
                        }
                    }
                }
                // Missing touch coordinates are replaced before the click tracking report uses
                // them.
                updateReportPosition();
                AdReporter.reportClickTracks(mediaInfo, reportPosition, AdReporter.CLICK_REPORT_TAG);
                AdHelper.logCustomEvent4(BaseApplication.getAppContext());
                // Only a showing dialog whose download has not started is marked ready, reported
                // as a self-render click and dismissed.
                if (adsInfo != null && adsInfo.getDialog() != null && adsInfo.getDialog().isShowing()) {
                    if (!downloadStarted) {
                        markReady();
                        if (TextUtils.isEmpty(positionTag)) {
                            positionTag = adParameter.positionId;
                        }
                        SelfRenderAdReporter.reportSelfRenderClick(positionTag + "_" + adKey);
                        adsInfo.getDialog().dismiss();
                    }
                }
                // Releasing the sensor after any click limits a shake to triggering at most one
                // click.
                releaseShakeSensor();
            }
        };
        return reclickListener;
    }

    /**
     * 构建信息封装类
     *
     * @param url 下载地址
     */
    public final RecommendAppEntity buildDownloadEntity(String url) {
        // The hash is computed from the URL alone, so equal URLs give equal ids.
        RecommendAppEntity entity = new RecommendAppEntity();
        entity.setApkDownloadUrl(url);
        // The entity id is derived from the download URL through SHAUtils.getSHA256StrJava.
        String id = SHAUtils.getSHA256StrJava(url);
        entity.setId(id);
        // The entity's own dialog flag is turned off; confirmation here comes from
        // startDownloadDialog instead.
        entity.setShowDownloadDialog(false);
        return entity;
    }

    /**
     * When the activity resumes after the ad has been displayed, a dialog that is still showing is
     * dismissed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isDisplayed() && adsInfo != null && adsInfo.getDialog() != null && adsInfo.getDialog().isShowing()) {
            adsInfo.getDialog().dismiss();
        }
    }

    /**
     * 是否有完整的下载应用信息
     */
    public final boolean hasDownloadAppInfo() {
        // Returns true only when bundle, name and privacy URL are all non-empty and there is a
        // permission URL or a non-empty permissions map. For example, an empty permission URL with
        // a one-entry map gives true, while the same block with an empty map gives false.
        MediaInfo.AppObject appObject = mediaInfo.getDownload_app();
        if (appObject != null) {
            String bundle = appObject.getBundle();
            String name = appObject.getName();
            String privacyUrl = appObject.getPrivacy_url();
            if (!TextUtils.isEmpty(bundle) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(privacyUrl)) {
                String permissionUrl = appObject.getPermission_url();
                Map<String, String> permissionDesc = appObject.getPermissions_desc();
                if (!TextUtils.isEmpty(permissionUrl) || (permissionDesc != null && permissionDesc.size() > 0)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The whole render is skipped if the activity is no longer alive.
     */
    public void renderAd() {
        try {
            if (!AdHelper.isActivityAlive(activityRef)) {
                return;
            }
            //插屏
            skipHide = adParameter.showType == AdParameter.Ad_Show_Type.TABLE_SPLASH_AD;
            if (skipHide) {
                // An interstitial that cannot be shown yet still reports success to the loader
                // without rendering anything.
                boolean canShow = TableScreenAdLoader.canShowImmediately(adParameter, activityRef.get().getLocalClassName());
                if (!canShow) {
                    Logger.info("倍业自渲染(信息流)插屏 界面不可见不能立即显示");
                    if (loader != null) {
                        loader.onSuccess(mediaInfo);
                    }
                    return;
                } else {
                    Logger.info("倍业自渲染(信息流)插屏 可以立即显示");
                    // Width must be positive and smaller than height to count as vertical; for
                    // example, 720×1280 is vertical and 1280×720 is not.
                    boolean isVertical = mediaInfo != null && mediaInfo.getWidth() > 0 && mediaInfo.getWidth() < mediaInfo.getHeight();
                    adsInfo = TableScreenAdDialog.loadNativeAd(activityRef.get(), adParameter.locationName, overrideMediaInfo == null ? mediaInfo : overrideMediaInfo, isVertical, "beiYe_");
                    // The reinforcement bean's ad object is cleared once the dialog holder is
                    // built.
                    if (adParameter.reforceAdBean != null) {
                        adParameter.reforceAdBean.objectAd = null;
                    }
                }
            }
            // With no view holder the loader is still told of success, so the caller is never left
            // waiting.
            if (adsInfo == null) {
                if (loader != null) {
                    loader.onSuccess(mediaInfo);
                }
                return;
            }
            // The call order matters. linkAd must be set before the button text and the click
            // listener use it. fillTitle runs before bindAppMessage so the app name can replace
            // the title. Listeners are bound before attachToContainer shows the view.
            if (mediaInfo != null && adsInfo != null) {
                linkAd = MarketUrlUtil.isMarketLink(mediaInfo.getLink());
                bindAllAds(adsInfo, container);
                removeDuplicateTagViews(adsInfo);
                if (!skipHide) {
                    resetBigImgHeight();
                }
                hideBannerImage();
                hideVerticalViews();
                renderMedia();
                fillTitle();
                fillDescription();
                updateDownloadButtonText();
                loadAdIcons(mediaInfo.getLogo());
                bindAppMessage();
                setAdTagLayoutVisibility(View.VISIBLE);
                hideOtherAdTag();
                setAdTagViewVisibility(View.VISIBLE);
                setDeleteViewVisibility(View.VISIBLE);
                loadLogo(mediaInfo.getSource_logo());
                bindClickListeners();
                attachToContainer();
            }
        } catch (Exception e) {
            // Any exception ends the render. The stack trace is sent to analytics under a screen
            // or flow event, chosen by skipHide, and the loader is not called.
            String error = CrashHandler.getStackTraceText(e);
            if (error != null) {
                AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), skipHide ? "BeiyeSDK_Screen_Abnormal" : "BeiyeSDK_Flow_Abnormal", "Reason", error);
            }
        }

    }

    /**
     * 加载 营销 logo
     */
    public final void loadLogo(String sourceLogoUrl) {
        // When shown, the logo is forced to an 8dp square. With no URL the logo view is hidden.
        if (!TextUtils.isEmpty(sourceLogoUrl)) {
            if (adsInfo.getLogoView() != null) {
                adsInfo.getLogoView().setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = adsInfo.getLogoView().getLayoutParams();
                int defaultSize = DeviceUtils.dpToPx(8f);
                layoutParams.width = defaultSize;
                layoutParams.height = defaultSize;
                ImageLoaderProxy.getInstance().displayCenterCrop(sourceLogoUrl, adsInfo.getLogoView());
            }
        } else {
            if (adsInfo.getLogoView() != null) {
                adsInfo.getLogoView().setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns without change when the activity is gone, the URL is empty or the view is null. Two
     * fixed URL values load bundled drawables instead of fetching. Big-image layouts that have a
     * vertical view use center-inside, all others center-crop. A non-zero ivDefaultId serves as
     * both the placeholder and the error image.
     */
    public final void loadImage(String url, ImageView imageView) {
        if (!AdHelper.isActivityAlive(activityRef)) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (imageView == null) {
            return;
        }
        if (imageView instanceof CircleImageView) {
            ((CircleImageView) imageView).setIsShowCircleImag(false);
        }
        if ("wx_ad".equals(url)) {
            ImageLoaderProxy.getInstance().displayResourceCenterCrop(R.drawable.wx_ad, imageView);
        } else if ("ky_ad".equals(url)) {
            ImageLoaderProxy.getInstance().displayResourceCenterCrop(R.drawable.iv_ky, imageView);
        } else {
            if (adParameter != null && adsInfo != null && adParameter.locationType == AdParameter.Location_Type.NATIVE_BIG_IMG && adsInfo.getVerticalView() != null) {
                //图文的居中显示 非图文混排考虑到图片的裁剪 故依然居中裁剪
                if (adParameter.ivDefaultId != 0) {
                    ImageLoaderProxy.getInstance().displayCenterInsideWithPlaceholder(url, imageView, adParameter.ivDefaultId, adParameter.ivDefaultId);
                } else {
                    ImageLoaderProxy.getInstance().displayCenterInside(url, imageView);
                }
            } else {
                if (adParameter.ivDefaultId != 0) {
                    ImageLoaderProxy.getInstance().displayCenterCropWithPlaceholder(url, imageView, adParameter.ivDefaultId, adParameter.ivDefaultId);
                } else {
                    ImageLoaderProxy.getInstance().displayCenterCrop(url, imageView);
                }
            }

        }
        // The view is made visible only after an image request has been made.
        ViewUtils.setVisibilityIfChanged(imageView, View.VISIBLE);
    }

    /**
     * 构建图片封面
     */
    public final void renderImages(ArrayList<String> imageList) {
        // In TEXT_ONLY layouts only the default resource is set on the first image view, and
        // nothing from the list is loaded.
        if (adParameter != null && adParameter.locationType == AdParameter.Location_Type.TEXT_ONLY) {
            if (adsInfo != null && adsInfo.getFirstImageView() != null) {
                if (adsInfo.getFirstImageView() instanceof CircleImageView) {
                    ((CircleImageView) adsInfo.getFirstImageView()).setIsShowCircleImag(false);
                }
                if (adParameter.ivDefaultId != 0) {
                    adsInfo.getFirstImageView().setImageResource(adParameter.ivDefaultId);
                }
            }
            return;
        }
        // The video frame is cleared and hidden so that an earlier video does not stay on top of
        // the images.
        if (adsInfo.getContainerFrameLayout() != null) {
            adsInfo.getContainerFrameLayout().removeAllViews();
            adsInfo.getContainerFrameLayout().setVisibility(View.GONE);
        }
        boolean vertical = false;
        boolean isVerticalMarterial = mediaInfo.getWidth() > 0
                && mediaInfo.getWidth() < mediaInfo.getHeight();
        if (BaseApplication.isInitialized()) {
            Logger.info("倍业广告" + "  是否是竖版图片素材 " + isVerticalMarterial);
        }
        // For vertical material the interstitial resizes its dialog. In the feed, the first image
        // keeps its height and its width follows the aspect ratio. For example, height 300 with a
        // 720×1280 source gives width 300×720/1280 = 168.75, stored as 168.
        if (isVerticalMarterial) {
            if (skipHide) {
                updateDialogSize((int) mediaInfo.getWidth(), (int) mediaInfo.getHeight());
            } else {
                View verticalView = adsInfo.getVerticalView();
                ViewGroup.LayoutParams params = adsInfo.getFirstImageView().getLayoutParams();
                if (verticalView != null && params instanceof FrameLayout.LayoutParams) {
                    float screenHeight = params.height;
                    float screenWidth = screenHeight * mediaInfo.getWidth() / mediaInfo.getHeight();
                    params.width = (int) screenWidth;
                    // 小图标等靠左边
                    layoutLeftAligned(verticalView, params);
                    vertical = true;
                }
            }
        }
        if (imageList != null && adsInfo != null) {
            String firstUrl = "";
            int index = 0;
            // Empty URLs are skipped, and the first three non-empty URLs fill the first, second
            // and third views. The first URL also feeds the dialog background. Any further URLs
            // are ignored.
            for (String imageUrl : imageList) {
                if (TextUtils.isEmpty(imageUrl)) {
                    continue;
                }
                if (index == 0) {
                    loadDialogImage(imageUrl, false);
                    loadImage(imageUrl, adsInfo.getFirstImageView());
                    index++;
                    firstUrl = imageUrl;
                } else if (index == 1) {
                    loadImage(imageUrl, adsInfo.getSecondImageView());
                    index++;
                } else if (index == 2) {
                    loadImage(imageUrl, adsInfo.getThreadImageView());
                    index++;
                }
            }
            // When fewer than three images were loaded and both extra views exist, both are
            // hidden. For example, two URLs hide the second view as well.
            if (adsInfo.getSecondImageView() != null && adsInfo.getThreadImageView() != null) {
                if (index != 3) {
                    adsInfo.getSecondImageView().setVisibility(View.GONE);
                    adsInfo.getThreadImageView().setVisibility(View.GONE);
                }
            }
            if (vertical) {
                showFirstImage(firstUrl, false);
            }
        }
    }

    /**
     * 构建视频素材并开始播放
     */
    public final void renderVideo(String videoUrl) {
        // An empty URL leaves the ad unchanged. The player loops when partial click or shake is
        // on. The frame is sized to the container width and the first image is hidden while the
        // video plays.
        if (!TextUtils.isEmpty(videoUrl)) {
            videoAd = true;
            matchContainerWidth();
            adsInfo.getContainerFrameLayout().removeAllViews();
            adsInfo.getContainerFrameLayout().setVisibility(View.VISIBLE);
            adsInfo.getFirstImageView().setVisibility(View.GONE);
            NiceVideoPlayer niceVideoPlayer = new NiceVideoPlayer(activityRef.get());
            AdVideoPlayerController controller = new AdVideoPlayerController(activityRef.get());
            niceVideoPlayer.setIsLooping(ModuleDisplayControl.getInstance().isPartClickOn() || adParameter.isShowShake);
            niceVideoPlayer.setController(controller);
            adsInfo.getContainerFrameLayout().addView(niceVideoPlayer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            boolean isVerticalMarterial = mediaInfo.getWidth() > 0
                    && mediaInfo.getWidth() < mediaInfo.getHeight();
            if(BaseApplication.isInitialized()) {
                Logger.info("倍业广告" + "  是否是竖版视频素材 " + isVerticalMarterial);
            }
            // Vertical feed videos get the same aspect-based width as vertical images, and the
            // first image is shown with an empty URL when the media has no images.
            if (isVerticalMarterial) {
                if (skipHide) {
                    updateDialogSize((int) mediaInfo.getWidth(), (int) mediaInfo.getHeight());
                } else {
                    ViewGroup.LayoutParams layoutParams = adsInfo.getContainerFrameLayout().getLayoutParams();
                    float screenHeight = layoutParams.height;
                    float screenWidth = screenHeight * mediaInfo.getWidth() / mediaInfo.getHeight();
                    layoutParams.width = (int) screenWidth;
                    // 竖版样式调整
                    View verticalView = adsInfo.getVerticalView();
                    if (verticalView != null && layoutParams instanceof FrameLayout.LayoutParams) {
                        // 小图标等靠左边
                        layoutLeftAligned(verticalView, layoutParams);
                    }
                    ArrayList<String> imageList = mediaInfo.getImage();
                    String url;
                    if (imageList != null && imageList.size() > 0) {
                        url = imageList.get(0);
                    } else {
                        url = "";
                    }
                    showFirstImage(url, true);
                }
            }
            niceVideoPlayer.setUp(videoUrl, null);
            niceVideoPlayer.start();
            // In interstitial mode the first image, or ad_bg when there is none, becomes the
            // dialog background behind the video.
            if (skipHide) {
                ArrayList<String> imageList = mediaInfo.getImage();
                String imageUrl;
                if (imageList != null && imageList.size() > 0) {
                    imageUrl = imageList.get(0);
                } else {
                    imageUrl = "";
                }
                loadDialogImage(imageUrl, true);
            }
        }
    }

    /**
     * Video is rendered only when there is a video URL and the layout has a container frame for
     * it. Otherwise the image list is rendered.
     */
    public final void renderMedia() {
        String videoUrl = mediaInfo.getVurl();
        if (TextUtils.isEmpty(videoUrl) || adsInfo.getContainerFrameLayout() == null) {
            renderImages(mediaInfo.getImage());
        } else {
            renderVideo(videoUrl);
        }
    }

    /**
     * Requires createShakeSensor to have left isShowShake true, since it uses shakeSensor without
     * a null check. Each shake stores the axis values times 100 (for example 1.25 becomes 125) and
     * the root size, then runs a fresh click listener.
     */
    public final void startShakeListening() {
        if (adParameter.isShowShake) {
            shakeSensor.setListener(new TripleFloatCallback() {
                @Override
                public void onValues(float x, float y, float z) {
                    if (reportPosition == null) {
                        reportPosition = new BeiYeReportPositionBean();
                    }
                    reportPosition.setShake(true);
                    reportPosition.setShakeX((int) (x * 100));
                    reportPosition.setShakeY((int) (y * 100));
                    reportPosition.setShakeZ((int) (z * 100));
                    reportPosition.setWidth(adsInfo.getRootViewRelativeLayout().getWidth());
                    reportPosition.setHeight(adsInfo.getRootViewRelativeLayout().getHeight());
                    createClickListener().onClick(adsInfo.getRootViewRelativeLayout());
                }
            });
            shakeSensor.register();
        }
    }

    public void setPositionTag(String positionTag) {
        this.positionTag = positionTag;
    }

    /**
     * An empty URL leaves both icon views as they are.
     */
    public final void loadAdIcons(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (adsInfo.getAdLogoIcon() != null) {
                loadImageSimple(adsInfo.getAdLogoIcon(), url);
            }
            if (adsInfo.getVerticalIcon() != null) {
                loadImageSimple(adsInfo.getVerticalIcon(), url);
            }
        }
    }

    /**
     * 绑定应用信息描述
     */
    public final void bindAppMessage() {
        // The app details panel is shown only when hasDownloadAppInfo is true and is hidden
        // otherwise. A version without a leading v or V gets "V" added, so "2.3.1" becomes
        // "V2.3.1". The app name replaces the titles and the app icon replaces the ad icons. Every
        // link sets isSecondViewRefresh before opening its page.
        if (adsInfo.getAppMessageRootView() != null) {
            final MediaInfo.AppObject appObject = mediaInfo.getDownload_app();
            if (appObject != null && hasDownloadAppInfo()) {
                adsInfo.getAppMessageRootView().setVisibility(View.VISIBLE);
                adsInfo.getCompany().setText(appObject.getDeveloper());
                String appver = appObject.getAppver();
                if (!TextUtils.isEmpty(appver) && !appver.startsWith("v") && !appver.startsWith("V")) {
                    appver = "V" + appver;
                }
                adsInfo.getAppVersion().setText(appver);
                if (adsInfo.getTitleView() != null) {
                    adsInfo.getTitleView().setText(appObject.getName());
                }
                if (adsInfo.getVerticalTitle() != null) {
                    adsInfo.getVerticalTitle().setText(appObject.getName());
                }
                loadAdIcons(appObject.getIcon());
                adsInfo.getPrivacyView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adParameter.isSecondViewRefresh = true;
                        PrivacyActivity.startPage(activityRef.get(), appObject.getName(), appObject.getPrivacy_url());
                    }
                });
                adsInfo.getPermissionView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adParameter.isSecondViewRefresh = true;
                        // Without a permission URL, a page is opened by app name and the
                        // permissions map is then posted on the "PERMISSION_MAPS" event bus
                        // channel.
                        if (TextUtils.isEmpty(appObject.getPermission_url())) {
                            AdPermissionsActivity.startWithName(activityRef.get(), appObject.getName());
                            LiveEventBus.get("PERMISSION_MAPS").post(appObject.getPermissions_desc());
                        } else {
                            PrivacyActivity.startPage(activityRef.get(), appObject.getName(), appObject.getPermission_url());
                        }
                    }
                });
                // The function description entry is hidden when both the text and the URL are
                // empty. When a URL exists, it is preferred over the plain text.
                if (TextUtils.isEmpty(appObject.getDesc()) && TextUtils.isEmpty(appObject.getDesc_url())) {
                    adsInfo.getFunctionDescView().setVisibility(View.GONE);
                } else {
                    adsInfo.getFunctionDescView().setVisibility(View.VISIBLE);
                    adsInfo.getFunctionDescView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adParameter.isSecondViewRefresh = true;
                            if (TextUtils.isEmpty(appObject.getDesc_url())) {
                                AdPermissionsActivity.startWithText(activityRef.get(), appObject.getName(), appObject.getDesc());
                            } else {
                                PrivacyActivity.startPage(activityRef.get(), appObject.getName(), appObject.getDesc_url());
                            }
                        }
                    });
                }

            } else {
                adsInfo.getAppMessageRootView().setVisibility(View.GONE);
            }
        }
    }
}
