/*
 * Stores the audio feature's local data in an SQLite file through Android's SQLiteOpenHelper:
 * collections, per-album play history, per-track play progress, cached album details and followed
 * announcers, each in its own table. onCreate builds all five tables on a fresh install, and
 * onUpgrade adds two of them when moving from version 1 to 2. Every write method opens the
 * writable database, wraps one insert-or-replace or delete in a transaction, and returns silently
 * if the database is not open. Every read method runs a raw SELECT, copies cursor rows into beans
 * by column position, and closes the cursor when done.
 */
package com.lu.ashionweather.audio.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lu.ashionweather.audio.db.bean.AlbumDetailBean;
import com.lu.ashionweather.audio.db.bean.AlbumRecordBean;
import com.lu.ashionweather.audio.db.bean.CollectionBean;
import com.lu.ashionweather.audio.db.bean.FollowBean;
import com.lu.ashionweather.audio.db.bean.TrackRecordBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Package-private helper that owns the schema and all SQL for the audio tables. Callers outside
 * this package cannot construct it directly.
 */
class AudioSQLiteHelper extends SQLiteOpenHelper {

    // sql 语句
    private static final String SQL_CREATE_COLLECTION_ALBUM_TABLE =
            "CREATE TABLE IF NOT EXISTS collection_record (" +
                    "collect_id INTEGER NOT NULL," +
                    "collect_title TEXT, " +
                    "kind INTEGER," +
                    "host INTEGER," +
                    "last_modifies INTEGER," +
                    "PRIMARY KEY (collect_id,kind,host)" +
                    ");";

    /**
     * album_id alone is the key, so each album keeps exactly one history row. track_id holds the
     * last track played in that album, and album_asc holds the sort direction as an integer.
     */
    private static final String SQL_CREATE_ALBUM_RECORD_HISTORY_TABLE =
            "CREATE TABLE IF NOT EXISTS album_record_history (" +
                    "album_id INTEGER NOT NULL PRIMARY KEY," +
                    "album_title TEXT," +
                    "track_id INTEGER, " +
                    "last_modifies INTEGER," +
                    "album_asc INTEGER);";

    /**
     * The composite key (album_id, track_id) gives one progress row per track per album.
     * spend_time and duration are read back as longs.
     */
    private static final String SQL_CREATE_TRACK_RECORD_HISTORY_TABLE =
            "CREATE TABLE IF NOT EXISTS track_record_history (" +
                    "album_id INTEGER NOT NULL," +
                    "track_id INTEGER NOT NULL," +
                    "track_title TEXT," +
                    "spend_time INTEGER," +
                    "duration INTEGER, " +
                    "PRIMARY KEY(album_id,track_id))";

    /**
     * One cached detail row per album_id. score is declared INTEGER, but getAllAlbumDetail reads
     * it back with getString.
     */
    private static final String SQL_CREATE_ALBUM_DETAIL_TABLE =
            "CREATE TABLE IF NOT EXISTS album_detail (" +
                    "album_id INTEGER NOT NULL PRIMARY KEY," +
                    "title TEXT," +
                    "play_count INTEGER," +
                    "score INTEGER)";

    /**
     * One row per announcer_id. following stores the boolean as 1 or 0, and last_modifies orders
     * the list returned by getAllFollowBean.
     */
    private static final String SQL_CREATE_FOLLOW_ANNOUNCER_TABLE =
            "CREATE TABLE IF NOT EXISTS follow_announcer (" +
                    "announcer_id INTEGER NOT NULL PRIMARY KEY," +
                    "nick_name TEXT, " +
                    "announcer_desc TEXT," +
                    "signature TEXT," +
                    "follow_count INTEGER," +
                    "following INTEGER," +
                    "last_modifies INTEGER)";

    public static final String DATABASE_NAME = "Audio.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade with the stored and new versions
     * the next time the database is opened. onUpgrade only has a branch for the pair 1 to 2.
     */
    public static final int DATABASE_VERSION = 2;

