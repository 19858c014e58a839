/*
 * Keeps in-memory copies of the records held by AudioDatabaseHelper and writes every change
 * through to it, so callers read lists from memory after the first load. Each list is filled
 * lazily on the first call to its getter. The add methods change a cached list only once it has
 * been loaded, and every add and remove also writes to the database, so a later load sees the same
 * data. The per-album track cache works the same way, keyed by album id. Collection and following
 * counts are published through LiveData, and the refresh methods recompute them on a
 * ThreadPoolHelper executor, which also moves any first load from disk off the calling thread.
 */
package app.audio.data;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.lu.ashionweather.audio.db.bean.AlbumRecordBean;
import com.lu.ashionweather.audio.db.bean.CollectionBean;
import com.lu.ashionweather.audio.db.bean.FollowBean;
import com.lu.ashionweather.audio.db.bean.TrackRecordBean;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import androidx.lifecycle.MutableLiveData;

import app.stat.ThreadPoolHelper;

public class RecordRepository {

    public static RecordRepository instance;

    public final AudioDatabaseHelper database;

    public final List<CollectionBean> collections;

    public final List<AlbumRecordBean> albumHistory;

    /**
     * Maps album id to (track id to record). An album appears here only after getTracksByAlbum has
     * loaded it.
     */
    public final Map<Integer, Map<Integer, TrackRecordBean>> trackCache;

    public final List<FollowBean> follows;

    public final MutableLiveData<Integer> collectionCount = new MutableLiveData<>();

    public final MutableLiveData<Integer> followingCount = new MutableLiveData<>();

    /**
     * Set by getAlbumHistory so that later addAlbumRecord calls keep the in-memory list in step
     * with the table.
     */
    public boolean albumsLoaded;

    public boolean collectionsLoaded;

    public boolean followsLoaded;

    /**
     * Set together with collectionsLoaded in getCollections; while it is false, add and remove
     * leave collectionCount untouched.
     */
    public boolean collectionsReady;

