/*
 * Loads one Toutiao feed ad and renders it into the shared NativeAdsInfo layout. loadAd first
 * reuses an ad stored on adParameter.reforceAdBean. Otherwise it asks the SDK for a single ad, and
 * the callback either hands that ad unrendered to the loader in bidding mode, or stores it with
 * setReforceAdInfo and calls renderAd. renderAd fills the title, description and image, moves the
 * layout root into mRootView, and registers the root for clicks. Clicks and exposures then feed
 * AdReporter and analytics through reportClick and reportShow. After destroy, adNative is null and
 * loadAd does nothing.
 */
package com.lu.figerflyads.toutiao;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.base.BaseAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.BeiYeReportPositionBean;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import app.ads.callback.ResultCallback;
import app.stat.AnalyticsUtil;
import app.util.Logger;
import ads.beiye.AdReporter;
import ads.control.AdHelper;

/**
 * 头条信息流广告 使用头条sdk加载，自渲染到广告布局里
 */
public class ToutiaoFeedAd extends BaseAd<TTFeedAd> {
    /**
     * Cleared by destroy; loadAd returns at once while it is null, so a destroyed instance never
     * loads again.
     */
    public TTAdNative adNative;
    /**
     * Container that receives the ad layout; when it is null, the layout stays in whatever parent
     * it already has.
     */
    public ViewGroup mRootView;

    public ToutiaoFeedAd(TTAdNative adNative, SoftReference<Activity> activityRef, NativeAdsInfo adsInfo,
                         AdParameter adParameter, ResultCallback<TTFeedAd> loader, MediaInfo mediaInfo,
                         ViewGroup rootView) {
        super(activityRef, mediaInfo, adParameter, adsInfo, loader);
        this.adNative = adNative;
        this.mRootView = rootView;
    }

    /**
     * A cached ad that any slot can show: one that is no video.
     */
    public static boolean isAdValid(TTFeedAd ad) {
        return ad != null && ad.getImageMode() != TTAdConstant.IMAGE_MODE_VIDEO;
    }

