/*
 * Shows a large native ad between album list items. setData hides the card and returns early for a
 * closed item or when VpnAdState blocks ads. Otherwise it passes the item to BaseNativeAd and
 * stops if the request carries a lowest-eCPM ad bean; if not, it styles the views and starts
 * loading. createParameter builds the request from the item's ad bean, and createNativeInfo maps
 * this layout's views, including the app information views, onto the slots the ad SDK fills.
 * Closing marks the item itself, so later binds of the same item keep it hidden.
 */
package app.ui.album;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.audio.ad.AlbumAd;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.readmode.ReadModeManager;
import com.lu.textsize.TextSizeManager;

import ads.control.AdPositionFactory;
import ads.control.NativeAdViewBinder;
import ads.control.VpnAdState;
import app.ads.nativead.BaseNativeAd;
import app.news.config.EmptyTextWatcher;
import com.lu.view.practicalRecyclerview.ItemType;
import com.lu.textsize.TextSizeUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.util.DeviceUtils;
import app.util.ViewUtils;
import app.weather.common.ThemeColors;
import androidx.core.content.ContextCompat;

public class WeatherAdHolder extends BaseNativeAd {

    public FrameLayout adContainer;
    public TextView titleView10;
    public ImageView coverView;

    public ImageView logoView;

    public ProgressBar progressBar;
    public View appMessageView;
    public TextView companyView;
    public TextView versionView;
    public View privacyView;
    public View functionDescView;
    public View permissionView;
    public TextView actionView;

    public LinearLayout adTagLayout;
    public TextView adTagView;
    public View clickPromptView;

    public AlbumAd albumAd;

