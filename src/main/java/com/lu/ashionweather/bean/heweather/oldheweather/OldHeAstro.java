/*
 * Plain four-string holder with no checks and no Serializable support, built either empty for the
 * setters or all at once through the four-argument constructor.
 */
package com.lu.ashionweather.bean.heweather.oldheweather;

/**
 * Moon rise/set (mr, ms) and sun rise/set (sr, ss) of one day.
 */
public class OldHeAstro {
    private String mr;
    private String ms;
    private String sr;
    private String ss;

    /**
     * Leaves all four times null until the setters run.
     */
    public OldHeAstro() {
    }

    /**
     * Argument order is mr, ms, sr, ss; swapping two of them compiles but silently mislabels the
     * values.
     */
    public OldHeAstro(String mr, String ms, String sr, String ss) {
        this.mr = mr;
        this.ms = ms;
        this.sr = sr;
        this.ss = ss;
    }

    public String getMr() {
        return mr;
    }

    public String getMs() {
        return ms;
    }

    public String getSr() {
        return sr;
    }

    public String getSs() {
        return ss;
    }

    public void setMr(String mr) {
        this.mr = mr;
    }

    public void setMs(String ms) {
        this.ms = ms;
    }

    public void setSr(String sr) {
        this.sr = sr;
    }

    public void setSs(String ss) {
        this.ss = ss;
    }
}
