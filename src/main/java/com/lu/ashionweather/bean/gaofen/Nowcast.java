/*
 * Holds a precipitation forecast: string code, startTime, endTime and msg, plus a list of Double
 * values. The class only stores what its setters are given.
 */
package com.lu.ashionweather.bean.gaofen;

import java.util.List;

/**
 * Short-term precipitation forecast: code, time window, message and the minute series.
 */
public class Nowcast {
    private String code;
    private String startTime;
    private String endTime;
    private String msg;
    /**
     * Elements are boxed Double, so reading a null entry into a double throws a
     * NullPointerException. The list is stored and returned by reference.
     */
    private List<Double> series;

    public String getCode() {
        return code;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getMsg() {
        return msg;
    }

    public List<Double> getSeries() {
        return series;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSeries(List<Double> series) {
        this.series = series;
    }
}
