/*
 * Shows one traffic-restriction entry and a native ad slot below it. initViews finds every view,
 * applies text sizes, binds the entry from the arguments and then sizes the layout, so the later
 * steps can rely on views found earlier. The ad is requested from bindTrafficInfo when the page is
 * already visible, or later from onBecomeVisible. loadAd builds adParameter first, and
 * prepareAdInfo then chooses and caches one of two ad infos by screen ratio. adLoader, adInfo and
 * adParameter are shared state that keep the ad from being built more than once.
 */
package com.lu.ashionweather.fragment;

import com.lu.ashionweather.bean.TrafficInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lu.ashionweather.R;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.news.fragment.AbsFragment;
import com.lu.textsize.TextSizeManager;

import ads.control.AdPositionFactory;
import ads.control.ModuleDisplayControl;
import ads.control.NativeAdsFactory;
import ads.control.VpnAdState;
import com.lu.textsize.TextSizeUtils;
import app.util.DeviceUtils;
import app.util.ViewUtils;
import app.config.AppState;
import ad.helper.AdDisplayHelper;
import com.lu.ashionweather.utils.WeatherUtils;

/**
 * Shows one day's traffic-restriction entry, read from the arguments under TRAFFIC_INFO_KEY, with
 * a native ad slot below it. Text sizes and margins scale with mScreenRatio and screenHeight, or
 * with screenWidth for horizontal margins, and follow the text size setting.
 */
public class TrafficFragment extends AbsFragment {
    /**
     * Argument key for a serializable TrafficInfo.WeekTra; bindTrafficInfo casts to that type. The
     * field is static but not final, so assigning it changes the key for every instance.
     */
    public static String TRAFFIC_INFO_KEY = "trafficInfo";

    public View headerView;
    public TextView codesText;
    public TextView descText;
    public ImageView trafficIcon;
    public TextView valueText;
    public RelativeLayout adLayout;
    public View adTopView;
    public View adBottomView;
    public LinearLayout codeLayout, infoLayout, bottomLayout;
    public ConstraintLayout cardLayout;

    public View dividerView;
    public ImageView badgeImage;
    public TextView limitTitleText, limitDescText;

    /**
     * Created once in loadAd; while it is non-null, later loadAd calls skip the whole ad setup.
     */
    public AdDisplayHelper adLoader;
    /**
     * cityAdInfo is used on small-ratio screens and fallbackAdInfo otherwise. adInfo points at
     * whichever one prepareAdInfo chose, and both are cached so a second preparation reuses them.
     */
    public NativeAdsInfo adInfo, cityAdInfo, fallbackAdInfo;
    public String adTagName;
    /**
     * Built in loadAd before prepareAdInfo runs, because the small-ratio branch there writes
     * adTagLeftMargin into it.
     */
    public AdParameter adParameter;

    @Override
    public void onBecomeVisible() {
        super.onBecomeVisible();
        // adInfo is set only once an ad has been prepared, so repeated visibility does not request
        // again. contentView being null means the views are not bound yet; bindTrafficInfo covers
        // that case itself.
        if (contentView != null && adInfo == null) {
            loadAd();
        }
    }

    /**
     * Redoes the body text sizes and the margins that depend on them. The ad description is sized
     * only when the ad is first loaded.
     */
    public void onTextSizeChanged() {
        applyTextSizes();
        adjustLayoutMargins();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_traffic;
    }

