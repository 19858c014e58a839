/*
 * Draws the daily air-quality forecast for the current city, keeping only entries dated on or
 * after the city's local date. The full list comes from the "DATA_KEY" argument and is filtered
 * into futureList. refreshChart passes futureList to AirForecastLayout with text sizes for the
 * current setting and a lock flag. The lock flag depends on membership, on forecast availability
 * and on whether an ad for cityName was watched. Resume and configuration changes redraw with
 * fresh sizes and a fresh lock check.
 */
package com.lu.ashionweather.fragment.aqi;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.CaiYunWeatherBean;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.view.weatherairpollute.view.AirForecastLayout;
import com.lu.recommendapp.base.BaseFragment;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;
import java.util.List;

import app.ad.banner.WeatherAdHelper;
import app.util.DeviceUtils;
import app.config.AppState;
import app.membership.MembershipManager;
import app.weather.ui.DateUtils;
import com.lu.ashionweather.utils.WeatherUtils;

public class AirForecastFragment extends BaseFragment {

    /**
     * dataList holds the full argument list; futureList keeps the entries from today onward, in
     * their original order.
     */
    public List<CaiYunWeatherBean.ResultBean.DailyBean.AqiBeanX> dataList;
    public List<CaiYunWeatherBean.ResultBean.DailyBean.AqiBeanX> futureList;

    public AirForecastLayout forecastLayout;
    /**
     * Used as the key for the watched-ad check that can unlock the chart.
     */
    public String cityName;

    /**
     * Needs forecastLayout and futureList set first. The three sizes per setting are 14/13/16,
     * then 16/15/18 for LARGE and 18/17/20 for MAX; each step adds 2.
     */
    public void refreshChart() {
        // Locked only when membership gating applies and neither the forecast nor a watched ad unlocks it
        boolean unlocked = true;

        if (MembershipManager.getInstance().shouldShowMember()) {
            if (!WeatherUtils.canShowFutureForecast(AppState.currentCityIndex) && !WeatherAdHelper.isMoreAirWeatherWatched(cityName)) {
                unlocked = false;
            }
        }

        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                forecastLayout.setData(futureList, DeviceUtils.getScaledPx(mScreenRatio, screenHeight, 14), DeviceUtils.getScaledPx(mScreenRatio, screenHeight, 13), DeviceUtils.getScaledPx(mScreenRatio, screenHeight, 16), unlocked);
                break;
            case LARGE:
                forecastLayout.setData(futureList, DeviceUtils.getScaledPx(mScreenRatio, screenHeight, 16), DeviceUtils.getScaledPx(mScreenRatio, screenHeight, 15), DeviceUtils.getScaledPx(mScreenRatio, screenHeight, 18), unlocked);
                break;
            case MAX:
                forecastLayout.setData(futureList, DeviceUtils.getScaledPx(mScreenRatio, screenHeight, 18), DeviceUtils.getScaledPx(mScreenRatio, screenHeight, 17), DeviceUtils.getScaledPx(mScreenRatio, screenHeight, 20), unlocked);
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This is an unchecked cast; the argument must be a serializable List of daily AQI
        // entries.
        dataList = (List<CaiYunWeatherBean.ResultBean.DailyBean.AqiBeanX>) getArguments().getSerializable("DATA_KEY");
        forecastLayout = (AirForecastLayout) getView().findViewById(R.id.af_airFor);

        futureList = new ArrayList<>();
        int cityIndex = AppState.currentCityIndex;
        // The city name at the current index is looked up in the weather map; a missing entry
        // throws on the next line.
        WeatherInfo currentWeatherInfo = WeatherUtils.getWeatherMap().get(WeatherUtils.getCityList().get(cityIndex));
        cityName = currentWeatherInfo.getBasicInfo().getCity();
        // Both sides go through parseDateOnly. Items whose parsed time is earlier than the local
        // date are dropped, and equal or later ones are kept.
        long currentDate = DateUtils.parseDateOnly(currentWeatherInfo.getBasicInfo().getLoc()).getTime();

        for (CaiYunWeatherBean.ResultBean.DailyBean.AqiBeanX item : dataList) {
            if (DateUtils.parseDateOnly(item.getDate()).getTime() >= currentDate) {
                futureList.add(item);
            }
        }
        refreshChart();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Metrics are recalculated before the redraw, so the sizes reflect the new configuration.
        if (forecastLayout != null) {
            forecastLayout.initMetrics();
        }
        refreshChart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (forecastLayout == null) {
            forecastLayout = (AirForecastLayout) getView().findViewById(R.id.af_airFor);
        }
        // This runs only if onActivityCreated has not filled dataList; otherwise resume just
        // redraws.
        if (dataList == null) {
            dataList = (List<CaiYunWeatherBean.ResultBean.DailyBean.AqiBeanX>) getArguments().getSerializable("DATA_KEY");
            futureList = new ArrayList<>();
            int cityIndex = 0;
            WeatherInfo currentWeatherInfo = WeatherUtils.getWeatherMap().get(WeatherUtils.getCityList().get(cityIndex));
            cityName = currentWeatherInfo.getBasicInfo().getCity();
            long currentDate = DateUtils.parseDateOnly(currentWeatherInfo.getBasicInfo().getLoc()).getTime();
            for (CaiYunWeatherBean.ResultBean.DailyBean.AqiBeanX item : dataList) {
                if (DateUtils.parseDateOnly(item.getDate()).getTime() >= currentDate) {
                    futureList.add(item);
                }
            }
        }

        // Redrawing on every resume picks up a membership change or a watched ad since the last
        // draw.
        refreshChart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching; the container attaches it.
        return inflater.inflate(R.layout.fragment_air_forecast, container, false);
    }
}