    public void loadAd() {
        // The activity is held only through a SoftReference, so loading stops early if it is gone
        // or was collected; the loader is then told nothing.
        if (!AdHelper.isActivityAlive(activityRef) || adParameter == null || adNative == null) {
            return;
        }
        // A stored ad of this network is shown again instead of a new request.
        if (adParameter.reforceAdBean != null && adParameter.reforceAdBean.objectAd instanceof TTFeedAd) {
            // The stored ad is rendered directly, with no SDK request and no call to
            // setReforceAdInfo.
            renderAd((TTFeedAd) adParameter.reforceAdBean.objectAd);
            return;
        }
        // A null toutiaoAdImageSize falls back to ImageSize_690_388; size[0] and size[1] are
        // passed as the accepted width and height.
        int[] size = ToutiaoAdTypeUtils.getImageSize(adParameter.toutiaoAdImageSize == null
                ? ToutiaoAdTypeUtils.ToutiaoAdImageSize.ImageSize_690_388 : adParameter.toutiaoAdImageSize);
        // setAdCount(1) asks for a single ad, which is why only the first list entry is used
        // below.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adParameter.touTiaoCodeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(size[0], size[1])
                .setAdCount(1)
                .build();
        adNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                // Code and message are joined with no separator, for example code 5 with message
                // "no fill" becomes "5no fill".
                onLoadFailed(code + message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                // The callback can arrive after the activity has closed; in that case the loader
                // hears neither success nor failure.
                if (!AdHelper.isActivityAlive(activityRef) || adParameter == null) {
                    return;
                }
                if (list == null || list.isEmpty()) {
                    onLoadFailed("数据为空");
                    return;
                }
                TTFeedAd ad = list.get(0);
                // In bidding mode the ad goes to the loader unrendered.
                if (adParameter.isBiding) {
                    if (loader != null) {
                        loader.onSuccess(ad);
                    }
                    return;
                }
                // Stores the ad for reuse only on this fresh-load path; bidding results and ads
                // rendered from the stored slot are not stored again.
                setReforceAdInfo(ad, adParameter.touTiaoCodeId);
                renderAd(ad);
            }
        });
    }

    public void renderAd(TTFeedAd ad) {
        try {
            // Without a layout to draw into, the loader still gets the ad, unrendered, as in
            // bidding mode.
            if (adsInfo == null || adsInfo.getRootViewRelativeLayout() == null) {
                if (loader != null) {
                    loader.onSuccess(ad);
                }
                return;
            }
            // These BaseAd layout helpers run before any text or image is set below, so the shared
            // layout is arranged before it is filled.
            removeEmptyView(adsInfo, mRootView);
            bindAllAds(adsInfo, mRootView);
            removeDuplicateTagViews(adsInfo);
            resetBigImgHeight();
            hideBannerImage();
            hideVerticalViews();
            setDeleteViewVisibility(View.VISIBLE);
            setAdTagLayoutVisibility(View.VISIBLE);
            hideOtherAdTag();
            hideAppMessageRoot();

            if (adsInfo.getTitleView() != null) {
                // The title view gets the shorter of the two texts and the description view the
                // longer, for example "Game" and "Play this game free now".
                adsInfo.getTitleView().setText(AdHelper.pickShortestText(ad.getTitle(), ad.getDescription()));
            }
            if (adsInfo.getDescriptionView() != null) {
                adsInfo.getDescriptionView().setText(AdHelper.pickLongestText(ad.getTitle(), ad.getDescription()));
            }
            List<TTImage> images = ad.getImageList();
            // The first image is preferred and the icon is the fallback; with neither, the image
            // view keeps whatever it showed before.
            if (images != null && !images.isEmpty() && images.get(0) != null) {
                loadImage(images.get(0).getImageUrl(), adsInfo.getFirstImageView(), "头条信息流广告");
            } else if (ad.getIcon() != null) {
                loadImage(ad.getIcon().getImageUrl(), adsInfo.getFirstImageView(), "头条信息流广告");
            }

            ViewGroup root = adsInfo.getRootViewRelativeLayout();
            if (mRootView != null) {
                // A View that already has a parent cannot be added to another (Android throws
                // IllegalStateException), so the root is detached first, and mRootView is emptied
                // of any earlier ad.
                ViewGroup parent = (ViewGroup) root.getParent();
                if (parent != null) {
                    parent.removeView(root);
                }
                mRootView.removeAllViews();
                mRootView.addView(root);
            }
            root.setVisibility(View.VISIBLE);

            // The whole root counts as the click area, and the creative-view list passed next is
            // empty.
            List<View> clickViews = new ArrayList<>();
            clickViews.add(root);
            ad.registerViewForInteraction(root, clickViews, new ArrayList<View>(), new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTNativeAd nativeAd) {
                    // Both click callbacks run the same steps: BaseAd's performClick, then the
                    // report.
                    performClick();
                    reportClick();
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd nativeAd) {
                    performClick();
                    reportClick();
                }

                @Override
                public void onAdShow(TTNativeAd nativeAd) {
                    // Exposure is reported when the SDK signals that the ad was shown, not when
                    // rendering finishes; adParamListener is told at the same moment.
                    reportShow();
                    if (adParamListener != null) {
                        adParamListener.onData(adParameter);
                    }
                }
            });
            if (loader != null) {
                // Success means that rendering and registration are done, not that the ad has been
                // seen yet.
                loader.onSuccess(ad);
            }
        } catch (Exception e) {
            // Any exception while rendering becomes a load failure; a null exception message
            // yields "渲染异常null".
            onLoadFailed("渲染异常" + e.getMessage());
        }
    }

    /**
     * The loader hears onFailure.
     */
    public final void onLoadFailed(String message) {
        if (adParameter != null) {
            // Logging waits for BaseApplication initialization, but the analytics event is sent
            // either way, with the message followed by the code id as its value.
            if (BaseApplication.isInitialized()) {
                Logger.info("头条信息流广告 失败 " + adParameter.touTiaoCodeId + message);
            }
            AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "ToutiaoAdLoadFailed", "ErrorType", message + adParameter.touTiaoCodeId);
        }
        if (loader != null) {
            loader.onFailure();
        }
    }

    public final void reportShow() {
        // The show report to AdReporter is sent even when adParameter is null; only the analytics
        // event needs adParameter.
        AdReporter.reportShow(mediaInfo);
        if (adParameter != null) {
            AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "NativeAdShow_toutiao", "Position", adParameter.touTiaoCodeId);
        }
    }

    public final void reportClick() {
        if (adParameter != null) {
            // The SDK handles the touch itself, so the click position is sent with unknown
            // coordinates and the screen size.
            AdReporter.reportClick(mediaInfo, BeiYeReportPositionBean.createBean(adParameter));
            AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "NativeAdClick_toutiao", "Position", adParameter.touTiaoCodeId);
        }
    }

    @Override
    public void destroy() {
        // BaseAd cleanup runs first, then this class drops its SDK handle and container.
        super.destroy();
        adNative = null;
        mRootView = null;
    }
}
