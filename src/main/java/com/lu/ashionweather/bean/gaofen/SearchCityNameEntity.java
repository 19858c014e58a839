/*
 * Holds the result of a name search as a list of CityEntity entries, each with the same six fields
 * as SearchCityLonlatEntity.LocationCity. The two are separate types, so values must be copied
 * field by field to pass one where the other is expected.
 */
package com.lu.ashionweather.bean.gaofen;

import java.util.List;

/**
 * Cities found for a name, in areaList.
 */
public class SearchCityNameEntity {
    /**
     * Null until set, so callers must handle both null and an empty list. The list is stored and
     * returned by reference.
     */
    private List<CityEntity> areaList;

    public List<CityEntity> getAreaList() {
        return areaList;
    }

    public void setAreaList(List<CityEntity> areaList) {
        this.areaList = areaList;
    }

    /**
     * One city: area code, name, country, coordinates and its comma separated path of
     * administrative levels.
     */
    public static class CityEntity {
        private String areacode;
        private String name;
        private String country;
        /**
         * Comma separated path kept as one string; callers split it when they need the levels.
         */
        private String path;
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
