/*
 * Shows a native ad as a feed card, extending BaseNativeAd and choosing a wide or a default layout
 * from DeviceUtils.isSmallRatio(scale). The constructor looks up every ad view, then sizes either
 * the wide layout from containerWidth or the default ad frame to a fixed height. setData hides the
 * container and stops if the card was closed or VPN state blocks ads; otherwise it binds, sizes
 * the text and calls loadAd. createParameter and createNativeInfo build the ad request settings
 * and the mapping of views to ad fields. onClose marks the card hidden so later binds of this
 * holder do nothing.
 */
package app.ui.album;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lu.ashionweather.R;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bean.ReforceAdBean;
import com.lu.textsize.TextSizeManager;

import ads.control.AdPositionFactory;
import ads.control.NativeAdViewBinder;
import ads.control.VpnAdState;
import com.lu.view.practicalRecyclerview.ItemType;
import app.ads.nativead.BaseNativeAd;
import app.news.config.EmptyTextWatcher;
import com.lu.textsize.TextSizeUtils;
import app.util.DeviceUtils;
import app.util.ViewUtils;

/*
 *  喜马拉雅 天气预报位的广告卡
 *
 * */
public class WeatherAdCard extends BaseNativeAd {

    public TextView titleView7;
    /**
     * scale and widthMode feed DeviceUtils size calculations; containerWidth is combined with
     * dpToPx values to size the wide layout and the ad tag margin.
     */
    public int widthMode;
    public float scale;
    public int containerWidth;

    public View appMessageView;
    public View permissionView;
    public View privacyView;
    public View functionDescView;


    public TextView versionView;
    public TextView adTagView;
    public TextView companyView;

    public View viewClickPromptView;

    public ProgressBar progressBar;
    public TextView checkOrDownView;
    public LinearLayout adTagLayout;

    public ImageView logoView;
    public ImageView coverView;

    public FrameLayout adContainer;

    /**
     * Set to true only in onClose and nothing in this class resets it, so a closed card stays
     * empty for this holder.
     */
    public boolean hidden;

    public View verticalView;
    public TextView verticalTitleView;
    public TextView verticalDesView;
    public ImageView verticalIconView;
    public ImageView blueImageView;
    public ImageView verticalLayerView;
    public TextView otherAdTagView;


