/*
 * Loads one Baidu feed ad, draws it into the layout held by adsInfo and reports the outcome to
 * loader. loadNativeAd first reuses a NativeResponse stored in adParameter.reforceAdBean.
 * Otherwise it requests ads from BaiduNativeManager and takes the first one returned. In bidding
 * mode that ad goes straight to loader without rendering; otherwise it is stored and rendered.
 * renderAd fills the views, moves the ad root into mRootView and registers it, so Baidu's exposure
 * and click callbacks drive the show and click reports. Errors, empty results and exceptions end
 * in onLoadFailed.
 */
package com.lu.figerflyads.baidu;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.base.BaseAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.BeiYeReportPositionBean;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.setting.AdsSetting;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import app.ads.callback.ResultCallback;
import app.stat.AnalyticsUtil;
import app.util.Logger;
import ads.beiye.AdReporter;
import ads.control.AdHelper;

/**
 * 百度信息流广告 使用百度sdk加载，自渲染到广告布局里
 */
public class BaiduNativeAd extends BaseAd<NativeResponse> {
    public ViewGroup mRootView;
    public NativeResponse nativeResponse;

    public BaiduNativeAd(SoftReference<Activity> activityRef, MediaInfo mediaInfo, AdParameter adParameter,
                         NativeAdsInfo adsInfo, ResultCallback<NativeResponse> loader, ViewGroup rootView) {
        super(activityRef, mediaInfo, adParameter, adsInfo, loader);
        this.mRootView = rootView;
    }

    public void loadNativeAd() {
        // If the activity is gone or there are no parameters, this returns without calling loader,
        // so a caller waiting for onSuccess or onFailure gets neither.
        if (!AdHelper.isActivityAlive(activityRef) || adParameter == null) {
            return;
        }
        // A stored ad of this network is shown again instead of a new request.
        if (adParameter.reforceAdBean != null && adParameter.reforceAdBean.objectAd instanceof NativeResponse) {
            // Reuse is decided by type alone: any stored object that is a NativeResponse is
            // rendered again with no new request.
            renderAd((NativeResponse) adParameter.reforceAdBean.objectAd);
            return;
        }
        try {
            BaiduNativeManager manager = new BaiduNativeManager(activityRef.get(), adParameter.adBaiduNativePosId);
            manager.loadFeedAd(new RequestParameters.Builder().build(), new BaiduNativeManager.FeedAdListener() {
                @Override
                public void onNativeLoad(List<NativeResponse> list) {
                    // The answer arrives asynchronously, so the activity is checked again before
                    // any view is touched. A dead activity again means loader hears nothing.
                    if (!AdHelper.isActivityAlive(activityRef) || adParameter == null) {
                        return;
                    }
                    if (list == null || list.isEmpty()) {
                        onLoadFailed("数据为空");
                        return;
                    }
                    // Only the first ad is used, and any others in the list are dropped.
                    NativeResponse response = list.get(0);
                    // In bidding mode the ad goes to the loader unrendered.
                    if (adParameter.isBiding) {
                        if (loader != null) {
                            loader.onSuccess(response);
                        }
                        return;
                    }
                    setReforceAdInfo(response, adParameter.adBaiduNativePosId);
                    renderAd(response);
                }

                @Override
                public void onNativeFail(int code, String message) {
                    // The int and the string are concatenated with no separator. For example, code
                    // 3 with the message "no fill" gives "3no fill".
                    onLoadFailed(code + message);
                }

                @Override
                public void onNoAd(int code, String message) {
                    onLoadFailed(code + message);
                }

                @Override
                public void onVideoDownloadSuccess() {
                }

                @Override
                public void onVideoDownloadFailed() {
                }

                @Override
                public void onLpClosed() {
                }
            });
        } catch (Exception e) {
            onLoadFailed("请求异常" + e.getMessage());
        }
    }

