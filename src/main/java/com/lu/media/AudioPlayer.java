/*
 * Playlist audio player over a single Android MediaPlayer. onPlay resets the player, picks a
 * clamped index and starts asynchronous preparation. The inner MediaPlayerListener then receives
 * the player's callbacks, clears the preparing flag and starts playback once prepared. Callers
 * drive it with start, pause, stop, seek, next and before, and each change is reported to its own
 * listener list as a new AudioInfo built from the current item and a position. The preparing flag
 * and currentAudio are shared between caller threads and player callbacks under the instance lock;
 * release must come last.
 */
package com.lu.media;

import android.content.Context;
import android.media.MediaPlayer;

import com.lu.media.listener.OnCompleteListener;
import com.lu.media.listener.OnErrorListener;
import com.lu.media.listener.OnPauseListener;
import com.lu.media.listener.OnPreparedListener;
import com.lu.media.listener.OnSeekListener;
import com.lu.media.listener.OnStartListener;
import com.lu.media.listener.OnStopListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AudioPlayer {

    private final Context context;

    private MediaPlayer mediaPlayer;

    private final List<AudioInfo> infoList;

    private final MediaPlayerListener listener;

    private final List<OnStopListener> stopListenerList;

    private final List<OnPauseListener> pauseListenerList;

    private final List<OnStartListener> startListenerList;

    private final List<OnSeekListener> seekListenerList;

    private final List<OnCompleteListener> completeListeners;

    private final List<OnPreparedListener> preparedListeners;

    private final List<OnErrorListener> errorListeners;

    /**
     * Set while prepareAsync is pending; start, stop and seek refuse during it. It is volatile so
     * the unlocked first check sees writes made under the lock by another thread.
     */
    private volatile boolean preparing;

    /**
     * Index of the item last chosen by onPlay, -1 before the first play. On a fresh player next()
     * asks for 0, and before() asks for -2, which the clamp turns into 0.
     */
    private int index;
    /**
     * Item being prepared or played; it is null before the first play and after a data-source
     * failure, and while null start, stop and seek return false.
     */
    private AudioInfo currentAudio;

    /**
     * Records whether playback was running when seek began, so onSeekComplete knows whether to
     * restart it.
     */
    private boolean isPlayLastSeek = false;

    public AudioPlayer(Context context) {
        this.context = context;
        this.infoList = new ArrayList<>();
        this.listener = new MediaPlayerListener();

        this.stopListenerList = new ArrayList<>();
        this.pauseListenerList = new ArrayList<>();
        this.startListenerList = new ArrayList<>();
        this.seekListenerList = new ArrayList<>();
        this.completeListeners = new ArrayList<>();
        this.preparedListeners = new ArrayList<>();
        this.errorListeners = new ArrayList<>();

        this.index = -1;
        initMediaPlayer();
    }

    private void initMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(listener);
        mediaPlayer.setOnPreparedListener(listener);
        mediaPlayer.setOnSeekCompleteListener(listener);
        mediaPlayer.setOnErrorListener(listener);
    }

    /**
     * Stop listeners receive the position read before the reset; currentAudio and index are left
     * as they were.
     */
    public void reset() {
        synchronized (this) {
            int currentPosition = mediaPlayer.getCurrentPosition();
            if (currentAudio != null) {
                for (OnStopListener stopListener : stopListenerList) {
                    stopListener.onStop(new AudioInfo(currentAudio, currentPosition));
                }
            }
            mediaPlayer.reset();
            preparing = false;
        }
    }

    /**
     * Returns false while preparing or with no current item. The flags are checked once without
     * the lock for a cheap exit, and again inside it because onPlay or onPrepared may change them
     * in between.
     */
    public boolean start() {

        if (!preparing && currentAudio != null) {
            synchronized (this) {
                if (!preparing && currentAudio != null) {
                    for (OnStartListener startListener : startListenerList) {
                        // progress is refreshed inside the loop, so it is updated only when at
                        // least one start listener is registered.
                        currentAudio.progress = mediaPlayer.getCurrentPosition();
                        startListener.onStart(currentAudio);
                    }
                    mediaPlayer.start();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Uses the same double check as start; listeners receive the position from before the stop.
     */
    public boolean stop() {
        if (!preparing && currentAudio != null) {
            synchronized (this) {
                if (!preparing && currentAudio != null) {
                    int currentPosition = mediaPlayer.getCurrentPosition();
                    for (OnStopListener stopListener : stopListenerList) {
                        stopListener.onStop(new AudioInfo(currentAudio, currentPosition));
                    }
                    mediaPlayer.stop();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Guarded by isPlaying rather than preparing, so pausing when already paused returns false and
     * notifies no one.
     */
    public boolean pause() {
        if (mediaPlayer.isPlaying()) {
            synchronized (this) {
                if (mediaPlayer.isPlaying()) {
                    if (currentAudio != null) {
                        for (OnPauseListener pauseListener : pauseListenerList) {
                            pauseListener.onPaused(new AudioInfo(currentAudio, mediaPlayer.getCurrentPosition()));
                        }
                    }
                    mediaPlayer.pause();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns before sound starts; playback begins later, in onPrepared.
     */
    public void start(int index) {
        onPlay(index, true);
    }

    /**
     * On the first item, index - 1 is -1 and the clamp turns it back into 0, so this restarts item
     * 0.
     */
    public void before() {
        onPlay(index - 1, false);
    }

    /**
     * On the last item the clamp keeps the same index, for example 3 items at index 2 asks for 3
     * and gets 2, so the last item restarts.
     */
    public void next() {
        onPlay(index + 1, true);
    }

    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }


    public void addInfo(List<? extends AudioInfo> infos) {
        this.infoList.addAll(infos);
    }

    public void addInfo(AudioInfo info) {
        this.infoList.add(info);
    }

    public void clear() {
        this.infoList.clear();
    }

    @Deprecated
    public boolean hasNext() {
        // True whenever index names an existing item, including the last one, for example index 2
        // of 3 items.
        return index >= 0 && index < infoList.size();
    }

    @Deprecated
    public boolean hasBefore() {
        // With 3 items this is false at index 0 and true at 1 and 2.
        return index != 0 && index < infoList.size();
    }

    public int getSize() {
        return infoList.size();
    }

    public int getCurrentPosition() {
        // Any exception from the player, including the NullPointerException after release, yields
        // 0.
        try {
            return mediaPlayer.getCurrentPosition();
        } catch (Exception ignored) {
        }
        return 0;
    }

    /**
     * If playback was running, listeners get a pause at the pre-seek position, and onSeekComplete
     * then restarts playback so start listeners see the new position.
     */
    public boolean seek(int msec) {

        if (!preparing && currentAudio != null) {
            synchronized (this) {
                if (!preparing && currentAudio != null) {
                    isPlayLastSeek = mediaPlayer.isPlaying();
                    int fixSec = Math.max(0, msec);
                    // Clamps into 0..duration; with a 180000 ms track, -500 becomes 0 and 200000
                    // becomes 180000.
                    fixSec = Math.min(mediaPlayer.getDuration(), fixSec);
                    int currentPosition = mediaPlayer.getCurrentPosition();
                    mediaPlayer.seekTo(fixSec);
                    if (isPlayLastSeek) {
                        for (OnPauseListener listener : pauseListenerList) {
                            listener.onPaused(new AudioInfo(currentAudio, currentPosition));
                        }
                    }
                    return true;
                }
            }
        }
        return false;
    }

    public int getCurrentTrackDuration() {
        // The item's duration is set in onPrepared; until then it holds whatever the item already
        // carried.
        return currentAudio == null ? 0 : currentAudio.duration;
    }

    public AudioInfo getAudioInfo(int index) {
        // ArrayList throws IndexOutOfBoundsException for an index outside 0..size-1.
        return infoList.get(index);
    }

    public AudioInfo getCurrent() {
        return currentAudio;
    }

    /**
     * No method recreates the player, so playback calls made after this fail on the null field.
     * The playlist itself is not cleared.
     */
    public void release() {
        mediaPlayer.release();
        mediaPlayer = null;
        startListenerList.clear();
        stopListenerList.clear();
        pauseListenerList.clear();
        seekListenerList.clear();
        completeListeners.clear();
        preparedListeners.clear();
        errorListeners.clear();
    }


    public void addOnCompleteListener(OnCompleteListener listener) {
        completeListeners.add(listener);
    }

    public void addOnStopListener(OnStopListener stopListener) {
        stopListenerList.add(stopListener);
    }

    public void addOnPauseListener(OnPauseListener pauseListener) {
        pauseListenerList.add(pauseListener);
    }

    public void addOnStartListener(OnStartListener startListener) {
        startListenerList.add(startListener);
    }

    public void addOnSeekListener(OnSeekListener seekListener) {
        seekListenerList.add(seekListener);
    }

    public void addOnPreparedListener(OnPreparedListener preparedListener) {
        preparedListeners.add(preparedListener);
    }

    public void addOnErrorListener(OnErrorListener errorListener) {
        errorListeners.add(errorListener);
    }

    public void removeOnStopListener(OnStopListener stopListener) {
        stopListenerList.remove(stopListener);
    }

    public void removeOnPauseListener(OnPauseListener pauseListener) {
        pauseListenerList.remove(pauseListener);
    }

    public void removeOnStartListener(OnStartListener startListener) {
        startListenerList.remove(startListener);
    }

    public void removeOnSeekListener(OnSeekListener seekListener) {
        seekListenerList.remove(seekListener);
    }

    public void removeOnCompleteListener(OnCompleteListener listener) {
        completeListeners.remove(listener);
    }

    public void removeOnPreparedListener(OnPreparedListener preparedListener) {
        preparedListeners.remove(preparedListener);
    }

    public void removeOnErrorListener(OnErrorListener errorListener) {
        errorListeners.remove(errorListener);
    }

    /**
     * Notifies pause listeners if something was playing, then resets the player. Under the lock it
     * then marks preparing, selects and rewinds the item and starts asynchronous preparation.
     */
    private void onPlay(int index, boolean isNext) {

        // keep the requested position inside the playlist
        index = Math.max(0, index);
        // With 3 items, a request for 5 becomes 2 and a request for -1 becomes 0.
        index = Math.min(infoList.size() - 1, index);

        if (currentAudio != null && mediaPlayer.isPlaying()) {
            for (OnPauseListener pauseListener : pauseListenerList) {
                pauseListener.onPaused(new AudioInfo(currentAudio, mediaPlayer.getCurrentPosition()));
            }
        }

        // MediaPlayer accepts a new data source only from its idle state, which reset returns it
        // to.
        mediaPlayer.reset();
        try {
            synchronized (this) {
                preparing = true;
                this.index = index;
                currentAudio = infoList.get(index);
                // A replayed item reports from 0 rather than from any progress it stored earlier.
                currentAudio.progress = 0;
                mediaPlayer.setDataSource(context, currentAudio.uri);
                mediaPlayer.prepareAsync();
            }
        } catch (IOException e) {
            // index already points at the failed item; currentAudio is cleared so start, stop and
            // seek refuse until another item is prepared.
            preparing = false;
            currentAudio = null;
        }
    }

    /**
     * Non-static so it can reach the outer player's state; a single instance is registered for all
     * four MediaPlayer callbacks in initMediaPlayer.
     */
    public class MediaPlayerListener implements MediaPlayer.OnCompletionListener,
            MediaPlayer.OnPreparedListener,
            MediaPlayer.OnSeekCompleteListener,
            MediaPlayer.OnErrorListener {


        @Override
        public void onCompletion(MediaPlayer mp) {
            // Reports the duration as the final position and does not advance to the next item.
            if (currentAudio != null) {
                for (OnCompleteListener completeListener : completeListeners) {
                    completeListener.onCompleted(new AudioInfo(currentAudio, currentAudio.duration));
                }
            }
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            // Cleared under the same lock onPlay holds, so the start() call below sees preparing
            // as false.
            synchronized (AudioPlayer.this) {
                preparing = false;
                currentAudio.duration = mp.getDuration();
            }
            for (OnPreparedListener preparedListener : preparedListeners) {
                preparedListener.onPrepared(new AudioInfo(currentAudio, currentAudio.duration));
            }
            // Playback starts automatically as soon as preparation finishes.
            start();
        }

        @Override
        public void onSeekComplete(MediaPlayer mp) {
            if (isPlayLastSeek) {
                // The flag is cleared so that only the seek which interrupted playback triggers a
                // restart.
                isPlayLastSeek = false;
                start();
            }
            for (OnSeekListener seekListener : seekListenerList) {
                // Seek listeners receive the position read after the seek has completed.
                seekListener.onSeek(new AudioInfo(currentAudio, mediaPlayer.getCurrentPosition()));
            }
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // Returning false marks the error as unhandled, so MediaPlayer goes on to call
            // onCompletion.
            return false;
        }
    }

}
