/*
 * Loads one Honor picture-text express ad for a slot and renders it into the app's own native ad
 * layout (adsInfo). The layout goes either inline into a caller-supplied container or into a
 * table-screen dialog when the show type is TABLE_SPLASH_AD (skipHide). requestAd either reuses a
 * cached ad or starts an SDK load. A loaded ad goes through handleAdSuccess, which hands bidding
 * ads straight to the loader and otherwise caches and calls bindAdToView. bindAdToView resets the
 * layout, wraps it in a PictureTextAdRootView (mRootView), binds media, texts, app info, button
 * and SDK listener, then showAdView reports success. The SDK's anonymous callbacks reach this
 * instance's state through the static forwarding helpers at the end.
 */
package com.lu.figerflyads.honor;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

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
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.BeiYeReportPositionBean;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.permission.activity.PrivacyActivity;
import com.lu.videoplay.newVideo.controller.AdVideoPlayerController;
import com.lu.videoplay.newVideo.videoPlayer.NiceVideoPlayer;

import java.lang.ref.SoftReference;
import java.util.List;

import app.ads.callback.ResultCallback;
import ads.control.AdHelper;
import ads.control.ModuleDisplayControl;
import ad.tablescreen.TableScreenAdDialog;
import ads.beiye.AdReporter;
import ads.banner.TableScreenAdLoader;
import app.ads.honor.ErrorMessageCleaner;
import app.stat.AnalyticsUtil;
import app.util.DeviceUtils;
import app.util.Logger;

/**
 * 荣耀信息流广告加载类
 */
public class HonorNativeAd extends BaseAd<PictureTextExpressAd> {

    /**
     * Taken from the ad by tryBindVideo; the player status listener reads it to report video start
     * and end. It is reassigned on every tryBindVideo call, and becomes null when the ad carries
     * no video.
     */
    public CustomVideo mCustomVideo;//视频加载对象
    /**
     * Set to true the first time status 3 is seen, so reportVideoStart fires at most once per
     * instance and reportVideoEnd fires only after a start has been reported.
     */
    public boolean mVideoReport;//是否上报视频开始

    /**
     * The SDK root the ad is bound to with setAd; attachRootView assigns it on every path when
     * adsInfo is non-null, so it must run before mRootView.setAd.
     */
    public PictureTextAdRootView mRootView;
    /**
     * Caller's container, possibly null. When set, addRootToContainer replaces all its children
     * with the ad layout; when null, the layout stays wherever it already sits.
     */
    public ViewGroup mRootViewGroup;

    /**
     * viewGroup may be null; attachRootView and addRootToContainer then keep the layout in its
     * existing parent instead of moving it into a container.
     */
    public HonorNativeAd(SoftReference<Activity> contextReference, MediaInfo mediaInfo, AdParameter adParameter, NativeAdsInfo nativeAdsInfo, ResultCallback<PictureTextExpressAd> loader,
                         ViewGroup viewGroup) {
        super(contextReference, mediaInfo, adParameter, nativeAdsInfo, loader);
        this.mRootViewGroup = viewGroup;
    }

    /**
     * Reverses the wrapping done by wrapInAdRootView: when the layout root is a
     * PictureTextAdRootView, its first child becomes the root again, is made clickable, and
     * replaces the wrapper in the wrapper's parent. When the root is not a wrapper nothing
     * changes, so a second call has no effect. The first child is cast to ViewGroup, and any
     * exception leaves the views as they were at that moment.
     */
    public static void replaceRootLayout(NativeAdsInfo sourceAdsInfo,ViewGroup resultGroup) {
        try {
            if (sourceAdsInfo != null) {
                ViewGroup rootViewRelativeLayout = sourceAdsInfo.getRootViewRelativeLayout();
                if (rootViewRelativeLayout instanceof PictureTextAdRootView){
                    View childAt = rootViewRelativeLayout.getChildAt(0);
                    // The child must leave the wrapper before it can be added to another parent,
                    // because a view can have only one parent.
                    rootViewRelativeLayout.removeView(childAt);
                    sourceAdsInfo.setRootViewRelativeLayout((ViewGroup) childAt);
                    // Undoes the setClickable(false) applied in attachRootView before wrapping.
                    sourceAdsInfo.getRootViewRelativeLayout().setClickable(true);
                    if (resultGroup != null) {
                        resultGroup.removeAllViews();
                    }
                    ViewGroup parentViewGroup = (ViewGroup) rootViewRelativeLayout.getParent();
                    if (parentViewGroup != null) {
                        parentViewGroup.removeView(rootViewRelativeLayout);
                        parentViewGroup.addView(sourceAdsInfo.getRootViewRelativeLayout());
                    }
                }
            }
        } catch (Exception exception) {

        }
    }

