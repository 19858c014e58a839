/*
 * Gson wrapper for the tracks array, which stays null when absent.
 */
package com.lu.ashionweather.xima.net.bean;

import java.util.List;

/**
 * 批量查询的声音
 */
public class BatchTrack {
    private List<Track> tracks;

    public List<Track> getTracks() {
        return tracks;
    }
}
