/*
 * Player control: set source and listener, start, pause, seek, stop, release.
 */
package app.player.control.api;

public interface PlayerControl {
    int getDuration();

    int getPosition();

    boolean pause();

    void release();

    boolean seekTo(int position);

    boolean setSource(PlaybackSource source);

    void setListener(PlaybackListener listener);

    boolean start();

    boolean stop();
}
