/*
 * Loads and caches the announcer list in two chained network steps, then broadcasts the result
 * through LiveEventBus. fetchData asks XiMaClient for column content. ColumnLoadCallback maps each
 * column's latest track id to its column and requests all those tracks in one batch.
 * TrackLoadCallback turns the tracks into AnnouncerItem rows behind a leading weather row, sorts
 * them and posts lastUpdateTime. Observers registered through observeUpdates pass a posted time on
 * only if it still equals lastUpdateTime, so events overtaken by a later load or failure are
 * dropped. The closed-album set, the operated-album set and the album ranking live in preferences
 * as comma-separated id strings.
 */
package app.announcer;

import com.lu.ashionweather.xima.utils.XiMaUtils;

import com.lu.utils.DateStyle;
import android.content.Context;
import android.text.TextUtils;

import com.lu.ashionweather.xima.net.bean.BatchTrack;
import com.lu.ashionweather.xima.net.bean.ColumnBean;
import com.lu.ashionweather.xima.net.bean.ColumnContent;
import com.lu.ashionweather.xima.net.bean.Track;
import com.lu.base.BaseApplication;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.lifecycle.LifecycleOwner;

import com.jeremyliao.liveeventbus.LiveEventBus;
import app.util.DateUtils;
import com.lu.ashionweather.xima.net.parameter.ColumnContentParameter;
import com.lu.ashionweather.xima.net.parameter.BatchTrackParameter;
import app.request.DataCallback;
import app.request.XiMaClient;
import app.stat.AnalyticsUtil;
import app.stat.PrefsUtil;

/**
 * 声音播报数据仓库
 * 1. 请求数据
 * 2. 数据缓存
 */
public class AnnouncerRepository {

    /**
     * The single lazily created instance is volatile so that the double-checked locking in
     * getInstance publishes a fully constructed object.
     */
    public static volatile AnnouncerRepository instance;

    public final XiMaClient ximaClient;
    public final ColumnLoadCallback columnCallback;

    // 请求源标识
    public final String cacheKey;

    /**
     * Title of the weather row: a string resource followed by the date when this instance was
     * built. It is computed once, so it does not change while the singleton lives.
     */
    public final String defaultTitle;
    // 专栏缓存
    public Map<Integer, ColumnBean> columnCache = new HashMap<>();

    // 数据列表
    public List<AnnouncerItem> announcers;
    // 最近一次发起请求的时间，用于过滤短时间内的重复请求
    public long lastRequestTime = 0;
    // 数据最后一次更新时间
    public long lastUpdateTime = 0;
    /**
     * fetchData sets this, and it is cleared when the track step succeeds or either step fails;
     * refreshIfNeeded reads it so it does not start a second load.
     */
    public boolean isLoading;

    /**
     * In-memory copy of the operated album ids, filled lazily from preferences by
     * getOperationAlbums and extended by addOperationAlbum.
     */
    public Set<String> operationAlbums = new HashSet<>();

    public static AnnouncerRepository getInstance() {
        if (instance == null) {
            synchronized (AnnouncerRepository.class) {
                if (instance == null) {
                    instance = new AnnouncerRepository();
                }
            }
        }
        return instance;
    }

    /**
     * onLoaded receives the live announcers list, which later loads clear and refill in place,
     * together with the time the event carried.
     */
    public interface AnnouncerCallback {
        void onLoaded(List<AnnouncerItem> data, long time);

        void fail(String msg);
    }

    public AnnouncerRepository() {
        Context context = BaseApplication.getAppContext();
        defaultTitle = context.getString(2131822536) + " " + DateUtils.formatNow(DateStyle.YYYY_MM_DD_DOT.getValue());
        // This runs after defaultTitle is assigned because the weather row copies that title;
        // until the first load succeeds, the list holds only this row.
        announcers = createAnnouncers(null);
        // 请求数据
        ximaClient = XiMaClient.getInstance();
        // 获取缓存key
        cacheKey = XiMaUtils.getDeviceId(context);
        // 进行请求
        columnCallback = new ColumnLoadCallback(cacheKey);
    }

