/*
 * Assembles one forecast day from plain string readings and four nested holders: wind, day and
 * night condition, astro times and temperature range. The long constructor fills everything except
 * fishing, which only setFishing assigns. The getters return the nested objects themselves, not
 * copies.
 */
package com.lu.ashionweather.bean.heweather.oldheweather;

import com.lu.ashionweather.view.fishing.FishingIndex;

/**
 * One day of the forecast.
 */
public class OldHeDailyForecastInfo {
    private String date;
    private String hum;
    private String pcpn;
    private String pop;
    private String pres;
    private String vis;
    /**
     * aqi is a string like the other readings, so parse it before comparing.
     */
    private String aqi;
    /**
     * Nested holders are null until set, so check them before reading their fields.
     */
    private OldHeWindInfo wind;
    private OldHeDailyCondInfo cond;
    private OldHeAstro astro;
    private OldHeTmp tmp;
    /**
     * The long constructor does not take this; it stays null until setFishing is called.
     */
    private FishingIndex fishing;

    public OldHeDailyForecastInfo() {
    }

    /**
     * Eleven arguments with seven strings first, in the order date, hum, pcpn, pop, pres, vis,
     * aqi; because all seven are strings, a misordered call still compiles.
     */
    public OldHeDailyForecastInfo(String date, String hum, String pcpn, String pop, String pres, String vis, String aqi, OldHeWindInfo wind, OldHeDailyCondInfo cond, OldHeAstro astro, OldHeTmp tmp) {
        this.date = date;
        this.hum = hum;
        this.pcpn = pcpn;
        this.pop = pop;
        this.pres = pres;
        this.vis = vis;
        this.aqi = aqi;
        this.wind = wind;
        this.cond = cond;
        this.astro = astro;
        this.tmp = tmp;
    }

    public String getDate() {
        return date;
    }

    public String getHum() {
        return hum;
    }

    public String getPcpn() {
        return pcpn;
    }

    public String getPop() {
        return pop;
    }

    public String getPres() {
        return pres;
    }

    public String getVis() {
        return vis;
    }

    public String getAqi() {
        return aqi;
    }

    public OldHeWindInfo getWind() {
        return wind;
    }

    public OldHeDailyCondInfo getCond() {
        return cond;
    }

    public OldHeAstro getAstro() {
        return astro;
    }

    /**
     * Returns the stored OldHeTmp itself, so setting max or min on it changes this day.
     */
    public OldHeTmp getTmp() {
        return tmp;
    }

    public FishingIndex getFishing() {
        return fishing;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHum(String hum) {
        this.hum = hum;
    }

    public void setPcpn(String pcpn) {
        this.pcpn = pcpn;
    }

    public void setPop(String pop) {
        this.pop = pop;
    }

    public void setPres(String pres) {
        this.pres = pres;
    }

    public void setVis(String vis) {
        this.vis = vis;
    }

    public void setAqi(String aqi) {
        this.aqi = aqi;
    }

    public void setWind(OldHeWindInfo wind) {
        this.wind = wind;
    }

    public void setCond(OldHeDailyCondInfo cond) {
        this.cond = cond;
    }

    public void setAstro(OldHeAstro astro) {
        this.astro = astro;
    }

    public void setTmp(OldHeTmp tmp) {
        this.tmp = tmp;
    }

    public void setFishing(FishingIndex fishing) {
        this.fishing = fishing;
    }
}
