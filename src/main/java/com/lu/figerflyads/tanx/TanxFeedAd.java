/*
 * Requests one Tanx native feed ad for a slot, checks that it has usable text, and binds its
 * title, description, logo, image or video into a prebuilt native-ad layout held in adsInfo. It
 * then places that layout in the caller's container or shows it in a table-screen dialog. Control
 * runs requestFeedAd, then the SDK listener, then handleLoadedAds, then bindAdViews, which calls
 * its binding steps in a fixed order ending with attachToContainer; errors, timeouts and rejected
 * results reach loader.onFailure instead. skipHide is set from the show type at request time and
 * switches the whole path into dialog mode, which changes sizing, backgrounds, the click target
 * and the report keys. A stored ad in adParameter.reforceAdBean is bound directly without a new
 * request, and the TanxAdView wrapping the root layout carries the SDK callbacks that drive
 * reportShowEvent and reportClick.
 */
package com.lu.figerflyads.tanx;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alimm.tanx.core.TanxCoreSdk;
import com.alimm.tanx.core.ad.ad.feed.ITanxFeedAd;
import com.alimm.tanx.core.ad.ad.feed.ITanxFeedInteractionListener;
import com.alimm.tanx.core.ad.ad.feed.ITanxFeedVideoAdListener;
import com.alimm.tanx.core.ad.ad.reward.model.VideoParam;
import com.alimm.tanx.core.ad.bean.CreativeItem;
import com.alimm.tanx.core.ad.loader.ITanxRequestLoader;
import com.alimm.tanx.core.ad.view.TanxAdView;
import com.alimm.tanx.core.request.TanxAdSlot;
import com.alimm.tanx.core.request.TanxError;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.R;
import com.lu.figerflyads.base.BaseAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.AdParameter.Ad_Show_Type;
import com.lu.figerflyads.bean.AdParameter.Location_Type;
import com.lu.figerflyads.bean.BeiYeReportPositionBean;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.view.AdRelativeLayoutContainer;
import com.lu.figerflyads.view.roll.VerticalRollingTextView;

import java.lang.ref.SoftReference;
import java.util.List;

import app.util.Logger;
import app.util.DeviceUtils;
import app.stat.AnalyticsUtil;
import ads.beiye.AdReporter;
import ads.banner.TableScreenAdLoader;
import app.ads.callback.ResultCallback;
import ads.control.SelfRenderAdReporter;
import ads.control.AdHelper;
import ad.tablescreen.TableScreenAdDialog;

/**
 * 阿里 Tanx 信息流广告
 */
public class TanxFeedAd extends BaseAd<ITanxFeedAd> {

    /**
     * Created anew on each requestFeedAd call, replacing the loader from any earlier request.
     */
    public ITanxRequestLoader requestLoader;
    /**
     * Host view supplied by the caller; it may be null, in which case attachRootView wraps the
     * root where it already sits and attachToContainer adds nothing.
     */
    public ViewGroup container;
    /**
     * Set by bindByType; attachToContainer reads it to turn off Y scaling when the container is an
     * AdRelativeLayoutContainer.
     */
    public boolean isVideoAd;
    /**
     * Layout key of the shown dialog, set in attachToContainer only in dialog mode; appended after
     * the feed id in self-render show and click reports, so it stays null until a dialog has been
     * shown.
     */
    public String adKey;

    public TanxFeedAd(SoftReference<Activity> activityRef, MediaInfo mediaInfo, AdParameter adParameter, NativeAdsInfo nativeAdsInfo, ResultCallback<ITanxFeedAd> listener, ViewGroup container) {
        super(activityRef, mediaInfo, adParameter, nativeAdsInfo, listener);
        this.container = container;
    }

    /**
     * Binds the stored ad only when hasReforceAd confirms it is an ITanxFeedAd; returning true
     * makes requestFeedAd stop before it builds a slot.
     */
    public boolean showReforceAdIfAny() {
        if (hasReforceAd()) {
            bindAdViews((ITanxFeedAd) adParameter.reforceAdBean.objectAd);
            return true;
        }
        return false;
    }

