/*
 * Builds a NativeAdsInfo that bundles the views of a native ad layout. Callers give either an
 * Activity plus a layout resource, which is inflated at construction, or a view built elsewhere.
 * In both cases they pass resource ids for the parts they use, and further optional ids go in
 * through setters. getNativeAdsInfo then looks each id up in the held view and builds a fresh
 * NativeAdsInfo from the results, so the setters must run before it. A separate constructor skips
 * lookup entirely and wraps views the caller already holds.
 */
package com.lu.figerflyads.utils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.figerflyads.bean.NativeAdsInfo;

public class NativeAdsInfoHelp {

    private int layoutId;
    private int rootViewLayoutId;
    private int titleTextViewId;
    private int descriptionTextViewId;
    private int firstImageViewId;
    private int secondImageViewId;
    private int threadImageViewId;
    private int containerFrameLayoutId;
    private int delteViewId;
    private int checkOrDownTextViewId;
    private int adTagViewId;
    /**
     * The view searched for every id. It is null when the Activity constructor got no Activity or
     * when the view-taking constructor was used, and createNativeInfo then builds nothing.
     */
    private View adView;
    /**
     * Holds the result of the last build. It is replaced on each getNativeAdsInfo call while
     * adView is set.
     */
    private NativeAdsInfo nativeAdsInfo;
    private LayoutInflater inflater;
    private int lineViewId;
    private int bottomRelativeLayoutId;
    private int linearLayoutId;
    /**
     * This field and those below it are filled only through setters. Any left at zero resolve to
     * null views.
     */
    private int intoId;
    private int logoId;
    private int bannerImageId;
    private int adTagLayoutId;
    private int iconLogoId;
    private int adProgressBarId;
    private int companyId;
    private int appVersionId;
    private int privacyViewId;
    private int functionDescViewId;
    private int permissionViewId;
    private int appMessageRootViewId;
    private int llShakeView;
    private int ivShakeView;
    private int viewShakeBg;
    private int clickPrompt;
    private int blueImageId;
    private int verticalViewId;
    private int verticalTitleId;
    private int verticalDesId;
    private int verticalIconId;
    private int verticalLayerId;


    /**
     * Shortest Activity form. Each overload appends a zero for the next id and ends in the full
     * constructor, so an omitted line, bottom or linear layout view resolves to null.
     */
    public NativeAdsInfoHelp(Activity activity, int layoutId, int rootViewLayoutId, int titleTextViewId, int descriptionTextViewId, int firstImageViewId, int secondImageViewId, int threadImageViewId, int containerFrameLayoutId, int delteViewId, int checkOrDownTextViewId, int adTagViewId) {
        this(activity, layoutId, rootViewLayoutId, titleTextViewId, descriptionTextViewId, firstImageViewId, secondImageViewId, threadImageViewId, containerFrameLayoutId, delteViewId, checkOrDownTextViewId, adTagViewId, 0);
    }

    public NativeAdsInfoHelp(Activity activity, int layoutId, int rootViewLayoutId, int titleTextViewId, int descriptionTextViewId, int firstImageViewId, int secondImageViewId, int threadImageViewId, int containerFrameLayoutId, int delteViewId, int checkOrDownTextViewId, int adTagViewId, int lineViewId) {
        this(activity, layoutId, rootViewLayoutId, titleTextViewId, descriptionTextViewId, firstImageViewId, secondImageViewId, threadImageViewId, containerFrameLayoutId, delteViewId, checkOrDownTextViewId, adTagViewId, lineViewId, 0);
    }

    public NativeAdsInfoHelp(Activity activity, int layoutId, int rootViewLayoutId, int titleTextViewId, int descriptionTextViewId, int firstImageViewId, int secondImageViewId, int threadImageViewId, int containerFrameLayoutId, int delteViewId, int checkOrDownTextViewId, int adTagViewId, int lineViewId, int bottomRelativeLayoutId) {
        this(activity, layoutId, rootViewLayoutId, titleTextViewId, descriptionTextViewId, firstImageViewId, secondImageViewId, threadImageViewId, containerFrameLayoutId, delteViewId, checkOrDownTextViewId, adTagViewId, lineViewId, bottomRelativeLayoutId, 0);
    }

