/*
 * Loads the data for an announcer's detail page: a single album by id, the announcer's album list
 * and the announcer's track list. Each request is kept in activeCalls and reports to the attached
 * view, except loadAlbum, which reports to a callback supplied by the caller. Failures map to
 * different calls: onEmpty for the single album, onComplete for the album list and onError for the
 * tracks.
 */
package com.lu.ashionweather.xima.presenter;

import com.lu.ashionweather.xima.utils.XiMaUtils;

import com.lu.ashionweather.xima.net.bean.Album;
import com.lu.ashionweather.xima.net.bean.AnnouncerAlbums;
import com.lu.ashionweather.xima.net.bean.AnnouncerTracks;
import com.lu.base.BaseApplication;
import com.lu.base.BasePresenter;

import java.util.List;

import androidx.lifecycle.LifecycleOwner;

import app.callback.AnnouncerListener;
import com.lu.ashionweather.xima.net.parameter.AnnouncerAlbumsParameter;
import com.lu.ashionweather.xima.net.parameter.BatchTrackParameter;
import app.request.DataCallback;
import app.request.XiMaClient;

public class AnnouncerDetailPresenter extends BasePresenter<AnnouncerListener>{

    public AnnouncerDetailPresenter(AnnouncerListener view, LifecycleOwner activity) {
        super(view, activity);
    }

    /**
     * Reuses the batch album endpoint with one id sent as a string, so 42 becomes "42". Only the
     * first album of the answer is used, and either an empty answer or a failure calls onEmpty.
     * With a null callback the result is dropped.
     */
    public void loadAlbum(int albumId, final AlbumCallback callback) {
        String deviceId = XiMaUtils.getDeviceId(BaseApplication.getAppContext());
        activeCalls.add(XiMaClient.getInstance().fetchAlbumsByIds(new BatchTrackParameter(
                deviceId,
                System.currentTimeMillis(),
                String.valueOf(albumId)
        ), new DataCallback<List<Album>>() {
            @Override
            public void success(List<Album> albums) {
                if (callback != null) {
                    if (albums.size() > 0) {
                        callback.onAlbumLoaded(albums.get(0));
                    } else {
                        callback.onEmpty();
                    }
                }
            }

            @Override
            public void fail(String error) {
                if (callback != null) {
                    callback.onEmpty();
                }
            }
        }));
    }

    /**
     * Requests the announcer's albums with the fixed arguments 1 and 100. On failure the view only
     * gets onComplete, not an error call.
     */
    public void loadAlbums(int announcerId) {
        String deviceId = XiMaUtils.getDeviceId(BaseApplication.getAppContext());
        AnnouncerAlbumsParameter request = new AnnouncerAlbumsParameter(
                deviceId,
                System.currentTimeMillis(),
                announcerId,
                1,
                100, false);
        activeCalls.add(XiMaClient.getInstance().fetchAnnouncerAlbums(
                request,
                new DataCallback<AnnouncerAlbums>() {
                            @Override
                            public void success(AnnouncerAlbums albums) {
                                if (view != null) {
                                    view.onAlbumsLoaded(albums);
                                }
                            }

                            @Override
                            public void fail(String error) {
                                if (view != null) {
                                    view.onComplete();
                                }
                            }
                        }));
    }

    /**
     * Uses the album parameter type, with 1, 3 and the "desc" order, to request the announcer's
     * tracks. A failure calls onError.
     */
    public void loadTracks(int announcerId) {
        String deviceId = XiMaUtils.getDeviceId(BaseApplication.getAppContext());
        AnnouncerAlbumsParameter albumRequest = new AnnouncerAlbumsParameter(
                deviceId,
                System.currentTimeMillis(),
                announcerId,
                1,
                3,
                false, "desc"
        );
        activeCalls.add(XiMaClient.getInstance().fetchAnnouncerTracks(
                albumRequest,
                new DataCallback<AnnouncerTracks>() {
                            @Override
                            public void success(AnnouncerTracks tracks) {
                                if (view != null) {
                                    view.onTracksLoaded(tracks);
                                }
                            }

                            @Override
                            public void fail(String error) {
                                if (view != null) {
                                    view.onError();
                                }
                            }
                        }));
    }

    /**
     * Lets the caller of loadAlbum receive either the album or the empty outcome without going
     * through the presenter's view.
     */
    public interface AlbumCallback {
        void onEmpty();
        void onAlbumLoaded(Album album);
    }
}
