/*
 * Callback contract for a load that reports its start, albums or cards, a failure, or an empty
 * result.
 */
package app.callback;

import com.lu.ashionweather.xima.net.bean.Album;
import com.lu.ashionweather.xima.net.bean.AlbumCardBean;

import java.util.List;

public interface AlbumCardListener {

    void onLoadStart();

    void onAlbumsLoaded(List<Album> albums);

    void onCardsLoaded(List<AlbumCardBean> cards);

    void onError();

    void onEmpty();
}
