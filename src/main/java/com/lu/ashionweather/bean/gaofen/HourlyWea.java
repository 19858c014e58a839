/*
 * Holds one hourly weather entry: a data_time string, code and text strings, wind class and
 * direction strings, and numeric values read back as double, all through plain accessors with no
 * checks.
 */
package com.lu.ashionweather.bean.gaofen;

public class HourlyWea {

    private double clouds;
    /**
     * code is kept as a String, so compare it with equals, because == tests reference identity.
     */
    private String code;
    private String data_time;
    private double feels_like;
    private double prec;
    private double pressure;
    private double rh;
    private double temp_fc;
    private String text;
    private double wind_angle;
    private String wind_class;
    private String wind_dir;
    private double wind_speed;

    public double getClouds() {
        return clouds;
    }

    public String getCode() {
        return code;
    }

    public String getData_time() {
        return data_time;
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

    public double getTemp_fc() {
        return temp_fc;
    }

    public String getText() {
        return text;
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

    /**
     * clouds, feels_like, pressure, rh, temp_fc and wind_angle are set through int parameters and
     * widened to double, so they hold whole numbers. For example, setTemp_fc(21) reads back as
     * 21.0.
     */
    public void setClouds(int clouds) {
        this.clouds = clouds;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData_time(String data_time) {
        this.data_time = data_time;
    }

    public void setFeels_like(int feels_like) {
        this.feels_like = feels_like;
    }

    /**
     * prec and wind_speed are the only numeric fields with double setters, so only they can keep a
     * fractional part such as 0.4.
     */
    public void setPrec(double prec) {
        this.prec = prec;
    }

    public void setPressure(int pressure) {
        this.pressure = pressure;
    }

    public void setRh(int rh) {
        this.rh = rh;
    }

    public void setTemp_fc(int temp_fc) {
        this.temp_fc = temp_fc;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setWind_angle(int wind_angle) {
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
