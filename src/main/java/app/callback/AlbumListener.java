/*
 * Reports loaded albums, appended album pages, loaded tag strings, errors and empty results.
 */
package app.callback;

import com.lu.ashionweather.xima.net.bean.Album;

import java.util.List;

public interface AlbumListener {

    void onAlbumsLoaded(List<Album> album);

    void onAlbumsAppended(List<Album> album);

    void onTagsLoaded(List<String> tags);

    void onError();

    void onEmpty();
}
