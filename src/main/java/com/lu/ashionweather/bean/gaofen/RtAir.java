/*
 * Holds a current air reading through plain accessors: numeric values, a data_time string,
 * aqi_level and pollutant strings, and a list of RtAirStations entries.
 */
package com.lu.ashionweather.bean.gaofen;

import java.util.List;

public class RtAir {
    private double aqi;
    private double co;
    private String data_time;
    private double no2;
    private double o3;
    private double pm10;
    private double pm25;
    private double so2;
    private String aqi_level;
    private String pollutant;
    private List<RtAirStations> stations;

    public double getAqi() {
        return aqi;
    }

    public String getAqi_level() {
        return aqi_level;
    }

    public double getCo() {
        return co;
    }

    public String getData_time() {
        return data_time;
    }

    public double getNo2() {
        return no2;
    }

    public double getO3() {
        return o3;
    }

    public double getPm10() {
        return pm10;
    }

    public double getPm25() {
        return pm25;
    }

    public String getPollutant() {
        return pollutant;
    }

    public double getSo2() {
        return so2;
    }

    /**
     * Returns the stored list reference, or null if setStations never ran.
     */
    public List<RtAirStations> getStations() {
        return stations;
    }

    /**
     * aqi, no2, o3, pm10, pm25 and so2 each have an int setter and a double setter that write the
     * same field. Java picks the overload by the argument's static type: setAqi(50) uses the int
     * one, setAqi(50.5) the double one. Both store the same value for whole numbers.
     */
    public void setAqi(int aqi) {
        this.aqi = aqi;
    }

    public void setAqi(double aqi) {
        this.aqi = aqi;
    }

    public void setAqi_level(String aqi_level) {
        this.aqi_level = aqi_level;
    }

    /**
     * co has only a double setter, and an int argument still compiles through widening, so
     * setCo(1) stores 1.0.
     */
    public void setCo(double co) {
        this.co = co;
    }

    public void setData_time(String data_time) {
        this.data_time = data_time;
    }

    public void setNo2(int no2) {
        this.no2 = no2;
    }

    public void setNo2(double no2) {
        this.no2 = no2;
    }

    public void setO3(int o3) {
        this.o3 = o3;
    }

    public void setO3(double o3) {
        this.o3 = o3;
    }

    public void setPm10(int pm10) {
        this.pm10 = pm10;
    }

    public void setPm10(double pm10) {
        this.pm10 = pm10;
    }

    public void setPm25(int pm25) {
        this.pm25 = pm25;
    }

    public void setPm25(double pm25) {
        this.pm25 = pm25;
    }

    public void setPollutant(String pollutant) {
        this.pollutant = pollutant;
    }

    public void setSo2(int so2) {
        this.so2 = so2;
    }

    public void setSo2(double so2) {
        this.so2 = so2;
    }

    public void setStations(List<RtAirStations> stations) {
        this.stations = stations;
    }

}
