/*
 * Gson page of an announcer's tracks. The paging counts come from total_page and total_count, and
 * tracks is null when missing.
 */
package com.lu.ashionweather.xima.net.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 主播的声音列表的一页
 */
public class AnnouncerTracks {
    @SerializedName("total_page")
    private int totalPage;
    @SerializedName("total_count")
    private int totalCount;
    private List<Track> tracks;

    public int getTotalPage() {
        return totalPage;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<Track> getTracks() {
        return tracks;
    }
}
