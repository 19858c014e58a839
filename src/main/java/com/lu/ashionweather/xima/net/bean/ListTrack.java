/*
 * Gson page of an album's tracks: the album id, paging counts and tracks, all under snake_case
 * keys. Besides reading a server response, the setters let code build or patch one.
 */
package com.lu.ashionweather.xima.net.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 专辑浏览结果: one page of an album's tracks.
 */
public class ListTrack {
    @SerializedName("album_id")
    private int albumId;
    @SerializedName("total_page")
    private int totalPage;
    @SerializedName("total_count")
    private int totalCount;
    /**
     * currentPage has a setter but no getter in this class.
     */
    @SerializedName("current_page")
    private int currentPage;
    private List<Track> tracks;

    public int getAlbumId() {
        return albumId;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public List<Track> getTracks() {
        return tracks;
    }

    /**
     * Replaces the list reference; the totals are not updated with it.
     */
    public void setTracks(List<Track> tracks) {
        this.tracks = tracks;
    }
}
