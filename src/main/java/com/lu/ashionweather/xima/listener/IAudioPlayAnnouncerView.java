/*
 * Adds recommended-album and announcer-album results to the announcer callbacks, and pairs each
 * result with its own failure method.
 */
package com.lu.ashionweather.xima.listener;

import com.lu.ashionweather.xima.net.bean.Album;

import java.util.List;

public interface IAudioPlayAnnouncerView extends IAnnouncerView{
    void getRecommendAlbums(List<Album> albums);
    void getRecommendAlbumsFailed();
    void getAnnouncerAlbums(List<Album> albums);
    void getAnnouncerAlbumsFailed();
}
