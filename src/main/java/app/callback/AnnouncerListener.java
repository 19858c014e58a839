/*
 * Receives an announcer's albums and tracks as separate results, plus completion and error
 * signals.
 */
package app.callback;

import com.lu.ashionweather.xima.net.bean.AnnouncerAlbums;
import com.lu.ashionweather.xima.net.bean.AnnouncerTracks;

public interface AnnouncerListener {
    void onAlbumsLoaded(AnnouncerAlbums albums);

    void onTracksLoaded(AnnouncerTracks tracks);

    void onComplete();

    void onError();

}
