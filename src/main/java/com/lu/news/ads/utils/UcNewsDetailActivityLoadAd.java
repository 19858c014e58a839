/*
 * Loads a native ad into the given container through LoadAdUtils and shows the container on
 * success or hides it on failure. A successful load stores the ad's impression token as the
 * container's tag. reprot is then reached in one of two ways: right after success, if
 * setImmediatelyReport was called first, or on the first scroll that brings the container's top
 * above the bottom of the screen. A click on the ad's delete view hides the container, and destroy
 * drops the references and destroys the loader.
 */
package com.lu.news.ads.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.lu.figerflyads.admanager.AdLoader;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.utils.MediaInfoAdUtils;
import com.lu.utils.DeviceUtil;
import com.lu.utils.ViewUtils;

public class UcNewsDetailActivityLoadAd {

    private Activity activity;
    private AdParameter adParameter;
    private ViewGroup viewGroup;
    /**
     * Reused output buffer for getLocationOnScreen; index 1 holds the container's top y in screen
     * pixels.
     */
    int[] viewLocation = new int[2];
    private int screenHeight;
    /**
     * Cleared by the first scroll-triggered report, so the scroll path reaches reprot at most once
     * per instance.
     */
    private boolean isUnReport = true; // 是否没有上报
    private AdLoader adLoader;
    /**
     * Read only when loadSuccess runs, so setImmediatelyReport has to be called before the load
     * completes to have any effect.
     */
    private boolean isImmediatelyReport; // 立即上报曝光

    public UcNewsDetailActivityLoadAd(ViewGroup viewGroup, Activity activity, AdParameter adParameter) {
        this.viewGroup = viewGroup;
        this.activity = activity;
        this.adParameter = adParameter;
        this.screenHeight = DeviceUtil.getScreenHeight(activity);
    }

    /**
     * @param needReport 是否需要曝光
     * @param needReportOnScrollChanged 监听滚动是否需要曝光
     */
    public NativeAdsInfo loadAd(boolean needReport, boolean needReportOnScrollChanged, NativeAdsInfo nativeAdsInfo,
                                String key) {
        adLoader = LoadAdUtils.load(needReport, activity, viewGroup, adParameter, nativeAdsInfo, new OnLoadAdListener<MediaInfo>() {
            @Override
            public void loadFailed() {
                if (viewGroup != null) {
                    viewGroup.setVisibility(View.GONE);
                }
            }

            @Override
            public void loadSuccess(MediaInfo item) {
                if (viewGroup != null) {
                    viewGroup.setVisibility(View.VISIBLE);
                }
                if (item != null) {
                    // The tag set here is what the scroll listener waits for, so scrolling
                    // triggers nothing until a load has succeeded with a non-null item.
                    viewGroup.setTag(item.getImptk());
                }

                if (UcNewsDetailActivityLoadAd.this.isImmediatelyReport) {
                    String screenAdWord = MediaInfoAdUtils.getScreenAdWord(item);
                    // Ads whose screen ad word starts with this prefix skip the immediate call,
                    // but the scroll path can still reach reprot for them.
                    if (!TextUtils.isEmpty(screenAdWord) && screenAdWord.startsWith("aishangtianqi_")) {
                        return;
                    }

                    reprot(nativeAdsInfo);
                }
            }
        }, key);

        if (needReportOnScrollChanged) {
            setOnScrollChangedListener(nativeAdsInfo);
        }

        setDeleteListener(nativeAdsInfo);

        return nativeAdsInfo;
    }

    private void reprot(NativeAdsInfo nativeAdsInfo) {

    }

    /** 监听滚动是否需要曝光 */
    private void setOnScrollChangedListener(NativeAdsInfo nativeAdsInfo) {
        ViewTreeObserver viewTreeObserver = viewGroup.getViewTreeObserver();
        viewTreeObserver.addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (isUnReport && viewGroup.getTag() != null) {
                    viewGroup.getLocationOnScreen(viewLocation);
                    // Only the top edge is tested. With screenHeight 1920, a top y of 2000 keeps
                    // waiting, while 1500 triggers, and so does a negative y from a container
                    // already scrolled past.
                    if (viewLocation[1] < screenHeight && isUnReport) {
                        isUnReport = false;
                        // A ViewTreeObserver can stop being alive, and removing a listener from a
                        // dead observer throws IllegalStateException.
                        if (viewTreeObserver.isAlive()) {
                            viewTreeObserver.removeOnScrollChangedListener(this);
                        }
                        reprot(nativeAdsInfo);
                    }
                }
            }
        });
    }


    private void setDeleteListener(NativeAdsInfo nativeAdsInfo) {
        if (nativeAdsInfo != null && nativeAdsInfo.getDelteView() != null) {
            nativeAdsInfo.getDelteView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewUtils.setVisibility(viewGroup, View.GONE);
                }
            });
        }
    }

    public void setImmediatelyReport() {
        isImmediatelyReport = true;
    }

    public void destroy() {
        activity = null;
        viewGroup = null;
        adParameter = null;
        if (adLoader != null) {
            adLoader.destroy();
        }
        adLoader = null;
    }
}
