/*
 * Requests a native ad from the ad service, picks the highest-priced entry and renders it either
 * into a host container or into a table-screen dialog, then reports impressions, clicks and video
 * progress to the entry's tracking list. loadAd is the entry point: it reuses a stored reforce ad
 * if one exists, otherwise posts a Gson-serialized request whose result flows through handleResult
 * to showAd, or, in bidding mode, straight back to the loader. showAd binds views in a fixed order
 * and ends with showView, which attaches the root view, arms exposure tracking and, for the dialog
 * case, starts shake detection. The skipHide flag, set in loadAd, selects the dialog or inline
 * path throughout, including which event counters are reported.
 */
package com.lu.figerflyads.oppo;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.R;
import com.lu.figerflyads.base.BaseAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.BeiYeReportPositionBean;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bean.OppoResultBean;
import com.lu.figerflyads.bean.OppoUnionApiAdInfo;
import com.lu.figerflyads.permission.activity.PrivacyActivity;
import com.lu.figerflyads.view.EmptyView;
import com.lu.figerflyads.view.roll.VerticalRollingTextView;
import com.lu.videoplay.newVideo.controller.AdVideoPlayerController;
import com.lu.videoplay.newVideo.videoPlayer.NiceVideoPlayer;
import com.lu.view.CircleImageView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import ads.api.OppoAdService;
import ads.banner.TableScreenAdLoader;
import ads.beiye.BeiYeRequestBuilder;
import app.ads.callback.ResultCallback;
import app.ads.callback.TripleFloatCallback;
import ads.control.AdHelper;
import ads.control.AppInstallHelper;
import ads.control.DeepLinkOpener;
import ads.control.MiniProgramLauncher;
import ads.control.ModuleDisplayControl;
import ads.control.QuickAppUrlChecker;
import ads.control.SelfRenderAdReporter;
import ads.control.ShakeDetector;
import ad.tablescreen.TableScreenAdDialog;
import network.callback.CallbackAdapters;
import app.stat.PackageUtil;
import app.stat.PrefsUtil;
import app.util.DeviceSettings;
import app.util.DeviceUtils;
import app.util.Logger;

/**
 * Inline ads are placed into the container given to the constructor; dialog ads build their own
 * views via TableScreenAdDialog. Most methods read the shared fields below, so they assume showAd
 * has already set adInfo and adsInfo.
 */
public class OppoNativeAd extends BaseAd<OppoUnionApiAdInfo> {

    /**
     * The ad being rendered, assigned at the start of showAd and read by click, exposure and video
     * reporting.
     */
    public OppoUnionApiAdInfo adInfo;
    /**
     * Created by initShake only when the parameter asks for shake; released and nulled by
     * releaseShake.
     */
    public ShakeDetector shakeHelper;
    /**
     * Visibility probe used by setupImpressionView to fire reportExposure once the ad is actually
     * shown.
     */
    public EmptyView emptyView;
    /**
     * videoStarted gates the end-of-video report; the three Pending flags make each progress
     * milestone report fire at most once per instance, since nothing here sets them back to true.
     * isDownloadAd is decided in updateDownloadText and passed to the link opener.
     */
    public boolean videoStarted, report75Pending = true, report50Pending = true, report25Pending = true, isDownloadAd = false;
    /**
     * Touch coordinates tracked on whichever view bindClickListeners made clickable;
     * reportTracking dereferences it, so it must be assigned before the first click.
     */
    public BeiYeReportPositionBean reportPosition;
    public ViewGroup container;
    /**
     * Layout key of the dialog, captured in showView; it is appended to oppoPosId to form the key
     * for self-render show and click reports.
     */
    public String dialogTag;

    /**
     * Only the container is kept here; activity, media info, parameter, ads info and the result
     * callback are handed to BaseAd.
     */
    public OppoNativeAd(SoftReference<Activity> act, NativeAdsInfo nai, AdParameter parameter, ResultCallback<OppoUnionApiAdInfo> h, MediaInfo info, ViewGroup container) {
        super(act, info, parameter, nai, h);
        this.container = container;
    }

    /**
     * Decides the fate of a network result: failure, hand-back to the loader when bidding, or
     * immediate display.
     */
    public final void handleResult(OppoResultBean result) {

        //判断返回的代码及广告条数
        if (result == null) {
            reportError("返回数据为null");
            if (loader != null) {
                loader.onFailure();
            }
            return;
        }
        // A non-zero code, a missing list or an empty list all count as failure. Every failure
        // path in this class ends by calling loader.onFailure().
        if (result.getCode() != 0 || result.getAdList() == null || result.getAdList().size() == 0) {
            reportError(result.getCode() + " " + result.getMsg());
            if (loader != null) {
                loader.onFailure();
            }
            return;
        }

        //选择出价最高的广告为展示广告
        OppoUnionApiAdInfo temp = selectHighestPriceAd(result);
        if (temp == null) {
            Logger.info("oppo广告 原生广告 重复 且超出指定显示次数 默认失败");
            if (loader != null) {
                loader.onFailure();
            }
            return;
        }

        //判断如果是快应用，则按失败处理，如果是普通广告，就走展示流程
        if (QuickAppUrlChecker.isQuickAppUrl(temp.getDeepLink()) || QuickAppUrlChecker.hasQuickAppTag(temp.getDesc()) || QuickAppUrlChecker.hasQuickAppTag(temp.getTitle())) {
            reportError("快应用 " + temp.getDeepLink());
            if (loader != null) {
                loader.onFailure();
            }
        } else {
            // In bidding mode the chosen ad goes back through loader.onSuccess and nothing is
            // rendered here; the caller decides whether to show it.
            if (adParameter.isBiding) { //如果目前是竞价状态下，则调用回调的成功onsuccess，而不是自行展示
                if (loader != null) {
                    loader.onSuccess(temp);
                }
            } else {
                // The ad is stored as the reforce ad under this position id before display, so a
                // later loadAd can show it through tryShowReforceAd without a new request.
                setReforceAdInfo(temp, adParameter.oppoPosId);

                //展示 广告
                showAd(temp);
            }
        }

    }

