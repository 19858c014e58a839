/*
 * Gson model of one album entry in a column: its id, its title, three cover sizes and the newest
 * track. Snake_case keys are mapped by @SerializedName.
 */
package com.lu.ashionweather.xima.net.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One album of a column, with its latest track.
 */
public class ColumnBean {
    /**
     * Unannotated, so it is read from the key "id".
     */
    private int id;
    @SerializedName("album_title")
    private String albumTitle;
    @SerializedName("cover_url_small")
    private String coverUrlSmall;
    @SerializedName("cover_url_middle")
    private String coverUrlMiddle;
    @SerializedName("cover_url_large")
    private String coverUrlLarge;
    /**
     * Reuses Album.LastUptrackBean, so its track_id, track_title, duration and updated_at keys
     * apply here too.
     */
    @SerializedName("last_uptrack")
    private Album.LastUptrackBean lastUptrack;

    public int getId() {
        return id;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public String getCoverUrlSmall() {
        return coverUrlSmall;
    }

    public String getCoverUrlMiddle() {
        return coverUrlMiddle;
    }

    public String getCoverUrlLarge() {
        return coverUrlLarge;
    }

    public Album.LastUptrackBean getLastUptrack() {
        return lastUptrack;
    }
}
