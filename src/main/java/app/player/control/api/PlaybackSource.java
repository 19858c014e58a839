/*
 * A playable item exposing its type, position and duration.
 */
package app.player.control.api;

public interface PlaybackSource {
    int getCurrentDuration();

    int getCurrentPosition();

    String getType();
}