    /**
     * Returns true only when hasReforceAd finds a cached PictureTextExpressAd; that ad is bound
     * immediately, and requestAd then skips the network load.
     */
    public boolean tryShowCachedAd() {
        if (hasReforceAd()) {
            PictureTextExpressAd objectAd = (PictureTextExpressAd)adParameter.reforceAdBean.objectAd;
            Logger.info("荣耀信息流广告 使用缓存数据加载");
            bindAdToView(objectAd);
            return true;
        }
        return false;
    }

    /**
     * Entry point for loading. It returns without notifying the loader when the activity is gone
     * or adParameter is null, so callers get no failure callback in those cases.
     */
    public void requestAd() {
        try {
            if (!AdHelper.isActivityAlive(activityRef)) {
                return;
            }
            final AdParameter adParameter = this.adParameter;
            if (adParameter == null) {
                return;
            }
            // Must be set before tryShowCachedAd, since bindAdToView and the bind helpers branch
            // on skipHide to choose dialog or inline rendering.
            this.skipHide = (AdParameter.Ad_Show_Type.TABLE_SPLASH_AD == adParameter.showType);
            if (tryShowCachedAd()) {
                return;
            }
            // 创建AdSlot广告位对象
            AdSlot adSlot = new AdSlot.Builder()
                    .setSlotId(adParameter.honorPosId)// 广告ID
                    .setRenderType(1)//渲染方式
                    .build();
            // 初始化AdLoad广告加载对象
            PictureTextAdLoad pictureTextAdLoad = new PictureTextAdLoad.
                    Builder().setAdSlot(adSlot).setPictureTextAdLoadListener(new PictureTextAdLoadListener() {
                // The SDK error code and the trimmed message are combined into one string, which
                // becomes both the log text and the analytics ErrorType value.
                @Override
                public void onFailed(String msgCode, String msg) {
                    onLoadFailed3("错误码：" + msgCode + " 错误信息：" + ErrorMessageCleaner.trimMessage(msg));
                }

                @Override
                public void onAdLoaded(List<PictureTextExpressAd> list) {
                    // Results that arrive after adParameter is gone are dropped silently. Only the
                    // first ad in the list is used, and a null or empty list is reported as a
                    // failure.
                    AdParameter adParameter = getAdParameter(HonorNativeAd.this);
                    if (adParameter != null) {
                        if (list != null && list.size() > 0) {
                            handleLoadedAd(HonorNativeAd.this, list.get(0));
                        } else {
                            handleLoadError(HonorNativeAd.this, "请求数据为空");
                        }
                    }
                }
            }).build();
            // The load is asynchronous; only exceptions thrown while building or starting it are
            // caught here and reported as a failure.
            pictureTextAdLoad.loadAd();
        } catch (Exception exception) {
            onLoadFailed3("异常了");
        }
    }

    /**
     * A failure is passed to the loader through onFailure(), not through onSuccess. Nothing is
     * reported to the loader or to analytics when adParameter is null.
     */
    public final void onLoadFailed3(String msg) {
        // Logging runs only after the application is initialized; the failure is still reported to
        // the loader and to analytics either way.
        if (BaseApplication.isInitialized()) {
            Logger.info("荣耀信息流广告 加载失败了," + msg);
        }
        if (adParameter != null) {
            if (loader != null) {
                loader.onFailure();
            }
            AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Honor_FlowAD_Failed", "ErrorType", msg);
        }
    }