    /**
     * 选择出价最高的广告
     *
     * @return 出价最高的广告，没有可用广告时返回null
     */
    public final OppoUnionApiAdInfo selectHighestPriceAd(OppoResultBean result) {
        OppoUnionApiAdInfo temp = null;
        //轮询找出出价最高的一个广告
        ArrayList<OppoUnionApiAdInfo> list = result.getAdList();
        for (int i = 0; i < list.size(); i++) {
            OppoUnionApiAdInfo bean = list.get(i);
            if (bean == null) {
                continue;
            }
            // Null entries are skipped, and the strict greater-than keeps the earlier entry on
            // ties: prices 5, 8, 8 select the entry at index 1. The caller has already checked
            // that the list is non-null and non-empty.
            if (temp == null || bean.getPrice() > temp.getPrice()) {
                temp = bean;
            }
        }
        return temp;
    }


    /**
     * 坐标无效时重新生成互动区域坐标
     */
    public final void refreshReportPosition() {
        //如果非摇一摇，且任意一个坐标点小于1，则重新获取
        if (reportPosition != null && !reportPosition.isShake()) {
            // A zero coordinate, such as one never recorded because no touch was tracked, trips
            // this check; shake clicks keep their stored position because the outer test excludes
            // them.
            if (reportPosition.getUp_x() < 1 ||
                    reportPosition.getUp_y() < 1 ||
                    reportPosition.getDown_x() < 1 ||
                    reportPosition.getDown_y() < 1) {
                // The whole bean is replaced, not just the bad coordinates.
                reportPosition = BeiYeReportPositionBean.createBean(adParameter);
            }
        }
    }

    /**
     * 初始化摇一摇 如果设备支持，则开始摇一摇点击功能
     */
    public final void initShake() {
        // isShowShake is overwritten with the device's sensor support, so later readers such as
        // startShakeListening and the dialog's setShowShake see false on a device without the
        // sensor.
        if (adParameter.isShowShake) {
            shakeHelper = new ShakeDetector(adParameter.shakeAngle, adParameter.zCompareValue);
            adParameter.isShowShake = shakeHelper.isSupported();
        }
    }


    /**
     * 真正处理点击事件
     *
     * @param isShake  是否是摇一摇
     * @param a_x_dp   摇一摇 x轴数值
     * @param a_y_dp   摇一摇 y轴数值
     * @param a_z_dp   摇一摇 z轴数值
     */
    public final void onAdClicked(boolean isShake, int a_x_dp, int a_y_dp, int a_z_dp) {

        //上报点击事件
        reportTracking(isShake, a_x_dp, a_y_dp, a_z_dp);

        //点击后关闭表格锁屏弹窗
        if (adsInfo != null) {
            // The dialog is closed only if it is still showing; markReady is called before dismiss
            // so the ready state is set by the time the dismiss runs.
            if (adsInfo.getDialog() != null) {
                if (adsInfo.getDialog().isShowing()) {
                    markReady();
                    adsInfo.getDialog().dismiss();
                }
            }
        }

        // A mini program is tried first only when both its id and path are present; if the stored
        // app key is empty, the version code is not positive, or the launch returns false, control
        // falls through to openLink.
        if (!TextUtils.isEmpty(adInfo.getMiniProgramId()) && !TextUtils.isEmpty(adInfo.getMiniProgramPath())) {
            String wxAppId = PrefsUtil.getString(BaseApplication.getAppContext(), "WX_APP_KEY_ID", "");
            if (!TextUtils.isEmpty(wxAppId) && PackageUtil.getWeChatVersionCode() > 0) {
                // A successful launch returns early, so the deep link or target URL is not opened
                // as well.
                if (MiniProgramLauncher.launchMiniProgram(BaseApplication.getAppContext(), wxAppId, adInfo.getMiniProgramId(), adInfo.getMiniProgramPath())) {
                    return;
                }
            }
        }

        //跳转链接
        openLink(adInfo.getDeepLink(), adInfo.getTargetUrl());
    }

