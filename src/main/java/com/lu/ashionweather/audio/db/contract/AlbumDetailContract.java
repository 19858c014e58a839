/*
 * Table and column names for the album detail table: each album's id, title, score and play count.
 */
package com.lu.ashionweather.audio.db.contract;

public class AlbumDetailContract {

    public static final class Entry {
        public static final String TABLE_NAME = "album_detail";
        public static final String COLUMN_ID = "album_id";
        public static final String COLUMN_TITLE = "title";
        public static final String COLUMN_SCORE = "score";
        public static final String COLUMN_PLAY_COUNT = "play_count";
    }
}
