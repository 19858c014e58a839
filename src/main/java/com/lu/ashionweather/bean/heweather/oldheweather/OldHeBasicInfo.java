/*
 * Holds a report's place fields as strings plus a nested OldHeUpdateInfo, with plain getters and
 * setters and no checks.
 */
package com.lu.ashionweather.bean.heweather.oldheweather;

/**
 * City header of one report: names, id, coordinates and update time.
 */
public class OldHeBasicInfo {
    private String city;
    private String cnty;
    private String id;
    /**
     * lat and lon are text, so no numeric range is enforced.
     */
    private String lat;
    private String lon;
    private String prov;
    /**
     * Nested object that is null until set; callers must check it before reading loc or utc
     * through it.
     */
    private OldHeUpdateInfo update;

    public String getCity() {
        return city;
    }

    public String getCnty() {
        return cnty;
    }

    public String getId() {
        return id;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getProv() {
        return prov;
    }

    /**
     * Returns the stored OldHeUpdateInfo object itself, so changes made through it alter this
     * record.
     */
    public OldHeUpdateInfo getUpdate() {
        return update;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCnty(String cnty) {
        this.cnty = cnty;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setProv(String prov) {
        this.prov = prov;
    }

    public void setUpdate(OldHeUpdateInfo update) {
        this.update = update;
    }
}
