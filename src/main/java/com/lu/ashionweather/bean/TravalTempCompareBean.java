/*
 * Public-field value holder for an int named changed, left and right strings and an int type, all
 * set by its constructor.
 */
package com.lu.ashionweather.bean;

public class TravalTempCompareBean {

    public int changed;
    public String leftData;
    public String rightData;
    public int type;

    public TravalTempCompareBean(int changed,String leftData,String rightData,int type){
        this.changed = changed;
        this.leftData = leftData;
        this.rightData = rightData;
        this.type = type;
    }
}
