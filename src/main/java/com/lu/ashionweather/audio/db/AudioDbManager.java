/*
 * Lazily creates one shared manager that serves collections, album play history, per-album track
 * records, album details and follows from in-memory lists and maps filled from AudioSQLiteHelper.
 * Each write updates memory only once that cache has been loaded, and then always writes to the
 * database. Collection and follow totals reach observers through LiveData, either from the request
 * methods or as a side effect of writes.
 */
package com.lu.ashionweather.audio.db;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lu.ashionweather.audio.db.bean.AlbumDetailBean;
import com.lu.ashionweather.audio.db.bean.AlbumRecordBean;
import com.lu.ashionweather.audio.db.bean.CollectionBean;
import com.lu.ashionweather.audio.db.bean.FollowBean;
import com.lu.ashionweather.audio.db.bean.TrackRecordBean;
import com.lu.autoupdate.utils.ThreadPool;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Process-wide cache in front of AudioSQLiteHelper. Each list or map is read from the database at
 * most once per load rule below, and every write goes to both memory and the database. Only the
 * collection and follow caches are synchronized on this manager, and some reads run on ThreadPool threads.
 */
public class AudioDbManager {
    /**
     * Created on the first get call, and only that first context is used to open the helper.
     */
    private static AudioDbManager INSTANCE;
    private final AudioSQLiteHelper audioSQLiteHelper;


    // 收藏的歌曲列表内存中保存一份
    private final List<CollectionBean> collectionBeans;
    /**
     * Set together with queryCollected on the first load. This flag controls whether writes touch
     * the memory list and post the count, while queryCollected controls reloading.
     */
    boolean isQueryCollected;
    private boolean queryCollected;

    //专辑历史播放列表内存中保存一份
    private boolean isQueryAlbumRecord;
    /**
     * Kept newest-first by insertOrReplaceAlbumRecord, with at most one entry per albumId for
     * writes made after loading.
     */
    private final List<AlbumRecordBean> albumRecordBeans;

    // 每一个专辑单独保存一份音频 表：
    private final Map<Integer, Map<Integer, TrackRecordBean>> albumTrackMap;

    //每个专辑详情
    private final Map<Integer, AlbumDetailBean> albumDetailMap;

    //关注
    private boolean isQueryFollow;
    private final List<FollowBean> followBeans;


    /**
     * Posted from worker threads or under the lock, so observers receive the values on the main
     * thread.
     */
    private final MutableLiveData<Integer> followCount = new MutableLiveData<>();
    private final MutableLiveData<Integer> collectCount = new MutableLiveData<>();

    /**
     * Counts only follows whose following flag is true. For example, three stored follows flagged
     * true, false and true post a count of 2. The first call also loads the follow list from the
     * database.
     */
    public void requestFollowCount() {
        ThreadPool.get().execute(() -> {
            synchronized (AudioDbManager.this) {
                int count = 0;
                List<FollowBean> allFollowBeans = getAllFollowBeans();
                for (int i = 0; i < allFollowBeans.size(); i++) {
                    if (allFollowBeans.get(i).following) {
                        count++;
                    }
                }
                followCount.postValue(count);
            }
        });
    }

    public LiveData<Integer> getFollowCount() {
        return followCount;
    }

    /**
     * Posts the size of the collection list. It loads that list once if it has not been loaded
     * yet, under the manager lock held by getAllCollectionRecords.
     */
    public void requestCollectCount() {
        ThreadPool.get().execute(() -> {
            List<CollectionBean> collectionBeans = getAllCollectionRecords();
            collectCount.postValue(collectionBeans.size());
        });
    }

    public LiveData<Integer> getCollectCount() {
        return collectCount;
    }

    private AudioDbManager(Context context) {
        audioSQLiteHelper = new AudioSQLiteHelper(context);
        collectionBeans = new LinkedList<>();
        albumRecordBeans = new LinkedList<>();
        albumTrackMap = new HashMap<>();
        albumDetailMap = new HashMap<>();
        followBeans = new LinkedList<>();
    }

