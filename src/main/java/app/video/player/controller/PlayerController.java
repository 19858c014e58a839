/*
 * Declares what a playback UI controller offers: queries for screen mode, playback state, mute and
 * lock, volume control, playback commands, source setup from a URL and header map, and progress
 * values.
 */
package app.video.player.controller;

import java.util.Map;

public interface PlayerController {
    boolean isFullScreen();

    boolean isTinyScreen();

    boolean isNormalScreen();

    boolean isIdle();

    boolean isError();

    boolean isPreparing();

    boolean isPrepared();

    boolean isBuffering();

    boolean isPlaying();

    boolean isPaused();

    boolean isPlaybackStarted();

    boolean isCompleted();

    boolean isMuted();

    boolean isLocked();

    int getMaxVolume();

    int getVolume();

    void setVolume(int volume);

    void setVideoMute(boolean setVideoMute);

    void start();

    void pause();

    void restart();

    void exitFullScreen();

    void seekTo(int position);

    void setUp(String url, Map<String, String> headers);

    int getBufferPercentage();

    int getDuration();

    int getCurrentPosition();
}