    /**
     * With a null Activity it returns at once and leaves adView and every id unset, so
     * getNativeAdsInfo later returns null.
     */
    public NativeAdsInfoHelp(Activity activity, int layoutId, int rootViewLayoutId, int titleTextViewId, int descriptionTextViewId, int firstImageViewId, int secondImageViewId, int threadImageViewId, int containerFrameLayoutId, int delteViewId, int checkOrDownTextViewId, int adTagViewId, int lineViewId, int bottomRelativeLayoutId, int linearLayoutId) {
        if (activity == null) {
            return;
        }
        inflater = LayoutInflater.from(activity);
        this.layoutId = layoutId;
        this.rootViewLayoutId = rootViewLayoutId;
        this.titleTextViewId = titleTextViewId;
        this.descriptionTextViewId = descriptionTextViewId;
        this.firstImageViewId = firstImageViewId;
        this.secondImageViewId = secondImageViewId;
        this.threadImageViewId = threadImageViewId;
        this.containerFrameLayoutId = containerFrameLayoutId;
        this.checkOrDownTextViewId = checkOrDownTextViewId;
        this.delteViewId = delteViewId;
        this.adTagViewId = adTagViewId;
        this.lineViewId = lineViewId;
        this.bottomRelativeLayoutId = bottomRelativeLayoutId;
        this.linearLayoutId = linearLayoutId;
        // Inflated with a null parent, so the view is attached nowhere and the layout params of
        // the layout's root tag are not applied.
        adView = inflater.inflate(layoutId, null);
    }

    /**
     * Wraps a view built elsewhere without inflating, so layoutId stays zero. The line, bottom and
     * linear layout ids cannot be given here, so those views always come back null.
     */
    public NativeAdsInfoHelp(View nativeView, int rootViewLayoutId, int titleTextViewId, int descriptionTextViewId, int firstImageViewId, int secondImageViewId, int threadImageViewId, int containerFrameLayoutId, int delteViewId, int checkOrDownTextViewId, int adTagViewId) {
        adView = nativeView;
        this.rootViewLayoutId = rootViewLayoutId;
        this.titleTextViewId = titleTextViewId;
        this.descriptionTextViewId = descriptionTextViewId;
        this.firstImageViewId = firstImageViewId;
        this.secondImageViewId = secondImageViewId;
        this.threadImageViewId = threadImageViewId;
        this.containerFrameLayoutId = containerFrameLayoutId;
        this.checkOrDownTextViewId = checkOrDownTextViewId;
        this.delteViewId = delteViewId;
        this.adTagViewId = adTagViewId;
    }

    /**
     * Passes zero for the container, delete, action text and ad tag ids, so only the root, the two
     * texts and the three images are looked up.
     */
    public NativeAdsInfoHelp(View nativeView, int rootViewLayoutId, int titleTextViewId, int descriptionTextViewId, int firstImageViewId, int secondImageViewId, int threadImageViewId) {
        this(nativeView, rootViewLayoutId, titleTextViewId, descriptionTextViewId, firstImageViewId, secondImageViewId, threadImageViewId, 0, 0, 0, 0);
    }

    /**
     * Takes the views themselves instead of ids. adView stays null, so createNativeInfo returns
     * early and getNativeAdsInfo hands back this prebuilt object unchanged. The id setters then
     * have no effect, and the container argument is passed as null.
     */
    public NativeAdsInfoHelp(ViewGroup rootView, TextView titleText, TextView descriptionText, ImageView oneImage, ImageView twoImage, ImageView threadImage, ImageView adLogo) {
        nativeAdsInfo = new NativeAdsInfo(rootView, titleText, descriptionText, oneImage, twoImage, threadImage, null);
        nativeAdsInfo.setLogoView(adLogo);
    }

