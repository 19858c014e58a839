/*
 * Aggregates one full set of results. It holds DailyAir, HourlyAir, Alerts, DailyIndex, DailySun,
 * DailyWea and HourlyWea lists, plus single Location, Lonlat, Nowcast, RtAir, RtWeather,
 * DailyTraffic and UpdateTime objects. Each member has only a plain getter and setter, with no
 * defaulting, copying or validation, so unset members read back as null. UpdateTime has one string
 * field named after each of air_daily, air_hourly, index, rt_air, rt_weather, wea_daily and
 * wea_hourly here.
 */
package com.lu.ashionweather.bean.gaofen;

import java.util.List;

public class GaoFenWeather {
    /**
     * Nothing in this class sorts or filters the lists, so their order is exactly what the setter
     * was given.
     */
    private List<DailyAir> air_daily;
    private List<HourlyAir> air_hourly;
    private List<Alerts> alert;
    private List<DailyIndex> index;
    private Location location;
    private Lonlat lonlat;
    private Nowcast nowcast;
    private RtAir rt_air;
    private RtWeather rt_weather;
    private List<DailySun> sunrise;
    private DailyTraffic traffic;
    private UpdateTime update_time;
    private List<DailyWea> wea_daily;
    private List<HourlyWea> wea_hourly;

    /**
     * List getters hand back the stored reference, so a change a caller makes to the returned list
     * also shows up in this object.
     */
    public List<DailyAir> getAir_daily() {
        return air_daily;
    }

    public List<HourlyAir> getAir_hourly() {
        return air_hourly;
    }

    public List<Alerts> getAlert() {
        return alert;
    }

    public List<DailyIndex> getIndex() {
        return index;
    }

    public Location getLocation() {
        return location;
    }

    public Lonlat getLonlat() {
        return lonlat;
    }

    public Nowcast getNowcast() {
        return nowcast;
    }

    public RtAir getRt_air() {
        return rt_air;
    }

    public RtWeather getRt_weather() {
        return rt_weather;
    }

    public List<DailySun> getSunrise() {
        return sunrise;
    }

    public DailyTraffic getTraffic() {
        return traffic;
    }

    public UpdateTime getUpdate_time() {
        return update_time;
    }

    public List<DailyWea> getWea_daily() {
        return wea_daily;
    }

    public List<HourlyWea> getWea_hourly() {
        return wea_hourly;
    }

    public void setAir_daily(List<DailyAir> air_daily) {
        this.air_daily = air_daily;
    }

    public void setAir_hourly(List<HourlyAir> air_hourly) {
        this.air_hourly = air_hourly;
    }

    public void setAlert(List<Alerts> alert) {
        this.alert = alert;
    }

    public void setIndex(List<DailyIndex> index) {
        this.index = index;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setLonlat(Lonlat lonlat) {
        this.lonlat = lonlat;
    }

    public void setNowcast(Nowcast nowcast) {
        this.nowcast = nowcast;
    }

    public void setRt_air(RtAir rt_air) {
        this.rt_air = rt_air;
    }

    public void setRt_weather(RtWeather rt_weather) {
        this.rt_weather = rt_weather;
    }

    public void setSunrise(List<DailySun> sunrise) {
        this.sunrise = sunrise;
    }

    public void setTraffic(DailyTraffic traffic) {
        this.traffic = traffic;
    }

    public void setUpdate_time(UpdateTime update_time) {
        this.update_time = update_time;
    }

    public void setWea_daily(List<DailyWea> wea_daily) {
        this.wea_daily = wea_daily;
    }

    public void setWea_hourly(List<HourlyWea> wea_hourly) {
        this.wea_hourly = wea_hourly;
    }


}
