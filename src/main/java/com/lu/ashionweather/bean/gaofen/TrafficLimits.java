package com.lu.ashionweather.bean.gaofen;

/**
 * Traffic limit of one day: date (yyyyMMdd) and the plate numbers (W, D, S or digits).
 */
public class TrafficLimits {
    private String date;
    private String number;

    public String getDate() {
        return date;
    }

    public String getNumber() {
        return number;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
