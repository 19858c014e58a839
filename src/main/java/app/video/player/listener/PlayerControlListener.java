/*
 * Callbacks for user actions on player controls; onRetry carries a duration.
 */
package app.video.player.listener;

public interface PlayerControlListener {
    void onVisibilityChanged(boolean visible);

    void onPlay();

    void onBack();

    void onRetry(int duration);

    void onStop();
}
