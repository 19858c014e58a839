/*
 * Callback notified just before playback starts, with the current position.
 */
package app.player.callback;

import com.lu.media.AudioInfo;

public interface StartListener {

    /** 播放开始 */
    void onStart(AudioInfo audioInfo);
}
