/*
 * Serializable album summary with public fields, filled in one step by an eight-argument
 * constructor. The String getters return an empty string instead of null, while the numeric
 * getters return their fields unchanged.
 */
package com.lu.ashionweather.xima.net.bean;

import java.io.Serializable;

/**
 * 本文件实现的主要功能：
 * <p>
 * 专辑详情
 */

public class SimpleAlbum implements Serializable {

    public int id;
    public int announcerId;
    public String albumTitle;
    public String coverUrlMiddle;
    public long playCount;
    public String quality_score;
    public String recommend_reason;
    /**
     * An int flag, returned as is by getIsFinished.
     */
    public int isFinished;

    /**
     * Argument order differs from field order: coverUrlMiddle comes third and albumTitle comes
     * last, after isFinished, so callers must pass the values in that order.
     */
    public SimpleAlbum(int id, int announcerId, String coverUrlMiddle, long playCount, String quality_score, String recommend_reason, int isFinished, String albumTitle) {
        this.id = id;
        this.announcerId = announcerId;
        this.coverUrlMiddle = coverUrlMiddle;
        this.playCount = playCount;
        this.quality_score = quality_score;
        this.recommend_reason = recommend_reason;
        this.isFinished = isFinished;
        this.albumTitle = albumTitle;
    }

    /**
     * Null falls back to an empty string here and in the other String getters, so views need no
     * null checks.
     */
    public String getAlbumTitle() {
        return null == albumTitle ? "" : albumTitle;
    }

    public int getAnnouncerId() {
        return announcerId;
    }

    /**
     * The only setter in this class; the other fields can still be assigned directly because they
     * are public.
     */
    public void setAnnouncerId(int announcerId) {
        this.announcerId = announcerId;
    }

    public String getCoverUrlMiddle() {
        return null == coverUrlMiddle ? "" : coverUrlMiddle;
    }

    public int getId() {
        return id;
    }

    public int getIsFinished() {
        return isFinished;
    }

    public long getPlayCount() {
        return playCount;
    }

    public String getQuality_score() {
        return null == quality_score ? "" : quality_score;
    }

    public String getRecommend_reason() {
        return null == recommend_reason ? "" : recommend_reason;
    }
}
