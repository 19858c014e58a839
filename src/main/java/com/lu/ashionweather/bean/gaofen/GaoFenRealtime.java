/*
 * Carries five members, location, nowcast, rt_air, rt_weather and update_time, with the same names
 * and types as the matching members of GaoFenWeather, through plain accessors.
 */
package com.lu.ashionweather.bean.gaofen;

public class GaoFenRealtime {
    private Location location;
    private Nowcast nowcast;
    private RtAir rt_air;
    private RtWeather rt_weather;
    private UpdateTime update_time;

    /**
     * No getter here substitutes a default, so any member that was never set comes back as null.
     */
    public Location getLocation() {
        return location;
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

    public UpdateTime getUpdate_time() {
        return update_time;
    }

    public void setLocation(Location location) {
        this.location = location;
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

    public void setUpdate_time(UpdateTime update_time) {
        this.update_time = update_time;
    }

}
