/*
 * Table and column names for followed announcers, holding profile text, follow state, follower
 * count and a modification time.
 */
package com.lu.ashionweather.audio.db.contract;

public class FollowAnnouncerContract {

    public static final class Entry {
        public static final String TABLE_NAME = "follow_announcer";
        public static final String COLUMN_ID = "announcer_id";
        public static final String COLUMN_NICK_NAME = "nick_name";
        public static final String COLUMN_SIGNATURE = "signature";
        public static final String COLUMN_DESC = "announcer_desc";
        public static final String COLUMN_FOLLOWING = "following";
        /**
         * The stored column name is follow_count even though the constant says FOLLOWER, so
         * queries must use this constant rather than the literal.
         */
        public static final String COLUMN_FOLLOWER_COUNT = "follow_count";
        public static final String COLUMN_LAST_MODIFIES = "last_modifies";
    }
}
