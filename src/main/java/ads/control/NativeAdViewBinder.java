/*
 * Gathers the views of a native ad layout into a NativeAdsInfo. The Activity constructors inflate
 * a layout and store resource ids, and the setters store further optional ids. bindViews, run by
 * getAdsInfo, looks up each id in the inflated root and hands the views it finds to a new
 * NativeAdsInfo. A separate constructor skips inflation and wraps views the caller already holds.
 * Any id left at 0 yields a null view for its slot.
 */
package ads.control;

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

public class NativeAdViewBinder {

    /**
     * These stay null after the Activity constructor gets a null activity. The view-based
     * constructor leaves inflater and rootView null too.
     */
    public LayoutInflater inflater;
    public View rootView;
    public NativeAdsInfo adsInfo;

    /**
     * Layout resource ids. 0 marks a view as absent, because findView only looks up positive ids;
     * 0 is both the int default and what the shorter constructors pass.
     */
    public int containerId;
    public int titleId;
    public int descId;
    public int clickViewId;
    public int image1Id;
    public int image2Id;
    public int image3Id;
    public int mediaContainerId;
    public int ctaTextId;
    public int closeViewId;
    public int relativeLayoutId;
    public int linearLayoutId;
    public int extraTextId;
    /**
     * This id and every id declared after it have no constructor parameter. They are set only
     * through the setters and stay 0 otherwise.
     */
    public int bannerImageId;
    public int logoId;
    public int intoViewId;
    public int shakeLayoutId;
    public int shakeImageId;
    public int shakeBgId;
    public int clickPromptId;
    public int verticalViewId;
    public int verticalTitleId;
    public int verticalDesId;
    public int verticalIconId;
    public int verticalLayerId;
    public int blueImageId;
    public int otherAdTagId;

    public int progressBarId;
    public int adLogoIconId;
    public int adTagLayoutId;
    public int privacyId;
    public int permissionId;
    public int functionDescId;
    public int appVersionId;
    public int companyId;

    public int appMessageRootId;

    /**
     * Each shorter constructor forwards to the next one with 0 for the missing trailing id, ending
     * at the fifteen-argument one.
     */
    public NativeAdViewBinder(Activity activity, int layoutId, int containerId, int titleId, int descId,
                              int image1Id, int image2Id, int image3Id, int mediaContainerId, int clickViewId,
                              int ctaTextId, int extraTextId) {
        this(activity, layoutId, containerId, titleId, descId, image1Id, image2Id, image3Id, mediaContainerId, clickViewId, ctaTextId, extraTextId, 0);
    }

    public NativeAdViewBinder(Activity activity, int layoutId, int containerId, int titleId, int descId,
                              int image1Id, int image2Id, int image3Id, int mediaContainerId, int clickViewId,
                              int ctaTextId, int extraTextId, int closeViewId) {
        this(activity, layoutId, containerId, titleId, descId, image1Id, image2Id, image3Id, mediaContainerId, clickViewId, ctaTextId, extraTextId, closeViewId, 0);
    }

    public NativeAdViewBinder(Activity activity, int layoutId, int containerId, int titleId, int descId,
                              int image1Id, int image2Id, int image3Id, int mediaContainerId, int clickViewId,
                              int ctaTextId, int extraTextId, int closeViewId, int relativeLayoutId) {
        this(activity, layoutId, containerId, titleId, descId, image1Id, image2Id, image3Id, mediaContainerId, clickViewId, ctaTextId, extraTextId, closeViewId, relativeLayoutId, 0);
    }

