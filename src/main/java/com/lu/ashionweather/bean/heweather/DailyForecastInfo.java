/*
 * Carries one day of forecast as a serializable value object, with most values kept as strings and
 * the day's max and min also held as ints. The copy constructor duplicates another day field by
 * field, so setters called on the copy leave the source's fields unchanged. avgAQI and the
 * FishingIndex are extra slots that callers fill after building the day.
 */
package com.lu.ashionweather.bean.heweather;

import com.lu.ashionweather.view.fishing.FishingIndex;

import java.io.Serializable;

public class DailyForecastInfo implements Serializable {
    /**
     * Fixed version id; changing it makes days serialized earlier unreadable.
     */
    private static final long serialVersionUID = 1L;

    private String date;
    private String sr;
    private String ss;
    private String code_d;
    private String code_n;
    private String txt_d;
    private String txt_n;
    private String max;
    private String min;
    /**
     * These ints are separate from the max and min strings: setMax does not touch max_int, so a
     * caller who changes one must also set the other to keep them matching.
     */
    private int max_int;
    private int min_int;
    private String hum;
    private String pcpn;
    private String pop;
    private String pres;
    private String vis;
    private String deg;
    private String dir;
    private String sc;
    private String spd;
    /**
     * Defaults to 0.0 until setAvgAQI is called, so a zero may simply mean the value was never
     * set.
     */
    private double avgAQI;
    /**
     * Serialized along with the day, so the FishingIndex object must itself be Serializable or
     * writeObject throws NotSerializableException; a null value serializes without trouble.
     */
    private FishingIndex fishingIndex;

    /**
     * Leaves every string and fishingIndex null and both ints and avgAQI zero.
     */
    public DailyForecastInfo() {
    }

    /**
     * Shallow copy: primitives are copied by value and strings are shared immutable references,
     * but fishingIndex ends up as the same object, so changes made through it show in both days.
     * Throws NullPointerException if other is null.
     */
    public DailyForecastInfo(DailyForecastInfo other) {
        date = other.date;
        sr = other.sr;
        ss = other.ss;
        code_d = other.code_d;
        code_n = other.code_n;
        txt_d = other.txt_d;
        txt_n = other.txt_n;
        max = other.max;
        min = other.min;
        // The ints are copied as they are, so the copy keeps whatever match or mismatch with max
        // and min the source had.
        max_int = other.max_int;
        min_int = other.min_int;
        hum = other.hum;
        pcpn = other.pcpn;
        pop = other.pop;
        pres = other.pres;
        vis = other.vis;
        deg = other.deg;
        dir = other.dir;
        sc = other.sc;
        spd = other.spd;
        avgAQI = other.avgAQI;
        fishingIndex = other.fishingIndex;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSr() {
        return sr;
    }

    public void setSr(String sr) {
        this.sr = sr;
    }

    public String getSs() {
        return ss;
    }

    public void setSs(String ss) {
        this.ss = ss;
    }

    public String getCode_d() {
        return code_d;
    }

    public void setCode_d(String code_d) {
        this.code_d = code_d;
    }

    public String getCode_n() {
        return code_n;
    }

    public void setCode_n(String code_n) {
        this.code_n = code_n;
    }

    public String getTxt_d() {
        return txt_d;
    }

    public void setTxt_d(String txt_d) {
        this.txt_d = txt_d;
    }

    public String getTxt_n() {
        return txt_n;
    }

    public void setTxt_n(String txt_n) {
        this.txt_n = txt_n;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public int getMax_int() {
        return max_int;
    }

    public void setMax_int(int max_int) {
        this.max_int = max_int;
    }

    public int getMin_int() {
        return min_int;
    }

    public void setMin_int(int min_int) {
        this.min_int = min_int;
    }

    public String getHum() {
        return hum;
    }

    public void setHum(String hum) {
        this.hum = hum;
    }

    public String getPcpn() {
        return pcpn;
    }

    public void setPcpn(String pcpn) {
        this.pcpn = pcpn;
    }

    public String getPop() {
        return pop;
    }

    public void setPop(String pop) {
        this.pop = pop;
    }

    public String getPres() {
        return pres;
    }

    public void setPres(String pres) {
        this.pres = pres;
    }

    public String getVis() {
        return vis;
    }

    public void setVis(String vis) {
        this.vis = vis;
    }

    public String getDeg() {
        return deg;
    }

    public void setDeg(String deg) {
        this.deg = deg;
    }

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public String getSc() {
        return sc;
    }

    public void setSc(String sc) {
        this.sc = sc;
    }

    public String getSpd() {
        return spd;
    }

    public void setSpd(String spd) {
        this.spd = spd;
    }

    public double getAvgAQI() {
        return avgAQI;
    }

    public void setAvgAQI(double avgAQI) {
        this.avgAQI = avgAQI;
    }

    public FishingIndex getFishingIndex() {
        return fishingIndex;
    }

    public void setFishingIndex(FishingIndex fishingIndex) {
        this.fishingIndex = fishingIndex;
    }
}
