/*
 * Four-string holder filled field by field or all at once; no value is parsed, range-checked or
 * validated.
 */
package com.lu.ashionweather.bean.heweather.oldheweather;

/**
 * Wind: degree, direction, scale and speed (km/h), all as text.
 */
public class OldHeWindInfo {
    private String deg;
    private String dir;
    private String sc;
    private String spd;

    public OldHeWindInfo() {
    }

    /**
     * Order is deg, dir, sc, spd; since all are strings, a misordered call compiles and quietly
     * mislabels the values.
     */
    public OldHeWindInfo(String deg, String dir, String sc, String spd) {
        this.deg = deg;
        this.dir = dir;
        this.sc = sc;
        this.spd = spd;
    }

    public String getDeg() {
        return deg;
    }

    public String getDir() {
        return dir;
    }

    public String getSc() {
        return sc;
    }

    /**
     * Returned exactly as stored; convert it to a number before use.
     */
    public String getSpd() {
        return spd;
    }

    public void setDeg(String deg) {
        this.deg = deg;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public void setSc(String sc) {
        this.sc = sc;
    }

    public void setSpd(String spd) {
        this.spd = spd;
    }
}
