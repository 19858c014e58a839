/*
 * Holds one hourly air reading stamped with a data_time string, in place of the date string
 * DailyAir uses, with the same numeric members. It has plain accessors only, so unset members stay
 * 0.0 or null.
 */
package com.lu.ashionweather.bean.gaofen;

public class HourlyAir {

    private double aqi;
    private double co;
    private String data_time;
    private double no2;
    private double o3;
    private double pm10;
    private double pm25;
    private double so2;
    private String aqi_level;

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

    public double getSo2() {
        return so2;
    }

    /**
     * Here aqi is also set through an int, as are no2, o3, pm10, pm25 and so2; only co has a
     * double setter. To set the others from a double you need an explicit cast, which drops the
     * fraction, so 3.7 is stored as 3.0.
     */
    public void setAqi(int aqi) {
        this.aqi = aqi;
    }

    public void setAqi_level(String aqi_level) {
        this.aqi_level = aqi_level;
    }

    public void setCo(double co) {
        this.co = co;
    }

    public void setData_time(String data_time) {
        this.data_time = data_time;
    }

    public void setNo2(int no2) {
        this.no2 = no2;
    }

    public void setO3(int o3) {
        this.o3 = o3;
    }

    public void setPm10(int pm10) {
        this.pm10 = pm10;
    }

    public void setPm25(int pm25) {
        this.pm25 = pm25;
    }

    public void setSo2(int so2) {
        this.so2 = so2;
    }

}
