package com.lu.ashionweather.newDynamicbackground.bean;

/**
 * Scene offered by the server for one weather type: its version and the zip's address.
 */
public class WeatherScenesBean {
    private String type;
    private int version;
    private String path;

    public String getType() {
        return type;
    }

    public int getVersion() {
        return version;
    }

    public String getPath() {
        return path;
    }
}
