/*
 * Serializable holder for one named area with an integer min and max, set and read only through
 * its accessors; the class does not check that min is at most max.
 */
package com.lu.ashionweather.aqibean;

import java.io.Serializable;

public class SesameItemModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private String area;
    private int min;
    private int max;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }
}
