/*
 * Carries one location as a plain mutable record: a place name and its city, latitude and
 * longitude as doubles, a type code with its description, and a flag read through isLocation. It
 * implements Serializable, so instances can go through Java serialization with all seven fields.
 */
package com.lu.ashionweather.city;

import java.io.Serializable;

public class CorrectLocationBean implements Serializable {
    /**
     * Fixed at 1; changing the field set without changing this value can keep older serialized
     * instances from reading back correctly.
     */
    private static final long serialVersionUID = 1L;

    private String locationName;
    private String locationCity;
    /**
     * Both coordinates default to 0.0 until set, and no range check is done here.
     */
    private double lat;
    private double lon;
    private String typeCode;
    private String typeDesc;
    /**
     * Defaults to false; it is the only field with an is-style getter.
     */
    private boolean location;

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getLocationCity() {
        return locationCity;
    }

    public void setLocationCity(String locationCity) {
        this.locationCity = locationCity;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }

    public boolean isLocation() {
        return location;
    }

    public void setLocation(boolean location) {
        this.location = location;
    }
}
