package com.lu.news.uc.bean;

/**
 * Settings handed to the UC feed API: the registered app name and the user's location.
 */
public class UcConfigEntity {
    private String registerName;
    private double latitude;
    private double longitude;

    public String getRegisterName() {
        return registerName;
    }

    public void setRegisterName(String registerName) {
        this.registerName = registerName;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
