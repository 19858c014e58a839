/*
 * Shows a big-picture or video native ad row in the audio album list, with optional app-download
 * details, on top of BaseAdVHStyle. The constructor fixes the video container at 164dp, sets 16dp
 * side margins on the root and narrows the title to a fixed maximum width. It also makes the
 * download button appear whenever its text changes. setData follows the same hide, bind, style and
 * load path as the small-picture row, except that it stops after the base binding when the ad bean
 * is flagged as lowest eCPM. The view set that getNativeAdsInfo returns adds the video container,
 * app publisher, version, privacy, function and permission views, and a click prompt.
 */
package com.lu.ashionweather.xima.adapter.viewholder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.lu.news.utils.BaseTextWatcher;
import com.lu.readmode.ReadModeManager;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.utils.DeviceUtil;
import com.lu.utils.ViewUtils;
import com.lu.view.practicalRecyclerview.ItemType;

/**
 * @Description 音频频道细览列表大图广告
 */
public class XiMaChannelBigPicAdViewHolder extends BaseAdVHStyle {
    private ImageView ivCenter;
    private TextView content;
    /** 视频广告容器 */
    private FrameLayout videoFrameLayout;
    private ImageView logoView;
    protected ProgressBar progressBar;
    /** 下面为下载链接内容 */
    private View appMessageRootView;
    private TextView appCompanyView;
    private TextView appViersionView;
    private View privacyView;
    private View functionDescView;
    private View permissionView;
    /**立即查看，立即下载 */
    protected TextView downView;
    /** 用于标识广告 */
    private LinearLayout adTagLayout;
    private TextView tvAdTag;
    private View viewClickPrompt;
    private AlbumAd albumAd;

