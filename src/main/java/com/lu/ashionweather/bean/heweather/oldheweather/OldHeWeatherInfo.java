/*
 * Collects the sections of one weather result in the older layout: alarms, air quality, location
 * basics, daily and hourly forecasts, a minute-level forecast, current conditions, suggestions and
 * a forty-day message, plus a source label, a status and a request time. Several sections use
 * types from other beans, such as the minute-level forecast from CaiYunWeatherBean and the alarms
 * and forty-day message from the shared heweather package, so one instance carries data from more
 * than one layout. The accessors only store and return references.
 */
package com.lu.ashionweather.bean.heweather.oldheweather;

import com.lu.ashionweather.bean.CaiYunWeatherBean;
import com.lu.ashionweather.bean.heweather.AlarmsInfo;
import com.lu.ashionweather.bean.heweather.FortyWeatherMessage;

import java.util.List;

public class OldHeWeatherInfo {
    private List<AlarmsInfo> alarms;
    private OldAqiInfo aqi;
    private OldHeBasicInfo basic;
    private List<OldHeDailyForecastInfo> daily_forecast;
    /**
     * Free-form label for where the data came from; nothing here limits its values.
     */
    private String dataFrom;
    private FortyWeatherMessage fortyWeatherMessage;
    private List<OldHeHourlyForecasInfo>hourly_forecast;
    /**
     * Unlike the daily and hourly sections, this is a single object rather than a list, and it is
     * null until set.
     */
    private CaiYunWeatherBean.ResultBean.MinutelyBean minutely_forecast;
    private OldHeNowInfo now;
    /**
     * This is a primitive long, so it reads 0 rather than null until setRequestRtWeatherTime is
     * called, and an unset value cannot be told apart from an explicit 0.
     */
    private long requestRtWeatherTime;
    /**
     * Kept as a raw string with no check; how it is interpreted is left to callers.
     */
    private String status;
    private OldSuggestionInfo suggestion;

    public List<AlarmsInfo> getAlarms() {
        return alarms;
    }

    public OldAqiInfo getAqi() {
        return aqi;
    }

    public OldHeBasicInfo getBasic() {
        return basic;
    }

    public List<OldHeDailyForecastInfo> getDaily_forecast() {
        return daily_forecast;
    }

    public String getDataFrom() {
        return dataFrom;
    }

    public FortyWeatherMessage getFortyWeatherMessage() {
        return fortyWeatherMessage;
    }

    public List<OldHeHourlyForecasInfo> getHourly_forecast() {
        return hourly_forecast;
    }

    public CaiYunWeatherBean.ResultBean.MinutelyBean getMinutely_forecast() {
        return minutely_forecast;
    }

    public OldHeNowInfo getNow() {
        return now;
    }

    public long getRequestRtWeatherTime() {
        return requestRtWeatherTime;
    }

    public String getStatus() {
        return status;
    }

    public OldSuggestionInfo getSuggestion() {
        return suggestion;
    }

    public void setAlarms(List<AlarmsInfo> alarms) {
        this.alarms = alarms;
    }

    public void setAqi(OldAqiInfo aqi) {
        this.aqi = aqi;
    }

    public void setBasic(OldHeBasicInfo basic) {
        this.basic = basic;
    }

    public void setDaily_forecast(List<OldHeDailyForecastInfo> daily_forecast) {
        this.daily_forecast = daily_forecast;
    }

    public void setDataFrom(String dataFrom) {
        this.dataFrom = dataFrom;
    }

    public void setFortyWeatherMessage(FortyWeatherMessage fortyWeatherMessage) {
        this.fortyWeatherMessage = fortyWeatherMessage;
    }

    public void setHourly_forecast(List<OldHeHourlyForecasInfo> hourly_forecast) {
        this.hourly_forecast = hourly_forecast;
    }

    public void setMinutely_forecast(CaiYunWeatherBean.ResultBean.MinutelyBean minutely_forecast) {
        this.minutely_forecast = minutely_forecast;
    }

    public void setNow(OldHeNowInfo now) {
        this.now = now;
    }

    public void setRequestRtWeatherTime(long requestRtWeatherTime) {
        this.requestRtWeatherTime = requestRtWeatherTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSuggestion(OldSuggestionInfo suggestion) {
        this.suggestion = suggestion;
    }

}
