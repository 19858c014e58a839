/*
 * Groups air quality data for one city with daily and hourly forecast lists. The list element
 * types are nested beans of CaiYunWeatherBean, so these lists hold objects built for that other
 * result layout.
 */
package com.lu.ashionweather.bean.heweather.oldheweather;

import com.lu.ashionweather.bean.CaiYunWeatherBean;

import java.util.List;

public class OldAqiInfo {

    private OldHeAqiCity city;
    /**
     * Null until set; the setter stores the given list itself, so later changes to that list show
     * through here.
     */
    private List<CaiYunWeatherBean.ResultBean.DailyBean.AqiBeanX> daily_forecast;
    private List<CaiYunWeatherBean.ResultBean.HourlyBean.AqiBean> hourly_forecast;

    public OldHeAqiCity getCity() {
        return city;
    }

    public List<CaiYunWeatherBean.ResultBean.DailyBean.AqiBeanX> getDaily_forecast() {
        return daily_forecast;
    }

    public List<CaiYunWeatherBean.ResultBean.HourlyBean.AqiBean> getHourly_forecast() {
        return hourly_forecast;
    }

    public void setCity(OldHeAqiCity city) {
        this.city = city;
    }

    public void setDaily_forecast(List<CaiYunWeatherBean.ResultBean.DailyBean.AqiBeanX> daily_forecast) {
        this.daily_forecast = daily_forecast;
    }

    public void setHourly_forecast(List<CaiYunWeatherBean.ResultBean.HourlyBean.AqiBean> hourly_forecast) {
        this.hourly_forecast = hourly_forecast;
    }

}