    /**
     * Reverses the wrapping done by wrapInTanxAdView: when the root is a TanxAdView, its first
     * child becomes the root again, is made clickable, and takes the wrapper's place in the
     * wrapper's parent, after the container is emptied. Any exception thrown along the way is
     * caught and ignored.
     */
    public static void unwrapRootView(NativeAdsInfo nativeAdsInfo, ViewGroup container) {
        try {
            if (nativeAdsInfo != null) {
                ViewGroup mRootView = nativeAdsInfo.getRootViewRelativeLayout();
                if (mRootView instanceof TanxAdView) {
                    View child = mRootView.getChildAt(0);
                    mRootView.removeView(child);
                    // From here on getRootViewRelativeLayout returns the unwrapped child, so
                    // mRootView is the only reference left to the wrapper for the parent swap
                    // below.
                    nativeAdsInfo.setRootViewRelativeLayout((ViewGroup) child);
                    nativeAdsInfo.getRootViewRelativeLayout().setClickable(true);
                    if (container != null) {
                        container.removeAllViews();
                    }
                    //用child 替换 tanxAdView
                    ViewGroup parent = (ViewGroup) mRootView.getParent();
                    // A null parent means the wrapper was not attached; then only the root
                    // reference in nativeAdsInfo changes.
                    if (parent != null) {
                        parent.removeView(mRootView);
                        parent.addView(nativeAdsInfo.getRootViewRelativeLayout());
                    }
                }
            }
        } catch (Exception e) {

        }

    }

