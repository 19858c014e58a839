package com.lu.ashionweather.xima.net.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 专辑浏览记录: the album, its track last played and when, sent as one entry of browse_records.
 */
public class AlbumPlayRecord {
    @SerializedName("album_id")
    private int albumId;
    @SerializedName("track_id")
    private int trackId;
    @SerializedName("browsed_at")
    private long browsedAt;

    public AlbumPlayRecord(int albumId, int trackId, long browsedAt) {
        this.albumId = albumId;
        this.trackId = trackId;
        this.browsedAt = browsedAt;
    }

    public int getAlbumId() {
        return albumId;
    }

    public int getTrackId() {
        return trackId;
    }

    public long getBrowsedAt() {
        return browsedAt;
    }
}
