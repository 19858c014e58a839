/*
 * Mutable record of start counts and timestamps, with setters for every field and increment
 * helpers for two of the counters.
 */
package com.lu.bean;

public class NumberOfStartEntity {

    private long firstOpenTime;//第一次启动的时间戳
    private long netTimer;//联网的当前时间
    /**
     * Left null until setDay is called; toString then prints it as 'null' inside the quotes.
     */
    private String day;

    /**
     * Each counter starts at 0 when not set.
     */
    private int number;
    private int allNumber;

    private int dayNumber;
    private int diffDay;

    /**
     * Adds one in place; starting from 0, three calls give 3, and past Integer.MAX_VALUE the int
     * wraps to a negative value.
     */
    public void addAllNumber() {
        allNumber = allNumber + 1;
    }

    /**
     * Same one-step increment as addAllNumber but on dayNumber alone; this class never keeps the
     * two counters in step.
     */
    public void addDayNumber() {
        dayNumber = dayNumber + 1;
    }

    public int getAllNumber() {
        return allNumber;
    }

    public String getDay() {
        return day;
    }

    public int getDayNumber() {
        return dayNumber;
    }

    public int getDiffDay() {
        return diffDay;
    }

    public long getFirstOpenTime() {
        return firstOpenTime;
    }

    public long getNetTimer() {
        return netTimer;
    }

    public int getNumber() {
        return number;
    }

    public void setAllNumber(int allNumber) {
        this.allNumber = allNumber;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setDayNumber(int dayNumber) {
        this.dayNumber = dayNumber;
    }

    public void setDiffDay(int diffDay) {
        this.diffDay = diffDay;
    }

    public void setFirstOpenTime(long firstOpenTime) {
        this.firstOpenTime = firstOpenTime;
    }

    public void setNetTimer(long netTimer) {
        this.netTimer = netTimer;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    @Override
    public String toString() {
        return "NumberOfStartEntity{" +
                "firstOpenTime=" + firstOpenTime +
                ", netTimer=" + netTimer +
                ", day='" + day + '\'' +
                ", number=" + number +
                ", allNumber=" + allNumber +
                ", dayNumber=" + dayNumber +
                ", diffDay=" + diffDay +
                '}';
    }
}
