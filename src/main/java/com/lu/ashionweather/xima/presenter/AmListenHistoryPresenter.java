/*
 * Loads the listen-history list for a view. Album records are read from the local record store on
 * an IO thread, optionally filtered by a title keyword, and then shown 100 records per page. The
 * last-track ids of each page go to the batch-track endpoint, and the returned tracks are paired
 * in order with that page's records. Paid tracks become rows straight away and unmatched records
 * become title-only placeholders. Unpaid tracks trigger a second album-by-id request in
 * buildHistory, which adds fuller rows. The fields records, recordMap, page and searching are
 * shared by these steps, so loadPage only has work once a load or search has filled records.
 */
package com.lu.ashionweather.xima.presenter;

import com.lu.ashionweather.xima.utils.XiMaUtils;

import android.content.Context;
import android.text.TextUtils;

import com.lu.ashionweather.audio.amListen.bean.HistoryBean;
import com.lu.ashionweather.audio.db.bean.AlbumRecordBean;
import com.lu.ashionweather.audio.db.bean.TrackRecordBean;
import com.lu.ashionweather.xima.net.bean.Album;
import com.lu.ashionweather.xima.net.bean.AlbumPlayRecord;
import com.lu.ashionweather.xima.net.bean.BatchTrack;
import com.lu.ashionweather.xima.net.bean.ExposureRecord;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.lifecycle.LifecycleOwner;

import app.audio.data.RecordRepository;
import app.audio.listen.HistoryView;
import com.lu.ashionweather.xima.net.parameter.AlbumBrowseRecordParameter;
import com.lu.ashionweather.xima.net.parameter.AlbumExposureParameter;
import com.lu.ashionweather.xima.net.parameter.BatchTrackParameter;
import app.request.DataCallback;
import app.request.XiMaClient;

public class AmListenHistoryPresenter extends BasePresenter<HistoryView>{
    /**
     * The full list that pages are cut from. onLoadedRecords copies into it, while a search
     * replaces it with the filtered list, so paging after a search walks only the matches.
     */
    public List<AlbumRecordBean> records = new ArrayList<>();
    /**
     * Set by search and cleared only by onLoadedRecords. While it is true, loadPage adds no
     * placeholder rows for records whose track was not returned.
     */
    public boolean searching;
    public Context context;
    /**
     * The page number last passed to loadPage, starting at 1. buildHistory shows the empty state
     * only when it is 1, so an empty later page does not trigger it.
     */
    public int page;
    /**
     * Maps a record's last track id to that record, for the current page only. loadPage clears and
     * refills it, and the callbacks look records up by track id. Two records with the same last
     * track id keep only the later one.
     */
    public Map<Integer, AlbumRecordBean> recordMap;

    public AmListenHistoryPresenter(HistoryView view, LifecycleOwner activity) {
        super(view, activity);
        recordMap = new HashMap<>();
        context = BaseApplication.getAppContext();
    }

    /**
     * Runs on the main thread with the full history. An empty history shows the empty state and
     * leaves records and the searching flag untouched. Otherwise it replaces the contents of
     * records, leaves search mode and loads page 1.
     */
    private void onLoadedRecords(List<AlbumRecordBean> albums) throws Exception {
        if (albums.isEmpty()) {
            if (view != null) {
                view.showEmpty2();
            }
            return;
        }

        records.clear();
        records.addAll(albums);
        searching = false;
        loadPage(1);
    }

    /**
     * Unlike onLoadedRecords, it keeps the searching flag set and swaps in the result list itself
     * rather than copying it, so rows for unmatched tracks stay hidden. No match shows the empty
     * state and keeps the previous records.
     */
    private void onSearchResults(List<AlbumRecordBean> result) throws Exception {
        if (result.isEmpty()) {
            if (view != null) {
                view.showEmpty2();
            }
            return;
        }
        records = result;
        loadPage(1);
    }

    /**
     * Sends two reports for one played track, an album browse record and an exposure record, both
     * stamped with the same millisecond time. The callbacks are null, so neither outcome is
     * handled here.
     */
    public void reportPlay(TrackRecordBean track) {
        long now = System.currentTimeMillis();
        AlbumPlayRecord record = new AlbumPlayRecord(track.albumId, track.trackId, now);

        String deviceId = XiMaUtils.getDeviceId(BaseApplication.getAppContext());
        AlbumBrowseRecordParameter request = new AlbumBrowseRecordParameter(deviceId, now, record);
        XiMaClient.getInstance().postAlbumBrowseRecords(request, null);

        deviceId = XiMaUtils.getDeviceId(BaseApplication.getAppContext());
        ExposureRecord erecord = new ExposureRecord(track.albumId,
                track.trackId, now, 0.0, 3, 1);
        AlbumExposureParameter erequest = new AlbumExposureParameter(deviceId, now, erecord);
        XiMaClient.getInstance().postAlbumExposureRecords(erequest, null);
    }

