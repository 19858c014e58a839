/*
 * Shows a small native ad as one item of an album list. setData takes a FavoriteAd item and hides
 * the row if the item was closed or VpnAdState says to block ads; otherwise it hands the item to
 * BaseNativeAd, styles the views and starts loading. createParameter builds the ad request from
 * the item's own ad bean, and createNativeInfo maps this layout's views onto the slots the ad SDK
 * fills. Closing sets a flag on the item itself, so the row stays hidden when the same item is
 * bound again.
 */
package app.ui.album;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.textsize.TextSizeManager;

import ads.control.AdPositionFactory;
import ads.control.NativeAdViewBinder;
import ads.control.VpnAdState;
import app.ads.nativead.BaseNativeAd;
import com.lu.view.practicalRecyclerview.ItemType;
import com.lu.textsize.TextSizeUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.util.ViewUtils;
import app.weather.common.ThemeColors;
import app.core.weather.audio.ad.FavoriteAd;

public class FavoriteAdHolder extends BaseNativeAd {

    public TextView titleView12;
    public ImageView coverView;

    public ImageView logoView;

    public ProgressBar progressBar;

    public TextView actionView;

    public View adTagLayout;
    public TextView adTagView;

    public FavoriteAd ad;


    /**
     * The last constructor argument is a fixed label passed to BaseNativeAd; container and
     * titleView are inherited fields that are assigned here from this layout.
     */
    public FavoriteAdHolder(ViewGroup parent, Activity activity) {
        super(parent, R.layout.audio_favorites_ad, activity, "天气预报");
        container = findView(R.id.container);
        titleView12 = findView(R.id.title_package_view);
        titleView = findView(R.id.title_view);
        coverView = findView(R.id.cover_view);
        logoView = findView(R.id.logo_view);
        progressBar = findView(R.id.progress_bar);
        actionView = findView(R.id.tv_check_down);
        adTagLayout = findView(R.id.ad_tag_layout);
        adTagView = findView(R.id.ad_tag_view);
    }

    @Override
    public void setData(ItemType data) {
        // The cast throws ClassCastException for any item type other than FavoriteAd, and a null
        // item fails on the isClose call that follows.
        ad = (FavoriteAd) data;

        // A closed item, or shouldBlockAds() returning true, hides the ad and skips both super.bind
        // and loading.
        if (ad.isClose() || VpnAdState.getInstance().shouldBlockAds()) {
            hideAd();
            return;
        }

        // Theme, text size and loadAd run only after the base class has taken the item.
        super.setData(data);

        applyTheme();
        applyTextSize();
        loadAd();
    }

    @Override
    public void onClose() {
        // The closed flag is stored on the list item, not on the holder, so the check in setData
        // keeps the ad hidden after the row is recycled and rebound.
        if (nativeAdsInfo != null && ad != null) {
            ad.setClose(true);
            ViewUtils.setVisibilityIfChanged(nativeAdsInfo.getRootViewRelativeLayout(), View.GONE);
        }
    }

    @Override
    public AdParameter createParameter() {
        AdParameter adParameter = AdPositionFactory.createAudioListSmallAd("爱尚天气");
        // Reads the item stored by setData, so this is only valid after a bind.
        adParameter.reforceAdBean = ad.getAdBean();
        return adParameter;
    }

    @Override
    public NativeAdsInfo createNativeInfo() {
        // The two nulls leave those NativeAdViewBinder slots empty; the action text, close button,
        // tag views and progress bar are attached one by one below.
        NativeAdsInfo nativeAdsInfo = new NativeAdViewBinder(container, titleView, titleView12, coverView,
                null, null, logoView).getAdsInfo();
        nativeAdsInfo.setCheckOrDownTextView(actionView);
        nativeAdsInfo.setDelteView(closeButton);
        nativeAdsInfo.setAdTagLayout(adTagLayout);
        nativeAdsInfo.setProgressBar(progressBar);
        nativeAdsInfo.setAdTagView(adTagView);
        return nativeAdsInfo;
    }

    @Override
    public void hideAd() {
        // Does nothing while nativeAdsInfo has not been created, so hiding on an early bind
        // depends on the base class having built it already.
        if (nativeAdsInfo != null && nativeAdsInfo.getRootViewRelativeLayout() != null) {
            nativeAdsInfo.getRootViewRelativeLayout().setVisibility(View.GONE);
        }
    }

    @Override
    public String getSource() {
        // A fixed label that identifies this ad slot.
        return "喜马拉雅收藏专辑更新列表广告位";
    }

    public final void applyTheme() {
        ThemeHelper.applyIconDrawable(closeButton, ReadModeTheme.adCloseIcon);
        // The package title line gets the quinary color and the main title gets the tertiary one.
        ThemeHelper.applyTextColor(ThemeColors.themeColorQuinary,  titleView12);
        ThemeHelper.applyTextColor(ThemeColors.themeColorTertiary,  titleView);
    }

    public final void applyTextSize() {
        // Only titleView12 follows the text size setting; any other size type keeps its current
        // size.
        switch (TextSizeManager.textSizeType) {
            case MIDDLE:
                TextSizeUtils.applyMiddleSize(titleView12);
                break;

            case LARGE:
                TextSizeUtils.applyLargeSize(titleView12);
                break;

            case MAX:
                TextSizeUtils.applyMaxSize(titleView12);
                break;

            default:
                break;
        }
    }
}