    /**
     * Acts only in dialog mode: moves the dialog's ad root into a new TanxAdView placed in the
     * same parent, so the SDK tracks the dialog content. A RelativeLayout parent gets the wrapper
     * centred; any other parent gets plain wrap-content params. This is where the dialog gets its
     * listener, since wrapInTanxAdView skips binding in dialog mode.
     */
    public final void bindDialogView(ITanxFeedAd bean) {
        if (skipHide && adsInfo.getDialog() != null && adsInfo.getDialog().getAdRoot() != null) {
            TanxAdView tanxAdView = new TanxAdView(activityRef.get());
            ViewGroup parent = (ViewGroup) adsInfo.getDialog().getAdRoot().getParent();
            // The ad root must leave its parent before it is added to the wrapper, because an
            // Android view can have only one parent.
            parent.removeView(adsInfo.getDialog().getAdRoot());
            tanxAdView.addView(adsInfo.getDialog().getAdRoot());
            bindInteractionListener(bean, tanxAdView);
            if (parent instanceof RelativeLayout) {
                RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
                parent.addView(tanxAdView, rlp);
            } else {
                parent.addView(tanxAdView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

        }
    }

    public void requestFeedAd() {
        if (!AdHelper.isActivityAlive(activityRef)) {
            return;
        }
        if (adParameter == null) {
            return;
        }
        try {
            // Decided before any binding because every later step reads skipHide; a table-splash
            // show type means dialog mode.
            skipHide = adParameter.showType == Ad_Show_Type.TABLE_SPLASH_AD;
            if (showReforceAdIfAny()) {
                return;
            }
            // Asks for a single ad of the configured feed id; the other builder flags set Wi-Fi
            // caching and autoplay behaviour for video creatives.
            TanxAdSlot adSlot =
                    new TanxAdSlot.Builder().adCount(1)
                            .pid(adParameter.tanxFeedId)
                            .setCacheUnderWifi(true)
                            .setPlayUnderWifi(false)
                            .setNotAutoPlay(false)
                            .setVideoParam(new VideoParam(true, false))
                            .build();
            // The loader is bound to the current activity, which the alive check above has just
            // confirmed.
            requestLoader = TanxCoreSdk.getSDKManager().createRequestLoader(activityRef.get());
            requestLoader.request(adSlot, new ITanxRequestLoader.ITanxRequestListener<ITanxFeedAd>() {
                @Override
                public void onSuccess(List<ITanxFeedAd> list) {
                    Logger.info("Tanx信息流广告 请求成功");
                    // The activity may have finished or adParameter been cleared while the request
                    // was in flight; the result is then dropped without telling the loader.
                    if (!AdHelper.isActivityAlive(activityRef) || adParameter == null) {
                        return;
                    }
                    // If the user already closed the slot, a late result is ignored, again without
                    // calling the loader.
                    if (AdHelper.isAdViewClosed(container)) {
                        Logger.info("广告加载成功，用户已点击关闭广告");
                        return;
                    }
                    //Tanx返回的数据可能为空
                    handleLoadedAds(list);
                }

                @Override
                public void onError(TanxError tanxError) {
                    // Only the posting depends on adParameter here; reportLoadFailed checks
                    // adParameter on its own.
                    if (adParameter != null) {
                        postLoaderStart();
                    }
                    // Runs immediately, before the posted onFailure.
                    reportLoadFailed(tanxError, "加载失败");
                }

                @Override
                public void onTimeOut() {
                    // A timeout is counted as its own analytics event and then ends like an error,
                    // with a posted onFailure, but it sends no load-failure report.
                    AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "Tanx_FlowAD_Overtime");
                    postLoaderStart();
                }
            });
        } catch (Exception e) {
            // Any exception while building or sending the request falls back to loader.onFailure,
            // like an error callback.
            if (adParameter != null && loader != null) {
                loader.onFailure();
            }
        }
    }

    /**
     * Posts loader.onFailure to the main looper. adParameter is checked again inside because it can
     * be cleared before the post runs.
     */
    private void postLoaderStart() {
        // Posting to the main looper makes loader.onFailure run on the UI thread whichever thread
        // invoked the callback, and after the current callback has returned.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adParameter != null && loader != null) {
                    loader.onFailure();
                }
            }
        });
    }

    /**
     * Sizes the logo view to a square of 8 dp, or 6 dp in side-ad slots, then loads the advertiser
     * logo or falls back to the bundled Tanx logo when the URL is empty. It reads bid info and the
     * creative item without null checks; handleLoadedAds checks both for newly loaded ads.
     */
    public final void updateLogo(ITanxFeedAd bean) {
        CreativeItem item = bean.getBidInfo().getCreativeItem();
        if (BaseApplication.isInitialized()) {
            Logger.info("Tanx信息流广告 广告logo " + item.getAdvLogo());
        }
        if (adsInfo != null) {
            if (adsInfo.getLogoView() != null) {
                ViewGroup.LayoutParams layoutParams = adsInfo.getLogoView().getLayoutParams();
                int logoWidth = DeviceUtils.dpToPx(8.0F);
                if (adParameter != null && Location_Type.SIDE_AD == adParameter.locationType) {
                    logoWidth = DeviceUtils.dpToPx(6.0F);
                }
                // Width and height are written into the view's existing params object rather than
                // a new one.
                layoutParams.width = logoWidth;
                layoutParams.height = logoWidth;
                String logoUrl = item.getAdvLogo();
                // An empty or null logo URL shows the tanx_adlogo drawable and makes the view
                // visible; a non-empty URL goes through loadImage.
                if (TextUtils.isEmpty(logoUrl)) {
                    ImageView imageBigView = adsInfo.getLogoView();
                    imageBigView.setImageResource(R.drawable.tanx_adlogo);
                    imageBigView.setVisibility(View.VISIBLE);
                } else {
                    loadImageInto(logoUrl, adsInfo.getLogoView());
                }
            }
        }
    }

    /**
     * Clears and hides the video frame, loads the creative image into the first image view, and
     * hides the second and third image views. A portrait creative (positive width, height greater
     * than width) resizes the dialog in dialog mode; in a big-image slot it narrows the first
     * image to the creative's aspect at its current height and left-aligns it.
     */
    public final void bindImageAd(ITanxFeedAd bean) {
        if (bean == null || adsInfo == null || !AdHelper.isActivityAlive(activityRef)) {
            return;
        }
        if (adsInfo.getContainerFrameLayout() != null) {
            adsInfo.getContainerFrameLayout().removeAllViews();
            adsInfo.getContainerFrameLayout().setVisibility(View.GONE);
        }
        boolean isBigImgVerticalAmbry = false;
        if (BaseApplication.isInitialized()) {
            Logger.info("tanx广告  是否是竖版图片素材 " + (bean.getBidInfo().getTemplateWidth2Int() > 0 && bean.getBidInfo().getTemplateHeight2Int() > (bean.getBidInfo().getTemplateWidth2Int())));
        }
        if (bean.getBidInfo().getTemplateWidth2Int() > 0 && bean.getBidInfo().getTemplateHeight2Int() > (bean.getBidInfo().getTemplateWidth2Int())) {
            if (skipHide) {
                updateDialogSize(bean.getBidInfo().getTemplateWidth2Int(), bean.getBidInfo().getTemplateHeight2Int());
            } else if (adParameter.locationType == Location_Type.NATIVE_BIG_IMG) {
                View vertical = adsInfo.getVerticalView();
                ViewGroup.LayoutParams layoutParams = adsInfo.getFirstImageView().getLayoutParams();
                // The resize applies only when a vertical view exists and the image uses
                // FrameLayout params; otherwise the image keeps its layout size and showFirstImage
                // is not called.
                if (vertical != null && (layoutParams instanceof FrameLayout.LayoutParams)) {
                    isBigImgVerticalAmbry = true;
                    //竖着的缩略图按照比例展现
                    int height = layoutParams.height;
                    // Integer arithmetic, truncating: with a 720x1280 template and a 300 px tall
                    // image, width becomes 300*720/1280 = 216000/1280 = 168 (168.75 cut down).
                    layoutParams.width = height * bean.getBidInfo().getTemplateWidth2Int() / bean.getBidInfo().getTemplateHeight2Int();
                    layoutLeftAligned(vertical, layoutParams);
                }
            }

        }

        String imageUrl = bean.getBidInfo().getCreativeItem().getImageUrl();
        loadImageInto(imageUrl, adsInfo.getFirstImageView());
        // With isVideoBg false, bindBackground does nothing outside dialog mode; in dialog mode it
        // fills the dialog's blurred background view.
        bindBackground(imageUrl, false);
        if (adsInfo.getSecondImageView() != null) {
            adsInfo.getSecondImageView().setVisibility(View.GONE);
        }
        if (adsInfo.getThreadImageView() != null) {
            adsInfo.getThreadImageView().setVisibility(View.GONE);
        }
        // showFirstImage runs only after the resize above, so it works with the narrowed image
        // view.
        if (isBigImgVerticalAmbry) {
            showFirstImage(imageUrl, false);
        }
    }

    public final void loadImageInto(String imageUrl, ImageView imageView) {
        loadImage(imageUrl, imageView, "Tanx信息流广告");
    }

    /**
     * 加载视频广告
     */
    public final void bindVideoAd(ITanxFeedAd bean) {
        if (bean == null || adsInfo == null || !AdHelper.isActivityAlive(activityRef)) {
            return;
        }
        // Every player callback is a no-op and both icon hooks return null, so playback events
        // never reach the loader or the reports.
        View videoPlayer = bean.getITanxVideoView(activityRef.get()).getVideoAdView(new ITanxFeedVideoAdListener() {
            @Override
            public View onCustomLoadingIcon() {
                return null;
            }

            @Override
            public View onCustomPlayIcon() {
                return null;
            }

            @Override
            public void onError(com.alimm.tanx.core.request.TanxError tanxError) {}

            @Override
            public void onProgressUpdate(long curPosition, long duration) {}

            @Override
            public void onVideoAdPaused(ITanxFeedAd feedAd) {}

            @Override
            public void onVideoAdStartPlay(ITanxFeedAd feedAd) {}

            @Override
            public void onVideoComplete() {}

            @Override
            public void onVideoError(com.alimm.tanx.core.request.TanxPlayerError tanxPlayerError) {}

            @Override
            public void onVideoLoad(ITanxFeedAd feedAd) {}
        }); //视频播放View
        if (videoPlayer != null) {
            // Detached first because the SDK may hand back a view that is still attached
            // elsewhere, and a view can be added to only one parent.
            if (videoPlayer.getParent() != null) {
                ViewParent viewParent = videoPlayer.getParent();
                ((ViewGroup) viewParent).removeView(videoPlayer);
            }
            // In dialog mode the blurred background view is shown as soon as a player view exists,
            // before bindBackground loads into it.
            if (skipHide && adsInfo.getDialog() != null && adsInfo.getDialog().getBlueImage() != null) {
                adsInfo.getDialog().getBlueImage().setVisibility(View.VISIBLE);
            }
            // The first image is hidden here, but bindVideoBackground can make it visible again as
            // a cover or fallback background.
            adsInfo.getFirstImageView().setVisibility(View.GONE);
            adsInfo.getContainerFrameLayout().removeAllViews();
            matchContainerWidth();
            adsInfo.getContainerFrameLayout().setVisibility(View.VISIBLE);
            // The frame is emptied and shown just before the player is added, so it holds only
            // this video.
            adsInfo.getContainerFrameLayout().addView(videoPlayer);
            bindVideoBackground(bean);
        }
    }

    /**
     * Uses the creative image as the video's background and, for a portrait template, resizes the
     * dialog in dialog mode or the video frame elsewhere. Without bid info the URL stays empty and
     * the ad_bg drawable is used.
     */
    public final void bindVideoBackground(ITanxFeedAd bean) {
        String imageUrl = "";
        if (bean.getBidInfo() != null) {
            CreativeItem item = bean.getBidInfo().getCreativeItem();
            imageUrl = item.getImageUrl();
            if (BaseApplication.isInitialized()) {
                Logger.info("tanx视频广告模糊背景图片：" + imageUrl);
                if (!skipHide) {
                    Logger.info("tanx广告  是否是竖版视频素材 " + (bean.getBidInfo().getTemplateWidth2Int() > 0 && bean.getBidInfo().getTemplateHeight2Int() > (bean.getBidInfo().getTemplateWidth2Int())));
                }
            }
            if (bean.getBidInfo().getTemplateWidth2Int() > 0 && bean.getBidInfo().getTemplateHeight2Int() > (bean.getBidInfo().getTemplateWidth2Int())) {

                if (skipHide) {
                    updateDialogSize(bean.getBidInfo().getTemplateWidth2Int(), bean.getBidInfo().getTemplateHeight2Int());
                } else {
                    ViewGroup.LayoutParams layoutParams = adsInfo.getContainerFrameLayout().getLayoutParams();
                    int height = layoutParams.height;
                    // Width is set even when the params are not FrameLayout params; only the left
                    // alignment depends on that. Example: a 400 px tall frame with a 1080x1920
                    // template gives 400*1080/1920 = 225 px.
                    layoutParams.width = height * bean.getBidInfo().getTemplateWidth2Int() / bean.getBidInfo().getTemplateHeight2Int();
                    View vertical = adsInfo.getVerticalView();
                    if (vertical != null && layoutParams instanceof FrameLayout.LayoutParams) {
                        layoutLeftAligned(vertical, layoutParams);
                    }
                    // The first image is shown with the creative image as a cover for the narrowed
                    // portrait video.
                    showFirstImage(imageUrl, true);
                }
            }
        } else {
            imageUrl = "";
        }
        // bindBackground falls back to the ad_bg drawable when imageUrl is empty.
        bindBackground(imageUrl, true);
    }


    public final void bindByType(ITanxFeedAd bean) {
        // Only big-image slots can play video; ad types 11 and 13 go to the video path there, and
        // every other type, or these types in other slots, goes through the image path.
        if (adParameter.locationType == Location_Type.NATIVE_BIG_IMG && (bean.getAdType() == 11 || bean.getAdType() == 13)) {
            isVideoAd = true;
            bindVideoAd(bean);
        } else {
            isVideoAd = false;
            bindImageAd(bean);
        }
    }

    /**
     * Runs the binding steps in a fixed order: layout cleanup and root wrapping come first so
     * later steps bind into the final view tree, and attachToContainer is last because it reports
     * success and shows the dialog.
     */
    public void bindAdViews(ITanxFeedAd bean) {
        if (!AdHelper.isActivityAlive(activityRef)) {
            return;
        }
        if (skipHide) {
            // In dialog mode, if the table-screen loader says the dialog cannot appear now on this
            // activity, the ad is passed to the loader with no views bound.
            if (!TableScreenAdLoader.canShowImmediately(adParameter, activityRef.get().getLocalClassName())) {
                if (loader != null) {
                    loader.onSuccess(bean);
                }
                return;
            }
            boolean showVerticalAd = false;
            if (bean != null) {
                // The dialog layout is picked as vertical when the template is taller than wide; a
                // null bean gets the horizontal layout.
                showVerticalAd = bean.getBidInfo().getTemplateWidth2Int() < bean.getBidInfo().getTemplateHeight2Int();
            }
            // Dialog mode replaces adsInfo with the dialog's native layout, so every later step
            // binds into the dialog rather than the constructor's layout.
            this.adsInfo = TableScreenAdDialog.loadNativeAd(activityRef.get(), adParameter.locationName, mediaInfo, showVerticalAd, "tanx_");
            // The stored ad is cleared once a dialog layout is made, so a later requestFeedAd
            // requests again instead of reusing it.
            adParameter.reforceAdBean.objectAd = null;
        }
        // Outside dialog mode adsInfo comes from the constructor; null means there is no layout to
        // bind into.
        if (adsInfo == null) {
            return;
        }
        removeEmptyView(adsInfo, container);
        bindAdsExceptTanx(adsInfo, container);
        //移除重复的退款和AD
        removeDuplicateTagViews(adsInfo);
        attachRootView(bean);
        if (!skipHide) {
            //高度撑高处理
            resetBigImgHeight();
        }
        hideBannerImage();
        // 隐藏竖版视图
        hideVerticalViews();
        setDeleteViewVisibility(View.VISIBLE);
        setAdTagLayoutVisibility(View.VISIBLE);
        setAdTagViewVisibility(View.VISIBLE);
        hideOtherAdTag();
        updateLogo(bean);
        bindTexts(bean);
        bindByType(bean);
        //隐藏应用管理信息
        hideAppMessageView();
        bindCheckButton(bean);
        // Placed after bindByType so the dialog's ad root is wrapped only once its content is
        // bound.
        bindDialogView(bean);
        attachToContainer(bean);
    }

    /**
     * 绑定查看详情
     */
    public final void bindCheckButton(ITanxFeedAd bean) {
        // The button is made non-clickable, labelled with the ad_check_immediately string and the
        // ad marked as not a download ad, whatever the creative contains.
        AdHelper.setCheckButtonClickable(adsInfo, false);
        if (adsInfo.getCheckOrDownTextView() != null) {
            String name = BaseApplication.getAppContext().getResources().getString(R.string.ad_check_immediately);
            adParameter.isDownLoadAd = false;
            adsInfo.getCheckOrDownTextView().setText(name);
        }
    }

    /**
     * Does nothing outside dialog mode. In dialog mode the blurred background view gets the image,
     * or ad_bg when the URL is empty; if the dialog has no such view, only video ads fall back to
     * the first image view.
     */
    public final void bindBackground(String imageUrl, boolean isVideoBg) {
        if (skipHide) {
            if (adsInfo.getDialog() != null && adsInfo.getDialog().getBlueImage() != null) {
                adsInfo.getDialog().getBlueImage().setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(imageUrl)) {
                    adsInfo.getDialog().getBlueImage().setBackgroundResource(R.drawable.ad_bg);
                } else {
                    loadGlideImage(imageUrl, adsInfo.getDialog().getBlueImage());
                }
            } else {
                if (isVideoBg && adsInfo.getFirstImageView() != null) {
                    adsInfo.getFirstImageView().setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(imageUrl)) {
                        adsInfo.getFirstImageView().setBackgroundResource(R.drawable.ad_bg);
                    } else {
                        loadGlideImage(imageUrl, adsInfo.getFirstImageView());
                    }
                }
            }
        }
    }


    /**
     * 绑定文本
     */
    public final void bindTexts(ITanxFeedAd bean) {
        // Text-only slots show just the longer of description and title. Other slots put the
        // shorter text in the title views and the longer in the description views, and load the
        // small image as an icon when its URL is non-empty.
        CreativeItem creativeItem = bean.getBidInfo().getCreativeItem();
        if (adParameter.locationType == Location_Type.TEXT_ONLY) {
            if (adsInfo.getDescriptionView() != null) {
                String description = AdHelper.pickLongestText(creativeItem.getDescription(), creativeItem.getTitle());
                if (adsInfo.getDescriptionView() instanceof VerticalRollingTextView) {
                    VerticalRollingTextView verticalRollingTextView = ((VerticalRollingTextView) adsInfo.getDescriptionView());
                    // For a rolling view the text is stored in its rollingText field instead of
                    // being passed to setText.
                    verticalRollingTextView.rollingText = description;
                } else {
                    adsInfo.getDescriptionView().setText(description);
                }
            }
        } else {
            //标题显示较短的文本
            String title = AdHelper.pickShortestText(creativeItem.getDescription(), creativeItem.getTitle());
            if (adsInfo.getTitleView() != null) {
                adsInfo.getTitleView().setText(title);
            }
            if (adsInfo.getVerticalTitle() != null) {
                adsInfo.getVerticalTitle().setText(title);
            }
            //描述显示较长的文本
            String des = AdHelper.pickLongestText(creativeItem.getDescription(), creativeItem.getTitle());
            if (adsInfo.getDescriptionView() != null) {
                adsInfo.getDescriptionView().setText(des);
            }
            if (adsInfo.getVerticalDes() != null) {
                adsInfo.getVerticalDes().setText(des);
            }
            //设置的广告logo
            if (!TextUtils.isEmpty(creativeItem.getImgSm())) {
                if (adsInfo.getAdLogoIcon() != null) {
                    loadImageSimple(adsInfo.getAdLogoIcon(), creativeItem.getImgSm());
                }
                if (adsInfo.getVerticalIcon() != null) {
                    loadImageSimple(adsInfo.getVerticalIcon(), creativeItem.getImgSm());
                }
            }
        }
    }

    /**
     * 附加到容器
     */
    public final void attachToContainer(ITanxFeedAd bean) {
        if (adsInfo.getRootViewRelativeLayout() != null) {
            adsInfo.getRootViewRelativeLayout().setVisibility(View.VISIBLE);
        }
        if (container != null) {
            // The container is cleared first so it holds only this ad's root.
            container.removeAllViews();
            container.addView(adsInfo.getRootViewRelativeLayout());
            if (isVideoAd && container instanceof AdRelativeLayoutContainer) {
                ((AdRelativeLayoutContainer) container).setShowScaleY(false);
            }
        }
        // loader.onSuccess runs before the dialog is shown, so in dialog mode adKey is still unset
        // when the loader hears of success.
        if (loader != null) {
            loader.onSuccess(bean);
        }
        if (skipHide) {
            adsInfo.getDialog().setShowShake(adParameter.isShowShake);
            adsInfo.getDialog().show();
            adKey = adsInfo.getDialog().getLayoutKey();
            // The shake flag is used for this dialog and then cleared, and the changed adParameter
            // is passed to adParamListener.
            adParameter.isShowShake = false;
            if (adParamListener != null) {
                adParamListener.onData(adParameter);
            }
        }
    }

    /**
     * Called from the SDK's onAdShow callback; in dialog mode the self-render report is keyed by
     * feed id plus the dialog layout key.
     */
    public final void reportShowEvent() {
        AdReporter.reportShow(mediaInfo);
        if (adParameter != null) {
            AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Tanx_FlowAD_Show", "adId", adParameter.tanxFeedId);
            if (skipHide) {
                SelfRenderAdReporter.reportSelfRenderShow(adParameter.tanxFeedId + "_" + adKey);
            }
        }
    }

    /**
     * Detaches viewGroup, nests it in a new TanxAdView and makes the wrapper the root in adsInfo.
     * The wrapper is returned but not attached here; the caller must add it to a parent.
     */
    public final View wrapInTanxAdView(ViewGroup viewGroup, ITanxFeedAd bean) {
        ViewParent parent = viewGroup.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(viewGroup);
        }
        TanxAdView tanxAdView = new TanxAdView(activityRef.get());
        if (!skipHide) {
            // Bound before the root is replaced, so the click view bindInteractionListener picks
            // is the inner viewGroup, not the wrapper.
            bindInteractionListener(bean, tanxAdView);
        }
        tanxAdView.addView(viewGroup);
        adsInfo.setRootViewRelativeLayout(tanxAdView);
        return tanxAdView;
    }

    /**
     * 关联根布局
     */
    public final void attachRootView(ITanxFeedAd bean) {
        // Makes sure the root is a TanxAdView. An already wrapped root only gets the listener
        // bound again; otherwise the root is wrapped, and the wrapper replaces it in its parent
        // only when there is no container, since attachToContainer adds it to the container later.
        if (adsInfo != null) {
            ViewGroup viewGroup = adsInfo.getRootViewRelativeLayout();
            if (viewGroup instanceof TanxAdView) {
                bindInteractionListener(bean, (TanxAdView) viewGroup);
            } else {
                viewGroup.setVisibility(View.VISIBLE);
                // The inner root is made non-clickable while wrapped; unwrapRootView sets it back
                // to clickable.
                viewGroup.setClickable(false);

                if (container != null) {
                    Logger.info("Tanx信息流 广告 mRootView 不为空，加入TanxAdView 容器");
                    wrapInTanxAdView(viewGroup, bean);
                } else {
                    ViewGroup parent = (ViewGroup) viewGroup.getParent();
                    if (parent != null) {
                        Logger.info("Tanx信息流 广告 mRootView =null，getRootViewRelativeLayout 的 parentView 不为null 加入TanxAdView 容器");
                        parent.removeView(viewGroup);
                        parent.addView(wrapInTanxAdView(viewGroup, bean));
                    } else {
                        Logger.info("Tanx信息流 广告 mRootView =null，getRootViewRelativeLayout 的 parentView = null 加入TanxAdView 容器");
                        wrapInTanxAdView(viewGroup, bean);
                    }
                }
            }
        }
    }

    /**
     * 处理广告加载成功
     */
    public final void handleLoadedAds(List<ITanxFeedAd> list) {
        // Only the first ad is used. It needs bid info, a creative item and a non-empty title or
        // description; anything else falls through to loader.onFailure, the same as a failed load.
        if (list != null && list.size() > 0) {
            ITanxFeedAd bean = list.get(0);
            if (bean.getBidInfo() != null
                    && bean.getBidInfo().getCreativeItem() != null) {
                CreativeItem item = bean.getBidInfo().getCreativeItem();
                if (!TextUtils.isEmpty(item.getTitle()) || !TextUtils.isEmpty(item.getDescription())) {
                    // While bidding, the bean is only handed to the loader; it is neither kept for
                    // reuse nor bound to views.
                    if (!adParameter.isBiding) {
                        setReforceAdInfo(bean, adParameter.tanxFeedId);
                        bindAdViews(bean);
                    } else {
                        if (loader != null) {
                            loader.onSuccess(bean);
                        }
                    }
                    return;
                }
            }
        }
        // Reached for a null or empty list and for an ad without bid info, creative item or any
        // text.
        if (loader != null) {
            loader.onFailure();
        }
    }

    /**
     * 绑定交互事件,需要点击区域
     */
    public final void bindInteractionListener(ITanxFeedAd bean, TanxAdView interactionView) {
        // The click area is the root layout, or in dialog mode the dialog's ad root when it
        // exists.
        View clickView = adsInfo.getRootViewRelativeLayout();
        if (skipHide && adsInfo.getDialog() != null && adsInfo.getDialog().getAdRoot() != null) {
            clickView = adsInfo.getDialog().getAdRoot();
        }
        bean.bindFeedAdView(interactionView, clickView, null, new ITanxFeedInteractionListener() {
            @Override
            public void onAdClicked(TanxAdView tanxAdView, ITanxFeedAd feedAd) {
                Logger.info("Tanx信息流广告 点击了");
                // A click on a showing dialog calls markReady before dismissing it; the click is
                // reported whether or not a dialog was shown.
                if (adsInfo != null && adsInfo.getDialog() != null && adsInfo.getDialog().isShowing()) {
                    markReady();
                    adsInfo.getDialog().dismiss();
                }
                reportClick();
            }

            @Override
            public void onAdShow(ITanxFeedAd feedAd) {
                Logger.info("Tanx信息流广告 曝光了");
                reportShowEvent();
            }

            @Override
            public void onExposureCommitSuccess(ITanxFeedAd feedAd) {
                Logger.info("Tanx信息流广告 曝光上报成功");

            }

            @Override
            public void onClickCommitSuccess(ITanxFeedAd feedAd) {

            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onAdDislike() {

            }
        });
    }

    public final void reportClick() {
        if (adParameter != null) {
            AdReporter.reportClick(mediaInfo, BeiYeReportPositionBean.createBean(adParameter));
            AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Tanx_FlowAD_Click", "adId", adParameter.tanxFeedId);
            if (skipHide) {
                SelfRenderAdReporter.reportSelfRenderClick(adParameter.tanxFeedId + "_" + adKey);
            }
        }
    }

    /**
     * Sends a load-failure event whose value is key, then ":" and the error message with tabs and
     * newlines removed, then the feed id with no separator. For example key K, message "net\terr"
     * and feed id P give "K:neterrP"; a null message adds ":null".
     */
    public final void reportLoadFailed(TanxError error, String key) {
        //Tanx_FlowAD_LoadFailed
        if (adParameter != null) {
            if (error != null) {
                String errMsg = error.getMessage();
                if (errMsg != null) {
                    errMsg = errMsg.replace("\t", "");
                    errMsg = errMsg.replace("\n", "");
                }
                key += ":" + errMsg;
            }
            key += adParameter.tanxFeedId;
            // A value of 256 characters or more is cut to its first 255, so the sent value is
            // always shorter than 256.
            if (key.length() >= 256) {
                key = key.substring(0, 255);
            }
            AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Tanx_FlowAD_LoadFailed", "Fail", key);

            if (BaseApplication.isInitialized()) {
                if (skipHide) {
                    Logger.info("Tanx插屏(信息流) 广告加载失败" + key);
                } else {
                    Logger.info("Tanx信息流广告 请求失败" + key);
                }
            }
        }
    }

    public final void hideAppMessageView() {
        if (adsInfo.getAppMessageRootView() != null) {
            adsInfo.getAppMessageRootView().setVisibility(View.GONE);
        }
    }

    /**
     * True only when a stored object exists and is an ITanxFeedAd; a stored ad of any other type
     * is ignored and a fresh request is made.
     */
    public final boolean hasReforceAd() {
        boolean hasReforceAd = false;
        if (adParameter != null && adParameter.reforceAdBean != null && adParameter.reforceAdBean.objectAd != null) {
            if (adParameter.reforceAdBean.objectAd instanceof ITanxFeedAd) {
                //说明有加强广告
                hasReforceAd = true;
            }
        }
        return hasReforceAd;
    }
}
