/*
 * Serializable record of a place: id, city, prov, cnty, coordinates and loc and utc strings, each
 * stored and returned unchanged by plain getters and setters.
 */
package com.lu.ashionweather.bean.heweather;

import java.io.Serializable;

public class BasicInfo implements Serializable {
    /**
     * Keep fixed; changing it breaks reading instances serialized earlier.
     */
    private static final long serialVersionUID = 1L;

    /**
     * All fields start null and stay null until their setter runs.
     */
    private String id;
    private String city;
    private String prov;
    private String cnty;
    /**
     * Coordinates are strings, not numbers, so no range or format is enforced; parse them before
     * use.
     */
    private String lat;
    private String lon;
    private String loc;
    private String utc;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProv() {
        return prov;
    }

    public void setProv(String prov) {
        this.prov = prov;
    }

    public String getCnty() {
        return cnty;
    }

    public void setCnty(String cnty) {
        this.cnty = cnty;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLoc() {
        return loc;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }

    public String getUtc() {
        return utc;
    }

    public void setUtc(String utc) {
        this.utc = utc;
    }
}
