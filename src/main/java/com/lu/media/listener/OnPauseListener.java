/*
 * Single-method callback interface that passes an AudioInfo to onPaused.
 */
package com.lu.media.listener;

import com.lu.media.AudioInfo;

public interface OnPauseListener {


    void onPaused(AudioInfo info);
}
