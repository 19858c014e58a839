/*
 * Builds a "recently updated" list from the user's collected albums. loadListenRecords reads the
 * collections on an IO thread, requests up to the first 100 albums by id, and passes them to
 * buildRecordList. buildRecordList drops paid albums and those whose last upload is older than 15
 * days, re-checks each remaining album's newest track in parallel on a thread pool, and sorts the
 * survivors newest first. The main-thread consumer then chooses between the record list, the empty
 * state and the loading view using collectionCount. reportExposure separately asks the ad manager
 * to insert an ad into a shown list.
 */
package com.lu.ashionweather.xima.presenter;

import com.lu.ashionweather.xima.utils.XiMaUtils;

import android.content.Context;

import com.lu.ashionweather.audio.amListen.bean.RecordBean;
import com.lu.ashionweather.audio.db.bean.CollectionBean;
import com.lu.ashionweather.audio.db.bean.TrackRecordBean;
import com.lu.ashionweather.xima.net.bean.Album;
import com.lu.ashionweather.xima.net.bean.ListTrack;
import com.lu.ashionweather.xima.net.bean.Track;
import com.lu.base.BaseApplication;
import com.lu.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import androidx.lifecycle.LifecycleOwner;

import app.audio.data.RecordRepository;
import com.lu.ashionweather.audio.ad.AudioPageAdManager;
import app.audio.listen.RecordView;
import com.lu.ashionweather.xima.net.parameter.AlbumBrowseParameter;
import com.lu.ashionweather.xima.net.parameter.BatchTrackParameter;
import app.request.DataCallback;
import app.request.XiMaClient;
import app.util.NetworkUtils;
import app.stat.ThreadPoolHelper;
import ads.control.VpnAdState;

import retrofit2.Response;

public class AmListenPresenter extends BasePresenter<RecordView>{
    /**
     * Size of the whole collection, not capped at 100. It is written on the IO thread in
     * loadListenRecords and read by the consumer to tell no collections (0) apart from collections
     * with nothing recent.
     */
    public int collectionCount;

    public AmListenPresenter(RecordView view, LifecycleOwner activity) {
        super(view, activity);
    }

    /**
     * Blocks until every per-album request finishes, because each Future.get waits, so it must run
     * off the main thread. Albums without lastUptrack are skipped. Only albums whose newest track
     * was updated after the cutoff are returned, ordered by that time.
     */
    public final List<RecordBean> buildRecordList(List<Album> albums) {
        // The cutoff is now minus 15 days, that is 1000 × 60 × 60 × 24 × 15 = 1,296,000,000 ms.
        final long timeInterval = System.currentTimeMillis()-1000l* 60l* 60l* 24l* 15l;// 小于15天
        List<RecordBean> list = new ArrayList<>();
        for (int i = 0; i < albums.size(); i ++) {

            Album album = albums.get(i);
            if (album.getLastUptrack() != null) {

                Album.LastUptrackBean track = album.getLastUptrack();

                long trackTime = track.getUpdatedAt(); // 默认为最后更新的声音对象的上传时间
                // An album is skipped when its last track id is non-negative and that track was
                // updated at or before the cutoff. A negative track id bypasses the age check, so
                // such an album goes on to the paid check and the per-album request.
                if (track.getTrackId() >= 0 && trackTime <= timeInterval) {
                    continue;
                }

                if (album.is_paid()) {
                    continue;
                }

                RecordBean item = new RecordBean();
                item.id = album.getId();
                item.last_up_track_id = track.getTrackId();
                item.albumTitle = album.getAlbumTitle();
                item.last_up_track_cover_path = album.getCoverUrlMiddle();
                item.last_up_track_at = trackTime;
                item.last_up_track_title = track.getTrackTitle();
                item.duration = track.getDuration();
                item.album = album;

                TrackRecordBean trackBean = RecordRepository.getInstance(BaseApplication.getAppContext())
                        .getTrack(item.id, item.last_up_track_id);
                if (trackBean != null) {
                    // Progress is the stored spendTime divided by 1000.
                    item.progress = trackBean.spendTime / 1000;
                }
                list.add(item);
            }
        }

        // 默认没有最后更新的声音对象 需要请求声音对象列表获取到最后更新的音频
        List<Future<RecordBean>> futures = new ArrayList<>();
        for (int i = 0; i < list.size(); i ++) {
            final RecordBean album = list.get(i);
            // Each kept album gets one task on the shared pool, which asks for the album's tracks
            // in time_desc order and looks at the first one. If that track is newer than the
            // cutoff, the item's last-track fields are overwritten from it and the item is
            // returned; otherwise null drops the album.
            Future<RecordBean> trackTask = ThreadPoolHelper.getExecutor().submit(new Callable<RecordBean>() {
                @Override
                public RecordBean call() throws Exception {
                    String deviceId = XiMaUtils.getDeviceId(BaseApplication.getAppContext());
                    AlbumBrowseParameter request = new AlbumBrowseParameter(
                            deviceId,
                            System.currentTimeMillis(),
                            album.id,
                            "time_desc",
                            1,
                            1
                    );
                    Response<ListTrack> response = XiMaClient.getInstance().fetchAlbumsBrowseCall(request).execute();
                    if (response.isSuccessful()) {
                        ListTrack track = response.body();
                        Track trackBean = track.getTracks().size() > 0 ? track.getTracks().get(0) : null;
                        if (trackBean != null && trackBean.getUpdatedAt() > timeInterval) {
                            album.last_up_track_id = trackBean.getId();
                            album.last_up_track_at = trackBean.getUpdatedAt();
                            album.last_up_track_title = trackBean.getTrackTitle();
                            album.duration = trackBean.getDuration();
                            return album;
                        }
                    }
                    return null;
                }
            });
            futures.add(trackTask);
        }

        List<RecordBean> needRefreshList = new ArrayList<>();
        // Results are collected in the order the tasks were submitted. A task that returned null
        // or threw, including an interrupted wait, is silently dropped.
        for (int i = 0; i < futures.size(); i ++) {
            try {
                if (futures.get(i) == null) {
                    continue;
                }
                RecordBean trackRecommend = futures.get(i).get();
                if (trackRecommend == null) {
                    continue;
                }
                needRefreshList.add(trackRecommend);
            } catch (Exception e) { }
        }

        // 排序
        Collections.sort(needRefreshList, new Comparator<RecordBean>() {
            @Override
            public int compare(RecordBean o1, RecordBean o2) {
                // Sorts in descending order of last_up_track_at. For times 200 and 300,
                // compare(200, 300) is positive, so the 300 item comes first.
                return Long.compare(o2.last_up_track_at, o1.last_up_track_at);
            }
        });
        return needRefreshList;
    }

