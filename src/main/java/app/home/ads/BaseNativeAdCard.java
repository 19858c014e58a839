/*
 * Base for home-screen native ad cards: it keeps the host activity, scale and padding, loads an ad
 * into a container and tracks the outcome in adState. showAd marks the card as loading and starts
 * an AdDisplayController whose listener calls showView or hideView, and the ad's delete view calls
 * closeView. Each of these sets the state, toggles visibility and calls the empty onAdShown or
 * onAdHidden hook that subclasses override. canShow reads the state to decide whether another
 * showAd is due, and reset makes a recycled card showable again.
 */
package app.home.ads;

import ads.control.AdHelper;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.textsize.TextSizeManager;

import app.util.DeviceUtils;
import com.lu.textsize.TextSizeUtils;
import app.util.ViewUtils;
import app.ads.callback.ResultCallback;
import ads.banner.AdDisplayController;

/**
 * adState: -1 showable, 1 loading, 2 hidden after onFailure, 3 shown, 4 closed by the user. Only
 * reset returns it to -1.
 */
public abstract class BaseNativeAdCard {
    public Activity activity;
    public float itemScale;
    public NativeAdsInfo previewAd;
    public NativeAdsInfo fallbackAd;
    public NativeAdsInfo currentAd;
    public int paddingStart;
    public int paddingEnd;
    public int adState = -1; //-1 可展示  1展示  2隐藏 3 show 4 close
    public BaseNativeAdCard(Activity activity, float itemScale, int paddingStart, int paddingEnd) {
        this.activity = activity;
        this.itemScale = itemScale;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
    }
    /**
     * With allowDelay, only loading or closed cards are refused, so a card that failed or is
     * already shown may be shown again. Without it, only a fresh card qualifies. For example,
     * state 3 passes when allowDelay is true but fails when it is false.
     */
    public boolean canShow(boolean allowDelay){
        return allowDelay ? (adState != 1 && adState != 4) : adState == -1;
    }

    /**
     * The description text size comes from DeviceUtils.dip2px with itemScale and paddingEnd, at
     * base 16, 18 or 20 by the global text size type. The button text is fixed at 12, 14 or 16. A
     * null ad or an unmatched type changes nothing.
     */
    public void bindTextSize(NativeAdsInfo adsInfo){
        if (adsInfo == null) return;
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.applyTextSize(DeviceUtils.dip2px(itemScale, paddingEnd, 16), adsInfo.getDescriptionView(), adsInfo.getVerticalDes());
                TextSizeUtils.applyTextSize(12, adsInfo.getCheckOrDownTextView());
                break;
            case LARGE:
                TextSizeUtils.applyTextSize(DeviceUtils.dip2px(itemScale, paddingEnd, 18), adsInfo.getDescriptionView(), adsInfo.getVerticalDes());
                TextSizeUtils.applyTextSize(14, adsInfo.getCheckOrDownTextView());
                break;
            case MAX:
                TextSizeUtils.applyTextSize(DeviceUtils.dip2px(itemScale, paddingEnd, 20), adsInfo.getDescriptionView(), adsInfo.getVerticalDes());
                TextSizeUtils.applyTextSize(16, adsInfo.getCheckOrDownTextView());
                break;
        }
    }
    public void showAd(ViewGroup rootView, AdParameter param, String tag){
        // Without an activity nothing loads, and the container is hidden while adState keeps its
        // value.
        if (activity != null) {
            // Set before loading, so canShow refuses a second call while this one runs.
            setAdState(1);
            bindTextSize(currentAd);
            AdDisplayController controller = new AdDisplayController(
                    activity,
                    rootView,
                    param,
                    currentAd,
                    currentAd,
                    tag
            );
            controller.setAdListener(new ResultCallback<MediaInfo>() {
                @Override
                public void onFailure() {
                    hideView(rootView, currentAd);
                }

                @Override
                public void onSuccess(MediaInfo mediaInfo) {
                    showView(rootView, currentAd);
                }
            });
            currentAd.getDelteView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A second quick tap is ignored, so closeView runs once per click.
                    if (FastClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    closeView(rootView, currentAd);
                }
            });
            controller.startLoad();
        }else {
            ViewUtils.setVisibilityIfChanged(rootView, View.GONE);
        }
    }

    /**
     * closeView, showView and hideView act on rootView when it is given and otherwise on the ad's
     * own root layout. If both are missing, only the state and the hook change.
     */
    public final void closeView(ViewGroup rootView, NativeAdsInfo nga) {
        setAdState(4);
        long time = System.currentTimeMillis();
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
            // Only the outer container is tagged as closed; the fallback layout path gets no tag.
            AdHelper.markCloseTag(rootView);
        } else if (nga != null && nga.getRootViewRelativeLayout() != null) {
            nga.getRootViewRelativeLayout().setVisibility(View.GONE);
        }
        onAdHidden();
    }
    public final void showView(ViewGroup rootGroup, NativeAdsInfo nga) {
        setAdState(3);
        if (rootGroup != null) {
            rootGroup.setVisibility(View.VISIBLE);
        } else if (nga != null && nga.getRootViewRelativeLayout() != null) {
            nga.getRootViewRelativeLayout().setVisibility(View.VISIBLE);
        }
        onAdShown();
    }
    public final void hideView(ViewGroup rootGroup, NativeAdsInfo nga) {
        setAdState(2);
        if (rootGroup != null) {
            rootGroup.setVisibility(View.GONE);
        } else if (nga != null && nga.getRootViewRelativeLayout() != null) {
            nga.getRootViewRelativeLayout().setVisibility(View.GONE);
        }
        onAdHidden();
    }
    public void onAdShown(){ }
    public void onAdHidden(){ }
    /**
     * Clears the closed or failed state and takes new layout values for a reused card; currentAd
     * and the other ad fields are kept.
     */
    public void reset(float scale, int start, int end){
        this.adState = -1;
        this.itemScale = scale;
        this.paddingStart = start;
        this.paddingEnd = end;
    }
    public final void setAdState(int state){
        adState = state;
    }
}