    /**
     * Resolves every id against adView and assembles a new NativeAdsInfo. Core views go through
     * its constructor and optional ones through setters, and a view whose id is zero or not found
     * arrives as null.
     */
    private void createNativeInfo() {
        // Without a held view the existing nativeAdsInfo is kept: null after a null Activity, or
        // the prebuilt object from the view-taking constructor.
        if (adView == null) {
            return;
        }
        TextView titleText = findViewById(titleTextViewId);
        TextView descriptionText = findViewById(descriptionTextViewId);
        TextView checkOrDownText = findViewById(checkOrDownTextViewId);
        TextView adTagText = findViewById(adTagViewId);
        ImageView oneImage = findViewById(firstImageViewId);
        ImageView twoImage = findViewById(secondImageViewId);
        ImageView threadImage = findViewById(threadImageViewId);
        FrameLayout containerFrameLayout = findViewById(containerFrameLayoutId);
        ViewGroup rootView = findViewById(rootViewLayoutId);
        View deleteView = findViewById(delteViewId);
        View lineView = findViewById(lineViewId);
        RelativeLayout bottomRelativeLayout = findViewById(bottomRelativeLayoutId);
        LinearLayout linearLayout = findViewById(linearLayoutId);
        ImageView intoView = findViewById(intoId);
        ImageView logo = findViewById(logoId);
        ImageView bannerImageView = findViewById(bannerImageId);
        ImageView iconLogo = findViewById(iconLogoId);
        View adTagLayoutView = findViewById(adTagLayoutId);
        ProgressBar adProgressBar = findViewById(adProgressBarId);
        TextView companyNameTv = findViewById(companyId);
        TextView appVersionTv = findViewById(appVersionId);
        TextView privacyTv = findViewById(privacyViewId);
        TextView functionDescTv = findViewById(functionDescViewId);
        TextView permissionNameTv = findViewById(permissionViewId);
        View appMessageRootView = findViewById(appMessageRootViewId);
        // The field must be qualified because the local variables declared here shadow the fields
        // of the same name.
        LinearLayout llShakeView = findViewById(NativeAdsInfoHelp.this.llShakeView);
        ImageView ivShakeView = findViewById(NativeAdsInfoHelp.this.ivShakeView);
        View viewShakeBgView = findViewById(NativeAdsInfoHelp.this.viewShakeBg);
        View viewClickPromptView = findViewById(NativeAdsInfoHelp.this.clickPrompt);
        View verticalViewView = findViewById(NativeAdsInfoHelp.this.verticalViewId);
        TextView verticalTitleTv = findViewById(NativeAdsInfoHelp.this.verticalTitleId);
        TextView verticalDesTv = findViewById(NativeAdsInfoHelp.this.verticalDesId);
        ImageView verticalIconIv = findViewById(NativeAdsInfoHelp.this.verticalIconId);
        View verticalLayerView = findViewById(NativeAdsInfoHelp.this.verticalLayerId);
        ImageView blueImage = findViewById(NativeAdsInfoHelp.this.blueImageId);
        // Built afresh on each call, so a NativeAdsInfo handed out earlier does not see ids set on
        // this helper afterwards.
        nativeAdsInfo = new NativeAdsInfo(rootView, titleText, descriptionText, oneImage, twoImage, threadImage, containerFrameLayout,
                deleteView, checkOrDownText, adTagText, lineView, bottomRelativeLayout, linearLayout);
        nativeAdsInfo.setIntoView(intoView);
        nativeAdsInfo.setLogoView(logo);
        nativeAdsInfo.setAdTagLayout(adTagLayoutView);
        nativeAdsInfo.setAdLogoIcon(iconLogo);
        nativeAdsInfo.setProgressBar(adProgressBar);
        nativeAdsInfo.setCompany(companyNameTv);
        nativeAdsInfo.setAppVersion(appVersionTv);
        nativeAdsInfo.setPermissionView(permissionNameTv);
        nativeAdsInfo.setPrivacyView(privacyTv);
        nativeAdsInfo.setFunctionDescView(functionDescTv);
        nativeAdsInfo.setAppMessageRootView(appMessageRootView);
        nativeAdsInfo.setBannerImage(bannerImageView);
        nativeAdsInfo.setLlShakeView(llShakeView);
        nativeAdsInfo.setIvShakeView(ivShakeView);
        nativeAdsInfo.setViewShakeBg(viewShakeBgView);
        nativeAdsInfo.setViewClickPrompt(viewClickPromptView);
        nativeAdsInfo.setVerticalView(verticalViewView);
        nativeAdsInfo.setVerticalTitle(verticalTitleTv);
        nativeAdsInfo.setVerticalDes(verticalDesTv);
        nativeAdsInfo.setVerticalIcon(verticalIconIv);
        nativeAdsInfo.setVerticalLayer(verticalLayerView);
        nativeAdsInfo.setBlueImage(blueImage);
    }

