/*
 * Four-string holder for day and night codes and texts, with no checks, that can be set one field
 * at a time or all together.
 */
package com.lu.ashionweather.bean.heweather.oldheweather;

/**
 * Day and night condition codes and texts of one day.
 */
public class OldHeDailyCondInfo {
    private String code_d;
    private String code_n;
    private String txt_d;
    private String txt_n;

    /**
     * All four fields start null.
     */
    public OldHeDailyCondInfo() {
    }

    /**
     * Argument order is code_d, code_n, txt_d, txt_n, codes before texts; all are strings, so a
     * wrong order compiles but mislabels the values.
     */
    public OldHeDailyCondInfo(String code_d, String code_n, String txt_d, String txt_n) {
        this.code_d = code_d;
        this.code_n = code_n;
        this.txt_d = txt_d;
        this.txt_n = txt_n;
    }

    public String getCode_d() {
        return code_d;
    }

    public String getCode_n() {
        return code_n;
    }

    public String getTxt_d() {
        return txt_d;
    }

    public String getTxt_n() {
        return txt_n;
    }

    public void setCode_d(String code_d) {
        this.code_d = code_d;
    }

    public void setCode_n(String code_n) {
        this.code_n = code_n;
    }

    public void setTxt_d(String txt_d) {
        this.txt_d = txt_d;
    }

    public void setTxt_n(String txt_n) {
        this.txt_n = txt_n;
    }
}
