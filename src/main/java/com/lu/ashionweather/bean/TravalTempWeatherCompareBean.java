/*
 * Public-field value holder pairing one date string with a departure temperature and int weather
 * resource and an arrival temperature and int weather resource, all filled in by its constructor.
 */
package com.lu.ashionweather.bean;

public class TravalTempWeatherCompareBean {

    public String date;

    public String departTemp;
    public int departWeatherResource;

    public String arrivedTemp;
    public int arrivedWeatherResource;

    public TravalTempWeatherCompareBean(String date,String departTemp,int departWeatherResource,String arrivedTemp,int arrivedWeatherResource){
        this.date = date;
        this.departTemp = departTemp;
        this.departWeatherResource = departWeatherResource;
        this.arrivedTemp = arrivedTemp;
        this.arrivedWeatherResource = arrivedWeatherResource;
    }
}
