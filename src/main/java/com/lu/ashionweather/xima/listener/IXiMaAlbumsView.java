/*
 * Callbacks for an album list view: card groups, album pages, failure, end of loading, and a
 * separate network-error signal.
 */
package com.lu.ashionweather.xima.listener;

import com.lu.ashionweather.xima.net.bean.Album;
import com.lu.ashionweather.xima.net.bean.AlbumCardBean;

import java.util.List;

public interface IXiMaAlbumsView {
    void getAlbumCardList(List<AlbumCardBean> albumCardBeanList);
    void getAlbumsList(List<Album> albums);
    void Failed();
    void loadOver();
    void onNetError();
}