    public WeatherAdCard(ViewGroup viewGroup, Activity activity, float scale, int widthMode, int width) {
        // The same isSmallRatio test on scale also picks the sizing path, the flag passed to the
        // ad parameter factory and the title width rule.
        super(viewGroup, DeviceUtils.isSmallRatio(scale) ? R.layout.weather_ad_card_wide : R.layout.weather_ad_card, activity, "天气预报");
        containerWidth = width;
        this.widthMode = widthMode;
        this.scale = scale;

        // container, titleView and closeButton are fields inherited from BaseNativeAd.
        container = (ViewGroup) findView(R.id.top_container);
        coverView = findView(R.id.cover_view);
        titleView = findView(R.id.title_view);
        titleView7 = findView(R.id.title_view_7);
        adContainer = (FrameLayout) findView(R.id.ad_framelayout);
        logoView = findView(R.id.logo_view);
        progressBar = findView(R.id.progressBar);
        appMessageView = findView(R.id.appMessageView);

        companyView = findView(R.id.company_view);
        versionView = findView(R.id.version_view);

        privacyView = findView(R.id.privacy_view);
        functionDescView = findView(R.id.functionDescView);
        permissionView = findView(R.id.permissionView);
        checkOrDownView = findView(R.id.check_down_view);

        adTagLayout = (LinearLayout) findView(R.id.ad_tag_layout);
        viewClickPromptView = findView(R.id.view_click_prompt_view);
        adTagView = findView(R.id.ad_tag_view);

        closeButton.setImageResource(R.drawable.ad_close_middle);




        verticalView = findView(R.id.app_message_vertical_view);
        verticalTitleView = findView(R.id.vertical_title_tv);
        verticalDesView = findView(R.id.vertical_desc_tv);
        verticalIconView = findView(R.id.vertical_img_iv);
        blueImageView = findView(R.id.blue_img_iv);
        verticalLayerView = findView(R.id.blue_img_iv);
        otherAdTagView = findView(R.id.vertical_ad_tag_tv);


        // Must run after the lookups above, since layoutWideCard reads layout params of views
        // inside container.
        if (DeviceUtils.isSmallRatio(scale)) {
            layoutWideCard();
        } else {
            setDefaultHeight();
        }


        // The item line is forced to 8dp tall with no margins and the C10 color; its layout params
        // must be RelativeLayout params for the cast.
        ImageView t = findView(R.id.itemLine);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) t.getLayoutParams();
        layoutParams.height = DeviceUtils.dpToPx(8);
        layoutParams.setMargins(0,0,0,0);
        t.setBackgroundColor(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.C10));
        t.setVisibility(View.VISIBLE);


        // Each time the button text changes, the button is shown, and on the default layout the
        // title is capped at the x180 dimension.
        checkOrDownView.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkOrDownView.setVisibility(View.VISIBLE);
                if(!DeviceUtils.isSmallRatio(scale)) {
                    getTitleView(WeatherAdCard.this).setMaxWidth((int) activity.getResources().getDimension(R.dimen.x180));
                }
            }
        });
    }

    public static TextView getTitleView(WeatherAdCard card) {
        return card.titleView;
    }

    @Override
    public void setData(ItemType item) {
        // Hidden at the start of every bind, so on the closed and blocked paths the card shows
        // nothing.
        container.setVisibility(View.GONE);

        if(hidden) return;

        if (VpnAdState.getInstance().shouldBlockAds()) {
            hideAd();
        } else {
            super.setData(item);
            applyTextSize();

            loadAd();
        }
    }

    @Override
    public void onClose() {
        // If the card is closed before nativeAdsInfo exists, hidden stays false and the next bind
        // proceeds.
        if (nativeAdsInfo != null) {
            hidden = true;
            ViewUtils.setVisibilityIfChanged(nativeAdsInfo.getRootViewRelativeLayout(), View.GONE);
        }
    }

    @Override
    public AdParameter createParameter() {
        // Built once per instance and cached; later calls return the same object.
        if (adParameter != null) return adParameter;
        adParameter = AdPositionFactory.createSecondPageFirstBigAd("爱尚天气", DeviceUtils.isSmallRatio(scale));

        if (DeviceUtils.isSmallRatio(scale)) {
            // Example: a 1080 px container at 3 px per dp gives 540 - 72 = 468 px of left margin
            // for the ad tag.
            adParameter.adTagLeftMargin = containerWidth /2 - DeviceUtils.dpToPx(24);
        }
        adParameter.reforceAdBean = new ReforceAdBean();
        return adParameter;
    }

    @Override
    public NativeAdsInfo createNativeInfo() {
        // Views are passed by position to NativeAdViewBinder with two slots null; every other ad
        // view is attached by the setters below.
        NativeAdsInfo nativeAdsInfo = new NativeAdViewBinder(container, titleView, titleView7, coverView, null, null, logoView)
                .getAdsInfo();

        nativeAdsInfo.setContainerFrameLayout(adContainer);
        nativeAdsInfo.setCheckOrDownTextView(checkOrDownView);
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
        nativeAdsInfo.setViewClickPrompt(viewClickPromptView);

        nativeAdsInfo.setVerticalView(verticalView);
        nativeAdsInfo.setVerticalTitle(verticalTitleView);
        nativeAdsInfo.setVerticalDes(verticalDesView);
        nativeAdsInfo.setVerticalIcon(verticalIconView);
        nativeAdsInfo.setVerticalLayer(verticalLayerView);
        nativeAdsInfo.setBlueImage(blueImageView);
        nativeAdsInfo.setOtherAdTagTextView(otherAdTagView);
        return nativeAdsInfo;
    }

    @Override
    public void hideAd() {
        // Without ad info or its root view this does nothing, though setData has already made the
        // container GONE.
        if (nativeAdsInfo != null && nativeAdsInfo.getRootViewRelativeLayout() != null) {
            nativeAdsInfo.getRootViewRelativeLayout().setVisibility(View.GONE);
        }
    }

    /**
     * Title and vertical description use base sizes 17, 19 and 21 for MIDDLE, LARGE and MAX,
     * scaled through getScaledDp. The button uses levels 2, 3 and 5, and any other type leaves the
     * sizes unchanged.
     */
    public final void applyTextSize() {
        switch (TextSizeManager.textSizeType) {
            case LARGE:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(scale, widthMode, 19), titleView7, verticalDesView);
                TextSizeUtils.setSizeLevel3(checkOrDownView);
                break;
            case MAX:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(scale, widthMode, 21), titleView7, verticalDesView);
                TextSizeUtils.setSizeLevel5(checkOrDownView);
                break;
            case MIDDLE:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(scale, widthMode, 17), titleView7, verticalDesView);
                TextSizeUtils.setSizeLevel2(checkOrDownView);
                break;
            default:
                break;
        }
    }

    public final void setDefaultHeight() {
        // The cast requires adContainer's layout params to be FrameLayout.LayoutParams; 164dp is
        // converted to pixels and reapplied through setLayoutParams.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) adContainer.getLayoutParams();
        layoutParams.height = DeviceUtils.dpToPx(164);
        adContainer.setLayoutParams(layoutParams);
    }

    public final void layoutWideCard() {
        int px = DeviceUtils.getCachedDimenWithSeed(scale, containerWidth, 0);
        // Worked case: containerWidth 1080 and px 30 give widePicHeight (1080 - 60) / 2 = 510 and
        // widePicWidth 510 * 9 / 16 = 286 after integer division. The views below take 510 as
        // width and 286 as height.
        int widePicHeight = (containerWidth - px * 2) / 2;
        int widePicWidth = widePicHeight * 9 / 16;

        // width_view gets those sizes, px as left margin and 8dp at the bottom; the blue image,
        // cover and ad frame below get the same size.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) container.findViewById(R.id.width_view).getLayoutParams();
        layoutParams.width = widePicHeight;
        layoutParams.height = widePicWidth;
        layoutParams.leftMargin = px;
        layoutParams.bottomMargin = DeviceUtils.dpToPx(8);

        ViewGroup.LayoutParams itemViewStyle = container.findViewById(R.id.blue_img_iv).getLayoutParams();
        itemViewStyle.width = widePicHeight;
        itemViewStyle.height = widePicWidth;

        ViewGroup.LayoutParams itemCoverLayoutParams = container.findViewById(R.id.cover_view).getLayoutParams();
        itemCoverLayoutParams.width = widePicHeight;
        itemCoverLayoutParams.height = widePicWidth;

        itemCoverLayoutParams = container.findViewById(R.id.ad_framelayout).getLayoutParams();
        itemCoverLayoutParams.width = widePicHeight;
        itemCoverLayoutParams.height = widePicWidth;

        RelativeLayout.LayoutParams buttomLayoutParams = (RelativeLayout.LayoutParams) container.findViewById(R.id.title_view_7).getLayoutParams();
        buttomLayoutParams.rightMargin = px;

        RelativeLayout.LayoutParams playLayoutParams = (RelativeLayout.LayoutParams) container.findViewById(R.id.play_view).getLayoutParams();
        playLayoutParams.rightMargin = px;

        // 按字号计算标题的最大宽度

        int textSize = 16;
        // MAX keeps 16, LARGE uses 14, and every other type, MIDDLE included, uses 12.
        switch (TextSizeManager.textSizeType) {
            case LARGE:
                textSize = 14;
                break;
            case MAX:
                break;
            default:
                textSize = 12;
                break;
        }
        // The title gets what is left of widePicHeight after 99dp and the measured width of the
        // fixed button label. For example, 510 - 297 - 100 = 113 px at 3 px per dp with a 100 px
        // label.
        int maxWidth = widePicHeight - DeviceUtils.dpToPx(99) - DeviceUtils.getTextWidth(BaseApplication.getAppContext(), "点击下载", textSize);

        titleView.setMaxWidth(maxWidth);
    }

    @Override
    public String getSource() {
        return "喜马拉雅专辑列表广告位";
    }

}
