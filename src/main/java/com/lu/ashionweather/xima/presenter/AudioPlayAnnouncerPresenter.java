/*
 * Loads album lists for the playing screen and hands them to an AlbumListListener view.
 * loadAnnouncerAlbums fetches one announcer's albums, removes the album being played, and appends
 * the rest through onAlbumsAppended. loadAlbumList fetches albums recommended for a given album
 * and shows them through onAlbumsBrowsed. Each request's call object is added to the base class's
 * activeCalls, and every callback checks that the view is still set before using it.
 */
package com.lu.ashionweather.xima.presenter;

import com.lu.ashionweather.xima.utils.XiMaUtils;

import com.lu.ashionweather.xima.net.bean.Album;
import com.lu.ashionweather.xima.net.bean.AnnouncerAlbums;
import com.lu.base.BaseApplication;
import com.lu.base.BasePresenter;

import java.util.List;

import androidx.lifecycle.LifecycleOwner;

import app.callback.AlbumListListener;
import app.request.DataCallback;
import app.request.XiMaClient;
import com.lu.ashionweather.xima.net.parameter.RelativeAlbumsParameter;
import com.lu.ashionweather.xima.net.parameter.AnnouncerAlbumsParameter;

/**
 * 加载主播专辑的presenter
 */
public class AudioPlayAnnouncerPresenter extends BasePresenter<AlbumListListener> {


    public AudioPlayAnnouncerPresenter(AlbumListListener listener, LifecycleOwner activity) {
        super(listener, activity);
    }

    /**
     * 加载对应主播的专辑
     * @param announcerId 主播的id
     * @param albumId 专辑的id
     */
    public void loadAnnouncerAlbums(int announcerId, int albumId) {
        // Requests page 1 with up to 100 albums of this announcer, stamped with the device id and
        // the current time.
        activeCalls.add( XiMaClient.getInstance().fetchAnnouncerAlbums(new AnnouncerAlbumsParameter(XiMaUtils.getDeviceId(BaseApplication.getAppContext())
                , System.currentTimeMillis(), announcerId, 1, 100, false), new DataCallback<AnnouncerAlbums>() {
            @Override
            public void success(AnnouncerAlbums albums) {
                // A null or empty response is silently dropped, so the view gets neither albums
                // nor an error in that case.
                if (view != null  && albums != null && ! albums.getAlbums().isEmpty()) {
                    List<Album> albumList = albums.getAlbums();
                    // 需要把当前专辑踢出去
                    for (int i = albumList.size() - 1; i >= 0; i --) {
                        if (albumId == albumList.get(i).getId()) {
                            albumList.remove(i);
                            break;
                        }
                    }
                    // The response's own list is passed on after being changed in place, not a
                    // copy.
                    view.onAlbumsAppended(albumList);
                }
            }

            @Override
            public void fail(String message) {
                if (view != null) {
                    // A failed announcer request is reported as an error, while a failed
                    // recommendation request below is reported as empty.
                    view.onError();
                }
            }
        }));
    }

    /**
     * 根据专辑id加载专辑列表
     * @param albumId 专辑的id
     */
    public void loadAlbumList(int albumId) {
        // Recommendations are keyed only by the album id, with no paging arguments.
        activeCalls.add(XiMaClient.getInstance().fetchRecommendAlbumsByAlbumId(new RelativeAlbumsParameter(XiMaUtils.getDeviceId(BaseApplication.getAppContext())
                , System.currentTimeMillis(), albumId), new DataCallback<List<Album>>() {
            @Override
            public void success(List<Album> albums) {
                // Null or empty results reach neither callback, so the view keeps its previous
                // state.
                if (view != null &&  albums != null && !albums.isEmpty()) {
                    view.onAlbumsBrowsed(albums);
                }
            }

            @Override
            public void fail(String message) {
                if (view != null) {
                    // Failure shows the empty state rather than an error.
                    view.onEmpty();
                }
            }
        }));
    }
}
