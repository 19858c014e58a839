/*
 * Loads a big-picture native ad into the container passed on each call. The NativeAdsInfo is
 * created once and kept for later loads and text resizing.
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

class WeatherPageLifeBottomAd extends WeatherPageAd {

    private NativeAdsInfo adsInfo;
    private AdParameter adParameter;

    public WeatherPageLifeBottomAd(Activity activity) {
        super(activity);
    }

    // 加载生活指数和新闻之间的广告
    public void loadAd(ViewGroup life$HourAd) {
        try {
            // Nothing happens for a null container or when Utils.isCanRefreshAdTParameter rejects
            // the previous parameter, which stays null until the first accepted load.
            if (life$HourAd != null && Utils.isCanRefreshAdTParameter(adParameter)) {
                if (adsInfo == null)
                    adsInfo = NativeAdsInfoUtils.getCommonBigPicAdsInfo(activity, "首页生活指数和新闻之间广告位");
                adParameter = AdParameterUtils.getWeatherBottomAdParameter();
                loadAd(life$HourAd, adsInfo, adParameter, "首页生活指数和新闻之间广告位");
            }
        } catch (Exception e) {
            ViewUtils.setVisibility(life$HourAd, View.GONE);
        }
    }

    @Override
    public void changeAdtextSize() {
        // Before the first load adsInfo is still null, and the base method then leaves everything
        // unchanged.
        changeAdtextSize(adsInfo);
    }
}
