/*
 * A serializable record of one listening session for a track. Gson's SerializedName annotations
 * map its fields to snake_case JSON keys such as played_secs and started_at. An instance is built
 * either empty and filled through setters, or in one step through the five-argument constructor.
 */
package com.lu.ashionweather.xima.net.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TrackPlayRecord implements Serializable {
    @SerializedName("duration")
    private int duration;
    @SerializedName("play_type")
    private int playType;
    @SerializedName("played_secs")
    private int playedSecs;
    /**
     * Stored as a long, the only field wider than int.
     */
    @SerializedName("started_at")
    private long startedAt;
    @SerializedName("track_id")
    private int trackId;



    public int getDuration() {
        return duration;
    }

    public int getPlayType() {
        return playType;
    }

    public int getPlayedSecs() {
        return playedSecs;
    }

    public long getStartedAt() {
        return startedAt;
    }

    public int getTrackId() {
        return trackId;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public void setPlayedSecs(int playedSecs) {
        this.playedSecs = playedSecs;
    }

    public void setStartedAt(long startedAt) {
        this.startedAt = startedAt;
    }

    public void setTrackId(int trackId) {
        this.trackId = trackId;
    }

    /**
     * The public no-argument constructor lets the object be created empty and filled field by
     * field, alongside the full constructor.
     */
    public TrackPlayRecord() {
    }

    public TrackPlayRecord(int duration, int playType, int playedSecs, long startedAt, int trackId) {
        this.duration = duration;
        this.playType = playType;
        this.playedSecs = playedSecs;
        this.startedAt = startedAt;
        this.trackId = trackId;
    }
}
