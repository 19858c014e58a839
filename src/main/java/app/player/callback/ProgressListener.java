/*
 * Callback that receives a position snapshot before pausing, seeking or switching items.
 */
package app.player.callback;

import com.lu.media.AudioInfo;

public interface ProgressListener {

    /** 播放进度 */
    void onProgress(AudioInfo audioInfo);
}
