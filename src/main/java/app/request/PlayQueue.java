/*
 * Holds the playback queue of one album: loaded tracks, the current index into them, the liked
 * flag and page counters for growing the list in either direction. loadPage moves nextPage or
 * prevPage and asks the tracks presenter for that page; onTracksLoaded appends or prepends the
 * result, and the failure callbacks undo the counter move through finishPendingLoad.
 * requestLastPlayed fetches a last-played page and passes it to restoreState, which replaces the
 * whole queue. loadingNext and loadCallback belong to the latest loadPage call only, so a second
 * call before the first answers overwrites them.
 */
package app.request;

import com.lu.ashionweather.xima.net.bean.AlbumPageAndCount;
import com.lu.ashionweather.xima.net.bean.LastPlayTracks;
import com.lu.ashionweather.xima.net.bean.ListTrack;
import com.lu.ashionweather.xima.net.bean.SimpleAlbum;
import com.lu.ashionweather.xima.net.bean.Track;
import com.lu.ashionweather.xima.presenter.GetLastTracksPresenter;
import com.lu.ashionweather.xima.presenter.XiMaGetTracksPresenter;
import com.lu.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

import app.player.AnnouncerManager;
import app.callback.DurationsListener;
import app.callback.LastPlayListener;
import app.callback.SuccessCallback;
import app.callback.TrackListener;

public class PlayQueue implements TrackListener {

    /**
     * Shared queue built on the first getInstance call; after clearInstance the next call creates
     * a new, empty queue.
     */
    public static PlayQueue instance = null;
    public int albumId;
    public boolean liked;
    public AlbumPageAndCount pageInfo;
    public List<Track> tracks;

    /**
     * -1 means no counter yet and loadPage starts at page 1; otherwise each holds the page last
     * requested or restored on its side.
     */
    public int prevPage = -1;
    public int nextPage = -1;

    public int currentIndex;
    public SimpleAlbum album;

    public XiMaGetTracksPresenter presenter;
    /**
     * Direction of the latest loadPage; selects append or prepend and which counter a failure
     * rolls back.
     */
    public boolean loadingNext;

    /**
     * Set from issuing a page request until the first loaded, start, error or finish callback, so
     * finishPendingLoad rolls back at most once.
     */
    public boolean pendingLoad;

    public SuccessCallback loadCallback;

    public PlayQueue() {
        tracks = new ArrayList<>();
    }

    public static PlayQueue getInstance() {
        if (instance == null) {
            synchronized (PlayQueue.class) {
                if (instance == null) {
                    instance = new PlayQueue();
                }
            }
        }
        return instance;
    }

    public void clearInstance() {
        instance = null;
    }

    public SimpleAlbum getAlbum() {
        return album;
    }

    public int getAlbumId() {
        return albumId;
    }

    public AlbumPageAndCount getPageInfo() {
        return pageInfo;
    }

    public int getPrevPage() {
        return prevPage;
    }