    public WeatherAdHolder(ViewGroup parent, Activity activity) {
        // The last argument is a fixed label passed to BaseNativeAd; container and titleView are
        // inherited fields assigned from this layout.
        super(parent, R.layout.audio_list_weather_ad, activity, "天气预报");
        container = findView(R.id.container);
        coverView = findView(R.id.cover_view);
        titleView = findView(R.id.title_view);
        titleView10 = findView(R.id.title_package_view);
        adContainer = findView(R.id.ad_container);
        // Must come after the adContainer lookup, because setContainerHeight reads that view's
        // layout params.
        setContainerHeight();
        logoView = findView(R.id.logo_view);

        progressBar = findView(R.id.progress_bar);
        appMessageView = findView(R.id.app_message_root_view);
        companyView = findView(R.id.company_view);
        versionView = findView(R.id.app_version_view);
        privacyView = findView(R.id.privacy_view);
        functionDescView = findView(R.id.function_desc_view);
        permissionView = findView(R.id.permission_view);

        actionView = findView(R.id.action_view);
        adTagLayout = findView(R.id.ad_tag_layout);
        adTagView = findView(R.id.ad_tag_view);
        clickPromptView = findView(R.id.view_click_prompt);

        titleView.setMaxWidth((int) activity.getResources().getDimension(R.dimen.native_ad_title_max_width));
        // Each time the ad changes the action text, the action view is made visible and the
        // title's maximum width is set again.
        actionView.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                actionView.setVisibility(View.VISIBLE);
                titleView.setMaxWidth((int) activity.getResources().getDimension(R.dimen.native_ad_title_max_width));
            }
        });

        // The container's parent must give it FrameLayout params, or this cast throws. The margins
        // are written into the existing params object without a setLayoutParams call, so they take
        // effect on the next layout pass.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) container.getLayoutParams();
        layoutParams.leftMargin = DeviceUtils.dpToPx(16.0F);
        layoutParams.rightMargin = DeviceUtils.dpToPx(16.0F);
    }

    @Override
    public void setData(ItemType data) {
        albumAd = (AlbumAd) data;

        // The card starts hidden on every bind, so any early return below leaves it hidden.
        container.setVisibility(View.GONE);

        // A closed item, or shouldBlockAds() returning true, hides the ad and skips both super.bind
        // and loading.
        if (albumAd.isClose() || VpnAdState.getInstance().shouldBlockAds()) {
            hideAd();
            return;
        }

        super.setData(data);

        // Reads the inherited adParameter after the base bind. A lowest-eCPM ad bean ends the bind
        // here, with the card still hidden, no theme applied and no load started.
        if (adParameter.reforceAdBean != null && adParameter.reforceAdBean.isLowestEcpm) {
            return;
        }

        applyTheme();
        applyTextSize();
        applyCoverBackground();
        loadAd();
    }

    @Override
    public void onClose() {
        // The close flag lives on the list item, so the check in setData keeps this ad hidden
        // after the row is recycled and rebound.
        if (nativeAdsInfo != null && albumAd != null) {
            albumAd.setClose(true);
            ViewUtils.setVisibilityIfChanged(nativeAdsInfo.getRootViewRelativeLayout(), View.GONE);
        }
    }

    @Override
    public AdParameter createParameter() {
        AdParameter adParameter = AdPositionFactory.createAudioListBigAd("爱尚天气");
        // Reads the item stored by setData, so this is only valid after a bind.
        adParameter.reforceAdBean = albumAd.getAdBean();
        return adParameter;
    }

    @Override
    public NativeAdsInfo createNativeInfo() {
        NativeAdsInfo nativeAdsInfo = new NativeAdViewBinder(container, titleView, titleView10, coverView,
                null, null, logoView).getAdsInfo();
        // Beyond the views passed to NativeAdViewBinder, which leaves two slots null, the ad
        // container, action text, tag, progress and app information views are attached one by one.
        nativeAdsInfo.setContainerFrameLayout(adContainer);
        nativeAdsInfo.setCheckOrDownTextView(actionView);
        nativeAdsInfo.setAdTagLayout(adTagLayout);
        nativeAdsInfo.setProgressBar(progressBar);
        nativeAdsInfo.setAppMessageRootView(appMessageView);
        nativeAdsInfo.setCompany(companyView);
        nativeAdsInfo.setAppVersion(versionView);
        nativeAdsInfo.setPrivacyView(privacyView);
        nativeAdsInfo.setFunctionDescView(functionDescView);
        nativeAdsInfo.setPermissionView(permissionView);
        nativeAdsInfo.setAdTagView(adTagView);
        nativeAdsInfo.setDelteView(closeButton);
        nativeAdsInfo.setViewClickPrompt(clickPromptView);
        return nativeAdsInfo;
    }

    @Override
    public void hideAd() {
        // Does nothing while nativeAdsInfo has not been created.
        if (nativeAdsInfo != null && nativeAdsInfo.getRootViewRelativeLayout() != null) {
            nativeAdsInfo.getRootViewRelativeLayout().setVisibility(View.GONE);
        }
    }

    @Override
    public String getSource() {
        return "喜马拉雅专辑列表广告位";
    }

    public final void applyTheme() {
        ThemeHelper.applyIconDrawable(closeButton, ReadModeTheme.adCloseIcon);
        // Both titles get the quinary color first; in DAY mode the main title is then recolored
        // with the light secondary color, and each mode sets its own rounded card background.
        ThemeHelper.applyTextColor(ThemeColors.themeColorQuinary,  titleView10, titleView);
        switch (ReadModeManager.readMode) {
            case DAY:
                container.setBackground(ContextCompat.getDrawable(BaseApplication.getAppContext(), R.drawable.audio_ad_corner_day_bg));
                ThemeHelper.applyTextColor(R.color.theme_light_color_secondary, titleView);
                break;

            case NIGHT:
                container.setBackground(ContextCompat.getDrawable(BaseApplication.getAppContext(), R.drawable.audio_ad_corner_night_bg));
                break;

            case PRODUCT:
                container.setBackground(ContextCompat.getDrawable(BaseApplication.getAppContext(), R.drawable.audio_ad_corner_product_bg));
                break;
        }
    }

    public final void applyTextSize() {
        // Only titleView10 follows MIDDLE, LARGE and MAX; other size types keep its current size.
        switch (TextSizeManager.textSizeType) {
            case MIDDLE:
                TextSizeUtils.applyMiddleSize(titleView10);
                break;

            case LARGE:
                TextSizeUtils.applyLargeSize(titleView10);
                break;

            case MAX:
                TextSizeUtils.applyMaxSize(titleView10);
                break;

            default:
                break;
        }
    }

    public final void applyCoverBackground() {
        if (coverView != null) {
            coverView.setBackgroundResource(R.drawable.bg_pic_frame_color_e8);
        }
    }

    public final void setContainerHeight() {
        // The ad container's parent must give it FrameLayout params. The fixed 164 dp height is
        // written and then passed back through setLayoutParams so the view applies the new size.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) adContainer.getLayoutParams();
        layoutParams.height = DeviceUtils.dpToPx(164.0F);
        adContainer.setLayoutParams(layoutParams);
    }
}
