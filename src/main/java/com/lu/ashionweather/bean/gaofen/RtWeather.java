/*
 * Holds one current-weather reading: code, wind_class and wind_dir as strings and the measured
 * quantities as doubles. Each field has a plain getter and setter, and nothing is derived.
 */
package com.lu.ashionweather.bean.gaofen;

/**
 * Real-time weather. Numbers default to 0; visibility is in metres and wind speed in m/s.
 */
public class RtWeather {
    private String code;
    /**
     * Unset doubles read 0, so a feels_like or temp of 0 can mean a missing value as well as a
     * real zero.
     */
    private double feels_like;
    private double prec;
    private double pressure;
    private double rh;
    private double temp;
    /**
     * In metres: for example, 8000 stored here means 8 km.
     */
    private double vis;
    /**
     * wind_angle is a number while wind_dir is text; they are stored independently, and nothing
     * here keeps them consistent.
     */
    private double wind_angle;
    private String wind_class;
    private String wind_dir;
    /**
     * In m/s: for example, 5.0 here is 18 km/h, since 1 m/s equals 3.6 km/h.
     */
    private double wind_speed;

    public String getCode() {
        return code;
    }

    public double getFeels_like() {
        return feels_like;
    }

    public double getPrec() {
        return prec;
    }

    public double getPressure() {
        return pressure;
    }

    public double getRh() {
        return rh;
    }

    public double getTemp() {
        return temp;
    }

    public double getVis() {
        return vis;
    }

    public double getWind_angle() {
        return wind_angle;
    }

    public String getWind_class() {
        return wind_class;
    }

    public String getWind_dir() {
        return wind_dir;
    }

    public double getWind_speed() {
        return wind_speed;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFeels_like(double feels_like) {
        this.feels_like = feels_like;
    }

    public void setPrec(double prec) {
        this.prec = prec;
    }

    public void setPressure(double pressure) {
        this.pressure = pressure;
    }

    public void setRh(double rh) {
        this.rh = rh;
    }

    public void setTemp(double temp) {
        this.temp = temp;
    }

    public void setVis(double vis) {
        this.vis = vis;
    }

    public void setWind_angle(double wind_angle) {
        this.wind_angle = wind_angle;
    }

    public void setWind_class(String wind_class) {
        this.wind_class = wind_class;
    }

    public void setWind_dir(String wind_dir) {
        this.wind_dir = wind_dir;
    }

    public void setWind_speed(double wind_speed) {
        this.wind_speed = wind_speed;
    }
}
