/*
 * Callback that receives the audio and its position after a seek completes.
 */
package app.player.callback;

import com.lu.media.AudioInfo;

public interface SeekListener {

    /** 滑动 */
    void onSeek(AudioInfo audio);
}
