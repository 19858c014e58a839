/*
 * Single-method callback interface that passes an AudioInfo to onStart.
 */
package com.lu.media.listener;

import com.lu.media.AudioInfo;

public interface OnStartListener {

    void onStart(AudioInfo info);
}
