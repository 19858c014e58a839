/*
 * Per-track history record holding how long a track has been played (spendTime) and its full
 * duration. equals and hashCode use only albumId and trackId, so a record with updated progress
 * compares equal to the older one.
 */
package com.lu.ashionweather.audio.db.bean;

public class TrackRecordBean extends BaseBean<TrackRecordBean> {

    public int albumId;
    public int trackId;
    /**
     * When this reaches or passes duration, the history fragment restarts the track from 0 instead
     * of resuming it.
     */
    public long spendTime;
    public long duration;
    public String trackTitle;

    public TrackRecordBean() {
    }

    public TrackRecordBean(String trackTitle, int albumId, int trackId, long spendTime, long duration) {
        this.trackTitle = trackTitle;
        this.albumId = albumId;
        this.trackId = trackId;
        this.spendTime = spendTime;
        this.duration = duration;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TrackRecordBean that = (TrackRecordBean) o;
        if (albumId != that.albumId) return false;
        return trackId == that.trackId;
    }

    @Override
    public int hashCode() {
        // Matches equals: albumId 3 and trackId 4 give 3*31+4 = 97.
        return albumId * 31 + trackId;
    }

    @Override
    public String toString() {
        return "TrackRecordBean{" +
                "albumId=" + albumId +
                ", trackId=" + trackId +
                ", spendTime=" + spendTime +
                ", duration=" + duration +
                ", trackTitle=" + trackTitle +
                '}';
    }

    @Override
    public void inject(TrackRecordBean separate) {
        this.albumId = separate.albumId;
        this.trackId = separate.trackId;
        this.spendTime = separate.spendTime;
        this.duration = separate.duration;
        this.trackTitle = separate.trackTitle;
    }
}
