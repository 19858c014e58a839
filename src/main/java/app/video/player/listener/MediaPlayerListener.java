/*
 * Callback contract for VideoPlayer: it reports integer state codes and loading changes, and
 * forwards MediaPlayer buffering, prepared, completion, error and video size events.
 */
package app.video.player.listener;

import android.media.MediaPlayer;

public interface MediaPlayerListener {
    void onStateChanged(int state);

    void onLoadingChanged(boolean show);

    void onBufferingUpdate(MediaPlayer mediaPlayer, int percent);

    void onPrepared(MediaPlayer mediaPlayer);

    void onCompletion(MediaPlayer mediaPlayer);

    void onError(MediaPlayer mediaPlayer, int framework_err, int impl_err);

    void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height);
}
