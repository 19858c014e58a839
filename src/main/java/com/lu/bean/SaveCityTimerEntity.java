/*
 * Mutable pair of a city name and a long timer value; unset fields stay null and 0.
 */
package com.lu.bean;

public class SaveCityTimerEntity {
    private long timer;
    private String cityName;

    public String getCityName() {
        return cityName;
    }

    public long getTimer() {
        return timer;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setTimer(long timer) {
        this.timer = timer;
    }
}
