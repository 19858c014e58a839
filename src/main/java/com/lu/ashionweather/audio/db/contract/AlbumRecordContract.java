/*
 * Table and column names for album play history, plus the two values stored in the sort-order
 * column.
 */
package com.lu.ashionweather.audio.db.contract;

public final class AlbumRecordContract {

    public static class Entry {
        public static final String TABLE_NAME = "album_record_history";
        public static final String COLUMN_ALBUM_ID = "album_id";
        public static final String COLUMN_ASC = "album_asc";
        public static final String COLUMN_ALBUM_TITLE = "album_title";
        public static final String COLUMN_LAST_TRACK_ID = "track_id";
        public static final String COLUMN_LAST_MODIFIES = "last_modifies";
    }

    /**
     * Values for COLUMN_ASC: 1 marks ascending track order and 0 marks descending.
     */
    public static final int ALBUM_RECORD_ASC = 1;
    public static final int ALBUM_RECORD_DSC = 0;
}
