/*
 * Holds the reverse lookup answer: an int status and a nested LocationCity with the place found.
 * Callers should check status before reading location, which stays null if it was never filled.
 */
package com.lu.ashionweather.bean.gaofen;

/**
 * City found for a longitude/latitude: status 0 means success, location holds the city.
 */
public class SearchCityLonlatEntity {
    /**
     * Primitive int that defaults to 0, the value the class comment gives for success, so an
     * answer without a status field reads the same as success here.
     */
    private int status;
    private LocationCity location;

    public int getStatus() {
        return status;
    }

    public LocationCity getLocation() {
        return location;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setLocation(LocationCity location) {
        this.location = location;
    }

    /**
     * One city: area code, name, country, coordinates and its comma separated path of
     * administrative levels.
     */
    public static class LocationCity {
        private String areacode;
        private String name;
        private String country;
        /**
         * Kept as one string. Splitting on commas gives the levels: "a,b,c" split on "," yields
         * three entries.
         */
        private String path;
        /**
         * lat and lon are primitives, so an unset coordinate reads as 0.0 rather than null.
         */
        private double lat;
        private double lon;

        public String getAreacode() {
            return areacode;
        }

        public String getName() {
            return name;
        }

        public String getCountry() {
            return country;
        }

        public String getPath() {
            return path;
        }

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }

        public void setAreacode(String areacode) {
            this.areacode = areacode;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }
    }
}