    public static AudioDbManager get(Context context) {
        if (INSTANCE == null) {
            synchronized (AudioDbManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AudioDbManager(context);
                }
            }
        }
        return INSTANCE;
    }

    // 收藏记录集合
    public synchronized List<CollectionBean> getAllCollectionRecords() {
        if (queryCollected) {
            return collectionBeans;
        }
        List<CollectionBean> allCollectionList = audioSQLiteHelper.getAllCollectionList(false);
        collectionBeans.addAll(allCollectionList);
        isQueryCollected = true;
        queryCollected = true;
        return collectionBeans;
    }

    /**
     * If the cache is loaded, the first entry equal to the track is removed and the track goes to
     * the front. For example, [A, B, C] with B written again becomes [B, A, C] and the count stays
     * 3. If the cache is not loaded, only the database changes, and a later load picks the change
     * up.
     */
    public synchronized void insertOrReplaceCollectionRecord(CollectionBean track) {
        // 更新到内存中
        if (isQueryCollected) {
            for (int i = 0; i < collectionBeans.size(); i++) {
                if (collectionBeans.get(i).equals(track)) {
                    collectionBeans.remove(i);
                    break;
                }
            }
            collectionBeans.add(0, track);
            collectCount.postValue(collectionBeans.size());
        }
        audioSQLiteHelper.insertOrReplaceCollectionItem(track);
    }

    /**
     * Matches on id, kind and host together and removes only the first match. Before the
     * collection list is loaded, the list is empty, so only the database row is deleted and no
     * count is posted.
     */
    public synchronized void deleteCollectionRecord(int id, int kind, int host) {
        //从内存中删除
        for (int i = 0; i < collectionBeans.size(); i++) {
            CollectionBean bean = collectionBeans.get(i);
            if (bean.id == id && bean.kind == kind && bean.host == host) {
                collectionBeans.remove(i);
                break;
            }
        }
        if (isQueryCollected) {
            collectCount.postValue(collectionBeans.size());
        }
        audioSQLiteHelper.deleteCollectionItem(id, kind, host);
    }

    // 删除更新到内存中
    public void deleteCollection(CollectionBean track) {
        final int id = track.id;
        final int host = track.host;
        final int kind = track.kind;
        deleteCollectionRecord(id, kind, host);
    }


    // 专辑听过的节目
    public List<AlbumRecordBean> getAlbumRecordBeans() {
        if (!albumRecordBeans.isEmpty()) {
            return albumRecordBeans;
        }
        isQueryAlbumRecord = true;
        List<AlbumRecordBean> allAlbumRecord = audioSQLiteHelper.getAllAlbumRecord(false);
        albumRecordBeans.addAll(allAlbumRecord);
        return albumRecordBeans;
    }

    // 记录专辑的音频记录
    public void insertOrReplaceAlbumRecord(AlbumRecordBean track) {
        if (isQueryAlbumRecord) {
            for (int i = 0; i < albumRecordBeans.size(); i++) {
                if (albumRecordBeans.get(i).albumId == track.albumId) {
                    albumRecordBeans.remove(i);
                    break;
                }
            }
            albumRecordBeans.add(0, track);
        }
        audioSQLiteHelper.insertOrReplaceAlbumRecord(track);
    }

    // 删除专辑记录
    public void deleteReplaceAlbumRecord(int albumId) {
        for (int i = 0; i < albumRecordBeans.size(); i++) {
            if (albumRecordBeans.get(i).albumId == albumId) {
                albumRecordBeans.remove(i);
                break;
            }
        }
        audioSQLiteHelper.deleteRecord(albumId);
    }

    // 专辑的track集合
    public Map<Integer, TrackRecordBean> getAlbumTrackSet(int albumId) {
        if (albumTrackMap.containsKey(albumId)) {
            return albumTrackMap.get(albumId);
        }
        List<TrackRecordBean> trackRecordByAlbum = audioSQLiteHelper.getTrackRecordByAlbum(albumId, true);
        Map<Integer, TrackRecordBean> map = new HashMap<>();
        for (TrackRecordBean trackRecordBean : trackRecordByAlbum) {
            map.put(trackRecordBean.trackId, trackRecordBean);
        }
        albumTrackMap.put(albumId, map);
        return map;
    }

    //获取某一个track的数据
    public TrackRecordBean getAlbumTrack(int albumId, int trackId) {
        Map<Integer, TrackRecordBean> map = getAlbumTrackSet(albumId);
        return map.get(trackId);
    }

    // 更新或替换数据
    public void insertOrReplaceTrackRecord(TrackRecordBean track) {
        if (albumTrackMap.containsKey(track.albumId)) {
            Map<Integer, TrackRecordBean> map = albumTrackMap.get(track.albumId);
            map.put(track.trackId, track);
        }
        audioSQLiteHelper.insertOrReplaceTrackRecord(track);
    }

    // 删除某一个节目的信息
    public void deleteTrackRecord(int albumId, int trackId) {
        if (albumTrackMap.containsKey(albumId)) {
            Map<Integer, TrackRecordBean> map = albumTrackMap.get(albumId);
            map.remove(trackId);
        }
        audioSQLiteHelper.deleteTrackRecord(albumId, trackId);
    }

    //专辑详情
    public Map<Integer, AlbumDetailBean> getAllAlbumDetail() {
        if (!albumDetailMap.isEmpty()) {
            return albumDetailMap;
        }
        List<AlbumDetailBean> allAlbumDetail = audioSQLiteHelper.getAllAlbumDetail();
        for (AlbumDetailBean bean : allAlbumDetail) {
            albumDetailMap.put(bean.albumId, bean);
        }
        return albumDetailMap;
    }

    /**
     * Returns null both for an unknown albumId and for an album whose stored value is null.
     */
    public AlbumDetailBean getAlbumDetail(int albumId) {
        Map<Integer, AlbumDetailBean> allAlbumDetail = getAllAlbumDetail();
        if (!allAlbumDetail.containsKey(albumId)) {
            return null;
        }
        return allAlbumDetail.get(albumId);
    }

    public void insertOrReplaceAlbumDetail(AlbumDetailBean bean) {
        // Put into the map only once it was loaded; getAllAlbumDetail reads the database only
        // while the map is empty.
        if (!albumDetailMap.isEmpty()) {
            albumDetailMap.put(bean.albumId, bean);
        }
        audioSQLiteHelper.insertOrReplaceAlbumDetail(bean);
    }

    /**
     * Removing from the map first means a later read cannot return the deleted detail from memory.
     */
    public void deleteAlbumDetail(int albumId) {
        albumDetailMap.remove(albumId);
        audioSQLiteHelper.deleteAlbumDetail(albumId);
    }

    // 关注
    public synchronized List<FollowBean> getAllFollowBeans() {
        if (!followBeans.isEmpty()) {
            return followBeans;
        }
        isQueryFollow = true;
        List<FollowBean> allFollowBean = audioSQLiteHelper.getAllFollowBean();
        followBeans.addAll(allFollowBean);
        return followBeans;
    }

    /**
     * The timestamp is set before both writes, so memory and database store the same lastModifies
     * value. Removing inside the for-each loop is followed right away by break, so iteration never
     * continues over the changed list.
     */
    public synchronized void insertOrReplaceFollow(FollowBean followBean) {
        followBean.lastModifies = System.currentTimeMillis();
        if (isQueryFollow) {
            for (FollowBean bean : followBeans) {
                if (bean.announcerId == followBean.announcerId) {
                    followBeans.remove(bean);
                    break;
                }
            }
            followBeans.add(0, followBean);
            int count = 0;
            List<FollowBean> allFollowBeans = followBeans;
            for (int i = 0; i < allFollowBeans.size(); i++) {
                if (allFollowBeans.get(i).following) {
                    count++;
                }
            }
            followCount.postValue(count);
        }
        audioSQLiteHelper.insertOrReplaceFollowBean(followBean);
    }
    /**
     * Closes only the helper; the shared instance and its caches stay in place.
     */
    public void destroy() {
        audioSQLiteHelper.close();
    }
}
