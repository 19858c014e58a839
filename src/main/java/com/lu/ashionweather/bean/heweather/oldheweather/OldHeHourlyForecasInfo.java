/*
 * Holds one forecast hour as string readings plus a nested OldHeCondInfo and OldHeWindInfo, filled
 * only through setters since the class has just the default constructor.
 */
package com.lu.ashionweather.bean.heweather.oldheweather;

/**
 * One hour of the forecast.
 */
public class OldHeHourlyForecasInfo {
    private String date;
    private String hum;
    private String pop;
    private String pres;
    /**
     * tmp, aqi and the other readings are text; parse them before any arithmetic.
     */
    private String tmp;
    private String aqi;
    /**
     * Nested objects are null until set, and the getters hand back the stored objects, so changes
     * made through them alter this hour.
     */
    private OldHeCondInfo cond;
    private OldHeWindInfo wind;

    public String getDate() {
        return date;
    }

    public String getHum() {
        return hum;
    }

    public String getPop() {
        return pop;
    }

    public String getPres() {
        return pres;
    }

    public String getTmp() {
        return tmp;
    }

    public String getAqi() {
        return aqi;
    }

    public OldHeCondInfo getCond() {
        return cond;
    }

    public OldHeWindInfo getWind() {
        return wind;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHum(String hum) {
        this.hum = hum;
    }

    public void setPop(String pop) {
        this.pop = pop;
    }

    public void setPres(String pres) {
        this.pres = pres;
    }

    public void setTmp(String tmp) {
        this.tmp = tmp;
    }

    public void setAqi(String aqi) {
        this.aqi = aqi;
    }

    public void setCond(OldHeCondInfo cond) {
        this.cond = cond;
    }

    public void setWind(OldHeWindInfo wind) {
        this.wind = wind;
    }
}
