/*
 * Wraps one Android MediaPlayer at a time and tracks two integer codes: state, which follows the
 * player's actual lifecycle, and playerMode, which records the lifecycle the caller last asked
 * for. A caller sets url and a surface holder, may register a MediaPlayerListener, then calls
 * openVideo. openVideo releases any previous player, builds a new one, wires its callbacks and
 * starts asynchronous preparation. Platform callbacks update state and forward to the listener.
 * start, pause and seekTo act on the MediaPlayer only once isInPlaybackState is true; otherwise
 * they just record the request.
 */
package app.video.player;

import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import app.video.player.listener.MediaPlayerListener;

public class VideoPlayer {
    /**
     * Set by openVideo; release resets and releases it but keeps the reference, so callers rely on
     * state rather than a null check.
     */
    public MediaPlayer mediaPlayer;
    public MediaPlayerListener listener;
    /**
     * Last percentage from the buffering callback, reset to 0 at each openVideo.
     */
    public int bufferPercentage;
    public String url;
    public SurfaceHolder surfaceHolder;
    public SurfaceTexture surfaceTexture;
    /**
     * Position requested by seekTo while no seek was possible; seekTo clears it to 0 once a seek
     * goes straight to the player.
     */
    public int seekPosition;
    // -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed
    public int state = 0;
    /**
     * Same codes as state but holds the requested target, e.g. start during preparation gives
     * playerMode 3 while state stays 1.
     */
    public int playerMode = 0;
    /**
     * Sets both codes to -1 and forwards to the listener; returning true tells MediaPlayer the
     * error was handled, so it does not go on to call the completion callback.
     */
    public MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int framework_err, int impl_err) {
            Log.d("VideoPlayer", "Error: " + framework_err + "," + impl_err);
            setState(-1);
            setPlayerMode(-1);

            if (listener != null) {
                // Passes the mediaPlayer field rather than mp.
                listener.onError(mediaPlayer, framework_err, impl_err);
            }
            return true;
        }
    };


    public VideoPlayer() {
        setState(0);
        setPlayerMode(0);
    }

    /**
     * Reports 0 until a player exists.
     */
    public int getBufferPercentage() {
        return mediaPlayer == null ? 0 : bufferPercentage;
    }

    public int getCurrentPosition() {
        if (isInPlaybackState()) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * -1 means the duration is unknown while idle, preparing or in error.
     */
    public int getDuration() {
        if (isInPlaybackState()) {
            return mediaPlayer.getDuration();
        }
        return -1;
    }

    public int getSeekPosition() {
        return seekPosition;
    }

    public int getPlayerMode() {
        return playerMode;
    }

    /**
     * True only for states 2 to 5 (prepared, playing, paused, completed) with a player present;
     * position, duration, start and seek are sent to MediaPlayer only then.
     */
    public boolean isInPlaybackState() {
        return (mediaPlayer != null &&
                state != -1 &&
                state != 0 &&
                state != 1);
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }


    public void openVideo() {
        // Needs both url and a surface holder; without either, nothing happens and the state is
        // unchanged.
        if (url == null || surfaceHolder == null) {
            return;
        }

        // Passing false keeps playerMode, so a requested mode survives the reopen.
        release(false);
        try {
            mediaPlayer = new MediaPlayer();

            mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    bufferPercentage = percent;
                    if (listener != null) {
                        listener.onBufferingUpdate(mp, percent);
                    }
                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    setState(5);
                    setPlayerMode(5);
                    if (listener != null) {
                        listener.onCompletion(mp);
                    }
                }
            });

            mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    if (listener != null) {
                        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                            listener.onLoadingChanged(true);
                        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                            listener.onLoadingChanged(false);
                        }
                    }
                    // Returning false leaves info events unconsumed.
                    return false;
                }
            });

            mediaPlayer.setOnErrorListener(errorListener);

            mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                    if (listener != null) {
                        listener.onVideoSizeChanged(mp, width, height);
                    }
                }
            });

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Only state moves to 2; playerMode keeps the caller's last request, so the
                    // listener can decide whether to start.
                    setState(2);
                    if (listener != null) {
                        listener.onPrepared(mp);
                    }
                }
            });

            bufferPercentage = 0;

            // The data source must be set before prepareAsync; state becomes 1 only after
            // prepareAsync returns without throwing.
            mediaPlayer.setDataSource(url);
            if (surfaceHolder != null) {
                mediaPlayer.setDisplay(surfaceHolder);
            } else if (surfaceTexture != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                mediaPlayer.setSurface(new Surface(surfaceTexture));
            }
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.prepareAsync();
            setState(1);
            setPlayerMode(1);
        } catch (Exception e) {
            // Setup failures take the same onError path as runtime errors, with
            // MEDIA_ERROR_UNKNOWN and extra 0.
            Log.w("VideoPlayer", "Unable to open content: " + url, e);
            setState(-1);
            setPlayerMode(-1);
            errorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    /**
     * Pauses only when actually playing; playerMode becomes 4 either way, so a pause requested
     * during preparation is still recorded.
     */
    public void pause() {
        if (isInPlaybackState()) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                setState(4);
            }
        }
        setPlayerMode(4);
    }

    /**
     * Does nothing without a player; otherwise reset and release errors are logged, and state
     * returns to 0, which hides loading. playerMode is cleared only when clearState is true.
     */
    public void release(boolean clearState) {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.reset();
                mediaPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            setState(0);
            if (clearState) {
                setPlayerMode(0);
            }
        }
    }

    public void restart() {
        Log.i("DDD","restart");
        // Reopens the source from scratch rather than resuming.
        openVideo();
    }

    /**
     * Seeks at once in a playback state; otherwise it stores the target, e.g. seekTo(5000) while
     * preparing leaves seekPosition at 5000.
     */
    public void seekTo(int position) {
        if (isInPlaybackState()) {
            setSeekPosition(0);
            mediaPlayer.seekTo(position);
        } else {
            seekPosition = position;
        }
    }

    public void setListener(MediaPlayerListener listener) {
        this.listener = listener;
    }

    /**
     * Stores and reports the state and derives the loading indicator: -1, 0 and 2 hide it, 1 shows
     * it, and 3 to 5 leave it as is.
     */
    public final void setState(int state) {
        this.state = state;
        if (listener != null) {
            listener.onStateChanged(state);
            if (state == -1 || state == 0) {
                listener.onLoadingChanged(false);
            }
            if (state == 1) {
                listener.onLoadingChanged(true);
            } else if (state == 2) {
                listener.onLoadingChanged(false);
            }
        }
    }

    public void setSurfaceHolder(SurfaceHolder surfaceHolder) {
        this.surfaceHolder = surfaceHolder;
    }

    public void setSeekPosition(int seekPosition) {
        this.seekPosition = seekPosition;
    }

    public void setPlayerMode(int playerMode) {
        this.playerMode = playerMode;
    }

    /**
     * Starts only in a playback state; playerMode becomes 3 regardless, recording the request.
     */
    public void start() {
        Log.i("DDD","start");
        if (isInPlaybackState()) {
                mediaPlayer.start();
                setState(3);
        }
        setPlayerMode(3);
    }
}
