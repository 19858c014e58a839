/*
 * Keeps all nine port attributes, the coordinates included, as strings exactly as supplied; the
 * setters do no parsing or checking, so null or malformed text is stored unchanged.
 */
package com.lu.ashionweather.db.port;

/**
 * One port of the tide table: id, name, place, tidal datum, time zone and coordinates, as stored.
 */
public class PortInfoBean {
    private String portId;
    private String portName;
    private String continent;
    private String country;
    private String province;
    private String tidalDatum;
    /**
     * Stored as given, with no check against known time zone ids.
     */
    private String timeZone;
    /**
     * Latitude is kept as text, so a caller must parse it before doing any arithmetic with it.
     */
    private String lat;
    /**
     * Second coordinate, kept as text like lat.
     */
    private String lot;

    public void setPortId(String portId) {
        this.portId = portId;
    }

    public void setPortName(String portName) {
        this.portName = portName;
    }

    public void setContinent(String continent) {
        this.continent = continent;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setTidalDatum(String tidalDatum) {
        this.tidalDatum = tidalDatum;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLot(String lot) {
        this.lot = lot;
    }
}
