/*
 * Loads one HMS Ads native ad for a placement and renders it into the layout held in adsInfo,
 * either in place, inside an external rootView, or inside a TableScreenAdDialog when skipHide is
 * set. loadAd first tries the NativeAd cached in adParameter.reforceAdBean, and otherwise requests
 * one through NativeAdLoader; handleLoadedAd then either hands the ad to loader (bidding) or calls
 * populateAdView. populateAdView runs a fixed sequence: prepare the layout, wrap it in an SDK
 * NativeView, attach it, bind text, media and app info, register click and impression listeners,
 * and finally showAd reports success. Load and bind failures go through handleLoadFailure, which
 * notifies loader and reports the error code.
 */
package com.lu.figerflyads.huawei;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bean.ReforceAdBean;

import java.lang.ref.SoftReference;
import java.util.List;

import app.util.DeviceUtils;
import app.util.Logger;
import ads.banner.TableScreenAdLoader;
import app.ads.huawei.HuaweiAdReporter;
import app.ads.callback.ResultCallback;
import app.ads.callback.DataCallback;
import ads.control.AdHelper;
import ad.tablescreen.TableScreenAdDialog;

/**
 * Typed on NativeAd, so loader success callbacks receive the SDK ad object itself.
 */
public class HuaweiNativeAd extends BaseAd<NativeAd> {

    /**
     * The ad currently bound to the views. It is set either from the cache or from the load
     * callback, and is released by destroy().
     */
    public NativeAd nativeAd;
    // 弹窗中包装好的 NativeView 对象
    public NativeView nativeView;
    /**
     * Optional external container. When non-null, attachRootView replaces its children with the ad
     * layout, and attachAdView does not put the wrapper back into the layout's old parent.
     */
    public ViewGroup rootView;

    /**
     * rootView may be null, in which case the layout is shown where it already sits.
     */
    public HuaweiNativeAd(SoftReference<Activity> activity, MediaInfo mediaInfo, AdParameter
            adParameter, NativeAdsInfo adsInfo, ResultCallback<NativeAd> adResultCallback, ViewGroup rootView) {
        super(activity, mediaInfo, adParameter, adsInfo, adResultCallback);
        this.rootView = rootView;
    }

