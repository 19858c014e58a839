/*
 * Serializable value object for one hour of forecast: date, code, text, temperature, humidity and
 * wind values, all kept as strings, plus an average AQI kept as a double. It only stores and
 * returns what callers set; nothing is parsed, checked or derived.
 */
package com.lu.ashionweather.bean.heweather;

import java.io.Serializable;

public class HourlyForecastInfo implements Serializable {
    /**
     * Fixed so that hours serialized earlier remain readable; changing it breaks them.
     */
    private static final long serialVersionUID = 1L;

    private String date;
    private String code;
    private String txt;
    /**
     * tmp and the other numeric-looking readings are strings, so compare or sum them only after
     * parsing; null means unset.
     */
    private String tmp;
    private String hum;
    private String pop;
    private String pres;
    private String deg;
    private String dir;
    private String sc;
    private String spd;
    /**
     * Stays 0.0 until setAvgAQI runs, so a zero cannot be told apart from a value that was never
     * set.
     */
    private double avgAQI;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public String getTmp() {
        return tmp;
    }

    public void setTmp(String tmp) {
        this.tmp = tmp;
    }

    public String getHum() {
        return hum;
    }

    public void setHum(String hum) {
        this.hum = hum;
    }

    public String getPop() {
        return pop;
    }

    public void setPop(String pop) {
        this.pop = pop;
    }

    public String getPres() {
        return pres;
    }

    public void setPres(String pres) {
        this.pres = pres;
    }

    public String getDeg() {
        return deg;
    }

    public void setDeg(String deg) {
        this.deg = deg;
    }

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public String getSc() {
        return sc;
    }

    public void setSc(String sc) {
        this.sc = sc;
    }

    public String getSpd() {
        return spd;
    }

    public void setSpd(String spd) {
        this.spd = spd;
    }

    public double getAvgAQI() {
        return avgAQI;
    }

    public void setAvgAQI(double avgAQI) {
        this.avgAQI = avgAQI;
    }
}
