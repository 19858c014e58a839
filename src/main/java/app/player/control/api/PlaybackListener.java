/*
 * Callbacks fired as a PlaybackSource starts, pauses, ends or toggles playing.
 */
package app.player.control.api;

public interface PlaybackListener {
    void onPlayEnd(PlaybackSource source);

    void onPlayPause(PlaybackSource source);

    void onPlayStart(PlaybackSource source);

    void onStateChanged(PlaybackSource source, boolean playing);
}
