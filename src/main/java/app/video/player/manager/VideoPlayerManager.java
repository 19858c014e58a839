/*
 * Lazily created, process-wide holder for the single current player, so back presses and pause and
 * resume are routed to whichever player is active. Registering a different player releases the
 * previous one first.
 */
package app.video.player.manager;

import com.lu.videoplay.newVideo.videoPlayer.NiceVideoPlayer;

public class VideoPlayerManager {

    public static VideoPlayerManager instance;
    public NiceVideoPlayer player;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized VideoPlayerManager getInstance() {
        if (instance == null) {
            instance = new VideoPlayerManager();
        }
        return instance;
    }

    public NiceVideoPlayer getPlayer() {
        return player;
    }

    public void setPlayer(NiceVideoPlayer niceVideoPlayer) {
        // Registering the same instance again does nothing, so a live player is not released.
        if (player != niceVideoPlayer) {
            releasePlayer();
            player = niceVideoPlayer;
        }
    }

    /**
     * Returns the exit call's result when the player is full or tiny screen, and false otherwise
     * so the caller can fall back to default back handling.
     */
    public boolean onBackPressed() {
        if (player != null) {
            if (player.isFullScreen()) {
                return player.exitFullScreen();
            } else if (player.isTinyScreen()) {
                return player.exitTinyScreen();
            }
        }
        return false;
    }

    public void pausePlayer() {
        if (player != null && (player.isPlaying() || player.isBufferingPlaying())) {
            player.pause();
        }
    }

    public void releasePlayer() {
        if (player != null) {
            player.release();
           player = null;
        }
    }

    public void resumePlayer() {
        if (player != null && (player.isPaused() || player.isBufferingPaused())) {
            player.restart();
        }
    }
}