    //将广告的父布局移除 .NativeView 拿出来放到rootView 里面，后面就好操作了
    public static void unwrapNativeView(NativeAdsInfo nativeAdsInfo, ViewGroup root) {
        // Reverses wrapInNativeView: the NativeView's first child becomes the stored layout again
        // and is made clickable. Inside the wrapper's former parent, the inner layout replaces the
        // wrapper. If root was that parent, removeAllViews detaches the wrapper first, so
        // getParent returns null and nothing is re-added. Any exception, such as a non-ViewGroup
        // child failing the cast, is swallowed.
        try {
            if (nativeAdsInfo == null) return;
            ViewGroup rootViewRelativeLayout = nativeAdsInfo.getRootViewRelativeLayout();
            if (rootViewRelativeLayout instanceof NativeView) {
                // wrapInNativeView always adds exactly one child, so index 0 is the wrapped
                // layout.
                View innerView = rootViewRelativeLayout.getChildAt(0);
                rootViewRelativeLayout.removeView(innerView);
                nativeAdsInfo.setRootViewRelativeLayout((ViewGroup) innerView);
                nativeAdsInfo.getRootViewRelativeLayout().setClickable(true);
                if (root != null) {
                    root.removeAllViews();
                }
                ViewGroup nativeParent = (ViewGroup) rootViewRelativeLayout.getParent();
                if (nativeParent != null) {
                    nativeParent.removeView(rootViewRelativeLayout);
                    nativeParent.addView(nativeAdsInfo.getRootViewRelativeLayout());
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns whether a cached ad was used. When true the cached ad is rendered directly; unlike a
     * fresh load, it is not passed to setReforceAdInfo and is not checked for bidding mode.
     */
    public boolean loadFromCache() {
        boolean hasCacheAD = hasCachedAd();
        if (hasCacheAD) {
            nativeAd = (NativeAd) adParameter.reforceAdBean.objectAd;
            Logger.info("华为信息流 广告 使用缓存数据加载");
            populateAdView(nativeAd);
        }
        return hasCacheAD;
    }

    /**
     * True only when adParameter.reforceAdBean.objectAd holds a NativeAd. A null objectAd fails
     * the instanceof check and yields false.
     */
    public final boolean hasCachedAd() {
        if (adParameter != null) {
            ReforceAdBean reforceAdBean = adParameter.reforceAdBean;
            if (reforceAdBean != null && reforceAdBean.objectAd instanceof NativeAd) {
                return true;
            }
        }
        return false;
    }

    /**
     * Entry point. It returns silently when the activity is gone or adParameter is null; every
     * other error is reported through handleLoadFailure.
     */
    public void loadAd() {
        try {
            if (!AdHelper.isActivityAlive(activityRef)) return;
            if (adParameter == null) {
                return;
            }
            // skipHide is decided before the cache check, so cached ads also take the dialog path
            // when the show type is table splash.
            skipHide = adParameter.showType == AdParameter.Ad_Show_Type.TABLE_SPLASH_AD;
            if (loadFromCache()) return;
            if (BaseApplication.isInitialized()) {
                Logger.info("华为原生广告，广告位ID是" + adParameter.huaweiPosId);
            }
            // The loader is built with the activity as context and the placement id; results
            // arrive asynchronously in the listeners set below.
            NativeAdLoader.Builder builder = new NativeAdLoader.Builder(activityRef.get(), adParameter.huaweiPosId);
            builder.setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {

                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    // The activity and adParameter are checked again because the callback can run
                    // after the page has gone away.
                    if (!AdHelper.isActivityAlive(activityRef)) return;
                    if (adParameter == null) {
                        return;
                    }
                    if (BaseApplication.isInitialized()) {
                        Logger.info("华为原生广告" + adParameter.huaweiPosId + "" + (nativeAd == null ? "" : ""));
                    }
                    // A null ad only calls loader.onFailure. Unlike handleLoadFailure, no error is
                    // reported.
                    if (nativeAd == null) {
                        if (loader != null) {
                            loader.onFailure();
                        }
                    } else {
                        //开始解析广告数据
                        handleLoadedAd(nativeAd);
                    }
                }
            });
            AdListener adListener = new AdListener() {
                @Override
                public void onAdFailed(int errorCode) {
                    // SDK load errors are reported with the numeric code turned into text.
                    handleLoadFailure("" + errorCode);
                }
            };
            // Video creatives start muted.
            VideoConfiguration videoConfiguration = new VideoConfiguration.Builder().setStartMuted(true).build();
            // The ad size and video settings travel with every request from this loader.
            NativeAdConfiguration nativeAdConfiguration = new NativeAdConfiguration.Builder().setVideoConfiguration(videoConfiguration).setAdSize(new AdSize(690, 388)).build();
            builder.setAdListener(adListener).setNativeAdOptions(nativeAdConfiguration);
            // 返回类型： NativeAdLoader
            NativeAdLoader nativeAdLoader = builder.build();
            AdParam.Builder adParamBuilder = new AdParam.Builder();
            BiddingParam biddingParam = new BiddingParam();
            // An empty BiddingParam is registered under the same placement id used for the loader.
            adParamBuilder.addBiddingParamMap(adParameter.huaweiPosId, biddingParam);
            //设置投放规则中的地域条件是否生效
            adParamBuilder.setRequestLocation(false);
            //设置最迟交互超时时间
            adParamBuilder.setTMax(5000);
            AdParam adParam = adParamBuilder.build();
            //请求广告
            nativeAdLoader.loadAd(adParam);
        } catch (Exception e) {
            // Setup exceptions, for example a cleared activity reference, are reported with the
            // exception's text as the code.
            handleLoadFailure("" + e);
        }
    }

    /**
     * Shared failure path: it notifies the loader if there is one, then reports the code through
     * the screen or regular reporter chosen by skipHide.
     */
    public final void handleLoadFailure(String code) {
        if (loader != null) {
            loader.onFailure();
        }
        reportAdError(code);
    }

    /**
     * Runs for each freshly loaded ad. isImpty ends true only when both title and description are
     * empty.
     */
    public final void handleLoadedAd(NativeAd nativeAd) {
        boolean isImpty = true;
        this.nativeAd = nativeAd;
        if (!TextUtils.isEmpty(nativeAd.getTitle()) || !TextUtils.isEmpty(nativeAd.getDescription())) {
            isImpty = false;

        } else {
            Logger.info("华为广告 标题和描述都为空");
        }
        // Download-type ads, as judged by isDownloadAdWithInfo, are turned into load failures when
        // AdHelper.isVideoAdHidden() returns true.
        if (isDownloadAdWithInfo(nativeAd) && AdHelper.isVideoAdHidden()) {
            handleLoadFailure("后台指定 不加载下载类广告");
            return;
        }
        String title = nativeAd.getTitle();
        String decsript = nativeAd.getDescription();
        String logoContent = "";
        if (isImpty && nativeAd.getAppInfo() != null && !TextUtils.isEmpty(nativeAd.getAppInfo().getAppName())) {
            logoContent = nativeAd.getAppInfo().getAppName();
        }
        // In bidding mode the ad goes back to the loader without caching or rendering, leaving
        // display to the caller.
        if (adParameter.isBiding) {
            if (loader != null) {
                loader.onSuccess(nativeAd);
            }
            return;
        }
        // The ad is passed with its placement id to the inherited setReforceAdInfo before
        // rendering.
        setReforceAdInfo(nativeAd, adParameter.huaweiPosId);
        populateAdView(nativeAd);
    }

    /**
     * Registers the SDK click and impression callbacks. These drive click and show reporting, and
     * closing the dialog on click.
     */
    public final void bindAdListener(final NativeAd nativeAd) {
        NativeListener nativeListener = new NativeListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                if (BaseApplication.isInitialized()) {
                    Logger.info("华为原生广告" + adParameter.huaweiPosId + "");
                }
                // A click while the dialog is showing calls markReady. The dialog is dismissed
                // only for non-download ads; for download ads it stays open.
                if (adsInfo != null && adsInfo.getDialog() != null && adsInfo.getDialog().isShowing()) {
                    markReady();
                    if (!isDownloadAdWithInfo(nativeAd)) {
                        adsInfo.getDialog().dismiss();
                    }
                }
                // Reporting reads adParameter.isDownLoadAd, which bindDownloadButton has already
                // set during populateAdView.
                reportAdClick(nativeAd);
            }

            @Override
            public void onAdImpression() {
                //在ad曝光后处理一些业务逻辑，例如对广告曝光次数进行统计。
                super.onAdImpression();
                if (BaseApplication.isInitialized()) {
                    Logger.info("华为原生广告" + adParameter.huaweiPosId + "");
                }
                // Impressions come from the SDK listener, not from showAd, so a shown dialog is
                // counted only once the SDK reports it.
                reportAdShow(nativeAd);
            }
        };
        nativeAd.setNativeListener(nativeListener);
    }

