/*
 * One title/value row of multi-day weather data with public fields, optionally tagged with an
 * IndexType and an AQI number. Four constructors cover the combinations. Those without aqiValue
 * leave it at the default -1, and those without indexType leave it null.
 */
package com.lu.ashionweather.bean;

public class MultdayWeatherBean {

    public String title;
    public String value;
    public IndexType indexType;
    /**
     * 默认 -1
     */
    public int aqiValue = -1;

    public MultdayWeatherBean(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public MultdayWeatherBean(String title, String value, int aqiValue) {
        this.title = title;
        this.value = value;
        this.aqiValue = aqiValue;
    }

    public MultdayWeatherBean(String title, String value, IndexType indexType) {
        this.title = title;
        this.value = value;
        this.indexType = indexType;
    }

    public MultdayWeatherBean(String title, String value, int aqiValue, IndexType indexType) {
        this.title = title;
        this.value = value;
        this.aqiValue = aqiValue;
        this.indexType = indexType;
    }

    @Override
    public String toString() {
        // indexType is left out of this string, so two rows that differ only in type print the
        // same.
        return "MultdayWeatherBean{" + "title='" + title + '\'' + ", value='" + value + '\'' + ", aqiValue=" + aqiValue + '}';
    }

    public enum IndexType{
        Fishing,AqI,pressure,Hum,Dir,Temp
    }
}
