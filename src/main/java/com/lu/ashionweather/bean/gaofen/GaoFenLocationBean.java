/*
 * Holds the parsed answer in a nested chain from result to realtimeAqi to stations, which has no
 * setters, alongside lat and lon strings and a locationCity flag. Reaching the stations takes
 * getResult().getRealtimeAqi().getStations(), and any link is null if it was never filled.
 */
package com.lu.ashionweather.bean.gaofen;

import java.io.Serializable;
import java.util.List;

/**
 * The realtime AQI answer for a place: its monitoring stations. lat, lon and locationCity are set
 * by the app for the city shown.
 */
public class GaoFenLocationBean implements Serializable {
    private ResultBean result;
    private String lat;
    private String lon;
    private boolean locationCity;

    public ResultBean getResult() {
        return result;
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

    public boolean isLocationCity() {
        return locationCity;
    }

    public void setLocationCity(boolean locationCity) {
        this.locationCity = locationCity;
    }

    /**
     * The nested classes are static and Serializable as well, so the whole bean, stations
     * included, can be serialized.
     */
    public static class ResultBean implements Serializable {
        private RealtimeAqiBean realtimeAqi;

        public RealtimeAqiBean getRealtimeAqi() {
            return realtimeAqi;
        }

        public static class RealtimeAqiBean implements Serializable {
            private List<RtAirStations> stations;

            public List<RtAirStations> getStations() {
                return stations;
            }
        }
    }
}
