/*
 * Holds one weather result in the newer layout: location basics, daily, hourly and lifestyle
 * lists, current conditions, a status string and an update time. Each field is read and replaced
 * through its own getter and setter pair. No method checks or copies anything, so the getters
 * return the same list objects that were stored, and callers share them.
 */
package com.lu.ashionweather.bean.heweather.nowheweather;

import java.util.List;

public class NewHeWeatherInfo {
    private NewBasicInfo basic;
    /**
     * Every list field starts as null, not as an empty list, until its setter runs, so callers
     * must test for null before iterating.
     */
    private List<NewDailyForecastInfo> daily_forecast;
    private List<NewHourlyForecastInfo> hourly;
    private List<NewLifestyleInfo> lifestyle;
    private NewNowInfo now;
    private String status;
    private NewUpdateTimeInfo update;

    public NewBasicInfo getBasic() {
        return basic;
    }

    public List<NewDailyForecastInfo> getDaily_forecast() {
        return daily_forecast;
    }

    public List<NewHourlyForecastInfo> getHourly() {
        return hourly;
    }

    public List<NewLifestyleInfo> getLifestyle() {
        return lifestyle;
    }

    public NewNowInfo getNow() {
        return now;
    }

    public String getStatus() {
        return status;
    }

    public NewUpdateTimeInfo getUpdate() {
        return update;
    }

    public void setBasic(NewBasicInfo basic) {
        this.basic = basic;
    }

    public void setDaily_forecast(List<NewDailyForecastInfo> daily_forecast) {
        this.daily_forecast = daily_forecast;
    }

    public void setHourly(List<NewHourlyForecastInfo> hourly) {
        this.hourly = hourly;
    }

    public void setLifestyle(List<NewLifestyleInfo> lifestyle) {
        this.lifestyle = lifestyle;
    }

    public void setNow(NewNowInfo now) {
        this.now = now;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdate(NewUpdateTimeInfo update) {
        this.update = update;
    }
}