    /**
     * 加载图片数据
     *
     * @param info AdInfo
     */
    public final void bindImageContent(PictureTextExpressAd info) {

        // Skips binding when there is no layout or the activity is gone, so no view is touched
        // after the screen has been torn down.
        if (adsInfo == null || !AdHelper.isActivityAlive(activityRef)) {
            return;
        }

        boolean isBigImg = false;
        // The video container is emptied and hidden so a player from an earlier bind does not stay
        // on top of the image.
        if (adsInfo.getContainerFrameLayout() != null) {
            adsInfo.getContainerFrameLayout().removeAllViews();
            adsInfo.getContainerFrameLayout().setVisibility(View.GONE);
        }

        //计算是否是竖图
        if (info.getImgHeight() > info.getImgWidth() && info.getImgWidth() > 0) {
            if (skipHide) {
                updateDialogSize(info.getImgWidth(), info.getImgHeight());
            } else if (adParameter.locationType == AdParameter.Location_Type.NATIVE_BIG_IMG) {
                View vertical_img_root = adsInfo.getVerticalView();
                ViewGroup.LayoutParams layoutParams = adsInfo.getFirstImageView().getLayoutParams();
                if (vertical_img_root != null && layoutParams instanceof FrameLayout.LayoutParams) {
                    int height = layoutParams.height;
                    // Multiplying before dividing keeps integer precision; dividing first would
                    // truncate 720/1280 to 0.
                    layoutParams.width = (height * info.getImgWidth() / info.getImgHeight());
                    layoutLeftAligned(vertical_img_root, layoutParams);
                    isBigImg = true;
                }
            }
        }

        List<String> imgList = info.getImages();
        // The three-image layout is used only when a second image view exists and there are at
        // least three URLs. With one or two URLs only the first is shown and the extra views are
        // hidden. Without images the cover URL is used instead, and with neither nothing is
        // loaded.
        if (imgList != null && imgList.size() > 0) {
            loadImage(imgList.get(0), adsInfo.getFirstImageView(), "荣耀信息流广告");
            bindBackgroundImage(imgList.get(0), false);
            if (adsInfo.getSecondImageView() != null && imgList.size() > 2) {
                loadImage(imgList.get(1), adsInfo.getSecondImageView(), "荣耀信息流广告");
                loadImage(imgList.get(2), adsInfo.getThreadImageView(), "荣耀信息流广告");
            } else {
                if (adsInfo.getSecondImageView() != null) {
                    adsInfo.getSecondImageView().setVisibility(View.GONE);
                }
                if (adsInfo.getThreadImageView() != null) {
                    adsInfo.getThreadImageView().setVisibility(View.GONE);
                }
            }
        } else if (!TextUtils.isEmpty(info.getCoverUrl())) {
            loadImage(info.getCoverUrl(), adsInfo.getFirstImageView(), "荣耀信息流广告");
            bindBackgroundImage(info.getCoverUrl(), false);
            if (adsInfo.getSecondImageView() != null) {
                adsInfo.getSecondImageView().setVisibility(View.GONE);
            }
            if (adsInfo.getThreadImageView() != null) {
                adsInfo.getThreadImageView().setVisibility(View.GONE);
            }
        }
        // Only the inline portrait big-image case reaches this; it shows the first image URL, or
        // the cover when there are no images.
        if (isBigImg) {
            String imgUrl = imgList != null && imgList.size() > 0 ? imgList.get(0) : !TextUtils.isEmpty(info.getCoverUrl()) ? info.getCoverUrl() : "";
            showFirstImage(imgUrl, false);
        }
    }

