/*
 * Holds seven strings, each named after one of GaoFenWeather's air_daily, air_hourly, index,
 * rt_air, rt_weather, wea_daily and wea_hourly members, with a getter and a setter for each.
 */
package com.lu.ashionweather.bean.gaofen;

public class UpdateTime {

    /**
     * These fields are public, so code can read or write them directly and bypass the accessors.
     * Both routes touch the same value, and none is defaulted, so unset fields are null.
     */
    public String air_daily;
    public String air_hourly;
    public String index;
    public String rt_air;
    public String rt_weather;
    public String wea_daily;
    public String wea_hourly;

    public String getAir_daily() {
        return air_daily;
    }

    public String getAir_hourly() {
        return air_hourly;
    }

    public String getIndex() {
        return index;
    }

    public String getRt_air() {
        return rt_air;
    }

    public String getRt_weather() {
        return rt_weather;
    }

    public String getWea_daily() {
        return wea_daily;
    }

    public String getWea_hourly() {
        return wea_hourly;
    }

    public void setAir_daily(String air_daily) {
        this.air_daily = air_daily;
    }

    public void setAir_hourly(String air_hourly) {
        this.air_hourly = air_hourly;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setRt_air(String rt_air) {
        this.rt_air = rt_air;
    }

    public void setRt_weather(String rt_weather) {
        this.rt_weather = rt_weather;
    }

    public void setWea_daily(String wea_daily) {
        this.wea_daily = wea_daily;
    }

    public void setWea_hourly(String wea_hourly) {
        this.wea_hourly = wea_hourly;
    }

}
