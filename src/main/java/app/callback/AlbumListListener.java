/*
 * Adds browsed albums, appended album pages, an error and an empty result to the whole-bean
 * callbacks.
 */
package app.callback;

import com.lu.ashionweather.xima.net.bean.Album;

import java.util.List;

public interface AlbumListListener extends WholeBeanListener {

    void onError();

    void onAlbumsBrowsed(List<Album> albums);

    void onAlbumsAppended(List<Album> albums);

    void onEmpty();
}
