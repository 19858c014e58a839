/*
 * Holds current readings as strings together with nested condition and wind objects. It can be
 * built empty and filled by setters, or built complete through the eight-argument constructor;
 * nothing is validated or converted either way.
 */
package com.lu.ashionweather.bean.heweather.oldheweather;

/**
 * Current conditions: feels-like, humidity, precipitation, pressure, temperature, visibility, condition and wind.
 */
public class OldHeNowInfo {
    private String fl;
    private String hum;
    private String pcpn;
    private String pres;
    private String tmp;
    private String vis;
    private OldHeCondInfo cond;
    private OldHeWindInfo wind;

    /**
     * Leaves every field null.
     */
    public OldHeNowInfo() {
    }

    /**
     * Six strings come first in the order fl, hum, pcpn, pres, tmp, vis, followed by cond and
     * wind; a swap among the strings compiles unnoticed.
     */
    public OldHeNowInfo(String fl, String hum, String pcpn, String pres, String tmp, String vis, OldHeCondInfo cond, OldHeWindInfo wind) {
        this.fl = fl;
        this.hum = hum;
        this.pcpn = pcpn;
        this.pres = pres;
        this.tmp = tmp;
        this.vis = vis;
        this.cond = cond;
        this.wind = wind;
    }

    public String getFl() {
        return fl;
    }

    public String getHum() {
        return hum;
    }

    public String getPcpn() {
        return pcpn;
    }

    public String getPres() {
        return pres;
    }

    public String getTmp() {
        return tmp;
    }

    public String getVis() {
        return vis;
    }

    /**
     * Returns the stored object itself, not a copy, so edits made through it change this snapshot.
     */
    public OldHeCondInfo getCond() {
        return cond;
    }

    public OldHeWindInfo getWind() {
        return wind;
    }

    public void setFl(String fl) {
        this.fl = fl;
    }

    public void setHum(String hum) {
        this.hum = hum;
    }

    public void setPcpn(String pcpn) {
        this.pcpn = pcpn;
    }

    public void setPres(String pres) {
        this.pres = pres;
    }

    public void setTmp(String tmp) {
        this.tmp = tmp;
    }

    public void setVis(String vis) {
        this.vis = vis;
    }

    public void setCond(OldHeCondInfo cond) {
        this.cond = cond;
    }

    public void setWind(OldHeWindInfo wind) {
        this.wind = wind;
    }
}
