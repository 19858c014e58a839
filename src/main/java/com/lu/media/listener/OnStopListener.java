/*
 * Single-method callback interface that passes an AudioInfo to onStop.
 */
package com.lu.media.listener;

import com.lu.media.AudioInfo;

public interface OnStopListener {

    void onStop(AudioInfo info);
}
