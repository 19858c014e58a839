/*
 * Serializable snapshot of current conditions: a condition code and text, temperature and other
 * readings, and wind values, every one a string. Setters store and getters return each value as
 * is, with no parsing or checks, so a null stays null.
 */
package com.lu.ashionweather.bean.heweather;

import java.io.Serializable;

public class NowInfo implements Serializable {
    /**
     * Keep fixed; changing it makes previously serialized snapshots fail to load.
     */
    private static final long serialVersionUID = 1L;

    /**
     * code and txt are set separately, so nothing keeps the text matching the code.
     */
    private String code;
    private String txt;
    private String tmp;
    private String fl;
    private String hum;
    private String pcpn;
    private String pres;
    private String vis;
    /**
     * Wind is flattened into four plain string fields here rather than held as a nested object.
     */
    private String deg;
    private String dir;
    private String sc;
    private String spd;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public String getTmp() {
        return tmp;
    }

    public void setTmp(String tmp) {
        this.tmp = tmp;
    }

    public String getFl() {
        return fl;
    }

    public void setFl(String fl) {
        this.fl = fl;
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
}
