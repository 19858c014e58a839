/*
 * Callbacks for an album search view: guess-like albums, stored search strings, search results,
 * failure and end of loading.
 */
package com.lu.ashionweather.xima.listener;

import com.lu.ashionweather.xima.net.bean.Album;

import java.util.List;

public interface IXiMaAlbumSearchView {
    void getGuessLikeAlbums(List<Album> beans);
    void getSearchHistoryList(List<String> search);
    void getAlbumsList(List<Album> albums);
    void Failed();
    void loadOver();
}
