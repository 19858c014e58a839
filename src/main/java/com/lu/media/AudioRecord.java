/*
 * Plain mutable record of an audio playback: url, duration, played seconds, starting progress,
 * start time and an untyped extra.
 */
package com.lu.media;

/**
 * 音频位置记录
 */
public class AudioRecord {
    public String url;
    public int duration;
    public int playedSecs;
    public long startedProgress;
    public long startAt;
    public Object extra;

    public AudioRecord() {
    }

    /**
     * Sets url, startedProgress and startAt only; duration, playedSecs and extra keep their
     * defaults of 0, 0 and null.
     */
    public AudioRecord(String uri, long progress, long startAt) {
        this.url = uri;
        this.startedProgress = progress;
        this.startAt = startAt;
    }

    @Override
    public String toString() {
        return "AudioRecord{" +
                "url='" + url + '\'' +
                ", duration=" + duration +
                ", playedSecs=" + playedSecs +
                ", startedProgress=" + startedProgress +
                ", startAt=" + startAt +
                ", extra=" + extra +
                '}';
    }
}
