/*
 * Gson page of an announcer's albums. totalPage and totalCount come from total_page and
 * total_count, and albums is null when the key is absent.
 */
package com.lu.ashionweather.xima.net.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 主播的专辑列表的一页
 */
public class AnnouncerAlbums {
    @SerializedName("total_page")
    private int totalPage;
    @SerializedName("total_count")
    private int totalCount;
    private List<Album> albums;

    public int getTotalPage() {
        return totalPage;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<Album> getAlbums() {
        return albums;
    }
}