    /**
     * A null time reaches no callback. The time check and the callback run under the same monitor
     * that TrackLoadCallback and postLoadFailure take, so the list cannot be swapped between the
     * check and the callback.
     */
    private void notifyUpdate(AnnouncerCallback callback, Long beforeLoadTime) {
        synchronized (this) {
            if (beforeLoadTime != null) {
                // 事件时间与最后一次更新时间不一致则不回调
                if (beforeLoadTime != lastUpdateTime) {
                    return;
                }
                callback.onLoaded(announcers, lastUpdateTime);
            }
        }
    }

    /**
     * Same time check as notifyUpdate, but on the failure channel: a failure event is dropped if a
     * later load has already moved lastUpdateTime.
     */
    private void notifyFailure(AnnouncerCallback callback, Long beforeLoadTime) {
        synchronized (this) {
            if (beforeLoadTime != null && beforeLoadTime == lastUpdateTime) {
                callback.fail("");
            }
        }
    }

    /**
     * Returns the live list, not a copy; TrackLoadCallback clears and refills it under the
     * instance lock.
     */
    public List<AnnouncerItem> getAnnouncerList() {
        return announcers;
    }

    /**
     * Builds a fresh list holding one open weather row. Passing in the previous first row carries
     * its checked state over, but only when that row is itself a weather row.
     */
    public final List<AnnouncerItem> createAnnouncers(AnnouncerItem lastWeather) {
        ArrayList<AnnouncerItem> list = new ArrayList<>();
        AnnouncerItem item = new AnnouncerItem();
        item.setType("ANNOUNCER_TYPE_WEATHER");
        item.setClosable(true);
        item.setPlayUrl("Default");
        item.setAlbumTitle(defaultTitle);
        if (lastWeather != null && "ANNOUNCER_TYPE_WEATHER".equals(lastWeather.getType())) {
            item.setType(lastWeather.getType());
            item.setChecked(lastWeather.isChecked());
        }
        list.add(item);
        return list;
    }

    /**
     * 根据用户操作更新开关状态，并按排行榜排序
     *
     * @param list 待排序的列表
     */
    public final void sortByRank(List<AnnouncerItem> list) {
        // A null or empty list is left alone, and nothing is written to preferences.
        if (list == null || list.isEmpty()) {
            return;
        }
        Context context = BaseApplication.getAppContext();
        Set<String> operatedAlbums = getOperationAlbums(context);
        Set<String> closeSet = getClosedAlbums(context);
        List<String> closeList = new ArrayList<>(list.size());
        // Weather rows can never be closed. An album the user has operated is closed only if its
        // id is in the closed set. An album never operated stays open even if the stored closed
        // set lists it.
        for (AnnouncerItem bean : list) {
            if (bean.getType().equals("ANNOUNCER_TYPE_WEATHER")) {
                bean.setClosable(true);
            } else if (operatedAlbums.contains(bean.getAlbumId())) {
                // 已操作过的专栏
                bean.setClosable(!closeSet.contains(bean.getAlbumId()));
            } else {
                // 未操作的专栏，默认显示
                bean.setClosable(true);
            }
            if (!bean.isClosable()) {
                closeList.add(bean.getAlbumId());
            }
        }
        // The closed set is rewritten from this list alone, so the stored value keeps no closed
        // ids for albums missing from the list.
        saveAlbumList(context, "SP_KEY_CLOSED_ALBUMS", closeList);
        // ID已排序
        List<String> albums = getRankedAlbums(context);
        // 专栏ID到排名的映射
        final Map<String, Integer> rankMap = new HashMap<>();
        // A ranking stored as 7,3,9 maps 7 to 0, 3 to 1 and 9 to 2. If an id repeats, put keeps
        // its later index.
        for (int i = 0; i < albums.size(); i++) {
            String id = albums.get(i);
            rankMap.put(id, i);
        }
        Collections.sort(list, new Comparator<AnnouncerItem>() {
            @Override
            public int compare(AnnouncerItem d2, AnnouncerItem d3) {
                // The weather row sorts ahead of everything. Otherwise, ranked albums come first
                // in ranking order. Unranked albums keep Integer.MAX_VALUE, sort after them and
                // keep their incoming order, because Collections.sort is stable. The subtraction
                // cannot overflow, since both keys lie between 0 and Integer.MAX_VALUE.
                if ("ANNOUNCER_TYPE_WEATHER".equals(d2.getType())) {
                    return -1;
                }
                if ("ANNOUNCER_TYPE_WEATHER".equals(d3.getType())) {
                    return 1;
                }
                int order1 = Integer.MAX_VALUE;
                int order2 = Integer.MAX_VALUE;
                if (rankMap.containsKey(d2.getAlbumId())) {
                    order1 = rankMap.get(d2.getAlbumId());
                }
                if (rankMap.containsKey(d3.getAlbumId())) {
                    order2 = rankMap.get(d3.getAlbumId());
                }
                return order1 - order2;
            }
        });
    }

