/*
 * Holder for the ad in the header banner slot, built on a native-ad base class. setData hides the
 * ad when the AlbumAd is closed or VpnAdState blocks ads; otherwise it applies the theme and text
 * size, loads the cover and requests the ad. createParameter and createNativeInfo override the
 * base class to supply the request parameters and the view binding. onClose marks the AlbumAd
 * closed, hides the ad root and posts this holder on an event bus. refresh requests the ad again
 * without repeating the checks in setData.
 */
package app.audio.announce;

import android.app.Activity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.audio.ad.AlbumAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.textsize.TextSizeManager;

import ads.control.AdPositionFactory;
import ads.control.NativeAdViewBinder;
import ads.control.VpnAdState;
import app.ads.nativead.BaseNativeAd;
import com.lu.view.practicalRecyclerview.ItemType;
import app.image.ImageLoaderProxy;
import app.readmode.theme.ThemeHelper;
import com.lu.textsize.TextSizeUtils;
import app.util.DeviceUtils;
import app.util.ViewUtils;

public class TopAdViewHolder extends BaseNativeAd {

    public TextView titleView4;
    public ImageView coverView;
    public ImageView logoView;
    public View adTagLayout;
    public FrameLayout containerLayout;
    public TextView adTagView;
    public View clickPromptView;

    public RelativeLayout adContainer;

    public AlbumAd ad;

    public TopAdViewHolder(ViewGroup parent, Activity activity) {
        // The container field inherited from the base class is then pointed at ad_layout inside
        // the inflated layout.
        super(parent, R.layout.layout_announcer_ad, activity, "天气预报");

        container = (ViewGroup) findView(R.id.ad_layout);

        adContainer = (RelativeLayout) findView(R.id.ad_container);

        titleView4 = (TextView) findView(R.id.info7_title);

        coverView = (ImageView) findView(R.id.source);
        logoView = (ImageView) findView(R.id.info7_srcLogo);
        adTagLayout = (View) findView(R.id.adtag_layout);
        containerLayout = (FrameLayout) findView(R.id.container);
        adTagView = (TextView) findView(R.id.adtag);
        clickPromptView = (View) findView(R.id.click_prompt);
    }

    @Override
    public void setData(ItemType item) {
        // The item must be an AlbumAd, or the cast throws. container is hidden at the start of
        // every bind.
        ad = (AlbumAd) item;
        container.setVisibility(View.GONE);

        if (ad.isClose() ||
                VpnAdState.getInstance().shouldBlockAds()) {
            hideAd();
            return;
        }

        // The base setData runs only for ads that are neither closed nor blocked.
        super.setData(item);

        ThemeHelper.applyBackgroundRes(R.drawable.bg_top_ad, adContainer);

        applyTextSize();

        loadCover();

        loadAd();
    }



    @Override
    public void onClose() {
        // Does nothing until both the ad info and the AlbumAd exist.
        if (nativeAdsInfo != null && ad != null) {
            ad.setClose(true);
            ViewUtils.setVisibilityIfChanged(nativeAdsInfo.getRootViewRelativeLayout(),
                    View.GONE);
            // The holder itself is the event payload, so a receiver such as
            // BannerPagerAdapter.findBannerByHolder can find the matching banner.
            LiveEventBus.get("REMOVE_ANNOUNCER_HEADER_AD").post(this);
        }
    }

    @Override
    public AdParameter createParameter() {
        AdParameter parameter = AdPositionFactory.createAudioBannerBigAd("爱尚天气");
        // Reads the bound AlbumAd, so setData must have run first.
        parameter.reforceAdBean = ad.getAdBean();
        return parameter;
    }

    @Override
    public NativeAdsInfo createNativeInfo() {
        //主布局view
        NativeAdViewBinder bindView = new NativeAdViewBinder(container,
                titleView,
                titleView4,
                coverView,
                null,
                null,
                logoView);

        //广告信息
        NativeAdsInfo nativeInfo = bindView.getAdsInfo();
        // The inherited closeButton is bound as the delete view, so closing the ad uses that
        // button.
        nativeInfo.setDelteView(closeButton);
        nativeInfo.setAdTagLayout(adTagLayout);
        nativeInfo.setContainerFrameLayout(containerLayout);
        nativeInfo.setAdTagView(adTagView);
        nativeInfo.setViewClickPrompt(clickPromptView);
        return nativeInfo;
    }


    @Override
    public void hideAd() {
        // Hides the root only once the ad info and its root view exist.
        if (nativeAdsInfo != null && nativeAdsInfo.getRootViewRelativeLayout() != null) {
            nativeAdsInfo.getRootViewRelativeLayout().setVisibility(View.GONE);
        }
    }

    public final void applyTextSize() {
        // Text-size types not matched here leave titleView4 unchanged.
        switch (TextSizeManager.textSizeType) {
            case MIDDLE:
                TextSizeUtils.applyMiddleTextSize(titleView4);
                break;
            case LARGE:
                TextSizeUtils.applyLargeTextSize(titleView4);
                break;
            case MAX:
                TextSizeUtils.applyMaxTextSize(titleView4);
                break;
        }
    }

    public void refresh() {
        // Requests the ad again without re-running the closed or blocked checks in setData.
        loadAd();
    }

    public final void loadCover() {
        // Draws the AlbumAd's large cover URL with corners of 8 dp converted to pixels.
        if (coverView != null) {
            String url = ad.getCoverUrlLarge();
            ImageLoaderProxy
                    .getInstance()
                    .displayRounded(url, coverView, DeviceUtils.dpToPx(8), 0, 0);
        }
    }

    @Override
    public String getSource() {
        // Fixed label that names this ad slot.
        return "喜马拉雅推荐顶部广告位";
    }
}
