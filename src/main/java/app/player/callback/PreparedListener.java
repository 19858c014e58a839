/*
 * Callback that receives audio details once the player has prepared a source.
 */
package app.player.callback;

import com.lu.media.AudioInfo;

public interface PreparedListener {

    /** 准备完成 */
    void onPrepared(AudioInfo audio);
}
