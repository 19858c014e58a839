/*
 * Loads a big-picture native ad into a container passed on each call. It reuses one NativeAdsInfo
 * across loads so text-size changes can reach it.
 */
package com.lu.ashionweather.ads.weatherpager.loadAd;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.utils.AdParameterUtils;
import com.lu.figerflyads.utils.NativeAdsInfoUtils;
import com.lu.figerflyads.utils.Utils;
import com.lu.utils.ViewUtils;

class WeatherPageHourWeatherBottomAd extends WeatherPageAd {

    private NativeAdsInfo adsInfo;
    private AdParameter adParameter;

    public WeatherPageHourWeatherBottomAd(Activity activity) {
        super(activity);
    }

    public void loadAd(ViewGroup hourBottomAd) {
        try {
            // The refresh check sees the parameter from the previous load, or null before the
            // first one. A fresh parameter is fetched on every accepted load.
            if (hourBottomAd != null && Utils.isCanRefreshAdTParameter(adParameter)) {
                if (adsInfo == null)
                    adsInfo = NativeAdsInfoUtils.getCommonBigPicAdsInfo(activity, "首页头条广告位模块");
                adParameter = AdParameterUtils.getHour2MultDayWeatherAdParameter();
                loadAd(hourBottomAd, adsInfo, adParameter, "首页多天预报和今日生活之间广告位");
            }
        } catch (Exception e) {
            // Any exception while building or starting the load leaves the container hidden.
            ViewUtils.setVisibility(hourBottomAd, View.GONE);
        }
    }

    @Override
    public void changeAdtextSize() {
        changeAdtextSize(adsInfo);
    }
}