    public void reportExposure(int position, List<RecordBean> list) {
        // Exposure is reported only when shouldBlockAds() returns false.
        if (VpnAdState.getInstance().shouldBlockAds()) {
            return;
        }
        AudioPageAdManager.xiMaCollectUpdateListInsertAd(position, list, 0);
    }

    /**
     * Without a network connection it only hides the second loading view and reads nothing.
     */
    public void loadListenRecords() {
        Context context = BaseApplication.getAppContext();
        if (!NetworkUtils.isConnected(context)) {
            if (view != null) {
                view.hideLoading2();
            }
            return;
        }

        Observable<List<RecordBean>> observable = Observable.create(new ObservableOnSubscribe<List<RecordBean>>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<List<RecordBean>> emitter) throws Exception {
                Context context = BaseApplication.getAppContext();
                RecordRepository repository = RecordRepository.getInstance(context);
                List<CollectionBean> records = repository.getCollections();
                collectionCount = records.size();
                if (collectionCount <= 0) {
                    emitter.onNext(new ArrayList<RecordBean>());
                    emitter.onComplete();
                    return;
                }
                // Only the first 100 collection ids are sent, joined by commas, for example
                // "3,8,15". collectionCount still counts them all.
                int num = Math.min(records.size(), 100);
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < num; i ++) {
                    CollectionBean item = records.get(i);
                    if (i == 0) {
                        sb.append(item.id);
                    } else {
                        sb.append(",").append(item.id);
                    }
                }

                BatchTrackParameter request = new BatchTrackParameter(
                        XiMaUtils.getDeviceId(context), System.currentTimeMillis(), sb.toString()
                );
                // The emitter is completed from the network callback. A failed request emits an
                // empty list, as a failed per-album request drops its album, so the view leaves
                // loading.
                activeCalls.add(XiMaClient.getInstance().fetchAlbumsByIds(request, new DataCallback<List<Album>>() {
                    @Override
                    public void success(List<Album> albums) {
                        // buildRecordList holds this callback until its per-album requests finish,
                        // and only then does the emitter fire.
                        List<RecordBean> beans = buildRecordList(albums);

                        emitter.onNext(beans);
                        emitter.onComplete();
                    }

                    @Override
                    public void fail(String error) {
                        emitter.onNext(new ArrayList<RecordBean>());
                        emitter.onComplete();
                    }
                }));
            }
        });

        Consumer<List<RecordBean>> consumer = new Consumer<List<RecordBean>>() {
            @Override
            public void accept(List<RecordBean> list) throws Exception {
                // An empty result with no collections shows the empty state, while an empty result
                // with collections shows the loading view instead. The count is shown in every
                // case while a view is attached.
                if (view != null) {
                    if (list == null || list.isEmpty()) {
                        if (collectionCount == 0) {
                            view.showEmpty3();
                        } else {
                            view.showLoading();
                        }
                    } else {
                        view.showRecords(list);
                    }
                    view.showCount(collectionCount);
                }
            }
        };

        Disposable disposable = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
        disposables.add(disposable);
    }
}
