package app.callback;

import com.lu.ashionweather.xima.net.bean.ListTrack;

/**
 * PlayQueue rolls back its page counter on onLoadFailed, onError and onFinish.
 */
public interface TrackListener {
    void onLoadFailed();

    void onFinish();

    void onTracksLoaded(ListTrack listTrack);

    void onError();
}