    /**
     * Reports a click to every URL in the ad's tracking list, then bumps the click counter for the
     * current display mode.
     */
    public final void reportTracking(boolean isShake, int a_x, int a_y, int a_z) {

        int touchViewH;
        int touchViewW;

        // The reported view size comes from the view that received the click: the dialog's ad root
        // in table-screen mode, otherwise the inline root layout.
        if (skipHide) {
            touchViewH = adsInfo.getDialog().getAdRoot().getHeight();
            touchViewW = adsInfo.getDialog().getAdRoot().getWidth();
        } else {
            touchViewH = adsInfo.getRootViewRelativeLayout().getHeight();
            touchViewW = adsInfo.getRootViewRelativeLayout().getWidth();
        }

        if (BaseApplication.isInitialized()) {
            Logger.info("oppo广告 原生广告 控件宽高：" + touchViewW + "__" + touchViewH + ">>>" + reportPosition.getWidth() + ">>>" + reportPosition.getHeight()
                    + ">>>" + reportPosition.getDown_x() + ">>" + reportPosition.getDown_y() + ">>>" + reportPosition.getUp_x() + ">>>>" + reportPosition.getUp_y());
            if (isShake) {
                Logger.info("OPPO广告 开屏广告 摇一摇触发点击 " + a_x + ">>>" + a_y + ">>>" + a_z);
            }
        }

        // Only taps get their position refreshed; a shake click reports the stored coordinates
        // together with the scaled sensor values.
        if (!isShake) {
            refreshReportPosition();
        }

        // Width and height are passed alongside the touch points, presumably so they can be placed
        // relative to the view; shake values are zero for a tap, as created by
        // createClickListener.
        OppoAdUtils.clickReport(adInfo.getTrackingList(), reportPosition.getDown_x(), reportPosition.getDown_y(),
                reportPosition.getUp_x(), reportPosition.getUp_y(), touchViewW, touchViewH, isShake, a_x, a_y, a_z);
        // Table-screen clicks are counted twice: once under the position-plus-dialog-tag key and
        // once as a table-screen event; inline clicks produce only the native event.
        if (skipHide) {
            SelfRenderAdReporter.reportSelfRenderClick(adParameter.oppoPosId + "_" + dialogTag);
            //上报闭屏点击计数
            OppoAdEvents.tableScreenAdClick(mediaInfo, adParameter);
        } else {
            //上报点击计数
            OppoAdEvents.nativeAdClick(mediaInfo, adParameter);
        }

    }

    /**
     * Only logs and counts the error; calling loader.onFailure is left to the caller.
     */
    public final void reportError(String error) {
        if (BaseApplication.isInitialized()) {
            Logger.info("oppo广告 原生广告请求失败：" + error);
        }
        if (skipHide) {
            OppoAdEvents.tableScreenAdError(error, adParameter);
        } else {
            OppoAdEvents.nativeAdError(error, adParameter);
        }
    }


