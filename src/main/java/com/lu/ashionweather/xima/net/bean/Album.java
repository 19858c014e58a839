/*
 * A Gson model of one album. @SerializedName maps the snake_case keys, and unannotated fields such
 * as id, quality_score, is_paid and announcer are read under their own names. itemType always
 * returns ALBUM_ITEM_TYPE, and getSimpleAlbum copies the main fields into a SimpleAlbum.
 */
package com.lu.ashionweather.xima.net.bean;

import com.google.gson.annotations.SerializedName;
import com.lu.view.practicalRecyclerview.ItemType;

import java.io.Serializable;

/**
 * 专辑 (an album of the audio server's lists; Gson names as the server sends them)
 */
public class Album implements Serializable, ItemType {
    /**
     * Returned by itemType for every Album instance.
     */
    public static final int ALBUM_ITEM_TYPE = 2;

    private int id;
    @SerializedName("album_title")
    private String albumTitle;
    @SerializedName("cover_url_middle")
    private String coverUrlMiddle;
    @SerializedName("cover_url_large")
    private String coverUrlLarge;
    @SerializedName("play_count")
    private long playCount;
    @SerializedName("category_id")
    private int categoryId;
    /**
     * Kept as the int the server sends, not as a boolean.
     */
    @SerializedName("is_finished")
    private int isFinished;
    private String quality_score;
    private String recommend_reason;
    private boolean is_paid;
    /**
     * Nested object; it stays null when the key is missing, which getSimpleAlbum checks.
     */
    private Announcer announcer;
    @SerializedName("last_uptrack")
    private LastUptrackBean lastUptrack;

    @Override
    public int itemType() {
        return ALBUM_ITEM_TYPE;
    }

    public int getId() {
        return id;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public String getCoverUrlMiddle() {
        return coverUrlMiddle;
    }

    public String getCoverUrlLarge() {
        return coverUrlLarge;
    }

    public long getPlayCount() {
        return playCount;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getIsFinished() {
        return isFinished;
    }

    public String getQuality_score() {
        return quality_score;
    }

    public String getRecommend_reason() {
        return recommend_reason;
    }

    public boolean is_paid() {
        return is_paid;
    }

    public Announcer getAnnouncer() {
        return announcer;
    }

    public LastUptrackBean getLastUptrack() {
        return lastUptrack;
    }

    public SimpleAlbum getSimpleAlbum() {
        // When announcer is null, 0 goes in as the announcer id. Missing numeric keys are already
        // 0, because Gson leaves primitives at their defaults.
        return new SimpleAlbum(id, announcer == null ? 0 : announcer.getId(), coverUrlMiddle, playCount, quality_score, recommend_reason, isFinished, albumTitle);
    }

    /**
     * Read from the keys "id" and "nickname".
     */
    public static class Announcer implements Serializable {
        private int id;
        private String nickname;

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }
    }

    /**
     * The album's newest track.
     */
    public static class LastUptrackBean implements Serializable {
        /**
         * ColumnBean reuses this type, so the same four keys apply there.
         */
        @SerializedName("track_id")
        private int trackId;
        @SerializedName("track_title")
        private String trackTitle;
        private int duration;
        /**
         * Kept as the long the server sends; this class does no conversion.
         */
        @SerializedName("updated_at")
        private long updatedAt;

        public int getTrackId() {
            return trackId;
        }

        public String getTrackTitle() {
            return trackTitle;
        }

        public int getDuration() {
            return duration;
        }

        public long getUpdatedAt() {
            return updatedAt;
        }
    }
}