    /**
     * 根据排行榜操作数据
     *
     * @return 专栏顺序ID
     */
    public List<String> getRankedAlbums(Context context) {
        // A missing key gives an empty ranking. The Arrays.asList result is fixed-size, so callers
        // cannot add to it.
        String ids = PrefsUtil.getString(context, "SP_KEY_ALBUMS_RANK", null);
        if (ids == null) {
            return new ArrayList<>();
        }
        return Arrays.asList(ids.split(","));
    }

    public Set<String> getClosedAlbums(Context context) {
        String ids = PrefsUtil.getString(context, "SP_KEY_CLOSED_ALBUMS", null);
        // TextUtils.isEmpty covers both a missing key and the empty string that saveAlbumList
        // writes for an empty list.
        if (TextUtils.isEmpty(ids)) {
            return new HashSet<>();
        }
        String[] albums = ids.split(",");
        return new HashSet<>(Arrays.asList(albums));
    }

    public String getCacheKey() {
        return cacheKey;
    }

    /**
     * 获取用户操作过的专栏ID
     *
     * @return 专栏ID集合
     */
    public Set<String> getOperationAlbums(Context context) {
        // Once the in-memory set holds ids, it is returned directly without reading preferences,
        // and callers get the shared set itself.
        if (!operationAlbums.isEmpty()) {
            return operationAlbums;
        }
        String ids = PrefsUtil.getString(context, "SP_KEY_USER_OPERATION_ALBUMS", null);
        // When preferences hold nothing, a new empty set is returned and operationAlbums stays
        // empty, so the next call reads preferences again.
        if (TextUtils.isEmpty(ids)) {
            return new HashSet<>();
        }
        String[] list = ids.split(",");
        Set<String> idSet = new HashSet<>(Arrays.asList(list));
        operationAlbums.addAll(idSet);
        return operationAlbums;
    }

    /**
     * 监听数据更新
     */
    public void observeUpdates(LifecycleOwner owner, @NonNull AnnouncerCallback callback) {
        // 只回调与最后一次更新时间一致的事件
        LiveEventBus.get("KEY_ANNOUNCE_DATA_UPDATE", Long.class).observe(owner, time -> {
            notifyUpdate(callback, time);
        });
        LiveEventBus.get("KEY_ANNOUNCE_DATA_UPDATE_FAIL", Long.class).observe(owner, time -> {
            notifyFailure(callback, time);
        });
    }