    public int getNextPage() {
        return nextPage;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public List<Track> getTracks() {
        return tracks;
    }

    public Track getCurrentTrack() {
        if (tracks != null && currentIndex < tracks.size())
            return tracks.get(currentIndex);
        return null;
    }

    public Boolean getLiked() {
        return liked;
    }

    public void setCurrentIndex(int index) {
        this.currentIndex = index;
    }

    /**
     * The test parses as (!this.liked) == liked, so it passes only when the flag changes: stored
     * false, argument true gives true == true. tracks must hold an element at currentIndex, or get
     * throws.
     */
    public void setLiked(boolean liked) {
        if (!this.liked == liked) {
            this.liked = liked;
            requestLastPlayed(
                    albumId, tracks.get(currentIndex).getId(),
                    this.liked, album, new SuccessCallback() {
                        @Override
                        public void onSuccess() {
                            AnnouncerManager manager = AnnouncerManager.getInstance();
                            String status = manager.getStatus();
                            // Any status except STOP, including null, triggers a refresh.
                            if (!"STOP".equals(status)) {
                                manager.requestRefresh(BaseApplication.getAppContext());
                            }
                        }
                    });

        }
    }

    /**
     * Builds a new presenter per call; onEmpty does nothing, so the queue is untouched and
     * callback never runs.
     */
    public void requestLastPlayed(final int albumId, final int trackId,
                                  final boolean liked, final SimpleAlbum album,
                                  final SuccessCallback callback) {
        GetLastTracksPresenter presenter = new GetLastTracksPresenter(new LastPlayListener() {
            @Override
            public void onEmpty() {

            }

            @Override
            public void onLastPlayLoaded(LastPlayTracks lastPlay, boolean liked) {
                // Reset first so the queue starts at its first track when trackId is not in the
                // returned page.
                currentIndex = 0;
                // Both counters take the current page: with current_page 3, loadPage(true) then
                // asks for page 4 and loadPage(false) for page 2.
                restoreState(albumId, new AlbumPageAndCount(
                                lastPlay.getTotal_page(), lastPlay.getTotal_count()),
                        lastPlay.getTracks(), lastPlay.getCurrent_page(),
                        lastPlay.getCurrent_page(), liked, currentIndex, album);
                for (int i = 0; i < tracks.size(); i++) {
                    if (trackId == tracks.get(i).getId()) {
                        currentIndex = i;
                        break;
                    }
                }
                // Skipped when the page held no tracks.
                if (callback != null && !tracks.isEmpty()) {
                    callback.onSuccess();
                }
            }
        });
        presenter.loadLastTracks(albumId, trackId, liked);
    }

    /**
     * Refills the existing list rather than replacing it, so a list earlier returned by getTracks
     * shows the new contents.
     */
    public void restoreState(int id, AlbumPageAndCount pageInfo,
                             List<Track> tracks, int prevPage, int nextPage,
                             boolean liked, int index, SimpleAlbum album) {
        this.albumId = id;
        this.pageInfo = pageInfo;
        this.liked = liked;
        this.tracks.clear();
        this.tracks.addAll(tracks);
        this.prevPage = prevPage;
        this.nextPage = nextPage;
        this.currentIndex = index;
        this.album = album;
    }

    /**
     * Loads one more page only when the last wanted index lies past the loaded tracks but below
     * totalCount; pageInfo must be set then. Example: currentIndex 8, count 5, 10 tracks and
     * totalCount 30 give index 12, so a page loads first; with totalCount 11, durations for
     * indexes 8 and 9 return at once. A failed or empty page leaves the listener uncalled.
     */
    public void loadDurations(int count, DurationsListener listener) {
        if ((currentIndex + count - 1) >= tracks.size()
                && (currentIndex + count - 1) < pageInfo.totalCount) {
            loadPage(true, new SuccessCallback() {
                @Override
                public void onSuccess() {
                    notifyDurations(count, listener);
                }
            });
        } else {
            List<Integer> result = collectDurations(count);
            if (listener != null) {
                listener.onDurationsLoaded(result);
            }
        }
    }

    private void notifyDurations(int count, DurationsListener durationsListener) {
        List<Integer> result = collectDurations(count);
        if (durationsListener != null) {
            durationsListener.onDurationsLoaded(result);
        }
    }

    /**
     * Takes up to count durations from currentIndex on, clipped at the list end; a count of zero
     * or less gives an empty list.
     */
    public final List<Integer> collectDurations(int count) {
        List<Integer> result = new ArrayList<>();
        for (int i = currentIndex; i < Math.min(currentIndex + count, tracks.size()); i++) {
            result.add(tracks.get(i).getDuration());
        }
        return result;
    }

    /**
     * The counter moves before the request and pendingLoad is set after it, letting a failure
     * callback move it back.
     */
    public void loadPage(boolean isNext, SuccessCallback callback) {
        this.loadingNext = isNext;
        this.loadCallback = callback;
        if (presenter == null) {
            presenter = new XiMaGetTracksPresenter(this);
        }
        if (isNext) {
            if (nextPage == -1) {
                nextPage = 1;
            } else {
                nextPage += 1;
            }
            presenter.loadTracks(albumId, nextPage, liked);
        } else {
            if (prevPage == -1) {
                prevPage = 1;
            } else {
                prevPage -= 1;
            }
            presenter.loadTracks(albumId, prevPage, liked);
        }
        pendingLoad = true;
    }

    @Override
    public void onTracksLoaded(ListTrack listTrack) {
        pendingLoad = false;
        List<Track> originTracks = listTrack.getTracks();
        if (loadingNext) {
            tracks.addAll(originTracks);
        } else {
            tracks.addAll(0, originTracks);
            // Prepending shifts the current track right: currentIndex 2 with 20 new tracks becomes
            // 22, the same track.
            currentIndex += originTracks.size();
        }
        // An empty page clears pendingLoad without running loadCallback, so its counter move is
        // kept.
        if (loadCallback != null && !originTracks.isEmpty()) {
            loadCallback.onSuccess();
        }
    }

    @Override
    public void onLoadFailed() {
        finishPendingLoad();
    }

    @Override
    public void onError() {
        finishPendingLoad();
    }

    @Override
    public void onFinish() {
        finishPendingLoad();
    }

    // Rolls back the page counter moved by the last loadPage call.
    public final void finishPendingLoad() {
        // With nextPage moved from 3 to 4, onError then onFinish leaves 3, not 2, because the
        // first rollback clears the flag.
        if (pendingLoad) {
            if (loadingNext) {
                nextPage--;
            } else {
                prevPage++;
            }
            pendingLoad = false;
        }
    }
}
