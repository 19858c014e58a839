/*
 * Keeps the process-wide list of announcer items: a local weather entry held first, followed by
 * one entry per remote album built from that album's newest track. requestData starts a two-stage
 * fetch. ColumnXiMaCallBack takes the column listing, records in trackIdColumnMap which column
 * each newest track id came from, and asks for those tracks in one batch. BatchXiMaCallBack turns
 * the tracks into items, swaps them into list under the instance lock, applies the saved on/off
 * states and order, and posts the new lastModified; if either stage fails, the fail event is
 * posted instead. Listeners subscribe with registerCallBack, and the save methods store order,
 * closed albums and user-touched albums as comma-joined strings in shared preferences.
 */
package com.lu.ashionweather.audio.repo;

import com.lu.utils.DateStyle;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.utils.ParamUtils;
import com.lu.ashionweather.xima.net.XiMaNetwork;
import com.lu.ashionweather.xima.net.bean.BatchTrack;
import com.lu.ashionweather.xima.net.bean.ColumnBean;
import com.lu.ashionweather.xima.net.bean.ColumnContent;
import com.lu.ashionweather.xima.net.bean.Track;
import com.lu.ashionweather.xima.net.parameter.BatchTrackParameter;
import com.lu.ashionweather.xima.net.parameter.ColumnContentParameter;
import com.lu.ashionweather.xima.utils.XiMaUtils;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.base.BaseApplication;
import com.lu.utils.DateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AnnouncerRepo {
    public static final String LIVE_KEY_ANNOUNCE_DATA_UPDATE_SUCCESS = "KEY_ANNOUNCE_DATA_UPDATE";
    public static final String LIVE_KEY_ANNOUNCE_DATA_UPDATE_FAIL = "KEY_ANNOUNCE_DATA_UPDATE_FAIL";
    public static final String SP_KEY_CLOSED_ALBUMS = "SP_KEY_CLOSED_ALBUMS";
    public static final String SP_KEY_USER_OPERATION_ALBUMS = "SP_KEY_USER_OPERATION_ALBUMS";
    public static final String SP_KEY_ALBUMS_RANK = "SP_KEY_ALBUMS_RANK";


    /**
     * Double-checked singleton; volatile makes the fully built instance visible to other threads
     * once it is assigned.
     */
    private static volatile AnnouncerRepo instance;
    /**
     * True from the moment a column request is sent until either stage finishes;
     * requestDataIfOnlyDefault reads it so it does not start a second fetch.
     */
    private boolean requesting;
    /**
     * Time of the last finished update, whether it succeeded or failed. It is posted with each
     * event and compared by the registerCallBack observers, so only events carrying the current
     * value reach callbacks.
     */
    private long lastModified;
    /**
     * Time of the last network request; requestData uses it to drop calls that come within 500 ms
     * of it.
     */
    private long lastRequest = 0;

    /**
     * Maps each newest track id to the column it was taken from. The column step fills it and the
     * batch step reads it, so it must be filled before the batch request is sent.
     */
    private Map<Integer, ColumnBean> trackIdColumnMap = new HashMap<>();
    /**
     * In-memory copy of the albums the user has toggled. It is loaded lazily from preferences and
     * grown by saveUserOperationAlbumId.
     */
    private Set<String> userOperationAlbumSet = new HashSet<>();

    /**
     * Must stay declared before list. Fields initialize in order, and
     * createAnnounceListWithDefault reads this title, so moving it below would give the weather
     * item a null title. The date is fixed when the repository is built.
     */
    private final String defaultTitle = BaseApplication.getContext().getString(R.string.weather_forcast) + " " + DateUtils.getCurrentTime(DateStyle.YYYY_MM_DD_DOT.getValue());

    /**
     * Starts with only the weather entry. Later updates clear and refill this same object, so a
     * reference taken from getList sees the new contents.
     */
    private List<AnnouncerRepoItem> list = createAnnounceListWithDefault(null);


    private final XiMaNetwork xiMaNetwork;
    private final String deviceId;
    private final ColumnXiMaCallBack columnXiMaCallBack;

    private AnnouncerRepo() {
        xiMaNetwork = XiMaNetwork.get();
        deviceId = XiMaUtils.getDeviceId(BaseApplication.getContext());

        columnXiMaCallBack = new ColumnXiMaCallBack(deviceId);
    }

    public static AnnouncerRepo get() {
        if (instance == null) {
            synchronized (AnnouncerRepo.class) {
                if (instance == null) {
                    instance = new AnnouncerRepo();
                }
            }
        }
        return instance;
    }

    /**
     * Fetches only while no request is running and the list holds just the weather entry;
     * otherwise it re-posts the current lastModified so observers receive the existing list. The
     * check is repeated under the lock so a caller that waited for the lock sees the request the
     * first caller started.
     */
    public void requestDataIfOnlyDefault() {

        if (!requesting && list.size() <= 1) {
            synchronized (AnnouncerRepo.this) {
                if (!requesting && list.size() <= 1) {
                    requestData();
                } else {
                    LiveEventBus.get(LIVE_KEY_ANNOUNCE_DATA_UPDATE_SUCCESS, Long.class).post(lastModified);
                }
            }
        } else {
            LiveEventBus.get(LIVE_KEY_ANNOUNCE_DATA_UPDATE_SUCCESS, Long.class).post(lastModified);
        }
    }

    public void requestData() {
        long now = System.currentTimeMillis();
        // Throttle: after a request at 1000 ms, a call at 1300 ms gives 300, which is not over
        // 500, so no request is made; a call at 1600 ms goes through. Math.abs also lets a call
        // through if the clock moved back more than 500 ms.
        if (Math.abs(now - lastRequest) > 500) {
            lastRequest = now;
            requesting = true;
            // Carries the device id, the current time and a fixed column id.
            ColumnContentParameter parameter = new ColumnContentParameter(deviceId, System.currentTimeMillis(), 15579);

            xiMaNetwork.columnContentAsync(parameter, columnXiMaCallBack);
        } else {
            // 请求过于频繁时 直接通知已有的数据
            if (lastModified != 0) {
                // Nothing is posted before the first update finishes, because lastModified is
                // still 0.
                LiveEventBus.get(LIVE_KEY_ANNOUNCE_DATA_UPDATE_SUCCESS, Long.class).post(lastModified);
            }

        }
    }

    public List<AnnouncerRepoItem> getList() {
        return list;
    }

    /**
     * Re-announces the current data without a fetch. The posted value equals lastModified, so
     * registered observers deliver list right away.
     */
    public void requestLocal() {
        LiveEventBus.get(LIVE_KEY_ANNOUNCE_DATA_UPDATE_SUCCESS, Long.class).post(lastModified);
    }

    /**
     * Both observers are tied to the owner's lifecycle through LiveEventBus. Each checks the
     * posted time against lastModified under the instance lock, so an event from an earlier update
     * that arrives after a newer one is ignored, and list is not read while it is being swapped.
     * Failures pass an empty message.
     */
    public void registerCallBack(LifecycleOwner lifecycleOwner, Callback callback) {
        LiveEventBus
                .get(LIVE_KEY_ANNOUNCE_DATA_UPDATE_SUCCESS, Long.class)
                .observe(lifecycleOwner, time -> {
                    synchronized (AnnouncerRepo.this) {
                        if (time != null && time == lastModified) {
                            callback.success(list, lastModified);
                        }
                    }
                });
        LiveEventBus
                .get(LIVE_KEY_ANNOUNCE_DATA_UPDATE_FAIL, Long.class)
                .observe(lifecycleOwner, time -> {
                    synchronized (AnnouncerRepo.this) {
                        if (time != null && time == lastModified) {
                            callback.fail("");
                        }
                    }
                });
    }

    public interface Callback {
        void success(List<AnnouncerRepoItem> list, long lastModified);

        void fail(String msg);
    }


    /**
     * First stage of a fetch; it holds one batch callback that every second stage reuses.
     */
    public class ColumnXiMaCallBack implements com.lu.ashionweather.xima.net.Callback<ColumnContent> {
        private final String deviceId;
        private final static String BURYING_POINT_COLUMN_FAIL = "Voice_ColumnFailed";
        private final static String BURYING_POINT_ID_COLUMN_FAIL = "ErrorType";

        private final BatchXiMaCallBack batchTrackCallback;

        public ColumnXiMaCallBack(String deviceId) {
            this.deviceId = deviceId;
            batchTrackCallback = new BatchXiMaCallBack();
        }

        @Override
        public void success(ColumnContent columnContent) {

            // Cleared first so that track ids from an earlier fetch cannot match tracks of this
            // one.
            trackIdColumnMap.clear();

            List<ColumnBean> columnBeanList = columnContent.getColumns();
            List<String> ids = new ArrayList<>();
            for (ColumnBean bean : columnBeanList) {

                // 从返回的专辑 获取当前最新的音频 id
                int trackId = bean.getLastUptrack().getTrackId();
                // Columns whose newest track id is 0 or less are left out of both the batch
                // request and the map.
                if (trackId > 0) {
                    ids.add(String.valueOf(trackId));
                    trackIdColumnMap.put(trackId, bean);
                }
            }


            BatchTrackParameter batchTrackParameter = new BatchTrackParameter(deviceId, System.currentTimeMillis(), ids);
            // The batch result continues in BatchXiMaCallBack.success or fail.
            XiMaNetwork.get().getBatchTrack(batchTrackParameter, batchTrackCallback);

        }

        @Override
        public void fail(String msg) {
            // Posts the same single FAIL event as the batch failure path, whichever stage fails.
            postUpdateFail();

            // Reports the failure message to analytics under the column-failure event.
            UmengUtils.onEvent(BaseApplication.getContext(), BURYING_POINT_COLUMN_FAIL, BURYING_POINT_ID_COLUMN_FAIL, msg);
        }
    }

    /**
     * Second stage: builds the final list from the batch tracks and publishes it.
     */
    public class BatchXiMaCallBack implements com.lu.ashionweather.xima.net.Callback<BatchTrack> {
        private final static String BURYING_POINT_AUDIO_FAIL = "Voice_AudioFailed";
        private final static String BURYING_POINT_ID_AUDIO_FAIL = "ErrorType";

        @Override
        public void success(BatchTrack batchTrack) {
            //以返回的数据 构造最终得数据
            AnnouncerRepoItem firstItem = null;
            // Passing the current head lets createAnnounceListWithDefault keep the weather entry's
            // checked state across refreshes.
            if (list.size() >= 1) {
                firstItem = list.get(0);
            }
            List<AnnouncerRepoItem> tmpList = createAnnounceListWithDefault(firstItem);

            List<Track> tracks = batchTrack.getTracks();

            for (Track track : tracks) {
                AnnouncerRepoItem item = new AnnouncerRepoItem();
                item.setType("ANNOUNCER_TYPE_URL");
                item.setTrackId(track.getId());
                item.setTitleDesc(track.getTrackTitle());
                item.setUrl(track.getPlayUrl64());
                // Scaled by 1000, so a track duration of 90 is stored as 90000.
                item.setDuration(track.getDuration() * 1000);
                item.setUpdateTime(track.getUpdatedAt());

                // Column data is used when the track came from the column step; otherwise album
                // id, title and covers come from the track's own album and cover fields.
                ColumnBean bean = trackIdColumnMap.get(track.getId());
                // 如果没有找到， 则使用音频所属专辑的信息
                if (bean == null) {
                    Track.SubordinatedAlbumBean subordinatedAlbumBean = track.getSubordinatedAlbum();
                    item.setAlbumId(String.valueOf(subordinatedAlbumBean.getId()));
                    item.setTitle(subordinatedAlbumBean.getAlbumTitle());
                    item.setImageSmallUrl(track.getCoverUrlSmall());
                    item.setImageMiddleUrl(track.getCoverUrlMiddle());
                    item.setImageLargeUrl(track.getCoverUrlLarge());

                } else {
                    item.setAlbumId(String.valueOf(bean.getId()));
                    item.setTitle(bean.getAlbumTitle());
                    item.setImageSmallUrl(bean.getCoverUrlSmall());
                    item.setImageMiddleUrl(bean.getCoverUrlMiddle());
                    item.setImageLargeUrl(bean.getCoverUrlLarge());
                }

                tmpList.add(item);
            }


            // The new list is built outside the lock and swapped in under it. lastModified is set
            // before the post so observers match this event.
            synchronized (AnnouncerRepo.this) {
                requesting = false;
                lastModified = System.currentTimeMillis();
                list.clear();
                list.addAll(tmpList);

                // Sets the open flags, rewrites the closed-album preference and sorts list in
                // place before observers read it.
                applyAnnounceItem(list);
                LiveEventBus.get(LIVE_KEY_ANNOUNCE_DATA_UPDATE_SUCCESS, Long.class).post(lastModified);
            }
        }

        @Override
        public void fail(String msg) {
            postUpdateFail();

            UmengUtils.onEvent(BaseApplication.getContext(), BURYING_POINT_AUDIO_FAIL, BURYING_POINT_ID_AUDIO_FAIL, msg);
        }
    }

    /**
     * Uses the same instance lock as the success path and the observers. Bumping lastModified
     * makes the fail event pass the observers' check and makes earlier success events stale.
     */
    private synchronized void postUpdateFail() {
        requesting = false;
        lastModified = System.currentTimeMillis();

        LiveEventBus.get(LIVE_KEY_ANNOUNCE_DATA_UPDATE_FAIL, Long.class).post(lastModified);
    }

    /**
     * Example: user-touched albums {A, B}, saved closed set {B, C}, list weather, A, B, D. A is
     * open because it is not closed, D is open because it was never touched, and B is closed. The
     * saved closed list becomes just B, since C no longer appears.
     */
    private void applyAnnounceItem(List<AnnouncerRepoItem> list) {
        if (null == list || list.isEmpty()) return;

        Set<String> userOperationAlbums = getUserOperationAlbums(BaseApplication.getContext());
        Set<String> closedAnnouncers = getClosedAnnouncers(BaseApplication.getContext());
        List<String> newClosedAnnouncers = new ArrayList<>(list.size());

        // 1. 根据本地的用户操作记录和关闭项 列表 设置开关状态
        for (AnnouncerRepoItem item : list) {
            if (item.getType().equals("ANNOUNCER_TYPE_WEATHER")) {
                item.setOpen(true);
            } else {
                if (userOperationAlbums.contains(item.getAlbumId())) {
                    item.setOpen(!closedAnnouncers.contains(item.getAlbumId()));
                } else {
                    item.setOpen(true);
                }
            }

            if (!item.isOpen()) {
                newClosedAnnouncers.add(item.getAlbumId());
            }
        }

        // 2. 创建新的 已经关闭的 专辑列表， 并保存
        saveStringList(MyApplication.getContext(), SP_KEY_CLOSED_ALBUMS, newClosedAnnouncers);

        // 3. 排序
        List<String> rankList = getAlbumsRank(BaseApplication.getContext());
        // Each album's position in the saved rank becomes its weight. Albums missing from the rank
        // get Integer.MAX_VALUE and so go last.
        final Map<String, Integer> rankWeightMap = new HashMap<>();
        for (int i = 0; i < rankList.size(); i++) {
            rankWeightMap.put(rankList.get(i), i);
        }
        // With rank B, A the result is weather, B, A, D. Collections.sort is stable, so unranked
        // albums keep the server order among themselves. Ranks are never negative, so rank1 -
        // rank2 cannot overflow.
        Collections.sort(list, new Comparator<AnnouncerRepoItem>() {
            @Override
            public int compare(AnnouncerRepoItem o1, AnnouncerRepoItem o2) {

                // The weather entry always sorts first.
                if ("ANNOUNCER_TYPE_WEATHER".equals(o1.getType()))
                    return -1;

                if ("ANNOUNCER_TYPE_WEATHER".equals(o2.getType()))
                    return 1;

                int rank1 = Integer.MAX_VALUE;
                if (rankWeightMap.containsKey(o1.getAlbumId())) {
                    rank1 = rankWeightMap.get(o1.getAlbumId());
                }
                int rank2 = Integer.MAX_VALUE;
                if (rankWeightMap.containsKey(o2.getAlbumId())) {
                    rank2 = rankWeightMap.get(o2.getAlbumId());
                }

                return rank1 - rank2;
            }
        });
    }

    /**
     * Reads the comma-joined ids written by saveStringList; a missing or empty value gives an
     * empty set.
     */
    public Set<String> getClosedAnnouncers(Context mContext) {
        String albumIdArr = SharedPreferenceUtils.getString(mContext, SP_KEY_CLOSED_ALBUMS, null);
        if (TextUtils.isEmpty(albumIdArr)) {
            return new HashSet<>();
        }
        return new HashSet<>(Arrays.asList(albumIdArr.split(",")));
    }

    /**
     * Once the cached set holds anything, callers get that shared field itself, not a copy. With
     * nothing stored, a new empty set is returned and nothing is cached.
     */
    public Set<String> getUserOperationAlbums(Context mContext) {
        if (!userOperationAlbumSet.isEmpty()) {
            return userOperationAlbumSet;
        }

        String albumIdArr = SharedPreferenceUtils.getString(mContext, SP_KEY_USER_OPERATION_ALBUMS, null);
        if (TextUtils.isEmpty(albumIdArr)) {
            return new HashSet<>();
        }
        HashSet<String> set = new HashSet<>(Arrays.asList(albumIdArr.split(",")));
        userOperationAlbumSet.addAll(set);

        return userOperationAlbumSet;
    }

    /**
     * Splits on ';', unlike the comma-joined preference values.
     */
    public Set<String> getServerOpenedAlbums(Context mContext) {
        String defaultOpenAlbumIds = ParamUtils.getParamLocal(mContext, "XMLY_DEFAULT_OPEN");
        String[] albumIdList = defaultOpenAlbumIds.split(";");
        return new HashSet<>(Arrays.asList(albumIdList));
    }

    /**
     * Only a missing value gives an empty list. The list from Arrays.asList is fixed-size, so
     * callers cannot add to it.
     */
    public List<String> getAlbumsRank(Context mContext) {
        String albumIdArr = SharedPreferenceUtils.getString(mContext, SP_KEY_ALBUMS_RANK, null);
        if (null == albumIdArr) {
            return new ArrayList<>();
        }
        return Arrays.asList(albumIdArr.split(","));
    }

    /**
     * Saves the current order of list; applyAnnounceItem reads it back to sort the next fetch.
     */
    public void saveAlbumsRank(Context mContext) {
        List<String> list = new ArrayList<>();
        for (AnnouncerRepoItem item : this.list) {
            list.add(item.getAlbumId());
        }
        saveStringList(mContext, SP_KEY_ALBUMS_RANK, list);
    }

    /**
     * Stores the closed albums from the current open flags, replacing the whole saved value.
     */
    public void saveClosedAnnouncerList(Context mContext) {
        List<String> newClosedAnnouncers = new ArrayList<>();
        for (AnnouncerRepoItem item : list) {
            if (!item.isOpen())
                newClosedAnnouncers.add(item.getAlbumId());
        }
        saveStringList(mContext, SP_KEY_CLOSED_ALBUMS, newClosedAnnouncers);
    }


    /**
     * Loads the stored set first so that adding to it does not overwrite older entries. The full
     * set is written back only when the id is new.
     */
    public void saveUserOperationAlbumId(Context mContext, String albumId) {
        if (null != albumId && !albumId.isEmpty()) {
            if (userOperationAlbumSet.isEmpty()) {
                getUserOperationAlbums(mContext);
            }
            if (!userOperationAlbumSet.contains(albumId)) {
                userOperationAlbumSet.add(albumId);
                List<String> list = new ArrayList<>(userOperationAlbumSet);
                saveStringList(mContext, SP_KEY_USER_OPERATION_ALBUMS, list);
            }
        }
    }

    /**
     * Joins with commas, so [A, B, C] becomes A,B,C; an empty list is read back as an empty set.
     */
    private void saveStringList(Context mContext, String key, List<String> list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i != 0)
                sb.append(",");
            sb.append(list.get(i));
        }

        SharedPreferenceUtils.saveString(mContext, key, sb.toString());
    }

    /**
     * Builds a one-item list holding the weather entry, which is always open. When firstItem is a
     * weather entry, its checked flag is carried over.
     */
    private List<AnnouncerRepoItem> createAnnounceListWithDefault(AnnouncerRepoItem firstItem) {
        // 默认的 天气播报
        List<AnnouncerRepoItem> tmpList = new ArrayList<>();
        AnnouncerRepoItem locationAnnounceItem = new AnnouncerRepoItem();
        locationAnnounceItem.setType("ANNOUNCER_TYPE_WEATHER");
        locationAnnounceItem.setOpen(true);
        locationAnnounceItem.setUrl("Default");
        locationAnnounceItem.setTitle(defaultTitle);

        if (null != firstItem && "ANNOUNCER_TYPE_WEATHER".equals(firstItem.getType())) {
            locationAnnounceItem.setType(firstItem.getType());
            locationAnnounceItem.setChecked(firstItem.isChecked());
        }

        tmpList.add(locationAnnounceItem);
        return tmpList;
    }

    /**
     * Drops the singleton; the next get builds a new repository with a fresh list and an empty
     * map.
     */
    public static void release() {
        synchronized (AnnouncerRepo.class) {
            instance = null;
        }
    }

    public String getDeviceId(){
        return deviceId;
    }
}
