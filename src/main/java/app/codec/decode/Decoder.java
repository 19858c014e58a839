/*
 * Contract for turning an Intent's extras back into one value, failing with DecodeException.
 */
package app.codec.decode;

import android.content.Intent;

import com.jeremyliao.liveeventbus.ipc.decode.DecodeException;

public interface Decoder {
    Object decode(Intent intent) throws DecodeException;
}
