/*
 * Serializable holder of plain int fields in three groups (day, night and whole period), each with
 * high, avg or low values plus a drop/rise pair, and a count of rain or snow days. Every accessor
 * only reads or writes its field, with no checks or defaults, so any field never set reads as 0.
 */
package com.lu.ashionweather.bean.heweather;

import java.io.Serializable;

public class FortyWeatherMessage implements Serializable {

    /**
     * Fixed at 1L so serialized copies stay readable; changing it makes Java reject older
     * serialized instances with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 白天气温
     */
    private int dayTempHigh;
    private int dayTempAvg;

    /**
     * The day drop/rise pair is stored apart from the day high and avg values, and nothing here
     * checks that the four agree with each other.
     */
    private int dayTempDrop;
    private int dayTempRise;

    /**
     * 夜晚气温
     */
    private int nightTempAvg;
    private int nightTempLow;

    /**
     * The night group mirrors the day group but stores avg and low instead of high and avg.
     */
    private int nightTempDrop;
    private int nightTempRise;

    /**
     * 雨雪天数
     */
    private int rainOrSnowDay;

    /**
     * Unlike the day and night groups, the whole-period group keeps all three of high, avg and
     * low.
     */
    private int tempHigh;
    private int tempAvg;
    private int tempLow;

    private int tempDrop;
    private int tempRise;

    public int getDayTempAvg() {
        return dayTempAvg;
    }

    public int getDayTempDrop() {
        return dayTempDrop;
    }

    public int getDayTempHigh() {
        return dayTempHigh;
    }

    public int getDayTempRise() {
        return dayTempRise;
    }

    public int getNightTempAvg() {
        return nightTempAvg;
    }

    public int getNightTempDrop() {
        return nightTempDrop;
    }

    public int getNightTempLow() {
        return nightTempLow;
    }

    public int getNightTempRise() {
        return nightTempRise;
    }

    public int getRainOrSnowDay() {
        return rainOrSnowDay;
    }

    public int getTempAvg() {
        return tempAvg;
    }

    public int getTempDrop() {
        return tempDrop;
    }

    public int getTempHigh() {
        return tempHigh;
    }

    public int getTempLow() {
        return tempLow;
    }

    public int getTempRise() {
        return tempRise;
    }

    public void setDayTempAvg(int dayTempAvg) {
        this.dayTempAvg = dayTempAvg;
    }

    public void setDayTempDrop(int dayTempDrop) {
        this.dayTempDrop = dayTempDrop;
    }

    public void setDayTempHigh(int dayTempHigh) {
        this.dayTempHigh = dayTempHigh;
    }

    public void setDayTempRise(int dayTempRise) {
        this.dayTempRise = dayTempRise;
    }

    public void setNightTempAvg(int nightTempAvg) {
        this.nightTempAvg = nightTempAvg;
    }

    public void setNightTempDrop(int nightTempDrop) {
        this.nightTempDrop = nightTempDrop;
    }

    public void setNightTempLow(int nightTempLow) {
        this.nightTempLow = nightTempLow;
    }

    public void setNightTempRise(int nightTempRise) {
        this.nightTempRise = nightTempRise;
    }

    public void setRainOrSnowDay(int rainOrSnowDay) {
        this.rainOrSnowDay = rainOrSnowDay;
    }

    public void setTempAvg(int tempAvg) {
        this.tempAvg = tempAvg;
    }

    public void setTempDrop(int tempDrop) {
        this.tempDrop = tempDrop;
    }

    public void setTempHigh(int tempHigh) {
        this.tempHigh = tempHigh;
    }

    public void setTempLow(int tempLow) {
        this.tempLow = tempLow;
    }

    public void setTempRise(int tempRise) {
        this.tempRise = tempRise;
    }

    /**
     * Static accessor for the serialization constant; it has no per-instance meaning.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
