/*
 * Holds a day string and two show counters; nothing here resets dayShowNumber when day changes or
 * compares it with assignShowNumber.
 */
package com.lu.figerflyads.bean;

public class SplashAdShowBean {
    private int assignShowNumber;
    /**
     * Stored as a plain string; no date format is enforced.
     */
    private String day;
    private int dayShowNumber;

    public int getAssignShowNumber() {
        return assignShowNumber;
    }

    public String getDay() {
        return day;
    }

    public int getDayShowNumber() {
        return dayShowNumber;
    }

    public void setAssignShowNumber(int assignShowNumber) {
        this.assignShowNumber = assignShowNumber;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setDayShowNumber(int dayShowNumber) {
        this.dayShowNumber = dayShowNumber;
    }
}
