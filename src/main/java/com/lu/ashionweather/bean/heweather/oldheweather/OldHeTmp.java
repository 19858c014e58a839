/*
 * Two-string holder with no check that max is at least min.
 */
package com.lu.ashionweather.bean.heweather.oldheweather;

/**
 * Highest and lowest temperature of one day.
 */
public class OldHeTmp {
    private String max;
    private String min;

    public OldHeTmp() {
    }

    /**
     * Takes max first, then min; both are strings, so reversed arguments compile and go unnoticed.
     */
    public OldHeTmp(String max, String min) {
        this.max = max;
        this.min = min;
    }

    public String getMax() {
        return max;
    }

    public String getMin() {
        return min;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public void setMin(String min) {
        this.min = min;
    }
}
