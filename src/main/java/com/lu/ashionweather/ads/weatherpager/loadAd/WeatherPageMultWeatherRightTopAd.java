/*
 * Loads the small ad at the top right of the multi-day forecast. It passes a null container to the
 * base loadAd, so success, failure and close toggle the info's rl_weather_top_ad layout instead,
 * and a close sets no close tag. No refresh gate is applied: each call with a non-null container
 * shows it and starts a new load.
 */
package com.lu.ashionweather.ads.weatherpager.loadAd;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.utils.AdParameterUtils;
import com.lu.textsize.TextSizeUtils;
import com.lu.utils.ViewUtils;

class WeatherPageMultWeatherRightTopAd extends WeatherPageAd {

    private NativeAdsInfo adsInfo;

    public WeatherPageMultWeatherRightTopAd(Activity activity) {
        super(activity);
    }

    // 加载多天预报首页右边广告
    public void loadAd(ViewGroup rightAdView) {
        if (rightAdView != null) {
            try {
                if (adsInfo == null) {
                    adsInfo = getNativeAdsInfo(rightAdView);
                    // The size-12 title is set only once, when the info is built. Later text-size
                    // changes go through the base method, which does not touch the title.
                    TextSizeUtils.setTextSize_12(adsInfo.getTitleView());
                }
                ViewUtils.setVisibility(rightAdView, View.VISIBLE);
                loadAd(null, adsInfo, AdParameterUtils.getWeatherMultiDayForecastAdParamter("多天预报顶部右侧广告位"), "多天预报顶部右侧广告位");
            } catch (Exception e) {
                ViewUtils.setVisibility(rightAdView, View.GONE);
            }
        }
    }

    @Override
    public void changeAdtextSize() {
        changeAdtextSize(adsInfo);
    }

    /**
     * Binds the container's child views to a new NativeAdsInfo. iv_delte must exist because the
     * base loadAd sets a click listener on it; if it is missing, the caught exception hides the
     * container.
     */
    private NativeAdsInfo getNativeAdsInfo(ViewGroup multWeatherTopRightAd) {
        NativeAdsInfo info = new NativeAdsInfo();
        RelativeLayout rootView = multWeatherTopRightAd.findViewById(R.id.rl_weather_top_ad);
        ViewUtils.setVisibility(rootView, View.VISIBLE);
        info.setRootViewRelativeLayout(rootView);

        info.setTitleView((TextView) multWeatherTopRightAd.findViewById(R.id.tv_title));
        info.setFirstImageView((ImageView) multWeatherTopRightAd.findViewById(R.id.iv_pic));
        info.setDelteView(multWeatherTopRightAd.findViewById(R.id.iv_delte));
        info.setAdTagView((TextView) multWeatherTopRightAd.findViewById(R.id.native_ads_word_mark_tv));
        info.setLogoView((ImageView) multWeatherTopRightAd.findViewById(R.id.iv_logo));
        info.setAdTagLayout(multWeatherTopRightAd.findViewById(R.id.ll_ad_tag));
        info.setPageName("多天预报顶部右侧广告");
        return info;
    }
}
