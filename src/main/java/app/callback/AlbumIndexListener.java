/*
 * Receives a click on an album together with its index.
 */
package app.callback;

import com.lu.ashionweather.xima.net.bean.Album;

public interface AlbumIndexListener {
    void onAlbumClick(int index, Album album);
}
