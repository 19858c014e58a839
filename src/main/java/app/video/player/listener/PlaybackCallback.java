package app.video.player.listener;

/**
 * Callback for playback events.
 */
public interface PlaybackCallback {
    /**
     * Completion is called with no player argument, unlike MediaPlayerListener.
     */
    void onReady();
    void onCompletion();
}