    /**
     * Builds or chooses the target layout, then runs the binding steps in order. Without a live
     * activity it does nothing at all, and loader is not notified.
     */
    public final void populateAdView(final NativeAd nativeAd) {
        if (!AdHelper.isActivityAlive(activityRef)) return;
        // Dialog mode creates a fresh TableScreenAdDialog layout shaped by the creative's
        // orientation.
        if (skipHide) {
            // If TableScreenAdLoader says the ad cannot be shown now for this activity class, the
            // ad goes to the loader unrendered. objectAd is not cleared on this path.
            if (!TableScreenAdLoader.canShowImmediately(adParameter, activityRef.get().getLocalClassName())) {
                if (loader != null) {
                    loader.onSuccess(nativeAd);
                }
                return;
            }
            VideoOperator videoOperator = nativeAd.getVideoOperator();
            boolean isVertical = false;
            boolean isVideo = false;
            // Orientation check: a video is vertical when its aspect ratio is strictly between 0
            // and 1 (0.5625 is vertical, 1.78 is not). Otherwise the first image is vertical when
            // its height exceeds its width.
            if (videoOperator != null && videoOperator.hasVideo()) {
                isVideo = true;
                isVertical = videoOperator.getAspectRatio() > 0 && videoOperator.getAspectRatio() < 1;
            } else {
                List<Image> images = nativeAd.getImages();
                if (images != null && images.size() > 0) {
                    isVertical = images.get(0).getHeight() > images.get(0).getWidth();
                }
            }
            // Replaces any previous adsInfo with the dialog-backed layout.
            adsInfo = TableScreenAdDialog.createNativeAd(activityRef.get(), adParameter
                    .locationName, mediaInfo, isVertical, isVideo, "");
            // The cached ad is consumed here, so a later hasCachedAd check fails and the same ad
            // is not rendered twice.
            adParameter.reforceAdBean.objectAd = null;
        }

        // With no layout to fill, the ad is still reported as a success and left to the caller to
        // render.
        if (adsInfo == null) {
            if (loader != null) {
                loader.onSuccess(nativeAd);
            }
            return;
        }

        // Diagnostic logging of orientation only; it has no effect on layout.
        if (BaseApplication.isInitialized()) {
            VideoOperator videoOperator = nativeAd.getVideoOperator();
            if (videoOperator != null) {
                Logger.info("华为广告 是否是竖版素材判断 通过 videoOperator 视频宽高比 : " + (videoOperator.getAspectRatio() > 0f && videoOperator.getAspectRatio() < 1f));
            }

            List<Image> images = nativeAd.getImages();
            if (images != null && images.size() > 0) {
                Logger.info("华为广告 是否是竖版素材判断 image: " + (images.get(0).getWidth() > 0 && images.get(0).getHeight() > images.get(0).getWidth()));
            }
        }

        // Inherited layout-preparation helpers run before any content is bound, so the binding
        // below works on the final visible set of views.
        removeEmptyView(adsInfo, rootView);
        bindAdsExceptHuawei(adsInfo, rootView);
        removeDuplicateTagViews(adsInfo);
        hideAppMessageRoot();
        hideVerticalViews();
        resetBigImgHeight();
        hideBannerImage();
        setDeleteViewVisibility(View.VISIBLE);
        setAdTagLayoutVisibility(View.VISIBLE);
        setAdTagViewVisibility(View.VISIBLE);
        hideOtherAdTag();
        bindLogoAndTag(nativeAd);
        // attachAdView must run before attachRootView and bindAdContent. It swaps in the
        // NativeView wrapper that attachRootView inserts and that findNativeView locates.
        attachAdView(nativeAd);
        attachRootView();
        bindAdContent(nativeAd);
        // Listeners are attached after content binding, and showAd runs last, so success is
        // signalled only once the views are complete.
        bindAdListener(nativeAd);
        showAd();
    }

