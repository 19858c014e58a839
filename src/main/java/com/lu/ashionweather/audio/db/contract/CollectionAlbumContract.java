/*
 * Table and column names for collected items, plus the kind values that tell album entries from
 * track entries.
 */
package com.lu.ashionweather.audio.db.contract;

public final class CollectionAlbumContract {

    public CollectionAlbumContract() {
    }

    public static class Entry {
        public static final String TABLE_NAME = "collection_record";
        public static final String COLUMN_ID = "collect_id";
        public static final String COLUMN_KIND = "kind";
        public static final String COLUMN_TITLE = "collect_title";
        public static final String COLUMN_LAST_MODIFIES = "last_modifies";
        public static final String COLUMN_HOST = "host";
    }

    /**
     * Values for COLUMN_KIND; an id in COLUMN_ID is read as an album or a track according to this
     * value.
     */
    public static final int KIND_TYPE_ALBUM = 1;
    public static final int KIND_TYPE_TRACK = 2;
}
