/*
 * Holds air-quality readings as a serializable value object: an index, a quality text and
 * pollutant values, all kept as unparsed strings, plus daily and hourly lists of CaiYunWeatherBean
 * entries. Nothing is computed or checked here; callers fill the object through the setters and
 * read it back through the getters.
 */
package com.lu.ashionweather.bean.heweather;

import com.lu.ashionweather.bean.CaiYunWeatherBean;

import java.io.Serializable;
import java.util.List;

public class AqiInfo implements Serializable {
    /**
     * Fixed so that serialized copies stay readable after recompiling; changing it makes older
     * saved instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Every reading is text as received, so callers must parse it before doing arithmetic; null
     * means it was never set.
     */
    private String aqi;
    private String qlty;
    private String pm25;
    private String pm10;
    private String no2;
    private String so2;
    private String co;
    private String o3;
    /**
     * Serializing this object also writes both lists, so each list and its elements must be
     * Serializable or writeObject throws NotSerializableException.
     */
    private List<CaiYunWeatherBean.ResultBean.DailyBean.AqiBeanX> aqiDailList;
    private List<CaiYunWeatherBean.ResultBean.HourlyBean.AqiBean> aqiHourList;

    public String getAqi() {
        return aqi;
    }

    public void setAqi(String aqi) {
        this.aqi = aqi;
    }

    public String getQlty() {
        return qlty;
    }

    public void setQlty(String qlty) {
        this.qlty = qlty;
    }

    public String getPm25() {
        return pm25;
    }

    public void setPm25(String pm25) {
        this.pm25 = pm25;
    }

    public String getPm10() {
        return pm10;
    }

    public void setPm10(String pm10) {
        this.pm10 = pm10;
    }

    public String getNo2() {
        return no2;
    }

    public void setNo2(String no2) {
        this.no2 = no2;
    }

    public String getSo2() {
        return so2;
    }

    public void setSo2(String so2) {
        this.so2 = so2;
    }

    public String getCo() {
        return co;
    }

    public void setCo(String co) {
        this.co = co;
    }

    public String getO3() {
        return o3;
    }

    public void setO3(String o3) {
        this.o3 = o3;
    }

    public List<CaiYunWeatherBean.ResultBean.DailyBean.AqiBeanX> getAqiDailList() {
        return aqiDailList;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through the getter.
     */
    public void setAqiDailList(List<CaiYunWeatherBean.ResultBean.DailyBean.AqiBeanX> aqiDailList) {
        this.aqiDailList = aqiDailList;
    }

    public List<CaiYunWeatherBean.ResultBean.HourlyBean.AqiBean> getAqiHourList() {
        return aqiHourList;
    }

    public void setAqiHourList(List<CaiYunWeatherBean.ResultBean.HourlyBean.AqiBean> aqiHourList) {
        this.aqiHourList = aqiHourList;
    }
}
