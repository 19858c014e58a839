/*
 * Wraps one feed ad container. loadNativeAd() starts a load through AdFactory and shows or hides
 * the container on the result. It can also watch scrolling, and it wires the ad's delete view to
 * hide the container. A successful load stores the media's impression tag on the container, and
 * the scroll watcher waits for that tag before treating the ad as seen. onAdShown() is the common
 * hook for both the load path and the scroll path. After release(), the load callbacks and the
 * scroll listener find a null container and skip their view work.
 */
package app.ad.feed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;

import ads.banner.AdDisplayController;
import ads.control.MediaInfoText;
import app.ads.callback.ResultCallback;
import app.util.DeviceUtils;
import app.util.ViewUtils;

// 信息流广告统一处理 View 和 监听
public class NativeAdHolder {
    /**
     * Starts true and is cleared the first time the container appears on screen, so the scroll
     * path reports at most once per holder.
     */
    public boolean needsExposure = true;
    public ViewGroup container;
    public Activity activity;
    public AdParameter adParameter;
    /**
     * Read only in onSuccess(). While it is false, a successful load shows and tags the container
     * but reports nothing.
     */
    public boolean pendingShow;
    /**
     * Taken once, at construction. The on-screen check compares the container's top edge against
     * this value.
     */
    public int screenHeight;
    public AdDisplayController adLoader;

    /**
     * Reused buffer for getLocationOnScreen(); index 1 holds the on-screen y of the container's
     * top edge.
     */
    public int[] screenLocation = new int[2]; // 一个长度为2的数组


    public NativeAdHolder(ViewGroup viewGroup, Activity activity, AdParameter advParam) {
        this.container = viewGroup;
        this.activity = activity;
        this.adParameter = advParam;
        this.screenHeight = DeviceUtils.getWindowHeight(activity);
    }

    public void release(){
        activity = null;
        container = null;
        adParameter = null;
        if(adLoader != null){
            adLoader.release();
        }
        adLoader = null;
    }

    public final void onAdShown(NativeAdsInfo info) {
    }

    public NativeAdsInfo loadNativeAd(boolean hideAd, boolean observeScrolling,
                               NativeAdsInfo infoRef, String logTag){

        // With hideAd true, no loader is created and adLoader becomes null, but the scroll
        // observer and delete button below are still wired.
        adLoader = AdFactory.createAdIfVisible(
                hideAd,
                activity,
                container,
                adParameter,
                infoRef,
                new ResultCallback<MediaInfo>(){
                    @Override
                    public void onFailure() {
                        if(container != null) {
                            container.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onSuccess(MediaInfo mediaInfo) {
                        if(container != null) {
                            container.setVisibility(View.VISIBLE);
                        }
                        if (mediaInfo != null && container != null) {
                            // The impression tag also works as the loaded flag that the scroll
                            // listener checks.
                            container.setTag(mediaInfo.getImptk());
                        }
                        if(!pendingShow){
                            return;
                        }
                        String desText = MediaInfoText.descOrEmpty(mediaInfo);
                        // Media whose description starts with this prefix are not reported through
                        // onAdShown(); media with an empty description are reported.
                        if(TextUtils.isEmpty(desText) || !desText.startsWith("aishangtianqi_")){
                            onAdShown(infoRef);
                        }
                    }
                },
                logTag
        );

        if (observeScrolling) {
            observeScroll(infoRef);
        }
        bindDeleteButton(infoRef);
        return infoRef;
    }

    public final void bindDeleteButton(NativeAdsInfo info) {
        if (info != null && info.getDelteView() != null) {
            info.getDelteView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the container is hidden; the list item itself is left in place.
                    ViewUtils.setVisibilityIfChanged(container, View.GONE);
                }
            });
        }
    }

    public final void observeScroll(NativeAdsInfo info) {
        // The observer is kept so the listener can remove itself from the same instance. isAlive()
        // is checked because removing a listener from a dead ViewTreeObserver throws.
        final ViewTreeObserver observer = container.getViewTreeObserver();
        observer.addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (!needsExposure || container == null || container.getTag() == null) {
                    return;
                }
                container.getLocationOnScreen(screenLocation);
                // The ad counts as seen once its top edge is above the window's bottom, for
                // example a top y of 1700 against a screenHeight of 1920. A container scrolled
                // above the screen, with negative y, also passes.
                if (screenLocation[1] < screenHeight && needsExposure) {
                    needsExposure = false;
                    if (observer.isAlive()) {
                        observer.removeOnScrollChangedListener(this);
                    }
                    onAdShown(info);
                }
            }
        });
    }
}
