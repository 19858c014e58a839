/*
 * Plain data holder that pairs, for one date string, a departure temperature string and int
 * weather resource with an arrival temperature string and int weather resource, all public and set
 * by the constructor.
 */
package com.lu.ashionweather.trip.bean;

/**
 * Description:出发地与到达的气温与天气资源对比
 */
public class TravalTempWeatherCompareBean {
    public String date;
    public String departTemp;
    public int departWeatherResource;
    public String arrivedTemp;
    public int arrivedWeatherResource;

    public TravalTempWeatherCompareBean(String date, String departTemp, int departWeatherResource, String arrivedTemp, int arrivedWeatherResource) {
        this.date = date;
        this.departTemp = departTemp;
        this.departWeatherResource = departWeatherResource;
        this.arrivedTemp = arrivedTemp;
        this.arrivedWeatherResource = arrivedWeatherResource;
    }
}
