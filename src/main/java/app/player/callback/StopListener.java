/*
 * Callback that receives the last position when playback stops or resets.
 */
package app.player.callback;

import com.lu.media.AudioInfo;

public interface StopListener {

    /** 播放停止 */
    void onStop(AudioInfo audioInfo);
}
