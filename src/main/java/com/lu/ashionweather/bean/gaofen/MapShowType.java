/*
 * Names seven display choices, each carrying the label string passed to its constructor.
 */
package com.lu.ashionweather.bean.gaofen;

public enum MapShowType {

    AQI("AQI"),
    PM2DOT5("PM2.5"),
    PM10("PM10"),
    SO2("SO2"),
    NO2("NO2"),
    O3("O3"),
    CO("CO");

    MapShowType(String type) {
        mType = type;
    }

    private String mType;

    /**
     * Every constant passes a non-null literal, so the "" fallback never applies as written.
     */
    public String getType() {
        return mType == null ? "" : mType;
    }
}