    public void fetchData() {
        // Math.abs also treats a clock set backwards as a fresh window. Example: with the last
        // request at 10000 ms and now at 10300 ms the gap is 300, so no request is sent and, if
        // lastUpdateTime is non-zero, that stamp is reposted; at 10600 ms a new request starts. If
        // nothing has ever loaded or failed, a throttled call posts nothing and relies on the
        // request already in flight.
        long now = System.currentTimeMillis();
        // 500ms内重复请求直接走缓存逻辑
        if (Math.abs(now - lastRequestTime) > 500) {
            lastRequestTime = now;
            isLoading = true;
            // The request carries cacheKey and a fresh timestamp. Its result arrives in
            // columnCallback, which chains on to the track request.
            ColumnContentParameter request = new ColumnContentParameter(cacheKey, System.currentTimeMillis(), 15579);
            ximaClient.fetchColumnContent(request, columnCallback);
        } else if (lastUpdateTime != 0L) {
            // 没有重新请求，直接更新当前数据
            LiveEventBus.get("KEY_ANNOUNCE_DATA_UPDATE", Long.class).post(lastUpdateTime);
        }
    }

    public void refreshIfNeeded() {
        // announcers 始终包含默认的天气项，size <= 1 即表示尚无下载的数据
        if (!isLoading && announcers.size() <= 1) {
            // The check is repeated under the lock so that two callers racing past the first check
            // start only one fetch; the other one reposts the current time instead.
            synchronized (this) {
                if (!isLoading && announcers.size() <= 1) {
                    fetchData();
                } else {
                    LiveEventBus.get("KEY_ANNOUNCE_DATA_UPDATE", Long.class).post(lastUpdateTime);
                }
            }
        } else {
            // While the first load is running, lastUpdateTime can still be 0. Observers then
            // accept 0 and receive a list holding only the weather row.
            LiveEventBus.get("KEY_ANNOUNCE_DATA_UPDATE", Long.class).post(lastUpdateTime);
        }
    }

    /**
     * Observers get the existing list again without a network request. After a failure, this
     * delivers the old list through onLoaded, because postLoadFailure also moved lastUpdateTime.
     */
    public void notifyCurrent() {
        LiveEventBus.get("KEY_ANNOUNCE_DATA_UPDATE", Long.class).post(lastUpdateTime);
    }

    /**
     * Writes the ids of rows whose closable flag is false, replacing the whole stored closed set.
     */
    public void saveClosedAlbums(Context context) {
        List<String> closeList = new ArrayList<>();
        for (AnnouncerItem bean : announcers) {
            if (!bean.isClosable()) {
                closeList.add(bean.getAlbumId());
            }
        }
        saveAlbumList(context, "SP_KEY_CLOSED_ALBUMS", closeList);
    }

