/*
 * Final callback of the last-play chain. Whatever result it receives is ignored; on success it
 * shows the tracks from the first fetch with the saved sort order, and on failure the empty state.
 * It implements DataCallback without a type argument.
 */
package com.lu.ashionweather.xima.presenter;

import com.lu.ashionweather.xima.net.bean.LastPlayTracks;

import app.request.DataCallback;

public class ResolvedTracksCallback implements DataCallback {
    public final LastTracksCallback callback;
    public final LastPlayTracks tracks;

    public ResolvedTracksCallback(LastTracksCallback callback, LastPlayTracks tracks) {
        this.callback = callback;
        this.tracks = tracks;
    }

    @Override
    public void success(Object o) {
        if (callback.presenter.view != null) {
            // The tracks come from the saved first response, not from the success argument.
            callback.presenter.view.onLastPlayLoaded(tracks, callback.asc);
        }
    }

    @Override
    public void fail(String s) {
        if (callback.presenter.view != null) {
            callback.presenter.view.onEmpty();
        }
    }
}
