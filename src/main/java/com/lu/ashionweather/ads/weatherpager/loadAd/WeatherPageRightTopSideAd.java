/*
 * Fills the home page's right-top side ad slot. On the first load it binds the slot's image,
 * title, logo, ad tag and close button into a NativeAdsInfo, which is kept for later calls. It
 * then sizes the icon and title to the current text-size setting, requests a banner through
 * BannerAd, and shows the slot only when that request succeeds. The close button hides the whole
 * slot and ignores rapid repeat taps. changeAdtextSize does nothing until loadAd has built
 * nativeAdsInfo.
 */
package com.lu.ashionweather.ads.weatherpager.loadAd;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.ads.BannerAd;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.utils.AdParameterUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.utils.DeviceUtil;
import com.lu.utils.LogUtil;

/**
 * 主页面右上角广告
 */
class WeatherPageRightTopSideAd extends WeatherPageAd {
    /**
     * The same label is used as the page name stored in NativeAdsInfo and as the last argument of
     * BannerAd.load, so both places report the same slot.
     */
    private String location = "天气首页右顶部广告位";
    /**
     * Built only once, from the first rootView passed in. Later loadAd calls replace the rootView
     * field but keep these bound child views.
     */
    private NativeAdsInfo nativeAdsInfo;
    private View rootView;

    public WeatherPageRightTopSideAd(Activity activity) {
        super(activity);
    }

    /**
     * The order matters. nativeAdsInfo must exist before changeAdtextSize can resize anything, and
     * before setListener, which dereferences its close view.
     */
    public void loadAd(View rootView) {
        this.rootView = rootView;
        final AdParameter adParamter = AdParameterUtils.getWeatherRightTopAdParamter();
        // The click tracking id and key are written onto the parameter object returned by
        // AdParameterUtils on every call, before the request is made.
        adParamter.uMengClickId="home_right_side_click_001";
        adParamter.uMengClickKey="天气模块侧边广告位1";
        if (nativeAdsInfo == null) {
            nativeAdsInfo = getTopAdNativeAdsInfo(location, rootView);
        }

        changeAdtextSize();
        loadAd(adParamter);
        setListener();
    }

    private void loadAd(AdParameter adParamter) {
        LogUtil.i("天气界面广告 开始加载侧边广告");
        // Only success changes the UI by making the slot visible. A failure just logs, so the root
        // view keeps whatever visibility it already had.
        new BannerAd().load(activity, adParamter, nativeAdsInfo, null, new OnLoadAdListener<MediaInfo>() {
            @Override
            public void loadFailed() {
                LogUtil.i("天气界面广告 侧边广告请求失败");
            }

            @Override
            public void loadSuccess(MediaInfo info) {
                LogUtil.i("天气界面广告 侧边广告请求成功");
                rootView.setVisibility(View.VISIBLE);
            }
        }, null,location);
    }

    private void setListener() {
        // This runs on every loadAd. setOnClickListener replaces the previous listener, so only
        // one is ever attached. The click hides whatever rootView holds at the moment of the tap.
        nativeAdsInfo.getDelteView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                rootView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Every child is looked up inside rl_side1, not directly in rootView. The ad tag layout is
     * also centred and given a transparent background before it is handed over.
     */
    private NativeAdsInfo getTopAdNativeAdsInfo(String pageName, View rootView) {
        NativeAdsInfo nativeAdsInfo = new NativeAdsInfo();

        ViewGroup rootViewRelativeLayout = rootView.findViewById(R.id.rl_side1);
        nativeAdsInfo.setRootViewRelativeLayout(rootViewRelativeLayout);

        ImageView firstImageView = rootViewRelativeLayout.findViewById(R.id.ad_iv_side);
        nativeAdsInfo.setFirstImageView(firstImageView);

        final TextView textView = rootViewRelativeLayout.findViewById(R.id.ad_tv_side);
        nativeAdsInfo.setTitleView(textView);

        nativeAdsInfo.setPageName(pageName);
        nativeAdsInfo.setLogoView((ImageView) rootViewRelativeLayout.findViewById(R.id.iv_logo));
        nativeAdsInfo.setAdTagView((TextView) rootViewRelativeLayout.findViewById(R.id.native_ads_word_mark_tv));

        View ivClose = rootViewRelativeLayout.findViewById(R.id.iv_close);
        nativeAdsInfo.setDelteView(ivClose);

        LinearLayout adTagLayout = rootViewRelativeLayout.findViewById(R.id.ll_ad_tag);
        adTagLayout.setGravity(Gravity.CENTER);
        adTagLayout.setBackgroundColor(Color.TRANSPARENT);
        nativeAdsInfo.setAdTagLayout(adTagLayout);
        return nativeAdsInfo;
    }

    /**
     * Maps the text-size setting to a title size and a square icon edge: SMALL and MIDDLE give
     * 16dp, LARGE 18dp and MAX 20dp, each converted to pixels. The cast requires the icon's parent
     * to be a RelativeLayout. Setting the params again makes the new size take effect.
     */
    @Override
    public void changeAdtextSize() {
        if (nativeAdsInfo != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) nativeAdsInfo.getFirstImageView().getLayoutParams();
            switch (TextSizeManager.textSizeType) {
                case SMALL:
                case MIDDLE:
                    TextSizeUtils.setTextSize_14(nativeAdsInfo.getTitleView());
                    layoutParams.width = DeviceUtil.dip2px(MyApplication.getContextObject(), 16);
                    layoutParams.height = DeviceUtil.dip2px(MyApplication.getContextObject(), 16);
                    break;
                case LARGE:
                    TextSizeUtils.setTextSize_16(nativeAdsInfo.getTitleView());
                    layoutParams.width = DeviceUtil.dip2px(MyApplication.getContextObject(), 18);
                    layoutParams.height = DeviceUtil.dip2px(MyApplication.getContextObject(), 18);

                    break;
                case MAX:
                    TextSizeUtils.setTextSize_20(nativeAdsInfo.getTitleView());
                    layoutParams.width = DeviceUtil.dip2px(MyApplication.getContextObject(), 20);
                    layoutParams.height = DeviceUtil.dip2px(MyApplication.getContextObject(), 20);
                    break;
            }
            nativeAdsInfo.getFirstImageView().setLayoutParams(layoutParams);
        }
    }
}