    public NativeAdViewBinder(Activity activity, int layoutId, int containerId, int titleId, int descId,
                              int image1Id, int image2Id, int image3Id, int mediaContainerId, int clickViewId,
                              int ctaTextId, int extraTextId, int closeViewId, int relativeLayoutId, int linearLayoutId) {
        // With a null activity nothing is stored, so rootView stays null and getAdsInfo returns
        // null.
        if (activity == null)
            return;

        inflater = LayoutInflater.from(activity);

        this.containerId = containerId;
        this.titleId = titleId;
        this.descId = descId;
        this.image1Id = image1Id;
        this.image2Id = image2Id;
        this.image3Id = image3Id;
        this.mediaContainerId = mediaContainerId;
        this.clickViewId = clickViewId;
        this.ctaTextId = ctaTextId;
        this.extraTextId = extraTextId;
        this.closeViewId = closeViewId;
        this.relativeLayoutId = relativeLayoutId;
        this.linearLayoutId = linearLayoutId;
        // Inflated with no parent, so rootView is not attached to any view hierarchy here. Ids
        // that do not exist in this layout will later resolve to null views.
        this.rootView = inflater.inflate(layoutId, null);
    }

    /**
     * No rootView exists here, so bindViews returns early and getAdsInfo returns this prebuilt
     * object unchanged. The media view slot is null, and the logo is the only view set beyond the
     * constructor arguments.
     */
    public NativeAdViewBinder(ViewGroup container, TextView title, TextView desc, ImageView image1, ImageView image2, ImageView image3, ImageView logo) {
        adsInfo = new NativeAdsInfo(container, title, desc, image1, image2, image3, null);
        adsInfo.setLogoView(logo);
    }

    /**
     * Builds a new NativeAdsInfo on every call, so an object returned by an earlier getAdsInfo is
     * not updated. All lookups run against rootView only.
     */
    public final void bindViews() {
        if (null == rootView) {
            return;
        }
        // Each variable's declared type is the real cast target. If an id points to a view of
        // another type, the ClassCastException is thrown at these assignments, not inside
        // findView.
        TextView titleView = findView(titleId);
        TextView descView = findView(descId);
        TextView ctaTextView = findView(ctaTextId);
        TextView extraTextView = findView(extraTextId);
        ImageView source1View = findView(image1Id);
        ImageView source2View = findView(image2Id);
        ImageView source3View = findView(image3Id);
        FrameLayout mediaView = findView(mediaContainerId);
        ViewGroup containerView = findView(containerId);
        View clickView = findView(clickViewId);
        View closeView = findView(closeViewId);
        RelativeLayout relativeLayout = findView(relativeLayoutId);
        LinearLayout linearLayout = findView(linearLayoutId);
        ImageView intoView = findView(intoViewId);
        ImageView logoView = findView(logoId);
        ImageView bgImageView = findView(bannerImageId);
        ImageView adLogoIconView = findView(adLogoIconId);
        View adTagLayout = findView(adTagLayoutId);
        ProgressBar progressBar = findView(progressBarId);
        TextView companyView = findView(companyId);
        TextView appVersionView = findView(appVersionId);
        TextView functionDescView = findView(functionDescId);
        TextView permissionView = findView(permissionId);
        TextView privacyView = findView(privacyId);
        View appMessageRootView = findView(appMessageRootId);

        LinearLayout llShakeView = findView(shakeLayoutId);
        ImageView shakeIconView = findView(shakeImageId);
        View shakeBgView = findView(shakeBgId);
        View clickPromptView = findView(clickPromptId);
        View verticalView = findView(verticalViewId);
        TextView verticalTitleView = findView(verticalTitleId);
        TextView verticalDesView = findView(verticalDesId);
        ImageView verticalIconView = findView(verticalIconId);
        View verticalLayerView = findView(verticalLayerId);
        ImageView blueImageView = findView(blueImageId);
        TextView otherAdTagView = findView(otherAdTagId);

        // Core views go to the constructor and the rest are attached one by one through setters;
        // null entries are passed on as they are.
        adsInfo = new NativeAdsInfo(containerView, titleView, descView, source1View, source2View, source3View, mediaView, clickView,
                ctaTextView, extraTextView, closeView, relativeLayout, linearLayout);
        adsInfo.setIntoView(intoView);
        adsInfo.setLogoView(logoView);
        adsInfo.setAdTagLayout(adTagLayout);
        adsInfo.setAdLogoIcon(adLogoIconView);
        adsInfo.setProgressBar(progressBar);
        adsInfo.setCompany(companyView);
        adsInfo.setAppVersion(appVersionView);
        adsInfo.setPermissionView(permissionView);
        adsInfo.setPrivacyView(privacyView);
        adsInfo.setFunctionDescView(functionDescView);
        adsInfo.setAppMessageRootView(appMessageRootView);
        adsInfo.setBannerImage(bgImageView);
        adsInfo.setLlShakeView(llShakeView);
        adsInfo.setIvShakeView(shakeIconView);
        adsInfo.setViewShakeBg(shakeBgView);
        adsInfo.setViewClickPrompt(clickPromptView);
        adsInfo.setVerticalView(verticalView);
        adsInfo.setVerticalTitle(verticalTitleView);
        adsInfo.setVerticalDes(verticalDesView);
        adsInfo.setVerticalIcon(verticalIconView);
        adsInfo.setVerticalLayer(verticalLayerView);
        adsInfo.setBlueImage(blueImageView);
        adsInfo.setOtherAdTagTextView(otherAdTagView);
    }


