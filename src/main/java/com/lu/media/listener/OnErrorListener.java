/*
 * Single-method callback interface; onError receives only an AudioInfo, with no exception object.
 */
package com.lu.media.listener;

import com.lu.media.AudioInfo;

public interface OnErrorListener {

    void onError(AudioInfo info);
}
