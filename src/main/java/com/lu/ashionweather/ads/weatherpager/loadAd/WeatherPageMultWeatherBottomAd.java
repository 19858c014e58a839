/*
 * Loads a big-picture native ad into the container between the multi-day forecast and the life
 * section. The NativeAdsInfo is created only once, and a new AdParameter is fetched on each
 * accepted load.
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

class WeatherPageMultWeatherBottomAd extends WeatherPageAd {

    private NativeAdsInfo adsInfo;
    private AdParameter adParameter;

    public WeatherPageMultWeatherBottomAd(Activity activity) {
        super(activity);
    }

    // 加载首页多天预报和今日生活之间的广告
    public void loadAd(ViewGroup multWeatherBootomAd) {
        try {

            // adParameter is assigned only after this check passes, so the check always judges the
            // previous load's parameter.
            if (multWeatherBootomAd != null && Utils.isCanRefreshAdTParameter(adParameter)) {
                if (adsInfo == null)
                    adsInfo = NativeAdsInfoUtils.getCommonBigPicAdsInfo(activity, "首页单独广告位模块");
                adParameter = AdParameterUtils.getWeatherMiddleAdParameter("首页多天预报和今日生活之间广告位");
                loadAd(multWeatherBootomAd, adsInfo, adParameter, "首页多天预报和今日生活之间广告位");
            }
        } catch (Exception e) {
            // Failures are caught here and only hide the container; the stored adsInfo and
            // adParameter keep whatever was set before the exception.
            ViewUtils.setVisibility(multWeatherBootomAd, View.GONE);
        }
    }



    @Override
    public void changeAdtextSize() {
        changeAdtextSize(adsInfo);
    }
}