    public void renderAd(final NativeResponse response) {
        nativeResponse = response;
        try {
            // With no ad layout there is nothing to draw into. The raw response is handed to
            // loader as a success, with no views filled and no exposure or click tracking
            // registered.
            if (adsInfo == null || adsInfo.getRootViewRelativeLayout() == null) {
                if (loader != null) {
                    loader.onSuccess(response);
                }
                return;
            }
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
                adsInfo.getTitleView().setText(AdHelper.pickShortestText(response.getTitle(), response.getDesc()));
            }
            if (adsInfo.getDescriptionView() != null) {
                adsInfo.getDescriptionView().setText(AdHelper.pickLongestText(response.getTitle(), response.getDesc()));
            }
            String imageUrl = response.getImageUrl();
            // isEmpty covers both null and "". The icon is the fallback, so an ad without a main
            // image still shows a picture.
            if (TextUtils.isEmpty(imageUrl)) {
                imageUrl = response.getIconUrl();
            }
            loadImage(imageUrl, adsInfo.getFirstImageView(), "百度信息流广告");

            ViewGroup root = adsInfo.getRootViewRelativeLayout();
            if (mRootView != null) {
                // A view can have only one parent, so the root is detached from its current one
                // first. Without this, addView throws IllegalStateException.
                ViewGroup parent = (ViewGroup) root.getParent();
                if (parent != null) {
                    parent.removeView(root);
                }
                // Cleared first so that mRootView holds only this ad root. When mRootView is null,
                // the root is left where it is and only made visible.
                mRootView.removeAllViews();
                mRootView.addView(root);
            }
            root.setVisibility(View.VISIBLE);

            List<View> clickViews = new ArrayList<>();
            clickViews.add(root);
            // The whole root is the only click view and the creative list is empty, so a tap
            // anywhere on the ad counts as a click.
            response.registerViewForInteraction(root, clickViews, new ArrayList<View>(), new NativeResponse.AdInteractionListener() {
                @Override
                public void onADExposed() {
                    // The show is reported only when Baidu reports exposure, not when rendering
                    // finishes. adParamListener hears the parameters at that same moment.
                    reportShow();
                    if (adParamListener != null) {
                        adParamListener.onData(adParameter);
                    }
                }

                @Override
                public void onADExposureFailed(int reason) {
                }

                @Override
                public void onADStatusChanged() {
                }

                @Override
                public void onAdClick() {
                    performClick();
                    reportClick();
                }

                @Override
                public void onAdUnionClick() {
                }
            });
            // Success is reported only after registration. An exception thrown before this point
            // skips it and goes to onLoadFailed instead.
            if (loader != null) {
                loader.onSuccess(response);
            }
        } catch (Exception e) {
            onLoadFailed("渲染异常" + e.getMessage());
        }
    }

    /**
     * The loader hears onFailure.
     */
    public final void onLoadFailed(String message) {
        if (adParameter != null) {
            // Logging waits until the application is initialized, but the analytics event below is
            // sent either way.
            if (BaseApplication.isInitialized()) {
                Logger.info("百度信息流广告 失败 " + adParameter.adBaiduNativePosId + message);
            }
            // The ErrorType value is the message with the position id appended. For example, "no
            // fill" and position "123" give "no fill123".
            AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), AdsSetting.Event.ID.NativeAdLoadFailed_Baidu, "ErrorType", message + adParameter.adBaiduNativePosId);
        }
        // Reached whether or not adParameter is set, so a non-null loader always hears about the
        // failure.
        if (loader != null) {
            loader.onFailure();
        }
    }

    public final void reportShow() {
        // The ad server report is sent even without adParameter; only the analytics count needs
        // the position.
        AdReporter.reportShow(mediaInfo);
        if (adParameter != null) {
            AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), AdsSetting.Event.ID.NativeAdShow_Baidu, "Position", adParameter.adBaiduNativePosId);
        }
    }

    public final void reportClick() {
        // Unlike reportShow, nothing at all is reported without adParameter, because the click
        // report's position bean is built from it.
        if (adParameter != null) {
            AdReporter.reportClick(mediaInfo, BeiYeReportPositionBean.createBean(adParameter));
            AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), AdsSetting.Event.ID.NativeAdClick_Baidu, "Position", adParameter.adBaiduNativePosId);
        }
    }

    @Override
    public void destroy() {
        // The base cleanup runs first, then the response and root view are dropped so that this
        // object no longer keeps them alive.
        super.destroy();
        nativeResponse = null;
        mRootView = null;
    }
}