    /**
     * 加载播放记录
     */
    public void loadRecords() {
        // Reads the album history on the IO scheduler and hands it to onLoadedRecords on the main
        // thread. The subscription is kept in the presenter's disposables.
        Observable<List<AlbumRecordBean>> observable = Observable.create(new ObservableOnSubscribe<List<AlbumRecordBean>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<AlbumRecordBean>> emitter) throws Exception {
                RecordRepository repository = RecordRepository.getInstance(context);
                List<AlbumRecordBean> albums = repository.getAlbumHistory();

                if (albums.size() > 0) {
                    AlbumRecordBean first = albums.get(0);
                    RecordRepository.getInstance(context).getTrack(first.albumId, first.lastTrackId);
                }

                emitter.onNext(albums);
                emitter.onComplete();
            }
        });

        Consumer<List<AlbumRecordBean>> consumer = new Consumer<List<AlbumRecordBean>>() {
            @Override
            public void accept(List<AlbumRecordBean> albums) throws Exception {
                onLoadedRecords(albums);
            }
        };

        Disposable disposable = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
        disposables.add(disposable);
    }

    /**
     * Filters the stored history off the main thread by a case-sensitive substring match on album
     * title. For example, "news" matches "Morning news" but not "News hour". A keyword that is
     * empty after trimming, such as "  ", returns without changing anything.
     */
    public void search(final String text) {
        final String keyword = text.trim();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }

        Observable<List<AlbumRecordBean>> observable = Observable.create(new ObservableOnSubscribe<List<AlbumRecordBean>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<AlbumRecordBean>> emitter) throws Exception {
                RecordRepository repository = RecordRepository.getInstance(context);
                List<AlbumRecordBean> albums = repository.getAlbumHistory();

                List<AlbumRecordBean> result = new ArrayList<>();
                for (AlbumRecordBean item : albums) {
                    if (item.albumTitle.contains(keyword)) {
                        result.add(item);
                    }
                }

                emitter.onNext(result);
                emitter.onComplete();
            }
        });

        Consumer<List<AlbumRecordBean>> consumer = new Consumer<List<AlbumRecordBean>>() {
            @Override
            public void accept(List<AlbumRecordBean> result) throws Exception {
                onSearchResults(result);
            }
        };

        Disposable disposable = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
        disposables.add(disposable);

        // The flag is set after subscribing, but results arrive through the main-thread scheduler.
        // So when search is called on the main thread, the flag is already true by the time
        // loadPage builds rows.
        searching = true;
    }

    /**
     * Adds full rows for unpaid tracks. albumIdList and list are parallel, so index i holds the
     * album id of track i, and each returned album is matched to them by position rather than by
     * lookup. The new rows are appended after the ones loadPage built.
     */
    public final void buildHistory(final List<HistoryBean> historyList, final List<Track> list,
                              final List<String> albumIdList) {
        if (albumIdList.size() > 0) {
            activeCalls.add(XiMaClient.getInstance().fetchAlbumsByIds(
                    new BatchTrackParameter(XiMaUtils.getDeviceId(context),
                            System.currentTimeMillis(), albumIdList), new DataCallback<List<Album>>() {
                        @Override
                        public void success(List<Album> albums) {
                            for (int i = 0; i < albums.size(); i ++) {

                                Album album = albums.get(i);
                                // An album is used only if the response has it at the same index
                                // as its requested id. For example, ids "5","9" answered with
                                // albums 5 and 7 keep album 5 with track 0 and skip index 1. The
                                // id string is parsed with Integer.parseInt.
                                if (albumIdList.size() > i && album.getId() == Integer.parseInt(albumIdList.get(i))) {
                                    Track track = list.get(i);
                                    if (track != null) {
                                        // recordMap was filled by the loadPage call that built
                                        // this list, and the local track record supplies the
                                        // listened time. A row is added only when both exist.
                                        AlbumRecordBean albumBean = recordMap.get(track.getId());
                                        TrackRecordBean trackRecord = RecordRepository.getInstance(context)
                                                .getTrack(track.getSubordinatedAlbum().getId(), track.getId());

                                        if (albumBean != null && trackRecord != null) {
                                            HistoryBean history = new HistoryBean(
                                                    album.getCoverUrlMiddle(),
                                                    track.getTrackTitle(),
                                                    album.getAlbumTitle(),
                                                    track.getDuration(),
                                                    trackRecord.spendTime,
                                                    albumBean.albumId,
                                                    track.getId(),
                                                    albumBean.asc == 1,
                                                    album.getSimpleAlbum()
                                            );
                                            historyList.add(history);
                                        }
                                    }
                                }
                            }

                            // A non-empty list is shown even if this request added nothing. An
                            // empty list shows the empty state only on page 1.
                            if (view != null) {
                                if (!historyList.isEmpty()) {
                                    view.onSuccess(historyList);
                                } else if (page == 1) {
                                    view.showEmpty2();
                                }
                            }
                        }

                        @Override
                        public void fail(String error) {
                            // On failure the rows loadPage already built are still shown, which
                            // may be an empty list.
                            if (view != null) {
                                view.onSuccess(historyList);
                            }
                        }
                    }));
        } else {
            // Without album ids no request is sent, and only page 1 shows the empty state.
            if (view != null && page == 1) {
                view.showEmpty2();
            }
        }
    }

    /**
     * Pages hold 100 records: page 1 covers indexes 0 to 99, and with 250 records page 3 covers
     * 200 to 249. A page past the end gives an empty id list, sends nothing and hides loading.
     */
    public void loadPage(int page) {
        this.page = page;
        // The ids are joined with commas in record order, for example "11,22,33". The pairing loop
        // in the callback relies on that order.
        StringBuffer sb = new StringBuffer();
        recordMap.clear();
        if (records != null) {
            final int start = (page - 1) * 100;
            final int end = Math.min(page * 100, records.size());
            for (int i = start; i < end; i ++) {
                AlbumRecordBean item = records.get(i);
                if (i == start) {
                    sb.append(item.lastTrackId);
                } else {
                    sb.append(",").append(item.lastTrackId);
                }
                recordMap.put(item.lastTrackId, item);
            }

            if (sb.length() > 0) {

                activeCalls.add(XiMaClient.getInstance().fetchBatchTracks(
                        new BatchTrackParameter(
                                XiMaUtils.getDeviceId(BaseApplication.getAppContext()),
                                System.currentTimeMillis(),
                                sb.toString()),
                        new DataCallback<BatchTrack>() {
                            @Override
                            public void success(BatchTrack batchTrack) {
                                // Rows for paid tracks and placeholders go into data now. Unpaid
                                // tracks are gathered in freeList, with their album ids at the
                                // same index in errorList, for buildHistory.
                                List<Track> list = batchTrack.getTracks();
                                List<HistoryBean> data = new ArrayList<>();
                                List<String> errorList = new ArrayList<>();
                                List<Track> freeList = new ArrayList<>();
                                // Walks this page's records and pairs each with the next
                                // unpaired track t, then confirms the pair by comparing ids.
                                int t = 0;
                                for (int i = start; i < end; i ++) {

                                    AlbumRecordBean albumBean = records.get(i);
                                    // Example: records with last tracks 11, 22 and 33, and
                                    // returned tracks 11 and 33. Record 11 pairs and t becomes 1;
                                    // record 22 meets 33 and gets a placeholder; record 33 then
                                    // pairs with 33. Once the tracks run out, each remaining
                                    // record takes the outer else branch.
                                    if (list.size() > t) {

                                        Track track = list.get(t);
                                        if (track.getId() == albumBean.lastTrackId) {
                                            t ++;

                                            // bean is this track's record from recordMap. Its
                                            // album id goes into errorList so that freeList and
                                            // errorList stay aligned by index.
                                            if (!track.is_paid()) {
                                                freeList.add(track);
                                                AlbumRecordBean bean = recordMap.get(track.getId());
                                                errorList.add(String.valueOf(bean.albumId));
                                            } else {
                                                // A paid track becomes a row built from the track's
                                                // own cover and title, with zero duration and
                                                // progress.
                                                HistoryBean history = new HistoryBean(
                                                        track.getCoverUrlMiddle(),
                                                        track.getTrackTitle(),
                                                        records.get(i).albumTitle,
                                                        0,
                                                        0,
                                                        albumBean.albumId,
                                                        albumBean.lastTrackId,
                                                        true,
                                                        true,
                                                        null
                                                );
                                                data.add(history);
                                            }

                                        } else {
                                            // A placeholder row carrying only the album title; it
                                            // is left out in search mode.
                                            if (!searching) {
                                                HistoryBean history = new HistoryBean(
                                                        "",
                                                        "",
                                                        albumBean.albumTitle,
                                                        0,
                                                        0,
                                                        albumBean.albumId,
                                                        albumBean.lastTrackId,
                                                        true,
                                                        true,
                                                        null
                                                );
                                                data.add(history);
                                            }

                                            // A record whose track id does not match stays in
                                            // records, so later pages keep their positions, and
                                            // its track t is tried on the next record.
                                        }
                                    } else {
                                        // Records past the end of the returned tracks get the same
                                        // placeholder outside search mode.
                                        if (!searching) {
                                            HistoryBean history = new HistoryBean(
                                                    "",
                                                    "",
                                                    albumBean.albumTitle,
                                                    0,
                                                    0,
                                                    albumBean.albumId,
                                                    albumBean.lastTrackId,
                                                    true,
                                                    true,
                                                    null
                                            );
                                            data.add(history);
                                        }
                                    }
                                }

                                // Hands the rows built here to buildHistory. It either requests
                                // the albums of the unpaid tracks or, with none, handles only the
                                // page-1 empty state.
                                buildHistory(data, freeList, errorList);
                            }

                            @Override
                            public void fail(String error) {
                                // A failed page request shows showEmpty rather than showEmpty2.
                                if (view != null) {
                                    view.showEmpty();
                                }
                            }
                        }));
            } else {
                if (view != null) {
                    view.hideLoading();
                }
            }
        }
    }
}
