/*
 * Shows a small-picture native ad row in the audio album list, on top of BaseAdVHStyle. setData
 * hides the root on every bind, then either calls the base binding, styles the row and loads the
 * ad, or calls hideAd. getAdParameter and getNativeAdsInfo give the base class the ad
 * configuration, which carries the album item's ad bean, and the views the ad is drawn into. Both
 * getAdParameter and clickCloseButton use the albumAd stored by setData. Closing marks that item
 * closed, so later binds of the same item skip the ad.
 */
package com.lu.ashionweather.xima.adapter.viewholder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lu.ashionweather.R;
import com.lu.ashionweather.WeatherReadModeResource;
import com.lu.ashionweather.audio.ad.AlbumAd;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.utils.AdHideUtils;
import com.lu.figerflyads.utils.AdParameterUtils;
import com.lu.figerflyads.utils.NativeAdsInfoHelp;
import com.lu.news.ads.adapter.BaseAdVHStyle;
import com.lu.readmode.ReadModeManager;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.utils.ViewUtils;
import com.lu.view.practicalRecyclerview.ItemType;

/**
 * @Description 音频频道细览列表小图广告
 */
public class XiMaChannelAdViewStyle extends BaseAdVHStyle {

    private TextView content;
    private ImageView ivCenter;
    private ImageView logoView;
    private View adTagLayout;

    private TextView adTagView;
    private TextView downView;
    private AlbumAd albumAd;
    private ProgressBar progressBar;

    public XiMaChannelAdViewStyle(ViewGroup container,
                                  Activity activity) {
        super(container, R.layout.ad_audio_list_small_pic, activity, "天气预报");
        // rootView and tvTitle are inherited fields, and they are assigned here from this layout.
        rootView = findView(R.id.ad_rl_view);
        content = findView(R.id.tv_content);
        tvTitle = findView(R.id.tv_title);
        ivCenter = findView(R.id.iv_ad);
        logoView = findView(R.id.iv_logo);
        progressBar = findView(R.id.progress_ad);
        downView = findView(R.id.tv_check_down);
        adTagLayout = findView(R.id.ll_ad_tag);
        adTagView = findView(R.id.native_ads_word_mark_tv);
    }

    @Override
    public void setData(ItemType data) {
        // The cast throws ClassCastException if the adapter passes anything other than an AlbumAd.
        albumAd = (AlbumAd) data;
        // The root is hidden on each bind, so a reused holder does not keep showing the previous
        // ad when this item is closed or ads are hidden.
        rootView.setVisibility(View.GONE);
        // The ad loads only if the user has not closed this item and the global
        // hide-all-native-ads flag is off.
        if (!albumAd.isClose() && !AdHideUtils.getInstance().isHideAllNativeAd()) {
            super.setData(data);
            changeBg();
            changeTextSize();
            setImageViewBroad();
            loadAd();
        } else {
            // hideAd returns early while nativeAdsInfo is still null. The root was already hidden
            // just above, so the row stays hidden either way.
            hideAd();
        }
    }

    @Override
    protected AdParameter getAdParameter() {
        AdParameter adParameter = AdParameterUtils.getAudioListAdParameter("爱尚天气");
        // This reads albumAd, so it depends on setData having stored the current item first.
        adParameter.reforceAdBean = albumAd.getAdBean();
        return adParameter;
    }

    @Override
    protected NativeAdsInfo getNativeAdsInfo() {
        // The helper receives root, title, content, image and logo, with two null slots. The
        // remaining views are attached one by one below.
        NativeAdsInfo nativeAdsInfo = new NativeAdsInfoHelp(rootView, tvTitle, content, ivCenter, null, null, logoView).getNativeAdsInfo();
        nativeAdsInfo.setCheckOrDownTextView(downView);
        // The close view is inherited and is registered as the ad's delete view.
        nativeAdsInfo.setDelteView(close);
        nativeAdsInfo.setAdTagLayout(adTagLayout);
        nativeAdsInfo.setAdTagView(adTagView);
        nativeAdsInfo.setProgressBar(progressBar);
        return nativeAdsInfo;
    }

    @Override
    protected void hideAd() {
        if(nativeAdsInfo ==null ||nativeAdsInfo.getRootViewRelativeLayout()==null){
            return;
        }
        nativeAdsInfo.getRootViewRelativeLayout().setVisibility(View.GONE);
    }

    @Override
    protected void clickCloseButton() {
        if (nativeAdsInfo != null && albumAd != null) {
            // The closed flag is stored on the list item itself, so it survives recycling, and the
            // check in setData then hides this ad on every later bind.
            albumAd.setClose(true);
            ViewUtils.setVisibility(nativeAdsInfo.getRootViewRelativeLayout(), View.GONE);
        }
    }

    private void changeBg() {
        ReadModeUtils.setImageResource(close, ReadModeResource.READ_MODE_AD_COSLE);
        // Content and title colours follow the read mode through a shared resource. In DAY mode
        // the title is then overridden to #999999, because that later call wins.
        ReadModeUtils.setTextColor(WeatherReadModeResource.TEXT_COLOR_33_8d_32, content, tvTitle);
        switch (ReadModeManager.readMode) {
            //白天模式
            case DAY:
                rootView.setBackground(ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.bg_corner8dp_ffffff));
                ReadModeUtils.setTextColor(R.color.color_999999, tvTitle);
                break;
            case NIGHT:
                rootView.setBackground(ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.bg_corner8dp_4a4a4a));
                break;
            case PRODUCT:
                rootView.setBackground(ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.bg_corner8dp_d3e4d3));
                break;
        }
    }

    private void changeTextSize() {
        // Only the content text is resized. The title keeps its layout size at every text-size
        // setting.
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

    private void setImageViewBroad() {
        if (ivCenter != null) {
            // The frame background sits behind the ad image, and the null check keeps this step
            // from failing if the layout has no iv_ad view.
            ivCenter.setBackgroundResource(R.drawable.bg_pic_frame_color_e8);
        }
    }

    @Override
    protected String getPageName() {
        return "喜马拉雅专辑列表广告位";
    }
}
