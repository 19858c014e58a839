/*
 * Table and column names for track play history, keyed by album and track, with time spent and
 * track duration.
 */
package com.lu.ashionweather.audio.db.contract;

public class TrackRecordContract {

    public static class Entry {
        public static final String TABLE_NAME = "track_record_history";
        public static final String COLUMN_ALBUM_ID = "album_id";
        public static final String COLUMN_TRACK_ID = "track_id";
        public static final String COLUMN_TRACK_TITLE = "track_title";
        public static final String COLUMN_SPEND_TIME = "spend_time";
        public static final String COLUMN_DURATION = "duration";
    }
}
