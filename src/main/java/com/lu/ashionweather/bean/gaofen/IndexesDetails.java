/*
 * Holds one index entry as three strings, type, brief and detail, each returned unchanged.
 * DailyIndex keeps a list of these for each day.
 */
package com.lu.ashionweather.bean.gaofen;

/**
 * One life index of a day: type code, brief and detail.
 */
public class IndexesDetails {
    private String type;
    private String brief;
    private String detail;

    public String getType() {
        return type;
    }

    public String getBrief() {
        return brief;
    }

    public String getDetail() {
        return detail;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
