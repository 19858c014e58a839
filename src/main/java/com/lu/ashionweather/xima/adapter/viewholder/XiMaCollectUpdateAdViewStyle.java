/*
 * Shows a small-picture native ad inside the collected-album update list, one per RecordBeanAd
 * item. setData hides the ad when the item was closed or all native ads are globally hidden.
 * Otherwise it runs the inherited binding, applies read-mode colours and the content text size,
 * and calls loadAd. getAdParameter and getNativeAdsInfo are overrides describing the request and
 * the views to fill. Closing the ad marks the item, so later binds of it hide it.
 */
package com.lu.ashionweather.xima.adapter.viewholder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.WeatherReadModeResource;
import com.lu.ashionweather.audio.ad.RecordBeanAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.utils.AdHideUtils;
import com.lu.figerflyads.utils.AdParameterUtils;
import com.lu.figerflyads.utils.NativeAdsInfoHelp;
import com.lu.news.ads.adapter.BaseAdVHStyle;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.utils.ViewUtils;
import com.lu.view.practicalRecyclerview.ItemType;

/**
 * 喜马拉雅收藏专辑更新列表广告位
 */
public class XiMaCollectUpdateAdViewStyle extends BaseAdVHStyle {

    /**
     * The item bound last; getAdParameter and clickCloseButton both read it, so setData must have
     * run before them.
     */
    private RecordBeanAd recordBeanAd;
    private TextView content;
    private ImageView ivCenter;
    private ImageView logoView;
    private ProgressBar progressBar;
    private TextView downView;
    private View adTagLayout;
    private TextView tvAdTagView;

    /**
     * Assigns the inherited rootView and tvTitle as well as its own views, and getNativeAdsInfo
     * hands all of them over.
     */
    public XiMaCollectUpdateAdViewStyle(ViewGroup parentView, Activity activity) {
        super(parentView, R.layout.ad_audio_collect_update_list_small_pic, activity, "天气预报");
        rootView = (ViewGroup) findView(R.id.ad_rl_view);
        content = (TextView) findView(R.id.tv_content);
        tvTitle = (TextView) findView(R.id.tv_title);
        ivCenter = (ImageView) findView(R.id.iv_ad);
        logoView = (ImageView) findView(R.id.iv_logo);
        progressBar = (ProgressBar) findView(R.id.progress_ad);
        downView = (TextView) findView(R.id.tv_check_down);
        adTagLayout = findView(R.id.ll_ad_tag);
        tvAdTagView = (TextView) findView(R.id.native_ads_word_mark_tv);
    }

    @Override
    protected String getPageName() {
        return "喜马拉雅收藏专辑更新列表广告位";
    }

    @Override
    public void setData(ItemType data) {
        recordBeanAd = (RecordBeanAd) data;
        // Returns before super.setData, changeBg and loadAd, so a closed or globally hidden ad is
        // not loaded again when its row is rebound.
        if (recordBeanAd.isClose() || AdHideUtils.getInstance().isHideAllNativeAd()) {
            hideAd();
            return;
        }
        super.setData(data);
        changeBg();
        changeTextSize();

        loadAd();
    }

    @Override
    protected AdParameter getAdParameter() {
        AdParameter adParameter = AdParameterUtils.getAudioListAdParameter("爱尚天气");
        // Attaches this item's own ad bean, under reforceAdBean, to the shared audio-list
        // parameters.
        adParameter.reforceAdBean = recordBeanAd.getAdBean();

        return adParameter;
    }

    @Override
    protected NativeAdsInfo getNativeAdsInfo() {
        // The helper wires the root, title, content, cover image and logo, and the download label,
        // close button, tag views and progress bar are attached afterwards.
        NativeAdsInfo nativeAdsInfo = new NativeAdsInfoHelp(rootView, tvTitle, content, ivCenter, null, null, logoView).getNativeAdsInfo();
        nativeAdsInfo.setCheckOrDownTextView(downView);
        nativeAdsInfo.setDelteView(close);
        nativeAdsInfo.setAdTagLayout(adTagLayout);
        nativeAdsInfo.setProgressBar(progressBar);
        nativeAdsInfo.setAdTagView(tvAdTagView);

        return nativeAdsInfo;
    }

    @Override
    protected void hideAd() {
        // Nothing is hidden while nativeAdsInfo or its root layout is still null.
        if (null != nativeAdsInfo && null != nativeAdsInfo.getRootViewRelativeLayout()) {
            nativeAdsInfo.getRootViewRelativeLayout().setVisibility(View.GONE);
        }
    }

    @Override
    protected void clickCloseButton() {
        if(null == nativeAdsInfo || null == recordBeanAd){
            return;
        }
        // Marking the item closed sends the next setData for it down the early hide path, so the
        // closure survives scrolling and recycling.
        recordBeanAd.setClose(true);
        ViewUtils.setVisibility(nativeAdsInfo.getRootViewRelativeLayout(), View.GONE);
    }

    /**
     * The close icon and both text colours come from read-mode resource tables, with the title
     * using a different entry than the content.
     */
    private void changeBg() {
        ReadModeUtils.setImageResource(close, ReadModeResource.READ_MODE_AD_COSLE);
        ReadModeUtils.setTextColor(WeatherReadModeResource.TEXT_COLOR_33_8d_32, content);
        ReadModeUtils.setTextColor(WeatherReadModeResource.ADD_CITY_HOT_CITY_TEXT_COLOR, tvTitle);
    }

    /**
     * Only the content text is resized, and a size type the switch lacks leaves it unchanged.
     */
    private void changeTextSize() {
        switch (TextSizeManager.textSizeType) {
            case MIDDLE:
                TextSizeUtils.setTextSize_17(content);
                break;
            case LARGE:
                TextSizeUtils.setTextSize_19(content);
                break;
            case MAX:
                TextSizeUtils.setTextSize_21(content);
                break;

        }
    }
}