    /**
     * Joins the ids with commas, so [12, 34] is stored as 12,34; an empty list stores an empty
     * string.
     */
    public final void saveAlbumList(Context context, String key, List<String> ids) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < ids.size(); i++) {
            if (i != 0) {
                builder.append(",");
            }
            builder.append(ids.get(i));
        }
        PrefsUtil.putStringCommit(context, key, builder.toString());
    }

    public void addOperationAlbum(Context context, String albumId) {
        // A null or empty id is ignored.
        if (albumId == null || albumId.isEmpty()) {
            return;
        }
        // The stored ids are loaded first so that the rewrite below does not drop them. An id
        // already present changes nothing and writes nothing.
        if (operationAlbums.isEmpty()) {
            getOperationAlbums(context);
        }
        if (!operationAlbums.contains(albumId)) {
            operationAlbums.add(albumId);
            List<String> ids = new ArrayList<>(operationAlbums);
            saveAlbumList(context, "SP_KEY_USER_OPERATION_ALBUMS", ids);
        }
    }

    /**
     * First stage of the load. It keeps albumKey for the follow-up batch request and owns the
     * single TrackLoadCallback reused by every load.
     */
    public class ColumnLoadCallback implements DataCallback<ColumnContent> {
        public final String albumKey;
        public final TrackLoadCallback trackCallback;

        public ColumnLoadCallback(String key) {
            albumKey = key;
            trackCallback = new TrackLoadCallback();
        }

        @Override
        public void success(ColumnContent data) {
            // The cache is cleared on each response so tracks cannot pick up columns from an
            // earlier load. It is keyed by the column's latest track id, not by the column id.
            columnCache.clear();
            // 更新列的id列表
            List<ColumnBean> list = data.getColumns();
            List<String> ids = new ArrayList<>();
            for (ColumnBean bean : list) {
                int trackId = bean.getLastUptrack().getTrackId();
                // Columns whose latest track id is 0 or negative are left out of both the batch
                // request and the cache.
                if (trackId > 0) {
                    ids.add(String.valueOf(trackId));
                    // 用于获取专栏数据
                    columnCache.put(trackId, bean);
                }
            }
            BatchTrackParameter request = new BatchTrackParameter(albumKey, System.currentTimeMillis(), ids);
            // Second network request. On success, only its callback changes announcers.
            XiMaClient.getInstance().fetchBatchTracks(request, trackCallback);
        }

        @Override
        public void fail(String msg) {
            // Posts the same failure event as trackCallback, without logging an audio failure.
            postLoadFailure();
            AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Voice_ColumnFailed", "ErrorType", msg);
        }
    }

    /**
     * Second stage of the load: turns the batch of tracks into rows and swaps them into
     * announcers.
     */
    public class TrackLoadCallback implements DataCallback<BatchTrack> {

        @Override
        public void success(BatchTrack data) {
            // The current first row is the previous weather row, so its checked state carries into
            // the new list; every other row is rebuilt.
            AnnouncerItem prev = announcers.size() >= 1 ? announcers.get(0) : null;
            List<AnnouncerItem> list = createAnnouncers(prev);
            for (Track track : data.getTracks()) {
                AnnouncerItem repoItem = new AnnouncerItem();
                repoItem.setType("ANNOUNCER_TYPE_URL");
                repoItem.setTrackId(track.getId());
                repoItem.setTrackTitle(track.getTrackTitle());
                repoItem.setPlayUrl(track.getPlayUrl64());
                repoItem.setDuration(track.getDuration() * 1000);
                repoItem.setUpdatedAt(track.getUpdatedAt());
                // A hit takes the album id, title and covers from the column that listed this
                // track as its latest; a miss falls back to the track's own subordinated album.
                ColumnBean bean = columnCache.get(track.getId());
                // 没有找到对应的专栏，就取track里面的数据
                if (bean == null) {
                    Track.SubordinatedAlbumBean album = track.getSubordinatedAlbum();
                    repoItem.setAlbumId(String.valueOf(album.getId()));
                    repoItem.setAlbumTitle(album.getAlbumTitle());
                    repoItem.setCoverUrlSmall(track.getCoverUrlSmall());
                    repoItem.setCoverUrlMiddle(track.getCoverUrlMiddle());
                    repoItem.setCoverUrlLarge(track.getCoverUrlLarge());
                } else {
                    repoItem.setAlbumId(String.valueOf(bean.getId()));
                    repoItem.setAlbumTitle(bean.getAlbumTitle());
                    repoItem.setCoverUrlSmall(bean.getCoverUrlSmall());
                    repoItem.setCoverUrlMiddle(bean.getCoverUrlMiddle());
                    repoItem.setCoverUrlLarge(bean.getCoverUrlLarge());
                }
                list.add(repoItem);
            }
            // 更新数据并更新时间
            synchronized (AnnouncerRepository.this) {
                isLoading = false;
                lastUpdateTime = System.currentTimeMillis();
                announcers.clear();
                announcers.addAll(list);
                // sortByRank also resets each row's closable flag and rewrites the stored closed
                // set.
                sortByRank(announcers);
                LiveEventBus.get("KEY_ANNOUNCE_DATA_UPDATE", Long.class).post(lastUpdateTime);
            }
        }

        @Override
        public void fail(String msg) {
            postLoadFailure();
            AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Voice_AudioFailed", "ErrorType", msg);
        }
    }

    /**
     * Both stages use this: it clears isLoading and stamps a new lastUpdateTime, which also makes
     * observers drop any update event still queued from before.
     */
    private synchronized void postLoadFailure() {
        isLoading = false;
        lastUpdateTime = System.currentTimeMillis();
        LiveEventBus.get("KEY_ANNOUNCE_DATA_UPDATE_FAIL", Long.class).post(lastUpdateTime);
    }
}
