/*
 * Delivers last-played tracks plus a flag, or signals an empty result.
 */
package app.callback;

import com.lu.ashionweather.xima.net.bean.LastPlayTracks;

public interface LastPlayListener {
    void onEmpty();

    void onLastPlayLoaded(LastPlayTracks tracks, boolean next);
}