    // Ids of zero or less mean the view is not present in the layout
    private <T> T findViewById(int id) {
        // The cast is unchecked, so the result takes whatever type the receiving variable has. An
        // id that points at a view of another type throws ClassCastException at the assignment in
        // createNativeInfo. An id not found in the tree yields null from View.findViewById.
        if (adView != null && id > 0) {
            return (T) adView.findViewById(id);
        }
        return null;
    }

    /**
     * Re-runs every lookup each time a view is held. Example: calling setLogoId after this call
     * changes nothing until the next call.
     */
    public NativeAdsInfo getNativeAdsInfo() {
        createNativeInfo();
        return nativeAdsInfo;
    }

    /**
     * Like the setters that follow, this only records the id, and the lookup waits for
     * getNativeAdsInfo.
     */
    public void setIntoId(int intoId) {
        this.intoId = intoId;
    }

    public void setLogoId(int logoId) {
        this.logoId = logoId;
    }

    public void setBannerImageId(int bannerImageId) {
        this.bannerImageId = bannerImageId;
    }

    public void setAdTagLayoutId(int adTagLayoutId) {
        this.adTagLayoutId = adTagLayoutId;
    }

    public void setIconLogoId(int iconLogoId) {
        this.iconLogoId = iconLogoId;
    }

    public int getAdProgressBarId() {
        return adProgressBarId;
    }

    public void setAdProgressBarId(int adProgressBarId) {
        this.adProgressBarId = adProgressBarId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setAppVersionId(int appVersionId) {
        this.appVersionId = appVersionId;
    }

    public void setPrivacyViewId(int privacyViewId) {
        this.privacyViewId = privacyViewId;
    }

    public void setFunctionDescViewId(int functionDescViewId) {
        this.functionDescViewId = functionDescViewId;
    }

    public void setPermissionViewId(int permissionViewId) {
        this.permissionViewId = permissionViewId;
    }

    public void setAppMessageRootViewId(int appMessageRootViewId) {
        this.appMessageRootViewId = appMessageRootViewId;
    }

    /**
     * Takes a resource id, not a view, and stores it in the field of the same name.
     */
    public void setLlShakeView(int llShakeView) {
        this.llShakeView = llShakeView;
    }

    public void setIvShakeView(int ivShakeView) {
        this.ivShakeView = ivShakeView;
    }

    public void setViewShakeBg(int viewShakeBg) {
        this.viewShakeBg = viewShakeBg;
    }

    public int getClickPrompt() {
        return clickPrompt;
    }

    public void setClickPrompt(int clickPrompt) {
        this.clickPrompt = clickPrompt;
    }

    public int getBlueImageId() {
        return blueImageId;
    }

    public void setBlueImageId(int blueImageId) {
        this.blueImageId = blueImageId;
    }

    public int getVerticalViewId() {
        return verticalViewId;
    }

    public void setVerticalViewId(int verticalViewId) {
        this.verticalViewId = verticalViewId;
    }

    public int getVerticalTitleId() {
        return verticalTitleId;
    }

    public void setVerticalTitleId(int verticalTitleId) {
        this.verticalTitleId = verticalTitleId;
    }

    public int getVerticalDesId() {
        return verticalDesId;
    }

    public void setVerticalDesId(int verticalDesId) {
        this.verticalDesId = verticalDesId;
    }

    public int getVerticalIconId() {
        return verticalIconId;
    }

    public void setVerticalIconId(int verticalIconId) {
        this.verticalIconId = verticalIconId;
    }

    public int getVerticalLayerId() {
        return verticalLayerId;
    }

    public void setVerticalLayerId(int verticalLayerId) {
        this.verticalLayerId = verticalLayerId;
    }
}