    /**
     * 视频广告绑定视频，以及视频方向
     *
     * @param info AdInfo
     * @return boolean 视频是否初始化成功
     */
    public final boolean tryBindVideo(PictureTextExpressAd info) {
        // Returns false when the ad has no video or the URL is empty, so bindAdToView falls back
        // to bindImageContent. On success the first image is hidden and a new player fills the
        // cleared container.
        mCustomVideo = info.getCustomVideo();
        if (mCustomVideo != null && !TextUtils.isEmpty(mCustomVideo.getVideoUrl())) {
            adsInfo.getFirstImageView().setVisibility(View.GONE);
            adsInfo.getContainerFrameLayout().removeAllViews();
            adsInfo.getContainerFrameLayout().setVisibility(View.VISIBLE);

            NiceVideoPlayer mVideoView = new NiceVideoPlayer(activityRef.get());
            AdVideoPlayerController controller = new AdVideoPlayerController(activityRef.get());
            // Video loops when part-click display is on or the slot uses shake, and plays once
            // otherwise.
            mVideoView.setIsLooping(ModuleDisplayControl.getInstance().isPartClickOn() || adParameter.isShowShake);
            mVideoView.setController(controller);
            controller.setStatusChangedListener(new AdVideoPlayerController.StatusListener() {

                @Override
                public void onStatusChanged(int status) {
                    if (mCustomVideo != null) {
                        // Status values come from AdVideoPlayerController. Value 3 reports the
                        // start once. Value 7 reports the end only after a start was reported and
                        // only when the ad declares a positive duration.
                        if (3 == status && !mVideoReport) {
                            mVideoReport = true;
                            mCustomVideo.reportVideoStart();
                        } else if (7 == status && mVideoReport && info.getVideoDuration() > 0) {
                            mCustomVideo.reportVideoEnd();
                        }
                    }
                }
            });
            adsInfo.getContainerFrameLayout().addView(mVideoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // setUp must precede start. The layout adjustment runs after the player has been added
            // so it works on the container's current layout params.
            mVideoView.setUp(mCustomVideo.getVideoUrl(), null);
            mVideoView.start();
            adjustVideoLayout(info);
            return true;
        }
        return false;
    }

    /**
     * For portrait video, the dialog is resized in dialog mode; inline, the container keeps its
     * height and its width is scaled, e.g. height 400 px with 540x960 video gives 400*540/960 =
     * 225 px. The cover is then shown as the first image. bindBackgroundImage is always called but
     * only acts in dialog mode.
     */
    public final void adjustVideoLayout(PictureTextExpressAd info) {
        if (info.getVideoHeight() > info.getVideoWidth() && info.getVideoWidth() > 0) {
            if (skipHide) {
                updateDialogSize(info.getVideoWidth(), info.getVideoHeight());
            } else {
                ViewGroup.LayoutParams layoutParams = adsInfo.getContainerFrameLayout().getLayoutParams();
                layoutParams.width = (layoutParams.height * info.getVideoWidth() / info.getVideoHeight());
                View vertical_img_root = adsInfo.getVerticalView();

                if (vertical_img_root != null && layoutParams instanceof FrameLayout.LayoutParams) {
                    layoutLeftAligned(vertical_img_root, layoutParams);
                }
                showFirstImage(info.getCoverUrl(), true);
            }

        }
        bindBackgroundImage(info.getCoverUrl(), true);
    }

    /**
     * On a click, when the dialog is showing, markReady runs; for promotionPurpose 0 the dialog is
     * also dismissed. performClick and reportAdClick run on every click, dialog or not. An
     * impression goes to reportVisible, a close is only logged, and a mini-program jump sends an
     * analytics event.
     */
    public final void bindAdListener(PictureTextExpressAd info) {
        info.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                Logger.info("荣耀信息流广告 点击回调");
                if (getAdsInfoForClick(HonorNativeAd.this) != null && getAdsInfoForDialogCheck(HonorNativeAd.this).getDialog() != null && getAdsInfoForDialog(HonorNativeAd.this).getDialog().isShowing()) {
                    handleClickDialog(HonorNativeAd.this);
                    if (info.getPromotionPurpose() == 0) {
                        getAdsInfoForDismiss(HonorNativeAd.this).getDialog().dismiss();
                    }
                }
                handleAdClickReport(HonorNativeAd.this);
                handleClickReport(HonorNativeAd.this);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Logger.info("荣耀信息流广告 关闭回调");
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                Logger.info("荣耀信息流广告 曝光回调");
                handleImpression(HonorNativeAd.this);
            }

            @Override
            public void onMiniAppStarted() {
                super.onMiniAppStarted();
                Logger.info("荣耀信息流广告 成功跳转小程序时回调");
                AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "Honor_FlowAD_Jump");
            }
        });
    }

    /**
     * Shows the Honor logo with its width chosen per slot type and its height matched to the
     * parent; nothing happens when the layout has no logo view.
     */
    public final void bindLogoView() {
        if (adsInfo.getLogoView() != null) {
            adsInfo.getLogoView().setImageResource(R.drawable.honor_logo);
            ViewGroup.LayoutParams logoLayoutParams = adsInfo.getLogoView().getLayoutParams();
            // The logo is 24dp wide by default and 18dp for SIDE_AD.
            logoLayoutParams.width = DeviceUtils.dpToPx(24.0F);
            if (adParameter != null && AdParameter.Location_Type.SIDE_AD == adParameter.locationType) {
                logoLayoutParams.width = DeviceUtils.dpToPx(18.0F);
            }
            logoLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            adsInfo.getLogoView().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds one ad to the views. In dialog mode, when TableScreenAdLoader says it cannot be shown
     * now, the ad is handed to the loader unrendered. Otherwise a dialog layout is created for the
     * ad's orientation and media type, and it replaces adsInfo.
     */
    public final void bindAdToView(PictureTextExpressAd info) {
        if (!AdHelper.isActivityAlive(activityRef)) {
            return;
        }

        if (skipHide) {
            if (!TableScreenAdLoader.canShowImmediately(adParameter, activityRef.get().getLocalClassName())) {

                if (loader != null) {
                    loader.onSuccess(info);
                }
                return;
            }
            boolean isVideo = info.hasVideo();
            // Orientation is measured on the video dimensions for video ads and on the image
            // dimensions otherwise; a width of 0 counts as not portrait.
            boolean isVerProFor = false;
            if (isVideo) {
                isVerProFor = (info.getVideoHeight() > info.getVideoWidth() && info.getVideoWidth() > 0);
            } else {
                isVerProFor = (info.getImgHeight() > info.getImgWidth() && info.getImgWidth() > 0);
            }
            adsInfo = TableScreenAdDialog.createNativeAd(activityRef.get(), adParameter.locationName, mediaInfo, isVerProFor, isVideo, "honor_");
            // The cached ad is cleared once its dialog is built, so the next requestAd loads a
            // fresh ad instead of reusing this one.
            adParameter.reforceAdBean.objectAd = null;
        }
        if (adsInfo == null) {
            return;
        }

        // This reset sets the starting visibility of the shared layout. Later steps override parts
        // of it; for example the app message root hidden here is shown again by bindAppMessage for
        // promotionPurpose 0.
        removeEmptyView(adsInfo, mRootViewGroup);
        bindAllAds(adsInfo, mRootViewGroup);
        removeDuplicateTagViews(adsInfo);
        hideAppMessageRoot();
        hideVerticalViews();
        resetBigImgHeight();
        hideBannerImage();
        setDeleteViewVisibility(View.VISIBLE);
        setAdTagLayoutVisibility(View.VISIBLE);
        setAdTagViewVisibility(View.VISIBLE);
        hideOtherAdTag();
        bindLogoView();

        // attachRootView must run first: it replaces the layout root with the wrapper that
        // addRootToContainer inserts, and it sets the mRootView used by setAd.
        attachRootView(info);
        addRootToContainer();
        //视频类型广告, 大图广告才 设置视频
        if (info.hasVideo() && adParameter.locationType == AdParameter.Location_Type.NATIVE_BIG_IMG) {
            if (!tryBindVideo(info)) {
                bindImageContent(info);
            }
        } else {
            bindImageContent(info);
        }
        mRootView.setAd(info);

        bindAdTexts(info);

        bindAppMessage(info);

        bindActionButton(info);

        // The listener is attached after setAd, and showAdView comes last, so the loader hears of
        // success only once all views are bound.
        bindAdListener(info);

        showAdView(info);
    }

    /**
     * App details are shown only for promotionPurpose 0, which getPromotionTypeName labels as
     * download. The version gets a V prefix unless it already starts with v or V, e.g. "3.2.1"
     * becomes "V3.2.1" and "v3.2" is unchanged. The brand overwrites both title views.
     */
    public final void bindAppMessage(PictureTextExpressAd info) {
        if (adsInfo.getAppMessageRootView() != null && info.getPromotionPurpose() == 0) {
            String adTitle = info.getBrand();
            String appVersion = info.getAppVersion();
            if (!TextUtils.isEmpty(appVersion) && !appVersion.startsWith("v") && !appVersion.startsWith("V")) {
                appVersion = "V" + appVersion;
            }
            String company = info.getDeveloperName();
            String privacyAgreementUrl = info.getPrivacyAgreementUrl();
            String permissionsUrl = info.getPermissionsUrl();
            String apkIntro = info.getIntroUrl();
            adsInfo.getAppMessageRootView().setVisibility(View.VISIBLE);
            adsInfo.getCompany().setText(company);
            adsInfo.getAppVersion().setText(appVersion);
            if (adsInfo.getTitleView() != null) {
                adsInfo.getTitleView().setText(adTitle);
            }
            if (adsInfo.getVerticalTitle() != null) {
                adsInfo.getVerticalTitle().setText(adTitle);
            }
            // Each of the three links sets isSecondViewRefresh before opening PrivacyActivity with
            // the brand and the matching URL (privacy, permissions or intro).
            adsInfo.getPrivacyView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getAdParameterForPrivacy(HonorNativeAd.this).isSecondViewRefresh = true;

                    PrivacyActivity.startPage((Context) getContextReferenceForPrivacy(HonorNativeAd.this).get(), adTitle, privacyAgreementUrl);
                }
            });
            adsInfo.getPermissionView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getAdParameterForPermission(HonorNativeAd.this).isSecondViewRefresh = true;

                    PrivacyActivity.startPage((Context) getContextReferenceForPermission(HonorNativeAd.this).get(), adTitle, permissionsUrl);
                }
            });
            adsInfo.getFunctionDescView().setVisibility(View.VISIBLE);
            adsInfo.getFunctionDescView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getAdParameterForFunction(HonorNativeAd.this).isSecondViewRefresh = true;

                    PrivacyActivity.startPage((Context) getContextReferenceForFunction(HonorNativeAd.this).get(), adTitle, apkIntro);
                }
            });

        } else if (adsInfo.getAppMessageRootView() != null) {
            adsInfo.getAppMessageRootView().setVisibility(View.GONE);
        }
    }

    /**
     * Resets isDownLoadAd to false on every bind so a previous download ad's flag does not carry
     * over; only promotionPurpose 0 switches it to true and uses the download text.
     */
    public final void bindActionButton(PictureTextExpressAd info) {
        if (adsInfo.getCheckOrDownTextView() != null) {
            String downLoadMsg = BaseApplication.getAppContext().getResources().getString(R.string.ad_check_immediately);
            adParameter.isDownLoadAd = false;
            if (info.getPromotionPurpose() == 0) {
                downLoadMsg = BaseApplication.getAppContext().getResources().getString(R.string.ad_download_immediately);
                adParameter.isDownLoadAd = true;
            }
            adsInfo.getCheckOrDownTextView().setText(downLoadMsg);
        }
    }


    /**
     * 开关屏模式下设置背景图
     *
     * @param isVideo true 时在没有对话框背景控件的情况下使用首图控件
     */
    public final void bindBackgroundImage(String imgUrl, boolean isVideo) {

        if (this.skipHide) {
            if (adsInfo.getDialog() != null && adsInfo.getDialog().getBlueImage() != null) {
                adsInfo.getDialog().getBlueImage().setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(imgUrl)) {
                    adsInfo.getDialog().getBlueImage().setBackgroundResource(R.drawable.ad_bg);
                } else {
                    loadGlideImage(imgUrl, adsInfo.getDialog().getBlueImage());
                }
            } else if (isVideo && adsInfo.getFirstImageView() != null) {
                adsInfo.getFirstImageView().setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(imgUrl)) {
                    adsInfo.getFirstImageView().setBackgroundResource(R.drawable.ad_bg);
                } else {
                    loadGlideImage(imgUrl, adsInfo.getFirstImageView());
                }
            }
        }
    }

    /**
     * 加载主标题、副标题、App Icon内容
     */
    public final void bindAdTexts(PictureTextExpressAd info) {
        if (BaseApplication.isInitialized()) {
            Logger.info("荣耀信息流广告 标题：" + info.getTitle());
            Logger.info("荣耀信息流广告 品牌名称：" + info.getBrand());
            Logger.info("荣耀信息流广告 广告类型：" + getPromotionTypeName(info.getPromotionPurpose()));

            Logger.info("荣耀信息流广告 是否是视频类型：" + info.hasVideo());
            Logger.info("荣耀信息流广告 logo：" + info.getLogo());

            if (info.hasVideo()) {
                Logger.info("荣耀信息流广告 视频时长：" + info.getVideoDuration());
            }
        }
        String title = AdHelper.pickShortestText(info.getTitle(), info.getBrand());
        if (adsInfo.getTitleView() != null) {
            adsInfo.getTitleView().setText(title);
        }
        if (adsInfo.getVerticalTitle() != null) {
            adsInfo.getVerticalTitle().setText(title);
        }

        String des = AdHelper.pickLongestText(info.getTitle(), info.getBrand());
        if (adsInfo.getDescriptionView() != null) {
            adsInfo.getDescriptionView().setText(des);
        }
        if (adsInfo.getVerticalDes() != null) {
            adsInfo.getVerticalDes().setText(des);
        }
        /*
          Logo图像地址，开发者需要填充到对应的ImageView上。
         */
        if (!TextUtils.isEmpty(info.getLogo())) {
            if (adsInfo.getAdLogoIcon() != null) {
                loadImageSimple(adsInfo.getAdLogoIcon(), info.getLogo());
            }
            if (adsInfo.getVerticalIcon() != null) {
                loadImageSimple(adsInfo.getVerticalIcon(), info.getLogo());
            }
        }
    }


    /**
     * The loader is told of success before the dialog is shown. In dialog mode the dialog is then
     * shown and adParameter is passed to adParamListener when one is set.
     */
    public final void showAdView(PictureTextExpressAd info) {
        if (loader != null) {
            loader.onSuccess(info);
            Logger.info("荣耀信息流广告 设置可见。。");
        }
        if (skipHide) {
            adsInfo.getDialog().show();
            if (adParamListener != null) {
                adParamListener.onData(adParameter);
            }
        }
    }

    /**
     * The show report needs a live activity and mediaInfo; the analytics event is sent either way.
     */
    public final void reportVisible() {
        if (AdHelper.isActivityAlive(activityRef) && mediaInfo != null) {
            AdReporter.reportShow(mediaInfo);
        }
        AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "Honor_FlowAD_Visible");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isDisplayed()) {
            if (adsInfo != null && adsInfo.getDialog() != null && adsInfo.getDialog().isShowing()) {
                adsInfo.getDialog().dismiss();
            }
        }
    }

    /**
     * Three cases. In dialog mode the dialog's ad root is wrapped and put back into its old
     * parent, centered when that parent is a RelativeLayout. A layout already wrapped in a
     * PictureTextAdRootView is reused so it is not wrapped twice. Otherwise the layout is made
     * visible and wrapped; without a caller container, the wrapper takes the layout's old place in
     * its parent.
     */
    public final void attachRootView(PictureTextExpressAd info) {
        if (adsInfo != null) {
            ViewGroup viewGroup = adsInfo.getRootViewRelativeLayout();
            if (skipHide && adsInfo.getDialog() != null && adsInfo.getDialog().getAdRoot() != null) {
                ViewGroup parent = (ViewGroup) adsInfo.getDialog().getAdRoot().getParent();
                parent.removeView(adsInfo.getDialog().getAdRoot());
                mRootView = wrapInAdRootView((ViewGroup) adsInfo.getDialog().getAdRoot());
                if (parent instanceof RelativeLayout) {
                    RelativeLayout.LayoutParams relLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    relLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    parent.addView(mRootView, relLayoutParams);
                } else {
                    ViewGroup.LayoutParams relLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    parent.addView(mRootView, relLayoutParams);
                }
            } else if (viewGroup instanceof PictureTextAdRootView) {
                Logger.info("荣耀信息流广告 已加入NativeView 容器  不需要在加入");
                mRootView = (PictureTextAdRootView) viewGroup;
            } else {
                viewGroup.setVisibility(View.VISIBLE);
                // The layout and its check button are made non-clickable before wrapping;
                // replaceRootLayout turns clickable back on when it unwraps.
                viewGroup.setClickable(false);
                AdHelper.setCheckButtonClickable(adsInfo, false);
                if (mRootViewGroup != null) {
                    Logger.info("荣耀信息流广告 mRootView 不为空，加入NativeView 容器");
                    mRootView = wrapInAdRootView(viewGroup);
                } else {
                    //未初始化传入的ViewGroup，使用返回的adinfo的ViewGroup
                    ViewGroup getRootViewRelativeLayout = (ViewGroup) viewGroup.getParent();
                    if (getRootViewRelativeLayout != null) {
                        Logger.info("荣耀信息流广告 mRootView =null，getRootViewRelativeLayout 的 parentView 不为null 加入NativeView 容器");
                        getRootViewRelativeLayout.removeView(viewGroup);
                        getRootViewRelativeLayout.addView(mRootView = wrapInAdRootView(viewGroup));
                    } else {
                        Logger.info("荣耀信息流广告 mRootView =null，getRootViewRelativeLayout 的 parentView = null 加入NativeView 容器");
                        mRootView = wrapInAdRootView(viewGroup);
                    }
                }
            }
        }
    }

    /**
     * Detaches the view, then places it centered at wrap-content size inside a new
     * PictureTextAdRootView. Outside dialog mode the wrapper also becomes the layout root, which
     * addRootToContainer and replaceRootLayout rely on. Callers must add the returned wrapper to a
     * parent themselves.
     */
    public final PictureTextAdRootView wrapInAdRootView(ViewGroup viewGroup) {
        ViewParent parent = viewGroup.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(viewGroup);
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        PictureTextAdRootView relativeLayout = new PictureTextAdRootView(activityRef.get());
        relativeLayout.addView(viewGroup, layoutParams);
        if (!skipHide) {
            adsInfo.setRootViewRelativeLayout(relativeLayout);
        }
        return relativeLayout;
    }

    /**
     * Download ads (promotionPurpose 0) are rejected as failures when AdHelper.isVideoAdHidden()
     * is true. Bidding ads go straight to the loader without caching or binding. All other ads are
     * cached under honorPosId and then bound.
     */
    public final void handleAdSuccess(PictureTextExpressAd info) {
        if (info.getPromotionPurpose() == 0 && AdHelper.isVideoAdHidden()) {
            onLoadFailed3("后台指定 不加载下载类广告");
            return;
        }
        String title = info.getTitle();
        String brand = info.getBrand();


        AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "Honor_FlowAD_Success");
        AdParameter adParameter = this.adParameter;
        // isBiding 竞价广告
        if (adParameter.isBiding) {
            if (loader != null) {
                loader.onSuccess(info);
            }
            return;
        }
        setReforceAdInfo(info, adParameter.honorPosId);

        bindAdToView(info);
    }

    /**
     * With a caller container, all of its children are replaced by the layout root, which is the
     * wrapper after attachRootView. Without one, the root is only made visible in place.
     */
    public final void addRootToContainer() {
        if (mRootViewGroup != null && adsInfo != null) {
            mRootViewGroup.removeAllViews();
            mRootViewGroup.addView(adsInfo.getRootViewRelativeLayout());
        } else if (adsInfo != null && adsInfo.getRootViewRelativeLayout() != null) {
            adsInfo.getRootViewRelativeLayout().setVisibility(View.VISIBLE);
        }
    }

    /**
     * The click report needs a live activity and mediaInfo; the analytics event is sent either
     * way.
     */
    public final void reportAdClick() {
        if (AdHelper.isActivityAlive(activityRef) && mediaInfo != null) {
            AdReporter.reportClick(mediaInfo, BeiYeReportPositionBean.createBean(adParameter));
        }
        AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "Honor_FlowAD_Click");
    }

    /**
     * Used only for logging; codes it does not know come back as the number itself, e.g. 7 becomes
     * "7".
     */
    public final String getPromotionTypeName(int promotionPurpose) {
        if (promotionPurpose == 0) {
            return " 下载类";
        } else if (promotionPurpose == 1) {
            return "网页类";
        } else if (promotionPurpose == 2) {
            return "应用直达";
        } else if (promotionPurpose == 3) {
            return "小程序类";
        } else if (promotionPurpose == 103) {
            return "快应用";
        } else {
            return "" + promotionPurpose;
        }
    }

    /**
     * Null-safe check of the whole chain; a cached object of any other ad type does not count.
     */
    public final boolean hasReforceAd() {
        return adParameter!=null && adParameter.reforceAdBean!=null &&adParameter.reforceAdBean.objectAd !=null && adParameter.reforceAdBean.objectAd instanceof PictureTextExpressAd;
    }

    /**
     * This helper and the ones below only forward to fields or methods of the given instance; the
     * SDK and click listeners above use them to reach this object's state.
     */
    public static AdParameter getAdParameter(HonorNativeAd honorNativeAd) {
        return honorNativeAd.adParameter;
    }

    public static void handleLoadedAd(HonorNativeAd honorNativeAd, PictureTextExpressAd pictureTextExpressAd) {
        honorNativeAd.handleAdSuccess(pictureTextExpressAd);
    }

    public static void handleLoadError(HonorNativeAd honorNativeAd, String s) {
        honorNativeAd.onLoadFailed3(s);
    }

    public static void handleImpression(HonorNativeAd honorNativeAd) {
        honorNativeAd.reportVisible();
    }

    public static AdParameter getAdParameterForPrivacy(HonorNativeAd honorNativeAd) {
        return honorNativeAd.adParameter;
    }

    public static SoftReference getContextReferenceForPrivacy(HonorNativeAd honorNativeAd) {
        return honorNativeAd.activityRef;
    }

    public static AdParameter getAdParameterForPermission(HonorNativeAd honorNativeAd) {
        return honorNativeAd.adParameter;
    }

    public static SoftReference getContextReferenceForPermission(HonorNativeAd honorNativeAd) {
        return honorNativeAd.activityRef;
    }

    public static AdParameter getAdParameterForFunction(HonorNativeAd honorNativeAd) {
        return honorNativeAd.adParameter;
    }

    public static SoftReference getContextReferenceForFunction(HonorNativeAd honorNativeAd) {
        return honorNativeAd.activityRef;
    }

    public static NativeAdsInfo getAdsInfoForClick(HonorNativeAd honorNativeAd) {
        return honorNativeAd.adsInfo;
    }

    public static NativeAdsInfo getAdsInfoForDialogCheck(HonorNativeAd honorNativeAd) {
        return honorNativeAd.adsInfo;
    }

    public static NativeAdsInfo getAdsInfoForDialog(HonorNativeAd honorNativeAd) {
        return honorNativeAd.adsInfo;
    }

    public static NativeAdsInfo getAdsInfoForDismiss(HonorNativeAd honorNativeAd) {
        return honorNativeAd.adsInfo;
    }

    /**
     * Reached from onAdClicked only while the dialog is showing; the two click helpers below run
     * on every click.
     */
    public static void handleClickDialog(HonorNativeAd honorNativeAd) {
        honorNativeAd.markReady();
    }

    public static void handleAdClickReport(HonorNativeAd honorNativeAd) {
        honorNativeAd.performClick();
    }

    public static void handleClickReport(HonorNativeAd honorNativeAd) {
        honorNativeAd.reportAdClick();
    }
}
