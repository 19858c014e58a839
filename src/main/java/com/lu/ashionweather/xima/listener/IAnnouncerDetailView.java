/*
 * Callback contract for a view that shows one announcer's albums and tracks, with a success method
 * and a failure method for each request.
 */
package com.lu.ashionweather.xima.listener;

import com.lu.ashionweather.xima.net.bean.AnnouncerAlbums;
import com.lu.ashionweather.xima.net.bean.AnnouncerTracks;

public interface IAnnouncerDetailView {
    void getAnnouncerAlbums(AnnouncerAlbums announcerAlbums);
    void getAnnouncerAlbumsFailed();
    void getAnnouncerTracks(AnnouncerTracks announcerTracks);
    void getAnnouncerTracksFailed();
}
