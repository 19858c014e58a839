/*
 * Loads one Toutiao native ad of the interaction type and renders it into the NativeAdsInfo
 * layout. The flow matches the feed ad: loadAd requests a single ad, and the callback either
 * passes it unrendered to the loader in bidding mode or calls renderAd. renderAd fills the texts
 * and image, moves the root into mRootView, and registers clicks that report through reportClick,
 * while reportShow runs on exposure. This class uses touTiaoTableCodeId, requests a fixed 600x600
 * image, never reuses a stored ad, and has no icon fallback. destroy clears adNative, which makes
 * any later loadAd a no-op.
 */
package com.lu.figerflyads.toutiao;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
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
 * 头条原生插屏广告 使用头条sdk加载插屏类型的原生广告，自渲染到广告布局里
 */
public class ToutiaoNativeInteractionAd extends BaseAd<TTNativeAd> {
    /**
     * Set to null by destroy; loadAd then returns before building a request.
     */
    public TTAdNative adNative;
    /**
     * Where the ad layout is placed; when it is null, the layout is rendered in place.
     */
    public ViewGroup mRootView;

    public ToutiaoNativeInteractionAd(TTAdNative adNative, SoftReference<Activity> activityRef, NativeAdsInfo adsInfo,
                                      AdParameter adParameter, ResultCallback<TTNativeAd> loader, MediaInfo mediaInfo,
                                      ViewGroup rootView) {
        super(activityRef, mediaInfo, adParameter, adsInfo, loader);
        this.adNative = adNative;
        this.mRootView = rootView;
    }

    public void loadAd() {
        // The SoftReference to the activity may be empty; loading then stops without telling the
        // loader anything.
        if (!AdHelper.isActivityAlive(activityRef) || adParameter == null || adNative == null) {
            return;
        }
        // Unlike the feed ad, the image size is fixed at 600 by 600 and the slot is marked as an
        // interaction-type native ad.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adParameter.touTiaoTableCodeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 600)
                .setNativeAdType(AdSlot.TYPE_INTERACTION_AD)
                .build();
        adNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                // Joins code and message without a separator, for example 5 and "no fill" give
                // "5no fill".
                onLoadFailed(code + message);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                // A late callback for an activity that has closed is dropped without a success or
                // failure report.
                if (!AdHelper.isActivityAlive(activityRef) || adParameter == null) {
                    return;
                }
                if (list == null || list.isEmpty()) {
                    onLoadFailed("数据为空");
                    return;
                }
                // Only the first ad is used; no ad is stored for reuse, so every loadAd makes a
                // fresh request.
                TTNativeAd ad = list.get(0);
                // In bidding mode the ad goes to the loader unrendered.
                if (adParameter.isBiding) {
                    if (loader != null) {
                        loader.onSuccess(ad);
                    }
                    return;
                }
                renderAd(ad);
            }
        });
    }

    public void renderAd(TTNativeAd ad) {
        try {
            // Without a layout, the loader gets the raw ad so that it can show the ad itself.
            if (adsInfo == null || adsInfo.getRootViewRelativeLayout() == null) {
                if (loader != null) {
                    loader.onSuccess(ad);
                }
                return;
            }
            // Only the close-button and ad-tag visibility helpers run here, not the wider layout
            // resets of the feed ad.
            setDeleteViewVisibility(View.VISIBLE);
            setAdTagLayoutVisibility(View.VISIBLE);
            if (adsInfo.getTitleView() != null) {
                // The shorter of title and description goes to the title view and the longer to
                // the description view.
                adsInfo.getTitleView().setText(AdHelper.pickShortestText(ad.getTitle(), ad.getDescription()));
            }
            if (adsInfo.getDescriptionView() != null) {
                adsInfo.getDescriptionView().setText(AdHelper.pickLongestText(ad.getTitle(), ad.getDescription()));
            }
            List<TTImage> images = ad.getImageList();
            // With no usable first image, the image view is left unchanged, because the icon is
            // not tried.
            if (images != null && !images.isEmpty() && images.get(0) != null) {
                loadImage(images.get(0).getImageUrl(), adsInfo.getFirstImageView(), "头条原生插屏广告");
            }
            ViewGroup root = adsInfo.getRootViewRelativeLayout();
            if (mRootView != null) {
                // The root is removed from its old parent before mRootView is emptied and takes
                // the root, since Android rejects adding a view that still has a parent.
                ViewGroup parent = (ViewGroup) root.getParent();
                if (parent != null) {
                    parent.removeView(root);
                }
                mRootView.removeAllViews();
                mRootView.addView(root);
            }
            root.setVisibility(View.VISIBLE);

            List<View> clickViews = new ArrayList<>();
            // The entire root is the click area; no separate creative views are registered.
            clickViews.add(root);
            ad.registerViewForInteraction(root, clickViews, new ArrayList<View>(), new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTNativeAd nativeAd) {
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
                    // Exposure is reported on the SDK's show callback, and adParamListener then
                    // gets adParameter.
                    reportShow();
                    if (adParamListener != null) {
                        adParamListener.onData(adParameter);
                    }
                }
            });
            if (loader != null) {
                // The loader hears success once the views are registered, before the user has seen
                // the ad.
                loader.onSuccess(ad);
            }
        } catch (Exception e) {
            // A rendering exception is reported as a load failure with the "渲染异常" prefix.
            onLoadFailed("渲染异常" + e.getMessage());
        }
    }

    /**
     * The loader hears onFailure.
     */
    public final void onLoadFailed(String message) {
        if (adParameter != null) {
            // The log line waits for app initialization; the analytics event with message plus
            // table code id is sent regardless.
            if (BaseApplication.isInitialized()) {
                Logger.info("头条原生插屏广告 失败 " + adParameter.touTiaoTableCodeId + message);
            }
            AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "ScreenAD_TouTiao_LoadFailed", "ErrorType", message + adParameter.touTiaoTableCodeId);
        }
        if (loader != null) {
            loader.onFailure();
        }
    }

    public final void reportShow() {
        // AdReporter gets the show report even when adParameter is null.
        AdReporter.reportShow(mediaInfo);
        if (adParameter != null) {
            AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "ScreenAD_TouTiao_Show", "Position", adParameter.touTiaoTableCodeId);
        }
    }

    public final void reportClick() {
        if (adParameter != null) {
            // No touch position reaches this code, so the report carries unknown coordinates and
            // the screen size.
            AdReporter.reportClick(mediaInfo, BeiYeReportPositionBean.createBean(adParameter));
            AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "ScreenAD_TouTiao_Click", "Position", adParameter.touTiaoTableCodeId);
        }
    }

    @Override
    public void destroy() {
        // After BaseAd cleanup, both references are cleared, so later loads and renders have no
        // SDK handle or container.
        super.destroy();
        adNative = null;
        mRootView = null;
    }
}
