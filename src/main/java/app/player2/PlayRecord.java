/*
 * A plain mutable record of one played segment of audio: its source, where and when it started,
 * how long it ran, and an untyped extra. toString prints every field under the label AudioRecord.
 */
package app.player2;

public class PlayRecord {

    /** 音频地址 */
    public String url;
    /** 音频时长 */
    public int duration;
    /** 本段播放时长 */
    public int playedSecs;
    /** 开始播放时的位置(播放记录开始的位置) */
    public long startedProgress;
    /** 播放段落开始的时间点 */
    public long startAt;

    /**
     * An untyped attachment carried with the record, and included in toString.
     */
    public Object extra;

    public PlayRecord() {
    }

    public PlayRecord(String url, long startedProgress, long startAt) {
        this.url = url;
        this.startedProgress = startedProgress;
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
