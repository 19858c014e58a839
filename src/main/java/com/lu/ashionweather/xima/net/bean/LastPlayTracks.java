package com.lu.ashionweather.xima.net.bean;

import java.util.List;

/**
 * The page of an album that holds the track last played, with the album's paging.
 */
public class LastPlayTracks {
    private int total_page;
    private int total_count;
    private int current_page;
    private List<Track> tracks;

    public int getTotal_page() {
        return total_page;
    }

    public int getTotal_count() {
        return total_count;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public List<Track> getTracks() {
        return tracks;
    }
}
