/*
 * Holds one station's id, name, coordinates and pollutant readings, which have getters only.
 * distance is the single field that also has a setter.
 */
package com.lu.ashionweather.bean.gaofen;

import java.io.Serializable;

/**
 * One air monitoring station of the realtime AQI answer. distance (metres from the city) is set
 * by the app.
 */
public class RtAirStations implements Serializable {
    private String stationID;
    private String name;
    private double lat;
    private double lon;
    private double aqi;
    private double pm25;
    private double pm10;
    private double so2;
    private double no2;
    private double co;
    private double o3;
    /**
     * A float while the coordinates are double, so a distance computed in double must be cast down
     * before it is stored. It reads 0 until setDistance runs.
     */
    private float distance;

    public String getStationID() {
        return stationID;
    }

    public String getName() {
        return name;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public double getAqi() {
        return aqi;
    }

    public double getPm25() {
        return pm25;
    }

    public double getPm10() {
        return pm10;
    }

    public double getSo2() {
        return so2;
    }

    public double getNo2() {
        return no2;
    }

    public double getCo() {
        return co;
    }

    public double getO3() {
        return o3;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }
}