    /**
     * A tap is reported as a non-shake click with all sensor values at zero.
     */
    public final View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAdClicked(false, 0, 0, 0);
            }
        };
    }

    /**
     * Returns true only when a reforce object exists and is of this network's ad type, so an ad
     * stored by another network is ignored here.
     */
    public final boolean hasReforceAd() {
        if (adParameter != null && adParameter.reforceAdBean != null
                && adParameter.reforceAdBean.objectAd != null) {
            return adParameter.reforceAdBean.objectAd instanceof OppoUnionApiAdInfo;
        }
        return false;
    }

    /**
     * An app counts as valid only if it has a package name, a positive APK size, is not already
     * installed, and supplies both permission and privacy URLs; an installed app therefore fails
     * and the ad is treated as a plain link.
     */
    public final boolean isValidApp(OppoUnionApiAdInfo.App app) {
        return app != null
                && !TextUtils.isEmpty(app.getAppPackage())
                && app.getApkSize() > 0L
                && !AppInstallHelper.isAppInstalled(BaseApplication.getAppContext(), app.getAppPackage())
                && !TextUtils.isEmpty(app.getPermissionUrl())
                && !TextUtils.isEmpty(app.getPrivacyUrl());
    }


    /**
     * 如果有备用广告，则尝试展示当前广告
     *
     * @return 如果备用广告存在，且正在展示广告，则返回true，不需要重新加载广告，否则返回false，需要重新加载广告
     */
    public boolean tryShowReforceAd() {

        // The stored ad is rendered as-is with no network request, so loadAd returns before
        // building a request.
        if (hasReforceAd()) {

            OppoUnionApiAdInfo adInfo = (OppoUnionApiAdInfo) adParameter.reforceAdBean.objectAd;
            showAd(adInfo);

            return true;
        }

        return false;
    }

    /**
     * Entry point. The activity and parameter checks run first because every later step
     * dereferences them.
     */
    public void loadAd() {
        if (!AdHelper.isActivityAlive(activityRef)) return;

        if (adParameter == null) return;

        // skipHide must be set before tryShowReforceAd, because showAd and the reporting methods
        // branch on it. The isLargeImg value below is true when skipHide is set or the location
        // type is NATIVE_BIG_IMG, and false for every other inline location type.
        skipHide = adParameter.showType == AdParameter.Ad_Show_Type.TABLE_SPLASH_AD;

        /**--------------------------    如果有备用广告，则优先展示，则提前返回--------------------------*/
        if (tryShowReforceAd()) return;

        /**--------------------------    如果不使用备用广告，或者备用广告未命中参数，则正常分析--------------------------*/

        boolean isLargeImg = !(!skipHide && adParameter.locationType != AdParameter.Location_Type.NATIVE_BIG_IMG);

        //构建请求 参数
        String requestBody = new Gson().toJson(OppoAdUtils.getRequestNativeAdBean(adParameter.oppoPosId, isLargeImg));

        if (BaseApplication.isInitialized()) {
            Logger.info("oppo广告 原生广告 请求参数" + requestBody);
        }

        //请求 广告
        OppoAdService.getInstance().requestOppoAd(requestBody, new CallbackAdapters.ResultListener<OppoResultBean>() {
            @Override
            public void success(OppoResultBean result) {
                if (BaseApplication.isInitialized()) {
                    Logger.info("oppo广告 原生广告 原生数据：" + new Gson().toJson(result));
                }
                // The activity may have gone while the request was in flight, so liveness is
                // checked again before touching views.
                if (!AdHelper.isActivityAlive(activityRef)) return;

                if (adParameter != null) {

                    //如果广告view已经关闭，则不执行以下任何操作
                    if (AdHelper.isAdViewClosed(container)) {
                        // If the user already closed the ad view, the result is dropped without
                        // calling the loader at all.
                        Logger.info("oppo广告 原生广告加载成功，用户已点击关闭广告");
                        return;
                    }

                    //处理返回结果，显示广告
                    handleResult(result);
                }
            }

            @Override
            public void fail(String error) {
                // A transport failure is logged and counted like any other error, then reported to
                // the loader.
                if (adParameter != null) {
                    reportError(error);
                    if (loader != null) {
                        loader.onFailure();
                    }
                }
            }
        });
    }

    /**
     * Thin wrapper that labels image loads with a fixed tag for BaseAd.loadImage.
     */
    public final void loadAdImage(String url, ImageView iv) {
        loadImage(url, iv, "OPPO 信息流广告");
    }

    /**
     * 展示 图片照片
     */
    public final void showImages(ArrayList<String> list) {
        //为false时表示已按竖版调整排版
        boolean isFirst = true;

        //只显示文字
        if (adParameter != null && adParameter.locationType == AdParameter.Location_Type.TEXT_ONLY) {
            // Text-only placements never load the image URLs: the first image view just loses its
            // circle style and gets the default resource when ivDefaultId is non-zero.
            if (adsInfo != null) {
                if (adsInfo.getFirstImageView() != null) {
                    if (adsInfo.getFirstImageView() instanceof CircleImageView) {
                        ((CircleImageView) adsInfo.getFirstImageView()).setIsShowCircleImag(false);
                    }
                    if (adParameter.ivDefaultId != 0) {
                        adsInfo.getFirstImageView().setImageResource(adParameter.ivDefaultId);
                    }
                }
            }
            return;
        }

        //隐藏视频容器
        if (adsInfo.getContainerFrameLayout() != null) {
            // Any video player left from an earlier render is removed and its container hidden
            // before images take its place.
            adsInfo.getContainerFrameLayout().removeAllViews();
            adsInfo.getContainerFrameLayout().setVisibility(View.GONE);
        }

        int materialType = adInfo.getCreativeType();
        // Creative types 19, 18, 2 and 11 take the portrait layout; other values keep the default
        // one.
        boolean isDrawImgTampleta = materialType == 19 || materialType == 18 || materialType == 2 || materialType == 11;

        if (BaseApplication.isInitialized()) {
            Logger.info("OPPO广告  是否是竖版图片素材 " + isDrawImgTampleta + "..." + materialType);
        }
        //如果是竖版的话，单独动态调整控件显示位置
        if (isDrawImgTampleta) {
            if (skipHide) {
                // Table-screen dialogs receive the portrait ratio 1080/1920, which is 0.5625.
                float ratio = 1080f / 1920f;//竖版宽高比例
                updateDialogProgress(ratio);
            } else {
                if (adParameter.locationType == AdParameter.Location_Type.NATIVE_BIG_IMG) {
                    View parent = adsInfo.getVerticalView();
                    ViewGroup.LayoutParams params = adsInfo.getFirstImageView().getLayoutParams();
                    if (parent != null && params instanceof FrameLayout.LayoutParams) {
                        // Width is derived from the current height with integer arithmetic: a 320
                        // px high image becomes 320 * 9 / 16 = 180 px wide.
                        params.width = params.height * 9 / 16;
                        layoutLeftAligned(parent, params);
                        // Cleared only when the portrait layout was actually applied, which later
                        // triggers showFirstImage with the first URL.
                        isFirst = false;
                    }
                }
            }
        }

        if (list != null && adsInfo != null) {
            // index counts URLs actually loaded, so empty URLs do not use up a slot; the switch
            // has no default, so a fourth and later URL is ignored.
            int index = 0;
            String url = "";
            for (String imageUrl : list) {
                if (BaseApplication.isInitialized()) {
                    Logger.info("OPPO广告 加载图片链接" + imageUrl);
                }
                if (TextUtils.isEmpty(imageUrl)) {
                    continue;
                }

                // Only the first loaded URL also sets the background and is remembered in url for
                // showFirstImage.
                switch (index) {
                    case 0:
                        loadBackground(imageUrl, false);
                        loadAdImage(imageUrl, adsInfo.getFirstImageView());
                        index++;
                        url = imageUrl;
                        break;
                    case 1:
                        loadAdImage(imageUrl, adsInfo.getSecondImageView());
                        index++;
                        break;
                    case 2:
                        loadAdImage(imageUrl, adsInfo.getThreadImageView());
                        index++;
                        break;
                }
            }
            // The second and third image views are hidden unless exactly three images loaded; with
            // one or two URLs both are hidden.
            if (adsInfo.getSecondImageView() != null && adsInfo.getThreadImageView() != null && index != 3) {
                adsInfo.getSecondImageView().setVisibility(View.GONE);
                adsInfo.getThreadImageView().setVisibility(View.GONE);
            }
            if (!isFirst) {
                showFirstImage(url, false);
            }
        }
    }

    /**
     * 展示视频，并上报视频播放进度
     */
    public final void showVideo(String videoUrl, ArrayList<String> photos) {

        if (BaseApplication.isInitialized()) {
            Logger.info("OPPO广告 加载视频链接" + videoUrl);
        }

        // The cover is the first photo if any; an empty cover later makes loadBackground fall back
        // to the ad_bg drawable.
        String coverUrl = "";
        if (photos != null && photos.size() > 0) {
            coverUrl = photos.get(0);
        }
        // An empty video URL leaves the views untouched.
        if (!TextUtils.isEmpty(videoUrl)) {
            //调整控件排版
            matchContainerWidth();

            adsInfo.getContainerFrameLayout().removeAllViews();
            adsInfo.getContainerFrameLayout().setVisibility(View.VISIBLE);
            adsInfo.getFirstImageView().setVisibility(View.GONE);
            NiceVideoPlayer niceVideoPlayer = new NiceVideoPlayer(activityRef.get());
            AdVideoPlayerController adVideoPlayerController = new AdVideoPlayerController(activityRef.get());
            // Video loops when part-click mode is on or shake is enabled.
            niceVideoPlayer.setIsLooping(ModuleDisplayControl.getInstance().isPartClickOn() || adParameter.isShowShake);
            niceVideoPlayer.setController(adVideoPlayerController);

            // Status 3 sends the start report once per instance; status 7 sends the end report
            // only if the start was reported and the ad declares a positive duration.
            adVideoPlayerController.setStatusChangedListener(new AdVideoPlayerController.StatusListener() {
                @Override
                public void onStatusChanged(int status) {
                    //监听视频开始
                    if (3 == status && !videoStarted) {
                        videoStarted = true;
                        OppoAdUtils.videoStartPlayReport(adInfo.getTrackingList());
                    } else if (7 == status) {
                        if (videoStarted) {
                            if (adInfo.getVideoDuration() > 0L) {
                                OppoAdUtils.videoPlayEndReport(adInfo.getTrackingList(), adInfo.getVideoDuration());
                            }
                        }
                    }
                }
            });

            // Milestones are tested from highest to lowest with else-if, so one callback reports
            // at most one milestone. If progress jumps from 20 to 80, only the 75 report fires;
            // the 25 and 50 reports stay pending and are never reached while progress stays at or
            // above 75.
            adVideoPlayerController.setProgressListener(new AdVideoPlayerController.ProgressListener() {
                @Override
                public void onProgress(int progress, long currentTime, long totalTime) {

                    if (progress >= 75) {
                        if (report75Pending) {
                            report75Pending = false;
                            OppoAdUtils.videoPlay75Report(adInfo.getTrackingList(), currentTime);
                        }
                    } else if (progress >= 50) {
                        if (report50Pending) {
                            report50Pending = false;
                            OppoAdUtils.videoPlay50Report(adInfo.getTrackingList(), currentTime);
                        }
                    } else if (progress >= 25) {
                        if (report25Pending) {
                            report25Pending = false;
                            OppoAdUtils.videoPlay25Report(adInfo.getTrackingList(), currentTime);
                        }
                    }
                }
            });

            // The player fills the container, so the container's size decides the video's size.
            adsInfo.getContainerFrameLayout().addView(niceVideoPlayer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            int materialType = adInfo.getCreativeType();
            boolean isDrawVideoTampleta = materialType == 19 || materialType == 18 || materialType == 2 || materialType == 11;
            if (BaseApplication.isInitialized()) {
                Logger.info("OPPO广告  是否是竖版视频素材 " + isDrawVideoTampleta + "..." + materialType);
            }
            if (isDrawVideoTampleta) {
                if (skipHide) {
                    float ratio = 1080f / 1920f;//竖版宽高比例
                    updateDialogProgress(ratio);
                } else {
                    ViewGroup.LayoutParams params = adsInfo.getContainerFrameLayout().getLayoutParams();
                    // The container's width is set to 9/16 of its height before the type check, so
                    // it changes even when the left-aligned layout is not applied.
                    params.width = params.height * 9 / 16;
                    View parent = adsInfo.getVerticalView();
                    if (parent != null && params instanceof FrameLayout.LayoutParams) {
                        layoutLeftAligned(parent, params);
                    }
                    // In the inline portrait case the cover is also shown as the first image.
                    showFirstImage(coverUrl, true);
                }
            }

            // setUp comes before start so the player has a source; the background is loaded after
            // playback starts.
            niceVideoPlayer.setUp(videoUrl, null);
            niceVideoPlayer.start();
            //加载第一张图片作为背景图
            loadBackground(coverUrl, true);
        }
    }

    /**
     * 处理图片还有视频
     */
    public final void handleMaterials(List<OppoUnionApiAdInfo.MaterialFile> materials) {
        // A null or empty material list leaves the view without images or video.
        if (materials == null || materials.size() <= 0) {
            return;
        }

        ArrayList<String> photos = new ArrayList<>(3);
        ArrayList<String> videos = new ArrayList<>(3);

        for (OppoUnionApiAdInfo.MaterialFile fi : materials) {
            // File type 1 is collected as a photo URL and 2 as a video URL; any other type is
            // dropped.
            if (fi.getFileType() == 1) {
                photos.add(fi.getUrl());
            } else if (fi.getFileType() == 2) {
                videos.add(fi.getUrl());
            }
        }

        // Video wins over photos, but only when a container for the player exists; just the first
        // video is used and the photos supply its cover. Without a container the photos are shown
        // instead.
        if (adsInfo.getContainerFrameLayout() != null && videos.size() > 0) {
            showVideo(videos.get(0), photos);
        } else if (photos.size() > 0) {
            showImages(photos);
        }
    }

    public final void startShakeListening() {
        //开启摇一摇 注册
        if (adParameter.isShowShake) {
            // Sensor values are multiplied by 100 and truncated to int before reporting: 1.237
            // becomes 123. This relies on initShake having created shakeHelper, because the flag
            // is true only when it has.
            shakeHelper.setListener(new TripleFloatCallback() {
                @Override
                public void onValues(float x, float y, float z) {
                    onAdClicked(true, (int) (x * 100.0F), (int) (y * 100.0F), (int) (z * 100.0F));
                }
            });
            // The detector stays registered until releaseShake runs, for example from the dialog's
            // dismiss listener.
            shakeHelper.register();
        }
    }


    /**
     * 解析链接 跳转相关事件
     *
     * @param deepLink  跳转第三方联系手段
     * @param catchLink 备用链接，H5或者跳转模式
     */
    public final void openLink(String deepLink, String catchLink) {
        // A fresh opener per click; it receives both links, so the backup link is available when
        // the deep link is not opened.
        DeepLinkOpener opener = new DeepLinkOpener();

        // isDownloadAd comes from updateDownloadText; the position id falls back to an empty
        // string when there is no parameter.
        opener.setDeepLink(deepLink, catchLink, isDownloadAd, "oppoAd",
                adParameter != null ? adParameter.oppoPosId : "");
        opener.openDeepLink(activityRef.get());
    }

    public final void loadAppIcons(OppoUnionApiAdInfo adInfo) {
        // The same app icon URL is loaded into both the logo icon and the vertical icon, whichever
        // of them exists.
        if (adInfo != null && adInfo.getApp() != null && !TextUtils.isEmpty(adInfo.getApp().getAppIconUrl())) {
            if (adsInfo.getAdLogoIcon() != null) {
                loadImageSimple(adsInfo.getAdLogoIcon(), adInfo.getApp().getAppIconUrl());
            }
            if (adsInfo.getVerticalIcon() != null) {
                loadImageSimple(adsInfo.getVerticalIcon(), adInfo.getApp().getAppIconUrl());
            }
        }
    }

    /**
     * Renders an ad into the views and hands it to the loader; shared by the network path and the
     * reforce path.
     */
    public void showAd(OppoUnionApiAdInfo bean) {
        adInfo = bean;


        if (skipHide) {
            // When the table-screen ad cannot be shown right now, the ad is handed to the loader
            // as a success and no views are built.
            if (!TableScreenAdLoader.canShowImmediately(adParameter, activityRef.get().getLocalClassName())) {
                if (loader != null) {
                    loader.onSuccess(adInfo);
                }
                return;
            }
            // Same portrait creative-type test as in showImages; it chooses the dialog layout
            // variant.
            int materialType = adInfo.getCreativeType();
            boolean isDrawImgTampleta = materialType == 19 || materialType == 18 || materialType == 2 || materialType == 11;

            adsInfo = TableScreenAdDialog.loadNativeAd(activityRef.get(), adParameter.locationName, mediaInfo, isDrawImgTampleta, "oppo_");
            // The stored reforce ad is cleared once a dialog is built for it, so the next
            // tryShowReforceAd does not show it again.
            adParameter.reforceAdBean.objectAd = null;
        }

        // With no views to bind, the ad still goes back to the loader as a success, unrendered.
        if (adsInfo == null) {
            if (loader != null) {
                loader.onSuccess(adInfo);
            }
            return;
        }

        // Binding order matters: bindAppMessage runs after bindDescription so a valid app's name
        // replaces the short text in the title views, updateDownloadText sets isDownloadAd for
        // openLink, bindClickListeners sets reportPosition, and showView runs last because it
        // attaches the view and reports success.
        bindAllAds(adsInfo, container);

        removeDuplicateTagViews(adsInfo);

        //如果不是闭屏广告的话，则重置大图的高度
        if (!skipHide) {
            resetBigImgHeight();
        }

        hideBannerImage();

        hideVerticalViews();

        //显示图片或者视频
        handleMaterials(adInfo.getFileList());

        bindDescription(adInfo);

        bindAppMessage(adInfo);

        updateDownloadText(adInfo);

        //显示删除按钮
        setDeleteViewVisibility(View.VISIBLE);

        //显示 顶部标签 或 广告标签
        setAdTagLayoutVisibility(View.VISIBLE);
        setAdTagViewVisibility(View.GONE);
        hideOtherAdTag();

        bindLogo();

        //加载app icon图标
        loadAppIcons(adInfo);

        bindClickListeners();

        showView();
    }

    public final void bindAppMessage(OppoUnionApiAdInfo adInfo) {
        if (adsInfo.getAppMessageRootView() != null) {
            OppoUnionApiAdInfo.App app = adInfo.getApp();
            // For a non-app ad, or an app that fails isValidApp, the whole app info block is
            // hidden.
            if (!isValidApp(app)) {
                adsInfo.getAppMessageRootView().setVisibility(View.GONE);
            } else {
                adsInfo.getAppMessageRootView().setVisibility(View.VISIBLE);
                adsInfo.getCompany().setText(app.getDeveloperName());

                String appVersion = app.getVersionName();
                // A version without a leading v or V gets an uppercase V: 3.2.1 becomes V3.2.1,
                // while v3.2.1 is kept.
                if (!TextUtils.isEmpty(appVersion) && !appVersion.startsWith("v") && !appVersion.startsWith("V")) {
                    appVersion = "V" + appVersion;
                }
                adsInfo.getAppVersion().setText(appVersion);
                if (adsInfo.getTitleView() != null) {
                    adsInfo.getTitleView().setText(app.getAppName());
                }
                if (adsInfo.getVerticalTitle() != null) {
                    adsInfo.getVerticalTitle().setText(app.getAppName());
                }
                adsInfo.getPrivacyView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is set before opening the page so the host can tell that a
                        // secondary page was opened from the ad.
                        adParameter.isSecondViewRefresh = true;
                        PrivacyActivity.startPage(activityRef.get(), app.getAppName(), app.getPrivacyUrl());
                    }
                });
                adsInfo.getPermissionView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adParameter.isSecondViewRefresh = true;
                        PrivacyActivity.startPage(activityRef.get(), app.getAppName(), app.getPermissionUrl());
                    }
                });
                // The function description entry appears only when the app provides its URL.
                if (TextUtils.isEmpty(app.getAppDescUrl())) {
                    adsInfo.getFunctionDescView().setVisibility(View.GONE);
                } else {
                    adsInfo.getFunctionDescView().setVisibility(View.VISIBLE);
                    adsInfo.getFunctionDescView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adParameter.isSecondViewRefresh = true;
                            PrivacyActivity.startPage(activityRef.get(), app.getAppName(), app.getAppDescUrl());
                        }
                    });
                }
            }
        }
    }

    public final void updateDownloadText(OppoUnionApiAdInfo adInfo) {
        if (adsInfo.getCheckOrDownTextView() != null) {
            String btnText;
            // The download label is used only for a valid app whose package reports version code
            // 0; otherwise the check label is used. Both flags are updated together, and if the
            // button view is missing neither changes.
            if (isValidApp(adInfo.getApp()) && DeviceSettings.getVersionCode
                    (BaseApplication.getAppContext(), adInfo.getApp().getAppPackage()) == 0) {
                btnText = BaseApplication.getAppContext()
                        .getResources()
                        .getString(R.string.ad_download_immediately);
                adParameter.isDownLoadAd = true;
                isDownloadAd = true;
            } else {
                btnText = BaseApplication.getAppContext()
                        .getResources()
                        .getString(R.string.ad_check_immediately);
                adParameter.isDownLoadAd = false;
                isDownloadAd = false;
            }
            adsInfo.getCheckOrDownTextView().setText(btnText);
        }
    }

    public final void setDialogDismissListener() {
        // Dismissing the dialog unregisters the shake detector so it stops raising clicks.
        adsInfo.getDialog().setDismissListener(new TableScreenAdDialog.DismissListener() {
            @Override
            public void dismiss() {
                releaseShake();
            }
        });
    }

    /**
     * 点击事件处理
     */
    public final void bindClickListeners() {
        View.OnClickListener listener = createClickListener();
        // In part-click mode only the check button and the click prompt react; otherwise the whole
        // ad root is clickable.
        if (ModuleDisplayControl.getInstance().isPartClickOn()) {

            AdHelper.setCheckButtonClickable(adsInfo, true);

            if (adsInfo.getCheckOrDownTextView() != null) {
                adsInfo.getCheckOrDownTextView().setOnClickListener(listener);
                // reportPosition follows the last view tracked, so when both views exist the click
                // prompt's position is the one reported.
                reportPosition = BeiYeRequestBuilder.trackTouchPosition(adsInfo.getCheckOrDownTextView());
            }
            if (adsInfo.getViewClickPrompt() != null) {
                adsInfo.getViewClickPrompt().setVisibility(View.VISIBLE);
                adsInfo.getViewClickPrompt().setOnClickListener(listener);
                reportPosition = BeiYeRequestBuilder.trackTouchPosition(adsInfo.getViewClickPrompt());
            }
        } else {

            AdHelper.setCheckButtonClickable(adsInfo, false);


            //闭屏广告需要 全局监听点击事件
            if (skipHide) {
                // The dialog's ad root is used only when it exists; otherwise no click listener is
                // attached in table-screen mode.
                if (adsInfo.getDialog() != null && adsInfo.getDialog().getAdRoot() != null) {
                    adsInfo.getDialog().getAdRoot().setOnClickListener(listener);
                    reportPosition = BeiYeRequestBuilder.trackTouchPosition(adsInfo.getDialog().getAdRoot());
                }
            } else {
                adsInfo.getRootViewRelativeLayout().setOnClickListener(listener);
                reportPosition = BeiYeRequestBuilder.trackTouchPosition(adsInfo.getRootViewRelativeLayout());
            }
        }
    }

    public final void setupImpressionView() {
        ArrayList<String> impUrls = mediaInfo.getImptk();
        // Exposure is tracked only when media info carries impression URLs; without them
        // reportExposure is never triggered from here.
        if (impUrls != null && impUrls.size() != 0) {
            emptyView = getOrCreateEmptyView(adsInfo, container);
            emptyView.setListener(new EmptyView.ShowListener() {
                @Override
                public void onShow() {
                    // The listener removes itself on the first show, so exposure is reported once
                    // per setup.
                    emptyView.setNeedCheckingShow(false);
                    emptyView.setListener(null);
                    reportExposure();
                }
            });
            emptyView.setNeedCheckingShow(true);
        }
    }

    public final void loadBackground(String url, boolean isVideo) {
        // Only table-screen mode draws a background; inline ads ignore this call.
        if (skipHide) {
            if (adsInfo.getDialog() != null && adsInfo.getDialog().getBlueImage() != null) {
                adsInfo.getDialog().getBlueImage().setVisibility(View.VISIBLE);

                // An empty URL falls back to the ad_bg drawable rather than leaving the view
                // blank.
                if (TextUtils.isEmpty(url)) {
                    adsInfo.getDialog().getBlueImage().setBackgroundResource(R.drawable.ad_bg);
                } else {
                    loadGlideImage(url, adsInfo.getDialog().getBlueImage());
                }
            } else if (isVideo && adsInfo.getFirstImageView() != null) {
                //加载第一帧图片
                adsInfo.getFirstImageView().setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(url)) {
                    adsInfo.getFirstImageView().setBackgroundResource(R.drawable.ad_bg);
                } else {
                    loadGlideImage(url, adsInfo.getFirstImageView());
                }
            }
        }
    }


    public final void bindDescription(OppoUnionApiAdInfo adInfo) {
        // Text-only placements show one text, the longer of description and title; other
        // placements put the shorter into title views and the longer into description views.
        if (adParameter.locationType == AdParameter.Location_Type.TEXT_ONLY) {
            //控件文本设置
            if (adsInfo.getDescriptionView() != null) {
                String desc = AdHelper.pickLongestText(adInfo.getDesc(), adInfo.getTitle());
                // A rolling text view gets its rollingText field set instead of setText.
                if (adsInfo.getDescriptionView() instanceof VerticalRollingTextView) {
                    ((VerticalRollingTextView) adsInfo.getDescriptionView()).rollingText = desc;
                } else {
                    adsInfo.getDescriptionView().setText(desc);
                }
            }
        } else {
            String shortDesc = AdHelper.pickShortestText(adInfo.getDesc(), adInfo.getTitle());
            if (adsInfo.getTitleView() != null) {
                adsInfo.getTitleView().setText(shortDesc);
            }
            if (adsInfo.getVerticalTitle() != null) {
                adsInfo.getVerticalTitle().setText(shortDesc);
            }
            String desc = AdHelper.pickLongestText(adInfo.getDesc(), adInfo.getTitle());
            if (adsInfo.getDescriptionView() != null) {
                adsInfo.getDescriptionView().setText(desc);
            }
            if (adsInfo.getVerticalDes() != null) {
                adsInfo.getVerticalDes().setText(desc);
            }
        }
    }

    public final void bindLogo() {
        if (adsInfo.getLogoView() != null) {
            ViewGroup.LayoutParams lp = adsInfo.getLogoView().getLayoutParams();
            // The logo is 24 dp wide, 18 dp for SIDE_AD placements, and as tall as its parent.
            lp.width = DeviceUtils.dpToPx(24.0F);
            if (adParameter != null && AdParameter.Location_Type.SIDE_AD == adParameter.locationType) {
                lp.width = DeviceUtils.dpToPx(18.0F);
            }
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            adsInfo.getLogoView().setVisibility(View.VISIBLE);
            adsInfo.getLogoView().setImageResource(R.drawable.oppo_ad_logo);
        }
    }


    public final void showView() {
        if (adsInfo != null && adsInfo.getRootViewRelativeLayout() != null) {
            if (container != null) {
                // Earlier children are removed so the container holds only this ad's root.
                container.removeAllViews();
                container.addView(adsInfo.getRootViewRelativeLayout());
            }
            adsInfo.getRootViewRelativeLayout().setVisibility(View.VISIBLE);

            //显示并上报 曝光
            setupImpressionView();

            // Success is reported after exposure tracking is armed; if there is no root view the
            // loader is not notified from here.
            if (loader != null) {
                loader.onSuccess(adInfo);
            }
        }
        if (skipHide) {

            //表格锁屏弹窗
            initShake();
            // initShake runs first because it may turn isShowShake off on devices without the
            // sensor, and the dialog must see the corrected value.
            adsInfo.getDialog().setShowShake(adParameter.isShowShake);
            // dialogTag is captured before show so the show and click reports made later can build
            // their key.
            dialogTag = adsInfo.getDialog().getLayoutKey();
            setDialogDismissListener();
            adsInfo.getDialog().show();

            //开始摇一摇监听
            startShakeListening();

            // The flag is cleared after the listener is registered; the detector keeps running,
            // and the updated parameter is passed to adParamListener.
            adParameter.isShowShake = false;
            if (adParamListener != null) {
                adParamListener.onData(adParameter);//通知外层展示内容被更新
            }
        }
    }

    /**
     * 上报广告的展示
     */
    public final void reportExposure() {
        if (BaseApplication.isInitialized()) {
            Logger.info("oppo广告 原生广告可见：" + adInfo.getDesc() + "————" + adInfo.getTitle());
        }

        // The impression goes to every tracking URL along with the ad's price.
        OppoAdUtils.showReport(adInfo.getTrackingList(), adInfo.getPrice());
        if (skipHide) {
            SelfRenderAdReporter.reportSelfRenderShow(adParameter.oppoPosId + "_" + dialogTag);
            //上报闭屏展示计数
            OppoAdEvents.tableScreenAdShow(mediaInfo, adParameter);
        } else {
            // Inline ads are stored as the reforce ad again on exposure, under the same position
            // id.
            setReforceAdInfo(adInfo, adParameter.oppoPosId);
            //上报展示计数
            OppoAdEvents.nativeAdShow(mediaInfo, adParameter);
        }
    }

    public final void releaseShake() {
        if (shakeHelper != null) {
            shakeHelper.unregister();
            // Nulling the detector means a second call does nothing.
            shakeHelper = null;
        }
    }

    /**
     * 页面恢复时，如果已展示，关闭表格锁屏弹窗
     */
    @Override
    public void onResume() {
        super.onResume();
        // When the host page resumes after the ad was displayed, a dialog still showing is
        // dismissed.
        if (isDisplayed()) {
            if (adsInfo != null) {
                if (adsInfo.getDialog() != null) {
                    if (adsInfo.getDialog().isShowing()) {
                        adsInfo.getDialog().dismiss();
                    }
                }
            }
        }
    }

}
