/*
 * Stores the audio feature's local records in one SQLite database: collections, album listening
 * history, per-track progress and followed announcers, plus an album_detail table that is created
 * here but not read or written. Each save method maps a bean's fields to columns and upserts one
 * row inside its own transaction, so saving a bean whose key already exists replaces the row. Each
 * query method reads a whole table, or one album's tracks, into new beans by column position.
 * Every method fetches the database from SQLiteOpenHelper on each call, so this class keeps no
 * connection state of its own.
 */
package app.audio.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lu.ashionweather.audio.db.bean.AlbumRecordBean;
import com.lu.ashionweather.audio.db.bean.CollectionBean;
import com.lu.ashionweather.audio.db.bean.FollowBean;
import com.lu.ashionweather.audio.db.bean.TrackRecordBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AudioDatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "Audio.db";
    /**
     * Existing files with a lower stored version go through onUpgrade when first opened, while
     * fresh installs go straight to onCreate and get all five tables.
     */
    private static final int DATABASE_VERSION = 2;

    public AudioDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The key is the triple (collect_id, kind, host), so one id may appear once for each kind
        // and host pair; for example (5,1,2) and (5,3,2) are two rows, and saving (5,1,2) again
        // replaces the first.
        String SQL = "CREATE TABLE IF NOT EXISTS collection_record (collect_id INTEGER NOT NULL,"
                + "collect_title TEXT, kind INTEGER,host INTEGER,last_modifies INTEGER,"
                + "PRIMARY KEY (collect_id,kind,host));";
        db.execSQL(SQL);
        // One row per album, holding the last track played, so saveAlbumRecord overwrites an
        // album's earlier entry.
        SQL = "CREATE TABLE IF NOT EXISTS album_record_history (album_id INTEGER NOT NULL PRIMARY KEY,"
                + "album_title TEXT,"
                + "track_id INTEGER, last_modifies INTEGER,album_asc INTEGER);";
        db.execSQL(SQL);
        // Keyed on (album_id, track_id), giving one progress row per track within an album.
        SQL = "CREATE TABLE IF NOT EXISTS track_record_history (album_id INTEGER NOT NULL,"
                + "track_id INTEGER NOT NULL,track_title TEXT,"
                + "spend_time INTEGER,duration INTEGER, PRIMARY KEY(album_id,track_id))";
        db.execSQL(SQL);
        SQL = "CREATE TABLE IF NOT EXISTS album_detail (album_id INTEGER NOT NULL PRIMARY KEY,"
                + "title TEXT,play_count INTEGER,score INTEGER)";
        db.execSQL(SQL);
        SQL = "CREATE TABLE IF NOT EXISTS follow_announcer (announcer_id INTEGER NOT NULL PRIMARY KEY,"
                + "nick_name TEXT, announcer_desc TEXT,signature TEXT,"
                + "follow_count INTEGER,following INTEGER,last_modifies INTEGER)";
        db.execSQL(SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only the exact step from 1 to 2 is handled. It creates the two tables that onCreate
        // builds beyond the first three, using identical SQL, so both paths end with the same
        // schema; any other version pair leaves the tables as they are.
        if (oldVersion == 1 && newVersion == 2) {
            String SQL = "CREATE TABLE IF NOT EXISTS album_detail (album_id INTEGER NOT NULL PRIMARY KEY,"
                    + "title TEXT,play_count INTEGER,score INTEGER)";
            db.execSQL(SQL);
            SQL = "CREATE TABLE IF NOT EXISTS follow_announcer (announcer_id INTEGER NOT NULL PRIMARY KEY,"
                    + "nick_name TEXT, announcer_desc TEXT,signature TEXT,"
                    + "follow_count INTEGER,following INTEGER,last_modifies INTEGER)";
            db.execSQL(SQL);
        }
    }

    public void saveAlbumRecord(AlbumRecordBean bean) {
        SQLiteDatabase db = getWritableDatabase();
        // When the database is not open the save is dropped without any signal to the caller.
        if (!db.isOpen()) {
            return;
        }
        // The transaction holds a single upsert; if anything throws before
        // setTransactionSuccessful, endTransaction in the finally block rolls it back.
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("album_id", bean.albumId);
            values.put("track_id", bean.lastTrackId);
            values.put("last_modifies", bean.lastModifies);
            values.put("album_asc", bean.asc);
            values.put("album_title", bean.albumTitle);
            // CONFLICT_REPLACE removes the existing row with the same album_id and inserts this
            // one, which is how a newer play of the same album replaces its history entry.
            db.insertWithOnConflict("album_record_history", null, values,
                    SQLiteDatabase.CONFLICT_REPLACE);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void saveCollection(CollectionBean bean) {
        SQLiteDatabase db = getWritableDatabase();
        if (!db.isOpen()) {
            return;
        }
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("collect_id", bean.id);
            values.put("kind", bean.kind);
            values.put("host", bean.host);
            values.put("last_modifies", bean.lastModifies);
            values.put("collect_title", bean.collectTitle);
            db.insertWithOnConflict("collection_record", null, values,
                    SQLiteDatabase.CONFLICT_REPLACE
            );
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void saveFollow(FollowBean bean) {
        SQLiteDatabase db = getWritableDatabase();
        if (!db.isOpen()) {
            return;
        }
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("announcer_id", bean.announcerId);
            values.put("nick_name", bean.nickName);
            values.put("follow_count", bean.followerCount);
            values.put("announcer_desc", bean.desc);
            values.put("signature", bean.signature);
            // SQLite has no boolean type, so following is stored as 1 or 0, and queryFollows turns
            // it back with == 1.
            values.put("following", bean.following ? 1 : 0);
            values.put("last_modifies", bean.lastModifies);
            db.insertWithOnConflict("follow_announcer", null, values,
                    SQLiteDatabase.CONFLICT_REPLACE);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void saveTrack(TrackRecordBean bean) {
        SQLiteDatabase db = getWritableDatabase();
        if (!db.isOpen()) {
            return;
        }
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("album_id", bean.albumId);
            values.put("track_id", bean.trackId);
            values.put("spend_time", bean.spendTime);
            values.put("duration", bean.duration);
            values.put("track_title", bean.trackTitle);
            // A repeated (album_id, track_id) pair replaces the earlier progress row for that
            // track.
            db.insertWithOnConflict("track_record_history", null, values,
                    SQLiteDatabase.CONFLICT_REPLACE);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void deleteCollection(int id, int kind, int host) {
        SQLiteDatabase db = getWritableDatabase();
        if (!db.isOpen()) {
            return;
        }
        db.beginTransaction();
        try {
            // All three key parts must match, so a row with the same id but a different kind or
            // host stays in place.
            db.delete(
                    "collection_record",
                    "collect_id=? AND kind=? AND host=?",
                    new String[]{String.valueOf(id), String.valueOf(kind), String.valueOf(host)}
            );
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void deleteAlbumRecord(int albumId) {
        SQLiteDatabase db = getWritableDatabase();
        if (!db.isOpen()) {
            return;
        }
        db.beginTransaction();
        try {
            db.delete(
                    "album_record_history",
                    "album_id=?",
                    new String[]{String.valueOf(albumId)}
            );
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns every stored track row for one album in whatever order SQLite yields, since there is
     * no ORDER BY. Columns are read by index, so the getInt and getLong positions must follow the
     * order of the SELECT list.
     */
    public List<TrackRecordBean> queryTracks(int albumId, boolean asc) {
        String sql = "SELECT album_id,track_id,spend_time, duration, track_title FROM track_record_history"
                + " WHERE album_id=" + albumId + ";";
        List<TrackRecordBean> list = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        if (!db.isOpen()) {
            // On a closed database the caller gets an immutable empty list rather than the mutable
            // list built above.
            return Collections.emptyList();
        }
        // Try-with-resources closes the cursor even if a column read throws.
        try (Cursor cursor = db.rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                TrackRecordBean bean = new TrackRecordBean();
                bean.albumId = cursor.getInt(0);
                bean.trackId = cursor.getInt(1);
                bean.spendTime = cursor.getLong(2);
                bean.duration = cursor.getLong(3);
                bean.trackTitle = cursor.getString(4);
                list.add(bean);
            }
        }
        return list;
    }

    public List<AlbumRecordBean> queryAlbumHistory(boolean asc) {
        // The direction applies to last_modifies. RecordRepository passes false, so the newest
        // album comes first, which matches its inserting of new records at index 0.
        String order = asc ? "ASC" : "DESC";
        String sql = "SELECT album_id,track_id,last_modifies, album_asc, album_title FROM album_record_history"
                + " ORDER BY last_modifies "
                + order
                + ";";
        List<AlbumRecordBean> list = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        if (!db.isOpen()) {
            return Collections.emptyList();
        }
        try (Cursor cursor = db.rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                AlbumRecordBean album = new AlbumRecordBean();
                album.albumId = cursor.getInt(0);
                album.lastTrackId = cursor.getInt(1);
                album.lastModifies = cursor.getLong(2);
                album.asc = cursor.getInt(3);
                album.albumTitle = cursor.getString(4);
                list.add(album);
            }
        }
        return list;
    }

    public List<CollectionBean> queryCollections(boolean asc) {
        String order = asc ? "ASC" : "DESC";
        // Uses the same ordering rule as queryAlbumHistory, and the repository loads with false,
        // so the newest collection comes first.
        String sql = "SELECT collect_id ,kind ,host ,last_modifies, collect_title FROM collection_record"
                + " ORDER BY last_modifies "
                + order
                + ";";
        List<CollectionBean> list = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        if (!db.isOpen()) {
            return Collections.emptyList();
        }
        try (Cursor cursor = db.rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                CollectionBean collection = new CollectionBean();
                collection.id = cursor.getInt(0);
                collection.kind = cursor.getInt(1);
                collection.host = cursor.getInt(2);
                collection.lastModifies = cursor.getLong(3);
                collection.collectTitle = cursor.getString(4);
                list.add(collection);
            }
        }
        return list;
    }

    public List<FollowBean> queryFollows() {
        // Follows always come back oldest first by last_modifies; there is no direction parameter.
        String sql = "SELECT announcer_id,nick_name,follow_count, announcer_desc,"
                + " signature, following, last_modifies FROM follow_announcer"
                + " ORDER BY last_modifies ASC;";
        List<FollowBean> list = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        if (!db.isOpen()) {
            return Collections.emptyList();
        }
        try (Cursor cursor = db.rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                FollowBean follow = new FollowBean();
                follow.announcerId = cursor.getInt(0);
                follow.nickName = cursor.getString(1);
                follow.followerCount = cursor.getInt(2);
                follow.desc = cursor.getString(3);
                follow.signature = cursor.getString(4);
                // Any stored value other than 1 reads as not following.
                follow.following = cursor.getInt(5) == 1;
                follow.lastModifies = cursor.getLong(6);
                list.add(follow);
            }
        }
        return list;
    }
}
