/*
 * Describes one position on a typhoon track: coordinates as doubles, movement direction and speed,
 * power, pressure, wind speed, a strength label, a time string and three radius values. A separate
 * map coordinate object can be attached, but it is not computed here from lat and lng, so changing
 * either through setLat or setLng leaves any attached LatLng unchanged.
 */
package com.lu.ashionweather.bean.typhoon;

import com.amap.api.maps2d.model.LatLng;

public class TyphoonPointBean
{
//    台风路径点
    private double lng;
    private double lat;
    private String movedirection;
    private double movespeed;
    private double power;
    private double pressure;
    /**
     * Radius values are strings rather than numbers, so any numeric use needs parsing by the
     * caller.
     */
    private String radius10;
    private String radius12;
    private String radius7;
    private double speed;
    private String strong;
    private String time;
    /**
     * Marked transient, so default Java serialization skips it; it stays null until setAmapLatLng
     * is called and must be set again on a deserialized copy.
     */
    private transient LatLng amapLatLng;

    public LatLng getAmapLatLng() {
        return amapLatLng;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getMovedirection() {
        return movedirection;
    }

    public double getMovespeed() {
        return movespeed;
    }

    public double getPower() {
        return power;
    }

    public double getPressure() {
        return pressure;
    }

    public String getRadius10() {
        return radius10;
    }

    public String getRadius12() {
        return radius12;
    }

    public String getRadius7() {
        return radius7;
    }

    public double getSpeed() {
        return speed;
    }

    public String getStrong() {
        return strong;
    }

    public String getTime() {
        return time;
    }

    public void setAmapLatLng(LatLng amapLatLng) {
        this.amapLatLng = amapLatLng;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setMovedirection(String movedirection) {
        this.movedirection = movedirection;
    }

    public void setMovespeed(double movespeed) {
        this.movespeed = movespeed;
    }

    public void setPower(double power) {
        this.power = power;
    }

    public void setPressure(double pressure) {
        this.pressure = pressure;
    }

    public void setRadius10(String radius10) {
        this.radius10 = radius10;
    }

    public void setRadius12(String radius12) {
        this.radius12 = radius12;
    }

    public void setRadius7(String radius7) {
        this.radius7 = radius7;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public void setStrong(String strong) {
        this.strong = strong;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
