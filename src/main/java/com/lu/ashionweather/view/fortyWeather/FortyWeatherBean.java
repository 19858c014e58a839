/*
 * Holds the data one day cell of the forty-day weather page needs: weather text, codes, icon and
 * type, the separate day and night parts, high and low temperatures, the date, average AQI, a
 * holiday label and type, and flags for selection, placeholder days and whether weather data is
 * shown. The class has no logic beyond getters, setters and toString, and its setters store any
 * value without checks. It implements Serializable so whole beans can be passed on or stored,
 * which is why it declares a fixed serialVersionUID.
 */
package com.lu.ashionweather.view.fortyWeather;

import java.io.Serializable;

/**
 * 40天天气页中UI的数据
 *
 */
public final class FortyWeatherBean implements Serializable{

    /**
     * A fixed value keeps already serialized beans readable after field changes that Java
     * serialization treats as compatible; changing it makes those beans fail to deserialize.
     */
    private static final long serialVersionUID = 141315161718191143L;

    private String weatherText;// 天气文字
    private String weatherCode;// 天气编码
    private int WeatherRes;// 天气图标
    private int WeatherType;// 天气类型
    /**
     * The explicit false matches the default for a boolean, so a new bean shows no circle until
     * setWeatherRound(true) is called.
     */
    private boolean isWeatherRound = false;//是否需要圆圈
    private int weatherRoundColorRes; // 圆圈颜色资源
    private String weatherRoundText; // 圆圈文字
    private String dayText;// 白天文字
    private String dayCode;// 白天code
    private String nightText;// 夜间文字
    private String nightCode;// 夜间code
    private int high;// 高温
    private int low;// 低温
    private String date;// 日期
    private boolean isSelectDay;//是否选中
    /**
     * Starts at -1 instead of 0, so a bean that never had setAvgAQI called reads -1.
     */
    private double avgAQI = -1;
    /**
     * Set on cells that pad the grid rather than stand for a real day; the other fields of such a
     * bean keep their defaults.
     */
    private boolean isNullDay;//是否为占位的空白日
    // 是否展示气象数据
    private boolean isDisplayWeather;

    private String holidayString;
    /**
     * holidayType starts at 0, which matches neither REST nor WORK, so a bean with no holiday set
     * fits neither constant.
     */
    private int holidayType;

    /**
     * REST and WORK are the two named values for holidayType; setHolidayType still accepts any
     * int.
     */
    public static final int REST = 1;
    public static final int WORK = 2;

    public double getAvgAQI() {
        return avgAQI;
    }

    public String getDate() {
        return date;
    }

    public String getDayCode() {
        return dayCode;
    }

    public String getDayText() {
        return dayText;
    }

    public int getHigh() {
        return high;
    }


    public String getHolidayString() {
        return holidayString;
    }

    public int getHolidayType() {
        return holidayType;
    }

    public int getLow() {
        return low;
    }

    public String getNightCode() {
        return nightCode;
    }



    public String getNightText() {
        return nightText;
    }

    public String getWeatherCode() {
        return weatherCode;
    }

    public int getWeatherRes() {
        // Returns the int stored by setWeatherRes, which defaults to 0 when it was never set.
        return WeatherRes;
    }

    public int getWeatherRoundColorRes() {
        return weatherRoundColorRes;
    }

    public String getWeatherRoundText() {
        return weatherRoundText;
    }

    public String getWeatherText() {
        return weatherText;
    }

    public int getWeatherType() {
        return WeatherType;
    }

    /**
     * A boolean field whose name starts with "is" gets an isX() getter and a setX(boolean) setter,
     * so callers use setDisplayWeather and isDisplayWeather.
     */
    public boolean isDisplayWeather() {
        return isDisplayWeather;
    }

    public boolean isNullDay() {
        return isNullDay;
    }

    public boolean isSelectDay() {
        return isSelectDay;
    }

    public boolean isWeatherRound() {
        return isWeatherRound;
    }

    public void setAvgAQI(double avgAQI) {
        this.avgAQI = avgAQI;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDayCode(String dayCode) {
        this.dayCode = dayCode;
    }

    public void setDayText(String dayText) {
        this.dayText = dayText;
    }

    public void setDisplayWeather(boolean displayWeather) {
        isDisplayWeather = displayWeather;
    }

    public void setHigh(int high) {
        this.high = high;
    }

    public void setHolidayString(String holidayString) {
        this.holidayString = holidayString;
    }

    public void setHolidayType(int holidayType) {
        this.holidayType = holidayType;
    }

    public void setLow(int low) {
        this.low = low;
    }

    public void setNightCode(String nightCode) {
        this.nightCode = nightCode;
    }

    public void setNightText(String nightText) {
        this.nightText = nightText;
    }

    public void setNullDay(boolean nullDay) {
        isNullDay = nullDay;
    }

    public void setSelectDay(boolean selectDay) {
        isSelectDay = selectDay;
    }

    public void setWeatherCode(String weatherCode) {
        this.weatherCode = weatherCode;
    }

    public void setWeatherRes(int weatherRes) {
        // The field name starts with a capital letter and differs from the parameter name, so no
        // "this." is needed.
        WeatherRes = weatherRes;
    }

    public void setWeatherRound(boolean weatherRound) {
        isWeatherRound = weatherRound;
    }

    public void setWeatherRoundColorRes(int weatherRoundColorRes) {
        this.weatherRoundColorRes = weatherRoundColorRes;
    }
    public void setWeatherRoundText(String weatherRoundText) {
        this.weatherRoundText = weatherRoundText;
    }

    public void setWeatherText(String weatherText) {
        this.weatherText = weatherText;
    }

    public void setWeatherType(int weatherType) {
        WeatherType = weatherType;
    }

    @Override
    public String toString() {
        // Prints every field, including nulls, in declaration order, which makes a logged bean
        // easy to compare field by field.
        return "FortyWeatherBean{" +
                "weatherText='" + weatherText + '\'' +
                ", weatherCode='" + weatherCode + '\'' +
                ", WeatherRes=" + WeatherRes +
                ", WeatherType=" + WeatherType +
                ", isWeatherRound=" + isWeatherRound +
                ", weatherRoundColorRes=" + weatherRoundColorRes +
                ", weatherRoundText='" + weatherRoundText + '\'' +
                ", dayText='" + dayText + '\'' +
                ", dayCode='" + dayCode + '\'' +
                ", nightText='" + nightText + '\'' +
                ", nightCode='" + nightCode + '\'' +
                ", high=" + high +
                ", low=" + low +
                ", date='" + date + '\'' +
                ", isSelectDay=" + isSelectDay +
                ", avgAQI=" + avgAQI +
                ", isNullDay=" + isNullDay +
                ", isDisplayWeather=" + isDisplayWeather +
                ", holidayString='" + holidayString + '\'' +
                ", holidayType=" + holidayType +
                '}';
    }
}