    // 把广告布局放进外部容器，没有容器时直接显示
    public final void attachRootView() {
        // In non-dialog mode adsInfo's root layout is by now the NativeView wrapper.
        // removeAllViews drops any previously shown ad from the container.
        if (rootView != null && adsInfo != null) {
            rootView.removeAllViews();
            rootView.addView(adsInfo.getRootViewRelativeLayout());
        } else if (adsInfo != null && adsInfo.getRootViewRelativeLayout() != null) {
            adsInfo.getRootViewRelativeLayout().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the NativeView's registered views. Any exception inside is routed to
     * handleLoadFailure, even though the loader may later also receive success from showAd.
     */
    public final void bindAdContent(NativeAd nativeAd) {
        try {
            if (BaseApplication.isInitialized()) {
                Logger.info("华为广告标题：" + nativeAd.getTitle());
                Logger.info("华为广告描述：" + nativeAd.getDescription());
                Logger.info("华为广告源：" + nativeAd.getAdSource());
                Logger.info("" + nativeAd.getDspLogo());
                Logger.info("" + nativeAd.getDspName());
                Logger.info("" + nativeAd.getCallToAction());
            }
            // In dialog mode this returns the nativeView field set by attachAdView. Otherwise it
            // searches the wrapped layout.
            NativeView nativeView = findNativeView(adsInfo.getRootViewRelativeLayout());
            // Title and description are both picked by AdHelper from the same three texts: title,
            // description and ad source.
            String title = AdHelper.pickShortestText(nativeAd.getTitle(), nativeAd.getDescription(), nativeAd.getAdSource());
            TextView titleView = (TextView) nativeView.getTitleView();
            if (titleView != null) {
                titleView.setText(title);
            }
            if (adsInfo.getVerticalTitle() != null) {
                adsInfo.getVerticalTitle().setText(title);
            }
            //文案描述
            String message = AdHelper.pickLongestText(nativeAd.getTitle(), nativeAd.getDescription(), nativeAd.getAdSource());
            TextView descriptionView = (TextView) nativeView.getDescriptionView();
            if (descriptionView != null) {
                descriptionView.setText(message);
            }
            if (adsInfo.getVerticalDes() != null) {
                adsInfo.getVerticalDes().setText(message);
            }
            // 设置视频Media
            VideoOperator videoOperator = nativeAd.getVideoOperator();
            // The MediaView path is taken only for video ads on a NATIVE_BIG_IMG location. Other
            // video ads fall through to the image path.
            if (videoOperator != null && videoOperator.hasVideo() && adParameter.locationType == AdParameter
                    .Location_Type.NATIVE_BIG_IMG) {
                attachMediaView(nativeView);
                if (BaseApplication.isInitialized() && !skipHide) {
                    Logger.info("华为广告 是否是竖版视频素材" + (videoOperator.getAspectRatio() < 1
                            && videoOperator.getAspectRatio() > 0));
                }
                // Vertical video: the dialog resizes through updateDialogProgress. Inline, the
                // container width becomes height × ratio, so height 600 at ratio 0.5625 gives 337
                // after the int cast truncates 337.5.
                if (videoOperator.getAspectRatio() < 1 && videoOperator.getAspectRatio() > 0) {
                    if (skipHide) {
                        updateDialogProgress(videoOperator.getAspectRatio());
                    } else {
                        ViewGroup.LayoutParams mediaParams = adsInfo
                                .getContainerFrameLayout().getLayoutParams();
                        mediaParams.width = (int) (mediaParams.height * videoOperator.getAspectRatio());
                        View contentView = adsInfo.getVerticalView();
                        // Left alignment is applied only when the container uses FrameLayout
                        // params, because layoutLeftAligned receives those params.
                        if (contentView != null && mediaParams instanceof FrameLayout.LayoutParams) {
                            layoutLeftAligned(contentView, mediaParams);
                        }
                        showFirstImage("", true);
                    }
                }
                //重新设置背景
                nativeView.getMediaView().setMediaContent(nativeAd.getMediaContent());
                setAdBackground(true);
            } else {
                List<Image> images = nativeAd.getImages();
                if (images.size() > 0) {
                    if (adsInfo.getContainerFrameLayout() != null) {
                        // Image ads clear and hide the media container, so a MediaView left from
                        // an earlier bind cannot show.
                        adsInfo.getContainerFrameLayout().removeAllViews();
                        adsInfo.getContainerFrameLayout().setVisibility(View.GONE);
                    }
                    int imgHeight = images.get(0).getHeight();
                    int imgWidth = images.get(0).getWidth();
                    if (BaseApplication.isInitialized() && !skipHide) {
                        Logger.info("华为广告 是否是竖版图片素材" + (imgWidth > 0 && imgHeight > imgWidth));
                    }
                    // A portrait image resizes the first image view by its aspect. With view
                    // height 400 and an image of 720×1280, the width is 400*720/1280 = 225,
                    // computed as an integer with the multiplication first.
                    if (imgWidth > 0 && imgHeight > imgWidth) {
                        if (skipHide) {
                            updateDialogSize(imgWidth, imgHeight);
                        } else {
                            View contentView = adsInfo.getVerticalView();
                            ViewGroup.LayoutParams imgParam = adsInfo.getFirstImageView().getLayoutParams();
                            if (contentView != null && imgParam instanceof FrameLayout.LayoutParams) {
                                imgParam.width = imgParam.height * imgWidth / imgHeight;
                                layoutLeftAligned(contentView, imgParam);
                                showFirstImage("", false);
                            }
                        }
                    }
                    ImageView imageView = adsInfo.getFirstImageView();
                    imageView.setVisibility(View.VISIBLE);
                    // The image view is registered with the NativeView so the SDK treats it as the
                    // ad's image area.
                    nativeView.setImageView(imageView);
                    // FIT_XY stretches the drawable to the view size computed above.
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setAdjustViewBounds(true);
                    imageView.setImageDrawable(images.get(0).getDrawable());
                    //重新设置背景
                    setAdBackground(false);
                } else {
                    // With no images, both the media container and the image view are hidden,
                    // leaving a text-only ad.
                    if (adsInfo.getContainerFrameLayout() != null) {
                        adsInfo.getContainerFrameLayout().setVisibility(View.GONE);
                    }
                    adsInfo.getFirstImageView().setVisibility(View.GONE);
                }
            }
            bindAppInfo(nativeAd);
            bindDownloadButton(nativeAd);
            // setNativeAd is called after every view is registered, so the SDK binds against the
            // complete view set.
            nativeView.setNativeAd(nativeAd);
            nativeView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            handleLoadFailure("" + e);
        }
    }

    /**
     * Creates a new full-size MediaView on each call and replaces the container's children with
     * it. The static first image is hidden while video plays.
     */
    public final void attachMediaView(NativeView nativeView) {
        adsInfo.getContainerFrameLayout().setVisibility(View.VISIBLE);
        adsInfo.getFirstImageView().setVisibility(View.GONE);
        MediaView mediaView = new MediaView(activityRef.get());
        FrameLayout.LayoutParams mediaParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // 将MediaView添加到开发者定制的媒体区域中
        adsInfo.getContainerFrameLayout().removeAllViews();
        adsInfo.getContainerFrameLayout().addView(mediaView, mediaParams);
        nativeView.setMediaView(mediaView);
    }

    /*
    放在不同层级设置背景
     */
    public final void setAdBackground(boolean isVideo) {
        // Only dialog mode gets a background. The dialog's own image is preferred; if it is
        // absent, for video the first image view behind the container is used.
        if (skipHide) {
            if (adsInfo.getDialog() != null && adsInfo.getDialog().getBlueImage() != null) {
                adsInfo.getDialog().getBlueImage().setVisibility(View.VISIBLE);
                adsInfo.getDialog().getBlueImage().setBackgroundResource(R.drawable.ad_bg);
            } else if (isVideo && adsInfo.getFirstImageView() != null) {
                adsInfo.getFirstImageView().setVisibility(View.VISIBLE);
                adsInfo.getFirstImageView().setBackgroundResource(R.drawable.ad_bg);
            }
        }
    }

    /**
     * Signals success to the loader. In dialog mode it also shows the dialog and passes
     * adParameter to adParamListener, even when no loader is set.
     */
    public final void showAd() {
        if (loader != null) {
            loader.onSuccess(nativeAd);
            Logger.info("华为信息流 广告加载完毕 设置可见。。");
        }

        if (skipHide) {
            adsInfo.getDialog().show();
            if (adParamListener != null) {
                adParamListener.onData(adParameter);
            }
        }
    }


    /**
     * Sets the call-to-action label and records adParameter.isDownLoadAd, which the click and show
     * reports later read. It does nothing when the layout has no such button.
     */
    public final void bindDownloadButton(NativeAd nativeAd) {
        if (adsInfo.getCheckOrDownTextView() != null) {
            if (isDownloadAdWithInfo(nativeAd)) {
                //下载类广告
                adParameter.isDownLoadAd = true;
                String content = BaseApplication.getAppContext().getResources().getString(R.string.ad_download_immediately);
                if ("".equals(nativeAd.getCallToAction())) {
                    content = BaseApplication.getAppContext().getResources().getString(R.string.ad_check_immediately);
                    adParameter.isDownLoadAd = false;
                }
                adsInfo.getCheckOrDownTextView().setText(content);
            } else {
                //非下载类广告
                adParameter.isDownLoadAd = false;
                String content = BaseApplication.getAppContext().getResources().getString(R.string.ad_check_immediately);
                adsInfo.getCheckOrDownTextView().setText(content);
            }
        }
    }

    /**
     * True only when the creative type is one of the six listed values and the ad carries app info
     * with a non-empty app name. Every other creative type returns false.
     */
    public final boolean isDownloadAdWithInfo(NativeAd nativeAd) {
        boolean isDownloadAd = false;
        int adType = nativeAd.getCreativeType();
        switch (adType) {
            // 可能为下载类的素材类型
            case 101:
            case 102:
            case 103:
            case 106:
            case 107:
            case 108:
                if (nativeAd.getAppInfo() != null && !TextUtils.isEmpty(nativeAd.getAppInfo().getAppName())) {
                    isDownloadAd = true;
                } else {
                    // A listed download type without an app name is treated as a non-download ad.
                    Logger.info("当前类型是下载类广告 但是要下载应用信息为空");
                }
                break;
        }
        return isDownloadAd;
    }


    /**
     * Dialog ads report through the screen-ad reporter with the placement id; inline ads report
     * with the ad title, or an empty title when the ad is null.
     */
    public final void reportAdClick(NativeAd nativeAd) {
        if (adParameter != null) {
            if (skipHide) {
                HuaweiAdReporter.reportScreenAdClick("", mediaInfo, adParameter, adParameter.huaweiPosId, adParameter.isDownLoadAd);
            } else {
                HuaweiAdReporter.reportAdClick(mediaInfo, adParameter, nativeAd == null ? "" : nativeAd
                        .getTitle(), adParameter.isDownLoadAd);
            }
        }
    }

    /**
     * Logging is the same in both modes. Only the reporter call differs, chosen by skipHide.
     */
    public final void reportAdError(String code) {
        if (BaseApplication.isInitialized()) {
            if (skipHide) {
                Logger.info("" + code);
            } else {
                Logger.info("" + code);
            }
        }
        if (adParameter != null) {
            if (skipHide) {
                HuaweiAdReporter.reportScreenAdLoadFailed(code, "", adParameter.huaweiPosId, adParameter.locationName);
            } else {
                HuaweiAdReporter.reportLoadFailed(code, adParameter);
            }
        }
    }

    /**
     * Mirrors reportAdClick: the screen variant uses the location name, and the regular variant
     * uses the ad title.
     */
    public final void reportAdShow(NativeAd nativeAd) {
        if (adParameter != null) {
            if (skipHide) {
                HuaweiAdReporter.reportScreenAdShow("", mediaInfo, adParameter.locationName, adParameter.isDownLoadAd);
            } else {
                HuaweiAdReporter.reportAdShow(mediaInfo, adParameter, nativeAd == null ? "" : nativeAd
                        .getTitle(), adParameter.isDownLoadAd);
            }
        }
    }

    /**
     * Base cleanup runs first, then the SDK ad is released if one was loaded or taken from the
     * cache.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    /**
     * On return to the page, a still-showing dialog is dismissed once the ad has been displayed,
     * as judged by the inherited isDisplayed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isDisplayed()) {
            if (adsInfo != null && adsInfo.getDialog() != null) {
                if (adsInfo.getDialog().isShowing()) {
                    adsInfo.getDialog().dismiss();
                }
            }
        }
    }

    /**
     * 关键代码，这里获取的是ViewGroup
     * 解析当前的广告容器布局，并返回其对应的 NativeView
     */
    public final NativeView findNativeView(ViewGroup viewGroup) {
        //已包装好的NativeView 优先返回
        if (nativeView != null) {
            // The nativeView field is set only in dialog mode, so there it takes precedence over
            // whatever group is passed in.
            return nativeView;
        }
        if (viewGroup instanceof NativeView) {
            return (NativeView) viewGroup;
        }
        // Depth-first search in child order: the first NativeView found wins, and null means the
        // layout holds none.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt instanceof NativeView) {
                return (NativeView) childAt;
            }
            if (childAt instanceof ViewGroup) {
                NativeView found = findNativeView((ViewGroup) childAt);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * 包装在一个容器
     */
    public final NativeView wrapInNativeView(ViewGroup mRootViewRelativeLayout, NativeAd nativeAd) {
        //用NativeView包一层
        ViewParent parentView = mRootViewRelativeLayout.getParent();
        if (parentView != null) {
            ((ViewGroup) parentView).removeView(mRootViewRelativeLayout);
        }
        ViewGroup.LayoutParams rootParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((RelativeLayout.LayoutParams) rootParams).addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        NativeView nativeAdView = new NativeView(activityRef.get());
        nativeAdView.addView(mRootViewRelativeLayout, rootParams);
        bindNativeViewFields(nativeAdView, nativeAd);
        // Inline mode replaces adsInfo's root with the wrapper, so attachRootView and
        // findNativeView see the NativeView. In dialog mode the stored root is left unchanged.
        if (!skipHide) {
            adsInfo.setRootViewRelativeLayout(nativeAdView);
        }
        return nativeAdView;
    }

    /**
     * Registers the title, description, ad tag layout (as the ad source view) and call-to-action
     * views with the SDK. The image and media views are registered later, during bindAdContent.
     */
    public final void bindNativeViewFields(NativeView nativeAdView, NativeAd nativeAd) {
        // 将原生广告View信息与NativeView进行绑定
        nativeAdView.setTitleView(adsInfo.getTitleView());
        nativeAdView.setDescriptionView(adsInfo.getDescriptionView());
        nativeAdView.setAdSourceView(adsInfo.getAdTagLayout());
        nativeAdView.setCallToActionView(adsInfo.getCheckOrDownTextView());
    }

    //把一个布局加在NativeView
    public final void attachAdView(NativeAd nativeAd) {
        // Wraps the ad layout in a NativeView. The dialog root is wrapped and put back in its own
        // parent; an inline layout is wrapped once and placed according to rootView.
        if (adsInfo != null) {
            ViewGroup mRootViewRelativeLayout = adsInfo.getRootViewRelativeLayout();
            if (skipHide && adsInfo.getDialog() != null && adsInfo.getDialog().getAdRoot() != null) {
                ViewParent adRootParent = adsInfo.getDialog().getAdRoot().getParent();
                ((ViewGroup) adRootParent).removeView(adsInfo.getDialog().getAdRoot());
                nativeView = wrapInNativeView((ViewGroup) adsInfo.getDialog().getAdRoot(), nativeAd);
                // A RelativeLayout parent keeps the wrapper centered; any other parent gets plain
                // wrap_content params.
                if (adRootParent instanceof RelativeLayout) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                            .WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    ((RelativeLayout) adRootParent).addView(nativeView, params);
                } else {
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    ((ViewGroup) adRootParent).addView(nativeView, params);
                }
            } else {
                // A layout that is already a NativeView, for example from an earlier bind, is not
                // wrapped a second time.
                if (mRootViewRelativeLayout instanceof NativeView) {
                    Logger.info("华为信息流 广告 已加入NativeView 容器  不需要在加入");
                } else {
                    mRootViewRelativeLayout.setVisibility(View.VISIBLE);
                    // The layout and check button are made non-clickable before wrapping;
                    // unwrapNativeView makes the layout clickable again.
                    mRootViewRelativeLayout.setClickable(false);
                    AdHelper.setCheckButtonClickable(adsInfo, false);
                    if (rootView != null) {
                        Logger.info("华为信息流 广告 mRootView 不为空，加入NativeView 容器");
                        // With a rootView, the wrapper is not put back into the old parent,
                        // because attachRootView will insert it into rootView.
                        wrapInNativeView(mRootViewRelativeLayout, nativeAd);
                    } else {
                        ViewParent parentView = mRootViewRelativeLayout.getParent();
                        if (parentView != null) {
                            Logger.info("华为信息流 广告 mRootView =null，getRootViewRelativeLayout 的 parentView 不为null 加入NativeView 容器");
                            ((ViewGroup) parentView).removeView(mRootViewRelativeLayout);
                            ((ViewGroup) parentView).addView(wrapInNativeView(mRootViewRelativeLayout, nativeAd));
                        } else {
                            Logger.info("华为信息流 广告 mRootView =null，getRootViewRelativeLayout 的 parentView = null 加入NativeView 容器");
                            // With no parent and no rootView, the wrapper is only stored in
                            // adsInfo and becomes visible only if placed elsewhere.
                            wrapInNativeView(mRootViewRelativeLayout, nativeAd);
                        }
                    }
                }
            }
        }
    }

    /**
     * 设置广告Logo与广告标识
     */
    public final void bindLogoAndTag(NativeAd nativeAd) {
        // Forces the logo width to 8dp and shows the SDK logo drawable; the tag text comes from a
        // string resource.
        if (adsInfo.getLogoView() != null) {
            ViewGroup.LayoutParams layoutParams = adsInfo.getLogoView().getLayoutParams();
            layoutParams.width = DeviceUtils.dpToPx(8.0F);
            adsInfo.getLogoView().setImageResource(R.drawable.huawei_ad);
            adsInfo.getLogoView().setVisibility(View.VISIBLE);
        }
        if (adsInfo.getAdTagView() != null) {
            adsInfo.getAdTagView().setText(BaseApplication.getAppContext().getResources().getString(R.string.native_ads_word_mark_text));
        }
    }

    /**
     * 绑定下载类广告的应用信息
     */
    public final void bindAppInfo(NativeAd nativeAd) {
        // Only download ads fill the app-info block: developer, version, app name as the title,
        // and links. The app name here overrides the title set in bindAdContent. Exceptions are
        // swallowed.
        try {
            if (adsInfo.getAppMessageRootView() != null) {
                AppInfo appInfo = nativeAd.getAppInfo();
                if (!isDownloadAdWithInfo(nativeAd)) {
                    adsInfo.getAppMessageRootView().setVisibility(View.GONE);
                } else {
                    adsInfo.getAppMessageRootView().setVisibility(View.VISIBLE);
                    adsInfo.getCompany().setText((appInfo.getDeveloperName()));
                    String versionStr = appInfo.getVersionName();
                    if (!TextUtils.isEmpty(versionStr) && !versionStr.startsWith("")
                            && !versionStr.startsWith("")) {
                        versionStr = "" + versionStr;
                    }
                    adsInfo.getAppVersion().setText(versionStr);
                    if (adsInfo.getTitleView() != null) {
                        adsInfo.getTitleView().setText(appInfo.getAppName());
                    }
                    if (adsInfo.getVerticalTitle() != null) {
                        adsInfo.getVerticalTitle().setText(appInfo.getAppName());
                    }
                    adsInfo.getPrivacyView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // isSecondViewRefresh is set before opening the SDK page, so other
                            // code can tell the user left for a secondary screen.
                            adParameter.isSecondViewRefresh = true;
                            nativeAd.getAppInfo().showPrivacyPolicy(BaseApplication.getAppContext());
                        }
                    });
                    adsInfo.getPermissionView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            adParameter.isSecondViewRefresh = true;
                            nativeAd.getAppInfo().showPermissionPage(BaseApplication.getAppContext());
                        }
                    });
                    adsInfo.getFunctionDescView().setVisibility(View.VISIBLE);
                    adsInfo.getFunctionDescView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            adParameter.isSecondViewRefresh = true;
                            nativeAd.showAppDetailPage(BaseApplication.getAppContext());
                        }
                    });
                    // The same app icon URL is loaded into both the inline and vertical icon
                    // views, where they exist.
                    if (!TextUtils.isEmpty(appInfo.getAppIconUrl())) {
                        if (adsInfo.getAdLogoIcon() != null) {
                            loadImageSimple(adsInfo.getAdLogoIcon(), appInfo.getAppIconUrl());
                        }
                        if (adsInfo.getVerticalIcon() != null) {
                            loadImageSimple(adsInfo.getVerticalIcon(), appInfo.getAppIconUrl());
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
    }
}
