/*
 * Gson page of album search results. The totals come from total_page and total_count, and albums
 * is null if missing.
 */
package com.lu.ashionweather.xima.net.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 专辑搜索结果的一页
 */
public class SearchListAlbum {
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