    @Override
    public void initViews() {
        // Every lookup needs contentView already inflated from fragment_new_traffic.
        headerView = findView(contentView, com.lu.ashionweather.R.id.view_header_upper);
        codesText = findView(contentView, com.lu.ashionweather.R.id.tv_traffic_codes);
        descText = findView(contentView, com.lu.ashionweather.R.id.tv_desc);
        trafficIcon = findView(contentView, com.lu.ashionweather.R.id.v_icon);
        valueText = findView(contentView, com.lu.ashionweather.R.id.tv_value);
        adLayout = findView(contentView, com.lu.ashionweather.R.id.ad_layout);
        adTopView = findView(contentView, com.lu.ashionweather.R.id.ad_top_view);
        adBottomView = findView(contentView, com.lu.ashionweather.R.id.ad_bottom_view);
        codeLayout = findView(contentView, com.lu.ashionweather.R.id.l_code);
        infoLayout = findView(contentView, com.lu.ashionweather.R.id.l_info);
        bottomLayout = findView(contentView, com.lu.ashionweather.R.id.l_bottom);
        limitTitleText = findView(contentView, com.lu.ashionweather.R.id.tv_title);
        limitDescText = findView(contentView, com.lu.ashionweather.R.id.tv_desc_limit);
        dividerView = findView(contentView, com.lu.ashionweather.R.id.v_line);

        // The divider follows WeatherUtils.shouldHideNews: it is hidden when that returns true and
        // shown otherwise.
        if (WeatherUtils.shouldHideNews(BaseApplication.getAppContext())) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }

