/*
 * Two-string holder with an empty constructor for the setters and one that takes both values at
 * once.
 */
package com.lu.ashionweather.bean.heweather.oldheweather;

/**
 * Weather condition: code and its text.
 */
public class OldHeCondInfo {
    private String code;
    private String txt;

    public OldHeCondInfo() {
    }

    /**
     * Order is code, then txt; both are strings, so swapping them still compiles.
     */
    public OldHeCondInfo(String code, String txt) {
        this.code = code;
        this.txt = txt;
    }

    public String getCode() {
        return code;
    }

    public String getTxt() {
        return txt;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }
}
