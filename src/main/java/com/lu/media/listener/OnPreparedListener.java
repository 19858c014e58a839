/*
 * Single-method callback interface that passes an AudioInfo to onPrepared.
 */
package com.lu.media.listener;

import com.lu.media.AudioInfo;

public interface OnPreparedListener {

    void onPrepared(AudioInfo info);
}