    public XiMaChannelBigPicAdViewHolder(ViewGroup container,
                                         Activity activity) {
        super(container, R.layout.ad_news_list_big_pic, activity, "天气预报");
        rootView = findView(R.id.ad_rl_view);
        ivCenter = findView(R.id.iv_ad);
        tvTitle = findView(R.id.tv_title);
        content = findView(R.id.tv_content);
        videoFrameLayout = findView(R.id.fl_video);
        // This must run after videoFrameLayout is found. The cast assumes the container's parent
        // is a FrameLayout and throws ClassCastException otherwise.
        setVideoFrameLayoutHeight();
        logoView = findView(R.id.iv_logo);
        progressBar = findView(R.id.progress_ad);
        appMessageRootView = findView(R.id.rl_ad_app_message);
        appCompanyView = findView(R.id.tv_company);
        appViersionView = findView(R.id.tv_version);
        privacyView = findView(R.id.tv_app_privacy);
        functionDescView = findView(R.id.tv_app_function_des);
        permissionView = findView(R.id.tv_app_permission);
        downView = findView(R.id.tv_down);
        adTagLayout = findView(R.id.ll_ad_tag);
        tvAdTag = findView(R.id.native_ads_word_mark_tv);
        viewClickPrompt = findView(R.id.ll_click_prompt);
        // The title's maximum width comes from the dimension named for the has-download-button
        // case.
        tvTitle.setMaxWidth((int) activity.getResources().getDimension(R.dimen.ad_title_xima_max_width_has_down));
        // Any change to the button text makes the button visible and sets the title width limit
        // again, so the title does not run into the button.
        downView.addTextChangedListener(new BaseTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                downView.setVisibility(View.VISIBLE);
                tvTitle.setMaxWidth((int) activity.getResources().getDimension(R.dimen.ad_title_xima_max_width_has_down));
            }
        });
        //修改间距为16
        FrameLayout.LayoutParams rootParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
        rootParams.leftMargin = DeviceUtil.dip2px(16f);
        rootParams.rightMargin = DeviceUtil.dip2px(16f);
    }
    /** 视频容器高度固定为164dp */
    private void setVideoFrameLayoutHeight() {
        FrameLayout.LayoutParams videoParams = (FrameLayout.LayoutParams) videoFrameLayout.getLayoutParams();
        // The 164dp height is converted to pixels for the current screen density and written back
        // through setLayoutParams.
        videoParams.height = DeviceUtil.dip2px(164f);
        videoFrameLayout.setLayoutParams(videoParams);
    }

    @Override
    public void setData(ItemType data) {
        // A non-AlbumAd item throws ClassCastException, and the stored item is later read by
        // getAdParameter and clickCloseButton.
        albumAd = (AlbumAd) data;
        // The root is hidden first, so every early exit below, including the lowest-eCPM return,
        // leaves the row invisible.
        rootView.setVisibility(View.GONE);
        if (!albumAd.isClose() && !AdHideUtils.getInstance().isHideAllNativeAd()) {
            super.setData(data);
            //最低ecpm的广告不加载展示
            if (adParameter.reforceAdBean != null && adParameter.reforceAdBean.isLowestEcpm) {
                return;
            }
            changeBg();
            changeTextSize();
            setImageViewBorder();
            loadAd();
        } else {
            // hideAd does nothing until nativeAdsInfo exists, and the root is already hidden at
            // this point.
            hideAd();
        }
    }

    @Override
    protected AdParameter getAdParameter() {
        AdParameter adParameter = AdParameterUtils.getAudioListBigAdParameter("爱尚天气");
        // The item's ad bean is passed along as reforceAdBean, and setData checks its isLowestEcpm
        // flag.
        adParameter.reforceAdBean = albumAd.getAdBean();
        return adParameter;
    }

    @Override
    protected NativeAdsInfo getNativeAdsInfo() {
        NativeAdsInfo nativeAdsInfo = new NativeAdsInfoHelp(rootView, tvTitle, content, ivCenter, null, null, logoView).getNativeAdsInfo();
        // The video container is attached next to the image view, so the ad can use either one.
        nativeAdsInfo.setContainerFrameLayout(videoFrameLayout);
        nativeAdsInfo.setCheckOrDownTextView(downView);
        nativeAdsInfo.setAdTagLayout(adTagLayout);
        nativeAdsInfo.setProgressBar(progressBar);
        // Publisher, version, privacy, function description and permission views are handed over
        // for ads that show app-download information.
        nativeAdsInfo.setAppMessageRootView(appMessageRootView);
        nativeAdsInfo.setCompany(appCompanyView);
        nativeAdsInfo.setAppVersion(appViersionView);
        nativeAdsInfo.setPrivacyView(privacyView);
        nativeAdsInfo.setFunctionDescView(functionDescView);
        nativeAdsInfo.setPermissionView(permissionView);
        nativeAdsInfo.setAdTagView(tvAdTag);
        nativeAdsInfo.setDelteView(close);
        nativeAdsInfo.setViewClickPrompt(viewClickPrompt);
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
            // The closed flag is stored on the AlbumAd, so later binds of this item take the
            // hideAd branch.
            albumAd.setClose(true);
            ViewUtils.setVisibility(nativeAdsInfo.getRootViewRelativeLayout(), View.GONE);
        }
    }

    private void changeBg() {
        ReadModeUtils.setImageResource(close, ReadModeResource.READ_MODE_AD_COSLE);
        ReadModeUtils.setTextColor(WeatherReadModeResource.TEXT_COLOR_33_8d_32, content, tvTitle);
        switch (ReadModeManager.readMode) {
            //白天模式
            case DAY:
                rootView.setBackground(ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.bg_corner8dp_ffffff));
                // This runs after the shared text colour above, so in DAY mode only the title ends
                // up #999999.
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
        // Only the content text follows the text-size setting, and any value without a case leaves
        // its size unchanged.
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

    private void setImageViewBorder() {
        if (ivCenter != null) {
            // The frame background is drawn behind the ad image when the layout provides iv_ad.
            ivCenter.setBackgroundResource(R.drawable.bg_pic_frame_color_e8);
        }
    }

    @Override
    protected String getPageName() {
        return "喜马拉雅专辑列表广告位";
    }
}
