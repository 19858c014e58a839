/*
 * Two-string holder, set field by field or through the two-argument constructor, with no
 * validation.
 */
package com.lu.ashionweather.bean.heweather.oldheweather;

/**
 * Life suggestion for dressing: brief (brf) and text (txt).
 */
public class OldSuggestionDrsgInfo {
    private String brf;
    private String txt;

    /**
     * Both fields start null.
     */
    public OldSuggestionDrsgInfo() {
    }

    /**
     * Order is brf, then txt; swapping them compiles without error.
     */
    public OldSuggestionDrsgInfo(String brf, String txt) {
        this.brf = brf;
        this.txt = txt;
    }

    public String getBrf() {
        return brf;
    }

    public String getTxt() {
        return txt;
    }

    public void setBrf(String brf) {
        this.brf = brf;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }
}