        cardLayout = findView(contentView, com.lu.ashionweather.R.id.l_card);
        badgeImage = findView(contentView, com.lu.ashionweather.R.id.v_flag_limit);
        // The order matters. bindTrafficInfo may call loadAd, which needs adLayout from above.
        // adjustLayoutMargins reads the layout params of cardLayout and badgeImage, so it must run
        // after they are found.
        applyTextSizes();
        bindTrafficInfo();
        adjustLayoutMargins();
    }

    /**
     * SMALL and MIDDLE share the smallest sizes, and each step up adds 2 to every base value.
     * Codes use 30/32/34, body text 15/17/19 and the title 20/22/24, all scaled through
     * mScreenRatio and screenHeight. Any other enum value leaves the sizes unchanged.
     */
    public final void applyTextSizes() {
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 30), codesText);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 15), descText, valueText, limitDescText);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 20), limitTitleText);
                break;
            case LARGE:
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 32), codesText);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 17), descText, valueText, limitDescText);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 22), limitTitleText);
                break;
            case MAX:
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 34), codesText);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 19), descText, valueText, limitDescText);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 24), limitTitleText);
                break;
        }
    }

    public void hideAdViews() {
        // Collapses adLayout together with adTopView and adBottomView, so no gap remains where the
        // ad would be.
        ViewUtils.setVisibilityIfChanged(adLayout, View.GONE);
        ViewUtils.setVisibilityIfChanged(adTopView, View.GONE);
        ViewUtils.setVisibilityIfChanged(adBottomView, View.GONE);
    }

    /**
     * Returns early while adLayout is null, because the views are not bound yet. When VpnAdState
     * blocks ads or isPartClickOn is true, the ad area is hidden instead of loaded.
     */
    public void loadAd() {
        if (adLayout == null) {
            return;
        }
        if (VpnAdState.getInstance().shouldBlockAds() || ModuleDisplayControl.getInstance().isPartClickOn()) {
            hideAdViews();
            return;
        }
        try {
            if (adLoader == null) {
                // Must precede prepareAdInfo, which reads and writes this parameter on small-ratio
                // screens.
                adParameter = AdPositionFactory.createSecondPageFirstBigAd("爱尚天气", DeviceUtils.isSmallRatio(mScreenRatio));
                prepareAdInfo();
                adLoader = new AdDisplayHelper();
                // Uses the adInfo that prepareAdInfo just selected, so this call must stay after
                // it.
                adLoader.showNativeAdWithViews(hostActivity, adInfo, adParameter, adLayout, false, adTagName, adTopView, adBottomView);
                // prepareAdInfo already sized the description view, and this runs afterwards.
                // SMALL and MIDDLE use 16, LARGE 18 and MAX 20, all scaled by screen height.
                switch (TextSizeManager.textSizeType) {
                    case SMALL:
                    case MIDDLE:
                        TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 16), adInfo.getDescriptionView());
                        break;
                    case LARGE:
                        TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 18), adInfo.getDescriptionView());
                        break;
                    case MAX:
                        TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 20), adInfo.getDescriptionView());
                        break;
                }
            }
        } catch (Exception e) {
            hideAdViews();
        }
    }

    /**
     * getArguments must hold a WeekTra under TRAFFIC_INFO_KEY, or the calls below fail on null.
     * Codes with exactly two comma-separated parts are joined with 和, so "1,6" becomes "1和6".
     * "1,6," also gives two parts, because split drops trailing empty strings. "1,6,8" and "5" are
     * shown unchanged, and empty or null codes show the no_limit string.
     */
    public final void bindTrafficInfo() {
        TrafficInfo.WeekTra trafficInfo = (TrafficInfo.WeekTra) getArguments().getSerializable(TRAFFIC_INFO_KEY);
        String codes = trafficInfo.getTrafficCodes();
        if (!TextUtils.isEmpty(codes)) {
            if (codes.contains(",")) {
                String[] codesArray = codes.split(",");
                if (codesArray.length == 2) {
                    StringBuffer stringBuffer = new StringBuffer()
                            .append(codesArray[0])
                            .append("和")
                            .append(codesArray[1]);
                    codesText.setText(stringBuffer.toString());
                } else {
                    codesText.setText(codes);
                }
            } else {
                codesText.setText(codes);
            }
        } else {
            codesText.setText(getResources().getString(R.string.no_limit));
        }

        // An empty description leaves whatever text descText already holds.
        if (!TextUtils.isEmpty(trafficInfo.getDesc())) {
            descText.setText(trafficInfo.getDesc());
        }
        // The icon resource is looked up from getCode_d.
        trafficIcon.setImageResource(AppState.hourlyCounterA.getIconResId(trafficInfo.getCode_d()));
        // Max and min are joined with a slash, so max 30 and min 22 give "30/22"; the city name is
        // passed along with that text.
        WeatherUtils.setTemperatureText(valueText, trafficInfo.getMax() + "/" + trafficInfo.getMin(), trafficInfo.getCityName());
        // If the page is not visible yet, onBecomeVisible loads the ad later instead.
        if (userVisible) {
            loadAd();
        }

        // The encyclopedia title and explanation are fixed text, set on every bind, and do not
        // come from the entry.
        limitTitleText.setText("限行小百科");
        limitDescText.setText("为了缓解交通压力和改善空气质量，根据车牌号的最后一位数字或字母（部分城市规定字母按0处理）来限制车辆在一定时间内进入特定区域行驶的一种交通管理措施。");
    }

    /**
     * On small-ratio screens, the wide big-picture ad is created once, its tag sits 8dp left of
     * the laid-out video width, and the ad container gets symmetric horizontal padding. Other
     * screens use the standard big-picture ad with no padding. In both cases the description,
     * vertical description and action text views are then sized.
     */
    public final void prepareAdInfo() {
        if (DeviceUtils.isSmallRatio(mScreenRatio)) {
            if (cityAdInfo == null) {
                cityAdInfo = NativeAdsFactory.createCommonBigPicWideAd(hostActivity, "更多气象信息广告位");
            }
            int videoWidth = NativeAdsFactory.layoutVideoWidth(mScreenRatio, screenWidth, cityAdInfo);
            adParameter.adTagLeftMargin = videoWidth - DeviceUtils.dpToPx(8.0F);
            // This is the width-scaled 16 minus a plain 16dp. For example, 48px scaled minus 42px
            // gives 6px of padding on each side.
            int padding = DeviceUtils.getCachedDimenWithSeed(mScreenRatio, screenWidth, 16) - DeviceUtils.dpToPx(16.0F);
            adLayout.setPadding(padding, 0, padding, 0);
            adInfo = cityAdInfo;
        } else {
            if (fallbackAdInfo == null) {
                fallbackAdInfo = NativeAdsFactory.createCommonBigPicAd(hostActivity, "更多气象信息广告位");
            }
            adLayout.setPadding(0, 0, 0, 0);
            adInfo = fallbackAdInfo;
        }
        TextSizeManager.applyScaledTextSizeHigh(mScreenRatio, screenHeight, adInfo.getDescriptionView(), adInfo.getVerticalDes());
        TextSizeManager.applyTextSize(adInfo.getCheckOrDownTextView());
    }

    /**
     * Horizontal margins (margin16) scale with screenWidth, while heights and vertical spacing
     * scale with screenHeight. Each cast assumes the parent type in the layout; a different parent
     * would throw ClassCastException.
     */
    public final void adjustLayoutMargins() {
        int margin16 = DeviceUtils.getCachedDimenWithSeed(mScreenRatio, screenWidth, 16);
        int margin12 = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 12.0F);
        int margin16v = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 16.0F);

        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) headerView.getLayoutParams();
        // Pushes the header down by 82 units scaled by screen height.
        lp1.topMargin = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 82.0F);

        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) codeLayout.getLayoutParams();
        lp2.rightMargin = margin16;

        LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) infoLayout.getLayoutParams();
        lp3.height = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 66.0F);

        LinearLayout.LayoutParams lp4 = (LinearLayout.LayoutParams) trafficIcon.getLayoutParams();
        // The icon is kept square at 40 height-scaled units.
        lp4.height = lp4.width = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 40.0F);

        LinearLayout.LayoutParams lp5 = (LinearLayout.LayoutParams) valueText.getLayoutParams();
        lp5.width = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 76.0F);
        lp5.bottomMargin = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 20.0F);

        RelativeLayout.LayoutParams lp6 = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
        lp6.bottomMargin = margin16v;

        LinearLayout.LayoutParams lp7 = (LinearLayout.LayoutParams) codesText.getLayoutParams();
        // codesText and infoLayout both use a height of 66, which keeps the codes and info rows
        // level.
        lp7.height = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 66.0F);
        lp7.leftMargin = margin16;

        LinearLayout.LayoutParams lp8 = (LinearLayout.LayoutParams) descText.getLayoutParams();
        lp8.leftMargin = margin16;

        LinearLayout.LayoutParams lp9 = (LinearLayout.LayoutParams) cardLayout.getLayoutParams();
        // The card uses the width-based 16 on the left and right, 12 on top and the height-based
        // 16 at the bottom.
        lp9.setMargins(margin16, margin12, margin16, margin16v);

        if (DeviceUtils.isSmallRatio(mScreenRatio)) {
            DeviceUtils.getCachedDimenWithSeed(mScreenRatio, screenWidth, 0);
            DeviceUtils.dipToPxWithDensity(getContext(), 16.0F);
        }

        ConstraintLayout.LayoutParams lp10 = (ConstraintLayout.LayoutParams) badgeImage.getLayoutParams();
        lp10.height = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 44.0F);
        // The badge sits 12 units from the card's left edge and is 44 units high.
        lp10.leftMargin = margin12;

        ConstraintLayout.LayoutParams lp11 = (ConstraintLayout.LayoutParams) limitTitleText.getLayoutParams();
        // The title copies the badge height, so the two line up in one row.
        lp11.height = lp10.height;
        lp11.leftMargin = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 7.0F);

        // The description gets 12 of bottom padding, plus margins of 12 on the left, top and right
        // and none at the bottom.
        limitDescText.setPadding(0, 0, 0, margin12);
        ConstraintLayout.LayoutParams lp12 = (ConstraintLayout.LayoutParams) limitDescText.getLayoutParams();
        lp12.setMargins(margin12, margin12, margin12, 0);
    }

    /**
     * Left empty because the entry is read from the arguments in bindTrafficInfo.
     */
    @Override
    public void initData() {

    }
}
