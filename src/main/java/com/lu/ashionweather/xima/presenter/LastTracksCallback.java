/*
 * First callback in the last-play chain of GetLastTracksPresenter. On success it asks the
 * presenter to fill in play info for the returned tracks, chaining a ResolvedTracksCallback that
 * keeps both the response and the sort order. On failure it shows the empty state.
 */
package com.lu.ashionweather.xima.presenter;

import com.lu.ashionweather.xima.net.bean.LastPlayTracks;

import app.request.DataCallback;

public class LastTracksCallback implements DataCallback<LastPlayTracks> {

    public final GetLastTracksPresenter presenter;
    public final boolean asc;

    public LastTracksCallback(GetLastTracksPresenter presenter, boolean asc) {
        this.presenter = presenter;
        this.asc = asc;
    }

    @Override
    public void success(LastPlayTracks lastPlayTracks) {
        if (presenter.view != null) {
            // The view is checked here and again in ResolvedTracksCallback, because it may be
            // cleared while the play info is being filled.
            presenter.fillTrackPlayInfo(lastPlayTracks.getTracks(), new ResolvedTracksCallback(this, lastPlayTracks));
        }
    }

    @Override
    public void fail(String message) {
        if (presenter.view != null) {
            presenter.view.onEmpty();
        }
    }
}