    public AudioSQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs once when the database file does not exist yet and creates all five tables. Every
     * statement uses IF NOT EXISTS, so re-running it on an existing schema does not fail.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_COLLECTION_ALBUM_TABLE);
        db.execSQL(SQL_CREATE_ALBUM_RECORD_HISTORY_TABLE);
        db.execSQL(SQL_CREATE_TRACK_RECORD_HISTORY_TABLE);
        db.execSQL(SQL_CREATE_ALBUM_DETAIL_TABLE);
        db.execSQL(SQL_CREATE_FOLLOW_ANNOUNCER_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only the exact pair oldVersion 1 and newVersion 2 creates album_detail and
        // follow_announcer; any other pair leaves the schema untouched. The IF NOT EXISTS clauses
        // keep this harmless if the tables are already present.
        if (1 == oldVersion && 2 == newVersion) {
            db.execSQL(SQL_CREATE_ALBUM_DETAIL_TABLE);
            db.execSQL(SQL_CREATE_FOLLOW_ANNOUNCER_TABLE);
        }
    }

    /*===============================COLLECT-ALBUM===============================*/
    /**
     * 获取收藏列表
     */
    public List<CollectionBean> getAllCollectionList(boolean asc) {
        // Returns every collection row sorted by last_modifies. asc=true puts the oldest first;
        // asc=false puts the newest first.
        String sql = "SELECT " +
                "collect_id ," +
                "kind ," +
                "host ," +
                "last_modifies, " +
                "collect_title " +
                "FROM collection_record " +
                "ORDER BY last_modifies" +
                (asc ? " ASC" : " DESC") + ";";
        final ArrayList<CollectionBean> collectionList = new ArrayList<>();
        SQLiteDatabase readableDatabase = getReadableDatabase();
        // If the database is not open, an immutable empty list is returned, so callers must not
        // add to the result in that case.
        if (!readableDatabase.isOpen()) {
            return Collections.emptyList();
        }
        // try-with-resources closes the cursor even if reading a row throws. The getInt and
        // getString indices follow the SELECT column order, so reordering the SELECT means
        // renumbering these reads.
        try (Cursor cl = readableDatabase.rawQuery(sql, null)) {
            while (cl.moveToNext()) {
                CollectionBean cb = new CollectionBean();
                cb.id = cl.getInt(0);
                cb.kind = cl.getInt(1);
                cb.host = cl.getInt(2);
                cb.lastModifies = cl.getLong(3);
                cb.collectTitle = cl.getString(4);
                collectionList.add(cb);
            }
        }
        return collectionList;
    }

    /**
     * 分页查询
     */
    public List<CollectionBean> getCollectionList(int limit,int offset,boolean asc) {
        // Same query as getAllCollectionList, but limit and offset are appended as literal numbers
        // for paging. For example, limit 20 and offset 40 skip the first 40 sorted rows and return
        // rows 41 to 60. A page past the end gives an empty list.
        String sql = "SELECT " +
                "collect_id ," +
                "kind ," +
                "host ," +
                "last_modifies, " +
                "collect_title " +
                "FROM collection_record " +
                "ORDER BY last_modifies" +
                (asc ? " ASC" : " DESC") +
                " LIMIT " + limit +
                " OFFSET " + offset + ";";
        final ArrayList<CollectionBean> collectionList = new ArrayList<>();
        SQLiteDatabase readableDatabase = getReadableDatabase();
        if (!readableDatabase.isOpen()) {
            return Collections.emptyList();
        }
        try (Cursor cl = readableDatabase.rawQuery(sql, null)) {
            while (cl.moveToNext()) {
                CollectionBean cb = new CollectionBean();
                cb.id = cl.getInt(0);
                cb.kind = cl.getInt(1);
                cb.host = cl.getInt(2);
                cb.lastModifies = cl.getLong(3);
                cb.collectTitle = cl.getString(4);
                collectionList.add(cb);
            }
        }
        return collectionList;
    }

    /**
     * 插入或冲掉一个收藏项
     */
    public void insertOrReplaceCollectionItem(CollectionBean cb) {
        SQLiteDatabase database = getWritableDatabase();
        if (!database.isOpen()) {
            return;
        }
        // The single write runs inside a transaction. setTransactionSuccessful must come before
        // endTransaction in finally for the row to commit; an exception in between skips it, and
        // endTransaction then rolls back.
        database.beginTransaction();
        try {
            ContentValues cv = new ContentValues();
            cv.put("collect_id", cb.id);
            cv.put("kind", cb.kind);
            cv.put("host", cb.host);
            cv.put("last_modifies", cb.lastModifies);
            cv.put("collect_title", cb.collectTitle);
            // CONFLICT_REPLACE makes SQLite delete any row with the same (collect_id, kind, host)
            // and insert this one, so saving an existing item updates its title and timestamp.
            // Because all five columns are put, no stored value is lost to the replace.
            database.insertWithOnConflict("collection_record", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * 删除一个收藏项（根据三个id确定唯一的）
     */
    public void deleteCollectionItem(int id, int kind, int host) {
        SQLiteDatabase database = getWritableDatabase();
        if (!database.isOpen()) {
            return;
        }
        database.beginTransaction();
        try {
            // All three key columns must match, so deleting by id alone with the wrong kind or
            // host removes nothing. No error is raised when no row matches.
            database.delete("collection_record", "collect_id=? AND kind=? AND host=?",
                    new String[]{String.valueOf(id), String.valueOf(kind), String.valueOf(host)});
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /*===============================PLAY-RECORD===============================*/
    /**
     * 获取播放记录列表
     */
    public List<AlbumRecordBean> getAllAlbumRecord(boolean asc) {
        // Reads the whole album play history ordered by last_modifies. Each row becomes one
        // AlbumRecordBean, with track_id mapped to lastTrackId.
        final String sql = "SELECT " +
                "album_id," +
                "track_id," +
                "last_modifies, " +
                "album_asc, " +
                "album_title " +
                "FROM album_record_history " +
                "ORDER BY last_modifies" +
                (asc ? " ASC" : " DESC") + ";";
        final List<AlbumRecordBean> recordList = new ArrayList<>();
        SQLiteDatabase readableDatabase = getReadableDatabase();
        if (!readableDatabase.isOpen()) {
            return Collections.emptyList();
        }
        try (Cursor rl = readableDatabase.rawQuery(sql, null)) {
            while (rl.moveToNext()) {
                AlbumRecordBean rb = new AlbumRecordBean();
                rb.albumId = rl.getInt(0);
                rb.lastTrackId = rl.getInt(1);
                rb.lastModifies = rl.getLong(2);
                rb.asc = rl.getInt(3);
                rb.albumTitle = rl.getString(4);
                recordList.add(rb);
            }
        }
        return recordList;
    }

    /**
     * 分页获取播放记录列表
     */
    public List<AlbumRecordBean> getAlbumRecordList(int limit,int offset,boolean asc) {
        // Paged form of getAllAlbumRecord: limit and offset are concatenated into the SQL and
        // applied after sorting by last_modifies.
        final String sql = "SELECT " +
                "album_id," +
                "track_id," +
                "last_modifies, " +
                "album_asc, " +
                "album_title " +
                "FROM album_record_history " +
                "ORDER BY last_modifies" +
                (asc ? " ASC" : " DESC") +
                " LIMIT " + limit +
                " OFFSET " + offset + ";";
        final List<AlbumRecordBean> recordList = new ArrayList<>();
        SQLiteDatabase readableDatabase = getReadableDatabase();
        if (!readableDatabase.isOpen()) {
            return Collections.emptyList();
        }
        try (Cursor rl = readableDatabase.rawQuery(sql, null)) {
            while (rl.moveToNext()) {
                AlbumRecordBean rb = new AlbumRecordBean();
                rb.albumId = rl.getInt(0);
                rb.lastTrackId = rl.getInt(1);
                rb.lastModifies = rl.getLong(2);
                rb.asc = rl.getInt(3);
                rb.albumTitle = rl.getString(4);
                recordList.add(rb);
            }
        }
        return recordList;
    }

    /**
     * 根据专辑id获取播放记录，没有记录时返回空的记录对象
     */
    public AlbumRecordBean getAlbumRecordById(int albumId) {
        // albumId is concatenated straight into the WHERE clause. Since album_id is the primary
        // key, at most one row can match.
        final String sql = "SELECT " +
                "album_id," +
                "track_id," +
                "last_modifies, " +
                "album_asc, " +
                "album_title " +
                "FROM album_record_history " +
                "WHERE album_id=" + albumId + ";";
        // The bean is created before the query, so when no row matches it comes back with the
        // default field values rather than null. Null is returned only when the database is not
        // open, and callers have to handle both cases.
        AlbumRecordBean rb = new AlbumRecordBean();
        SQLiteDatabase readableDatabase = getReadableDatabase();
        if (!readableDatabase.isOpen()) {
            return null;
        }
        try (Cursor rl = readableDatabase.rawQuery(sql, null)) {
            // The loop runs at most once here because of the primary key, filling the pre-made
            // bean in place instead of building a list.
            while (rl.moveToNext()) {
                rb.albumId = rl.getInt(0);
                rb.lastTrackId = rl.getInt(1);
                rb.lastModifies = rl.getLong(2);
                rb.asc = rl.getInt(3);
                rb.albumTitle = rl.getString(4);
            }
        }
        return rb;
    }

    /**
     * 插入或冲掉一条广播播放历史
     */
    public void insertOrReplaceAlbumRecord(AlbumRecordBean rb) {
        SQLiteDatabase database = getWritableDatabase();
        if (!database.isOpen()) {
            return;
        }
        database.beginTransaction();
        try {
            ContentValues cv = new ContentValues();
            cv.put("album_id", rb.albumId);
            cv.put("track_id", rb.lastTrackId);
            cv.put("last_modifies", rb.lastModifies);
            cv.put("album_asc", rb.asc);
            cv.put("album_title", rb.albumTitle);
            // album_id is the conflict key, so recording a new play in an album overwrites that
            // album's single history row, moving it in last_modifies order.
            database.insertWithOnConflict("album_record_history", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * 删除一条广播历史
     */
    public void deleteRecord(int id) {
        SQLiteDatabase database = getWritableDatabase();
        if (!database.isOpen()) {
            return;
        }
        database.beginTransaction();
        try {
            // Removes only the album history row. The album's rows in track_record_history are
            // left in place and are deleted separately through deleteTrackRecord.
            database.delete("album_record_history", "album_id=?",
                    new String[]{String.valueOf(id)});
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /*===============================TRACK-RECORD===============================*/

    /**
     * 根据广播的id获取相应广播内声音的播放记录
     */
    public List<TrackRecordBean> getTrackRecordByAlbum(int albumId,boolean asc) {
        // Returns the progress rows for every track in one album, filtered by the concatenated
        // albumId. An album with no played tracks gives an empty list.
        final String sql = "SELECT " +
                "album_id," +
                "track_id," +
                "spend_time, " +
                "duration, " +
                "track_title " +
                "FROM track_record_history " +
                "WHERE album_id=" + albumId + ";";
        final List<TrackRecordBean> tracks = new ArrayList<>();
        SQLiteDatabase readableDatabase = getReadableDatabase();
        if (!readableDatabase.isOpen()) {
            return Collections.emptyList();
        }
        try (Cursor rl = readableDatabase.rawQuery(sql, null)) {
            while (rl.moveToNext()) {
                TrackRecordBean tb = new TrackRecordBean();
                tb.albumId = rl.getInt(0);
                tb.trackId = rl.getInt(1);
                tb.spendTime = rl.getLong(2);
                tb.duration = rl.getLong(3);
                tb.trackTitle = rl.getString(4);
                tracks.add(tb);
            }
        }
        return tracks;
    }

    /**
     * 获取所有的声音播放记录
     */
    public List<TrackRecordBean> getAllTrackRecord(boolean asc) {
        // Reads progress rows for all albums at once, using the same column order and mapping as
        // getTrackRecordByAlbum.
        final String sql = "SELECT " +
                "album_id," +
                "track_id," +
                "spend_time, " +
                "duration, " +
                "track_title " +
                "FROM track_record_history" + ";";
        final List<TrackRecordBean> tracks = new ArrayList<>();
        SQLiteDatabase readableDatabase = getReadableDatabase();
        if (!readableDatabase.isOpen()) {
            return Collections.emptyList();
        }
        try (Cursor rl = readableDatabase.rawQuery(sql, null)) {
            while (rl.moveToNext()) {
                TrackRecordBean tb = new TrackRecordBean();
                tb.albumId = rl.getInt(0);
                tb.trackId = rl.getInt(1);
                tb.spendTime = rl.getLong(2);
                tb.duration = rl.getLong(3);
                tb.trackTitle = rl.getString(4);
                tracks.add(tb);
            }
        }
        return tracks;
    }

    /**
     * 插入或冲掉一条播放记录
     */
    public void insertOrReplaceTrackRecord(TrackRecordBean tb) {
        SQLiteDatabase database = getWritableDatabase();
        if (!database.isOpen()) {
            return;
        }
        database.beginTransaction();
        try {
            ContentValues cv = new ContentValues();
            cv.put("album_id", tb.albumId);
            cv.put("track_id", tb.trackId);
            cv.put("spend_time", tb.spendTime);
            cv.put("duration", tb.duration);
            cv.put("track_title", tb.trackTitle);
            // Replaces on the (album_id, track_id) pair, so saving progress for the same track
            // again overwrites spend_time and duration instead of adding a row.
            database.insertWithOnConflict("track_record_history", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * 删除一条声音播放记录
     * @param albumId 专辑id
     * @param trackId 声音id
     */
    public void deleteTrackRecord(int albumId, int trackId) {
        SQLiteDatabase database = getWritableDatabase();
        if (!database.isOpen()) {
            return;
        }
        database.beginTransaction();
        try {
            // Both album_id and trackId must match. The same track id under another album is a
            // different row and stays.
            database.delete("track_record_history", "album_id=? AND " +
                            "track_id=?",
                    new String[]{String.valueOf(albumId), String.valueOf(trackId)});
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /*===============================ALBUM-DETAIL===============================*/

    public void insertOrReplaceAlbumDetail(AlbumDetailBean detailBean){
        // Caches one album's title, play count and score, overwriting any earlier row for the same
        // album_id through CONFLICT_REPLACE.
        SQLiteDatabase database = getWritableDatabase();
        if (!database.isOpen()) {
            return;
        }
        database.beginTransaction();
        try {
            ContentValues cv = new ContentValues();
            cv.put("album_id", detailBean.albumId);
            cv.put("title", detailBean.title);
            cv.put("play_count", detailBean.playCount);
            cv.put("score", detailBean.score);
            database.insertWithOnConflict("album_detail", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Deletes the cached detail row for one album_id. It does nothing if no such row exists.
     */
    public void deleteAlbumDetail(int albumId){
        SQLiteDatabase database = getWritableDatabase();
        if (!database.isOpen()) {
            return;
        }
        database.beginTransaction();
        try {
            database.delete("album_detail", "album_id=?",
                    new String[]{String.valueOf(albumId)});
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns all cached details with no ORDER BY. The SELECT puts play_count before title, so the
     * index order here differs from the insert order.
     */
    public List<AlbumDetailBean> getAllAlbumDetail(){
        final List<AlbumDetailBean> details = new ArrayList<>();
        final String sql ="SELECT " +
                "album_id," +
                "play_count," +
                "title, " +
                "score " +
                "FROM album_detail " + ";";
        SQLiteDatabase readableDatabase = getReadableDatabase();
        if (!readableDatabase.isOpen()) {
            return Collections.emptyList();
        }
        try (Cursor rl = readableDatabase.rawQuery(sql, null)) {
            while (rl.moveToNext()) {
                AlbumDetailBean dl = new AlbumDetailBean();
                dl.albumId = rl.getInt(0);
                dl.playCount = rl.getLong(1);
                dl.title = rl.getString(2);
                // getString on the INTEGER score column yields its text form; for example, a
                // stored 8 comes back as "8".
                dl.score = rl.getString(3);
                details.add(dl);
            }
        }
        return details;
    }

    /*===============================FOLLOW-ANNOUNCER===============================*/

    public void insertOrReplaceFollowBean(FollowBean bean){
        // follow_count is filled from followerCount, and the boolean following is stored as 1 or
        // 0, since SQLite has no boolean column type.
        SQLiteDatabase database = getWritableDatabase();
        if (!database.isOpen()) {
            return;
        }
        database.beginTransaction();
        try {
            ContentValues cv = new ContentValues();
            cv.put("announcer_id", bean.announcerId);
            cv.put("nick_name", bean.nickName);
            cv.put("follow_count", bean.followerCount);
            cv.put("announcer_desc", bean.desc);
            cv.put("signature", bean.signature);
            cv.put("following", bean.following ? 1 : 0);
            cv.put("last_modifies", bean.lastModifies);
            database.insertWithOnConflict("follow_announcer", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Unfollowing removes the announcer's row entirely rather than writing following=0.
     */
    public void deleteFollowBean(int announcerId){
        SQLiteDatabase database = getWritableDatabase();
        if (!database.isOpen()) {
            return;
        }
        database.beginTransaction();
        try {
            database.delete("follow_announcer", "announcer_id=?",
                    new String[]{String.valueOf(announcerId)});
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns followed announcers oldest first by last_modifies; unlike the other list queries,
     * there is no direction parameter.
     */
    public List<FollowBean> getAllFollowBean(){
        final List<FollowBean> details = new ArrayList<>();
        final String sql = "SELECT " +
                "announcer_id," +
                "nick_name," +
                "follow_count, " +
                "announcer_desc, " +
                "signature, " +
                "following, " +
                "last_modifies " +
                "FROM follow_announcer " +
                "ORDER BY last_modifies ASC" + ";";
        SQLiteDatabase readableDatabase = getReadableDatabase();
        if (!readableDatabase.isOpen()) {
            return Collections.emptyList();
        }
        try (Cursor rl = readableDatabase.rawQuery(sql, null)) {
            while (rl.moveToNext()) {
                FollowBean bean = new FollowBean();
                bean.announcerId = rl.getInt(0);
                bean.nickName = rl.getString(1);
                bean.followerCount = rl.getInt(2);
                bean.desc = rl.getString(3);
                bean.signature = rl.getString(4);
                // Only a stored 1 counts as following, so any other value, including 0, reads back
                // as false.
                bean.following = rl.getInt(5) == 1;
                bean.lastModifies = rl.getLong(6);
                details.add(bean);
            }
        }
        return details;
    }

}
