/*
 * Holds one track as Gson reads it from the server's JSON. The @SerializedName annotations map the
 * snake_case keys onto the camelCase fields, and id, duration and is_paid carry no annotation, so
 * they are matched by their own names. It implements Serializable so a Track can be passed whole,
 * and ItemType so a recycler list can tell its rows apart by itemType(). The nested
 * SubordinatedAlbumBean carries the owning album's id, title and middle cover.
 */
package com.lu.ashionweather.xima.net.bean;

import com.google.gson.annotations.SerializedName;
import com.lu.view.practicalRecyclerview.ItemType;

import java.io.Serializable;

/**
 * 声音 (a track of an album; Gson names as the server sends them)
 */
public class Track implements Serializable, ItemType {
    /**
     * itemType() returns this for every instance, so all tracks share one row type in a mixed
     * list.
     */
    public static final int TRACK_ITEM_TYPE = 1;

    private int id;
    @SerializedName("track_title")
    private String trackTitle;
    @SerializedName("cover_url_small")
    private String coverUrlSmall;
    @SerializedName("cover_url_middle")
    private String coverUrlMiddle;
    @SerializedName("cover_url_large")
    private String coverUrlLarge;
    private int duration;
    @SerializedName("play_count")
    private long playCount;
    @SerializedName("play_url_64")
    private String playUrl64;
    @SerializedName("play_size_64")
    private int playSize64;
    @SerializedName("order_num")
    private int orderNum;
    @SerializedName("created_at")
    private long createdAt;
    @SerializedName("updated_at")
    private long updatedAt;
    private boolean is_paid;
    @SerializedName("subordinated_album")
    private SubordinatedAlbumBean subordinatedAlbum;

    @Override
    public int itemType() {
        return TRACK_ITEM_TYPE;
    }

    public int getId() {
        return id;
    }

    public String getTrackTitle() {
        return trackTitle;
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

    public int getDuration() {
        return duration;
    }

    /**
     * The duration, play url and play size setters let callers overwrite these values after
     * parsing; most other fields have only getters.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getPlayCount() {
        return playCount;
    }

    public String getPlayUrl64() {
        return playUrl64;
    }

    public void setPlayUrl64(String playUrl64) {
        this.playUrl64 = playUrl64;
    }

    public void setPlaySize64(int playSize64) {
        this.playSize64 = playSize64;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public boolean is_paid() {
        return is_paid;
    }

    public SubordinatedAlbumBean getSubordinatedAlbum() {
        return subordinatedAlbum;
    }

    /**
     * The album the track belongs to.
     */
    public static class SubordinatedAlbumBean implements Serializable {
        /**
         * Must stay Serializable: serializing a Track whose subordinatedAlbum is non-null would
         * otherwise throw NotSerializableException.
         */
        private int id;
        @SerializedName("album_title")
        private String albumTitle;
        @SerializedName("cover_url_middle")
        private String coverUrlMiddle;

        public int getId() {
            return id;
        }

        public String getAlbumTitle() {
            return albumTitle;
        }

        public String getCoverUrlMiddle() {
            return coverUrlMiddle;
        }
    }
}
