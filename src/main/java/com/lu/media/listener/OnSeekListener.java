/*
 * Single-method callback interface that passes an AudioInfo to onSeek.
 */
package com.lu.media.listener;

import com.lu.media.AudioInfo;

public interface OnSeekListener {


    void onSeek(AudioInfo info);
}