    /**
     * The cast is unchecked because of erasure, so it cannot fail inside this method. An id of 0
     * or below, or a missing rootView, returns null without any lookup.
     */
    @SuppressWarnings("unchecked")
    public final <T> T findView(int id) {
        if (rootView != null && id > 0) {
            return (T) (rootView.findViewById(id));
        } else {
            return null;
        }
    }

    /**
     * Rebinds on every call, so set all optional ids before calling this, or their views are left
     * out.
     */
    public NativeAdsInfo getAdsInfo() {
        this.bindViews();
        return adsInfo;
    }

    /**
     * The setters only store ids; nothing is looked up until bindViews runs.
     */
    public void setProgressBarId(int progressBarId) {
        this.progressBarId = progressBarId;
    }

    public void setAdTagLayoutId(int adTagLayoutId) {
        this.adTagLayoutId = adTagLayoutId;
    }

    public void setAppMessageRootId(int appMessageRootId) {
        this.appMessageRootId = appMessageRootId;
    }

    public void setAppVersionId(int appVersionId) {
        this.appVersionId = appVersionId;
    }

    public void setBannerImageId(int bannerImageId) {
        this.bannerImageId = bannerImageId;
    }

    public void setBlueImageId(int blueImageId) {
        this.blueImageId = blueImageId;
    }

    public void setClickPromptId(int clickPromptId) {
        this.clickPromptId = clickPromptId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setFunctionDescId(int functionDescId) {
        this.functionDescId = functionDescId;
    }

    public void setAdLogoIconId(int adLogoIconId) {
        this.adLogoIconId = adLogoIconId;
    }

    public void setIntoViewId(int intoViewId) {
        this.intoViewId = intoViewId;
    }

    public void setShakeImageId(int shakeImageId) {
        this.shakeImageId = shakeImageId;
    }

    public void setShakeLayoutId(int shakeLayoutId) {
        this.shakeLayoutId = shakeLayoutId;
    }

    public void setLogoId(int logoId) {
        this.logoId = logoId;
    }

    public void setOtherAdTagId(int otherAdTagId) {
        this.otherAdTagId = otherAdTagId;
    }

    public void setPermissionId(int permissionId) {
        this.permissionId = permissionId;
    }

    public void setPrivacyId(int privacyId) {
        this.privacyId = privacyId;
    }

    public void setVerticalDesId(int verticalDesId) {
        this.verticalDesId = verticalDesId;
    }

    public void setVerticalIconId(int verticalIconId) {
        this.verticalIconId = verticalIconId;
    }

    public void setVerticalLayerId(int verticalLayerId) {
        this.verticalLayerId = verticalLayerId;
    }

    public void setVerticalTitleId(int verticalTitleId) {
        this.verticalTitleId = verticalTitleId;
    }

    public void setVerticalViewId(int verticalViewId) {
        this.verticalViewId = verticalViewId;
    }

    public void setShakeBgId(int shakeBgId) {
        this.shakeBgId = shakeBgId;
    }
}
