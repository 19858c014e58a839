/*
 * Holds one forecast day, with string fields for the date, the two codes, wc_day and wd_day, and
 * double fields for the measured values. Nothing is computed here: each getter returns what its
 * setter stored.
 */
package com.lu.ashionweather.bean.gaofen;

/**
 * One day of the forecast. Temperatures, humidity, pressure and visibility (metres) are numbers; codes, date and wind are text.
 */
public class DailyWea {
    private String date;
    private String code_day;
    private String code_night;
    /**
     * high and low are primitives, so a day with no value set reads as 0, which cannot be told
     * apart from a real 0.
     */
    private double high;
    private double low;
    private double maxrh;
    private double pressure;
    /**
     * In metres: for example, 10000 stored here is shown as 10 when converted to kilometres.
     */
    private double vis;
    /**
     * wc_day and wd_day are kept as the given strings and are null until set.
     */
    private String wc_day;
    private String wd_day;

    public String getDate() {
        return date;
    }

    public String getCode_day() {
        return code_day;
    }

    public String getCode_night() {
        return code_night;
    }

    public double getHigh() {
        return high;
    }

    public double getLow() {
        return low;
    }

    public double getMaxrh() {
        return maxrh;
    }

    public double getPressure() {
        return pressure;
    }

    public double getVis() {
        return vis;
    }

    public String getWc_day() {
        return wc_day;
    }

    public String getWd_day() {
        return wd_day;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setCode_day(String code_day) {
        this.code_day = code_day;
    }

    public void setCode_night(String code_night) {
        this.code_night = code_night;
    }

    public void setHigh(double high) {
        this.high = high;
    }

    public void setLow(double low) {
        this.low = low;
    }

    public void setMaxrh(double maxrh) {
        this.maxrh = maxrh;
    }

    public void setPressure(double pressure) {
        this.pressure = pressure;
    }

    public void setVis(double vis) {
        this.vis = vis;
    }

    public void setWc_day(String wc_day) {
        this.wc_day = wc_day;
    }

    public void setWd_day(String wd_day) {
        this.wd_day = wd_day;
    }
}
