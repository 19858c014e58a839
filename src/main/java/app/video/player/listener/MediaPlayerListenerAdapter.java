/*
 * Supplies empty buffering and video-size callbacks; subclasses still implement state, loading,
 * prepared, completion and error.
 */
package app.video.player.listener;

import android.media.MediaPlayer;

public abstract class MediaPlayerListenerAdapter implements MediaPlayerListener {
    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
    }
}
