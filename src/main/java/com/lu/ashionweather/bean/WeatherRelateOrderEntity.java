/*
 * Ranking row: name, province, aqi and maxtTemp are set once through the full constructor and only
 * read afterwards, while position and select can change later through their setters.
 */
package com.lu.ashionweather.bean;

import com.lu.view.practicalRecyclerview.ItemType;

import java.io.Serializable;

/**
 * One city of a weather ranking (temperature or AQI): its rank, and whether it is the city shown.
 */
public class WeatherRelateOrderEntity implements Serializable, ItemType {
    private String cityName;
    private String province;
    /**
     * aqi and maxtTemp are strings, so ordering by them numerically needs parsing first.
     */
    private String aqi;
    private String maxtTemp;
    private int position;
    private boolean select;

    /**
     * No-argument constructor leaves every string null, position 0 and select false.
     */
    public WeatherRelateOrderEntity() {
    }

    public WeatherRelateOrderEntity(String cityName, String province, String aqi, String maxtTemp, int position, boolean select) {
        this.cityName = cityName;
        this.province = province;
        this.aqi = aqi;
        this.maxtTemp = maxtTemp;
        this.position = position;
        this.select = select;
    }

    /**
     * Every row reports type 0.
     */
    @Override
    public int itemType() {
        return 0;
    }

    public String getCityName() {
        return cityName;
    }

    public String getProvince() {
        return province;
    }

    public String getAqi() {
        return aqi;
    }

    public String getMaxtTemp() {
        return maxtTemp;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
