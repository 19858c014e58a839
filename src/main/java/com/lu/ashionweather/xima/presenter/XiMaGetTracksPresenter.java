/*
 * Loads an album's tracks one page at a time, shows them through the view listener and reports
 * them as browse records. loadTracks asks XiMaClient for 20 tracks per page and stores the reply
 * in currentListTrack. It then runs the inherited fillTrackPlayInfo, and only after that succeeds
 * hands the page to the view and calls recordPlays. showCachedTracks builds the same ListTrack
 * shape from the PlayQueue singleton with no network request. The recordEnabled flag decides
 * whether recordPlays posts anything, and every request goes into activeCalls so that
 * BasePresenter.onDestroy can cancel it.
 */
package com.lu.ashionweather.xima.presenter;

import com.lu.ashionweather.xima.utils.XiMaUtils;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import app.callback.TrackListener;
import app.request.DataCallback;
import app.request.PlayQueue;
import app.request.XiMaClient;
import com.lu.ashionweather.xima.net.parameter.AlbumBrowseParameter;
import com.lu.ashionweather.xima.net.parameter.AlbumBrowseRecordParameter;
import app.util.NetworkUtils;

import com.lu.ashionweather.xima.activity.AlbumDetailActivity;
import com.lu.ashionweather.xima.net.bean.AlbumPageAndCount;
import com.lu.ashionweather.xima.net.bean.AlbumPlayRecord;
import com.lu.ashionweather.xima.net.bean.ListTrack;
import com.lu.ashionweather.xima.net.bean.Track;
import com.lu.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class XiMaGetTracksPresenter extends AbstractGetPlayTrackPresenter<TrackListener>
{
    /**
     * The most recent page request, kept so that a newer loadTracks call can cancel it.
     */
    public Call tracksCall;
    /**
     * Last page that loaded; its total page count sets the upper bound for later page requests.
     */
    public ListTrack currentListTrack;
    /**
     * Set true after each successful load and false once a record post succeeds, so a page is
     * reported at most once unless a load re-enables it.
     */
    public boolean recordEnabled = true;
    /**
     * Reused across calls and cleared each time.
     */
    public List<AlbumPlayRecord> playRecords;

    /**
     * No lifecycle owner is registered here, so onDestroy is not triggered automatically, and
     * recording stays off until a load succeeds.
     */
    public XiMaGetTracksPresenter(TrackListener view) {
        super(view, null);
        recordEnabled = false;
    }

    public XiMaGetTracksPresenter(LifecycleOwner activity, TrackListener view) {
        super(view, activity);
    }

    /**
     * Builds one AlbumPlayRecord per track, each with the page's album id and its own
     * currentTimeMillis reading. Null or empty track lists post nothing, and a failed post leaves
     * recording on.
     */
    public void recordPlays(ListTrack listTrack) {
        if(recordEnabled && listTrack != null) {
            List<Track> tracks = listTrack.getTracks();
            if(tracks != null && !tracks.isEmpty()) {
                if(playRecords == null)
                    playRecords = new ArrayList();

                playRecords.clear();
                for(int i=0;i < tracks.size(); i++) {
                    Track track = tracks.get(i);
                    AlbumPlayRecord playRecord = new AlbumPlayRecord(listTrack.getAlbumId(), track.getId(), System.currentTimeMillis());
                    playRecords.add(playRecord);
                }

                AlbumBrowseRecordParameter browseRequest = new AlbumBrowseRecordParameter(XiMaUtils.getDeviceId(BaseApplication.getAppContext()),
                        System.currentTimeMillis(),
                        playRecords);

                Call call = XiMaClient.getInstance().postAlbumBrowseRecords(browseRequest, new DataCallback<ResponseBody>() {
                    @Override
                    public void success(ResponseBody body) {
                        setRecordEnabled(XiMaGetTracksPresenter.this, false);
                    }

                    @Override
                    public void fail(String errorMessage) {

                    }
                });
                // Tracked so onDestroy cancels it if the owner is destroyed first.
                activeCalls.add(call);
            }
        }
    }

    /**
     * 分页加载专辑的声音
     * @param albumId 专辑id
     * @param page 页码
     * @param asc 是否升序
     */
    public void loadTracks(int albumId, int page, boolean asc) {
        if(!NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
            if(view != null) {
                view.onError();
            }
            return;
        } else {
            // && binds tighter than ||, so this reads (loaded && page > total) || page < 1. Page 0
            // always finishes, but a high page finishes only after one page has loaded; for
            // example, with 3 total pages, page 4 calls onFinish.
            if (currentListTrack != null && page > currentListTrack.getTotalPage() || page < 1) {
                if(view != null) {
                    view.onFinish();
                }
                return;
            }
        }

        // isExecuted is true once the call has been enqueued, so any earlier request still in
        // flight is cancelled before a new one replaces it.
        if(tracksCall != null && tracksCall.isExecuted()) {
            tracksCall.cancel();
        }

        XiMaClient xiMaClient = XiMaClient.getInstance();
        // Sort order is sent as the string "asc" or "desc", and the page size is fixed at 20.
        AlbumBrowseParameter request = new AlbumBrowseParameter(XiMaUtils.getDeviceId(BaseApplication.getAppContext()),
                System.currentTimeMillis(),
                albumId,
                asc ? "asc" : "desc",
                page,
                20);

        tracksCall = xiMaClient.fetchAlbumsBrowse(request, new DataCallback<ListTrack>() {
            @Override
            public void success(ListTrack listTrack) {
                // Stored before the view check, so page bounds stay current even after the view is
                // cleared.
                setCurrentListTrack(XiMaGetTracksPresenter.this, listTrack);
                if(view != null) {
                    List<Track> tracks = listTrack.getTracks();
                    // The view receives the page only after play info has been filled; a fill
                    // failure reports onLoadFailed instead.
                    fillTrackPlayInfo(tracks, new DataCallback() {
                        @Override
                        public void success(Object object) {
                            if(view != null) {
                                view.onTracksLoaded(listTrack);
                                // Re-enabled so each freshly loaded page is reported once.
                                setRecordEnabled(XiMaGetTracksPresenter.this, true);
                                recordPlays(listTrack);
                            }
                        }

                        @Override
                        public void fail(String errorMessage) {
                            if(view != null) {
                                view.onLoadFailed();
                            }
                        }
                    });
                }
            }

            @Override
            public void fail(String errorMessage) {
                if(view != null) {
                    view.onLoadFailed();
                }
            }
        });

        activeCalls.add(tracksCall);
    }

    /**
     * 用播放队列中的声音刷新页面，在专辑详情页时同时上报播放记录
     */
    public void showCachedTracks(Activity activity) {
        // Page counts and album id come from the play queue, not from currentListTrack, so page
        // bounds in loadTracks are unaffected.
        AlbumPageAndCount albumPageAndCount = PlayQueue.getInstance().getPageInfo();
        List<Track> trackList = PlayQueue.getInstance().getTracks();

        ListTrack listTrack = new ListTrack();
        listTrack.setTotalPage(albumPageAndCount.totalPage);
        listTrack.setTotalCount(albumPageAndCount.totalCount);
        listTrack.setTracks(trackList);
        listTrack.setAlbumId(PlayQueue.getInstance().getAlbumId());

        if(view != null) {
            view.onTracksLoaded(listTrack);
        }

        // Only the album detail screen reports records, and still only while recordEnabled is
        // true.
        if(activity instanceof AlbumDetailActivity) {
            recordPlays(listTrack);
        }
    }

    /**
     * Static setters let the anonymous callbacks update fields; each returns the value it
     * assigned.
     */
    public static boolean setRecordEnabled(XiMaGetTracksPresenter presenter, boolean recordEnabled) {
        presenter.recordEnabled = recordEnabled;
        return recordEnabled;
    }

    public static ListTrack setCurrentListTrack(XiMaGetTracksPresenter presenter, ListTrack currentListTrack) {
        presenter.currentListTrack = currentListTrack;
        return currentListTrack;
    }
}
