/*
 * Contract for writing one value into an Intent's extras, failing with EncodeException.
 */
package app.codec.encode;

import android.content.Intent;

import com.jeremyliao.liveeventbus.ipc.encode.EncodeException;

public interface Encoder {
    void encode(Intent intent, Object value) throws EncodeException;
}
