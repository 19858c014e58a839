/*
 * Callback notified by the player when an audio item finishes.
 */
package app.player.callback;

import com.lu.media.AudioInfo;

public interface CompletionListener {

    /** 播放完成 */
    void onCompletion(AudioInfo audioInfo);
}