    /**
     * Lazily creates one shared repository, and the second null check under the class lock stops
     * two threads that both saw null from building two instances. The helper keeps the context
     * passed by the first caller.
     */
    public static RecordRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (RecordRepository.class) {
                if (instance == null) {
                    instance = new RecordRepository(context);
                }
            }
        }
        return instance;
    }

    public RecordRepository(Context context) {
        database = new AudioDatabaseHelper(context);
        collections = new LinkedList<>();
        albumHistory = new LinkedList<>();
        trackCache = new HashMap<>();
        new HashMap<>();
        follows = new LinkedList<>();
    }

    private synchronized void updateCollectionCount() {
        List<CollectionBean> list = getCollections();
        collectionCount.postValue(list.size());
    }

    /**
     * Counts only entries whose following flag is true; for example, three rows flagged true,
     * false, true post 2.
     */
    private synchronized void updateFollowingCount() {
        List<FollowBean> list = getFollows();
        int count = 0;
        for (FollowBean f : list) {
            if (f.following) {
                count++;
            }
        }
        followingCount.postValue(count);
    }

    public void removeCollection(CollectionBean bean) {
        removeCollectionById(bean.id, bean.kind, bean.host);
    }

    public synchronized void removeCollectionById(int id, int kind, int host) {
        for (int i = 0; i < collections.size(); i++) {
            CollectionBean b = collections.get(i);
            if (b.id == id
                    && b.kind == kind
                    && b.host == host) {
                collections.remove(i);
                break;
            }
        }
        // Before the first load the list is empty, so there is no in-memory count to post and the
        // LiveData is left alone.
        if (collectionsReady) {
            collectionCount.postValue(collections.size());
        }
        database.deleteCollection(id, kind, host);
    }

    public void removeAlbumRecord(int albumId) {
        for (int i = 0; i < albumHistory.size(); i++) {
            AlbumRecordBean b = albumHistory.get(i);
            if (b.albumId == albumId) {
                albumHistory.remove(i);
                break;
            }
        }
        database.deleteAlbumRecord(albumId);
    }

    public void close() {
        database.close();
    }

    public List<AlbumRecordBean> getAlbumHistory() {
        // An empty list counts as not loaded, so with an empty table every call queries again. A
        // non-empty list is returned as the live cached object.
        if (!albumHistory.isEmpty()) {
            return albumHistory;
        }
        albumsLoaded = true;
        // Passing false asks for newest first, which matches the insert at index 0 in
        // addAlbumRecord.
        List<AlbumRecordBean> list = database.queryAlbumHistory(false);
        albumHistory.addAll(list);
        return albumHistory;
    }

    public TrackRecordBean getTrack(int albumId, int trackId) {
        // Returns null when the album has no stored row for trackId, because HashMap.get yields
        // null for a missing key.
        return getTracksByAlbum(albumId).get(trackId);
    }

    public Map<Integer, TrackRecordBean> getTracksByAlbum(int albumId) {
        // An album with no stored tracks still gets an empty map cached, so the database is asked
        // only once per album.
        if (trackCache.containsKey(albumId)) {
            return trackCache.get(albumId);
        }
        Map<Integer, TrackRecordBean> map = new HashMap<>();
        List<TrackRecordBean> list = database.queryTracks(albumId, true);
        for (TrackRecordBean t : list) {
            map.put(t.trackId, t);
        }
        trackCache.put(albumId, map);
        return map;
    }

    public synchronized List<CollectionBean> getCollections() {
        // Unlike albums and follows, a flag marks the load here, so an empty table is queried only
        // once.
        if (collectionsLoaded) {
            return collections;
        }
        List<CollectionBean> list = database.queryCollections(false);
        collections.addAll(list);
        collectionsReady = true;
        collectionsLoaded = true;
        return collections;
    }

    public synchronized List<FollowBean> getFollows() {
        // The same rule as albums applies: an empty list is treated as not yet loaded.
        if (!follows.isEmpty()) {
            return follows;
        }
        followsLoaded = true;
        List<FollowBean> list = database.queryFollows();
        follows.addAll(list);
        return follows;
    }

    public LiveData<Integer> getCollectionCount() {
        return collectionCount;
    }

    public LiveData<Integer> getFollowingCount() {
        return followingCount;
    }

    public void addAlbumRecord(AlbumRecordBean bean) {
        if (albumsLoaded) {
            // Removing the old entry before inserting at the head keeps one entry per album,
            // latest first, mirroring the single row per album_id in the table.
            for (int i = 0; i < albumHistory.size(); i++) {
                AlbumRecordBean old = albumHistory.get(i);
                if (old.albumId == bean.albumId) {
                    albumHistory.remove(i);
                    break;
                }
            }
            albumHistory.add(0, bean);
        }
        database.saveAlbumRecord(bean);
    }

    public synchronized void addCollection(CollectionBean bean) {
        if (collectionsReady) {
            for (int i = 0; i < collections.size(); i++) {
                CollectionBean old = collections.get(i);
                // Matching relies on CollectionBean.equals, whereas removeCollectionById compares
                // id, kind and host directly.
                if (old.equals(bean)) {
                    collections.remove(i);
                    break;
                }
            }
            collections.add(0, bean);
            collectionCount.postValue(collections.size());
        }
        database.saveCollection(bean);
    }

    public synchronized void addFollow(FollowBean bean) {
        // The stored last_modifies is always the time of this call, overriding any value the
        // caller set.
        bean.lastModifies = System.currentTimeMillis();
        if (followsLoaded) {
            for (FollowBean b : follows) {
                if (b.announcerId == bean.announcerId) {
                    // Breaking right after the remove ends the for-each loop before its iterator
                    // advances again; advancing on the modified LinkedList would throw
                    // ConcurrentModificationException.
                    follows.remove(b);
                    break;
                }
            }
            follows.add(0, bean);
            // The count is recomputed over the whole list rather than adjusted. For example, with
            // two announcers followed, replacing one with a bean whose following is false posts 1.
            int count = 0;
            for (FollowBean f : follows) {
                if (f.following) {
                    count++;
                }
            }
            followingCount.postValue(count);
        }
        database.saveFollow(bean);
    }

    public void addTrackRecord(TrackRecordBean bean) {
        // If the album is not cached yet, the next getTracksByAlbum reads this record back from
        // the table.
        if (trackCache.containsKey(bean.albumId)) {
            trackCache.get(bean.albumId).put(bean.trackId, bean);
        }
        database.saveTrack(bean);
    }

    /**
     * Running on the executor keeps a possible first load in getCollections off the caller's
     * thread, and postValue hands the count to observers on the main thread.
     */
    public void refreshCollectionCount() {
        Executor executor = ThreadPoolHelper.getExecutor();
        executor.execute(this::updateCollectionCount);
    }

    public void refreshFollowingCount() {
        Executor executor = ThreadPoolHelper.getExecutor();
        executor.execute(this::updateFollowingCount);
    }
}
