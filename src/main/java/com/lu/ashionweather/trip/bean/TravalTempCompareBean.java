/*
 * Plain data holder for one comparison between a left and a right side: an int changed value, two
 * display strings and an int type, all public and set by the single constructor.
 */
package com.lu.ashionweather.trip.bean;

/**
 * Description:出发地与到达地温差差异
 */
public class TravalTempCompareBean {
    public int changed;
    public String leftData;
    public String rightData;
    public int type;

    public TravalTempCompareBean(int changed, String leftData, String rightData, int type) {
        this.changed = changed;
        this.leftData = leftData;
        this.rightData = rightData;
        this.type = type;
    }
}
