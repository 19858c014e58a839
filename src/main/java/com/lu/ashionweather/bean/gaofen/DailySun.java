/*
 * Holds a day's data_time, sunrise and sunset as strings exactly as set, so any time arithmetic
 * needs them parsed first. Every field is null until its setter runs.
 */
package com.lu.ashionweather.bean.gaofen;

/**
 * Sunrise and sunset of one day.
 */
public class DailySun {
    private String data_time;
    private String sunrise;
    private String sunset;

    public String getData_time() {
        return data_time;
    }

    public String getSunrise() {
        return sunrise;
    }

    public String getSunset() {
        return sunset;
    }

    public void setData_time(String data_time) {
        this.data_time = data_time;
    }

    public void setSunrise(String sunrise) {
        this.sunrise = sunrise;
    }

    public void setSunset(String sunset) {
        this.sunset = sunset;
    }
}
